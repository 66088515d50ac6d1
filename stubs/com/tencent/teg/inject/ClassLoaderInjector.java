/*
 * Stand-in for the SDK's class loader injector. On a device it loads SDK code shipped in the
 * assets; on the JVM the SDK's stand-ins are already on the class path, so there is nothing to
 * load and this does nothing.
 */
package com.tencent.teg.inject;

import android.content.Context;

public class ClassLoaderInjector {

    public static void injectWithAssets(Context context) {
    }
}
