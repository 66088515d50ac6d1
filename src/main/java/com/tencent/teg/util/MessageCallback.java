/*
 * Adapts a MessageHandler to Handler.Callback by forwarding every message to its owner and always
 * reporting it handled.
 */
package com.tencent.teg.util;

import android.os.Handler;
import android.os.Message;

final class MessageCallback implements Handler.Callback
{
    final MessageHandler owner;

    MessageCallback(MessageHandler owner)
    {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message message)
    {
        owner.handleMessage(message);
        return true;
    }
}
