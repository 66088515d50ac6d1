package com.tencent.teg.util;

import android.os.Handler;
import android.os.Message;

/**
 * Forwards every message to the owner and returns true, so the Handler's own handleMessage is
 * never called.
 */
final class MessageCallback implements Handler.Callback
{
    final MessageHandler owner;

    MessageCallback(MessageHandler messagehandler)
    {
        owner = messagehandler;
    }

    @Override
    public final boolean handleMessage(Message message)
    {
        MessageHandler.access$3100(owner, message);
        return true;
    }
}
