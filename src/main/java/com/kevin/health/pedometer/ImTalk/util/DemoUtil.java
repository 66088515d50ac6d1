/*
 * Shows the given text in a short toast in the given context.
 */
package com.kevin.health.pedometer.ImTalk.util;

import android.content.Context;
import android.widget.Toast;

public class DemoUtil {

    public static void showToast(String text, Context context) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
