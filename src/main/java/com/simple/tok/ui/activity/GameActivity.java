/*
 * Runs a two-player web game screen that is opened either for matchmaking or from a chat invite.
 * It shows wait and invite countdowns, loads the game page in a WebView and joins a Zego voice
 * room shared with the opponent. Timers are messages queued through the base activity and handled
 * in onMessage under four codes. The page calls back through JsBridge: ready() switches to the
 * playing layout, and reportGameResult() posts ResultReporter to the main thread. ResultReporter
 * fires a JS event and uploads the scores, and JsEvaluateCallback and ResultAckCallback then queue
 * the result screen. Match and invite outcomes arrive from GameInviteController through the
 * GameListener callbacks, and exitGame and onDestroy release the voice room.
 */
package com.simple.tok.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.Game;
import com.simple.tok.chat.DebouncedClickListener;
import com.simple.tok.controller.GameInviteController;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.listener.ViewClickListener;
import com.simple.tok.room.AvRoomHelper;
import com.simple.tok.ui.dialog.GameExitDialog;
import com.simple.tok.ui.dialog.GameRuleDialog;
import com.simple.tok.ui.message.RongGameMessage;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.ActivityUtils;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoConversationMessage;
import com.zego.zegoliveroom.entity.ZegoExtPrepSet;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import e.g.a.y.c_2;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes events from three sources: the invite controller, Zego room events and Zego IM events. Of
 * the twelve Zego callbacks below, only onStreamUpdated and onUserUpdate have a body.
 */
public class GameActivity extends BaseActivity implements GameInviteController.GameListener, IZegoRoomCallback, IZegoIMCallback {
    private static final String TAG = "GameActivity";
    @BindView(R.id.root_view)
    ConstraintLayout rootView;
    @BindView(R.id.game_exit_btn)
    AppCompatImageView gameExitBtn;
    @BindView(R.id.again_game_btn)
    AppCompatTextView againGameBtn;
    @BindView(R.id.wait_or_join_btn)
    AppCompatTextView waitOrJoinBtn;
    @BindView(R.id.return_btn)
    AppCompatTextView returnBtn;

    @BindView(R.id.user_pic_1)
    CircleImageView userPicImg1;
    @BindView(R.id.user_pic_2)
    CircleImageView userPicImg2;
    @BindView(R.id.user_name_text_1)
    AppCompatTextView userNameText1;
    @BindView(R.id.user_name_text_2)
    AppCompatTextView userNameText2;
    @BindView(R.id.game_name_text)
    AppCompatTextView gameNameText;
    @BindView(R.id.default_user_img)
    AppCompatImageView defaultUserImg;

    @BindView(R.id.cancel_match_btn)
    AppCompatImageView cancelMatchBtn;
    @BindView(R.id.match_header_layout)
    LinearLayout headerLayout;
    @BindView(R.id.game_result_img)
    AppCompatImageView gameResultImg;
    @BindView(R.id.match_title)
    AppCompatTextView matchTitle;
    @BindView(R.id.match_desc)
    AppCompatTextView matchDesc;
    /**
     * Left package-visible because JsEvaluateCallback reads this field directly to run its second
     * script.
     */
    @BindView(R.id.game_webview)
    WebView webView;

    @BindView(R.id.game_music_btn)
    AppCompatImageView gameMusicBtn;
    @BindView(R.id.game_mic_btn)
    AppCompatImageView gameMicBtn;
    @BindView(R.id.game_help_btn)
    AppCompatImageView gameHelpBtn;
    @BindView(R.id.game_sound_btn)
    AppCompatImageView gameSoundBtn;

    @BindView(R.id.sound_control_layout)
    ConstraintLayout soundControlLayout;

    /**
     * Singleton controller set in init; handleIntent, the click handlers and exitGame all go
     * through it, so init must run before any of them.
     */
    private GameInviteController gameService;
    private GameRuleDialog gameRuleDialog;
    private GameExitDialog gameExitDialog;

    /**
     * The current opponent, taken from the invite message in loadInvitedGame. It stays null during
     * plain matchmaking until an invite is loaded, so playAgain, onWaitOrJoinClick and the invite
     * branch of onReturnClick do nothing while it is null. loadInvitedGame also compares its old
     * value with the new opponent to decide whether to log into a new voice room.
     */
    private UserInfo userInfo;
    private ZegoLiveRoom zegoRoom;
    private Game game;
    /**
     * One reusable instance, package-visible so JsBridge can post it and ResultAckCallback can
     * remove it. Because it is shared, each setScores call overwrites the scores of any report
     * still queued.
     */
    ResultReporter resultReporter;
    /**
     * Room id carried by the invite message and sent with the score upload. It is separate from
     * the Zego room key that joinRoom builds from the two user ids.
     */
    private String roomId = "";
    /**
     * Timer message codes dispatched in onMessage. resultMsg is 0x1405, which is 5125, and
     * ResultAckCallback sends that literal 5125, so changing resultMsg would stop the result
     * screen from appearing.
     */
    private final int matchTimeoutMsg = 0x1403;
    private final int countdownMsg = 0x1404;
    private final int readyMsg = 0x1406;
    private final int resultMsg = 0x1405;
    /**
     * Seconds counted while matching or loading. onMessage exits the game once this reaches 60.
     */
    private int nowSee = 0;

    /**
     * Seconds left on the current invite. onInviteCountdown sets it and each countdownMsg tick
     * lowers it by one.
     */
    private int countdownTime = 30;
    /**
     * True from onInviteCountdown until onInviteResult. While true, the return button cancels or
     * refuses instead of exiting, and the opponent-left toast is suppressed.
     */
    private boolean inviting = false;
    private boolean startGame = false;
    /**
     * Copy of onInviteCountdown's showWait. True means this side sent the invite and is waiting,
     * so returning cancels the invite rather than refusing it.
     */
    private boolean hasCancelInvite = false;
    /**
     * Mirror the selected state of the three sound buttons. initData resets all of them to on.
     */
    private boolean musicOpen = true;
    private boolean micOpen = true;
    private boolean soundOpen = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game;
    }

    /**
     * The extras written here, "gameType" = "match" with a Game, are exactly the keys handleIntent
     * reads back.
     */
    public static void startMatchActivity(Context context, Game game) {
        Intent intent = new Intent(context, GameActivity.class);
        intent.putExtra("gameType", "match");
        intent.putExtra("game", game);
        context.startActivity(intent);
    }

    /**
     * Invite mode: handleIntent reads the RongGameMessage back under "gameContent".
     */
    public static void startInviteActivity(Context context, RongGameMessage content) {
        Intent intent = new Intent(context, GameActivity.class);
        intent.putExtra("gameType", "invite");
        intent.putExtra("gameContent", content);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // The buttons start selected because every toggle starts on. handleIntent below uses
        // gameService and zegoRoom, which init creates, so it depends on init having run first.
        setStatusBarPadding(soundControlLayout, this);
        musicOpen = true;
        micOpen = true;
        soundOpen = true;
        gameMusicBtn.setSelected(musicOpen);
        gameMicBtn.setSelected(micOpen);
        gameSoundBtn.setSelected(soundOpen);
        setupWebView();
        handleIntent(getIntent());
        gameRuleDialog = new GameRuleDialog(GameActivity.this);
        // Only the dialog's primary action leaves the game; the secondary action does nothing
        // here.
        gameExitDialog = new GameExitDialog(GameActivity.this, new ViewClickListener() {
            @Override
            public void onPrimaryClick(View view) {
                exitGame();
            }

            @Override
            public void onSecondaryClick(View view) {

            }
        });
    }

    @Override
    protected void initListeners() {
        againGameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                playAgain();
            }
        });
        cancelMatchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                onCancelMatchClick(game);
            }
        });
        waitOrJoinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                onWaitOrJoinClick();
            }
        });
        returnBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View view) {
                onReturnClick();
            }
        });
        gameExitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                gameExitDialog.show();
            }
        });
        gameMusicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                onToggleMusic();
            }
        });
        gameMicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                onToggleAudio();
            }
        });
        gameSoundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                onToggleSound();
            }
        });

        gameHelpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                // Rules are shown only once a game with a non-empty id is known; before that, a
                // tap does nothing.
                if (game != null && !TextUtils.isEmpty(game.getGameId())) {
                    gameRuleDialog.setGameId(game.getGameId());
                    gameRuleDialog.show();
                }
            }
        });
    }

    @Override
    protected void init() {
        // Leaves any voice room held by AvRoomHelper before this screen creates and logs into its
        // own ZegoLiveRoom instance.
        if (!AvRoomHelper.isInstanceReleased()) {
            AvRoomHelper.getInstance(this).exitAvRoom();
        }
        gameService = GameInviteController.getInstance();
        resultReporter = new ResultReporter();
        setPopEnabled(false);
        initZegoSdk();
        // The background is loaded asynchronously and applied to the root view once Glide delivers
        // the drawable.
        GlideImageUtils.loadResIntoTarget(GameActivity.this, R.mipmap.game_bg, new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                rootView.setBackground(resource);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After exitGame has already released the room, this call does nothing, because
        // releaseZego nulls zegoRoom.
        releaseZego();
    }

    /**
     * Back is swallowed. The screen closes only through the exit dialog, the return button, a
     * controller result or a timeout.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtils.log(TAG, "onNewIntent");
        // Hides every phase-specific view first, so handleIntent starts the new match or invite
        // from a blank layout.
        resetViews();
        handleIntent(intent);
    }

    @Override
    protected void onRefresh2() {

    }

    /**
     * Builds the id as "s-<current user id>-<whole seconds>". For example, user "42" at 123456789
     * ms gives "s-42-123456".
     */
    private String getStreamId() {
        long currentTime = System.currentTimeMillis();
        long x = currentTime / 1000;
        return String.format("s-%s-%d", RongIM.getInstance().getCurrentUserId(), x);
    }

    @Override
    public void onInviteCountdown(boolean showWait, String restTime, Game game) {
        // Drops any pending tick first; otherwise a repeated call would leave two countdowns
        // running and lower countdownTime twice per second.
        removeMessages(countdownMsg);
        inviting = true;
        hasCancelInvite = showWait;
        countdownTime = Integer.parseInt(restTime);
        this.game = game;
        againGameBtn.setVisibility(View.INVISIBLE);
        waitOrJoinBtn.setVisibility(View.VISIBLE);
        // showWait true is the inviting side, whose button is disabled and shows "wait". Otherwise
        // the button is enabled and reads join plus seconds, for example "(30S)".
        if (showWait) {
            waitOrJoinBtn.setEnabled(false);
            String waitText = getString(R.string.wait_for_combat, "" + countdownTime);
            waitOrJoinBtn.setText(waitText);
        } else {
            waitOrJoinBtn.setEnabled(true);
            String defaultText = getString(R.string.join_game);
            waitOrJoinBtn.setText(defaultText + "(" + countdownTime + "S)");
        }
        // The mode travels in msg.obj, so each later tick redraws the same text style without
        // reading fields.
        Message msg = new Message();
        msg.what = countdownMsg;
        msg.obj = showWait;
        sendMessageDelayed(msg, 1000);
    }

    private void handleIntent(Intent intent) {
        String gameType = intent.getStringExtra("gameType");
        // Any gameType other than "match" or "invite" closes the screen at once.
        switch (gameType) {
            case "match":
                Game game = (Game) intent.getSerializableExtra("game");
                matchOpponent(game);
                break;
            case "invite":
                RongGameMessage gameMessage = intent.getParcelableExtra("gameContent");
                loadInvitedGame(gameMessage);
                break;
            default:
                exitGame();
                break;
        }
    }

    private void resetViews() {
        defaultUserImg.setVisibility(View.VISIBLE);
        soundControlLayout.setVisibility(View.INVISIBLE);
        headerLayout.setVisibility(View.INVISIBLE);
        gameNameText.setVisibility(View.INVISIBLE);
        gameResultImg.setVisibility(View.INVISIBLE);
        againGameBtn.setVisibility(View.INVISIBLE);
        returnBtn.setVisibility(View.INVISIBLE);
        cancelMatchBtn.setVisibility(View.INVISIBLE);
        waitOrJoinBtn.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onActionStarted() {
        showLoadingCancelable("", false);
    }

    /**
     * Every failure of cancel, cancelInvite, match or refuseInvite exits. On success, only the
     * three cancel or refuse actions exit, so a successful match or agree leaves the screen open
     * for the controller's next callback.
     */
    @Override
    public void onActionFinished(boolean success, String action) {
        dismissLoading();
        if (success) {
            switch (action) {
                case "cancel":
                case "cancelInvite":
                case "refuseInvite":
                    exitGame();
                    break;
            }
        } else {
            switch (action) {
                case "cancel":
                case "cancelInvite":
                    exitGame();
                    break;
                case "match":
                    exitGame();
                    break;
                case "refuseInvite":
                    exitGame();
                    break;
            }
        }
    }

    private void matchOpponent(Game game) {
        LogUtils.log(TAG, "matchOpponent");
        // Hands this activity to the controller as its listener, with an empty opponent id because
        // nobody has been matched yet.
        gameService.bindChat("", false, this);
        removeMessages(matchTimeoutMsg);
        gameService.startMatch(cancelMatchBtn, game);
        nowSee = 0;
        gameNameText.setText(game.getGameName());
        gameNameText.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.VISIBLE);
        defaultUserImg.setVisibility(View.VISIBLE);
        matchTitle.setText(R.string.match_now);
        matchDesc.setText(getString(R.string.already_wait_time, "" + nowSee));
        GlideImageUtils.loadImage(GameActivity.this, ApiUrls.getFullUrl(InfoDetail.avatar), userPicImg1);
        userNameText1.setText(InfoDetail.nick_name);
        GlideImageUtils.loadResImage(GameActivity.this, R.mipmap.match_game_default_avatar, defaultUserImg);
        userNameText2.setText("");
        cancelMatchBtn.setEnabled(true);
        cancelMatchBtn.setVisibility(View.VISIBLE);
        this.game = game;
        // The first wait tick runs right away, so the counter shows 1 immediately and rises once
        // per second from there.
        sendEmptyMessage(matchTimeoutMsg);
    }

    private void loadInvitedGame(RongGameMessage message) {
        LogUtils.log(TAG, "loadingGame");
        // Clears every timer from an earlier phase, such as a match wait or an invite countdown,
        // before this load starts its own wait timer.
        removeMessages(matchTimeoutMsg);
        removeMessages(resultMsg);
        removeMessages(countdownMsg);
        removeMessages(readyMsg);
        nowSee = 0;
        cancelMatchBtn.setEnabled(false);
        cancelMatchBtn.setVisibility(View.INVISIBLE);
        gameNameText.setText(message.getGameName());
        gameNameText.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.VISIBLE);
        matchTitle.setText(R.string.loading_game_now);
        matchDesc.setText(getString(R.string.already_wait_time, "" + nowSee));
        sendEmptyMessage(matchTimeoutMsg);

        // Logs into a new room when none is active or no opponent is known, or when the invite
        // comes from a different user than the current one. The same opponent keeps the existing
        // room. This check must run before userInfo is replaced below, because it compares against
        // the previous opponent.
        if (!loginRoom || userInfo == null) {
            loginRoom = false;
            joinRoom(InfoDetail._id, message.getInfo().getUserId());
        } else {
            String opID = message.getInfo().getUserId();
            if (!userInfo.getUserId().equals(opID)) {
                loginRoom = false;
                joinRoom(InfoDetail._id, opID);
            }
        }

        defaultUserImg.setVisibility(View.GONE);
        GlideImageUtils.loadImage(GameActivity.this, ApiUrls.getFullUrl(InfoDetail.avatar), userPicImg1);
        userNameText1.setText(InfoDetail.nick_name);
        userInfo = message.getInfo();
        GlideImageUtils.loadImage(GameActivity.this, ApiUrls.getFullUrl(userInfo.getPortraitUri().toString()), userPicImg2);
        userNameText2.setText(userInfo.getName());

        Game game = new Game();
        game.setGameId(message.getGameId());
        game.setGameUrl(message.getGameUrl());
        game.setGamePicUrl(message.getGamePicUrl());
        game.setGameName(message.getGameName());
        // A fresh Game starts with its upload flag false, so JsBridge accepts the first result
        // this page reports.
        game.setUploadResult(false);
        gameService.bindChat(userInfo.getUserId(), false, this);
        this.game = game;

        roomId = message.getRid();

        // The bridge is attached before the page URL is handed over, so the page can reach ready()
        // and reportGameResult() under the name "NativeBridge".
        webView.addJavascriptInterface(new JsBridge(this), "NativeBridge");
        c_2.h(webView, game.getGameUrl());
    }

    /**
     * Runs when the page signals ready. Despite its name, it stretches the web view to fill the
     * space below the sound controls and hides the match header.
     */
    private void hideGameView() {
        removeMessages(countdownMsg);
        removeMessages(resultMsg);
        removeMessages(readyMsg);
        removeMessages(matchTimeoutMsg);
        soundControlLayout.setVisibility(View.VISIBLE);
        gameService.setGameStatus(2);
        // In a ConstraintLayout, a size of 0 means match-constraint, and 0 as a constraint target
        // is the parent. The view therefore spans the parent horizontally and runs from below
        // sound_control_layout to the parent bottom.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) webView.getLayoutParams();
        layoutParams.width = 0;
        layoutParams.height = 0;
        layoutParams.startToStart = 0;
        layoutParams.endToEnd = 0;
        layoutParams.topToBottom = R.id.sound_control_layout;
        layoutParams.bottomToBottom = 0;
        webView.setLayoutParams(layoutParams);
        headerLayout.setVisibility(View.INVISIBLE);
        cancelMatchBtn.setVisibility(View.INVISIBLE);
        gameNameText.setVisibility(View.INVISIBLE);
        // Clearing the flag here lets the next round's reportGameResult be accepted once.
        game.setUploadResult(false);
    }

    /**
     * Ends a round. It cancels all timers, sets the same status 5 that exitGame uses, shows the
     * outcome and replay buttons, and shrinks and clears the web view.
     */
    private void showGameResult(int result) {
        removeMessages(countdownMsg);
        removeMessages(resultMsg);
        removeMessages(readyMsg);
        removeMessages(matchTimeoutMsg);
        soundControlLayout.setVisibility(View.INVISIBLE);
        musicOpen = true;
        gameMusicBtn.setSelected(musicOpen);
        gameService.setGameStatus(5);

        gameResultImg.setVisibility(View.VISIBLE);
        // result is the sign passed through resultMsg: above 0 shows the win title, below 0 the
        // lose title, and 0 stays on the draw title. A loss also swaps the replay text.
        int resultImgId = R.mipmap.game_draw_title;
        if (result > 0) {
            resultImgId = R.mipmap.game_win_title;
        } else if (result < 0) {
            resultImgId = R.mipmap.game_lose_title;
        }
        gameResultImg.setImageResource(resultImgId);
        int playAgainText = R.string.again_play_game;
        if (result < 0) {
            playAgainText = R.string.not_convinced_again;
        }
        againGameBtn.setText(playAgainText);
        againGameBtn.setVisibility(View.VISIBLE);
        waitOrJoinBtn.setVisibility(View.INVISIBLE);
        returnBtn.setVisibility(View.VISIBLE);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) webView.getLayoutParams();
        // A 1×1 size keeps the web view in the layout while hiding it behind the result screen.
        layoutParams.width = 1;
        layoutParams.height = 1;
        layoutParams.startToStart = 0;
        layoutParams.endToEnd = 0;
        layoutParams.topToBottom = R.id.sound_control_layout;
        layoutParams.bottomToBottom = 0;
        webView.setLayoutParams(layoutParams);
        clearWebView();
    }

    /**
     * Replay sends a new invite to the same opponent, so it needs both a known game and a
     * non-empty opponent id.
     */
    private void playAgain() {
        if (game != null && userInfo != null
                && !TextUtils.isEmpty(userInfo.getUserId())) {
            this.gameService.inviteMatch(againGameBtn, userInfo.getUserId(), game);
        }
    }

    private void onWaitOrJoinClick() {
        if (game != null && userInfo != null
                && !TextUtils.isEmpty(userInfo.getUserId())) {
            this.gameService.agreeInvite(waitOrJoinBtn, userInfo.getUserId(), game);
        }
    }

    private void onCancelMatchClick(Game game) {
        if (game != null && !TextUtils.isEmpty(game.getGameId())) {
            this.gameService.cancelMatch(cancelMatchBtn, game);
        }
    }

    /**
     * During an invite, the waiting side cancels its own invite and the invited side refuses.
     * Either way, onActionFinished exits once the controller answers. With no invite in progress,
     * the screen closes directly.
     */
    private void onReturnClick() {
        if (userInfo != null && inviting) {
            if (hasCancelInvite) {
                this.gameService.cancelInvite(returnBtn, userInfo.getUserId(), game);
            } else {
                this.gameService.refuseInvite(returnBtn, userInfo.getUserId(), game);
            }
        } else {
            exitGame();
        }
    }

    /**
     * Marks the game finished and clears the page, then detaches the controller listener and
     * releases the voice room before finishing. Because the listener is detached first, a
     * controller answer arriving later no longer reaches this activity.
     */
    private void exitGame() {
        this.gameService.setGameStatus(5);
        clearWebView();
        this.gameService.bindChat("", true, null);
        releaseZego();
        supportFinishAfterTransition();
    }

    /**
     * Mic and speaker toggles act on the Zego room and are skipped after release; the button state
     * still flips.
     */
    private void onToggleAudio() {
        micOpen = !micOpen;
        gameMicBtn.setSelected(micOpen);
        if (zegoRoom != null) {
            zegoRoom.enableMic(micOpen);
        }
    }

    /**
     * Music volume belongs to the game page, so this toggle sends a GameBridge.setVolume script
     * with 1 or 0 to the web view rather than touching Zego.
     */
    private void onToggleMusic() {
        musicOpen = !musicOpen;
        gameMusicBtn.setSelected(musicOpen);
        String volumeScript = musicOpen ? "javascript:GameBridge.setVolume(1)" : "javascript:GameBridge.setVolume(0)";
        c_2.h(webView, volumeScript);
    }

    private void onToggleSound() {
        soundOpen = !soundOpen;
        gameSoundBtn.setSelected(soundOpen);
        if (zegoRoom != null) {
            zegoRoom.enableSpeaker(soundOpen);
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            // Traced: nowSee goes 1 at start, 2 one second later, and so on. The tick that reaches
            // 60, about 59 seconds in, shows a timeout toast and exits.
            case matchTimeoutMsg:
                nowSee++;
                if (nowSee >= 60) {
                    ToastUtils.getInstance().showShortToastResId(R.string.game_load_time_out);
                    exitGame();
                } else {
                    matchDesc.setText(getString(R.string.already_wait_time, "" + nowSee));
                    sendEmptyMessageDelayed(matchTimeoutMsg, 1000);
                }
                break;
            // With countdownTime at 3, the ticks show 2, then 1, and the third tick reaches 0.
            // That tick reports "expire" through onInviteResult, which also clears every timer.
            case countdownMsg:
                countdownTime--;
                boolean showWait = (boolean) msg.obj;
                if (countdownTime <= 0) {
                    onInviteResult(showWait, "expire");
                    removeMessages(countdownMsg);
                    if (showWait) {
                        // Only the inviting side tells the server the invite expired; this call
                        // needs userInfo to be set.
                        this.gameService.expireInvite(userInfo.getUserId(), game);
                    }
                } else {
                    if (showWait) {
                        String text = getString(R.string.wait_for_combat, "" + countdownTime);
                        waitOrJoinBtn.setText(text);
                    } else {
                        String defaultText = getString(R.string.join_game);
                        waitOrJoinBtn.setText(defaultText + "(" + countdownTime + "S)");
                    }
                    Message newMsg = new Message();
                    newMsg.what = countdownMsg;
                    newMsg.obj = showWait;
                    sendMessageDelayed(newMsg, 1000);
                }
                break;
            // Queued from JsBridge.ready on the bridge thread, so the layout change runs on the
            // handler's thread.
            case readyMsg:
                hideGameView();
                break;
            case resultMsg:
                // arg1 carries the -1, 0 or 1 sign set by ResultAckCallback.
                int result = msg.arg1;
                showGameResult(result);
                break;
        }
    }


    /**
     * The result argument is only logged. gameResult is embedded as a string; for example, -1
     * fires reportGameResult_Callback with '-1'. JsEvaluateCallback then continues the
     * acknowledgement chain.
     */
    private void reportResultToWeb(String result, int gameResult) {
        LogUtils.log(TAG, "evaluateJavascript=" + result);
        webView.evaluateJavascript("window.JKEventHandlerEvent.fireEvent('reportGameResult_Callback','" + gameResult + "')", new JsEvaluateCallback(this, gameResult));
    }


    /**
     * Exposed to the page as "NativeBridge". It holds the activity weakly, so a page still running
     * after the activity is gone does not keep it alive.
     */
    static class JsBridge {
        WeakReference<GameActivity> gameActRef;

        public JsBridge(GameActivity gameActivity) {
            gameActRef = new WeakReference<>(gameActivity);
        }

        @JavascriptInterface
        public void ready() {
            if (gameActRef.get() != null) {
                gameActRef.get().sendEmptyMessage(gameActRef.get().readyMsg);
            }
        }

        @JavascriptInterface
        public void reportGameResult(String content) throws JSONException {
            LogUtils.log(TAG, "reportGameResult=" + content);
            JSONObject jsonObject = new JSONObject(content);
            int myScore = jsonObject.optInt("my_chengji");
            int fightScore = jsonObject.optInt("fighter_chengji");
            if (gameActRef.get() != null) {
                // The upload flag lets only the first report per round through. hideGameView and
                // loadInvitedGame clear it again for the next round.
                if (gameActRef.get().game != null && !gameActRef.get().game.isUploadResult()) {
                    LogUtils.log(TAG, "alreadyDeal");
                    gameActRef.get().game.setUploadResult(true);
                    gameActRef.get().resultReporter.setScores(myScore, fightScore);
                    // Runs the report through mainHandler, because this method is called off the
                    // main thread and the reporter touches the web view.
                    gameActRef.get().postRunnable(gameActRef.get().resultReporter);
                }
            } else {
                ActivityUtils.reset();
                ToastUtils.getInstance().showShortToastText("have a problem");
            }
        }
    }


    /**
     * Inner class, so run() reads the activity's roomId and gameService as they are when it runs,
     * not when the scores were set.
     */
    class ResultReporter implements Runnable {
        int myScore;
        int fightScore;

        public void setScores(int my, int fight) {
            myScore = my;
            fightScore = fight;
        }

        @Override
        public void run() {
            // Reduces the score gap to its sign. For example, 12 vs 8 gives 4, then 1; 8 vs 8
            // stays 0; 5 vs 9 gives -4, then -1.
            int gameResult = myScore - fightScore;
            if (gameResult != 0) {
                gameResult = (gameResult > 0) ? 1 : -1;
            }
            reportResultToWeb(myScore + "", gameResult);
            // Scores are uploaded as decimal strings with the invite's room id, independently of
            // the web acknowledgement chain.
            gameService.uploadGameResult(roomId, myScore + "", fightScore + "");
        }
    }

    /**
     * A main-looper handler, separate from the base activity's timer messages. The code here posts
     * and removes only resultReporter on it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs the result report on the main thread, as the web view it calls needs; the bridge calls
     * this from its own thread.
     */
    void postRunnable(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** Drops a report that has not run yet, once the page has acknowledged the result. */
    void removeRunnable(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    private void clearWebView() {
        // Detaches the bridge so the blank page cannot call it. loadInvitedGame attaches a new one
        // for the next game.
        if (webView != null) {
            webView.removeJavascriptInterface("NativeBridge");
            c_2.h(webView, "about:blank");
        }
    }

    /**
     * Same four removals that hideGameView and showGameResult repeat inline; onInviteResult uses
     * this helper.
     */
    private void cancelTimers() {
        removeMessages(GameActivity.this.countdownMsg);
        removeMessages(GameActivity.this.resultMsg);
        removeMessages(GameActivity.this.readyMsg);
        removeMessages(GameActivity.this.matchTimeoutMsg);
    }


    private void setupWebView() {
        // JavaScript and DOM storage are on for the game page, and zoom is off with a wide
        // viewport so the page scales to the screen width.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.requestFocus();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);
                builder.setMessage(R.string.rc_notification_error_ssl_cert_invalid);
                builder.setPositiveButton(R.string.rc_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        c_2.m(dialog, which);
                        handler.proceed();
                    }
                });
                builder.setNegativeButton(R.string.rc_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        c_2.m(dialog, which);
                        handler.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }


    /**
     * Set true only by a successful room login, and reset to false by loadInvitedGame before each
     * new join.
     */
    private boolean loginRoom = false;

    private void joinRoom(String myId, String friendId) {
        // Both ids are parsed as ints, so each must be numeric. Traced: ids 877 and 1052 give the
        // key "1052-877" on both phones.
        int my = Integer.parseInt(myId);
        int friend = Integer.parseInt(friendId);
        // both players build the same key: larger id first
        String roomKey = "";
        if (my > friend) {
            roomKey = my + "-" + friend;
        } else {
            roomKey = friend + "-" + my;
        }

        LogUtils.log(TAG, "roomId =" + roomKey);
        ZegoLiveRoom.setUser(myId, InfoDetail.nick_name);
        // On errorCode 0, the login publishes this user's stream and plays every stream already in
        // the room. Any other code only logs, leaving loginRoom false so the next invite tries
        // again.
        zegoRoom.loginRoom(roomKey, 2, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamList) {
                LogUtils.log(TAG, "login Result =" + errorCode);
                if (errorCode == 0) {
                    loginRoom = true;
                    publishStream();
                    playStreams(streamList);
                }
            }
        });
    }

    private void publishStream() {
        if (zegoRoom != null) {
            String streamId = getStreamId();
            String streamName = InfoDetail.nick_name;
            // Publishes under the time-based id from getStreamId, with the user's nickname as the
            // stream name.
            zegoRoom.startPublishing(streamId, streamName, 0);
        }
    }

    private void stopPublish() {
        if (zegoRoom != null) {
            zegoRoom.stopPreview();
            zegoRoom.stopPublishing();
        }
    }

    private void playStream(ZegoStreamInfo streamInfo) {
        if (zegoRoom != null) {
            zegoRoom.startPlayingStream(streamInfo.streamID, null);
        }
    }

    private void stopPlayStream(ZegoStreamInfo streamInfo) {
        // 停止拉流
        if (streamInfo == null) {
            return;
        }
        zegoRoom.stopPlayingStream(streamInfo.streamID);
    }

    private void playStreams(ZegoStreamInfo[] streamList) {
        // Used for the streams already present at login; later arrivals go through
        // onStreamUpdated.
        if (zegoRoom != null) {
            for (ZegoStreamInfo stream : streamList) {
                zegoRoom.startPlayingStream(stream.streamID, null);
            }
        }
    }

    private void releaseZego() {
        // Logs out, uninitialises and then nulls the room, so every later Zego call in this class
        // is skipped by its null check.
        if (zegoRoom != null) {
            zegoRoom.logoutRoom();
            zegoRoom.unInitSDK();
            zegoRoom = null;
        }
    }

    private void initZegoSdk() {
        // Applies the static SDK settings before creating the instance, then initialises it with
        // AvRoomHelper's credentials and registers this activity for room and IM callbacks. The
        // camera is turned off and echo cancellation on, for voice-only play.
        ZegoLiveRoom.setTestEnv(false);
        ZegoLiveRoom.setBusinessType(2);
        ZegoExtPrepSet extPrepSet = new ZegoExtPrepSet();
        extPrepSet.encode = false;
        extPrepSet.channel = 0;
        extPrepSet.sampleRate = 0;
        extPrepSet.samples = 1;
        ZegoLiveRoom.enableAudioPrep2(false, extPrepSet); //设置数据预处理模式
        ZegoLiveRoom.setAudioDeviceMode(2);
        ZegoLiveRoom.setVerbose(false);
        zegoRoom = new ZegoLiveRoom();
        zegoRoom.setRoomConfig(true, true);
        zegoRoom.enableAEC(true);
        zegoRoom.initSDK(AvRoomHelper.appId, AvRoomHelper.appSignKey);
        zegoRoom.setZegoRoomCallback(this);
        zegoRoom.setZegoIMCallback(this);
        zegoRoom.enableCamera(false);
    }

    @Override
    public void onKickOut(int i, String s) {

    }

    @Override
    public void onDisconnect(int i, String s) {

    }

    @Override
    public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomId) {
        // Type 2001 starts playing each listed stream and 2002 stops it; any other type is
        // ignored.
        for (ZegoStreamInfo stream : streamList) {
            if (type == 2001) {
                playStream(stream);
            } else if (type == 2002) {
                stopPlayStream(stream);
            }
        }
    }

    @Override
    public void onStreamExtraInfoUpdated(ZegoStreamInfo[] zegoStreamInfos, String s) {

    }

    @Override
    public void onRecvConversationMessage(String s, String s1, ZegoConversationMessage zegoConversationMessage) {

    }

    @Override
    public void onRecvCustomCommand(String s, String s1, String s2, String s3) {

    }

    @Override
    public void onUserUpdate(ZegoUserState[] zegoUserStates, int i) {
        for (ZegoUserState userState : zegoUserStates) {
            // A user state with flag 2 shows the opponent-left toast, but only when no invite is
            // in progress.
            if (userState.updateFlag == 2) {
                if (!inviting) {
                    ToastUtils.getInstance().showShortToastResId(R.string.opponent_already_exit_gaming);
                }
            }
        }
    }

    @Override
    public void onUpdateOnlineCount(String s, int i) {

    }

    @Override
    public void onRecvRoomMessage(String s, ZegoRoomMessage[] zegoRoomMessages) {

    }

    @Override
    public void onTempBroken(int i, String s) {

    }

    @Override
    public void onReconnect(int i, String s) {

    }

    @Override
    public void onRecvBigRoomMessage(String s, ZegoBigRoomMessage[] zegoBigRoomMessages) {

    }

    @Override
    public void onInviteResult(boolean show, String result) {
        // Ends any invite. It clears every timer and both invite flags, and hides the join or wait
        // button.
        cancelTimers();
        inviting = false;
        hasCancelInvite = false;
        againGameBtn.setEnabled(true);
        waitOrJoinBtn.setVisibility(View.INVISIBLE);
        // Outcomes other than "agreeInvite" and "success" bring the replay button back.
        if (!result.equals("agreeInvite") && !result.equals("success")) {
            againGameBtn.setVisibility(View.VISIBLE);
        }
        if (result.equals("expire")) {
            ToastUtils.getInstance().showShortToastResId(R.string.gaming_invite_expire);
        }
        // show tells the two sides apart. The invited side (false) hears that the invite was
        // cancelled, and the inviting side (true) hears that it was refused.
        if (!show && result.equals("cancelInvite")) {
            ToastUtils.getInstance().showShortToastResId(R.string.gaming_opponent_cancel_invite);
        }
        if (show && result.equals("refuseInvite")) {
            ToastUtils.getInstance().showShortToastResId(R.string.gaming_invite_refuse);
        }
    }
}
