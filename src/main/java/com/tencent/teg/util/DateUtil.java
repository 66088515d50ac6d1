package com.tencent.teg.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** Log files are kept this many days. */
    private static final long KEEP_DAYS = 7;

    /** Now, in the given pattern. */
    public static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /** An hour stamp as Logger.hourPattern writes it, in ms. */
    public static long parse(String hourStamp) throws ParseException {
        return new SimpleDateFormat(Logger.hourPattern, Locale.US).parse(hourStamp).getTime();
    }

    public static boolean isExpired(long time) {
        return System.currentTimeMillis() - time > KEEP_DAYS * 24 * 60 * 60 * 1000;
    }
}
