/*
 * Stand-in for the ad SDK, which is not rebuilt here: no ad is ever showing.
 */
package com.xdad;

public class XDAPI {

    /** Whether an ad is showing; never, here. */
    public static boolean inspect() {
        return false;
    }

    public static boolean onBackPress() {
        return false;
    }
}
