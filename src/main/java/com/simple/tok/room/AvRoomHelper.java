/*
 * Runs one voice chat room on the Zego live-room SDK. Rong IM supplies the current user id, and
 * ChatRoomManager and RoomMicManager carry the server requests and the seat model. A singleton on
 * the application context initializes the SDK and logs into a room whose id must match the clan
 * id. It keeps the shared lists of room users, streams and out-of-room users in step with SDK
 * callbacks. A seat action goes to the server as a status string plus an event code. onMicChanged
 * then broadcasts a comma-separated room message and re-reads every seat, and onClanMic applies
 * each seat's state to publishing, playback and the UI.
 */
package com.simple.tok.room;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.simple.tok.R;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.ChatRoomUser;
import com.simple.tok.bean.ClanInfo;
import com.simple.tok.bean.ClanMember;
import com.simple.tok.bean.DialBitmap;
import com.simple.tok.bean.Level;
import com.simple.tok.bean.LuckyWheelInfo;
import com.simple.tok.bean.Magic;
import com.simple.tok.bean.OutRoomUser;
import com.simple.tok.bean.RedpacketInfo;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.bean.infodetail.Noble;
import com.simple.tok.callback.StatusCallback;
import com.simple.tok.callback.UserDetailCallback;
import com.simple.tok.callback.misc.ClanCallback;
import com.simple.tok.callback.misc.LuckyWheelCallback;
import com.simple.tok.callback.misc.RedpacketCallback;
import com.simple.tok.callback.misc.StringListCallback;
import com.simple.tok.callback.room.RoomPasswordCallback;
import com.simple.tok.chat.DialBitmapTarget;
import com.simple.tok.controller.UserPresenter;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.domain.Mentioned;
import com.simple.tok.domain.MicStausList;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.listener.LifecycleListener;
import com.simple.tok.listener.RoomViewCallback;
import com.simple.tok.listener.SelectionListener;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.ui.message.ChatRoomTxtMsg;
import com.simple.tok.ui.message.ChatroomNobleWelMessage;
import com.simple.tok.ui.message.SendWorldMsg;
import com.simple.tok.ui.view.LiveChatView;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.SensitiveWordFilter2;
import com.simple.tok.utils.TimeUtil;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.callback.im.IZegoRoomMessageCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.AuxData;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoConversationMessage;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import io.rong.callkit.AvRoomCallListener;
import io.rong.callkit.AvRoomCallManager;
import io.rong.imkit.RongIM;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AvRoomHelper implements
        IZegoInitSDKCompletionCallback,
        IZegoRoomCallback,
        IZegoIMCallback,
        IZegoLivePublisherCallback,
        IZegoLivePlayerCallback,
        AvRoomCallListener, ClanCallback, StringListCallback, RedpacketCallback, UserDetailCallback {

    // Zego SDK app id and sign key
    public static long appId = 0L;
    /**
     * initSDK reads both credentials in initZegoSdk, which runs from the constructor and again
     * from resetAvRoom. They must therefore be assigned before the first getInstance call and
     * before any reset.
     */
    public static byte[] appSignKey = new byte[32];

    private static String TAG = "AvRoomHelper";
    /**
     * Returned by getInstance. exitAvRoom sets it back to null when the SDK object exists, so the
     * next getInstance builds a fresh helper and a fresh SDK object.
     */
    private static AvRoomHelper instance;
    /**
     * Application context from getInstance, used for analytics events, the current Activity lookup
     * and gift messages. exitAvRoom clears it together with the singleton.
     */
    private Context context;
    private BaseApp app;

    /**
     * What-code of the delayed online check that scheduleOnlineCheck posts and RoomHandler routes
     * to handleUserCheck.
     */
    public static final int CHECK_USER_ONLINE_WHAT = 2081;

    /**
     * Follows the result of enableMic. updateLocalSoundLevel draws no local level while it is
     * false.
     */
    private boolean micOn = false;

    private ZegoLiveRoom zegoLiveRoom;
    /**
     * Used for seat member lookups (loadMicUser) and profile loading, with this helper as
     * callback.
     */
    private UserPresenter roomActionManager;
    /**
     * Shared request manager from the room package. It carries the seat, clan, lock, kick, message
     * and wheel requests made here and answers through the callback interfaces this class
     * implements.
     */
    private ChatRoomManager roomRequestManager;
    /**
     * Seat model holding who sits at each index and whether a seat is empty, banned or closed.
     * Callers here treat -1 from findMicIndex as "no seat".
     */
    private RoomMicManager chatRoomUserManager;

    /**
     * True while the own camera preview is live. buildExtraInfo writes it into the stream extra
     * info, so other clients know whether a seat shows video.
     */
    private boolean cameraOn;
    /**
     * Current camera side. switchCamera flips it only when setFrontCam succeeds, and startLive
     * applies it again when the camera opens.
     */
    private boolean frontCamera = true;
    /**
     * Speaker state from setVoiceOpen, or set directly by setVoiceOn.
     */
    private boolean speakerOn = true;
    /**
     * Set by onPublishStateUpdate and cleared by stopPublishing. startLive does nothing until a
     * publish is confirmed.
     */
    private boolean published;
    /**
     * Room password state: canLock means a lock is owned, locked means it is on. Both come from
     * onClanMember and are cleared when a lock request reports code 2111 for this clan.
     */
    private boolean locked, canLock;
    /**
     * True while the room runs without its screen. A disconnect or failed join check then leaves
     * the room through exitRoom instead of telling the UI.
     */
    private boolean backRunning;
    /**
     * Member identity from onClanMember or setIdentity, defaulting to 10. It is sent with room
     * text messages, compared with 116 to start the stream scan, and compared with 117 to skip the
     * welcome line.
     */
    private int currentIdentity = 10;
    private boolean superAdmin;
    private boolean banned;
    /**
     * Set in onUserDetail from whether the user has a clan id; sent with room text messages.
     */
    private boolean hasClan;

    //初始化成功
    private boolean sdkInitialized;
    /**
     * Clan of the current room, also used as the Zego room id. isJoined and the room and stream
     * callbacks compare incoming ids against it.
     */
    private String clanId;
    private String clanName;
    private String clanAvatar;
    private String clanBackground;

    /**
     * Sender fields attached to room text messages. The defaults stand until onUserDetail replaces
     * them; the height field takes the charm badge and the width field the riches badge.
     */
    private String userAge = "18";
    private String userIconWidth = "80";
    private String userIconHeight = "80";
    /**
     * Lucky-wheel price from the wheel callback, returned by getWheelPrice. It stays empty until
     * that callback arrives.
     */
    private String gold = "";
    /**
     * Room id of the last successful login, set in onJoinRoomSuccess.
     */
    private String zegoRoomId;
    private int clanLevel = 1;

    /**
     * Passed to onJoinZegoFail when joinRoom cannot start because there is no SDK object, user id
     * or user name.
     */
    private final int errorCodeDefault=-99;

    /**
     * Known streams in the room, the own published one included. updateStream keeps one entry per
     * user id, and the methods that edit it lock on this helper.
     */
    private List<ZegoStreamInfo> streamList;
    /**
     * Users put out of a room, with expiry time and whether a magic did it. They are re-checked
     * when they reappear in a user update.
     */
    private List<OutRoomUser> outRoomUsers;
    /**
     * Ids of users currently in the Zego room. After a full refresh the current user comes first.
     */
    private List<String> roomUserIds;
    private List<LuckyWheelInfo> luckyWheelInfos;
    /**
     * Prize images for the wheel, filled asynchronously by requestLuckyWheelInfo.
     */
    private List<DialBitmap> dialBitmaps;

    private SelectionListener roomStateListener;
    private LifecycleListener joinListener;
    private RoomViewCallback uiCallback;
    /**
     * Periodic scan for streams whose owners hold no seat. Only onClanMember posts it.
     */
    private MonitorStreamTask monitorTask;
    /**
     * Built without an explicit looper, so it runs on the looper of the thread that creates the
     * helper. It carries RoomHandler messages, SoundLevelTask, MonitorStreamTask and the delayed
     * online checks.
     */
    private RoomHandler handler;
    /**
     * At most one seat invitation is open; a new one dismisses the previous one.
     */
    private CommonDialog inviteDialog;

    /**
     * Timings: sound levels every second, the seatless-stream scan every 90 s, and the online
     * check 3 s after a user is put out. A level of 0.5 or more lights a seat's sound indicator.
     */
    private final long SOUND_LEVEL_INTERVAL_MS = 1000;
    private final long MONITOR_INTERVAL_MS = 90000;
    private final long CHECK_ONLINE_DELAY_MS = 3000;
    private final float SOUND_LEVEL_THRESHOLD = 0.5f;
    /**
     * The welcome line is shown once per room visit. sendWelcomeMessage clears this flag;
     * resetAvRoom, exitAvRoom and setResuming can set it again.
     */
    private boolean sendWelcome = true;

    /**
     * Synchronized lazy creation. Only the application context is kept, so an Activity passed in
     * is not held by the singleton.
     */
    public static synchronized AvRoomHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AvRoomHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Order matters here. initState creates the handler that initZegoSdk registers with the chat
     * layer, and the lists that applyRoomDefaults then clears.
     */
    private AvRoomHelper(Context context) {
        this.context = context;
        app = (BaseApp) context.getApplicationContext();
        initState();
        initZegoSdk();
    }

    private void sendWelcomeMessage(ClanInfo info) {
        // Identity 117 gets no welcome line at all.
        if (getIdentity() == 117) {
            return;
        }
        if (!sendWelcome) {
            return;
        }
        // An empty greeting is replaced on the ClanInfo object itself, so later readers of the
        // same object see the default too.
        if (TextUtils.isEmpty(info.getGreeting())) {
            info.setGreeting(ViewUtils.getString2(R.string.default_welcome_hint));
        }
        StringBuilder builder = new StringBuilder();
        builder.append("@");
        builder.append(InfoDetail.nick_name);
        builder.append(info.getGreeting());
        if (chatRoomUserManager != null && chatRoomUserManager.getChief() != null) {
            String gender = chatRoomUserManager.getChief().getGender();
            String age = chatRoomUserManager.getChief().getAge();
            Noble noble = InfoDetail.noble;
            if (noble != null && !TextUtils.isEmpty(noble.getNoble_type())) {
                ChatroomNobleWelMessage welcomeMessage = ChatroomNobleWelMessage.obtain(InfoDetail.noble.getNoble_type(), builder.toString(), chatRoomUserManager.getChief());
                if (uiCallback != null) {
                    uiCallback.showMessage(welcomeMessage);
                }
            } else {
                // The identity and icon size fields of this message are fixed literals, not the
                // user's own userIconWidth or userIconHeight.
                ChatRoomTxtMsg textMessage = ChatRoomTxtMsg.obtain(builder.toString(), age, gender, "117", "80", "80", new ArrayList<Mentioned>(), "0", chatRoomUserManager.getChief().getLevel() + "", "true", "", false, chatRoomUserManager.getChief());
                if (uiCallback != null) {
                    uiCallback.showMessage(textMessage);
                }
            }
        }
        // Cleared whether or not a message was shown, so the line appears at most once until the
        // flag is set again.
        setSendWelcome(false);
    }

    /**
     * Static, with a weak reference, so queued messages do not keep the helper alive. Each message
     * reads the reference again, and most cases skip their work when it is gone.
     */
    private static class RoomHandler extends Handler {
        WeakReference<AvRoomHelper> helperRef;

        public RoomHandler(AvRoomHelper avRoomHelper) {
            helperRef = new WeakReference<>(avRoomHelper);
        }

        /**
         * Runs CHECK_ONLINE_DELAY_MS after onUserOutRoom. If the put-out user is still in the room
         * list, it asks the server to apply the app's kick switch to that user in that clan.
         */
        private void handleUserCheck(AvRoomHelper avRoomHelper, Bundle bundle) {
            if (avRoomHelper == null) {
                return;
            }
            String userId = bundle.getString("userId", "");
            String clanId = bundle.getString("clanId", "");
            LogUtils.log(TAG, "rec" + userId);
            if (avRoomHelper.chatRoomUserManager.isStillInRoom(userId, avRoomHelper.roomUserIds)) {
                avRoomHelper.roomRequestManager.setMicEnabled(avRoomHelper.app.getZegoKickEnabled(), clanId, userId, avRoomHelper);
            }
        }

        /**
         * Dispatches the what-codes posted by this class, plus those arriving through the
         * chat-layer registration made in initHandler.
         */
        @Override
        public void handleMessage(Message msg) {
            AvRoomHelper avRoomHelper = helperRef.get();
            // Read before the switch because both exit paths below pass the current user id to
            // exitRoom.
            String currentUserId = RongIM.getInstance().getCurrentUserId();
            switch (msg.what) {
                // 1212 is not posted by this class. The magic message is passed whole to
                // ChatRoomManager together with the current clan id.
                case 1212:
                    LogUtils.log(TAG, "PRIVARE_MAGIC:收到魔法私聊消息");
                    if (avRoomHelper == null) {
                        return;
                    }
                    avRoomHelper.roomRequestManager.handleMagicMessage(avRoomHelper.clanId, msg,avRoomHelper);
                    break;

                // 202 is posted by onSceneChecked for code 202 and by onMicNumberResult for code
                // 203. It only opens the balance dialog.
                case 202:
                    if (avRoomHelper != null && avRoomHelper.uiCallback != null) {
                        avRoomHelper.uiCallback.showBalanceDialog();
                    }
                    break;
                // Scheduled by scheduleOnlineCheck, with the clan and user ids carried in the
                // message Bundle.
                case CHECK_USER_ONLINE_WHAT:
                    handleUserCheck(avRoomHelper, msg.getData());
                    break;
                // 2017 comes from onDisconnect. A background room goes through exitRoom(false),
                // which frees any seat first; a foreground room lets the UI handle the lost
                // connection.
                case 2017:
                    ToastUtils.getInstance().showShortToastResId(R.string.network_disconnect_please_agin_go);
                    if (avRoomHelper != null) {
                        if (avRoomHelper.backRunning) {
                            avRoomHelper.exitRoom(false, avRoomHelper.clanId, "", currentUserId, null);
                        } else {
                            if (avRoomHelper.uiCallback != null) {
                                avRoomHelper.uiCallback.onRoomDisconnected();
                            }
                        }
                    }
                    break;
                // 2018 is posted 500 ms after login and by refreshRoom. If the login matches the
                // clan, it updates the online count and re-reads seats with whetherStart true.
                // Otherwise it treats the room as lost, the same way as 2017.
                case 2018:
                    Log.i(TAG, "JoinRoom Notity into Room");
                    if (avRoomHelper == null) {
                        return;
                    }
                    if (avRoomHelper.isJoined()) {
                        if (avRoomHelper.uiCallback != null) {
                            avRoomHelper.uiCallback.setOnlineCount(avRoomHelper.getRoomUserIds().size());
                        }
                        avRoomHelper.refreshMicStatus(true, avRoomHelper.clanId, "Hanlder_into_chatroom_success");
                    } else {
                        if (avRoomHelper.backRunning) {
                            avRoomHelper.exitRoom(false, avRoomHelper.clanId, "", currentUserId, null);
                        } else {
                            if (avRoomHelper.uiCallback != null) {
                                avRoomHelper.uiCallback.onRoomDisconnected();
                            }
                        }
                    }
                    break;
                // 2019 carries one room message text from onRecvRoomMessage, so the seat command
                // runs on the handler's thread instead of the SDK callback thread.
                case 2019:
                    String roomMessage = (String) msg.obj;
                    avRoomHelper.dealRoomMessage(roomMessage);
                    break;
                // 2032 and 2033 only unbox their Integer payload and have no other effect.
                case 2032:
                    ((Integer) msg.obj).intValue();
                    break;
                case 2033:
                    ((Integer) msg.obj).intValue();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Synchronized so SDK callback threads can post concurrently; the message is handled later on
     * the handler's looper.
     */
    private synchronized void sendHandlerMessage(int type, Object extra) {
        Message msg = new Message();
        msg.what = type;
        msg.obj = extra;
        handler.sendMessage(msg);
    }

    /**
     * Encodes a seat broadcast as "command,index,userId", putting "n" in place of a missing user.
     * For example ("下麦", "2", "") gives "下麦,2,n"; dealRoomMessage splits it back on the commas.
     */
    private void sendMicMessage(String what, String index, String userId) {
        String msg;
        if (TextUtils.isEmpty(userId)) {
            userId = "n";
        }
        msg = what + "," + index + "," + userId;
        sendRoomMessage(msg);
    }

    /**
     * Keeps one entry per user id. A known user's entry is overwritten field by field, and an
     * unknown user is appended. Example: [A:s1] updated with A:s2 becomes [A:s2], then B:s3 gives
     * [A:s2, B:s3].
     */
    private synchronized void updateStream(ZegoStreamInfo streamInfo) {

        if (streamList.size() > 0) {
            boolean findUser = false;
            for (int i = 0; i < streamList.size(); i++) {
                if (streamList.get(i).userID.equals(streamInfo.userID)) {
                    findUser = true;
                    streamList.get(i).userID = streamInfo.userID;
                    streamList.get(i).extraInfo = streamInfo.extraInfo;
                    streamList.get(i).streamID = streamInfo.streamID;
                    streamList.get(i).userName = streamInfo.userName;
                    break;
                }
            }
            if (!findUser) {
                streamList.add(streamInfo);
            }
        } else {
            streamList.add(streamInfo);
        }
    }

    /**
     * Used for banned seats. If the seat's new user is the current user, the mic is turned off
     * while startPublishing starts or keeps the own stream at that seat. With "n", publishing
     * stops only if the seat's previous holder is the current user and still listed in the room.
     */
    private void releaseMicIfOwner(int position, String userId) {

        String socketUserId = RongIM.getInstance().getCurrentUserId();

        if (!userId.equalsIgnoreCase("n") && userId.equals(socketUserId)) {

            enableMic(false);
            startPublishing(position);
            if (uiCallback != null) {
                uiCallback.setMicButtonState(false, false);
            }

        } else if (userId.equalsIgnoreCase("n")) {
            ChatRoomUser user = chatRoomUserManager.getSeatUser(position);
            if ((user != null) && (chatRoomUserManager.containsUser(user.get_id(), getRoomUserIds())) && (user.get_id().equals(socketUserId))) {
                enableMic(false);
                stopPublishing(position);
                if (uiCallback != null) {
                    uiCallback.setMicButtonState(false, false);
                }
            }
        }
    }

    /**
     * Common path for seat changes. The status string is the seat's target state as
     * dealMicStatusList reads it: 0 empty, 1 seated with mic open, 2 seated with mic off, 3
     * banned, 4 closed. currentStatus is the event code that onMicChanged and onMicChangeFailed
     * switch on.
     */
    private void requestMicChange(boolean whetherCheck, String clanId, String changeCladId, String userId, final int mic_postion, String mic_status, final int currentStatus) {

        roomRequestManager.changeMicState(whetherCheck, clanId, changeCladId, userId, mic_postion, mic_status, currentStatus, this);
    }

    /**
     * Builds and configures the SDK object, then resets the room state; onInitSDK reports the
     * outcome asynchronously.
     */
    private void initZegoSdk() {

        // A static SDK setting, applied before the ZegoLiveRoom object is created and initialized.
        ZegoLiveRoom.setAudioDeviceMode(2);

        // Registers the handler with the chat layer before the SDK object exists.
        initHandler();
        zegoLiveRoom = new ZegoLiveRoom();
        // The result arrives in onInitSDK, which sets the sdkInitialized flag that canManage
        // returns.
        zegoLiveRoom.initSDK(appId, appSignKey, this);

        zegoLiveRoom.setZegoLivePublisherCallback(this);
        zegoLiveRoom.setZegoLivePlayerCallback(this);
        zegoLiveRoom.setZegoRoomCallback(this);
        zegoLiveRoom.setZegoIMCallback(this);

        zegoLiveRoom.enableAEC(true);
        zegoLiveRoom.setRoomConfig(true, true);
        zegoLiveRoom.enableBeautifying(3);

        // Video bitrate is capped at 100000 for camera seats.
        ZegoAvConfig config = new ZegoAvConfig(0);
        config.setVideoBitrate(100000);
        zegoLiveRoom.setAVConfig(config);
        ZegoLiveRoom.setConfig("prefer_play_ultra_source=1");

        // Leaves the camera and mic off and the speaker on, and empties the user and stream lists,
        // so a helper rebuilt by resetAvRoom starts with nothing left over.
        applyRoomDefaults();

        //SDK版本
        LogUtils.log(TAG, "ZegoSDKVersion=" + ZegoLiveRoom.version());
        LogUtils.log(TAG, "ZegoSDKVersion=" + ZegoLiveRoom.version2());
    }

    /**
     * Finds users who just entered (updateFlag 1) and are on the out-of-room list, and passes them
     * to executeMagicEffect to be kicked or muted again. Nothing happens while the list is empty.
     */
    private synchronized void updateOutRoomUsers(ZegoUserState[] userStates) {
        List<OutRoomUser> temp = new ArrayList<>();
        if (outRoomUsers != null && outRoomUsers.size() > 0) {
            for (ZegoUserState userState : userStates) {
                for (OutRoomUser outRoomUser : outRoomUsers) {
                    if (userState.updateFlag == 1 && userState.userID.equals(outRoomUser.getUserId())) {
                        Log.i(TAG, "setRoomUser  add" + userState.userID);
                        temp.add(outRoomUser);
                    }
                }
            }
            if (temp.size() > 0) {
                executeMagicEffect(temp);
            }
        }
    }

    /**
     * Also runs from resetAvRoom after releaseManagers removed every handler callback. That is why
     * the sound task is posted here rather than once in the constructor.
     */
    private void initState() {
        roomUserIds = new ArrayList<>();
        streamList = new ArrayList<>();
        outRoomUsers = new ArrayList<>();
        dialBitmaps = new ArrayList<>();

        roomActionManager = new UserPresenter();
        roomRequestManager = ChatRoomManager.getInstance();
        chatRoomUserManager = RoomMicManager.getInstance();

        handler = new RoomHandler(this);
        // SoundLevelTask posts itself again each run, so this single post starts a loop that lasts
        // until the handler's callbacks are removed.
        SoundLevelTask task = new SoundLevelTask();
        handler.postDelayed(task, SOUND_LEVEL_INTERVAL_MS);
        monitorTask = new MonitorStreamTask();
        // Phone call events pause and resume the SDK through onCallOutgoing, onReceivedCall and
        // onCallDisconnected.
        AvRoomCallManager.getInstance().setAvRoomCallListener(this);
    }

    private void applyRoomDefaults() {
        zegoLiveRoom.enableCamera(false);
        clearRoomData();
        clearStreams();
        // -1 means there is no seat view to release.
        stopPublishing(-1);
        enableMic(false);
        setVoiceOpen(true);
        setBuiltInSpeaker(true);
    }

    /**
     * Empties the list in place rather than replacing it, unless it is missing.
     */
    private void clearStreams() {
        if (streamList != null) {
            streamList.clear();
        } else {
            streamList = new ArrayList<>();
        }
    }

    /**
     * For the current user it stops publishing and the mic. For anyone else it stops playback of
     * each stream held under that user id.
     */
    private void stopUserStreams(int mic_position, String micUserId) {
        if (micUserId.equals(RongIM.getInstance().getCurrentUserId())) {
            if (uiCallback != null) {
                uiCallback.setMicButtonState(false, false);
            }
            stopPublishing(mic_position);
            enableMic(false);
        } else {
            List<ZegoStreamInfo> temp = getStreamsOfUser(micUserId);
            for (ZegoStreamInfo info : temp) {
                stopPlayingStream(info);
            }
        }
    }

    /**
     * Returns the ids of stream owners who hold no seat, or null when there are no streams or the
     * clan has changed since the scan began. Example: streams from A (on seat 2) and B (no seat)
     * give [B].
     */
    private synchronized List<String> getOfflineStreamUserIds(String currentClanId) {
        if (streamList != null && streamList.size() > 0 && currentClanId.equals(clanId)) {
            List<String> offline = new ArrayList<>();
            for (int i = 0; i < streamList.size(); i++) {
                ZegoStreamInfo info = streamList.get(i);
                int findIndex = chatRoomUserManager.findMicIndex(info.userID);
                if (findIndex == -1) {
                    offline.add(info.userID);
                }
            }
            return offline;
        }
        return null;
    }

    /**
     * Linear scan by user id; keeps looping after a match.
     */
    private synchronized boolean isOutRoomUser(String userId) {
        boolean isOut = false;
        for (int i = 0; i < outRoomUsers.size(); i++) {
            if (outRoomUsers.get(i).getUserId().equals(userId)) {
                isOut = true;
            }
        }
        return isOut;
    }

    /**
     * Splits "command,index,userId" sent by another client. For example "封麦,3,u42" gives the
     * command 封麦, index "3" and user u42. Empty content leaves all three fields empty, which
     * dealRoomUserEvent ignores.
     */
    private void dealRoomMessage(String content) {
        String method = "";
        String positionMsg = "";
        String userId = "";
        if (!TextUtils.isEmpty(content)) {
            String[] roomMessage = content.split(",");
            method = roomMessage[0];
            positionMsg = roomMessage[1];
            userId = roomMessage[2];
        }
        dealRoomUserEvent(method, positionMsg, userId);
    }

    /**
     * Lets callers tell whether exitAvRoom has dropped the singleton without creating a new one
     * through getInstance.
     */
    public static synchronized boolean isInstanceReleased() {
        return instance == null;
    }

    /**
     * Frees a seat whose holder has left the Zego room, but only on a delayed refresh with more
     * than one user present. If the holder is neither the current user nor in roomUserIds, downMic
     * is sent with the delay flag; the loop only logs the ids.
     */
    private void checkMicDefunct(final String userid, final int mic_postion, boolean whetherDelay) {
        if (whetherDelay) {
            if (getRoomUserIds().size() > 1) {
                if (chatRoomUserManager.isCurrentUser(userid)) {
                    return;
                }
                if (chatRoomUserManager.containsUser(userid, getRoomUserIds())) {
                    return;
                }
                LogUtils.log(TAG, " dealMicDefunct getRoomUsers" + getRoomUserIds().size());
                for (int i = 0; i < getRoomUserIds().size(); i++) {
                    final String roomUserId = getRoomUserIds().get(i);
                    LogUtils.log(TAG, "dealMicDefunct userid=" + roomUserId);
                }
                downMic(true, this.clanId, "", mic_postion);
                return;
            }
        }

    }

    /**
     * The manager reports through onOccupiedMic, and that seat is then drawn as muted.
     */
    private void watchMicUser(int mic_postion) {
        chatRoomUserManager.tryTakeFreeMic(mic_postion, new RoomMicManager.OnFreeMicCallback() {

            @Override
            public void onOccupiedMic(int mic_position) {
                if (uiCallback != null) {
                    uiCallback.showSeatMuted(mic_position);
                }
            }
        });
    }

    /**
     * Reacts to another client's broadcast. Most commands just re-read seat states from the
     * server. A seat invite opens a dialog only for the addressed user, a seat close first stops
     * that user's streams, and kicking the current user takes them out of the room. Gift and
     * chat-ban commands do nothing here.
     */
    private void dealRoomUserEvent(String method, String micPosition, String userId) {
        String socketUserId = RongIM.getInstance().getCurrentUserId();
        if (TextUtils.isEmpty(method) || TextUtils.isEmpty(micPosition) || TextUtils.isEmpty(userId)) {
            return;
        }
        //有人上麦
        if (method.equals("上麦")) {
            refreshMicStatus(false, this.clanId, "dealRoomUser_method_someone_up_mic");
            //有人下麦
        } else if (method.equals("下麦")) {
            refreshMicStatus(false, this.clanId, "dealRoomUser_method_someone_down_mic");
        } else if ((method.equals("帮访客上麦"))) {
            if (userId.equals(socketUserId)) {
                showInviteUpMicDialog(userId, Integer.parseInt(micPosition));
            }
        } else if (method.equals("禁麦")) {
            refreshMicStatus(false, this.clanId, "dealRoomUser_method_someone_ban_mic");
        } else if (method.equals("解除禁麦")) {
            refreshMicStatus(false, this.clanId, "dealRoomUser_method_someone_relive_down_mic");
        } else if (method.equals("封麦")) {
            stopUserStreams(Integer.parseInt(micPosition), userId);
            refreshMicStatus(false, this.clanId, "dealRoomUser_method_someone_close_mic");
        } else if (method.equals("解除封麦")) {
            refreshMicStatus(false, this.clanId, "dealRoomUser_method_someone_relive_close_mic");
        } else if (method.equals("踢人")) {
            if (userId.equals(socketUserId)) {
                kickUserFromRoom(true, this.clanId, userId);
            } else {
                refreshMicStatus(false, this.clanId, "dealRoomUser_method_out_someone_room");
            }

        } else if (method.equals("更新")) {
            refreshMicStatus(false, this.clanId, "dealRoomUser_method_update_chatroom_people");
        } else if (method.equals("静音")) {
            refreshMicStatus(false, this.clanId, "dealRoomUser_method_someone_mute");
        } else if (method.equals("解除静音")) {
            refreshMicStatus(false, this.clanId, "dealRoomUser_method_someone_relive_mute");
        } else if (method.equals("送礼物")) {
        } else if (method.equals("禁言")) {
        } else if (method.equals("解除禁言")) {
        }
    }

    /**
     * 隐藏或展示麦位去掉图片
     *
     * @param isShow
     */
    private void updateMicOccupied(int micPosition, boolean isShow) {
        // isShow true empties the seat: the model drops its user, the seat is drawn empty and its
        // sound indicator is hidden. isShow false only marks the seat as taken.
        if (isShow) {
            chatRoomUserManager.setMicUser(micPosition, null);
        }
        chatRoomUserManager.setMicState(micPosition, isShow);
        if (uiCallback != null) {
            uiCallback.setSeatEmpty(micPosition, isShow);
        }
        if (isShow && uiCallback != null) {
            uiCallback.hideMicSound(micPosition);
        }
    }

    /**
     * Stops whatever the seat's previous holder was sending or playing before the seat is shown
     * empty. Empty and "n" ids mean there was no holder.
     */
    private void stopUserAtMic(int mic_positon, ChatRoomUser user) {
        String socketUserId = RongIM.getInstance().getCurrentUserId();
        if (TextUtils.isEmpty(user.get_id()) || user.get_id().equals("n")) {
            return;
        }

        if (user.get_id().equals(socketUserId)) {
            if (uiCallback != null) {
                uiCallback.setMicButtonState(false, false);
            }
            stopPublishing(mic_positon);
            enableMic(false);

        } else {
            List<ZegoStreamInfo> temp = getStreamsOfUser(user.get_id());
            for (ZegoStreamInfo zegoStreamInfo : temp) {
                stopPlayingStream(zegoStreamInfo);
            }
        }
    }

    /**
     * 展示麦位禁麦
     *
     * @param isShow
     */
    private void updateMicBanned(int micPosition, boolean isShow) {
        // Sets the ban flag in the model, then the seat's lock icon. The sound indicator is hidden
        // whether or not the ban is shown.
        chatRoomUserManager.setMicBanned(micPosition, isShow);
        if (uiCallback != null) {
            uiCallback.setSeatLocked(micPosition, isShow);
            uiCallback.hideMicSound(micPosition);
        }
        if (isShow && uiCallback != null) {
            uiCallback.hideMicSound(micPosition);
        }
    }

    /**
     * 展示封麦
     *
     * @param isShow
     */
    private void updateMicClosed(int micPosition, boolean isShow) {
        // Closing or reopening a seat always drops its user in the model. The occupied branches
        // call updateMicUser afterwards to restore the holder.
        chatRoomUserManager.setMicUser(micPosition, null);
        chatRoomUserManager.setMicClosed(micPosition, isShow);
        if (uiCallback != null) {
            uiCallback.setSeatClosed(micPosition, isShow);
        }
        if (isShow && uiCallback != null) {
            uiCallback.hideMicSound(micPosition);
        }
    }

    /**
     * Lets startPublishing avoid a second own stream.
     */
    private boolean isCurrentUserStreaming() {
        String socketUserId = RongIM.getInstance().getCurrentUserId();
        for (ZegoStreamInfo info : streamList) {
            if (info.userID.equals(socketUserId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null user leaves the seat model and avatar unchanged.
     */
    private void updateMicUser(int micPosition, MicStausList.UserBean temp) {
        if (temp != null) {
            chatRoomUserManager.setMicUser(micPosition, temp);
            if (uiCallback != null) {
                uiCallback.setSeatAvatar(micPosition, ApiUrls.buildImageWebpUrl(temp.getAvatar()), temp.getNoble());
            }
        }
    }

    /**
     * Applies the server's list of seat states. Every branch sets all three flags (empty, closed,
     * banned) to match the state before any user is placed, so a seat keeps nothing from its
     * previous state. whetherDelay only reaches checkMicDefunct.
     */
    private synchronized void dealMicStatusList(MicStausList micStausList, boolean whetherDelay) {

        if (micStausList == null) {
            return;
        }
        if (micStausList.getMicstatus() == null) {
            return;
        }

        if (micStausList.getMicstatus().size() > 0) {
            List<MicStausList> micStausLists = micStausList.getMicstatus();
            int index;
            int status;
            for (int i = 0; i < micStausLists.size(); i++) {
                index = micStausLists.get(i).getIndex();
                status = micStausLists.get(i).getStatus();
                MicStausList.UserBean user = micStausLists.get(i).getUser();

                // 0 is an empty seat. Whoever held it, per the model's previous user, is stopped
                // first.
                if (status == 0) {
                    if (chatRoomUserManager != null) {
                        ChatRoomUser chatRoomUser = chatRoomUserManager.getSeatUser(index);
                        if (chatRoomUser != null) {
                            stopUserAtMic(index, chatRoomUser);
                        }
                        updateMicOccupied(index, true);
                        updateMicClosed(index, false);
                        updateMicBanned(index, false);
                        if (uiCallback != null) {
                            uiCallback.updateOperateLayout(index);
                        }

                    }
                } else if (status == 1) {
                    // 1 is seated with the mic open. For the current user, openMicForUser enables
                    // the mic and starts publishing.
                    if (chatRoomUserManager != null) {
                        updateMicOccupied(index, false);
                        updateMicClosed(index, false);
                        updateMicBanned(index, false);
                        openMicForUser(index, user.get_id());
                        updateMicUser(index, user);
                        checkMicDefunct(user.get_id(), index, whetherDelay);
                        if (uiCallback != null) {
                            uiCallback.updateOperateLayout(index);
                        }

                    }
                } else if (status == 2) {
                    // 2 is seated with the mic off. For the current user the mic is disabled and
                    // the button shows seated but muted. watchMicUser then draws the seat as
                    // muted.
                    if (chatRoomUserManager != null) {
                        updateMicOccupied(index, false);
                        updateMicClosed(index, false);
                        updateMicBanned(index, false);

                        if (chatRoomUserManager.isCurrentUser(user.get_id())) {
                            enableMic(false);
                            if (uiCallback != null) {
                                uiCallback.setMicButtonState(true, false);
                            }
                        }
                        updateMicUser(index, user);
                        watchMicUser(index);
                        checkMicDefunct(user.get_id(), index, whetherDelay);
                        if (uiCallback != null) {
                            uiCallback.updateOperateLayout(index);
                        }

                    }
                } else if (status == 3) {
                    // 3 is a banned seat, with or without a user. A banned current user keeps the
                    // stream but loses the mic through releaseMicIfOwner.
                    if (chatRoomUserManager != null) {
                        if ((user == null) || (TextUtils.isEmpty(user.get_id()))) {
                            LogUtils.log(TAG, "tempUser is null" + (user != null ? user.get_id() : ""));
                            releaseMicIfOwner(index, "n");
                            updateMicOccupied(index, true);
                            updateMicClosed(index, false);
                        } else {
                            LogUtils.log(TAG, "tempUser not null" + user.get_id());
                            updateMicOccupied(index, false);
                            updateMicClosed(index, false);
                            updateMicUser(index, user);
                            releaseMicIfOwner(index, user.get_id());
                            checkMicDefunct(user.get_id(), index, whetherDelay);
                        }
                        updateMicBanned(index, true);
                        if (uiCallback != null) {
                            uiCallback.updateOperateLayout(index);
                        }

                    }

                } else if (status == 4) {
                    // 4 is a closed seat. The previous holder's streams are stopped, and the seat
                    // is shown closed and empty.
                    if (chatRoomUserManager != null) {
                        LogUtils.log(TAG, "tempUser is null" + (user != null ? user.get_id() : ""));
                        ChatRoomUser chatRoomUser = chatRoomUserManager.getSeatUser(index);
                        if (chatRoomUser != null) {
                            stopUserStreams(index, chatRoomUser.get_id());
                        } else {
                            stopUserStreams(index, "n");
                        }
                        updateMicClosed(index, true);
                        updateMicOccupied(index, true);
                        updateMicBanned(index, false);
                        if (uiCallback != null) {
                            uiCallback.updateOperateLayout(index);
                        }

                    }

                }
            }
        }
    }

    /**
     * Lights the current user's seat when the captured level reaches the threshold. For example,
     * 0.7 shows the indicator and 0.3 hides it. With the mic off or no SDK object, hideMicSound is
     * called with -1.
     */
    private void updateLocalSoundLevel() {
        String socketUserId = RongIM.getInstance().getCurrentUserId();
        if (zegoLiveRoom == null || micOn == false) {
            if (uiCallback != null) {
                uiCallback.hideMicSound(-1);
            }
            return;
        }
        int index = chatRoomUserManager.findMicIndex(socketUserId);
        float soundLevel = zegoLiveRoom.getCaptureSoundLevel();
        if (soundLevel >= SOUND_LEVEL_THRESHOLD) {
            if (uiCallback != null) {
                uiCallback.showMicSound(index);
            }
        } else {
            if (uiCallback != null) {
                uiCallback.hideMicSound(index);
            }
        }
    }

    /**
     * A full replace rebuilds the list as the current user followed by the given ids. An
     * incremental update removes both added and departed ids, then appends the added ones, so a
     * repeated add never duplicates. Example: [A,B] with C added and B gone becomes [A], then
     * [A,C]. A departed seat holder triggers a seat re-read; otherwise only the member list is
     * refreshed.
     */
    private synchronized void updateRoomUsers(boolean replace, ZegoUserState[] userStates) {

        boolean needExecuteCheck = false;
        List<String> addIds;
        List<String> offlineIds;
        if (replace) {
            clearRoomData();
            String socketUserId = RongIM.getInstance().getCurrentUserId();
            roomUserIds.add(socketUserId);
            for (ZegoUserState userState : userStates) {
                roomUserIds.add(userState.userID);
            }
        } else {
            addIds = new ArrayList<>();
            offlineIds = new ArrayList<>();
            for (ZegoUserState userState : userStates) {
                if (userState.updateFlag == 1) {
                    Log.i(TAG, "setRoomUser  add" + userState.userID);
                    addIds.add(userState.userID);
                } else {
                    Log.i(TAG, " setRoomUser remove" + userState.userID);
                    offlineIds.add(userState.userID);
                    //下麦
                    if (chatRoomUserManager.isUserOnMic(userState.userID)) {
                        needExecuteCheck = true;
                    }
                }
            }
            roomUserIds.removeAll(addIds);
            roomUserIds.removeAll(offlineIds);
            roomUserIds.addAll(addIds);

            if (uiCallback != null) {
                uiCallback.setOnlineCount(getRoomUserIds().size());
            }
        }
        if (needExecuteCheck) {
            refreshMicStatus(false, this.clanId, "OnRoomUsersUpdate");
        } else {
            refreshRoomUsers("OnRoomUsersUpdate");
        }
    }

    /**
     * Applies the same 0.5 rule to each other user's stream, drawn on the seat its owner holds.
     * The own stream is skipped because updateLocalSoundLevel reads the capture level instead.
     */
    private void updateRemoteSoundLevels() {
        float soundLevel;
        if (zegoLiveRoom != null) {
            String socketUserId = RongIM.getInstance().getCurrentUserId();
            for (int i = 0; i < streamList.size(); i++) {
                ZegoStreamInfo info = streamList.get(i);
                if (socketUserId.equals(info.userID)) {
                    continue;
                }
                int micIndex = chatRoomUserManager.findMicIndex(info.userID);
                soundLevel = zegoLiveRoom.getSoundLevelOfStream(info.streamID);
                if (soundLevel >= SOUND_LEVEL_THRESHOLD) {
                    if (uiCallback != null) {
                        uiCallback.showMicSound(micIndex);
                    }
                } else {
                    if (uiCallback != null) {
                        uiCallback.hideMicSound(micIndex);
                    }
                }

            }
        }
    }

    /**
     * Empties the seat with event 2029 and keeps a ban ("3") rather than clearing to "0". Success
     * reaches dealMicStatusEvent, which then leaves the room; failure reaches onMicChangeFailed.
     */
    private void kickMicUser(String clanId, String changeClanId, int mic_position) {
        if (chatRoomUserManager.isMicBanned(mic_position)) {
            requestMicChange(false, clanId, changeClanId, "", mic_position, "3", 2029);
        } else {
            requestMicChange(false, clanId, changeClanId, "", mic_position, "0", 2029);
        }
    }

    /**
     * Runs after the server accepted a change made by this user. Each case broadcasts the matching
     * command so other clients re-read seats, then re-reads them here.
     */
    private void dealMicStatusEvent(String clanId, int event_type, int mic_position, String userid) {
        switch (event_type) {
            //有人上麦
            case 2020:
                sendMicMessage("上麦", mic_position + "", userid);
                refreshMicStatus(false, clanId, "Hanlder_someone_up_mic");
                break;
            //帮人上麦
            case 2021:
                sendMicMessage("上麦", mic_position + "", userid);
                refreshMicStatus(false, clanId, "Hanlder_help_someone_up_mic");
                break;

            //有人下麦
            case 2022:
                sendMicMessage("下麦", mic_position + "", userid);
                refreshMicStatus(false, clanId, "Hanlder_someone_down_mic");
                break;

            //封麦
            case 2023:
                sendMicMessage("封麦", mic_position + "", userid);
                refreshMicStatus(false, clanId, "Hanlder_someone_close_mic");
                break;

            //解麦
            case 2024:
                sendMicMessage("解除封麦", mic_position + "", userid);
                refreshMicStatus(false, clanId, "Hanlder_someone_relive_close_mic");
                break;

            //禁麦
            case 2025:
                sendMicMessage("禁麦", mic_position + "", userid);
                refreshMicStatus(false, clanId, "Hanlder,someone ban mic");
                break;

            //解麦
            case 2026:
                sendMicMessage("解除禁麦", mic_position + "", userid);
                refreshMicStatus(false, clanId, "Hanlder_someone_relive_ban_mic");
                break;
            //静音
            case 2027:
                // Mute commands carry fixed index 1 and user "n", since receivers only re-read all
                // seats.
                sendMicMessage("静音", "1", "n");
                refreshMicStatus(false, clanId, "Hanlder_someone_mute_mic");
                break;

            //解除静音
            case 2028:
                sendMicMessage("解除静音", "1", "n");
                refreshMicStatus(false, clanId, "Hanlder_someone_relive_mute_mic");
                break;

            //离开房间
            case 2029:
                // The leave case broadcasts a list update and a seat release, then tells listeners
                // and tears the helper down.
                sendMicMessage("更新", "1", "n");
                sendMicMessage("下麦", mic_position + "", "n");
                notifyRoomExit(true);
                exitAvRoom();

                break;

            // Room switch: onMicChanged has already emptied the seat and passed the next room's
            // users to the UI. Here the seats are re-read and the release broadcast.
            case 2031:
                refreshMicStatus(false, clanId, "Hanlder_someone_resume_chat");
                sendMicMessage("更新", mic_position + "", "n");
                sendMicMessage("下麦", mic_position + "", "n");
                break;
            default:
                break;
        }
    }

    /**
     * Needs a current Activity from BaseApp that is not finishing, and any earlier invite dialog
     * is dismissed first. Accepting asks for the offered seat through tryUpMicForUser, which can
     * still refuse if the seat was taken meanwhile.
     */
    private void showInviteUpMicDialog(final String userId, final int mic) {
        Activity activity = ((BaseApp) context.getApplicationContext()).getCurrentActivity();
        if (inviteDialog != null && inviteDialog.isShowing()) {
            inviteDialog.dismiss();
        }
        if(activity==null){
            return;
        }
        if (!activity.isFinishing()) {
            inviteDialog = new CommonDialog(activity, new CommonDialog.PositiveCallback() {
                @Override
                public void onPositive() {
                    tryUpMicForUser(clanId, "", userId, mic);
                }
            });
            String title = ViewUtils.getString2(R.string.invite_up_mic_chat);
            String positiveText = ViewUtils.getString2(R.string.accept_text);
            String negativeText = ViewUtils.getString2(R.string.refuse_text);
            inviteDialog.showTitledPositiveDialog(title, positiveText, negativeText);
        }
    }

    /**
     * Rebuilds the SDK and state inside the same instance for a room switch. It logs out, shuts
     * the SDK down, detaches callbacks, releases managers and the handler registration, resets
     * flags, then runs the constructor steps again. Unlike exitAvRoom, the singleton field is left
     * as it is.
     */
    private synchronized void resetAvRoom() {
        if (zegoLiveRoom != null) {
            zegoLiveRoom.logoutRoom();
            zegoLiveRoom.unInitSDK();
            zegoLiveRoom.setZegoRoomCallback(null);
            zegoLiveRoom.setZegoIMCallback(null);
            zegoLiveRoom.setZegoLivePublisherCallback(null);
            zegoLiveRoom.setZegoLivePlayerCallback(null);
        }

        releaseManagers();
        releaseHandler();
        setSendWelcome(true);
        setBackRunning(false);
        setRoomListener(null);
        initState();
        initZegoSdk();
    }

    /**
     * Collects every stream under the user id, in list order; the result is empty when the user
     * has none.
     */
    private List<ZegoStreamInfo> getStreamsOfUser(String chief_userId) {
        List<ZegoStreamInfo> temp = new ArrayList<>();
        for (ZegoStreamInfo info : streamList) {
            if (info.userID.equals(chief_userId)) {
                temp.add(info);
            }
        }
        return temp;
    }

    /**
     * Handles put-out users who came back into this clan. An expired magic entry is dropped, an
     * active one has the server apply the kick switch, and a non-magic entry is kicked again
     * through kickUser without a toast.
     */
    private synchronized void executeMagicEffect(List<OutRoomUser> temp) {
        long currentTime = System.currentTimeMillis();
        LogUtils.log("executeMagicEffect", "Av currentTime=" + TimeUtil.formatDateTime(currentTime));
        for (int i = 0; i < temp.size(); i++) {
            OutRoomUser user = temp.get(i);
            if (user.getRoomId().equals(clanId)) {
                if (user.isMagic()) {
                    if (currentTime > user.getOutTime()) {
                        LogUtils.log("executeMagicEffect", "Av if" + TimeUtil.formatDateTime(user.getOutTime()));
                        removeOutRoomUser(user.getUserId());
                    } else {
                        LogUtils.log("executeMagicEffect", "Av else" + TimeUtil.formatDateTime(user.getOutTime()));
                        roomRequestManager.setMicEnabled(app.getZegoKickEnabled(), user.getRoomId(), user.getUserId(), this);
                    }
                } else {
                    kickUser(user.getRoomId(), user.getUserId(), "", false);
                }
            }
        }
    }

    /**
     * Plays another user's stream with no view, then hands the seat index and camera flag from its
     * extra info to the UI, which later attaches a view through playStream. Missing or unparsable
     * extra info gives index -1 and no camera. The method runs again on extra-info updates, so a
     * camera change on the other side reaches the seat.
     */
    private void startPlayingStream(ZegoStreamInfo zegoStreamInfo) {
        String socketUserId = RongIM.getInstance().getCurrentUserId();
        //判断此直播流是否是自己
        if (zegoStreamInfo.userID.equals(socketUserId)) {
            return;
        }
        if (zegoLiveRoom != null) {
            boolean whetherCamera = false;
            int mic_postion = -1;
            if (!TextUtils.isEmpty(zegoStreamInfo.extraInfo)) {
                Log.i(TAG, "startPlayingStream extraInfo =" + zegoStreamInfo.extraInfo);
                try {
                    JSONObject json = new JSONObject(zegoStreamInfo.extraInfo);
                    mic_postion = json.optInt("micIndex", -1);
                    whetherCamera = json.optBoolean("enableCamera", false);
                    Log.i(TAG, "startPlayingStream micIndex =" + mic_postion);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Log.i(TAG, "startPlayingStream index =" + mic_postion);
            zegoLiveRoom.startPlayingStream(zegoStreamInfo.streamID, null);
            if (uiCallback != null) {
                Log.i(TAG, "startPlayingStream callback not null");
                uiCallback.playSeatStream(mic_postion, whetherCamera, zegoStreamInfo.streamID);
            }
        }
    }

    /**
     * Stream metadata read by startPlayingStream and stopPlayingStream on other clients. For
     * example, seat 3 with the camera off gives {"micIndex":3,"enableCamera":false}. A JSON error
     * gives "".
     */
    private String buildExtraInfo(int mic_index) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("micIndex", mic_index);
            jsonObject.put("enableCamera", cameraOn);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * A new stream is started only when streamList holds none for the current user. It is recorded
     * there at once, so repeated seat updates do not publish twice. With the camera on, the seat's
     * view also gets the live preview.
     */
    private void startPublishing(int mic_index) {
        if (zegoLiveRoom != null) {
            if (!isCurrentUserStreaming()) {
                ZegoStreamInfo info = new ZegoStreamInfo();
                String socketUserId = RongIM.getInstance().getCurrentUserId();
                info.userID = socketUserId;
                info.streamID = generateStreamId();
                info.extraInfo = buildExtraInfo(mic_index);
                info.userName = InfoDetail.nick_name;
                zegoLiveRoom.startPublishing(info.streamID, info.userName, 0, info.extraInfo);
                updateStream(info);
            }

            if (cameraOn) {
                if (uiCallback != null) {
                    LiveChatView liveChatView = uiCallback.getChatView(mic_index);
                    if (liveChatView != null) {
                        startLive(liveChatView, mic_index);
                    }
                }
            }
        }
    }

    /**
     * Builds "s-" plus the user id plus seconds since the epoch. For example, user u1 at 12345678
     * ms gives s-u1-12345.
     */
    private String generateStreamId() {
        long timeIndex = System.currentTimeMillis() / 1000;
        String socketUserId = RongIM.getInstance().getCurrentUserId();
        return String.format("s-%s-%d", socketUserId, timeIndex);
    }

    /**
     * Updates the online count, then fetches the profiles of room users without a seat in one
     * batch request; the result arrives in onClanUser. When not joined, or when everyone is
     * seated, the list is cleared at once.
     */
    private void refreshRoomUsers(String method) {
        List<String> roomUserIds = getRoomUserIds();
        LogUtils.log(TAG, "当前房间人数=" + roomUserIds.size());
        if (uiCallback != null) {
            uiCallback.setOnlineCount(roomUserIds.size());
        }
        List<String> microlessUserIds = chatRoomUserManager.getUsersNotOnMic(roomUserIds);
        if (isJoined() && microlessUserIds!=null && chatRoomUserManager != null && microlessUserIds.size() > 0) {
            String body = chatRoomUserManager.toJsonArray(microlessUserIds);
            LogUtils.log(TAG, "ids=" + body);
            roomRequestManager.setNeedUserBatchRequest(true);
            roomRequestManager.getUserInfo(body, method, this);
        } else {
            if (uiCallback != null) {
                uiCallback.showMemberList(new ArrayList<ChatRoomUser>());
            }
        }

    }

    /**
     * Reads the seat index from the stream's extra info so the matching seat view can be released;
     * index -1 releases nothing.
     */
    private void stopPlayingStream(ZegoStreamInfo zegoStreamInfo) {
        int mic_index = -1;
        if (!TextUtils.isEmpty(zegoStreamInfo.extraInfo)) {
            try {
                JSONObject json = new JSONObject(zegoStreamInfo.extraInfo);
                mic_index = json.optInt("micIndex", -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (zegoLiveRoom != null) {

            zegoLiveRoom.stopPlayingStream(zegoStreamInfo.streamID);
            if (mic_index > -1) {
                if (uiCallback != null) {
                    uiCallback.releaseLiveView(mic_index);
                }
            }
        }
    }

    /**
     * Collects matches first and removes them afterwards, so the list is not changed during the
     * index loop.
     */
    private synchronized void removeOwnStreams() {
        try {
            String sockerUserId = RongIM.getInstance().getCurrentUserId();
            List<ZegoStreamInfo> temp = new ArrayList<>();
            ZegoStreamInfo info;
            for (int i = 0; i < streamList.size(); i++) {
                if (streamList.get(i).userID.equals(sockerUserId)) {
                    info = streamList.get(i);
                    temp.add(info);
                }
            }
            streamList.removeAll(temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the camera and preview off before stopping the publish. Clearing cameraOn and
     * published makes startLive wait for a new publish confirmation.
     */
    private void stopPublishing(int position) {
        if (zegoLiveRoom != null) {
            zegoLiveRoom.enableCamera(false);
            zegoLiveRoom.setPreviewView(null);
            zegoLiveRoom.stopPreview();
            zegoLiveRoom.stopPublishing();
            cameraOn = false;
            published = false;
            //将本地流取出
            removeOwnStreams();
            if (position > -1) {
                if (uiCallback != null) {
                    uiCallback.releaseLiveView(position);
                }
            }
        }
    }

    /**
     * Removes the last entry with that user id; an empty id or no match changes nothing.
     */
    private synchronized void removeOutRoomUser(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        int index = -1;
        for (int i = 0; i < outRoomUsers.size(); i++) {
            if (outRoomUsers.get(i).getUserId().equals(userId)) {
                index = i;
            }
        }
        if (index != -1) {
            outRoomUsers.remove(index);
        }
    }

    /**
     * Acts only for the current user, and never for index -1. Other users' seats are left to their
     * own clients.
     */
    private void openMicForUser(int position, String micUserId) {
        if (position == -1) {
            return;
        }
        if (chatRoomUserManager.isCurrentUser(micUserId)) {
            enableMic(true);
            //开始上麦推流
            startPublishing(position);
            if (uiCallback != null) {
                uiCallback.setMicButtonState(true, true);
            }
        }

    }

    /**
     * Matches on user id, not stream id, and removes the first such entry. Every sound indicator
     * is then hidden through -1.
     */
    private synchronized void removeStream(ZegoStreamInfo zegoStreamInfo) {

        for (int i = 0; i < streamList.size(); i++) {
            ZegoStreamInfo info = streamList.get(i);
            if (zegoStreamInfo.userID.equals(info.userID)) {
                streamList.remove(info);
                if (uiCallback != null) {
                    uiCallback.hideMicSound(-1);
                }
                return;
            }
        }
    }

    /**
     * removeCallbacksAndMessages(null) also drops SoundLevelTask, MonitorStreamTask and pending
     * online checks. That is why initState must post the sound task again after a reset.
     */
    private void releaseManagers() {
        chatRoomUserManager.clearInstance();
        roomRequestManager.release();
        AvRoomCallManager.getInstance().setAvRoomCallListener(null);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs after users were kicked. Each seat holder among them triggers a seat re-read; if there
     * is none, the member list is refreshed when a UI is attached.
     */
    private synchronized void removeRoomUsers(List<String> userIds) {

        roomUserIds.removeAll(userIds);
        LogUtils.log(TAG, "removeUser= roomUser" + roomUserIds.toString());
        boolean userOnMic = false;
        for (int i = 0; i < userIds.size(); i++) {
            String userId = userIds.get(i);
            LogUtils.log(TAG, "removeUser= strings" + userId);
            boolean onMic = chatRoomUserManager.isUserOnMic(userId);
            if (onMic) {
                refreshMicStatus(false, this.clanId, "OnRoomUsersUpdate");
                userOnMic = true;
            }
        }
        if (!userOnMic) {
            if (uiCallback != null) {
                refreshRoomUsers("onUserUpdateTotal");
            }
        }
    }


    public String getWheelPrice() {
        return gold;
    }

    /**
     * Clears the room lock through the request manager. Results for another clan id are ignored,
     * apart from error toasts.
     */
    public void unlockRoom(final String clanId) {
        roomRequestManager.queryChatRoom(clanId, new RoomPasswordCallback() {
            @Override
            public void onRoomLockFailed(String roomId, String errorCode, String errorMsg) {
                // Code 2111 for this clan clears both lock flags and shows the expired-lock
                // message. Any other error shows the server's text.
                if (errorCode.equals("2111") && roomId.equals(AvRoomHelper.this.clanId)) {

                    AvRoomHelper.this.setLockBought(false);
                    AvRoomHelper.this.setLocked(false);
                    ToastUtils.getInstance().showShortToastResId(R.string.room_lock_already_expire);
                } else {
                    ToastUtils.getInstance().showShortToastText(errorMsg);
                }
            }

            @Override
            public void onRoomLockChanged(String roomId, boolean result) {
                if (roomId.equals(AvRoomHelper.this.clanId)) {
                    AvRoomHelper.this.setLocked(false);
                    ToastUtils.getInstance().showShortToastResId(R.string.room_unlock_success);
                }
            }
        });
    }

    public RoomMicManager getMicManager() {
        return chatRoomUserManager;
    }

    /**
     * Sends only after a matching login. The send callback shows the notice whatever errorCode it
     * reports.
     */
    public void sendRoomMessage(String extra) {
        if (isJoined()) {
            zegoLiveRoom.sendRoomMessage(1, 2, extra, new IZegoRoomMessageCallback() {
                @Override
                public void onSendRoomMessage(int errorCode, String roomID, long messageID) {
                    if (uiCallback != null) {
                        uiCallback.showNotice(clanId, zegoRoomId, roomID);
                    }
                }
            });
        }
    }

    /**
     * Only the invited user reacts, through dealRoomUserEvent, by opening the invite dialog. An
     * empty user id sends nothing.
     */
    public void inviteUpMic(int position, String userid) {
        if (!TextUtils.isEmpty(userid)) {
            sendRoomMessage("帮访客上麦," + position + "," + userid);
            ToastUtils.getInstance().showShortToastResId(R.string.already_send_up_mic_request);
        } else {
            ToastUtils.getInstance().showShortToastResId(R.string.please_select_mic_user);
        }

    }

    public List<LuckyWheelInfo> getWheelRates() {
        return luckyWheelInfos;
    }

    public void openLuckyNumber() {
        roomRequestManager.loadMicList(this);
    }

    public boolean isMicOpen() {
        return micOn;
    }

    /**
     * Most seat changes end here. The reply comes to onClanMic, and onMicStatusFinished may call
     * this again.
     */
    public void refreshMicStatus(boolean whetherStart, String clanId, String method) {
        if (roomRequestManager != null) {
            roomRequestManager.setNeedGetMicStatusRequest(true);
            roomRequestManager.getMicStatus(whetherStart, clanId, method, this);
        }
    }

    /**
     * World messages are sensitive-word filtered and go through checkScene, whose answer arrives
     * in onSceneChecked. Room messages keep the raw text, carry level "1" and an empty noble type
     * when those are unknown, and pass a flag saying whether the text had sensitive words. Blank
     * text is dropped in both cases.
     */
    public void sendTextMessage(boolean isWorld, String text, String hasLuck, String mentionedType, Map<String, String> mentionedMap) {
        if (isWorld) {
            if (!TextUtils.isEmpty(text.trim())) {
                sendWorldMessage(SensitiveWordFilter2.filter(text), mentionedType, mentionedMap);
            }
        } else {
            if (!TextUtils.isEmpty(text.trim())) {
                ArrayList<Mentioned> mentioneds = chatRoomUserManager.parseMentioned(mentionedType, mentionedMap);
                Level userLevel = InfoDetail.user_level;
                String level = "1";
                if (userLevel != null) {
                    level = userLevel.getUser_level() + "";
                }
                String nobleType = "";
                Noble noble = InfoDetail.noble;
                if (noble != null) {
                    nobleType = noble.getNoble_type();
                }
                ChatRoomTxtMsg chatRoomTxtMsg = ChatRoomTxtMsg.obtain(InfoDetail.is_agent_gm, hasClan, mentioneds, text, userAge,
                        InfoDetail.gender, currentIdentity + "", userIconWidth, userIconHeight, mentionedType, level, InfoDetail.specialNum, nobleType, hasLuck);

                boolean hasSensitiveWord = SensitiveWordFilter2.hasSensitiveWord(text);
                com.simple.tok.chat.ChatRoomManager.sendMessage2(clanId, chatRoomTxtMsg, hasSensitiveWord);
                Log.i("Chatroom", "sendRongMessage id=" + clanId);

            }
        }
    }

    public void openRedPacket(View view, String packetId) {
        roomRequestManager.showRedPacket(view, packetId, this);
    }

    /**
     * The mention data travels with the request and comes back unchanged to onSceneChecked.
     */
    public void sendWorldMessage(final String text, String mentionedType, Map<String, String> mentionedMap) {

        roomRequestManager.checkScene(RongIM.getInstance().getCurrentUserId(), text, this,mentionedType,mentionedMap,clanId);
    }

    /**
     * Returns the live list, not a copy, and creates it if it is missing.
     */
    public synchronized List<String> getRoomUserIds() {
        if (roomUserIds == null) {
            roomUserIds = new ArrayList<>();
        }
        return roomUserIds;
    }

    /**
     * Lets the chat layer deliver messages such as 1212 to RoomHandler; releaseHandler undoes it.
     */
    public void initHandler() {
        com.simple.tok.chat.ChatRoomManager.addHandler(handler);
    }

    /**
     * The last matching stream wins; returns "" when the user has none.
     */
    public String getStreamIdOfUser(String userid) {
        String streamId = "";
        for (int i = 0; i < streamList.size(); i++) {
            ZegoStreamInfo info = streamList.get(i);
            if (info.userID.equals(userid)) {
                streamId = info.streamID;
            }
        }
        return streamId;
    }

    public void setBackRunning(boolean backRunning) {
        this.backRunning = backRunning;
    }

    /**
     * The result comes back to onUserResult, which opens the member window.
     */
    public void loadMicUser(int mic_position, String clanId, final String usreId, boolean speakBan, boolean ban_all, boolean ban_mic, boolean mutebr, boolean live) {
        roomActionManager.updateMicState(mic_position, clanId, usreId, speakBan, ban_all, ban_mic, mutebr, live, this);
    }

    public void setBanned(boolean banned) {
        this.banned = banned;
    }

    public void loadUserProfile(String userId) {
        roomActionManager.loadUserProfile(userId, this);
    }

    /**
     * Every UI call in this class checks this for null first, so a missing screen only drops
     * updates.
     */
    public void setChatRoomUpdateUiCallback(RoomViewCallback uiCallback) {
        this.uiCallback = uiCallback;
        LogUtils.log(TAG, "setChatRoomUpdateUiCallback====");
    }

    /**
     * Lifting a ban returns an empty seat to "0" and an occupied one to "1", with event 2026.
     * Setting a ban sends "3" with or without the user, with event 2025.
     */
    public void toggleMicBan(String clanId, String changeClanId, String userId, int mic_position) {
        if (chatRoomUserManager.isMicBanned(mic_position)) {
            if (TextUtils.isEmpty(userId) || userId.equalsIgnoreCase("n")) {
                requestMicChange(false, clanId, changeClanId, "", mic_position, "0", 2026);
            } else {
                requestMicChange(false, clanId, changeClanId, userId, mic_position, "1", 2026);
            }
        } else {
            if (TextUtils.isEmpty(userId)) {
                requestMicChange(false, clanId, changeClanId, "", mic_position, "3", 2025);
            } else {
                requestMicChange(false, clanId, changeClanId, userId, mic_position, "3", 2025);
            }
        }
    }

    public String getZegoRoomId() {
        return zegoRoomId;
    }

    /**
     * Must equal the id later passed to joinRoom, or isJoined stays false.
     */
    public void setRoomId(String clanId) {
        this.clanId = clanId;
    }

    public void banSpeak(String ClanId, String userId) {
        roomRequestManager.muteUser(ClanId, userId);
    }

    /**
     * Refuses with a toast for each failed check: the seat is closed, the user is already seated,
     * or the seat is not empty. A banned seat is filled as "3" so the ban stays, otherwise as "1";
     * the event is 2021.
     */
    public void tryUpMicForUser(String clanId, String changeClanId, String userId, int mic_position) {
        boolean microlessClosed = chatRoomUserManager.isMicClosed(mic_position);
        boolean microlessOpen = chatRoomUserManager.isMicEmpty(mic_position);
        boolean userOnMic = chatRoomUserManager.isUserOnMic(userId);

        if (microlessClosed || userOnMic || !microlessOpen) {
            if (microlessClosed) {
                ToastUtils.getInstance().showShortToastResId(R.string.mic_is_closed);
            }
            if (userOnMic) {
                ToastUtils.getInstance().showShortToastResId(R.string.you_hasbeen_mic_position);
            }

            if (!microlessOpen) {
                ToastUtils.getInstance().showShortToastResId(R.string.no_mic_available);
            }
            return;
        }

        if (chatRoomUserManager.isMicBanned(mic_position)) {
            requestMicChange(false, clanId, changeClanId, userId, mic_position, "3", 2021);
        } else {
            requestMicChange(false, clanId, changeClanId, userId, mic_position, "1", 2021);
        }
    }

    public void setIdentity(int currentIdentity) {
        this.currentIdentity = currentIdentity;
    }

    public synchronized void enableAux(boolean enable) {
        if (zegoLiveRoom != null) {
            zegoLiveRoom.enableAux(enable);
        }
    }

    /**
     * On success micOn takes the requested value; on failure it becomes the opposite of the
     * request.
     */
    public void enableMic(boolean enable) {
        if (zegoLiveRoom != null) {
            boolean ret = zegoLiveRoom.enableMic(enable);
            if (ret) {
                micOn = enable;
            } else {
                micOn = !enable;
            }
        }
    }

    /**
     * The check runs CHECK_ONLINE_DELAY_MS later in handleUserCheck, with the ids carried in a
     * Bundle.
     */
    public void scheduleOnlineCheck(String roomId, String userId) {
        Message msg = new Message();
        msg.what = CHECK_USER_ONLINE_WHAT;
        Bundle bundle = new Bundle();
        bundle.putString("clanId", roomId);
        bundle.putString("userId", userId);
        msg.setData(bundle);
        handler.sendMessageDelayed(msg, CHECK_ONLINE_DELAY_MS);
        LogUtils.log(TAG, "send CHECK_USER_ONLINE_WHAT");
    }

    /**
     * Same success rule as enableMic, applied to speakerOn.
     */
    public void setVoiceOpen(boolean enable) {
        if (zegoLiveRoom != null) {
            boolean ret = zegoLiveRoom.enableSpeaker(enable);
            if (ret) {
                speakerOn = enable;
            } else {
                speakerOn = !enable;
            }
        }
    }

    /**
     * The server answer arrives in onMicNumberResult.
     */
    public void callClanMembers(String userId, String number) {
        roomRequestManager.updateMicNumber(userId, this.clanId, number, this);
    }

    /**
     * Sets the SDK user before the checks, then calls loginRoom with 2 as its second argument.
     * Success goes to onJoinRoomSuccess; failure is logged as an analytics event and passed to the
     * UI.
     */
    public synchronized void joinRoom(final String roomId, String userId, String userName) {
        ZegoLiveRoom.setUser(userId, userName);
        if (zegoLiveRoom == null || TextUtils.isEmpty(userId) || TextUtils.isEmpty(userName)) {
            Log.i(TAG, "走了else");
            notifyJoinError(errorCodeDefault);
            return;
        }
        Log.i(TAG, "JoinRoom Start");
        zegoLiveRoom.loginRoom(roomId, 2, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
                Log.i(TAG, "code=" + errorCode);
                if (errorCode == 0) {
                    Log.i(TAG, "JoinRoom Success");
                    onJoinRoomSuccess(roomId, zegoStreamInfos);
                } else {
                    MobclickAgent.onEvent(context, "joinZegoFailed");
                    Log.i(TAG, "JoinRoom Fail" + errorCode);
                    notifyJoinError(errorCode);
                }
            }
        });
    }

    public void setBuiltInSpeaker(boolean enable) {
        if (zegoLiveRoom != null) {
            zegoLiveRoom.setBuiltInSpeakerOn(enable);
        }
    }

    public void clearRoomData() {
        if (roomUserIds != null) {
            roomUserIds.clear();
        } else {
            roomUserIds = new ArrayList<>();
        }
    }

    public boolean isBackRunning() {
        return backRunning;
    }

    /**
     * Stores the sender data used by sendTextMessage, taking both badge values from the seat
     * model.
     */
    @Override
    public void onUserDetail(UserDetail detail) {
        String currentUserId = RongIM.getInstance().getCurrentUserId();
        userAge = detail.age;
        userIconHeight = chatRoomUserManager.getCharmBadge(detail, currentUserId);
        userIconWidth = chatRoomUserManager.getRichesBadge(detail, currentUserId);
        hasClan = !TextUtils.isEmpty(detail.clan_id);
        if (uiCallback != null) {
            uiCallback.hideProgress();
        }
    }

    public boolean isBanned() {
        return banned;
    }

    public void setRoomListener(SelectionListener roomStateListener) {
        this.roomStateListener = roomStateListener;
    }

    /**
     * Joined means a login succeeded for the same id the clan was set to. For example, clanId c1
     * with zegoRoomId c1 is joined; c1 with c2, or either one missing, is not.
     */
    public boolean isJoined() {
        if (TextUtils.isEmpty(clanId) || TextUtils.isEmpty(zegoRoomId)) {
            return false;
        }
        if (!clanId.equals(zegoRoomId)) {
            return false;
        }
        return true;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    /**
     * A closed seat is reopened as "0" with event 2024; an open seat is closed as "4" with event
     * 2023.
     */
    public void toggleMicSeat(String clanId, String changeClanId, int mic_position) {
        if (chatRoomUserManager.isMicClosed(mic_position)) {
            requestMicChange(false, clanId, changeClanId, "", mic_position, "0", 2024);
        } else {
            requestMicChange(false, clanId, changeClanId, "", mic_position, "4", 2023);
        }
    }

    /**
     * Compares only with the last login id, not with clanId.
     */
    public boolean isCurrentRoom(String target) {
        if (TextUtils.isEmpty(target) || TextUtils.isEmpty(zegoRoomId)) {
            return false;
        }
        if (!target.equals(zegoRoomId)) {
            return false;
        }
        return true;
    }

    public void setLockBought(boolean canLock) {
        this.canLock = canLock;
    }

    public void setSendWelcome(boolean sendWelcome) {
        this.sendWelcome = sendWelcome;
    }

    /**
     * The side is flipped only when the SDK accepts the change.
     */
    public void switchCamera() {
        if (zegoLiveRoom != null) {
            boolean done = zegoLiveRoom.setFrontCam(!frontCamera);
            if (done) {
                frontCamera = !frontCamera;
            }
        }
    }

    /**
     * True when the room owns a lock, so a password can be set.
     */
    public boolean isLockBought() {
        return canLock;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setLuckyWheelInfos(List<LuckyWheelInfo> luckyWheelInfos) {
        this.luckyWheelInfos = luckyWheelInfos;
    }

    public boolean isSendWelcome() {
        return sendWelcome;
    }

    /**
     * A drawn number is posted as a room text message with the number in the hasLuck field. Code
     * 2002 also opens the balance dialog.
     */
    @Override
    public void onLuckyNumber(boolean result, String luckyNumber, String code, String error) {
        if (result) {
            sendTextMessage(false, ViewUtils.getString2(R.string.lucky_number), luckyNumber, "0", new HashMap<String, String>());
        } else {
            ToastUtils.getInstance().showShortToastText(error);
            if (code.equals("2002")) {
                if (uiCallback != null) {
                    uiCallback.showBalanceDialog();
                }
            }
        }
    }

    /**
     * True while the room's password lock is on.
     */
    public boolean isLocked() {
        return locked;
    }

    /**
     * When the request reports success, the seat read is requested again with the same arguments.
     */
    @Override
    public void onMicStatusFinished(boolean whetherCheck, final String clanId, boolean result, String extra) {
        if (result) {
            refreshMicStatus(whetherCheck, clanId, extra);
        }
    }

    public boolean isCameraOn() {
        return cameraOn;
    }

    /**
     * The server's message is toasted for both outcomes; the UI is told only on success.
     */
    @Override
    public void onFollowClanResult(boolean result, String clanId, String error) {
        ToastUtils.getInstance().showShortToastText(error);
        if (uiCallback != null && result) {
            uiCallback.onClanFollowed(clanId);
        }
    }

    /**
     * Frees the seat with event 2022 and keeps a ban ("3") rather than clearing to "0".
     */
    public void downMic(boolean whetherDelay, String clanId, String changeClanId, int mic_position) {
        if (chatRoomUserManager.isMicBanned(mic_position)) {
            requestMicChange(whetherDelay, clanId, changeClanId, "", mic_position, "3", 2022);
        } else {
            requestMicChange(whetherDelay, clanId, changeClanId, "", mic_position, "0", 2022);
        }

    }

    public boolean isSuperManager() {
        return superAdmin;
    }

    /**
     * Reply to getMicStatus. Seats are applied first, then the member list is rebuilt because it
     * leaves out seated users, and finally seat clicks are enabled again.
     */
    @Override
    public void onClanMic(boolean whetherDelay, String userId, MicStausList result) {
        dealMicStatusList(result, whetherDelay);
        refreshRoomUsers("onUserUpdateTotal");
        if (uiCallback != null) {
            uiCallback.enableMicClicks();
        }
    }

    public boolean isVoiceOpen() {
        return speakerOn;
    }

    /**
     * Shows the member window with whatever flags the request passed through.
     */
    @Override
    public void onUserResult(int position, String clanId, UserDetail userDetail, boolean... result) {
        if (uiCallback != null) {
            uiCallback.showMemberWindow(position, clanId, userDetail, result);
            uiCallback.hideProgress();
        }
    }

    /**
     * Full teardown. Logout and SDK shutdown happen only when the SDK object exists, and only then
     * are the context and singleton cleared. The request manager, welcome and background flags,
     * handler registration, room listener and managers are released either way.
     */
    public synchronized void exitAvRoom() {
        LogUtils.log(TAG, "exitAvRoom");
        if (zegoLiveRoom != null) {
            LogUtils.log(TAG, "exitAvRoom avroom not null");
            zegoLiveRoom.logoutRoom();
            zegoLiveRoom.unInitSDK();
            zegoLiveRoom.setZegoLivePublisherCallback(null);
            zegoLiveRoom.setZegoLivePlayerCallback(null);
            zegoLiveRoom.setZegoRoomCallback(null);
            zegoLiveRoom.setZegoIMCallback(null);
            context = null;
            instance = null;
        }
        // Tells the request manager the room is left, with the clan id that is still set.
        roomRequestManager.onRoomExit(clanId);
        setSendWelcome(true);
        setBackRunning(false);
        releaseHandler();
        setRoomListener(null);
        releaseManagers();
    }

    public void logoutRoom() {
        if (zegoLiveRoom != null) {
            zegoLiveRoom.logoutRoom();
        }
    }

    /**
     * The server accepted a seat change. For 2031, the room switch case, the seat is shown empty
     * and the UI receives the next room's users before the usual broadcast and refresh.
     */
    @Override
    public void onMicChanged(final String clanId, String clanUserIds, String extra, int mic_position, int event_type) {
        if (event_type == 2031) {
            if (uiCallback != null) {
                updateMicOccupied(mic_position, true);
                uiCallback.onEnterRoom(clanUserIds);
            }
        }
        dealMicStatusEvent(clanId, event_type, mic_position, extra);
    }

    /**
     * A seated user leaves the seat first. With isSkip and a target clan the seat is released with
     * 2031; otherwise it is released with 2029, whose success then leaves the room. Without a
     * seat, isSkip resets the helper in place and starts the next room through joinListener;
     * otherwise the room is left and the listeners told.
     */
    public void exitRoom(boolean isSkip, String clanId, String changeClanId, String userId, LifecycleListener joinListener) {
        this.joinListener = joinListener;
        if (chatRoomUserManager.isUserOnMic(userId)) {
            int mic_position = chatRoomUserManager.findMicIndex(userId);
            if (mic_position != -1) {
                if (isSkip && !TextUtils.isEmpty(changeClanId)) {
                    resumeMic(clanId, changeClanId, mic_position);
                } else {
                    kickMicUser(clanId, "", mic_position);
                }
            }
        } else {
            if (isSkip) {
                resetAvRoom();
                if (this.joinListener != null) {
                    this.joinListener.onStart();
                }
            } else {
                exitAvRoom();
                notifyRoomExit(true);
            }
        }
    }

    /**
     * The server says a user is put out of clanId. If that is the current user in this room, they
     * leave it; for others in this room a kick command is broadcast.
     */
    @Override
    public void onUserOutRoom(String clanId, String userId, long outTime, boolean magic, boolean outRoom) {
        LogUtils.log(TAG, "onOutTherRoom 收到回调");

        String socketUserId = RongIM.getInstance().getCurrentUserId();
        if (userId.equals(socketUserId) && this.clanId.equals(clanId)) {
            kickUserFromRoom(true, clanId, userId);
        } else {
            if (clanId.equals(this.clanId)) {
                sendMicMessage("踢人", "n", userId);
            }
        }
        // Each user gets at most one out-of-room entry, and only when outRoom is set.
        if (outRoom && !TextUtils.isEmpty(userId) && !isOutRoomUser(userId)) {
            OutRoomUser temp = new OutRoomUser();
            temp.setUserId(userId);
            temp.setMagic(magic);
            temp.setOutTime(outTime);
            temp.setRoomId(clanId);
            outRoomUsers.add(temp);
        }
        // The check 3 s later kicks again if the user is still listed in the room.
        scheduleOnlineCheck(clanId, userId);
    }


    /**
     * A seated user first gives up the seat with 2029, which leads to the exit; anyone else is
     * taken out at once after the listeners are told.
     */
    public void kickUserFromRoom(boolean back, String clanId, String userId) {
        if (chatRoomUserManager.isUserOnMic(userId)) {
            final int mic = chatRoomUserManager.findMicIndex(userId);
            if (mic != -1) {

                kickMicUser(clanId, "", mic);
            }
        } else {
            //退出房间的方法
            notifyRoomExit(back);
            exitAvRoom();
        }
    }

    public void setSuperManager(boolean superAdmin) {
        this.superAdmin = superAdmin;
    }

    /**
     * Re-enables the tapped view before showing the packet list.
     */
    @Override
    public void onRedpacketList(View view, String packetId, String already,String money, String totalCount, String eat, List<RedpacketInfo> result) {
        view.setEnabled(true);
        view.setClickable(true);
        if (uiCallback != null) {
            uiCallback.hideProgress();
            uiCallback.showRedpacket(packetId, already, money, totalCount, eat, result);
        }
    }

    /**
     * Same flow as kickUserFromRoom, but it also stores the listener that a later success or
     * failure of the 2029 step reports to.
     */
    public void quitRoom(boolean back, final String clanId, String userId, LifecycleListener listener) {

        joinListener = listener;
        if (chatRoomUserManager.isUserOnMic(userId)) {
            final int mic_position = chatRoomUserManager.findMicIndex(userId);
            if (mic_position != -1) {
                kickMicUser(clanId, "", mic_position);
            }
        } else {
            //退出房间的方法
            notifyRoomExit(back);
            exitAvRoom();
        }
    }

    /**
     * When the local mic is off it requests status "2" with event 2027; when it is on, "1" with
     * event 2028.
     */
    public void toggleSelfMic(String clanId, String changeClanId, String userId, int mic_position) {
        if (!isMicOpen()) {
            requestMicChange(false, clanId, changeClanId, userId, mic_position, "2", 2027);
        } else {
            requestMicChange(false, clanId, changeClanId, userId, mic_position, "1", 2028);
        }
    }

    /**
     * Answer to checkScene. On "0" it builds a mention list when userText is "2", posts a
     * SendWorldMsg to the room chat and sends the filtered text as a world gift message. On "202"
     * it opens the balance dialog through the handler; anything else toasts the error.
     */
    @Override
    public void onSceneChecked(String code, String text, String error, String userText, Map<String, String> mentionedMap) {
        switch (code) {
            case "0":
                ArrayList<Mentioned> mentioneds = new ArrayList<>();
                if(userText.equals("2")){
                    Mentioned mentioned = new Mentioned();
                    mentioned.setUser_id(mentionedMap.get("user_id"));
                    mentioned.setNick_name(mentionedMap.get("nick_name"));
                    mentioned.setGender(mentionedMap.get("gender"));
                    mentioned.setAvatar(mentionedMap.get("avatar"));
                    mentioneds.add(mentioned);
                }
                String userId = RongIM.getInstance().getCurrentUserId();
                SendWorldMsg msg = SendWorldMsg.obtain(this.clanId, userId);
                com.simple.tok.chat.ChatRoomManager.sendMessage(this.clanId, msg);
                chatRoomUserManager.sendGiftMessage(context, text, this.clanId, this.clanName
                        , InfoDetail.gender, "", "",
                        "", "", "", "", "", "", userText ,"1",mentioneds);
                break;
            case "202":
                handler.sendEmptyMessage(202);
                break;
            default:
                ToastUtils.getInstance().showShortToastText(error);
                break;
        }
    }

    public void setVoiceOn(boolean voiceOn) {
        this.speakerOn = voiceOn;
    }

    /**
     * Only a failed 2029 step ends anything: the waiting listener stops, and when a front screen
     * listener is attached, the screen is closed and the helper torn down. Any failure closes the
     * UI's dialog.
     */
    @Override
    public void onMicChangeFailed(String clanId, int types) {
        if (types == 2029) {
            if (joinListener != null) {
                joinListener.onStop();
            }
            if (roomStateListener != null) {
                roomStateListener.onRoomClosed(0);
                //关闭语音房间
                exitAvRoom();
            }
        }
        if (uiCallback != null) {
            uiCallback.dismissDialog();
        }
    }


    /**
     * The front screen is always told when one is attached; the waiting background room is started
     * only when back is true.
     */
    public void notifyRoomExit(boolean back) {
        if (roomStateListener != null) {
            LogUtils.log("TEST JOIN", "通知前端运行的房间");
            roomStateListener.onRoomClosed(0);
        }
        if (back) {
            if (joinListener != null) {
                //播放后台的房间
                LogUtils.log("TEST JOIN", "通知后台运行的房间");
                joinListener.onStart();
            }
        }
    }

    public void notifyJoinError(int errorCode) {
        if (uiCallback != null) {
            uiCallback.onJoinZegoFail(errorCode);
        }
    }

    /**
     * Rebuilds the member list only when the request asked for a check.
     */
    @Override
    public void onUserInfoFinished(boolean whetherCheck, String target) {
        if (whetherCheck) {
            refreshRoomUsers(target);
        }
    }

    /**
     * Records the login and plays every stream already in the room before notifying the UI and the
     * server and loading the lucky-wheel data.
     */
    public void onJoinRoomSuccess(String zegoRoomId, ZegoStreamInfo[] zegoStreamInfos) {

        this.zegoRoomId = zegoRoomId;
        ZegoUserState userState = new ZegoUserState();
        String userId = RongIM.getInstance().getCurrentUserId();
        userState.userID = userId;
        userState.updateFlag = 1;
        // A full replace with no states leaves just the current user in the list and also
        // refreshes the member list.
        updateRoomUsers(true, new ZegoUserState[0]);
        // Gives the login 500 ms before RoomHandler checks that it matches clanId and re-reads the
        // seats.
        handler.sendEmptyMessageDelayed(2018, 500);

        for (ZegoStreamInfo info : zegoStreamInfos) {
            updateStream(info);
            startPlayingStream(info);
        }

        if (uiCallback != null) {
            uiCallback.onJoinZegoSuccess();
            uiCallback.showNotice(clanId, zegoRoomId, "");
        }
        roomRequestManager.onRoomJoin(clanId);

        //请求幸运转盘信息
        requestLuckyWheelInfo();

    }

    /**
     * Stores the price and prizes, then reloads the prize images. Each DialBitmap is appended when
     * its load reports ready, so list order follows callback order, not the index i.
     */
    private void requestLuckyWheelInfo(){
        roomRequestManager.subscribeMicStatus(new LuckyWheelCallback() {
            @Override
            public void onWheelPrizes(String gold, List<LuckyWheelInfo> luckyWheelInfos) {
                LogUtils.log("getLuckyWheelInfo","gold="+gold);
                setGold(gold);
                setLuckyWheelInfos(luckyWheelInfos);
                if(luckyWheelInfos!=null&&luckyWheelInfos.size()>0){
                    dialBitmaps.clear();
                    for (int i = 0; i < luckyWheelInfos.size(); i++) {
                        String url = ApiUrls.buildImageRawUrl(luckyWheelInfos.get(i).getImage());
                        new DialBitmapTarget(i, url, new DialBitmapTarget.DialBitmapListener() {
                            @Override
                            public void onBitmapReady(DialBitmap dialBitmap) {
                                dialBitmaps.add(dialBitmap);
                            }
                        });
                    }
                }

            }

            @Override
            public void onWheelSpin(int spin) {

            }

            @Override
            public void onWheelError(String code, String message) {

            }
        });
    }

    /**
     * Forwards the server message to the UI for a finished room switch.
     */
    public void notifyRoomChanged(String errorMsg) {
        if (uiCallback != null) {
            uiCallback.onSkipClanSuccess(errorMsg);
        }
    }

    /**
     * Sorted by the order ChatRoomUser defines before display; a missing or empty list shows an
     * empty one.
     */
    @Override
    public void onClanUser(ChatRoomUser users) {
        Log.i(TAG, "onRoomUsers 获取成员成功");

        List<ChatRoomUser> userList = new ArrayList<>();
        if (users.getUsers() != null && users.getUsers().size() > 0) {
            userList = users.getUsers();
            LogUtils.print(TAG, "onRoomUsers 获取房间成员" + users.getUsers().size());
        }
        if (userList.size() > 1) {
            Collections.sort(userList);
        }
        if (uiCallback != null) {
            uiCallback.showMemberList(userList);
        }
    }

    public void unbanSpeak(String ClanId, String userId) {
        roomRequestManager.removeMute(ClanId, userId);
    }

    /**
     * Works only once publishing is confirmed. The extra info is republished with enableCamera
     * true so other clients switch that seat to video through onStreamExtraInfoUpdated.
     */
    public void startLive(LiveChatView liveChatView, int mic_index) {
        Log.i(TAG, "==onOpenLive==user===" + published + "====index===" + mic_index);
        if (zegoLiveRoom != null && published) {
            zegoLiveRoom.setPreviewView(liveChatView);
            zegoLiveRoom.setPreviewViewMode(1);
            zegoLiveRoom.startPreview();
            cameraOn = true;
            String extra = buildExtraInfo(mic_index);
            zegoLiveRoom.updateStreamExtraInfo(extra);
            liveChatView.startPlay();
            zegoLiveRoom.enableCamera(true);
            zegoLiveRoom.setFrontCam(frontCamera);
        }
    }

    /**
     * Code "203" opens the balance dialog through the handler's 202 case; other failures toast the
     * server text.
     */
    @Override
    public void onMicNumberResult(String code, String errorMsg) {
        switch (code) {
            case "0":
                ToastUtils.getInstance().showShortToastResId(R.string.call_success_text);
                break;
            case "203":
                handler.sendEmptyMessage(202);
                break;
            default:
                ToastUtils.getInstance().showShortToastText(errorMsg);
                break;
        }
    }

    public void followClan(String targetId) {
        roomRequestManager.followClan(clanId, targetId, this);
    }

    /**
     * Kicking the current user in this room takes them out directly with a toast. Any other user,
     * or any user in another clan, goes to the server with this helper as callback; an empty id
     * sends nothing.
     */
    public void kickUser(String clanId, String user_id, String user_name, boolean toast) {
        String socketUserId = RongIM.getInstance().getCurrentUserId();
        if (clanId.equals(this.clanId)) {
            if (!TextUtils.isEmpty(user_id) && socketUserId.equals(user_id)) {
                ToastUtils.getInstance().showShortToastResId(R.string.you_cover_out_room);
                kickUserFromRoom(true, clanId, user_id);
            } else {
                if (!TextUtils.isEmpty(user_id)) {
                    roomRequestManager.leaveRoom(clanId, user_id, user_name, toast, this);
                }
            }
        } else {
            if (!TextUtils.isEmpty(user_id)) {
                roomRequestManager.leaveRoom(clanId, user_id, user_name, toast, this);
            }
        }
    }

    /**
     * Binds a view to a stream that startPlayingStream already started, then starts the view.
     */
    public void playStream(LiveChatView liveChatView, String streamId) {
        if (zegoLiveRoom != null) {
            Log.i(TAG, "startLookLive");
            zegoLiveRoom.updatePlayView(streamId, liveChatView);
            zegoLiveRoom.setViewMode(1, streamId);
            if (liveChatView != null) {
                Log.i(TAG, "startLookLive startPlay");
                liveChatView.startPlay();
            }
        }
    }

    /**
     * Stores the clan info, then restarts the seatless-stream scan. The scan is removed first so a
     * repeated call never queues two. It is posted only when the app enables the check and the
     * user is a super admin or has identity 116 or more.
     */
    @Override
    public void onClanMember(ClanMember clanMember, ClanInfo clanInfo, int currentIdentity, boolean superAdmin) {

        this.currentIdentity = currentIdentity;
        this.superAdmin = superAdmin;
        this.clanId = clanInfo.get_id();
        this.clanName = clanInfo.getName();
        this.clanAvatar = clanInfo.getAvatar();
        this.clanLevel = clanInfo.getClanLevel();
        this.canLock = clanInfo.isCanLock();
        this.locked = clanInfo.isLock();
        this.clanBackground = clanInfo.getBackground_image();

        if (chatRoomUserManager != null) {
            chatRoomUserManager.updateClanMembers(clanMember);
        }
        handler.removeCallbacks(monitorTask);
        if (app.getLawLessCheckEnabled()) {
            if (superAdmin || currentIdentity >= 116) {
                //启动定时检测房间内的禁播用户
                handler.postDelayed(monitorTask, MONITOR_INTERVAL_MS);
            }
        }
        if (uiCallback != null) {
            uiCallback.showClanInfo(clanInfo);
        } else {
            ToastUtils.getInstance().showShortToastText("callback is null");
        }
        LogUtils.log(TAG, "setChatRoomUpdateUiCallback====aaaaaa");
        sendWelcomeMessage(clanInfo);
    }

    /**
     * Forwards to the seat model with the current clan name; the success flag is sent as text.
     */
    public void sendMagic(UserDetail userDetail, Magic magic, boolean status, String nickname, String fromUserId, String fromUserName
            , String costMoney, String magicPercent, String ourPercent, String coinType) {

        chatRoomUserManager.sendMagicMessage(userDetail, fromUserId, magic.get_id(), magic.getCover(), nickname, clanName, coinType, costMoney, magicPercent, ourPercent, Boolean.toString(status));

    }



    /**
     * Handles kicked ids. Each seated one is taken off the seat in the clan given by extra, then
     * all of them are dropped from the room list.
     */
    @Override
    public void onStringList(String extra, List<String> userIds) {

        for (int i = 0; i < userIds.size(); i++) {
            String userId = userIds.get(i);
            LogUtils.log(TAG, "onZegoKickSuccess" + userId);

            if (chatRoomUserManager.isUserOnMic(userId)) {
                int mic_position = chatRoomUserManager.findMicIndex(userId);
                if (mic_position != -1) {
                    downMic(false, extra, "", mic_position);
                }

            }
        }
        removeRoomUsers(userIds);
    }

    /**
     * A user with no seat needs no action.
     */
    @Override
    public void onMicBanned(String clanId, String userId) {
        int mic_position = chatRoomUserManager.findMicIndex(userId);
        if (mic_position != -1) {
            downMic(false, clanId, "", mic_position);
        }
    }

    /**
     * This and the two live-request callbacks below take no action.
     */
    @Override
    public void onUserStats(UserDetail detail, int type, double time, String nickname, Object result) {
    }

    @Override
    public void onJoinLiveRequest(int requestId, String fromUserID, String fromUserName, String roomID) {

    }

    @Override
    public void onInviteJoinLiveRequest(int requestId, String fromUserID, String fromUserName, String roomID) {

    }

    /**
     * Calls pauseModule(12). With the camera live, it stops the camera at the user's seat and
     * refreshes that seat's controls.
     */
    public synchronized void pauseRoom() {
        if (zegoLiveRoom != null) {
            zegoLiveRoom.pauseModule(12);
            if (cameraOn) {
                int micIndex = chatRoomUserManager.findMicIndex(RongIM.getInstance().getCurrentUserId());
                if (micIndex != -1) {
                    stopLive(micIndex);
                }
                if (uiCallback != null) {
                    uiCallback.updateOperateLayout(micIndex);
                }
            }
        }
    }

    /**
     * Phone call events: the room is paused when a call starts either way and resumed when it
     * ends.
     */
    @Override
    public void onCallDisconnected() {
        Log.i(TAG, "通话已结束");
        resumeRoomModule();
    }

    @Override
    public void onCallOutgoing() {
        Log.i(TAG, "电话已拨出");
        pauseRoom();
    }

    @Override
    public void onReceivedCall() {
        Log.i(TAG, "收到电话");
        pauseRoom();
    }

    /**
     * A failed init is also reported to the UI as a join failure.
     */
    @Override
    public void onInitSDK(int errorCode) {
        Log.i(TAG, "onInitSDK==" + errorCode);
        if (errorCode == 0) {
            sdkInitialized = true;
        } else {
            sdkInitialized = false;
            notifyJoinError(errorCode);
        }
    }

    /**
     * Forwarded as 2017 so the exit or UI notice runs on the handler's thread.
     */
    @Override
    public void onDisconnect(int errorCode, String roomId) {
        LogUtils.log(TAG, "onDisconnect:房间与server断开连接errorCode=" + errorCode + ",room=" + roomId);
        handler.sendEmptyMessage(2017);
    }

    /**
     * The UI is told before the teardown, with the background listener started as well.
     */
    @Override
    public void onKickOut(int reason, String roomId) {
        LogUtils.log(TAG, "onKickOut:您已被踢出房间 reason=" + reason + ",room=" + roomId);
        notifyRoomExit(true);
        exitAvRoom();
    }

    /**
     * Reconnects and temporary breaks are only logged; the room state is kept as it is.
     */
    @Override
    public void onReconnect(int errorCode, String roomId) {
        LogUtils.log(TAG, "onReconnect:房间与server重新连接=" + roomId);
    }

    @Override
    public void onTempBroken(int errorCode, String roomId) {
        LogUtils.log(TAG, "onTempBroken:房间与server临时中断，网络恢复后SDK内部会尝试自动重连=" + roomId);
    }

    /**
     * Only messages for the current clan are handled. Each non-empty one goes to the handler
     * separately, so commands run in arrival order.
     */
    @Override
    public void onRecvRoomMessage(String roomID, ZegoRoomMessage[] zegoRoomMessages) {
        if (roomID.equals(clanId) && zegoRoomMessages.length > 0) {
            for (ZegoRoomMessage message : zegoRoomMessages) {
                if (message != null && !TextUtils.isEmpty(message.content)) {
                    LogUtils.log(TAG, "msg.content=" + message.content);
                    sendHandlerMessage(2019, message.content);
                }
            }
        }
    }

    /**
     * Replays the updated stream so the seat's camera flag and index reach the UI again.
     */
    @Override
    public void onStreamExtraInfoUpdated(ZegoStreamInfo[] zegoStreamInfos, String roomId) {
        if (roomId.equals(clanId)) {
            for (ZegoStreamInfo info : zegoStreamInfos) {
                Log.i(TAG, "onStreamExtraInfoUpdated：=stream" + info.streamID);
                updateStream(info);
                startPlayingStream(info);
            }
        }
    }

    /**
     * Streams are matched against clanId because the login uses the clan id as the room id.
     */
    @Override
    public void onStreamUpdated(int type, ZegoStreamInfo[] zegoStreamInfos, String roomId) {
        if (clanId.equals(roomId)) {
            for (ZegoStreamInfo info : zegoStreamInfos) {
                LogUtils.log(TAG, "onStreamUpdated：=stream" + info.streamID);
                LogUtils.log(TAG, "onStreamUpdated：=type" + type);
                LogUtils.log(TAG, "onStreamUpdated：=extraInfo" + info.extraInfo);
                // 2001: stream added, 2002: stream removed
                if (type == 2001) {
                    updateStream(info);
                    startPlayingStream(info);
                } else if (type == 2002) {
                    removeStream(info);
                    stopPlayingStream(info);
                }
            }
        }
    }

    /**
     * A full list of 9 or more users also asks the server to trigger a red packet for the clan.
     * Either way, returning out-of-room users are checked afterwards.
     */
    @Override
    public void onUserUpdate(ZegoUserState[] userList, int updateType) {
        Log.i(TAG, "onUserUpdate==" + updateType + "-------------" + userList.length);
        // 1: full list, 2: incremental update
        if (updateType == 1) {
            updateRoomUsers(true, userList);
            if (userList.length >= 9) {
                LogUtils.log(TAG, "userList size=" + userList.length);
                roomRequestManager.triggerRedPacket(clanId);
            }
        } else if (updateType == 2) {
            updateRoomUsers(false, userList);
        }
        updateOutRoomUsers(userList);
    }

    /**
     * Iterates a copy because stopPublishing removes own entries from streamList during the loop.
     * Own streams stop publishing at their seat, others stop playing, and the list is then
     * cleared.
     */
    public synchronized void stopAllStreams() {
        try {
            String socketUserId = RongIM.getInstance().getCurrentUserId();
            for (ZegoStreamInfo info : new ArrayList<>(streamList)) {
                if (info.userID.equals(socketUserId)) {
                    int mic_postion = -1;
                    try {
                        JSONObject json = new JSONObject(info.extraInfo);
                        mic_postion = json.optInt("micIndex", -1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    stopPublishing(mic_postion);
                } else {
                    stopPlayingStream(info);
                }
            }
            streamList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Audio publishing continues; only the camera and preview stop, and the extra info is
     * republished with enableCamera false.
     */
    public void stopLive(int mic_index) {
        if (zegoLiveRoom != null) {
            Log.i(TAG, "stopLive");
            zegoLiveRoom.enableCamera(false);
            zegoLiveRoom.setPreviewView(null);
            zegoLiveRoom.stopPreview();
            cameraOn = false;
            String extra = buildExtraInfo(mic_index);
            zegoLiveRoom.updateStreamExtraInfo(extra);
            if (uiCallback != null) {
                Log.i(TAG, "stopLive callback not null");
                uiCallback.releaseLiveView(mic_index);
            }
        }
    }

    @Override
    public void onRedpacketError(View view, String error, String errorMsg) {
        view.setEnabled(true);
        view.setClickable(true);
        ToastUtils.getInstance().showLongToastText(errorMsg);
        if (uiCallback != null) {
            uiCallback.hideProgress();
        }
    }


    /**
     * A non-zero state drops the own entries so the next startPublishing creates a new stream.
     * Zero confirms the publish and lets startLive run.
     */
    @Override
    public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> info) {
        if (stateCode != 0) {
            published = false;
            removeOwnStreams();
        } else {
            published = true;
        }
        if (uiCallback != null) {
            uiCallback.onPublishStateChanged(published);
        }
        Log.i("updateMicAvatarImg", "==isPublish===" + published);
    }

    public void releaseHandler() {
        com.simple.tok.chat.ChatRoomManager.removeHandler(handler);
    }

    public void getMuteStatus(String zegoId, String userId, StatusCallback callBack) {
        roomRequestManager.getMuteStatus(zegoId, userId, callBack);
    }

    @Override
    public void onUserError(String error) {
        if (uiCallback != null) {
            uiCallback.hideProgress();
        }
    }

    public String getSkinImage() {
        return clanBackground;
    }

    /**
     * The clan details come back to onClanMember.
     */
    public void loadClanInfo(String extra) {
        String userId = RongIM.getInstance().getCurrentUserId();
        if (TextUtils.isEmpty(userId)) {
            userId = RongIM.getInstance().getCurrentUserId();
        }
        roomRequestManager.getClanDetail(extra, userId, this);
    }

    /**
     * Fills the seat with event 2020, keeping a ban ("3") rather than "1".
     */
    public void upMic(String clanId, String changeClanId, String userId, int mic_position) {
        if (chatRoomUserManager.isMicBanned(mic_position)) {
            requestMicChange(false, clanId, changeClanId, userId, mic_position, "3", 2020);
        } else {
            requestMicChange(false, clanId, changeClanId, userId, mic_position, "1", 2020);
        }
    }

    /**
     * Each run posts itself again after SOUND_LEVEL_INTERVAL_MS; the loop ends only when
     * releaseManagers clears the handler.
     */
    private class SoundLevelTask implements Runnable {

        @Override
        public void run() {
            updateLocalSoundLevel();
            updateRemoteSoundLevels();
            handler.postDelayed(this, SOUND_LEVEL_INTERVAL_MS);
        }
    }

    public String getClanId() {
        return clanId;
    }

    public String getClanAvatar() {
        return clanAvatar;
    }

    public int getClanLevel() {
        return clanLevel;
    }

    public synchronized void resumeRoomModule() {
        if (zegoLiveRoom != null) {
            zegoLiveRoom.resumeModule(12);
        }
    }

    public String getClanName() {
        return clanName;
    }

    /**
     * Brings a background room to the front. It clears backRunning, rebuilds the members, rechecks
     * the join through 2018, replays the known streams and notifies the UI.
     */
    public void refreshRoom() {
        setBackRunning(false);
        refreshRoomUsers("resumeRoom");
        handler.sendEmptyMessage(2018);
        for (ZegoStreamInfo info : streamList) {
            startPlayingStream(info);
        }
        if (uiCallback != null) {
            uiCallback.onJoinZegoSuccess();
            uiCallback.showNotice(clanId, zegoRoomId, "");
        }
    }

    public int getIdentity() {
        return currentIdentity;
    }

    /**
     * Room management (seats, speech bans, kicks) needs the AV SDK to be initialised.
     */
    public boolean canManage() {
        return sdkInitialized;
    }

    /**
     * True while the own camera is live in a seat, which the seat's live button and camera switch
     * show.
     */
    public boolean isPublishing() {
        return cameraOn;
    }

    /**
     * Ids of the users in the room, from which a manager picks whom to invite to a seat.
     */
    public List<String> getManagerIds() {
        return getRoomUserIds();
    }

    public void setMicOpen(boolean open) {
        enableMic(open);
    }

    /**
     * Puts a user out of the room until expiryTime (a magic or a bought kick), as the server reports
     * in onUserOutRoom.
     */
    public void setUserExpire(String roomId, String userId, long expiryTime, boolean magic, boolean outRoom) {
        onUserOutRoom(roomId, userId, expiryTime, magic, outRoom);
    }

    public void exitRoom() {
        exitAvRoom();
    }

    /**
     * Takes the user off their seat, if they hold one.
     */
    public void leaveMic(boolean whetherDelay, String clanId, String userId) {
        int mic_position = chatRoomUserManager.findMicIndex(userId);
        if (mic_position != -1) {
            downMic(whetherDelay, clanId, "", mic_position);
        }
    }

    /**
     * Empties the nine seats before another room is entered.
     */
    public void resetMicState() {
        chatRoomUserManager.initState();
    }

    /**
     * The user left the room screen; the room keeps running in the background.
     */
    public void setExitByUser(boolean exitByUser) {
        setBackRunning(exitByUser);
    }

    /**
     * Switching to another room: its welcome message is to be shown again.
     */
    public void setResuming(boolean resuming) {
        setSendWelcome(resuming);
    }

    /**
     * The room screen in front, told (onRoomClosed(0)) when the room is closed.
     */
    public void setRoomViewCallback(SelectionListener roomStateListener) {
        setRoomListener(roomStateListener);
    }

    /**
     * Releases the seat with 2031 for a room switch, keeping a ban rather than clearing to "0".
     */
    public void resumeMic(String clanId, String changeClanId, int mic_position) {
        if (chatRoomUserManager.isMicBanned(mic_position)) {
            requestMicChange(false, clanId, changeClanId, "", mic_position, "3", 2031);
        } else {
            requestMicChange(false, clanId, changeClanId, "", mic_position, "0", 2031);
        }
    }

    /**
     * The SDK callbacks from here down are required by the interfaces and take no action, apart
     * from logging.
     */
    @Override
    public void onCaptureVideoSizeChangedTo(int width, int height) {

    }

    @Override
    public void onCaptureVideoFirstFrame() {

    }

    @Override
    public void onCaptureAudioFirstFrame() {

    }

    /**
     * No auxiliary audio is supplied.
     */
    @Override
    public AuxData onAuxCallback(int i) {
        return null;
    }

    @Override
    public void onPlayQualityUpdate(String s, ZegoPlayStreamQuality zegoPlayStreamQuality) {

    }

    @Override
    public void onMixStreamConfigUpdate(int i, String s, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onPlayStateUpdate(int stateCode, String streamId) {

        Log.i(TAG, "onPlayStateUpdate:" + stateCode);
    }

    /**
     * Every MONITOR_INTERVAL_MS, users in the current clan who have a stream but no seat are sent
     * to setMicsEnabled with the app's kick switch.
     */
    private class MonitorStreamTask implements Runnable {

        @Override
        public void run() {
            //扫描房间内的语聊流
            LogUtils.log(TAG, "MonitorLawLessStream");
            // The clan id is read once and compared again after the scan, so nothing is sent if
            // the room changed meanwhile.
            String currentClanId = clanId;
            List<String> microlessUserIds = getOfflineStreamUserIds(currentClanId);
            if (microlessUserIds != null && microlessUserIds.size() > 0 && currentClanId.equals(clanId)) {
                LogUtils.log(TAG, "MonitorLawLessStream if");
                roomRequestManager.setMicsEnabled(app.getZegoKickEnabled(), clanId, microlessUserIds, instance);
            }
            handler.postDelayed(this, MONITOR_INTERVAL_MS);
        }
    }

    /**
     * Holds only the prize images loaded so far.
     */
    public List<DialBitmap> getWheelPrizes() {
        return dialBitmaps;
    }

    /**
     * Sets the room lock through joinRoomWithPassword with the same error handling as unlockRoom;
     * a success for this clan turns locked on.
     */
    public void lockRoom(final String clanId, String password) {
        roomRequestManager.joinRoomWithPassword(clanId, password, new RoomPasswordCallback() {
            @Override
            public void onRoomLockFailed(String roomId, String errorCode, String errorMsg) {
                if (errorCode.equals("2111") && roomId.equals(AvRoomHelper.this.clanId)) {
                    AvRoomHelper.this.setLockBought(false);
                    AvRoomHelper.this.setLocked(false);
                    ToastUtils.getInstance().showShortToastResId(R.string.room_lock_already_expire);
                } else {
                    ToastUtils.getInstance().showShortToastText(errorMsg);
                }
            }

            @Override
            public void onRoomLockChanged(String roomId, boolean result) {
                if (roomId.equals(AvRoomHelper.this.clanId)) {
                    AvRoomHelper.this.setLocked(true);
                    ToastUtils.getInstance().showShortToastResId(R.string.room_lock_success);
                }
            }
        });
    }

    @Override
    public void onRecvCustomCommand(String s, String s1, String s2, String s3) {

    }

    @Override
    public void onRecvEndJoinLiveCommand(String s, String s1, String s2) {

    }

    @Override
    public void onVideoSizeChangedTo(String s, int i, int i1) {

    }

    @Override
    public void onPublishQualityUpdate(String s, ZegoPublishStreamQuality zegoPublishStreamQuality) {

    }

    @Override
    public void onRecvConversationMessage(String s, String s1, ZegoConversationMessage zegoConversationMessage) {

    }

    @Override
    public void onUpdateOnlineCount(String s, int i) {

    }

    @Override
    public void onRecvBigRoomMessage(String s, ZegoBigRoomMessage[] zegoBigRoomMessages) {

    }


}
