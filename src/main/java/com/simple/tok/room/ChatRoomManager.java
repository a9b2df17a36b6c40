/*
 * Gives room screens one shared entry point for chat-room actions. Some methods only forward to
 * model objects built in the constructor: red packets, clan, room lock, activity and room records.
 * The rest build a request object with a ResponseCallback, read the JSON reply and report to the
 * caller's callback. They often show a toast, and some post an information message into the room
 * through com.simple.tok.chat.ChatRoomManager.sendMessage2. getMicStatus and getUserInfo each keep
 * a lock flag that drops overlapping calls. Each also keeps a need-again flag, which the setNeed*
 * setters can raise while a request runs and which is handed back when the request ends.
 */
package com.simple.tok.room;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.simple.tok.R;
import com.simple.tok.bean.ChatRoomUser;
import com.simple.tok.bean.ClanInfo;
import com.simple.tok.bean.ClanMember;
import com.simple.tok.bean.Magic;
import com.simple.tok.callback.ValueCallback2;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.domain.MicStausList;
import com.simple.tok.model.impl.ChatRoomModel;
import com.simple.tok.model.impl.ChatroomRedPacketModelImpl;
import com.simple.tok.model.impl.ClanModelImpl;
import com.simple.tok.model.impl.RoomActivityModel;
import com.simple.tok.model.impl.RoomLockModel;
import com.simple.tok.request.moderation.ZegoKickoutRequest;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.message.ChatRoomInformationMessage;
import com.simple.tok.ui.message.RongMagicMessage;
import com.simple.tok.utils.DeviceUtils;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.ViewUtils;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatRoomManager {

    //单例
    private static ChatRoomManager mInstance;
    /**
     * True from the start of a getUserInfo request until its reply or error arrives; calls made
     * meanwhile return at once.
     */
    private boolean userInfoRequestFlatLock = false;
    /**
     * Same as the user-info lock, for getMicStatus.
     */
    private boolean micStatusRequestFlagLock = false;
    /**
     * Cleared when a getUserInfo request starts and set through setNeedUserBatchRequest. Its value
     * when the reply arrives goes to onUserInfoFinished.
     */
    private boolean userbatchRequest = false;
    /**
     * Cleared when a getMicStatus request starts and set through setNeedGetMicStatusRequest. Its
     * value when the reply arrives goes to onMicStatusFinished.
     */
    private boolean micStatusRequest = false;
    /**
     * The model objects below are created once per manager, in the constructor, and never
     * replaced.
     */
    private com.simple.tok.callback2.ChatroomCallback redPacket;
    private com.simple.tok.model.ClanCallback clan;
    private com.simple.tok.callback2.RecordCallback mClanLocker;
    private com.simple.tok.callback2.RoomRecordCallback mClanRecorder;
    private com.simple.tok.callback2.ProfileCallback2 mClanProfileCallback;

    private ChatRoomManager() {
        redPacket = new ChatroomRedPacketModelImpl();
        clan = new ClanModelImpl();
        mClanLocker = new RoomLockModel();
        mClanProfileCallback = new RoomActivityModel();
        mClanRecorder = new ChatRoomModel();
    }

    /**
     * Creates the manager on first use. After release(), the next call builds a fresh one with new
     * models and cleared flags.
     */
    public static ChatRoomManager getInstance() {
        if (mInstance == null) {
            mInstance = new ChatRoomManager();
        }
        return mInstance;
    }

    /**
     * Forwards to the lock model's unlockRoom with the caller's callback.
     */
    public void queryChatRoom(String groupId,
                              com.simple.tok.callback.room.RoomPasswordCallback roomPasswordCallback) {
        mClanLocker.unlockRoom(groupId, roomPasswordCallback);
    }

    /**
     * Forwards to the activity model's sendLuckyNumber.
     */
    public void loadMicList(com.simple.tok.callback.misc.ClanCallback callback) {
        mClanProfileCallback.sendLuckyNumber(callback);
    }

    /**
     * Only drops the static reference. Code still holding the old manager keeps using it, and a
     * request already running clears the old manager's lock, not the new one's.
     */
    public void release() {
        mInstance = null;
    }

    /**
     * Takes effect only if set after a getMicStatus request starts, because starting a request
     * clears it.
     */
    public void setNeedGetMicStatusRequest(boolean needRequest) {
        this.micStatusRequest = needRequest;
    }

    /**
     * Same rule as setNeedGetMicStatusRequest, for getUserInfo.
     */
    public void setNeedUserBatchRequest(boolean needRequest) {
        this.userbatchRequest = needRequest;
    }

    /**
     * Forwards to the red-packet model's triggetChatroomRedPacket.
     */
    public void triggerRedPacket(String chatroomId) {
        redPacket.triggetChatroomRedPacket(chatroomId);
    }

    /**
     * onStatus runs on success and onStatusFailed on error, so exactly one of them is called per
     * request. If the body is not JSON, status is reported as "".
     */
    public void getMuteStatus(String chatroomId, String userId, final com.simple.tok.callback.StatusCallback statusCallback) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("userId", userId);
        requestParams.put("chatroomId", chatroomId);
        new com.simple.tok.request.moderation.ModerationMuteRequest(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(String requestId, String response) {
                LogUtils.log("tag", "获取禁言状态--->" + response);
                // Stays "" when the body is not JSON; org.json optString also gives "" when data
                // has no status key.
                String status = "";
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject data = jsonObject.optJSONObject("data");
                    status = data.optString("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (statusCallback != null) {
                    statusCallback.onStatus(status);
                }
            }

            @Override
            public void onError(String requestId, String msg, String ext) {
                ToastUtils.getInstance().showShortToastText(msg);
                if (statusCallback != null) {
                    statusCallback.onStatusFailed();
                }
            }
        });
    }

    /**
     * Sends userId, chatroomId and an empty minute value. On success, the reply's data.minute and
     * data.nickname fill the room's banned notice; on error, only a toast is shown. Nothing is
     * reported back to the caller.
     */
    public void muteUser(String chatroomId, String userId) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("userId", userId);
        requestParams.put("chatroomId", chatroomId);
        requestParams.put("minute", "");


        new com.simple.tok.request.moderation.ModerationUnmuteRequest(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(String requestId, String response) {
                LogUtils.log("tag", "----请求服务器禁言接口回调的数据-->" + response);
                String time = "";
                String nick = "";
                try {
                    JSONObject object = new JSONObject(response);
                    JSONObject data = object.optJSONObject("data");
                    time = data.optString("minute");
                    nick = data.optString("nickname");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // chatroom_banned_text takes, in order, the current user's nick, the target's nick
                // and the minutes. If the body is not JSON, both reply values stay "" and the
                // notice is still posted.
                ChatRoomInformationMessage informationMessage = ChatRoomInformationMessage
                        .obtain(String.format(ViewUtils.getString2(R.string.chatroom_banned_text),
                                InfoDetail.nick_name, nick, time));
                com.simple.tok.chat.ChatRoomManager.sendMessage2(chatroomId, informationMessage, false);

            }

            @Override
            public void onError(String requestId, String msg, String ext) {
                ToastUtils.getInstance().showShortToastText(msg);
            }
        });
    }

    /**
     * Success and error both report through onMicNumberResult, so the callback cannot tell them apart
     * by method. On success it gets the server "msg" field, or "" when the body is not JSON.
     */
    public void updateMicNumber(String userId, String clan_id, String number, final com.simple.tok.callback.misc.ClanCallback callback) {

        // Sends user_id, clan_id and num. On error, the text passed on is the error's msg as
        // given.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("user_id", userId);
        requestParams.put("clan_id", clan_id);
        requestParams.put("num", number);

        new com.simple.tok.request.clan.ClanListRequest(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(String requestId, String response) {
                String msg = "";
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    msg = jsonObject.optString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback != null)
                    callback.onMicNumberResult(requestId, msg);
            }

            @Override
            public void onError(String requestId, String msg, String ext) {

                if (callback != null)
                    callback.onMicNumberResult(requestId, msg);
            }
        });
    }

    public void changeMicState(boolean isCheck, final String chatroomId, final String userName, final String userId, final int index,
                               String change, final int code, final com.simple.tok.callback.misc.ClanCallback callback) {
        // An index of -1 is refused with a toast before any request, and the callback is not
        // called.
        if (index == -1) {
            ToastUtils.getInstance().showShortToastText("操作失败,请重新操作");
            return;
        }

        String isInvited;
        // Only code 2021 sends isInvited "1"; any other code sends "0". code is also handed back
        // unchanged to onMicChanged or onMicChangeFailed.
        if (code == 2021) {
            isInvited = "1";
        } else {
            isInvited = "0";
        }

        // A null or empty userId, or "n" in either case, is sent as an empty user_id. For example,
        // "N" gives "" while "u1" stays "u1". The callbacks still receive userId as passed.
        String temp = "";
        if (!TextUtils.isEmpty(userId)) {
            if (!userId.equalsIgnoreCase("n")) {
                temp = userId;
            }
        }
        final String userToID = temp;

        Map<String, String> requestParams = new HashMap<>();
        // is_check is sent as the text "true" or "false".
        requestParams.put("is_check", String.valueOf(isCheck));
        requestParams.put("chatroom_id", chatroomId);
        requestParams.put("index", "" + index);
        requestParams.put("user_id", userToID);
        requestParams.put("change", change);
        requestParams.put("isInvited", isInvited);

        new com.simple.tok.request.moderation.ModerationBanRequest(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(String requestId, String response) {
                LogUtils.log("改变麦的状态tag", response);
                String wordsCode;
                int codeInt;
                try {
                    JSONObject object = new JSONObject(response);
                    // optInt returns 0 when the reply has no code, so a JSON body without one
                    // counts as success: {} leads to onMicChanged, while {"code":3} leads to
                    // onMicChangeFailed.
                    wordsCode = object.optInt("code") + "";
                    codeInt = Integer.parseInt(wordsCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                    codeInt = -1;
                }
                // Server code 0 goes to onMicChanged with the full mic details. Any other code, or
                // a body that is not JSON (-1), goes to onMicChangeFailed.
                if (codeInt == 0) {
                    if (callback != null) {
                        callback.onMicChanged(chatroomId, userName, userId, index, code);
                    }
                } else {
                    if (callback != null) {
                        callback.onMicChangeFailed(chatroomId, code);
                    }
                }

            }

            @Override
            public void onError(String requestId, String msg, String ext) {
                // Request id "2119" gets a fixed resource toast instead of the server msg. Either
                // way, onMicChangeFailed follows. requestId must not be null.
                if (requestId.equals("2119")) {
                    ToastUtils.getInstance().showShortToastResId(R.string.live_not_mic);
                } else {
                    ToastUtils.getInstance().showShortToastText(msg);
                }

                if (callback != null) {
                    callback.onMicChangeFailed(chatroomId, code);
                }
            }
        });
    }

    /**
     * The reply body is not read. Success reports an empty message and error reports the error
     * text, both through onSceneChecked, with clanId, privateRoleName and priviledgeMap passed
     * back unchanged. sense_info is sent as scene_id.
     */
    public synchronized void checkScene(String userid, final String clanId, final com.simple.tok.callback.misc.ClanCallback callback, final String privateRoleName, final Map<String, String> priviledgeMap, String sense_info) {

        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("userid", userid);
        requestParams.put("scene_id", sense_info);
        new com.simple.tok.request.moderation.ModerationReportRequest(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(String requestId, String response) {
                if (callback != null) {
                    callback.onSceneChecked(requestId, clanId, "", privateRoleName, priviledgeMap);
                }
            }

            @Override
            public void onError(String requestId, String msg, String ext) {
                if (callback != null) {
                    callback.onSceneChecked(requestId, clanId, msg, privateRoleName, priviledgeMap);
                }
            }
        });
    }

    /**
     * Forwards to the red-packet model's drawRedPacket.
     */
    public void openRedPacket(String red_packet_id, com.simple.tok.callback.misc.RedpacketCallback redpacketCallback) {
        redPacket.drawRedPacket(red_packet_id, redpacketCallback);
    }

    /**
     * Acts only on a Message whose obj is a RongMagicMessage with result "success"; other types or
     * results are ignored. "banned_mic" reports onMicBanned for the current chat user. "kicked"
     * shows a 5000 ms toast naming the message's user and the effect value with "s" appended, so
     * 30 becomes "30s". It then reports onUserOutRoom(..., 0, true, false) for the current user.
     * With a null callback neither branch does anything, not even the toast.
     */
    public void handleMagicMessage(final String clanId, Message message, final com.simple.tok.callback.misc.ClanCallback clanCallback) {
        Object obj = message.obj;
        if (obj instanceof RongMagicMessage) {
            RongMagicMessage magicMessage = (RongMagicMessage) obj;
            String magic_result = magicMessage.getMagic_result();
            String magic_type = magicMessage.getMagic_type();
            if (!magic_result.equals("success")) {
                return;
            }
            if (magic_type.equals("banned_mic")) {
                if (clanCallback != null) {
                    clanCallback.onMicBanned(clanId, RongIM.getInstance().getCurrentUserId());
                }
            } else if (magic_type.equals("kicked")) {
                if (clanCallback != null) {
                    String mgic_kick_text4 = ViewUtils.getString2(R.string.you_alread_out_room);
                    String value = magicMessage.getMagic_effect_value() + "s";
                    String magictips = String.format(mgic_kick_text4, magicMessage.getUserInfo().getName(), value);
                    ToastUtils.getInstance().showToastTextDuration(magictips, 5000);
                    clanCallback.onUserOutRoom(clanId, RongIM.getInstance().getCurrentUserId(), 0, true, false);
                }
            }
        }
    }

    public void onMagicSend(String id, String clanId, String targetUserId, String userName, String targetUserName, String sign, String magicId, Magic magic, boolean isRoom, boolean isMic, com.simple.tok.callback.misc.ClanCallback clanCallback) {
    }

    /**
     * An empty identity or clanId fails at once through onFollowClanResult(false, ...) without a
     * request.
     */
    public void followClan(String identity, String clanId, final com.simple.tok.callback.misc.ClanCallback callback) {
        if (TextUtils.isEmpty(identity) || TextUtils.isEmpty(clanId)) {
            if (callback != null) {
                callback.onFollowClanResult(false, identity, "followClan Fail");
            }
            return;
        }

        // identity is handed back to onFollowClanResult in every case. The success text comes from
        // the follow_clan_success resource; the failure text is the model's description.
        clan.followClan(identity, clanId, new ValueCallback2() {
            @Override
            public void onFailed(String reason, String description) {
                if (callback != null) {
                    callback.onFollowClanResult(false, identity, description);
                }
            }

            @Override
            public void onDone() {
                if (callback != null) {
                    callback.onFollowClanResult(true, identity, ViewUtils.getString2(R.string.follow_clan_success));
                }
            }
        });
    }

    /**
     * The clan model takes userId before clanId, the reverse of this method's order. Failure gives
     * only a log line and a toast, and the callback is not called. A null clanMember also ends
     * with no callback.
     */
    public void getClanDetail(final String clanId, String userId, final com.simple.tok.callback.misc.ClanCallback callback) {

        clan.getClanDetail(userId, clanId, new com.simple.tok.clan.ClanMemberCallback() {
            @Override
            public void onMemberInfo(String identity, ClanInfo clanInfo, ClanMember clanMember) {
                LogUtils.log("getClanDetailById", "--success--");
                if (clanMember != null) {

                    // identity maps case-insensitively: "member" to 11, "deputychief" to 116,
                    // "chief" to 117, and "tourist" or any other value to 10. For example, "Chief"
                    // gives 117.
                    int auth = 10;//游客
                    if (!identity.equalsIgnoreCase("tourist")) {
                        if (identity.equalsIgnoreCase("member")) {
                            auth = 11;
                        } else if (identity.equalsIgnoreCase("deputychief")) {
                            auth = 116;
                        } else if (identity.equalsIgnoreCase("chief")) {
                            auth = 117;
                        }
                    }

                    // the current user is super admin only if listed with a valid sign
                    boolean isSuperAdmin = false;
                    // Checks every entry without stopping at a match. A matching user id without a
                    // valid sign does not count.
                    for (int i = 0; i < clanMember.getSuper_admin().size(); i++) {
                        if ((DeviceUtils.verifyUserSign(clanMember.getSuper_admin().get(i).getUser_id(), clanMember.getSuper_admin().get(i).getSign()))) {
                            if (clanMember.getSuper_admin().get(i).getUser_id().equals(RongIM.getInstance().getCurrentUserId())) {
                                Log.i("tag", "获得身份---》超级管理员");
                                isSuperAdmin = true;
                            }
                        }

                    }

                    if (callback != null) {
                        callback.onClanMember(clanMember, clanInfo, auth, isSuperAdmin);
                    }

                }
            }

            @Override
            public void onMemberInfoFailed(String code, String msg) {
                LogUtils.log("getClanDetailById", "--fail--" + msg + "====code===" + code);
                ToastUtils.getInstance().showShortToastText(msg);
            }

        });

    }

    /**
     * Forwards to the activity model's loadLuckyWheelInfo.
     */
    public void subscribeMicStatus(com.simple.tok.callback.misc.LuckyWheelCallback flagCallback) {
        mClanProfileCallback.loadLuckyWheelInfo(flagCallback);
    }

    /**
     * Calls made while a request is running are dropped without a callback. Success calls
     * onClanMic before onMicStatusFinished; error calls only onMicStatusFinished.
     */
    public void getMicStatus(final boolean isTalking, final String chatId, final String userId, final com.simple.tok.callback.misc.ClanCallback chatroomCallback) {
        if (micStatusRequestFlagLock) {
            return;
        } else {
            micStatusRequestFlagLock = true;
            // Trace: call A sets the lock and clears micStatusRequest. A caller then calls
            // setNeedGetMicStatusRequest(true) and calls again as B, which is dropped. When A's
            // reply arrives, the lock clears and onMicStatusFinished receives true, so the caller
            // learns another fetch was asked for.
            micStatusRequest = false;
        }

        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("chatroom_id", chatId);
        new com.simple.tok.request.moderation.ModerationNoticeRequest(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(String requestId, String response) {
                LogUtils.log("getMicStatus", response);
                // The lock clears before any callback, so a getMicStatus call made from onClanMic
                // or onMicStatusFinished is accepted.
                micStatusRequestFlagLock = false;
                MicStausList micStausList = GsonUtils.fromJsonNode(response, MicStausList.class, "data");
                if (chatroomCallback != null) {
                    chatroomCallback.onClanMic(isTalking, userId, micStausList);

                    chatroomCallback.onMicStatusFinished(isTalking, chatId, micStatusRequest, userId);
                }
            }

            @Override
            public void onError(String requestId, String msg, String ext) {
                micStatusRequestFlagLock = false;
                if (chatroomCallback != null) {
                    chatroomCallback.onMicStatusFinished(isTalking, chatId, micStatusRequest, userId);
                }
            }
        });
    }

    /**
     * Forwards the view to the red-packet model's displayRedPacket.
     */
    public void showRedPacket(View view, String packet_id, com.simple.tok.callback.misc.RedpacketCallback callback) {
        redPacket.displayRedPacket(view, packet_id, callback);
    }

    public void getUserInfo(String userId, final String chatId, final com.simple.tok.callback.misc.ClanCallback clanCallback) {
        if (userInfoRequestFlatLock) {
            return;
        } else {
            userInfoRequestFlatLock = true;
            // Same drop-and-remember scheme as getMicStatus, with userbatchRequest as the flag
            // handed to onUserInfoFinished. Here too the lock clears before any callback.
            userbatchRequest = false;
        }

        Map<String, String> requestParams = new HashMap<>();
        // userId goes out as user_ids and chatId as target.
        requestParams.put("user_ids", userId);
        requestParams.put("target", chatId);
        new com.simple.tok.network.report.UserBatchRequest(requestParams, new ResponseCallback() {
            @Override
            public void onError(String requestId, String msg, String ext) {
                userInfoRequestFlatLock = false;
                if (clanCallback != null) {
                    clanCallback.onUserInfoFinished(userbatchRequest, chatId);
                }
            }

            @Override
            public void onSuccess(String requestId, String response) {
                LogUtils.log("userInfoRequest", "userInfoRequest=" + response);
                userInfoRequestFlatLock = false;

                ChatRoomUser chatRoomUser = GsonUtils.fromJsonNode(response, ChatRoomUser.class, "data");
                // If "data" does not parse into a ChatRoomUser, neither onClanUser nor
                // onUserInfoFinished is called, even though the lock is released.
                if (chatRoomUser != null) {
                    if (clanCallback != null) {
                        clanCallback.onClanUser(chatRoomUser);

                        clanCallback.onUserInfoFinished(userbatchRequest, chatId);
                    }
                }
            }
        });
    }

    /**
     * All work happens in the ZegoKickoutRequest constructor, and the object is not kept.
     * setMicsEnabled does the same for a list of user ids.
     */
    public void setMicEnabled(boolean enabled, String chatroomId, String userId, com.simple.tok.callback.misc.StringListCallback stringCallback) {
        new ZegoKickoutRequest(enabled, chatroomId, userId, stringCallback);
    }

    public void setMicsEnabled(boolean enabled, String chatroomId, List<String> userId, com.simple.tok.callback.misc.StringListCallback stringCallback) {
        new ZegoKickoutRequest(enabled, chatroomId, userId, stringCallback);
    }

    /**
     * Counterpart of muteUser. On success, it posts the remove-banned notice with the current
     * user's nick and the reply's data.nickname, or "" if the body is not JSON. On error, only a
     * toast is shown.
     */
    public void removeMute(String chatroomId, String userId) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("userId", userId);
        requestParams.put("chatroomId", chatroomId);

        new com.simple.tok.request.moderation.ModerationWarnRequest(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(String requestId, String response) {
                LogUtils.log("tag", "----请求服务器解除禁言接口回调的数据-->" + response);
                String nick = "";
                try {
                    JSONObject object = new JSONObject(response);
                    JSONObject data = object.optJSONObject("data");
                    nick = data.optString("nickname");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ChatRoomInformationMessage informationMessage = ChatRoomInformationMessage
                        .obtain(String.format(ViewUtils.getString2(R.string.chatroom_remove_banned_text),
                                InfoDetail.nick_name, nick));
                com.simple.tok.chat.ChatRoomManager.sendMessage2(chatroomId, informationMessage, false);
            }

            @Override
            public void onError(String requestId, String msg, String ext) {
                ToastUtils.getInstance().showShortToastText(msg);
            }
        });
    }

    /**
     * The time value is the current millisecond clock as a double string, so it is in exponent
     * form: 1500000000000 ms is sent as "1.5E12". Success reports onUserOutRoom(chatroomId,
     * userId, 0, false, true), the opposite flags to the kick path in handleMagicMessage. When
     * isNeedSendIm is true, it then posts the out-room notice, formatted with userName and then
     * the current user's nick. Error shows only a toast.
     */
    public void leaveRoom(final String chatroomId, final String userId, final String userName, final boolean isNeedSendIm, final com.simple.tok.callback.misc.ClanCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("chatroom_id", chatroomId);
        params.put("user_id", userId);
        params.put("time", ((double) System.currentTimeMillis()) + "");

        new com.simple.tok.request.moderation.ModerationAppealRequest(params, new ResponseCallback() {
            @Override
            public void onSuccess(String requestId, String response) {
                Log.i("tag", "---chatRoomout---->" + response);
                if (callback != null) {
                    callback.onUserOutRoom(chatroomId, userId, 0, false, true);
                }
                if (isNeedSendIm == true) {
                    String out_room_text = ViewUtils.getString2(R.string.chatroom_out_room_text);
                    String text = String.format(out_room_text, userName, InfoDetail.nick_name);
                    ChatRoomInformationMessage chatRoomInformationMessage = ChatRoomInformationMessage.obtain(text);
                    com.simple.tok.chat.ChatRoomManager.sendMessage2(chatroomId, chatRoomInformationMessage, false);
                }
            }

            @Override
            public void onError(String requestId, String msg, String ext) {
                ToastUtils.getInstance().showShortToastText(msg);

            }
        });
    }

    /**
     * Skips null or empty ids; otherwise it hands the id to the record model's recordExitRoom.
     * onRoomJoin does the same with recordJoinRoom.
     */
    public void onRoomExit(String chatroomId) {
        if (!TextUtils.isEmpty(chatroomId)) {
            mClanRecorder.recordExitRoom(chatroomId);
        }
    }

    public void onRoomJoin(String chatroomId) {
        if (!TextUtils.isEmpty(chatroomId)) {
            mClanRecorder.recordJoinRoom(chatroomId);
        }
    }

    /**
     * Forwards to the lock model's lockRoom with the password and the caller's callback.
     */
    public void joinRoomWithPassword(String roomId, String password,
                                     com.simple.tok.callback.room.RoomPasswordCallback roomPasswordCallback) {
        mClanLocker.lockRoom(roomId, password, roomPasswordCallback);
    }
}
