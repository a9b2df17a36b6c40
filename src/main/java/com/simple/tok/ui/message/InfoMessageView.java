/*
 * Shows the text of the IM library's InformationNotificationMessage in the TextView that
 * ChatMessageView provides.
 */
package com.simple.tok.ui.message;

import android.content.Context;

import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;

/**
 * Chat-room row of a notice from the IM service.
 */
public class InfoMessageView extends ChatMessageView {

    public InfoMessageView(Context context) {
        super(context);
    }

    @Override
    public void setContent(MessageContent content) {
        // The cast throws ClassCastException for any other content, so this row must only receive
        // that message class.
        textView.setText(((InformationNotificationMessage) content).getMessage());
    }
}
