/*
 * Handles RongIM conversation events: a portrait tap opens the user's details screen, and a tap on
 * an RC:VSTMsg message is swallowed. Every other event returns false, so the kit's default
 * handling runs.
 */
package com.simple.tok.chat;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.simple.tok.ui.activity.NewPersonalDetailsActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class ConversationBehaviorHandler implements RongIM.ConversationBehaviorListener {
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        // context must be an Activity or the cast throws; 999 is the request code for the result.
        NewPersonalDetailsActivity.startForResult((Activity) context, userInfo.getUserId(), 999);
        return true;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        if (message.getObjectName().equals("RC:VSTMsg")) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String link) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }
}
