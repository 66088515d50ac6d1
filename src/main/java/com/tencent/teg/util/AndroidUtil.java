package com.tencent.teg.util;

import android.content.Context;

public class AndroidUtil {

    /** The application context, set by the library's caller before it logs. */
    public static Context context;
}
