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

    void onClanFollowed(String error);

    void onLeaveMic();

    void onEnterRoom(String title);

    void showNotice(String content, String link, String expiry);

    void onPublishStateChanged(boolean enabled);

    void setMicButtonState(boolean enabled, boolean muted);

    void setSeatClosed(int index, boolean muted);

    void showChatInput();

    void setOnlineCount(int count);

    void showBalanceDialog();

    void onJoinZegoSuccess();

    /**
     * Messages are passed as the Rong IM MessageContent, not a wrapped type.
     */
    void showMessage(MessageContent content);

    void hideMicSound(int role);

    void dismissDialog();

    void setSeatLocked(int position,boolean locked);

    void hideProgress();

    void onSkipClanSuccess(String msg);

    void updateOperateLayout(int count);

    void setSeatEmpty(int index, boolean isSpeaking);

    void showMemberList(List<ChatRoomUser> users);

    void playSeatStream(int index, boolean occupied, String name);

    void onJoinZegoFail(int coins);

    void releaseLiveView(int rank);

    void showSeatMuted(int level);

    void showMicSound(int score);

    void removeMember(String name);

    /**
     * Every redpacket amount, including service charge and balance, arrives as a String rather
     * than a number; coin_list is a list of RedpacketInfo.
     */
    void showRedpacket(String serviceCharge, String grab_redpacket,
                       String balance, String redpacket_id, String total_coins, final List<RedpacketInfo> coin_list);

    void showClanInfo(ClanInfo clanInfo);

    void setSeatAvatar(int giftId, String senderName, String receiverName);

    /**
     * The owner varargs may be passed with no values, so implementations must check its length
     * before reading owner[0].
     */
    void showMemberWindow(int position, String name, UserDetail userDetail, boolean... owner);

    void onRoomDisconnected();

    void enableMicClicks();

    LiveChatView getChatView(int position);
}
