/*
 * Stand-in for the IM cloud sign-in SDK's callback, which no reachable registry serves.
 */
package com.tencent.android.talk;

public interface IMCloudCallback {

    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
