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

    void onClanFollowed(String clanId);

    void onLeaveMic();

    void onEnterRoom(String clanId);

    void showNotice(String rongRoomId, String zegoRoomId, String notifyRoomId);

    void onPublishStateChanged(boolean published);

    void setMicButtonState(boolean enabled, boolean micOpen);

    void setSeatClosed(int index, boolean closed);

    void showChatInput();

    void setOnlineCount(int count);

    void showBalanceDialog();

    void onJoinZegoSuccess();

    /**
     * Messages are passed as the Rong IM MessageContent, not a wrapped type.
     */
    void showMessage(MessageContent content);

    void hideMicSound(int index);

    void dismissDialog();

    void setSeatLocked(int position,boolean locked);

    void hideProgress();

    void onSkipClanSuccess(String clanId);

    void updateOperateLayout(int index);

    void setSeatEmpty(int index, boolean empty);

    void showMemberList(List<ChatRoomUser> users);

    void playSeatStream(int index, boolean cameraOn, String streamId);

    void onJoinZegoFail(int errorCode);

    void releaseLiveView(int index);

    void showSeatMuted(int index);

    void showMicSound(int index);

    void removeMember(String userId);

    /**
     * Every redpacket amount, including gold and the counts, arrives as a String rather
     * than a number; infoList is a list of RedpacketInfo.
     */
    void showRedpacket(String redPacketId, String status,
                       String gold, String totalCount, String gotCount, final List<RedpacketInfo> infoList);

    void showClanInfo(ClanInfo clanInfo);

    void setSeatAvatar(int index, String avatarUrl, String noble);

    /**
     * The flags varargs may be passed with no values, so implementations must check its length
     * before reading flags[0].
     */
    void showMemberWindow(int position, String clanId, UserDetail userDetail, boolean... flags);

    void onRoomDisconnected();

    void enableMicClicks();

    LiveChatView getChatView(int position);
}
