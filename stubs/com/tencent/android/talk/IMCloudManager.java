/*
 * Stand-in for the IM cloud sign-in service, which no reachable registry serves and which is not
 * rebuilt here: once start has been called every login succeeds; before that it fails.
 */
package com.tencent.android.talk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class IMCloudManager {

    public static final int ERROR_NOT_STARTED = -1;

    private static volatile boolean started = false;

    public static void start(Context context) {
        started = true;
    }

    /** Answers on the main thread, as the service's callbacks do. */
    public static void login(Context context, final String userId, String password,
            final IMCloudCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    callback.onSuccess(userId, 0);
                } else {
                    callback.onFail(userId, ERROR_NOT_STARTED, "IMCloudManager.start was not called");
                }
            }
        });
    }
}
