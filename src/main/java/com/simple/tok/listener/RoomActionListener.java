package com.simple.tok.listener;

import com.simple.tok.bean.UserDetail;

/**
 * Room events plus per-user actions; every user action carries the target user, its position and a
 * seat info string.
 */
public interface RoomActionListener {
    void onNoticeReceived(String noticeJson);

    void onRefresh();

    void onMuteUser(UserDetail targetUser, int position, String seatInfo);

    void onInviteToMic(UserDetail targetUser, int position, String seatInfo);

    void onLikeUser(UserDetail targetUser, int position, String seatInfo);

    void onBlockUser(UserDetail targetUser, int position, String seatInfo);

    void onUnblockUser(UserDetail targetUser, int position, String seatInfo);

    void onKickUser(UserDetail targetUser, int position, String seatInfo);

    void onGiftUser(UserDetail targetUser, int position, String seatInfo);

    void onPrivateChat(UserDetail targetUser, int position, String seatInfo);

    void onAddFriend(UserDetail targetUser, int position, String seatInfo);

    void onReportUser(UserDetail targetUser, int position, String seatInfo);

    void onRemoveFriend(UserDetail targetUser, int position, String seatInfo);

    void onRoomClosed(String msg);

    /**
     * Receives the new password alongside the message text.
     */
    void onPasswordChanged(String msg,String password);

    void onToastShown(String msg);
}
