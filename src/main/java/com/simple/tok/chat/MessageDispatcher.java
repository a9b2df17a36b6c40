/*
 * Sends a message code and payload to every registered Handler, each through its own pooled
 * Message. The list is static, so a handler keeps receiving until it is unregistered.
 */
package com.simple.tok.chat;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

public class MessageDispatcher {

    public static final int MSG_TALK_MATCH = 279;

    private static ArrayList<Handler> handlers = new ArrayList<>();

    public static void register(Handler handler) {
        // A second registration of the same handler is ignored, so each dispatch reaches that
        // handler once.
        if (!handlers.contains(handler)) {
            MessageDispatcher.handlers.add(handler);
        }
    }

    public static void dispatch(int what, Object obj) {
        for (Handler handler : handlers) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.obj = obj;
            handler.sendMessage(msg);
        }
    }

    public static void unregister(Handler handler) {
        MessageDispatcher.handlers.remove(handler);
    }
}
