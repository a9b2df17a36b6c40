/*
 * Runs a one-to-one chat screen around an embedded RongIM conversation fragment. The target user
 * and conversation type come from the launch intent's URI. The target's loaded details set the
 * friend, block, favourite and service flags and decide whether the call buttons work. onSend
 * reads those same flags to let outgoing text, image and voice messages through or stop them.
 * GameInviteController drives a horizontal game row and an invite panel, whose per-second
 * countdown runs on delayed handler messages that onMessage dispatches. A "more" popup leads to
 * profile, friend, block, favourite and report actions, and their callbacks write back into the
 * shared flags.
 */
package com.simple.tok.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.track.auto.view.ClickTracker;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.api.order.FetchOrderHistory;
import com.simple.tok.api.profile.FetchProfileStats;
import com.simple.tok.api.profile.FetchProfileTheme;
import com.simple.tok.network.report.ReportRequest;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.Game;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.cache.LanguageStore;
import com.simple.tok.cache.PrivateMsgCache;
import com.simple.tok.cache.SpecialGiftCache;
import com.simple.tok.callback.UserDetailCallback;
import com.simple.tok.callback.game.FriendActionCallback;
import com.simple.tok.callback.game2.GameListCallback;
import com.simple.tok.chat.DebouncedClickListener;
import com.simple.tok.controller.FriendController;
import com.simple.tok.controller.GameInviteController;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.listener.OnItemActionListener;
import com.simple.tok.callback2.SettingsCallback;
import com.simple.tok.model.impl.UserModel;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.room.AvRoomHelper;
import com.simple.tok.room.CallHelper;
import com.simple.tok.ui.adapter.GameHorizontalAdapter;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.ui.dialog.MsgLimitDialog;
import com.simple.tok.ui.message.RongHintMessage;
import com.simple.tok.ui.popupWindow.GiftPopuWindow;
import com.simple.tok.ui.popupWindow.PrivateLetterPopup;
import com.simple.tok.ui.view.CustomProgress;
import com.simple.tok.ui.view.round.RoundedImageView;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LocaleUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for user details, friend actions, game lists, the RongIM send hook, game
 * invites and adapter item actions. Most of these callbacks read or change the flags declared
 * below, so they all share that state.
 */
public class ChatActivity extends BaseActivity implements UserDetailCallback, FriendActionCallback, GameListCallback, RongIM.OnSendMessageListener, GameInviteController.GameListener, OnItemActionListener {

    /**
     * Posted by onSend when a blocked chat tries to send; onMessage answers it by opening
     * showBlockedDialog.
     */
    public static final int MSG_SHOW_BLOCKED = 1871115;
    private final int STATE_NONE = 0;
    private final int STATE_ACTIVE = 1;
    private final int TYPE_INVITE = 0;
    private final int TYPE_REFUSE = 1;
    /**
     * Handler codes: each of the two countdown codes re-posts itself every second while the invite
     * panel counts down, one for the inviting side and one for the invited side.
     * MSG_OPEN_CONVERSATION fires once, a second after initConversation.
     */
    public final int MSG_COUNTDOWN_INVITE = 4870;
    public final int MSG_COUNTDOWN_REFUSE = 4871;
    public final int MSG_OPEN_CONVERSATION = 4872;

    @BindView(R.id.call_audio_btn)
    AppCompatImageView callAudioBtn;
    @BindView(R.id.call_video_btn)
    AppCompatImageView callVideoBtn;
    /**
     * Built in initGameList with an empty list and filled by onGameList; onItemLongClick reads
     * games from it by position.
     */
    private GameHorizontalAdapter gameAdapter;

    @BindView(R.id.cancel_game_btn)
    Button cancelGameBtn;
    @BindView(R.id.sure_game_btn)
    Button joinGameBtn;
    @BindView(R.id.game_img)
    RoundedImageView gameImg;
    @BindView(R.id.game_layout)
    RelativeLayout gameLayout;
    @BindView(R.id.game_message_layout)
    ConstraintLayout gameMessageLayout;
    /**
     * 顶部栏的 返回
     */
    @BindView(R.id.iv_back_title_bar)
    ImageView iv_back;
    @BindView(R.id.chat_apprentcie)
    AppCompatImageView chatApprentcie;
    @BindView(R.id.chat_mastar)
    AppCompatImageView chatMarter;
    @BindView(R.id.chat_mentor)
    AppCompatImageView chat_mentor;
    @BindView(R.id.custom_progress)
    CustomProgress customProgress;
    @BindView(R.id.pop_gift)
    AppCompatImageView pop_gift;
    /**
     * 顶部栏的 更多
     */
    @BindView(R.id.iv_more_title_bar)
    ImageView moreBtn;
    @BindView(R.id.game_recycler)
    RecyclerView recyclerView;
    /**
     * Set in init; initData and showGiftPopup call it to load the target's details.
     */
    private SettingsCallback userDetailPresenter;
    /**
     * Null until bindUserDetail runs or showGiftPopup's fallback load stores it; the call buttons
     * pass it to CallHelper, but bindUserDetail is also what enables those buttons.
     */
    private UserDetail userDetail;
    /**
     * Read from the intent URI's targetId query parameter; every request, dialog and invite in
     * this screen is keyed by it.
     */
    private String targetId;
    private String chatTitle = "";
    /**
     * Parsed from the last path segment of the intent URI and used to build the conversation
     * fragment's URI.
     */
    private Conversation.ConversationType conversationType;
    /**
     * Non-null while an invite panel is in play: showGameInvite sets it and onInviteResult clears
     * it. exitChat uses it to cancel or refuse the invite before leaving.
     */
    private Game currentGame;
    /**
     * Stays -1 until bindUserDetail reads the user's level. requestApprentice only blocks levels
     * of 12 and up, so -1 lets the request go ahead.
     */
    private int userLevel = -1;
    /**
     * 顶部栏的 title
     */
    @BindView(R.id.tv_name_title_bar)
    TextView iv_title;
    /**
     * 顶部栏的 状态,在线
     */
    @BindView(R.id.tv_status_title_bar)
    TextView tv_status;
    private MsgLimitDialog userProfileDialog;

    /**
     * These flags start from bindUserDetail. Block and favourite replies, onActivityResult,
     * onNewIntent and onFriendChanged then update them, and onSend and the more menu read them.
     */
    public boolean isFriend = false;
    public boolean isBlocked = false;
    public boolean isFavorite = false;
    /**
     * Set to true when the target's stranger-message switch reads "off". Together with isFriend it
     * decides in onSend whether a non-friend may send text or voice.
     */
    private boolean strangerMsgOff = false;
    public boolean isService = false;
    /**
     * True from onAnimationStart to onAnimationEnd of either slide. While it is set, long-press
     * invites, new invite panels and slide-ins of the game row are skipped.
     */
    private boolean animating = false;
    private ConversationFragment conversationFragment;
    private PrivateLetterPopup moreMenu;
    private FriendController friendPresenter;
    private PrivateMsgCache sessionHelper;

    /**
     * Shows the outer game layout and the given view (the game row or the invite panel), then
     * slides the view in. When the slide ends it clears animating and dismisses the loading dialog
     * that onActionStarted may have opened.
     */
    private void slideInGameLayout(final View view) {
        gameLayout.setVisibility(View.VISIBLE);
        LogUtils.log(currentClassName, "translationY==" + gameLayout.getHeight());
        view.setVisibility(View.VISIBLE);
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.translation_in);
        view.setAnimation(loadAnimation);
        view.startAnimation(loadAnimation);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                dismissLoading();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Mirror of slideInGameLayout using translation_out. When the slide ends it hides only the
     * given view, so the outer gameLayout stays visible.
     */
    private void slideOutGameLayout(final View view) {
        gameLayout.setVisibility(View.VISIBLE);
        LogUtils.log(currentClassName, "translationY==" + gameLayout.getHeight());
        view.setVisibility(View.VISIBLE);
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.translation_out);
        view.setAnimation(loadAnimation);
        view.startAnimation(loadAnimation);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * The countdown time arrives as a string of remaining seconds; a non-numeric value throws
     * NumberFormatException from parseInt.
     */
    @Override
    public void onInviteCountdown(boolean isSelf, String time, Game game) {
        showGameInvite(isSelf, game, Integer.parseInt(time));
    }

    /**
     * The order matters here: initViews reads targetId from the intent before loadUserDetail uses
     * it. onNewIntent calls this method again when the chat target changes.
     */
    @Override
    protected void initData() {

        /**
         * 设置status bar + toolbar == top padding 防止界面挤压到status bar 下面
         */
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);

        /**
         * 初始化 聊天页面的视图
         */
        initViews();

        initGameList();

        RongIM.getInstance().enableUnreadMessageIcon(true);

        // The reply arrives in onUserDetail, which is the only path here that enables the call
        // buttons.
        userDetailPresenter.loadUserDetail(targetId, this);
        // Registers this activity as RongIM's send hook so that onSend can stop messages; onResume
        // registers it again.
        RongIM.getInstance().setSendMessageListener(this);

        /**
         * 一打开聊天界面的时候，视频通话和语音通话按钮设置为不可点击
         * 等到获取userDetail之后，根据权限来设置是否可点击
         */
        callAudioBtn.setClickable(false);
        callAudioBtn.setEnabled(false);
        callVideoBtn.setEnabled(false);
        callVideoBtn.setClickable(false);
    }

    @Override
    public void onGameError(int requestPage, String error) {

    }

    /**
     * Replaces the adapter's games. When a slide is already running, the row is shown at once
     * instead of starting a second slide.
     */
    @Override
    public void onGameList(int requestPage, List<Game> gameList) {
        gameAdapter.setGames(gameList);
        if(!animating) {
            slideInGameLayout(recyclerView);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Long-pressing a game invites the other user to play it; the press is ignored while a
        // panel is sliding.
        if(!animating) {
            Game game = gameAdapter.getGame(position);
            GameInviteController.getInstance().inviteMatch(view, targetId, game);
        }
    }

    @Override
    public void onActionStarted() {
        showLoadingCancelable("", false);
    }

    /**
     * Packs the details into a handler message with code 698884. onMessage unpacks it and passes
     * it to bindUserDetail.
     */
    @Override
    public void onUserDetail(UserDetail detail) {
        android.os.Message message=new android.os.Message() ;
        message.what=698884 ;
        message.obj=detail;
        sendMessage3(message);
    }


    @Override
    public void onActionFinished(boolean success, String error) {
        dismissLoading();
    }

    @Override
    public void onFriendActionFailed(String resp) {
        dismissLoading();
        ToastUtils.getInstance().showShortToastText(resp);
    }

    /**
     * initViews calls this, so each run of initData attaches new listeners and builds a new
     * more-menu popup.
     */
    @Override
    protected void initListeners() {

        /**
         * 顶部栏 返回按钮
         */
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(v);
                exitChat();
            }
        });
        // The gift popup does nothing while the chat is blocked.
        pop_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(v);
                if (isBlocked) {
                    return;
                }
                showGiftPopup();
            }
        });
        chatMarter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.track(view);
                promptTeacher(targetId);
            }
        });
        chatApprentcie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.track(view);
                promptApprentice(targetId, userLevel);
            }
        });

        chat_mentor.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                Intent intent = new Intent(context, MentorRelationActivity.class);
                ContextCompat.startActivity(context, intent, null);
            }
        });

        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.track(view);
                moreMenu.showWithState(moreBtn, isBlocked, isFriend, isFavorite);
            }
        });
        // A visible join button means this side was invited, so the button refuses the invite.
        // Otherwise this side is the inviter and the button cancels. For example, the invitee sees
        // Refuse and Join, and tapping Refuse calls refuseInvite.
        cancelGameBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if(joinGameBtn.getVisibility() == View.VISIBLE) {
                    GameInviteController.getInstance().refuseInvite(cancelGameBtn, targetId, currentGame);
                } else {
                    GameInviteController.getInstance().cancelInvite(cancelGameBtn, targetId, currentGame);
                }
            }
        });
        joinGameBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                GameInviteController.getInstance().agreeInvite(cancelGameBtn, targetId, currentGame);
            }
        });

        callAudioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(v);
                // Both call buttons are locked during a call attempt so a second call cannot
                // start. Either callback gives each back the state it had before.
                final boolean audio = callAudioBtn.isEnabled(), video = callVideoBtn.isEnabled();
                callAudioBtn.setClickable(false);
                callAudioBtn.setEnabled(false);
                callVideoBtn.setClickable(false);
                callVideoBtn.setEnabled(false);
                CallHelper.getInstance().startAudioCall(ChatActivity.this, userDetail, new CallHelper.CallCallback() {
                    @Override
                    public void onCallAllowed() {
                        callAudioBtn.setClickable(audio);
                        callAudioBtn.setEnabled(audio);
                        callVideoBtn.setClickable(video);
                        callVideoBtn.setEnabled(video);
                    }

                    @Override
                    public void onCallDenied() {
                        callAudioBtn.setClickable(audio);
                        callAudioBtn.setEnabled(audio);
                        callVideoBtn.setClickable(video);
                        callVideoBtn.setEnabled(video);
                    }
                });
            }
        });
        // Uses the same lock-and-restore of both call buttons as the audio button, but starts a
        // video call.
        callVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(v);
                final boolean audio = callAudioBtn.isEnabled(), video = callVideoBtn.isEnabled();
                callAudioBtn.setClickable(false);
                callAudioBtn.setEnabled(false);
                callVideoBtn.setClickable(false);
                callVideoBtn.setEnabled(false);
                CallHelper.getInstance().startVideoCall(ChatActivity.this, userDetail, new CallHelper.CallCallback() {
                    @Override
                    public void onCallAllowed() {
                        callAudioBtn.setClickable(audio);
                        callAudioBtn.setEnabled(audio);
                        callVideoBtn.setClickable(video);
                        callVideoBtn.setEnabled(video);
                    }

                    @Override
                    public void onCallDenied() {
                        callAudioBtn.setClickable(audio);
                        callAudioBtn.setEnabled(audio);
                        callVideoBtn.setClickable(video);
                        callVideoBtn.setEnabled(video);
                    }
                });
            }
        });

        // The more button that opens this popup only becomes visible in bindUserDetail.
        moreMenu = new PrivateLetterPopup(this);
        moreMenu.setClickListener(moreMenuListener);
    }

    /**
     * Wraps the base context in the stored language before the superclass attaches it, so this
     * screen's resources load in that locale.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        String language = LanguageStore.getInstance(newBase).getLanguage().getLanguage();
        Context wrapContext = LocaleUtils.wrapContext(newBase, language);
        super.attachBaseContext(wrapContext);
    }

    @Override
    public void onFriendActionStart() {
        showLoadingCancelable("", false);
    }

    /**
     * Pauses any live audio/video room while the chat is open; onDestroy resumes it. It also
     * creates the presenters that initData relies on.
     */
    @Override
    protected void init() {
        if (!AvRoomHelper.isInstanceReleased()) {
            AvRoomHelper.getInstance(this).pauseRoom();
        }
        userDetailPresenter = new UserModel();
        friendPresenter = new FriendController();
        setPopEnabled(false);
        sessionHelper = PrivateMsgCache.getInstance(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    /**
     * 初始化 聊天界面的视图
     */
    private void initViews() {

        readIntentExtras(getIntent());

        /**
         * 礼物按钮是否显示由开关决定
         */
        if (FeatureSwitch.isGiftEnabled()) {
            pop_gift.setVisibility(View.VISIBLE);
        } else {
            pop_gift.setVisibility(View.INVISIBLE);
        }

        findViewById(R.id.tv_title_bar).setVisibility(View.GONE);
        findViewById(R.id.rl_status_title_bar).setVisibility(View.VISIBLE);
        iv_back.setVisibility(View.VISIBLE);
        tv_status.setVisibility(View.VISIBLE);

        /**
         * initConversation 里面设置会话页面的 Uri
         */
        initConversation(conversationType, targetId);

        /**
         * 初始化监听器
         */
        initListeners();
    }

    /**
     * Uses the details already loaded when there are any. Otherwise it loads a simple copy, stores
     * it in userDetail, and opens the popup from that reply.
     */
    private void showGiftPopup() {
        if (userDetail != null) {
            GiftPopuWindow.startGiftPopup(this, userDetail, 0, "0", "0", false, false);
        } else {
            userDetailPresenter.loadUserDetailSimple(targetId, new UserDetailCallback() {
                @Override
                public void onUserDetail(UserDetail detail) {
                    userDetail = detail;
                    GiftPopuWindow.startGiftPopup(ChatActivity.this, detail, 0, "0", "0", false, false);
                }

                @Override
                public void onUserError(String error) {
                    ToastUtils.getInstance().showShortToastText(error);
                }

                @Override
                public void onUserResult(int id, String username, UserDetail result, boolean... success) {

                }

                @Override
                public void onUserStats(UserDetail detail, int local, double param, String birthday, Object callback) {

                }
            });
        }
    }

    private boolean canChat() {
        return InfoDetail.is_vip
                || isFriend
                || SpecialGiftCache.getInstance(this).isGiftValid(targetId)
                || (userDetail != null && userDetail.is_service)
                || InfoDetail.is_service
                || (userDetail != null && userDetail.is_blocked);
    }

    /**
     * 消息发送后的回调
     * @param message
     * @param sentMessageErrorCode
     * @return
     */
    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        return false;
    }

    /**
     * 发送信息之前的判断
     * @param message
     * @return
     */
    @Override
    public Message onSend(Message message) {
        if (isService || InfoDetail.is_service) {
            return message;
        }
        if (message.getContent() instanceof ImageMessage || message.getContent() instanceof TextMessage || message.getContent() instanceof VoiceMessage) {
            if (isBlocked) {
                sendEmptyMessage(MSG_SHOW_BLOCKED);
                return null;
            }
            if (message.getContent() instanceof ImageMessage && !isFriend) {
                ToastUtils.getInstance().showShortToastResId(R.string.friend_can_send_pic);
                return null;
            }
            // Reached only by text or voice from a non-friend whose stranger messages are not
            // switched off; the sender is offered a friend request instead.
            if (!(strangerMsgOff || isFriend)) {
                /**
                 * 非好友
                 */
                promptAddFriend();
                return null;
            }
        }
        return message;
    }

    /**
     * Confirming the dialog sends a follow request through changeFriendship(true).
     */
    private void promptAddFriend() {
        new CommonDialog(this, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                changeFriendship(true);
            }
        }).showPositiveDialog(getString(R.string.become_friend_send_msg), getString(R.string.add_fr_text));
    }

    /**
     * The type is 1 when the chat is already blocked and 0 otherwise. On success the flag flips,
     * and becoming blocked also clears favourite and friend. Error code "2005" shows its own
     * message, and an unparseable reply leaves isBlocked unchanged.
     */
    private void requestBlockToggle() {
        int type = 0;
        if (isBlocked) {
            type = 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", targetId);
        new FetchProfileTheme(type, params, new ResponseCallback() {
            @Override
            public void onError(String code, String message, String data) {
                if(code.equals("2005")) {
                    ToastUtils.getInstance().showShortToastResId(R.string.service_black_msg);
                } else {
                    ToastUtils.getInstance().showShortToastText(message);
                }
            }

            @Override
            public void onSuccess(String code, String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    ToastUtils.getInstance().showShortToastText(json.getString("msg"));
                    isBlocked = !isBlocked;
                    if (isBlocked) {
                        isFavorite = false;
                        isFriend = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * True calls followUser and false calls blockUser on the friend presenter, with this activity
     * as the callback. The outcome comes back through onFriendActionStart, onFriendChanged or
     * onFriendActionFailed.
     */
    private void changeFriendship(final boolean toFriend) {
        if (toFriend) {
            friendPresenter.followUser(-1, targetId, this);
        } else {
            friendPresenter.blockUser(-1, targetId, this);
        }
    }

    /**
     * The type is 1 when already a favourite and 0 otherwise. isFavorite flips only after a reply
     * whose body parses and holds a msg field.
     */
    private void requestFavoriteToggle() {
        int type = 0;
        if (isFavorite) {
            type = 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", targetId);
        new FetchProfileStats(params, type, new ResponseCallback() {
            @Override
            public void onError(String code, String message, String data) {
                ToastUtils.getInstance().showShortToastText(message);
            }

            @Override
            public void onSuccess(String code, String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    ToastUtils.getInstance().showShortToastText(json.getString("msg"));
                    isFavorite = !isFavorite;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * For request 999 with RESULT_OK, this copies the block and friend flags back from the result.
     * A missing extra keeps the current value.
     */
    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (reqCode == 999 && resultCode == RESULT_OK) {
            isBlocked = data.getBooleanExtra("isBlack", isBlocked);
            isFriend = data.getBooleanExtra("isFriend", isFriend);
            LogUtils.log("chatact", "isBlack=" + isBlocked);
        }
    }

    private void initConversation(Conversation.ConversationType type, String targetId) {
        conversationFragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);

        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(type.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId)
                .build();
        conversationFragment.setUri(uri);
        /**
         * 这个 sendEmptyMessageDelayed 设置1秒后执行
         * 1秒 后 onMessage 执行
         */
        sendEmptyMessageDelayed(MSG_OPEN_CONVERSATION, 1000);
    }

    /**
     * Both the back arrow and the system back key come here. A pending invite is cancelled if this
     * side sent it, or refused if this side received it, before the screen finishes.
     */
    private void exitChat() {
        if(currentGame != null) {
            if(currentGame.isInvite()) {
                GameInviteController.getInstance().cancelInvite(cancelGameBtn, targetId, currentGame);
                supportFinishAfterTransition();
            } else {
                GameInviteController.getInstance().refuseInvite(cancelGameBtn, targetId, currentGame);
                supportFinishAfterTransition();
            }
            return;
        }
        supportFinishAfterTransition();
    }

    @Override
    public void onBackPressed() {
        exitChat();
    }

    /**
     * Unbinds this screen from GameInviteController with an empty id and a null listener. It then
     * resumes the room that init paused.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GameInviteController.getInstance().bindChat("", true, null);

        if (!AvRoomHelper.isInstanceReleased()) {
            AvRoomHelper.getInstance(this).resumeRoomModule();
        }
    }

    /**
     * A different targetId replaces the stored intent, so readIntentExtras reads the new URI, and
     * then the screen is rebuilt. For the same target only isBlocked is refreshed; a missing
     * isBlack parameter parses as false.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String newTarget = intent.getData().getQueryParameter("targetId");
        if (!newTarget.equals(targetId)) {
            /**
             * 如果targetId 不同，重新初始化聊天页面
             */
            setIntent(intent);
            initData();

        } else {

            /**
             * targetId 一样的时候，只更新拉黑状态
             */
            isBlocked = Boolean.parseBoolean(intent.getData().getQueryParameter("isBlack"));
        }
    }

    /**
     * Binds GameInviteController to this target so invite events reach this screen.
     */
    @Override
    protected void onResume() {
        LogUtils.log("ChatActivity", "onResume");
        GameInviteController.getInstance().bindChat(targetId, true, this);
        // The chat on screen checks the sends; a closing chat hands this back in onPause.
        RongIM.getInstance().setSendMessageListener(this);
        super.onResume();
    }

    /**
     * The send hook is cleared only when the chat is finishing. A chat that is only covered by
     * another screen keeps it.
     */
    @Override
    protected void onPause() {
        if (isFinishing()) {
            RongIM.getInstance().setSendMessageListener(null);
        }
        super.onPause();
    }

    /**
     * The last path segment, for example "private", is upper-cased to PRIVATE for valueOf. A
     * segment with no matching type throws IllegalArgumentException.
     */
    private void readIntentExtras(Intent intent) {
        /**
         * targetId - 其他chat的用户的id
         */
        targetId = intent.getData().getQueryParameter("targetId");
        chatTitle = intent.getData().getQueryParameter("title");
        iv_title.setText(chatTitle);
        conversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(LocaleUtils.getLocale()));
    }

    /**
     * A tip of "request" means a friend request was sent, so isFriend does not change. Any other
     * tip is treated as a removal and clears isFriend.
     */
    @Override
    public void onFriendChanged(String tip, int code) {
        dismissLoading();
        if (tip.equalsIgnoreCase("request")) {
            ToastUtils.getInstance().showShortToastResId(R.string.add_friend_requesttoast_hint);
        } else {
            ToastUtils.getInstance().showShortToastResId(R.string.delete_friend_success);
            isFriend = false;
        }
    }

    @Override
    public void onItemSwipe(View view, int i) {

    }

    /**
     * When the panel is visible and idle, the buttons are disabled and the panel slides out.
     * Otherwise it is hidden at once and animating is reset. Both branches reset the progress bar
     * to the full inviteCountdown, for example 30 of 30 with text "30", ready for the next invite.
     */
    private void hideGameMessage() {
        if (gameMessageLayout.getVisibility() == View.VISIBLE && !animating) {
            joinGameBtn.setEnabled(false);
            cancelGameBtn.setEnabled(false);
            slideOutGameLayout(gameMessageLayout);
            customProgress.setmTotalProgress(Integer.parseInt(GameInviteController.inviteCountdown));
            customProgress.updateProgress(Integer.parseInt(GameInviteController.inviteCountdown), GameInviteController.inviteCountdown);
        } else {
            animating = false;
            gameMessageLayout.setVisibility(View.GONE);
            customProgress.setmTotalProgress(Integer.parseInt(GameInviteController.inviteCountdown));
            customProgress.updateProgress(Integer.parseInt(GameInviteController.inviteCountdown), GameInviteController.inviteCountdown);
        }
    }

    /**
     * Clears the current game and stops both countdown chains before hiding the panel, so no stale
     * tick fires afterwards.
     */
    @Override
    public void onInviteResult(boolean isInvite, String resp) {
        currentGame = null;
        removeMessages(MSG_COUNTDOWN_INVITE);
        removeMessages(MSG_COUNTDOWN_REFUSE);
        hideGameMessage();
    }

    /**
     * Ignored while a slide is running. The bar's total is inviteCountdown and its value is time,
     * so "30" with time 25 shows 25 of 30. Pending ticks are removed first so that only one
     * countdown chain runs. The inviter sees only Cancel, and the invitee sees Join and Refuse.
     */
    private void showGameInvite(boolean isInviter, Game game, int time) {
        if(!animating) {
            currentGame = game;
            currentGame.setInvite(isInviter);
            joinGameBtn.setEnabled(true);
            cancelGameBtn.setEnabled(true);
            GlideImageUtils.loadUrlRoundedView(this, ApiUrls.buildImageRawUrl(game.getGamePicUrl()), gameImg);
            slideInGameLayout(gameMessageLayout);
            removeMessages(MSG_COUNTDOWN_INVITE);
            removeMessages(MSG_COUNTDOWN_REFUSE);
            customProgress.setmTotalProgress(Integer.parseInt(GameInviteController.inviteCountdown));
            customProgress.updateProgress(time, "" + time);
            if (isInviter) {
                cancelGameBtn.setText(R.string.cancel);
                joinGameBtn.setVisibility(View.GONE);
                cancelGameBtn.setVisibility(View.VISIBLE);
                sendEmptyMessageDelayed(MSG_COUNTDOWN_INVITE, 1000);
            } else {
                cancelGameBtn.setText(R.string.refuse_text);
                joinGameBtn.setVisibility(View.VISIBLE);
                cancelGameBtn.setVisibility(View.VISIBLE);
                sendEmptyMessageDelayed(MSG_COUNTDOWN_REFUSE, 1000);
            }
        }
    }

    /**
     * 其他人是否允许给你留言
     */
    private void showBlockedDialog() {
        new CommonDialog(this, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {

            }
        }).showMessageWithDismissCallback(getString(R.string.dialog_block_msg));
    }


    private void showProfileDialog() {
        userProfileDialog = new MsgLimitDialog(this, targetId);
        userProfileDialog.show();
    }

    /**
     * Confirming either dialog runs requestBlockToggle. An already blocked chat gets a plain
     * message dialog, and an unblocked one gets a titled confirmation.
     */
    private void promptBlockToggle() {
        final CommonDialog dialog = new CommonDialog(this, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                requestBlockToggle();
            }
        });
        if (isBlocked) {
            dialog.showMessageWithDismissCallback(getString(R.string.pull_black));
        } else {
            dialog.showTitledPositiveDialog(getString(R.string.block_friend_title),
                    getString(R.string.are_you_sure_block_friend_content),
                    getString(R.string.is_black));
        }
    }

    /**
     * The dialog text and the action both follow isFriend: a friend is removed through blockUser,
     * and a non-friend gets a follow request.
     */
    private void promptFriendToggle() {
        final CommonDialog dialog = new CommonDialog(this, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {

                if (isFriend) {
                    changeFriendship(false);
                } else {
                    changeFriendship(true);
                }

            }
        });
        if (isFriend) {
            dialog.showMessageWithDismissCallback(getString(R.string.are_you_sure_del_friend));
        } else {
            dialog.showMessageWithDismissCallback(getString(R.string.are_you_sure_add_friend));
        }
    }

    private void promptApprentice(final String id, final int level) {
        new CommonDialog(this, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                requestApprentice(id, level);
            }
        }).showTwoButtonDialog(getString(R.string.are_you_sure_recive_apprentice), getString(R.string.ensure), getString(R.string.wait_create));
    }

    private void promptTeacher(final String id) {
        new CommonDialog(this, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                requestTeacher(id);
            }
        }).showTwoButtonDialog(getString(R.string.are_you_sure_take_teacher), getString(R.string.ensure), getString(R.string.wait_create));
    }

    /**
     * Levels of 12 and above are refused locally with a toast and no request. For example, level
     * 12 stops here, while level 11 or the unloaded -1 sends type "master". On success a hint is
     * inserted into the chat.
     */
    private void requestApprentice(String id, int level) {
        if (level >= 12) {
            ToastUtils.getInstance().showShortToastResId(R.string.other_alread_come_teacher);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("to_userid", id);
        params.put("type", "master");
        params.put("action", "build");

        new FetchOrderHistory(params, new ResponseCallback() {
            @Override
            public void onError(String code, String message, String data) {
                LogUtils.log("tag", "chat_appren_postMentor-->" + data);
                ToastUtils.getInstance().showLongToastText(message);
            }

            @Override
            public void onSuccess(String code, String data) throws JSONException {
                insertWaitMessage();
                ToastUtils.getInstance().showShortToastResId(R.string.msg_success_wait);
            }
        });
    }

    /**
     * Inserts a local hint as an incoming private message from the current user's id, so the
     * waiting notice appears in the conversation. Both results are only logged.
     */
    private void insertWaitMessage() {
        RongHintMessage message = RongHintMessage.obtain(getString(R.string.msg_success_wait));
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE,
                targetId, InfoDetail._id, null, message, new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message insertedMessage) {
                        LogUtils.log("tag", "拜师---》" + insertedMessage);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode code) {
                        LogUtils.log("tag", "拜师-error--》" + code);
                    }
                });
    }

    /**
     * Same flow as requestApprentice but with type "apprentice" and no level check.
     */
    private void requestTeacher(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("to_userid", id);
        params.put("type", "apprentice");
        params.put("action", "build");
        new FetchOrderHistory(params, new ResponseCallback() {
            @Override
            public void onError(String code, String message, String data) {
                LogUtils.log("tag", "chat__postMentor-error->" + data);
                ToastUtils.getInstance().showLongToastText(message);
            }

            @Override
            public void onSuccess(String code, String data) throws JSONException {
                LogUtils.log("tag", "chat__postMentor-->" + data);
                ToastUtils.getInstance().showShortToastResId(R.string.msg_success_wait);
                insertWaitMessage();
            }
        });
    }

    /**
     * Sets up a horizontal list with an empty adapter that onGameList fills; this activity handles
     * the item actions.
     */
    private void initGameList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        gameAdapter = new GameHorizontalAdapter(this, new ArrayList<Game>(), this);
        recyclerView.setAdapter(gameAdapter);
    }

    /**
     * Sends a report for the target user. On success it shows the reply's msg field, and a reply
     * that does not parse is only printed.
     */
    private void requestReport() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", targetId);

        new ReportRequest(params, new ResponseCallback() {
            @Override
            public void onError(String code, String message, String data) {
                ToastUtils.getInstance().showShortToastText(message);
            }

            @Override
            public void onSuccess(String code, String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    ToastUtils.getInstance().showShortToastText(json.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void promptReport() {
        CommonDialog dialog = new CommonDialog(this, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                requestReport();
            }
        });

        dialog.showPositiveDialog(getString(R.string.report_hint_text), getString(R.string.report));
    }

    @Override
    protected void onRefresh2() {

    }

    @Override
    public void onUserResult(int type, String username, UserDetail result, boolean... block) {

    }

    /**
     * Single dispatch point for posted work: user details, the blocked dialog, the two countdown
     * ticks, and the delayed record query.
     */
    @Override
    public void onMessage(android.os.Message msg) {
        switch (msg.what) {
            case 698884:
                bindUserDetail((UserDetail) msg.obj);
                break;
            case MSG_SHOW_BLOCKED:
                showBlockedDialog();
                break;
            case MSG_COUNTDOWN_INVITE:
                tickCountdown(true);
                break;
            case MSG_COUNTDOWN_REFUSE:
                tickCountdown(false);
                break;
            case MSG_OPEN_CONVERSATION:
                GameInviteController.getInstance().queryRecord(0, this);
                break;
        }
    }

    /**
     * Copies the relationship flags and online status from the reply, reveals the more button, and
     * sets up the call buttons. A video call is enabled only when the feature switch is on, the
     * target's video_enable is "true", and the chat is not blocked. Otherwise the button is
     * disabled and shows the greyed icon. Audio follows the same rule.
     */
    private void bindUserDetail(UserDetail results) {

        userDetail = results;
        isFriend = results.is_friend;
        isBlocked = results.is_block;
        isFavorite = results.is_favorite;
        isService = results.is_service;
        if (results.is_online.equals("true")) {
            tv_status.setText(R.string.online);
        } else {
            tv_status.setText(R.string.offline);
        }
        if (results.strangerMsgSwitch.equalsIgnoreCase("off")) {
            strangerMsgOff = true;
        }
        userLevel = results.level.getUser_level();
        moreBtn.setVisibility(View.VISIBLE);
        if (FeatureSwitch.isVideoCallEnabled() && results.video_enable.equals("true") && !isBlocked) {
            callVideoBtn.setClickable(true);
            callVideoBtn.setEnabled(true);
            callVideoBtn.setImageResource(R.mipmap.person_video_icon);
        } else {
            callVideoBtn.setClickable(false);
            callVideoBtn.setEnabled(false);
            callVideoBtn.setImageResource(R.mipmap.person_video_noenable_icon);
        }
        if (FeatureSwitch.isAudioCallEnabled() && results.audio_enable.equals("true") && !isBlocked) {
            callAudioBtn.setClickable(true);
            callAudioBtn.setEnabled(true);
            callAudioBtn.setImageResource(R.mipmap.person_voice_icon);
        } else {
            callAudioBtn.setClickable(false);
            callAudioBtn.setEnabled(false);
            callAudioBtn.setImageResource(R.mipmap.person_voice_noenable_icon);
        }
    }

    @Override
    public void onUserStats(UserDetail result, int f, double followCount, String followerCount, Object followTime) {

    }

    @Override
    public void onUserError(String error) {
        ToastUtils.getInstance().showShortToastText(error);
    }

    /**
     * Each item dismisses the popup before acting, so the confirmation dialogs never open over it.
     */
    private View.OnClickListener moreMenuListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ClickTracker.track(v);
            switch (v.getId()) {
                case R.id.see_data_btn:
                    moreMenu.dismiss();
                    NewPersonalDetailsActivity.start2(context, targetId);
                    break;
                case R.id.friend_btn:
                    moreMenu.dismiss();
                    promptFriendToggle();
                    break;
                case R.id.black_list_btn:
                    moreMenu.dismiss();
                    promptBlockToggle();
                    break;
                case R.id.follow_btn:
                    moreMenu.dismiss();
                    requestFavoriteToggle();
                    break;
                case R.id.report_btn:
                    moreMenu.dismiss();
                    promptReport();
                    break;
            }
        }
    };

    /**
     * Each tick lowers the progress by one. For example, progress 2 becomes 1 and the text goes
     * from "2" to "1", then the same tick is posted again. On the next tick the total reaches 0,
     * so the panel hides and, on the inviting side only, the invite is expired. The text and the
     * progress are lowered separately and stay equal because showGameInvite sets both from the
     * same time.
     */
    private void tickCountdown(boolean isInviter) {
        int total = customProgress.getProgress() - 1;
        if (total <= 0) {
            hideGameMessage();
            if(isInviter) {
                GameInviteController.getInstance().expireInvite(targetId, currentGame);
            }
        } else {
            int current = Integer.parseInt(customProgress.getText());
            customProgress.updateProgress(total, (current - 1) + "");
            if (isInviter) {
                sendEmptyMessageDelayed(MSG_COUNTDOWN_INVITE, 1000);
            } else {
                sendEmptyMessageDelayed(MSG_COUNTDOWN_REFUSE, 1000);
            }
        }
    }
}
