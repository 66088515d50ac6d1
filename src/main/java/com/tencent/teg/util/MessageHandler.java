package com.tencent.teg.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Sends messages on a Looper and hands each one to its caller's callback.
 */
public class MessageHandler {

    private final Handler handler;
    private final Handler.Callback callback;

    public MessageHandler(Looper looper, Handler.Callback callback) {
        this.callback = callback;
        handler = new Handler(looper, new MessageCallback(this));
    }

    public boolean sendMessage(Message message) {
        return handler.sendMessage(message);
    }

    /** MessageCallback's entry. */
    void handleMessage(Message message) {
        callback.handleMessage(message);
    }
}
