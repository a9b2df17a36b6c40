package com.simple.tok.listener;

import com.simple.tok.bean.UserDetail;

/**
 * Room events plus per-user actions; every user action carries the target user, its position and a
 * seat info string.
 */
public interface RoomActionListener {
    void onLockRoom(String noticeJson);

    void onCancel();

    void onUpMic(UserDetail targetUser, int position, String seatInfo);

    void onInviteToMic(UserDetail targetUser, int position, String seatInfo);

    void onSwitchCamera(UserDetail targetUser, int position, String seatInfo);

    void onLockMic(UserDetail targetUser, int position, String seatInfo);

    void onOpenLive(UserDetail targetUser, int position, String seatInfo);

    void onKickUser(UserDetail targetUser, int position, String seatInfo);

    void onBanSpeak(UserDetail targetUser, int position, String seatInfo);

    void onCloseMic(UserDetail targetUser, int position, String seatInfo);

    void onDownMic(UserDetail targetUser, int position, String seatInfo);

    void onHelpMemberUpMic(UserDetail targetUser, int position, String seatInfo);

    void onCloseLive(UserDetail targetUser, int position, String seatInfo);

    void onChangeSkin(String msg);

    /**
     * Receives the new password alongside the message text.
     */
    void onPasswordChanged(String msg,String password);

    void onUnlockRoom(String msg);
}
