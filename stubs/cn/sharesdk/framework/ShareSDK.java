/*
 * Stand-in for the share SDK, which no reachable registry serves. OnekeyShare hands its content
 * to Android's share sheet, so there is nothing to set up.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }
}
