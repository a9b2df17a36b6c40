/*
 * A process-wide singleton that holds one invite status (gameStatus) and routes game-invite
 * actions between the UI, a GameCallback repository and Rong IM chat. The outgoing actions (send,
 * accept, cancel, refuse, start and cancel match) each disable the pressed view, notify the
 * listener, and call the repository with a status read before the call. Their callbacks then
 * rewrite gameStatus unless it is INVITED or CANCELLED, and report through the GameListener given
 * to bindChat. Incoming RongGameMessages enter through handleGameMessage, which packs them into
 * Android messages for GameHandler. The handler then updates the bound chat, or else the current
 * activity, and inserts a local hint into the chat. bindChat should run before actions so that
 * targetId and listener match the open chat.
 */
package com.simple.tok.controller;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.Game;
import com.simple.tok.callback.game2.GameItemCallback;
import com.simple.tok.callback.game2.GameListCallback;
import com.simple.tok.callback.game2.SlotMachineCallback;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.callback2.GameCallback;
import com.simple.tok.model.impl.GameModelImpl;
import com.simple.tok.ui.activity.GameActivity;
import com.simple.tok.ui.message.RongGameMessage;
import com.simple.tok.ui.message.RongHintMessage;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.ViewUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GameInviteController {

    /**
     * Status codes 0, 1, 2, 4 and 5; no constant uses 3. INVITED and CANCELLED are the two values
     * isInGame treats as locked: callbacks leave gameStatus alone while it holds either of them.
     */
    public static final int STATUS_INVITING = 0;
    public static final int STATUS_INVITED = 1;
    public static final int STATUS_CANCELLED =2;
    public static final int STATUS_PLAYING = 4;
    public static final int STATUS_IDLE = 5;
    /**
     * Set to true by the GameHandler constructor, so it becomes true once the singleton's handler
     * exists.
     */
    public static boolean handlerBound = false;
    /**
     * Values for android.os.Message.what, posted by handleGameMessage and switched on in
     * GameHandler.handleMessage.
     */
    private static final int MSG_INVITE = 5971;
    private static final int MSG_CANCEL = 5972;
    private static final int MSG_REFUSE = 5973;
    private static final int MSG_SUCCESS = 5975;
    /**
     * Countdown in whole seconds, kept as text. Each incoming invite overwrites it with
     * (expireTime - sendTime) / 1000, so a gap of 30000 ms gives "30". inviteMatch passes the
     * current value to the listener.
     */
    public static String inviteCountdown = "30";
    /**
     * Created lazily by getInstance with no locking.
     */
    private static GameInviteController instance;
    /**
     * User id of the chat bound through bindChat. The empty default means no chat is bound, and
     * the handler checks for emptiness before comparing sender ids against it.
     */
    private String targetId = "";
    /**
     * When false, showInviteDialog shows no popup; incoming invites still produce chat hints.
     */
    private boolean showInviteHint = true;
    private GameListener listener;
    private int gameStatus = STATUS_IDLE;
    private GameCallback gameRepository = new GameModelImpl();
    /**
     * Handler() binds to the creating thread's Looper, so the singleton has to be created on a
     * thread that has one. Posted messages are then handled on that thread.
     */
    private GameHandler handler = new GameHandler(this);

    private GameInviteController() {
    }

    /**
     * A popup needs all four conditions: hints enabled, type "invite", an expiry time still in the
     * future, and a current activity. In any other case the message is dropped here without a
     * word.
     */
    private synchronized void showInviteDialog(RongGameMessage mMessage) {
        boolean expire = isExpired(mMessage);
        String type = mMessage.getType();
        if (showInviteHint && type.equals("invite")) {
            if (!expire) {
                BaseActivity currentActivity = BaseApp.getInstance().getCurrentActivity();
                if (currentActivity != null)
                    currentActivity.showInvitePopup(mMessage);
            }
        }
    }

    /**
     * Reached for cancels from a user who is not the bound chat target; it lets the current
     * activity dismiss its matching invite popup.
     */
    private synchronized void dispatchGameMessage(RongGameMessage mMessage) {
        BaseActivity currentActivity = BaseApp.getInstance().getCurrentActivity();
        if (currentActivity != null)
            currentActivity.dismissMatchingInvite(mMessage);
    }

    /**
     * Common end of every UI action: it re-enables the view that the action disabled, then reports
     * the outcome and action name to the listener.
     */
    private synchronized void onActionResult(View view, boolean isSuccess, String action) {
        view.setEnabled(true);
        if (listener != null) {
            listener.onActionFinished(isSuccess, action);
        }
    }

    public static GameInviteController getInstance() {
        if (instance == null) {
            instance = new GameInviteController();
        }
        return instance;
    }

    /**
     * A success message opens the game only while the status is INVITING or PLAYING; in any other
     * status nothing is launched. The current activity is passed as is, even when null.
     */
    private synchronized void openGameActivity(RongGameMessage mMessage) {
        LogUtils.log("RongReceiveMessageListener", "currentGameStatus==" + gameStatus);

        if (gameStatus == GameInviteController.STATUS_INVITING || gameStatus == STATUS_PLAYING)
            GameActivity.startInviteActivity(BaseApp.getInstance().getCurrentActivity(), mMessage);
    }

    /**
     * The expiry is a string of epoch milliseconds, and a time equal to now counts as expired.
     * Long.parseLong throws NumberFormatException on null or non-numeric text.
     */
    private synchronized boolean isExpired(RongGameMessage mMessage) {
        return Long.parseLong(mMessage.getGameExpireTime()) <= System.currentTimeMillis();
    }

    /**
     * Replaces any earlier binding. The listener is held strongly by the singleton until it is
     * replaced.
     */
    public void bindChat(String targetId, boolean showInviteHint, GameListener listener) {
        this.targetId = targetId;
        this.showInviteHint = showInviteHint;
        this.listener = listener;
    }

    /**
     * Room type 0 maps to "gold", 1 to "energy" and 2 to "diamond". Any other value returns
     * without calling the repository or the callback.
     */
    public void queryAsset(int inRoomType, SlotMachineCallback callback) {
        String type;
        switch (inRoomType) {
            case 0:
                type = "gold";
                break;
            case 1:
                type = "energy";
                break;
            case 2:
                type = "diamond";
                break;
            default:
                return;
        }
        gameRepository.getSlotMachineInfo(type, callback);
    }

    /**
     * Uses the same room-type mapping as queryAsset, but asks the repository to spin. An unknown
     * type returns without any callback.
     */
    public void queryAssetRecord(int inRoomType, SlotMachineCallback callback) {
        String type;
        switch (inRoomType) {
            case 0:
                type = "gold";
                break;
            case 1:
                type = "energy";
                break;
            case 2:
                type = "diamond";
                break;
            default:
                return;
        }
        gameRepository.spinSlotMachine(type, callback);
    }

    /**
     * An empty or null uid skips the upload, and the caller gets no error.
     */
    public void uploadGameResult(String uid, String price, String from) {
        if (!TextUtils.isEmpty(uid)) {
            gameRepository.uploadGameResult(uid, price, from);
        }
    }

    /**
     * True for INVITED (1) or CANCELLED (2). Action callbacks write gameStatus only when this is
     * false.
     */
    public synchronized boolean isInGame() {
        return gameStatus == STATUS_INVITED || gameStatus == STATUS_CANCELLED;
    }

    /**
     * In this flow onInviteOpened is the success path and onInviteFailed the failure path. A null game
     * only toasts, and the view stays enabled.
     */
    public void agreeInvite(final View v, final String id, final Game game) {
        if (null == game) {
            ToastUtils.getInstance().showShortToastText("game is null");
            return;
        }
        // Captured before the status may switch to INVITING, so the repository sees the status
        // from before the accept.
        final int status = gameStatus;
        if (!isInGame()) {
            gameStatus = STATUS_INVITING;
        }

        // Stays disabled until onActionResult runs in one of the two callbacks that reach it.
        v.setEnabled(false);

        final String userId = id;
        gameRepository.acceptInvite(v, status, id, game, new GameItemCallback() {
            @Override
            public void onInviteOpened(View view, String msg, int statusNow, Game game) {
                if (!isInGame()) {
                    gameStatus = STATUS_INVITING;
                }
                // The listener hears about the accept only when the invite came from the currently
                // bound chat.
                if (targetId.equals(userId) && listener != null) {
                    listener.onInviteResult(false, "agreeInvite");
                }
                onActionResult(view, true, "agreeInvite");
            }

            @Override
            public void onInviteFailed(View view, String msg, int status) {
                if (!isInGame()) {
                    // On failure the status becomes whatever the repository reports, unless the
                    // status is locked.
                    gameStatus = status;
                }
                onActionResult(view, false, "agreeInvite");
            }

            @Override
            public void onInviteClosed(View v, String msg, int status, Game mGame) {
                //什么也不执行
            }
        });
    }

    /**
     * requestId is compared with our own id (InfoDetail._id) to pick the wording for cancel,
     * refuse and expire. "success" and any unknown type leave content empty, so nothing is
     * inserted for them.
     */
    public void insertGameHint(String requestId, String userId, String gameType, String gameName) {
        String content = "";
        switch (gameType) {
            case "invite":
                content = String.format(ViewUtils.getString2(R.string.invite_game), gameName);
                break;
            case "success":
                break;

            case "cancel":
                if (requestId.equals(InfoDetail._id)) {
                    content = String.format(ViewUtils.getString2(R.string.cancel_game_invite), gameName);
                } else {
                    content = String.format(ViewUtils.getString2(R.string.opponent_cancel_game_invite), gameName);
                }
                break;
            case "refuse":
                if (requestId.equals(InfoDetail._id)) {
                    content = String.format(ViewUtils.getString2(R.string.opponent_refuse_game_invite), gameName);
                } else {
                    content = String.format(ViewUtils.getString2(R.string.refuse_game_invite), gameName);
                }
                break;
            case "expire":
                if (requestId.equals(InfoDetail._id)) {
                    content = String.format(ViewUtils.getString2(R.string.expire_game_invite), gameName);
                } else {
                    content = String.format(ViewUtils.getString2(R.string.opponent_expire_game_invite), gameName);
                }
                break;
        }
        if (TextUtils.isEmpty(content)) return;
        RongHintMessage mRongHintMessage = RongHintMessage.obtain(content);
        // Stored locally as an already-sent outgoing message in the private chat with userId. Both
        // result callbacks are empty, so a failed insert goes unnoticed.
        RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, userId, Message.SentStatus.SENT, mRongHintMessage, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }

    /**
     * Here onInviteClosed is the success path. It also writes a "cancel" hint under our own id.
     */
    public void cancelInvite(final View v, final String id, Game game) {
        if (null == game) {
            ToastUtils.getInstance().showShortToastText("game is Null");
            return;
        }

        final String userId = id;
        v.setEnabled(false);
        // Read before the reset to IDLE below, so the repository receives the status from before
        // the cancel.
        int status = gameStatus;
        if (listener != null) {
            listener.onActionStarted();
        }
        if (!isInGame()) {
            gameStatus = STATUS_IDLE;
        }
        gameRepository.cancelInvite(v, status, id, game, new GameItemCallback() {
            @Override
            public void onInviteClosed(View view, String msg, int status, Game game) {
                if (!isInGame()) {
                    gameStatus = STATUS_IDLE;
                }
                if (targetId.equals(userId) && listener != null) {
                    listener.onInviteResult(true, "cancelInvite");
                }
                // Passing our own id as requestId picks the wording for a cancel we made
                // ourselves.
                insertGameHint(InfoDetail._id, id, "cancel", game.getGameName());
                onActionResult(view, true, "cancelInvite");
            }

            @Override
            public void onInviteFailed(View view, String msg, int status) {
                if (!isInGame()) {
                    gameStatus = status;
                }
                ToastUtils.getInstance().showShortToastText(msg);
                onActionResult(view, false, "cancelInvite");
            }

            @Override
            public void onInviteOpened(View view, String msg, int status, Game game) {
                //什么也不执行
            }
        });
    }

    /**
     * Unlike cancelInvite, there is no null check on game, and the repository gets the live
     * gameStatus. Both outcomes return the status to IDLE unless it is locked.
     */
    public void cancelMatch(final View v, final Game game) {
        v.setEnabled(false);
        if (listener != null) {
            listener.onActionStarted();
        }
        gameRepository.cancelRandomMatch(v, gameStatus, game, new GameItemCallback() {
            @Override
            public void onInviteClosed(View view, String msg, int status, Game game) {
                if (!isInGame()) {
                    gameStatus = STATUS_IDLE;
                }
                onActionResult(view, true, "cancel");
            }

            @Override
            public void onInviteFailed(View view, String msg, int s) {
                if (!isInGame()) {
                    gameStatus = STATUS_IDLE;
                }
                ToastUtils.getInstance().showShortToastText(msg);
                onActionResult(view, false, "cancel");
            }

            @Override
            public void onInviteOpened(View view, String msg, int status, Game game) {
                //什么也不执行
            }
        });
    }

    /**
     * Null messages, and messages without info, are ignored. invite, refuse, cancel and success
     * are posted to GameHandler and handled later on its Looper thread. expire inserts its hint at
     * once. Any other type sets PLAYING directly, with no lock check.
     */
    public synchronized void handleGameMessage(RongGameMessage mMessage) {
        if (mMessage != null && mMessage.getInfo() != null) {
            String type = mMessage.getType();
            String userId = mMessage.getInfo().getUserId();

            Game mGame = new Game();
            mGame.setGameId(mMessage.getGameId());
            mGame.setGameName(mMessage.getGameName());
            mGame.setGamePicUrl(mMessage.getGamePicUrl());
            mGame.setGameUrl(mMessage.getGameUrl());

            android.os.Message message = new android.os.Message();
            Bundle data = new Bundle();
            data.putString("userId", userId);
            data.putSerializable("game", mGame);

            // A null type would make this string switch throw NullPointerException.
            switch (type) {
                case "invite":
                    data.putBoolean("isInvite", false);
                    message.obj = mMessage;
                    message.what = MSG_INVITE;
                    message.setData(data);
                    handler.sendMessage(message);
                    break;
                // Unlike the other posted types, refuse carries no obj; the handler reads only the
                // bundle for it.
                case "refuse":
                    message.what = MSG_REFUSE;
                    message.setData(data);
                    handler.sendMessage(message);
                    break;
                case "cancel":
                    message.obj = mMessage;
                    message.what = MSG_CANCEL;
                    message.setData(data);
                    handler.sendMessage(message);
                    break;
                case "expire":
                    // The sender is passed as requestId, so the wording depends on whether the
                    // sender is our own id.
                    insertGameHint(userId, userId, "expire", mGame.getGameName());
                    break;
                case "success":
                    message.obj = mMessage;
                    message.what = MSG_SUCCESS;
                    message.setData(data);
                    handler.sendMessage(message);
                    break;
                default:
                    gameStatus = STATUS_PLAYING;
                    break;
            }
        }
    }

    public int getGameStatus() {
        return gameStatus;
    }

    public void getHistoryMessages2(String userId, RongIMClient.ResultCallback<List<Message>> callback) {
        // Requests 50 messages, starting from oldest message id -1, which tells Rong to begin at
        // the newest message.
        RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, userId, -1, 50, callback);
    }

    public void queryRecord(int inRoomType, GameListCallback callback) {
        gameRepository.getHotGames(inRoomType, callback);
    }

    /**
     * The expire hint is inserted before the repository call, whatever its outcome. Both outcomes
     * return the status to IDLE unless it is locked; no view is disabled or re-enabled here.
     */
    public void expireInvite(String id, Game game) {
        insertGameHint(InfoDetail._id, id, "expire", game.getGameName());
        int status = gameStatus;
        gameRepository.expireInvite(id, status, game, new GameItemCallback() {
            @Override
            public void onInviteClosed(View view, String msg, int status, Game game) {
                if (!isInGame()) {
                    gameStatus = STATUS_IDLE;
                }
            }

            @Override
            public void onInviteFailed(View view, String msg, int s) {
                if (!isInGame()) {
                    gameStatus = STATUS_IDLE;
                }
            }

            @Override
            public void onInviteOpened(View view, String msg, int status, Game game) {
                //什么都不做
            }
        });
    }

    public void inviteMatch(final View v, final String id, final Game game) {
        v.setEnabled(false);
        if (listener != null) {
            listener.onActionStarted();
        }

        final String userId = id;
        // Captured before the switch to INVITING, so sendInvite receives the status from before
        // the invite.
        final int status = gameStatus;
        if (!isInGame()) {
            gameStatus = STATUS_INVITING;
        }
        gameRepository.sendInvite(v, status, id, game, new GameItemCallback() {
            @Override
            public void onInviteOpened(View view, String msg, int statusGame, Game game) {
                if (!isInGame()) {
                    gameStatus = STATUS_INVITING;
                }
                // The countdown starts only if the invited user is the bound chat target. It uses
                // inviteCountdown, which is "30" until an incoming invite overwrites it.
                if (userId.equals(targetId) && listener != null) {
                    LogUtils.log("GameController", "inviteMatch====");
                    listener.onInviteCountdown(true, inviteCountdown, game);
                }
                onActionResult(view, true, "invite");
            }

            @Override
            public void onInviteFailed(View view, String msg, int status) {
                if (!isInGame()) {
                    gameStatus = status;
                }
                ToastUtils.getInstance().showShortToastText(msg);
                onActionResult(view, false, "invite");
            }

            @Override
            public void onInviteClosed(View v, String msg, int status, Game mGame) {
                //什么也不执行
            }
        });
    }

    /**
     * Filters the messages to the "SPD:game" object name and looks only at the first match, in the
     * order the caller gave. It returns true when that message is an unexpired invite, whoever
     * sent it. The cast assumes every such message has RongGameMessage content.
     */
    public boolean checkPendingInvite(List<Message> data) {
        List<RongGameMessage> inviteList = new ArrayList<>();
        for (Message m : data) {
            if (m.getObjectName().equals("SPD:game")) {
                RongGameMessage mMessage = (RongGameMessage) m.getContent();
                inviteList.add(mMessage);
            }
        }
        if (inviteList.size() > 0) {
            RongGameMessage mMessage = inviteList.get(0);
            String type = mMessage.getType();
            boolean expire = isExpired(mMessage);
            if (type.equals("invite") && !expire) {
                //开始判断是否是新发起游戏还是老游戏
                String userId = mMessage.getInfo().getUserId();
                long expireTime = Long.parseLong(mMessage.getGameExpireTime());
                long current = System.currentTimeMillis();

                Game mGame = new Game();
                mGame.setGameName(mMessage.getGameName());
                mGame.setGamePicUrl(mMessage.getGamePicUrl());
                mGame.setGameUrl(mMessage.getGameUrl());
                mGame.setGameId(mMessage.getGameId());

                // Seconds left, rounded toward zero: an expiry 20500 ms ahead gives 20, so the
                // listener gets "20". With 45 s left nothing is shown, but true is still returned.
                long value = (expireTime - current) / 1000;
                LogUtils.log("ChatActivity", "currentTimeMillis=" + current);
                LogUtils.log("ChatActivity", "expireTime=" + expireTime);
                LogUtils.log("ChatActivity", "value=" + value);
                if (!TextUtils.isEmpty(targetId) && userId.equals(targetId) && value < 30) {
                    if (listener != null) {
                        listener.onInviteCountdown(false, "" + value, mGame);
                    }
                }
                return true;
            }
        }
        return false;
    }

    public void startMatch(final View v, final Game game) {
        v.setEnabled(false);
        if (listener != null) {
            listener.onActionStarted();
        }
        // Passes the live gameStatus. Success moves to INVITING, failure to the status the
        // repository reports, both only when not locked.
        gameRepository.startRandomMatch(v, gameStatus, game, new GameItemCallback() {
            @Override
            public void onInviteOpened(View view, String msg, int status, Game game) {
                if (!isInGame()) {
                    gameStatus = STATUS_INVITING;
                }
                onActionResult(view, true, "match");
            }

            @Override
            public void onInviteFailed(View view, String msg, int status) {
                if (!isInGame()) {
                    gameStatus = status;
                }
                ToastUtils.getInstance().showShortToastText(msg);
                onActionResult(view, false, "match");
            }

            @Override
            public void onInviteClosed(View v, String msg, int status, Game mGame) {
                //什么也不执行
            }
        });
    }

    /**
     * Success is onInviteClosed. Neither outcome changes gameStatus.
     */
    public void refuseInvite(final View v, final String id, Game game) {
        if (null == game) {
            ToastUtils.getInstance().showShortToastText("game is Null");
            return;
        }
        v.setEnabled(false);
        final String userId = id;
        if (listener != null) {
            listener.onActionStarted();
        }
        gameRepository.refuseInvite(v, gameStatus, id, game, new GameItemCallback() {
            @Override
            public void onInviteClosed(View view, String msg, int status, Game game) {
                if (userId.equals(targetId) && listener != null) {
                    listener.onInviteResult(false, "refuseInvite");
                }
                // The hint is written with our own id as requestId, which selects the refuse
                // wording for that case.
                insertGameHint(InfoDetail._id, id, "refuse", game.getGameName());
                onActionResult(view, true, "refuseInvite");
            }

            @Override
            public void onInviteFailed(View view, String msg, int s) {
                onActionResult(view, false, "refuseInvite");
            }

            @Override
            public void onInviteOpened(View view, String msg, int status, Game game) {
                //什么也不执行
            }
        });
    }

    /**
     * Apart from the default branch of handleGameMessage, this is the only way out of INVITED or
     * CANCELLED, since the action callbacks skip their writes in those states.
     */
    public void setGameStatus(int gameStatus) {
        this.gameStatus = gameStatus;
    }

    /**
     * onActionStarted runs before a repository call, and onActionFinished after its result.
     * onInviteResult gets true for our cancel, a refuse we receive and a success we receive. It
     * gets false for our accept, our refuse and a cancel we receive.
     */
    public interface GameListener {

        void onActionFinished(boolean isSuccess, String action);

        void onInviteCountdown(boolean isSelf, String countdown, Game mGame);

        void onInviteResult(boolean fromWhom, String action);

        void onActionStarted();
    }

    /**
     * Keeps only a weak reference to the controller and drops a message if the controller has been
     * collected.
     */
    static class GameHandler extends Handler {
        WeakReference<GameInviteController> controllerRef;

        public GameHandler(GameInviteController controller) {
            this.controllerRef = new WeakReference<>(controller);
            handlerBound = true;
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            // Every posted message carries the sender's userId and a Game built from the chat
            // message; the invite, cancel and success messages also carry the RongGameMessage as
            // obj.
            Bundle data = msg.getData();
            String userId = data.getString("userId");
            Game mGame = (Game) data.getSerializable("game");
            GameInviteController controller = controllerRef.get();
            if (controller != null) {
                switch (msg.what) {
                    case MSG_INVITE:
                        RongGameMessage mMessage = (RongGameMessage) msg.obj;
                        // Uses the sender's own timestamps, not the local clock. An expiry of
                        // 1_000_030_000 and a send time of 1_000_000_000 give "30".
                        inviteCountdown = String.valueOf((Long.parseLong(mMessage.getGameExpireTime())
                                 - Long.parseLong(mMessage.getSendTime())) / 1000);

                        // The bound chat with this sender gets an inline countdown; otherwise the
                        // current activity may show a popup.
                        if (!TextUtils.isEmpty(controller.targetId) &&
                                userId.equals(controller.targetId) && controller.listener != null) {
                            controller.listener.onInviteCountdown(false, inviteCountdown, mGame);
                            LogUtils.log("RongReceiveMessageListener", "recvie");
                        }else{
                            controller.showInviteDialog(mMessage);
                        }
                        // The sender id is passed as requestId, so the hint wording depends on
                        // whether the sender is our own id.
                        controller.insertGameHint(userId, userId, "invite", mGame.getGameName());
                        break;
                    case MSG_REFUSE:
                        if (!TextUtils.isEmpty(controller.targetId) &&
                                userId.equals(controller.targetId) && controller.listener != null) {
                            controller.listener.onInviteResult(true, "refuseInvite");
                        }
                        controller.insertGameHint(userId, userId, "refuse", mGame.getGameName());
                        break;
                    case MSG_CANCEL:
                        if (!TextUtils.isEmpty(controller.targetId) &&
                                userId.equals(controller.targetId) && controller.listener != null) {
                            controller.listener.onInviteResult(false, "cancelInvite");
                        }else{
                            controller.dispatchGameMessage((RongGameMessage) msg.obj);
                        }
                        controller.insertGameHint(userId, userId, "cancel", mGame.getGameName());
                        break;
                    case MSG_SUCCESS:
                        if (!TextUtils.isEmpty(controller.targetId) &&
                                userId.equals(controller.targetId) && controller.listener != null) {
                            controller.listener.onInviteResult(true, "success");
                        }
                        // Runs whether or not the sender is the bound chat; openGameActivity
                        // itself decides by status.
                        controller.openGameActivity((RongGameMessage) msg.obj);
                        controller.insertGameHint(userId, userId, "success", mGame.getGameName());
                        break;
                }
            }
        }
    }
}
