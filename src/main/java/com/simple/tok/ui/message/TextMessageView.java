/*
 * Shows a TextMessage in the textView inherited from ChatMessageView, with the sender's name in
 * front of the text.
 */
package com.simple.tok.ui.message;

import android.content.Context;

import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/**
 * Chat-room row of a plain text message: "sender: text".
 */
public class TextMessageView extends ChatMessageView {

    public TextMessageView(Context context) {
        super(context);
    }

    @Override
    public void setContent(MessageContent content) {
        // Callers must pass a TextMessage, because any other content fails this cast.
        TextMessage message = (TextMessage) content;
        // Without user info the prefix is empty and only the text shows, so ": " appears only
        // after a real name.
        String sender = message.getUserInfo() == null ? "" : message.getUserInfo().getName() + ": ";
        textView.setText(sender + message.getContent());
    }
}
