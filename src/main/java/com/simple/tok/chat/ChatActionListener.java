package com.simple.tok.chat;

import android.view.View;

/**
 * Avatar long presses pass user id, name, avatar and gender as plain strings.
 */
public interface ChatActionListener {
    void onRedPacketClick(View view, String redPacketId);

    void onAvatarClick(String userId);

    void onAvatarLongClick(String userId, String name, String avatar, String gender);

    void onMessageAdded(int position);
}
