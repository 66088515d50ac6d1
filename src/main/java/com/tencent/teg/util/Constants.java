package com.tencent.teg.util;

import java.io.File;

public class Constants {

    /** The library's folder under external storage; StorageDir keeps its folders in it. */
    public static final String ROOT_DIR = "teg";

    /** The log folder under external storage: the folder StorageDir.get(context, "logs") gives. */
    public static final String LOG_DIR = ROOT_DIR + File.separator + "logs";
}
