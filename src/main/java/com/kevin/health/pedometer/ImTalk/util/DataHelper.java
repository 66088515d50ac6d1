package com.kevin.health.pedometer.ImTalk.util;

/**
 * 登录后的用户信息
 */
public class DataHelper {

    /** The user ID of the signed-in user, set by StartupActivity after a successful login. */
    public static String USER_ID;
}
