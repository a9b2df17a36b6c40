/*
 * Enters a chat room in stages: a room check by the lock model, leaving any current audio room,
 * the chat-room join, and then either opening the room screen or, for a skip, moving the audio
 * helper to the new room in place. enterRoom and enterRoomWithPassword store the caller's context
 * and listener in this singleton and give this object to the lock model as its RoomSwitchCallback.
 * The onSwitch* methods then report to the listener or continue into resumeEnter. resumeEnter
 * checks that the chat login matches InfoDetail._id and then either leaves the old room first or
 * joins at once. joinRoom performs the join itself.
 */
package com.simple.tok.room;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.simple.tok.R;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.listener.LifecycleListener;
import com.simple.tok.model.impl.RoomLockModel;
import com.simple.tok.controller.SessionManager;
import com.simple.tok.ui.activity.ChatRoomNewActivity;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class ChatRoomEntrance implements com.simple.tok.callback.room.RoomSwitchCallback {

    /**
     * Created on the first getInstance call and never cleared here, so every caller shares the
     * context and listener fields below.
     */
    private static ChatRoomEntrance mInstance;
    private final String logTag = "ClanEntrance";
    /**
     * Listener of the latest enterRoom or enterRoomWithPassword call. A later call replaces it, so
     * results of an earlier request still under way reach the newer listener. It may be null, and
     * every use checks for that.
     */
    private EnterRoomListener enterRoomListener;
    /**
     * Context of the latest entry call. onSwitchResult and onSwitchState pass this field, not a
     * per-request value, into resumeEnter.
     */
    private Context context;
    /**
     * Lock model that runs checkRoom and checkRoomPassword, with this object as the callback.
     */
    private com.simple.tok.callback2.RecordCallback clanJoiner;

    private ChatRoomEntrance() {
        clanJoiner = new RoomLockModel();
    }

    /**
     * Leaves the helper's current room through exitRoom, naming the target room, and joins the
     * target only from the listener's onStart. onStop tears the audio room down, shows a network
     * toast and reports onFailed.
     */
    private void joinAsOwner(Context context, Boolean isSkip, String countryGroupId) {
        LifecycleListener lifecycleListener = new LifecycleListener() {

            @Override
            public void onStart() {
                joinRoom(isSkip, context, countryGroupId);

            }

            @Override
            public void onStop() {
                AvRoomHelper.getInstance(context)
                        .notifyJoinError(10099);
                AvRoomHelper.getInstance(context).exitAvRoom();
                ToastUtils.getInstance().showShortToastResId(R.string.net_word_bad_please_try);

                if (enterRoomListener != null) {

                    enterRoomListener.onFailed();
                }
            }
        };

        AvRoomHelper.getInstance(context).exitRoom(isSkip,
                AvRoomHelper.getInstance(context).getClanId(), countryGroupId, InfoDetail._id,
                lifecycleListener);
    }

    /**
     * Works like joinAsOwner, but goes through quitRoom with true and no target room. When
     * countryGroupId equals the helper's clan id, nothing is done and the listener gets no call.
     * countryGroupId must not be null.
     */
    private void joinIfOtherRoom(Context context, boolean isSkip, String countryGroupId) {
        if (!countryGroupId.equals(AvRoomHelper.getInstance(context).getClanId())) {
            LifecycleListener lifecycleListener = new LifecycleListener() {

                @Override
                public void onStart() {
                    joinRoom(isSkip, context, countryGroupId);
                }

                @Override
                public void onStop() {
                    AvRoomHelper.getInstance(context)
                            .notifyJoinError(10099);
                    AvRoomHelper.getInstance(context).exitAvRoom();
                    ToastUtils.getInstance().showShortToastResId(R.string.net_word_bad_please_try);

                    if (enterRoomListener != null) {
                        enterRoomListener.onFailed();
                    }
                }
            };
            AvRoomHelper.getInstance(context).quitRoom(true,
                    AvRoomHelper.getInstance(context).getClanId(), InfoDetail._id, lifecycleListener);
        }
    }

    public static ChatRoomEntrance getInstance() {
        if (mInstance == null) {
            mInstance = new ChatRoomEntrance();
        }
        return mInstance;
    }

    /**
     * Joins through com.simple.tok.chat.ChatRoomManager, which is a different class from
     * com.simple.tok.room.ChatRoomManager despite the shared name. With a listener set, the join
     * ends in onSuccess2 or onFailed.
     */
    private void joinRoom(final boolean isSkip, final Context context, final String countryGroupId) {

        Log.i("Chatroom", "joinRoom id=" + countryGroupId);
        com.simple.tok.chat.ChatRoomManager.joinChatRoom2(countryGroupId, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {

                Log.i("Chatroom", "LiveKit joinRoom id=" + countryGroupId);
                // A normal entry stamps lastJoinTime and opens ChatRoomNewActivity with the room
                // id in the "roomId" extra. A skip opens no screen. It points the audio helper at
                // the new room with identity 10 and no super-manager rights, then notifies the
                // helper of the change.
                if (!isSkip) {
                    com.simple.tok.chat.ChatRoomManager.lastJoinTime = System.currentTimeMillis();
                    LogUtils.log("resume", "加入家族成功");
                    Intent intent = new Intent(context, ChatRoomNewActivity.class);
                    intent.putExtra("roomId", countryGroupId);
                    ContextCompat
                            .startActivity(context, intent, null);
                } else {
                    AvRoomHelper.getInstance(context).setRoomId(countryGroupId);
                    AvRoomHelper.getInstance(context).setSuperManager(false);
                    AvRoomHelper.getInstance(context).setIdentity(10);
                    AvRoomHelper.getInstance(context).notifyRoomChanged(countryGroupId);
                    Log.i("Chatroom", "skipClanSuccess=" + countryGroupId);
                }
                if (enterRoomListener != null) {
                    enterRoomListener.onSuccess2();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Any join error tears the audio room down before the toast and onFailed. A kick
                // from the room gets its own toast text.
                AvRoomHelper.getInstance(context).notifyRoomExit(false);
                AvRoomHelper.getInstance(context).exitAvRoom();

                if (errorCode == RongIMClient.ErrorCode.KICKED_FROM_CHATROOM) {
                    ToastUtils.getInstance().showShortToastResId(R.string.toast_out_room);
                } else {
                    ToastUtils.getInstance().showShortToastResId(R.string.join_group_chat_fail);
                }

                if (enterRoomListener != null) {
                    enterRoomListener.onFailed();
                }
            }
        });
    }

    /**
     * Only forwards to onPassed; no join starts here.
     */
    @Override
    public void onSwitch(boolean isSkip, String clanId) {
        if (enterRoomListener != null) {
            enterRoomListener.onPassed(isSkip, clanId);
        }
    }

    /**
     * A skip only reports onSkipped and joins nothing. Otherwise the entry continues through
     * resumeEnter with the stored context. With no listener set, neither happens. enterNewChatRoom
     * is not read.
     */
    @Override
    public void onSwitchResult(boolean isSkip, boolean enterNewChatRoom, String clanId) {
        if (enterRoomListener != null) {
            if (isSkip) {
                enterRoomListener.onSkipped(clanId);
            } else {
                resumeEnter(isSkip, context, clanId);
            }
        }
    }

    /**
     * onFailed comes before the toast. Event id "2114" shows a fixed resource text, and any other
     * id shows the server's errorMessage as given. eventId must not be null.
     */
    @Override
    public void onSwitchMessage(boolean isSkip, String eventId, String errorMessage) {
        if (enterRoomListener != null) {
            enterRoomListener.onFailed();
        }

        if (eventId.equals("2114")) {
            //密码错误，请重试
            ToastUtils.getInstance().showShortToastResId(R.string.pwd_error_try_again);

        } else {
            ToastUtils.getInstance().showShortToastText(errorMessage);
        }
    }

    /**
     * Same behaviour as onSwitchResult.
     */
    @Override
    public void onSwitchState(boolean isSkip, boolean enterNewChatRoom, String clanId) {
        if (enterRoomListener != null) {
            if (isSkip) {
                enterRoomListener.onSkipped(clanId);
            } else {
                resumeEnter(isSkip, context, clanId);
            }
        }
    }

    /**
     * The room check runs only when the audio helper has been released or the target differs from
     * its clan id. Entering the room the helper already holds goes straight to resumeEnter,
     * without onStart. countryGroupId must not be null.
     */
    public void enterRoom(boolean isSkip, String countryGroupId, Context context,
                          EnterRoomListener listener) {

        this.context = context;
        this.enterRoomListener = listener;

        if (AvRoomHelper.isInstanceReleased() || !countryGroupId
                .equals(AvRoomHelper.getInstance(this.context).getClanId())) {
            if (enterRoomListener != null) {
                enterRoomListener.onStart();
            }

            clanJoiner.checkRoom(isSkip, countryGroupId, this);
        } else {
            resumeEnter(isSkip, this.context, countryGroupId);
        }
    }

    /**
     * Proceeds only when the chat user id and InfoDetail._id are both set and equal. Example: ids
     * "a" and "b" give onFailed and a forced logout, while an empty id on either side gives join
     * error 10099, an audio teardown and onFailed. If the helper is alive and isBackRunning is
     * true, the same room is joined directly and another room goes through joinAsOwner. If the
     * helper is alive otherwise, a skip uses joinAsOwner and other entries use joinIfOtherRoom. A
     * released helper joins directly.
     */
    public void resumeEnter(final boolean isSkip, final Context ctx, final String countryGroupId) {
        String currentUserId = RongIM.getInstance().getCurrentUserId();
        if (TextUtils.isEmpty(currentUserId) || TextUtils.isEmpty(InfoDetail._id)
                || !currentUserId.equals(InfoDetail._id)) {
            if (!TextUtils.isEmpty(currentUserId) && !TextUtils.isEmpty(InfoDetail._id)
                    && !currentUserId.equals(InfoDetail._id)) {
                //登陆信息发生错误
                if (enterRoomListener != null) {
                    enterRoomListener.onFailed();
                }
                SessionManager.getInstance().forceLogout();
            } else {

                AvRoomHelper.getInstance(ctx)
                        .notifyJoinError(10099);
                AvRoomHelper.getInstance(ctx).exitAvRoom();

                if (enterRoomListener != null) {
                    enterRoomListener.onFailed();
                }
            }
        } else if (!AvRoomHelper.isInstanceReleased() && AvRoomHelper
                .getInstance(ctx).isBackRunning()) {
            if (!countryGroupId.equals(AvRoomHelper.getInstance(ctx).getClanId())) {
                joinAsOwner(ctx, isSkip, countryGroupId);
            } else {
                joinRoom(isSkip, ctx, countryGroupId);
            }
        } else {
            if (!AvRoomHelper.isInstanceReleased()) {
                if (isSkip) {
                    joinAsOwner(ctx, true, countryGroupId);
                } else {
                    joinIfOtherRoom(ctx, false, countryGroupId);
                }
            } else {
                joinRoom(isSkip, ctx, countryGroupId);
            }
        }
    }

    /**
     * Entering another room from inside a room screen.
     */
    public void enter(boolean isSkip, String roomId, Context context, EnterRoomListener listener) {
        enterRoom(isSkip, roomId, context, listener);
    }

    /**
     * Unlike enterRoom, this always calls onStart and always asks the lock model to check the
     * password, even for the room the helper already holds.
     */
    public void enterRoomWithPassword(boolean isSkip, String roomId, String password, Context context, EnterRoomListener listener) {
        this.context = context;
        this.enterRoomListener = listener;

        if (enterRoomListener != null) {
            enterRoomListener.onStart();
        }

        clanJoiner.checkRoomPassword(isSkip, roomId, password, this);
    }

    /**
     * onStart comes before a room or password check. onSuccess2 follows a completed chat join,
     * with or without a screen. onFailed covers the failure paths here. onSkipped and onPassed
     * relay the lock model's switch results.
     */
    public interface EnterRoomListener {

        void onStart();

        void onSuccess2();

        void onFailed();

        void onSkipped(String clanId);

        void onPassed(boolean isSkip, String clanId);

    }

    /**
     * EnterRoomListener under the main screen's names: entered, password required, error, and the
     * room changed (a skipped entry).
     */
    public interface EnterCallback extends EnterRoomListener {

        void onEntered();

        void onPasswordRequired(boolean isSkip, String roomId);

        void onError();

        void onRoomChanged(String roomId);

        @Override
        default void onSuccess2() {
            onEntered();
        }

        @Override
        default void onFailed() {
            onError();
        }

        @Override
        default void onSkipped(String clanId) {
            onRoomChanged(clanId);
        }

        @Override
        default void onPassed(boolean isSkip, String clanId) {
            onPasswordRequired(isSkip, clanId);
        }
    }

}
