package com.simple.tok.listener;

import com.simple.tok.bean.ChatRoomUser;
import com.simple.tok.bean.ClanInfo;
import com.simple.tok.bean.RedpacketInfo;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.ui.view.LiveChatView;

import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * 房间 UI 状态回调接口
 */
public interface RoomViewCallback {
    void showProgress(boolean isCancel);

    void showError(String error);

    void onJoinRoom();

    void showRoomTitle(String title);

    void showNotice(String content, String link, String expiry);

    void setMicEnabled(boolean enabled);

    void setVideoState(boolean enabled, boolean muted);

    void setSeatMuted(int index, boolean muted);

    void showLoading();

    void setOnlineCount(int count);

    void showBalanceDialog();

    void scrollToBottom();

    /**
     * Messages are passed as the Rong IM MessageContent, not a wrapped type.
     */
    void showMessage(MessageContent content);

    void onSeatChanged(int role);

    void dismissDialog();

    void setSeatLocked(int position,boolean locked);

    void onRoomExit();

    void showHint(String msg);

    void setHeat(int count);

    void setSpeaking(int index, boolean isSpeaking);

    void showMemberList(List<ChatRoomUser> users);

    void updateSeat(int index, boolean occupied, String name);

    void setCoinCount(int coins);

    void setRank(int rank);

    void setLevel(int level);

    void setScore(int score);

    void setRoomName(String name);

    /**
     * Every redpacket amount, including service charge and balance, arrives as a String rather
     * than a number; coin_list is a list of RedpacketInfo.
     */
    void showRedpacket(String serviceCharge, String grab_redpacket,
                       String balance, String redpacket_id, String total_coins, final List<RedpacketInfo> coin_list);

    void showClanInfo(ClanInfo clanInfo);

    void showGiftBanner(int giftId, String senderName, String receiverName);

    /**
     * The owner varargs may be passed with no values, so implementations must check its length
     * before reading owner[0].
     */
    void onMicUserChanged(int position, String name, UserDetail userDetail, boolean... owner);

    void clearMessages();

    void resetState();

    LiveChatView getChatView(int position);
}
