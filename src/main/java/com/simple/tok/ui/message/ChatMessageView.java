package com.simple.tok.ui.message;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.rong.imlib.model.MessageContent;

/**
 * Row of the chat-room message list for one kind of message; chat.ChatRoomManager keeps which
 * content class is shown by which row class.
 */
public abstract class ChatMessageView extends RelativeLayout {

    protected final TextView textView;

    public ChatMessageView(Context context) {
        super(context);
        textView = new TextView(context);
        addView(textView);
    }

    public abstract void setContent(MessageContent content);
}
