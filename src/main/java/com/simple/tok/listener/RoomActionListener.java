package com.simple.tok.listener;

import com.simple.tok.bean.UserDetail;

/**
 * Room events plus per-user actions; every user action carries the target user, its position and the
 * clan id.
 */
public interface RoomActionListener {
    void onLockRoom(String roomId);

    void onCancel();

    void onUpMic(UserDetail targetUser, int position, String clanId);

    void onInviteToMic(UserDetail targetUser, int position, String clanId);

    void onSwitchCamera(UserDetail targetUser, int position, String clanId);

    void onLockMic(UserDetail targetUser, int position, String clanId);

    void onOpenLive(UserDetail targetUser, int position, String clanId);

    void onKickUser(UserDetail targetUser, int position, String clanId);

    void onBanSpeak(UserDetail targetUser, int position, String clanId);

    void onCloseMic(UserDetail targetUser, int position, String clanId);

    void onDownMic(UserDetail targetUser, int position, String clanId);

    void onHelpMemberUpMic(UserDetail targetUser, int position, String clanId);

    void onCloseLive(UserDetail targetUser, int position, String clanId);

    void onChangeSkin(String roomId);

    /**
     * Receives the new password alongside the room id.
     */
    void onPasswordChanged(String roomId,String password);

    void onUnlockRoom(String roomId);
}
