package com.tencent.teg.util;

import android.util.Log;

public class ConstantUtil {

    /**
     * The one switch for verbose, debug and warn output: on while the platform lets Logger.tag log
     * at DEBUG (adb shell setprop log.tag.TEG DEBUG).
     */
    public static boolean isLogEnabled() {
        return Log.isLoggable(Logger.tag, Log.DEBUG);
    }
}
