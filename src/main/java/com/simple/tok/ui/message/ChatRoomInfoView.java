/*
 * Shows the text of a ChatRoomInformationMessage in the single TextView inherited from
 * ChatMessageView.
 */
package com.simple.tok.ui.message;

import android.content.Context;

import io.rong.imlib.model.MessageContent;

/**
 * Chat-room row of a room notice (ban, kick, ...).
 */
public class ChatRoomInfoView extends ChatMessageView {

    public ChatRoomInfoView(Context context) {
        super(context);
    }

    @Override
    public void setContent(MessageContent content) {
        // The cast fails for any other content class, so this row must only be paired with room
        // notices.
        textView.setText(((ChatRoomInformationMessage) content).getMessage());
    }
}
