package com.tencent.teg.util;

import java.util.Locale;

public class StringUtil {

    private static final int LABEL_WIDTH = 16;

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Pads the label with spaces to a fixed width, so that the log's columns line up. */
    public static String formatLabel(String label) {
        return String.format(Locale.US, "%-" + LABEL_WIDTH + "s", label);
    }
}
