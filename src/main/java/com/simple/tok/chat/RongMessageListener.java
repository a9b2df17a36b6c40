/*
 * Handles each incoming Rong IM message in onReceived, testing the content type with independent
 * checks rather than an else-chain, so one message can match several branches. Game invites go to
 * GameInviteController. Talk-match results go to MessageDispatcher and are kept in matchedUserId.
 * Text becomes an in-app broadcast. Chatroom content goes to ChatRoomManager under codes chosen by
 * room and type. Gifts trigger a level check. Magic and gift messages are also shown on screen
 * through dispatchToSender, which loads the sender's profile first.
 */
package com.simple.tok.chat;

import android.content.Intent;
import android.text.TextUtils;

import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.Level;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.callback.GeometryCallback;
import com.simple.tok.callback.UserDetailCallback;
import com.simple.tok.controller.GameInviteController;
import com.simple.tok.controller.UserPresenter;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.network.level.UserLevelInfoRequest;
import com.simple.tok.room.AvRoomHelper;
import com.simple.tok.ui.activity.AVMatchingActivity;
import com.simple.tok.ui.message.ChatRoomGiftMessage;
import com.simple.tok.ui.message.ChatRoomJoinMessage;
import com.simple.tok.ui.message.ChatRoomMagicMessage;
import com.simple.tok.ui.message.ChatRoomWorldMessage;
import com.simple.tok.ui.message.ChatroomRedPacketMsg;
import com.simple.tok.ui.message.RongGameMessage;
import com.simple.tok.ui.message.RongGiftMessage;
import com.simple.tok.ui.message.RongMagicMessage;
import com.simple.tok.ui.message.SendGiftMsg;
import com.simple.tok.ui.message.SendVehicleMsg;
import com.simple.tok.ui.message.SendWorldMsg;
import com.simple.tok.ui.message.TalkMatchMsg;
import com.simple.tok.ui.popupWindow.UplevelWindow;
import com.simple.tok.ui.view.MagicAnimActivity;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallSession;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.Map;

public class RongMessageListener implements RongIMClient.OnReceiveMessageListener {

    private final String tag = "RongReceiveMessageListener";
    private BaseApp app;
    /**
     * Holds the sender id from the latest talk-match result: it is set on "success" and cleared to
     * empty on any other status. While AVMatchingActivity is in front, gifts and magic from this
     * user get an extra on-screen notice.
     */
    private String matchedUserId = "";

    /**
     * Loads the sender's profile asynchronously. When it arrives, type "0" shows a gift toast and
     * type "1" opens the magic animation; any other type loads the profile but shows nothing. With
     * shouldDispatchToSender true, nothing happens at all unless a call session exists.
     */
    private void dispatchToSender(final String type, final Message message, Boolean shouldDispatchToSender) {
        if (shouldDispatchToSender) {
            if (RongCallClient.getInstance().getCallSession() != null) {
                String targetId = RongCallClient.getInstance().getCallSession().getTargetId();
                // During a call, magic ("1") plays only when it comes from the call's peer, while
                // gifts ("0") pass whoever sent them.
                if (type.equals("1")) {
                    if (!targetId.equals(message.getSenderUserId())) {
                        return;
                    }
                }
                UserPresenter userPresenter = new UserPresenter();
                userPresenter.loadUserDetail(message.getSenderUserId(), new UserDetailCallback() {
                    @Override
                    public void onUserDetail(UserDetail userDetail) {
                        if (type.equals("0")) {
                            LogUtils.log(tag,"44444444");
                            showGiftNotice((RongGiftMessage) message.getContent(), userDetail);
                        } else if (type.equals("1")) {
                            openMagicAnim((RongMagicMessage) message.getContent(), userDetail);
                        }
                    }

                    @Override
                    public void onUserResult(int micPostion, String clanId, UserDetail userDetail, boolean... param) {
                    }

                    @Override
                    public void onUserStats(UserDetail userDetail, int sendType, double cost, String num, Object o) {
                    }

                    @Override
                    public void onUserError(String error) {
                        LogUtils.log(tag,"5555555"+error);
                    }
                });
            }
        } else {
            // This path has no call gate; it is used for messages from the matched user while
            // AVMatchingActivity is in front.
            UserPresenter userPresenter = new UserPresenter();
            userPresenter.loadUserDetail(message.getSenderUserId(), new UserDetailCallback() {
                @Override
                public void onUserDetail(UserDetail userDetail) {
                    if (type.equals("0")) {
                        showGiftNotice((RongGiftMessage) message.getContent(), userDetail);
                    } else if (type.equals("1")) {
                        openMagicAnim((RongMagicMessage) message.getContent(), userDetail);
                    }
                }

                @Override
                public void onUserError(String error) {
                }

                @Override
                public void onUserResult(int micPostion, String clanId, UserDetail userDetail, boolean... param) {
                }


                @Override
                public void onUserStats(UserDetail userDetail, int sendType, double cost, String num, Object o) {
                }
            });
        }
    }

    private void showGiftNotice(RongGiftMessage rongGiftMessage, UserDetail userDetail) {
        // A gift without attached user info is dropped, even though the toast itself uses the
        // loaded profile's nick name and avatar.
        if (rongGiftMessage == null || rongGiftMessage.getUserInfo() == null) {
            return;
        }
        ToastUtils.getInstance().showGiftToast(BaseApp.getInstance(),userDetail.nick_name, rongGiftMessage.getGiftName(),
                userDetail.avatar, rongGiftMessage.getImageName(), rongGiftMessage.getNum());
    }

    private void openMagicAnim(RongMagicMessage rongMagicMessage, UserDetail userDetail) {
        Intent intent = new Intent(BaseApp.getInstance(), MagicAnimActivity.class);
        intent.putExtra("rongMagic", rongMagicMessage);
        intent.putExtra("userinfo", userDetail);
        // Required because the activity is started from the application context rather than from
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApp.getInstance().startActivity(intent);
    }

    @Override
    public boolean onReceived(Message message, int i) {
        try {
            // Kept in a field because the asynchronous level callback below reads app after this
            // method has returned.
            app = BaseApp.getInstance();

            MessageContent content = message.getContent();
            if (content instanceof RongGameMessage){
                LogUtils.log(tag, "收到RongGameMessage");
                // A game message that arrives before the controller's handler is bound is logged
                // and not handled.
                if (GameInviteController.handlerBound){
                    GameInviteController.getInstance().handleGameMessage(((RongGameMessage)content));
                }
            }

            if (content instanceof TalkMatchMsg){
                // Handlers registered with MessageDispatcher get the match result before
                // matchedUserId is updated.
                MessageDispatcher.dispatch(MessageDispatcher.MSG_TALK_MATCH, message.getContent());
                TalkMatchMsg talkMatchMsg = (TalkMatchMsg) content;
                // For example, status "success" with user id U stores U, while any other status
                // clears the field and ends the extra notices for U.
                if (talkMatchMsg.getStatus().equals("success")){
                    matchedUserId = talkMatchMsg.getUserId();
                }else {
                    matchedUserId = "";
                }
                LogUtils.log(tag, matchedUserId);
            }

            if (content instanceof RongMagicMessage) {
                MessageContent magicObject = content;
                LogUtils.log(tag, "RongMagicMessage" + message.getTargetId());
                // Code 1212 is forwarded for every magic message, whatever the conversation type.
                ChatRoomManager.notifyWithObject(1212, magicObject);
                // This goes through the call gate, so outside a call it shows nothing.
                dispatchToSender("1", message, true);

                // The magic is also shown, without the call gate, when its user info names the
                // matched user and AVMatchingActivity is the current activity.
                if (!TextUtils.isEmpty(matchedUserId) && (app.getCurrentActivity() instanceof AVMatchingActivity && magicObject.getUserInfo() != null && (matchedUserId.equals(magicObject.getUserInfo().getUserId())))){
                    dispatchToSender("1", message, false);
                }
            }

            if (content instanceof TextMessage) {
                TextMessage textMessage = (TextMessage) content;

                LogUtils.log(tag, "TextMessage" + textMessage.getContent());

                Intent intent;
                // setPackage limits this implicit broadcast to receivers inside this app. The id,
                // name and portrait extras are added only when present, so receivers must allow
                // for missing keys.
                intent = new Intent("com.simple.tok.mStartDialog");
                intent.setPackage(app.getPackageName());
                intent.putExtra("content", textMessage.getContent());
                if (content.getUserInfo() != null) {
                    if (content.getUserInfo().getUserId() != null) {
                        intent.putExtra("_id", content.getUserInfo().getUserId());
                    }

                    if (content.getUserInfo().getName() != null) {
                        intent.putExtra("user_name", content.getUserInfo().getName());
                    }

                    if (content.getUserInfo().getPortraitUri() != null) {
                        intent.putExtra("pic", content.getUserInfo().getPortraitUri().toString());
                    }
                }
                app.getApplicationContext().sendBroadcast(intent);
            }

            // Messages for a room other than ChatRoomManager's current room are forwarded only
            // when they belong to the live AvRoomHelper clan room. Messages for the current room
            // are forwarded only for world and magic content.
            if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
                if (!message.getTargetId().equals(ChatRoomManager.getRoomId())) {
                    // isInstanceReleased is checked first, so the clan id is read only while the
                    // helper is live.
                    if (!AvRoomHelper.isInstanceReleased() && message.getTargetId().equals(AvRoomHelper.getInstance(app).getClanId())) {
                        // Join messages map to code 50 and gift messages to 20. Send-gift, vehicle
                        // and world send messages are skipped, and every other type, red packets
                        // included, goes out as code 0.
                        if (content instanceof ChatRoomJoinMessage) {
                            ChatRoomManager.notifyWithObject(50, message.getContent());
                        } else if (content instanceof ChatRoomGiftMessage) {
                            ChatRoomManager.notifyWithObject(20, message.getContent());
                        } else if (content instanceof SendGiftMsg || content instanceof SendVehicleMsg || content instanceof SendWorldMsg) {
                            LogUtils.log(tag, "这三个消息不处理");
                        } else if (content instanceof ChatroomRedPacketMsg) {
                            ChatRoomManager.notifyWithObject(0, message.getContent());
                        } else {
                            ChatRoomManager.notifyWithObject(0, message.getContent());
                        }
                    }
                } else {
                    if (content instanceof ChatRoomWorldMessage) {
                        ChatRoomManager.notifyWithObject(ChatRoomManager.MSG_WORLD, message.getContent());
                    } else if (content instanceof ChatRoomMagicMessage) {
                        ChatRoomManager.notifyWithObject(22, message.getContent());
                    }
                }
            }

            if (content instanceof RongGiftMessage) {
                RongGiftMessage rongGiftMessage = (RongGiftMessage) content;
                LogUtils.log(tag, "rongGiftMessage:" + rongGiftMessage.toString());

                // A null type or type "a" starts a level fetch for the logged-in user, identified
                // by InfoDetail._id.
                if (rongGiftMessage.getType() == null || rongGiftMessage.getType().equals("a")) {
                    Map<String, String> params = new HashMap<>();
                    params.put("user_id", InfoDetail._id);
                    new UserLevelInfoRequest(params, new GeometryCallback() {
                        @Override
                        public void onLevelInfo(int signExp, int goldNum, int currentLevel,
                                           int upgradeExp, boolean is_signin, String reserved_text) {
                            LogUtils.log(tag,"用户当前等级--->"+ currentLevel);
                            Level oldLevel = InfoDetail.user_level;
                            // For example, a stored level of 5 and a fetched level of 6 update the
                            // stored level, refresh user info and open UplevelWindow with 6. A
                            // fetched level of 5 or below, or no stored level, changes nothing.
                            if (oldLevel != null && currentLevel > oldLevel.getUser_level()) {
                                InfoDetail.user_level.setUser_level(currentLevel);
                                //更新本地等级信息
                                app.fetchUserInfo(true,null);

                                Intent intent = new Intent(BaseApp.getInstance(),
                                        UplevelWindow.class);
                                intent.putExtra("level", currentLevel);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                BaseApp.getInstance().startActivity(intent);
                            }
                        }

                        @Override
                        public void onExpMultiples(float giftExpMultiple, float vehicleExpMultiple, float wordMsgExpMultiple) {

                        }
                    });
                }

                RongCallSession session = RongCallClient.getInstance().getCallSession();
                // During a call, the gift notice appears only when the session's active time is
                // above zero.
                if (session != null && session.getActiveTime() > 0) {
                    dispatchToSender("0", message, true);
                }

                UserInfo userInfo = rongGiftMessage.getUserInfo();
                // Missing user info gives an empty id, which can never equal a non-empty
                // matchedUserId, so such gifts skip the matched-user notice.
                String userId = userInfo != null ? userInfo.getUserId() : "";

                if (!TextUtils.isEmpty(matchedUserId) && (app.getCurrentActivity() instanceof AVMatchingActivity && (matchedUserId.equals(userId)))){
                    dispatchToSender("0", message, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
