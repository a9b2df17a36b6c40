/*
 * Runs one clan chat room screen: nine mic seats drawn in a small strip, a big grid or a single
 * live seat, plus a chat list, an online member strip, and overlays for gifts, magic, vehicles and
 * world notices. init builds the adapters, popups and input panel, then initAvRoomHelper binds the
 * AvRoomHelper instance, with this activity as its UI callback, and requests clan info;
 * showClanInfo then joins or refreshes the room and picks the seat layout. AvRoomHelper and its
 * RoomMicManager hold the room state (clan id, identity, seat occupants, and the publish, mic and
 * voice flags), which the click handlers read before calling back into them. Chat-room messages
 * reach onMessage through the handler registered with ChatRoomManager, and finish detaches the
 * listeners set here and quits the chat room.
 */
package com.simple.tok.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.CallbackManager;
import com.opensource.svgaplayer.SVGAImageView;
import com.simple.tok.R;
import com.simple.tok.banner.holder.ActivityBannerHolder;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.ChatRoomMatter;
import com.simple.tok.bean.ChatRoomUser;
import com.simple.tok.bean.ClanInfo;
import com.simple.tok.bean.Magic;
import com.simple.tok.bean.RedpacketInfo;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.callback.StatusCallback;
import com.simple.tok.chat.ChatActionListener;
import com.simple.tok.chat.ChatRoomManager;
import com.simple.tok.chat.DebouncedClickListener;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.domain.MicStausList;
import com.simple.tok.cache.ClanStore;
import com.simple.tok.cache.ConfigStore;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.listener.AnimEndListener;
import com.simple.tok.listener.RoomActionListener;
import com.simple.tok.listener.RoomViewCallback;
import com.simple.tok.listener.SelectionListener;
import com.simple.tok.listener.ViewHolderListener;
import com.simple.tok.room.AvRoomHelper;
import com.simple.tok.room.ChatRoomEntrance;
import com.simple.tok.room.RoomMicManager;
import com.simple.tok.ui.adapter.ChatListAdapter;
import com.simple.tok.ui.adapter.ChatRoomAdapter;
import com.simple.tok.ui.dialog.CallClanDialog;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.ui.dialog.LuckyWheelDialog;
import com.simple.tok.ui.dialog.OnlinePeopleDialog;
import com.simple.tok.ui.dialog.RedPacketRoomDialog;
import com.simple.tok.ui.dialog.RoomMemberDialog;
import com.simple.tok.ui.dialog.RoomPasswordDialog;
import com.simple.tok.ui.message.ChatRoomGiftMessage;
import com.simple.tok.ui.message.ChatRoomJoinMessage;
import com.simple.tok.ui.message.ChatRoomMagicMessage;
import com.simple.tok.ui.message.ChatRoomWorldMessage;
import com.simple.tok.ui.message.SendGiftMsg;
import com.simple.tok.ui.message.SendVehicleMsg;
import com.simple.tok.ui.popupWindow.ClickMemberStateWindow;
import com.simple.tok.ui.popupWindow.ControlMemberStateWindow;
import com.simple.tok.ui.popupWindow.GiftPopuWindow;
import com.simple.tok.ui.popupWindow.OperationClanPop;
import com.simple.tok.ui.popupWindow.RoomMenuPopupWindow;
import com.simple.tok.ui.view.ChatRoomGiftMessageView;
import com.simple.tok.ui.view.ChatRoomMagicView;
import com.simple.tok.ui.view.ChatRoomPreciousDrivierView;
import com.simple.tok.ui.view.ChatRoomPreciousGiftView;
import com.simple.tok.ui.view.ChatRoomSmallGIftView;
import com.simple.tok.ui.view.ChatRoomWorldGiftVIew;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.ui.view.DrivierIntoView;
import com.simple.tok.ui.view.InfoWordMessageView;
import com.simple.tok.ui.view.InputPanel;
import com.simple.tok.ui.view.JoinRoomLayout;
import com.simple.tok.ui.view.LiveChatView;
import com.simple.tok.ui.view.LoadingImage;
import com.simple.tok.ui.view.MarqueeView;
import com.simple.tok.ui.view.NobleJoinRoomLayout;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.SensitiveWordFilter2;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.ViewUtils;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nineoldandroids.animation.ObjectAnimator;

import io.rong.callkit.RongCallModule;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the room, seat, menu, gift and chat callback interfaces itself, so the helpers,
 * popups, dialogs and adapters it creates all call back into this one instance. Many of these
 * overrides check manager rights and the current clan before forwarding to avRoomHelper.
 */
public class ChatRoomNewActivity extends BaseActivity implements RoomViewCallback, SelectionListener, View.OnClickListener, ViewHolderListener, AnimEndListener, RoomActionListener, GiftPopuWindow.GiftSendListener, ChatActionListener, View.OnLongClickListener, RoomMenuPopupWindow.MenuListener {

    @BindView(R.id.test_text)
    AppCompatTextView testText;
    @BindView(R.id.live_texture)
    LiveChatView liveTexture;
    @BindView(R.id.root_view)
    ConstraintLayout rootView;
    @BindView(R.id.activity_back)
    AppCompatImageButton activityBack;
    @BindView(R.id.more_btn)
    AppCompatImageButton moreBtn;
    @BindView(R.id.follow_clan_btn)
    AppCompatImageView followClanBtn;
    @BindView(R.id.family_name)
    AppCompatTextView familyName;
    @BindView(R.id.family_member)
    AppCompatImageView familyMember;
    @BindView(R.id.rank_gold_text)
    AppCompatTextView rankGoldText;
    @BindView(R.id.room_rank_layout)
    ConstraintLayout roomRakLayout;
    @BindView(R.id.lucky_num_gold_text)
    AppCompatTextView luckyNumGoldText;
    @BindView(R.id.clan_level_text)
    AppCompatTextView clanLevelText;
    @BindView(R.id.nick_id)
    AppCompatTextView nick_id;
    @BindView(R.id.luck_num_btn)
    LinearLayout luckNumBtn;
    @BindView(R.id.call_clan_member)
    Button callClanMember;
    @BindView(R.id.clan_task_layout)
    LinearLayout clanTaskLayout;
    @BindView(R.id.online_num)
    AppCompatTextView onlineNum;
    /**
     * Activity banner holding the ChatRoomMatter items built in initBanner; its page changes drive
     * the dots in pageIndicators.
     */
    @BindView(R.id.activity_banner)
    ConvenientBanner<ChatRoomMatter> convenientBanner;
    /**
     * Receives one dot image per banner item in initBanner; onPageSelected looks its children up
     * by page position, so the child count must match the banner list.
     */
    @BindView(R.id.page_indicator_layout)
    LinearLayout pageIndicators;
    @BindView(R.id.convert_camera_btn)
    AppCompatImageButton convertCameraBtn;
    @BindView(R.id.downmic_btn)
    AppCompatImageButton downMicBtn;
    @BindView(R.id.operate_layout)
    RelativeLayout operateLayout;
    /**
     * Per-seat owner controls, index 0 to 8 matching the seat position; updateOperateLayout shows
     * a row only to the user sitting in that seat. The three button lists below use the same
     * indexing and are wired in a single loop in initListeners.
     */
    @BindViews({R.id.operate_layout_1, R.id.operate_layout_2, R.id.operate_layout_3, R.id.operate_layout_4, R.id.operate_layout_5, R.id.operate_layout_6, R.id.operate_layout_7, R.id.operate_layout_8, R.id.operate_layout_9})
    List<LinearLayout> operateLayouts;

    @BindViews({R.id.convert_camera_btn_1, R.id.convert_camera_btn_2, R.id.convert_camera_btn_3, R.id.convert_camera_btn_4, R.id.convert_camera_btn_5, R.id.convert_camera_btn_6, R.id.convert_camera_btn_7, R.id.convert_camera_btn_8, R.id.convert_camera_btn_9})
    List<AppCompatImageButton> convertCameraBtns;
    @BindViews({R.id.downmic_btn_1, R.id.downmic_btn_2, R.id.downmic_btn_3, R.id.downmic_btn_4, R.id.downmic_btn_5, R.id.downmic_btn_6, R.id.downmic_btn_7, R.id.downmic_btn_8, R.id.downmic_btn_9})
    List<AppCompatImageButton> downMicBtns;
    @BindViews({R.id.live_btn_1, R.id.live_btn_2, R.id.live_btn_3, R.id.live_btn_4, R.id.live_btn_5, R.id.live_btn_6, R.id.live_btn_7, R.id.live_btn_8, R.id.live_btn_9})
    List<AppCompatImageButton> liveBtns;
    /**
     * Video views for seats 0 to 8, used for any seat that is not seat 0 of a live room;
     * getChatView returns null for indexes outside this list.
     */
    @BindViews({R.id.live_texture_1, R.id.live_texture_2, R.id.live_texture_3, R.id.live_texture_4, R.id.live_texture_5, R.id.live_texture_6, R.id.live_texture_7, R.id.live_texture_8, R.id.live_texture_9})
    List<LiveChatView> liveChatViews;
    @BindView(R.id.live_mic_img)
    SVGAImageView liveMicImg;
    /**
     * Single large seat shown instead of bigMicLayout when the room is live; a click on it acts on
     * seat 0.
     */
    @BindView(R.id.live_mic_layout)
    ConstraintLayout liveMicLayout;

    /**
     * Dim overlay shown while the input panel or a mention is open; tapping it runs
     * hideInputPanel.
     */
    @BindView(R.id.chat_back)
    View chat_back;
    @BindView(R.id.broadcast_info_src)
    AppCompatImageView broadcast_info_src;
    @BindView(R.id.marquee_view)
    MarqueeView marqueeView;
    @BindView(R.id.small_gift_view)
    ChatRoomSmallGIftView small_gift_view;
    @BindView(R.id.animation_wodMessage)
    InfoWordMessageView animation_wodMessage;
    @BindView(R.id.animation_giftMessage)
    ChatRoomGiftMessageView animation_giftMessage;
    @BindView(R.id.precious_gift_view)
    ChatRoomPreciousGiftView precious_gift_view;
    @BindView(R.id.drivier_view)
    DrivierIntoView drivierIntoView;
    @BindView(R.id.precious_drivier_view)
    ChatRoomPreciousDrivierView precious_drivier_view;
    @BindView(R.id.noble_join_layout)
    NobleJoinRoomLayout nobleJoinRoomLayout;
    @BindView(R.id.World_gift_view)
    ChatRoomWorldGiftVIew World_gift_view;
    @BindView(R.id.magic_anim_layout)
    ChatRoomMagicView magicAnimLayout;
    @BindView(R.id.chatroom_mic)
    AppCompatImageView chat_mic;
    @BindView(R.id.chatroom_voice)
    AppCompatImageView chat_voice;
    @BindView(R.id.common_btn)
    AppCompatImageView commonBtn;
    @BindView(R.id.chatroom_join_room)
    JoinRoomLayout join_room_msg;
    @BindView(R.id.chat_listview)
    RecyclerView chat_listView;

    /**
     * Text input panel; initInputPanel wires its send and overlay callbacks.
     */
    @BindView(R.id.chat_panel)
    InputPanel chat_panel;
    /**
     * Seat layouts in the horizontal strip, index 0 to 8 as the seat position; initListeners gives
     * each one the shared click and long-click handlers, and in a live room updateMicLayout hides
     * every entry from index 1 on.
     */
    @BindViews({R.id.small_mic_1, R.id.small_mic_2, R.id.small_mic_3, R.id.small_mic_4, R.id.small_mic_5, R.id.small_mic_6, R.id.small_mic_7, R.id.small_mic_8, R.id.small_mic_9})
    List<ConstraintLayout> smallMicLayouts;
    @BindView(R.id.chat_member_recyc)
    RecyclerView chatMemberRecyc;
    @BindView(R.id.small_mic_layout)
    HorizontalScrollView smallMicLayout;
    @BindView(R.id.big_mic_layout)
    ConstraintLayout bigMicLayout;
    @BindView(R.id.expand_shrink_btn)
    AppCompatImageView expandShrinkBtn;
    /**
     * Seat layouts in the expanded grid, with the same indexing and handlers as smallMicLayouts;
     * onClick treats small_mic_N and big_mic_N as the same seat N-1.
     */
    @BindViews({R.id.big_mic_1, R.id.big_mic_2, R.id.big_mic_3, R.id.big_mic_4, R.id.big_mic_5, R.id.big_mic_6, R.id.big_mic_7, R.id.big_mic_8, R.id.big_mic_9})
    List<ConstraintLayout> bigMicLayouts;
    /**
     * State, avatar, pendant and speaking-indicator views for each seat in both layouts. The seat
     * setters below check the index against the list size first, so an index such as -1 or 9 is
     * ignored and does not throw.
     */
    @BindViews({R.id.small_micstate_img_1, R.id.small_micstate_img_2, R.id.small_micstate_img_3, R.id.small_micstate_img_4, R.id.small_micstate_img_5, R.id.small_micstate_img_6, R.id.small_micstate_img_7, R.id.small_micstate_img_8, R.id.small_micstate_img_9})
    List<AppCompatImageView> smallMicStateImgs;
    @BindViews({R.id.big_micstate_img_1, R.id.big_micstate_img_2, R.id.big_micstate_img_3, R.id.big_micstate_img_4, R.id.big_micstate_img_5, R.id.big_micstate_img_6, R.id.big_micstate_img_7, R.id.big_micstate_img_8, R.id.big_micstate_img_9})
    List<AppCompatImageView> bigMicStateImgs;
    @BindViews({R.id.small_mic_img_1, R.id.small_mic_img_2, R.id.small_mic_img_3, R.id.small_mic_img_4, R.id.small_mic_img_5, R.id.small_mic_img_6, R.id.small_mic_img_7, R.id.small_mic_img_8, R.id.small_mic_img_9})
    List<CircleImageView> smallMicImgs;
    @BindViews({R.id.big_mic_img_1, R.id.big_mic_img_2, R.id.big_mic_img_3, R.id.big_mic_img_4, R.id.big_mic_img_5, R.id.big_mic_img_6, R.id.big_mic_img_7, R.id.big_mic_img_8, R.id.big_mic_img_9})
    List<CircleImageView> bigMicImgs;

    @BindViews({R.id.small_noble_img_1, R.id.small_noble_img_2, R.id.small_noble_img_3, R.id.small_noble_img_4, R.id.small_noble_img_5, R.id.small_noble_img_6, R.id.small_noble_img_7, R.id.small_noble_img_8, R.id.small_noble_img_9})
    List<AppCompatImageView> smallNobleImgs;
    @BindViews({R.id.big_noble_img_1, R.id.big_noble_img_2, R.id.big_noble_img_3, R.id.big_noble_img_4, R.id.big_noble_img_5, R.id.big_noble_img_6, R.id.big_noble_img_7, R.id.big_noble_img_8, R.id.big_noble_img_9})
    List<AppCompatImageView> bigNobleImgs;

    @BindViews({R.id.small_sound_img_1, R.id.small_sound_img_2, R.id.small_sound_img_3, R.id.small_sound_img_4, R.id.small_sound_img_5, R.id.small_sound_img_6, R.id.small_sound_img_7, R.id.small_sound_img_8, R.id.small_sound_img_9})
    List<LoadingImage> smallSoundImgs;
    @BindViews({R.id.big_sound_img_1, R.id.big_sound_img_2, R.id.big_sound_img_3, R.id.big_sound_img_4, R.id.big_sound_img_5, R.id.big_sound_img_6, R.id.big_sound_img_7, R.id.big_sound_img_8, R.id.big_sound_img_9})
    List<LoadingImage> bigSoundImgs;

    /**
     * Larger state icon drawn for seat 0 in the big layout; setSeatClosed, setSeatLocked,
     * setSeatEmpty and showSeatMuted mirror seat 0's state onto it with their own artwork.
     */
    @BindView(R.id.big_micstate_img)
    AppCompatImageView bigMicstateImg;
    /**
     * Online members shown in chatMemberRecyc; it is also the source list for the invite dialog in
     * showOnlineUsers and for showRoomMemberDialog.
     */
    private ChatRoomAdapter chatRoomAdapter;
    private RoomMemberDialog roomMemberDialog;
    /**
     * RoomMicManager taken from avRoomHelper in initAvRoomHelper; it answers the seat questions
     * (empty, closed, occupant, permission, seat index) that the click handlers ask before acting.
     */
    private RoomMicManager chatRoomHelper;
    /**
     * AvRoomHelper instance for this context; it keeps the room id, identity, super manager flag,
     * and the mic, voice, ban and publish flags that the handlers read and write.
     */
    private AvRoomHelper avRoomHelper;
    private ChatListAdapter chatListAdapter;
    /**
     * Set from ClanInfo in showClanInfo and false before that; it switches seat 0 to liveTexture
     * and liveMicLayout and gates the identity-117 live behaviour.
     */
    private boolean isLive = false;//是否是视频聊天室
    /**
     * Set by onDownMic, then read and cleared by hideMicSound.
     */
    private boolean isWaitingDownMic = false;//下麦后是否需要提示
    /**
     * Set when taking live seat 0, then read and cleared in onPlayStarted.
     */
    private boolean isWaitingUpMic = false;//上麦后是否需要提示
    /**
     * Reset through setmViewLoaded and onCreate when an identity-117 user starts or stops
     * streaming on live seat 0.
     */
    private RongCallModule rongCallModule = new RongCallModule();//融云语音视频模块操作工具类
    /**
     * Context used for intents, windows and banner holders; set at the top of init.
     */
    private Context activityContext;
    private BaseApp baseApp;
    /**
     * Created once in init with this activity as its listener; showMicUserMenu refills it and
     * shows it again.
     */
    private ControlMemberStateWindow controlMemberStateWindow;
    private RoomMenuPopupWindow popupWindow;
    private RedPacketRoomDialog redPacketRoomDialog;
    /**
     * Rebuilt on every showClickMemberWindow or showControlMemberWindow call, so it stays null
     * until a member is first opened, which is why releaseListeners checks it for null.
     */
    private ClickMemberStateWindow clickMemberStateWindow;
    /**
     * Login SDK handlers; onActivityResult forwards each result to them before handling its own
     * request codes.
     */
    private CallbackManager callbackManager;
    private TwitterAuthClient twitterAuthClient;

    /**
     * Cross-fades displayLayout in and hideView out over 300 ms with a decelerating curve.
     * hideOnEnd picks GONE or INVISIBLE for the hidden view; toggleMicLayout passes false for the
     * small strip, and because INVISIBLE is not VISIBLE, the next tap takes its shrink branch.
     */
    private void animateLayoutSwitch(View hideView, View displayLayout, boolean hideOnEnd) {
        //initial state
        displayLayout.setAlpha(0f);
        // The incoming layout is made visible at alpha 0 first, so it fades in instead of
        // appearing at full opacity.
        displayLayout.setVisibility(View.VISIBLE);
        //animate
        com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(displayLayout, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(hideView, "alpha", 1f, 0f));
        animatorSet.setDuration(300L);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
        // The listener is attached right after start and still catches the end, because the set
        // only finishes 300 ms later on later frames.
        animatorSet.addListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                super.onAnimationEnd(animation);
                if (hideOnEnd) {
                    hideView.setVisibility(View.GONE);
                } else {
                    hideView.setVisibility(View.INVISIBLE);
                }

                // Once the switch is done, the chat list is scrolled to its last message.
                chatListAdapter.scrollToBottom(chat_listView);

                // Re-enables the toggle that toggleMicLayout disabled, so a second tap cannot
                // start another fade while one is running.
                expandShrinkBtn.setClickable(true);
                expandShrinkBtn.setEnabled(true);
            }
        });
    }

    /**
     * Reloads the room background only for the clan now shown: a clanId that differs from
     * avRoomHelper.getClanId() returns at once, so a result for room "A" while room "B" is open
     * changes nothing. An empty skinImage falls back to the bundled chat_room_bg; either way the
     * image is sized to the screen and delivered to backgroundTarget.
     */
    private void updateRoomBackground(String clanId, String skinImage) {
        boolean sameClan = clanId.equals(avRoomHelper.getClanId());
        if (!sameClan) {
            return;
        }
        // The URL is built before the empty check but is only used when skinImage has content.
        String img = ApiUrls.getSkinUrl(skinImage);
        if (!TextUtils.isEmpty(skinImage)) {
            GlideImageUtils.loadBackground(this, img, getScreenWidth(),
                    getScreenHeight(), backgroundTarget);
        } else {
            GlideImageUtils.loadBackgroundRes(this, R.drawable.chat_room_bg, getScreenWidth(),
                    getScreenHeight(), backgroundTarget);
        }
    }

    /**
     * Opens the skin picker for roomId; its result comes back through onActivityResult under
     * REQUEST_CODE_SKIN.
     */
    private void openChangeSkin(String roomId) {
        Intent intent = new Intent(activityContext, ChangeSkinActivity.class);
        intent.putExtra("clanId", roomId);
        ActivityCompat.startActivityForResult(this, intent, ChangeSkinActivity.REQUEST_CODE_SKIN, null);
    }

    /**
     * Switches to another clan room. After closing any member window and resetting local rights,
     * it stamps lastJoinTime and asks RoomMicManager about the current user's own seat.
     * onResumeMic hands the old and new clan ids and the seat to avRoomHelper.resumeMic.
     * onCheckResult(true) quits the current chat room through exitClan(false, clanId), which calls
     * resumeRoom on success.
     */
    private void enterRoom(String clanId) {
        this.dismissMemberWindows();
        // Mic clicks stay off until enableMicClicks, and the more button stays hidden. Identity 10
        // without super manager rights is the default until room info arrives.
        this.setMicClickable(false);
        this.moreBtn.setVisibility(View.INVISIBLE);
        avRoomHelper.setSuperManager(false);
        avRoomHelper.setIdentity(10);
        // onMessage drops what-50 join messages that arrive within 1500 ms of this time.
        ChatRoomManager.lastJoinTime = System.currentTimeMillis();
        chatRoomHelper.checkSelfMic(clanId, new RoomMicManager.SelfMicCallback() {
            @Override
            public void onResumeMic(String resumeClanId, int micPostion) {
                avRoomHelper.resumeMic(avRoomHelper.getClanId(), resumeClanId, micPostion);
            }

            @Override
            public void onCheckResult(boolean isExit) {
                if (isExit) {
                    exitClan(false, clanId);
                }
            }
        });
    }

    /**
     * Tears down the current room's local state and enters resumeClanId. Messages, mic state,
     * streams and room data are cleared in that order before ChatRoomEntrance.resumeEnter runs, so
     * the new room starts with no seats or messages left over from the old one. setResuming(true)
     * marks this entry as a resume for the helper.
     */
    private void resumeRoom(String resumeClanId) {
        this.dismissMemberWindows();
        this.setMicClickable(false);
        this.moreBtn.setVisibility(View.INVISIBLE);
        this.chatListAdapter.clearMessages();
        avRoomHelper.setResuming(true);
        avRoomHelper.setSuperManager(false);
        avRoomHelper.setIdentity(10);
        avRoomHelper.resetMicState();
        avRoomHelper.stopAllStreams();
        avRoomHelper.clearRoomData();
        ChatRoomEntrance.getInstance().resumeEnter(true, this, resumeClanId);
    }

    /**
     * Lets RoomMicManager.clickMic pick the outcome from isNullMic, identity and the seat, then
     * maps each callback to an action: the current user takes a seat, a toast says a seat is
     * already held, the seat menu opens via showMicUserMenu, or the occupant's member window opens
     * through checkAndMoveMic.
     */
    private void handleMicClick(String clanId, MicStausList.UserBean user, int micPostion, boolean isNullMic, int identity) {
        chatRoomHelper.clickMic(isNullMic, identity, micPostion, new RoomMicManager.MicClickCallback() {
            @Override
            public void onUpMic(int index) {
                // The seat taken is the index passed back by the manager, not micPostion.
                avRoomHelper.upMic(clanId, "", RongIM.getInstance().getCurrentUserId(), index);
            }

            @Override
            public void onAlreadyOnMic() {
                ToastUtils.getInstance().show(R.string.hasbeen_mic_position);
            }

            @Override
            public void onManageMic(boolean isMicClose, boolean isMicBan) {
                showMicUserMenu(clanId, micPostion, identity, RongIM.getInstance().getCurrentUserId(), isMicClose, isMicBan);
            }

            @Override
            public void onClickUser(boolean isMicClose, boolean isMicBan) {
                // Only a seat with a known occupant id leads to the member window; a null user or
                // an empty id does nothing.
                if (user != null && !TextUtils.isEmpty(user.get_id())) {
                    checkAndMoveMic(micPostion, user.get_id(), isMicClose, isMicBan, true, chatRoomHelper.isCurrentUser(user.get_id()), clanId);
                }
            }
        });
    }

    /**
     * Dismisses whichever member popup is open; both are skipped while the activity is finishing.
     */
    private void dismissMemberWindows() {
        if (controlMemberStateWindow != null && !isFinishing()) {
            if (controlMemberStateWindow.isShowing()) {
                controlMemberStateWindow.dismiss();
            }
        }
        if (clickMemberStateWindow != null && !isFinishing()) {
            if (clickMemberStateWindow.isShowing()) {
                clickMemberStateWindow.dismiss();
            }
        }
    }

    /**
     * Quits the chat room of the current clan. isExit true is the final leave from
     * releaseListeners and only unregisters the handler. isExit false is a room switch from
     * enterRoom: on success it continues into resumeRoom(roomId), and on failure it toasts,
     * unregisters, exits the AV room and closes the screen.
     */
    private void exitClan(boolean isExit, String roomId) {
        Log.i("resume", "isExit=" + isExit);
        ChatRoomManager.quitChatRoom(avRoomHelper.getClanId(), new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                if (isExit) {
                    ChatRoomManager.removeHandler(getHandler());
                    Log.i("resume", "退出家族成功");
                } else {
                    resumeRoom(roomId);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (isExit) {
                    Log.i("resume", "退出家族失败");
                    ChatRoomManager.removeHandler(getHandler());
                    Toast.makeText(ChatRoomNewActivity.this, "2131821057 errorCode = ", Toast.LENGTH_SHORT).show();
                } else {
                    Log.i("resume", "退出家族失败");
                    ToastUtils.getInstance().show(R.string.jump_clan_fail);
                    ChatRoomManager.removeHandler(getHandler());
                    // Re-enables the world notice view before the room is exited and the screen
                    // closed.
                    animation_wodMessage.setEnabled(true);

                    avRoomHelper.exitRoom();
                    supportFinishAfterTransition();
                }
            }
        });
    }

    private void followClan() {
        // Stays disabled until onClanFollowed re-enables it.
        followClanBtn.setEnabled(false);
        this.avRoomHelper.followClan(RongIM.getInstance().getCurrentUserId());
    }

    /**
     * Asks avRoomHelper to load the current user's profile; called from initData.
     */
    private void requestRoomInfo() {
        this.avRoomHelper.loadUserProfile(RongIM.getInstance().getCurrentUserId());
    }


    /**
     * Shows a non-cancelable loading dialog, then asks avRoomHelper to load that seat's user with
     * the given flags. Callers acting from the member strip pass -1 as micPosition.
     */
    private void requestMic(String roomId, int micPosition, String userId, boolean isMyself, boolean isMicClose,
                            boolean isMicBan, boolean isBanSpeak, boolean isUpMic) {
        LogUtils.d("times", "111");
        this.showProgress(false);
        avRoomHelper.loadMicUser(micPosition, roomId, userId, isMyself, isMicClose, isMicBan, isBanSpeak, isUpMic);
    }

    /**
     * Lists the online members that RoomMicManager keeps after filtering the adapter's users;
     * tapping one invites that user to seat postion.
     */
    private void showOnlineUsers(final int postion) {
        List<ChatRoomUser> list = chatRoomHelper.filterOnlineUsers(chatRoomAdapter.getUsers());
        OnlinePeopleDialog dialog = new OnlinePeopleDialog(this, list, new OnlinePeopleDialog.UserClickListener() {
            @Override
            public void onUserClick(ChatRoomUser item) {
                avRoomHelper.inviteUpMic(postion, item.get_id());
            }
        });
        dialog.show();
    }

    /**
     * Builds a two-item banner: a web page for the gift activity and the lucky wheel dialog. One 4
     * dp dot with a 4 dp end margin is added per item, and all dots share a single LayoutParams. A
     * tap on a DIALOG item goes to openBannerDialog by class name; any other item goes to
     * ViewUtils.openMatter.
     */
    private void initBanner() {
        com.bigkoo.convenientbanner.e.a_2 cbViewHolderCreator = new com.bigkoo.convenientbanner.e.a_2() {
            @Override
            public int a() {
                return R.layout.item_chatrroom_activity;
            }

            @Override
            public com.bigkoo.convenientbanner.e.b_2 b(View itemView) {
                return new ActivityBannerHolder(itemView, activityContext);
            }
        };
        List<ChatRoomMatter> list = new ArrayList<>();
        // The web item's URL carries the current user id; the dialog item has an empty URL and
        // names the dialog class instead.
        list.add(new ChatRoomMatter(R.mipmap.ic_gift_activit, ChatRoomMatter.MatterType.WEB, ApiUrls.getGiftActivityUrl(RongIM.getInstance().getCurrentUserId()), ""));
        list.add(new ChatRoomMatter(R.mipmap.ic_lucky_wheel, ChatRoomMatter.MatterType.DIALOG, "", "LuckyWheelDialog"));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewUtils.dp2px(4), ViewUtils.dp2px(4));
        lp.setMarginEnd(ViewUtils.dp2px(4));
        for (int i = 0; i < list.size(); i++) {
            ImageView img = new AppCompatImageView(this);
            img.setLayoutParams(lp);
            pageIndicators.addView(img);
        }
        convenientBanner.r(cbViewHolderCreator, list);
        convenientBanner.s(false);
        convenientBanner.p(new int[]{R.mipmap.page_indicator_unselect, R.mipmap.page_indicator_select});
        convenientBanner.l(0);
        convenientBanner.n(new com.bigkoo.convenientbanner.f.b_2() {
            @Override
            public void a(int position) {
                ChatRoomMatter matter = list.get(position);
                if (matter.getMatterType() == ChatRoomMatter.MatterType.DIALOG) {
                    openBannerDialog(matter.getClassName());
                } else {
                    ViewUtils.openMatter(activityContext, matter);
                }
            }
        });
        convenientBanner.o(new com.bigkoo.convenientbanner.f.c_2() {
            @Override
            public void onPageSelected(int position) {
                // Resets all dots, then marks the one at position: with two items and position 1,
                // dot 0 gets the unselected image and dot 1 the selected one.
                for (int i = 0; i < list.size(); i++) {
                    AppCompatImageView view = (AppCompatImageView) pageIndicators.getChildAt(i);
                    view.setImageResource(R.mipmap.ic_pageindicator_unsel);
                }
                AppCompatImageView select = (AppCompatImageView) pageIndicators.getChildAt(position);
                select.setImageResource(R.mipmap.ic_pageindicator_sel);
            }

            @Override
            public void a(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void b(RecyclerView recyclerView, int dx, int dy) {

            }
        });
        convenientBanner.t();
    }

    /**
     * Points the AvRoomHelper instance at clanId with this activity as both UI callbacks, resets
     * identity to 10 without super manager rights, takes its RoomMicManager into chatRoomHelper,
     * and requests the clan info. onSkipClanSuccess runs it again for the new clan.
     */
    private void initAvRoomHelper(String clanId) {
        avRoomHelper = AvRoomHelper.getInstance(this);
        avRoomHelper.setChatRoomUpdateUiCallback(this);
        LogUtils.d("AvRoomHelper", "setChatRoomUpdateUiCallback======initAvRoomHelper=");
        avRoomHelper.setRoomViewCallback(this);
        avRoomHelper.setRoomId(clanId);
        avRoomHelper.setIdentity(10);
        avRoomHelper.setSuperManager(false);
        chatRoomHelper = avRoomHelper.getMicManager();
        avRoomHelper.loadClanInfo(clanId);
    }

    /**
     * Shows or hides the broadcast icon and marquee from the stored setting, fills the marquee
     * with the app's broadcast text, and sets up the member strip. The strip is horizontal and
     * reversed, so adapter item 0 sits at the trailing edge. The mic and voice buttons start
     * selected to match the helper's flags.
     */
    private void initRoomViews() {
        boolean isBroadcastClosed = ConfigStore.getInstance(this).isBroadcastClosed();
        broadcast_info_src.setVisibility(isBroadcastClosed ? View.GONE : View.VISIBLE);
        marqueeView.setVisibility(isBroadcastClosed ? View.GONE : View.VISIBLE);
        marqueeView.setContent(baseApp.getBroadcastContent());
        GlideImageUtils.loadResource(this, R.mipmap.broadcast_inform_icon, broadcast_info_src);
        chatRoomAdapter = new ChatRoomAdapter(this, new ArrayList<>(), this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        manager.setReverseLayout(true);
        chatMemberRecyc.setLayoutManager(manager);
        chatMemberRecyc.setHasFixedSize(true);
        chatMemberRecyc.setAdapter(chatRoomAdapter);
        chat_voice.setSelected(avRoomHelper.isVoiceOpen());
        chat_mic.setSelected(avRoomHelper.isMicOpen());
    }


    /**
     * Turns clicks on or off for all 18 seat layouts and the common mic button; liveMicLayout is
     * left unchanged.
     */
    private void setMicClickable(boolean clickAble) {
        for (int i = 0; i < smallMicLayouts.size(); i++) {
            smallMicLayouts.get(i).setClickable(clickAble);
        }
        for (int i = 0; i < bigMicLayouts.size(); i++) {
            bigMicLayouts.get(i).setClickable(clickAble);
        }
        commonBtn.setClickable(clickAble);
    }

    private void openClanDetail() {
        Intent intent = new Intent(activityContext, ClanDetailActivity.class);
        intent.putExtra("clan_id", avRoomHelper.getClanId());
        ActivityCompat.startActivityForResult(this, intent, ClanDetailActivity.clanDetailRequestCode, null);
    }

    private void openRoomRank(String clanId) {
        Intent intent = new Intent(this, RoomRankActivity.class);
        intent.putExtra("clanId", clanId);
        ActivityCompat.startActivityForResult(this, intent, RoomRankActivity.REQUEST_CODE_RANK, null);
    }

    /**
     * Routes a join message to the overlays. A noble value shows the noble banner on its own. A
     * vehicle with grade "1" or "2" picks the normal or precious driving view, while no vehicle or
     * grade "0" shows the plain join line. A vehicle with grade "3" shows only the noble banner,
     * if there is one.
     */
    private void handleJoinMessage(Message msg) {
        LogUtils.d("tag", "收到用户进入消息");
        ChatRoomJoinMessage joinMessage = (ChatRoomJoinMessage) msg.obj;
        if (!TextUtils.isEmpty(joinMessage.getNoble())) {
            nobleJoinRoomLayout.setContent(joinMessage);
        }
        if (!TextUtils.isEmpty(joinMessage.getVehicle_id()) && joinMessage.getGrade().equals("1")) {
            drivierIntoView.setContent((MessageContent) msg.obj);
        } else if (!TextUtils.isEmpty(joinMessage.getVehicle_id()) && joinMessage.getGrade().equals("2")) {
            precious_drivier_view.setContent((MessageContent) msg.obj);
        } else if (TextUtils.isEmpty(joinMessage.getVehicle_id()) || joinMessage.getGrade().equals("0")) {
            join_room_msg.setContent((MessageContent) msg.obj);
        }
    }

    /**
     * Appends a what-0 or what-1 message to the chat list.
     */
    private void handleChatMessage(Message msg) {
        MessageContent content = (MessageContent) msg.obj;
        chatListAdapter.addMessage(content);
    }

    /**
     * Only a ChatRoomGiftMessage is shown. Position "scroll" or null goes to the scrolling gift
     * bar, "big_center" to the precious gift view, and "small_center" to the small gift view; any
     * other value shows nothing.
     */
    private void handleGiftMessage(Message msg) {
        if ((MessageContent) msg.obj instanceof ChatRoomGiftMessage) {
            ChatRoomGiftMessage giftMessage = (ChatRoomGiftMessage) msg.obj;
            LogUtils.d("tag", "礼物应该在的位置-->" + giftMessage.getPosition());
            LogUtils.d("specailssss", "姓名-收到的时候--->" + giftMessage.getReceive_nickname());
            if (giftMessage.getPosition() != null) {
                if (giftMessage.getPosition().equals("scroll")) {
                    animation_giftMessage.setContent((MessageContent) msg.obj);
                } else if (giftMessage.getPosition().equals("big_center")) {
                    precious_gift_view.setContent((MessageContent) msg.obj);
                } else if (giftMessage.getPosition().equals("small_center")) {
                    small_gift_view.setContent((MessageContent) msg.obj);
                }
            } else {
                animation_giftMessage.setContent((MessageContent) msg.obj);
            }
        }
    }

    /**
     * Re-reads the broadcast setting on each message, so a change takes effect without reopening
     * the room. The magic animation plays for every ChatRoomMagicMessage; the marquee and world
     * notice get it only when broadcasts are on and is_cost is the string "true".
     */
    private void handleMagicMessage(Message msg) {
        boolean isBroadcastClosed = ConfigStore.getInstance(this).isBroadcastClosed();
        broadcast_info_src.setVisibility(isBroadcastClosed ? View.GONE : View.VISIBLE);
        marqueeView.setVisibility(isBroadcastClosed ? View.GONE : View.VISIBLE);
        if ((MessageContent) msg.obj instanceof ChatRoomMagicMessage) {
            LogUtils.d("magic", "--->111");
            MessageContent magicMsg = (MessageContent) msg.obj;
            ChatRoomMagicMessage message = (ChatRoomMagicMessage) magicMsg;
            magicAnimLayout.setContent(message);
            if (!isBroadcastClosed && !TextUtils.isEmpty(message.getIs_cost()) && message.getIs_cost().equals("true")) {
                marqueeView.setContent(magicMsg);
                animation_wodMessage.setContent(magicMsg);
            }
        }
    }

    /**
     * Type "3" goes to the world gift view even with broadcasts off. With broadcasts on, an empty
     * or "2" type goes to the marquee and world notice; any other type, such as "1", shows
     * nothing.
     */
    private void handleWorldMessage(Message msg) {
        boolean isBroadcastClosed = ConfigStore.getInstance(this).isBroadcastClosed();
        broadcast_info_src.setVisibility(isBroadcastClosed ? View.GONE : View.VISIBLE);
        marqueeView.setVisibility(isBroadcastClosed ? View.GONE : View.VISIBLE);
        if (msg.obj instanceof ChatRoomWorldMessage) {
            MessageContent worldMsg = (MessageContent) msg.obj;
            LogUtils.d("wordMsg", "在chatRoom接收到世界消息");
            ChatRoomWorldMessage message = (ChatRoomWorldMessage) worldMsg;
            if (message.getType() != null && message.getType().equals("3")) {
                World_gift_view.setContent((MessageContent) msg.obj);
            } else if (!isBroadcastClosed && (TextUtils.isEmpty(message.getType()) || message.getType().equals("2"))) {
                marqueeView.setContent(worldMsg);
                animation_wodMessage.setContent(worldMsg);
            }
        }
    }

    /**
     * Asks RoomMicManager for a common seat, given the identity, the super manager flag and the
     * manage right. Both found callbacks make the current user take the returned seat; when no
     * seat is free, a toast appears only if the manager asks for one.
     */
    private void applyCommonMic(String clanId) {
        chatRoomHelper.findCommonMic(avRoomHelper.getIdentity(), avRoomHelper.isSuperManager(), avRoomHelper.canManage(), new RoomMicManager.MicUpCallback() {
            @Override
            public void onUpMic(int micPostion) {
                avRoomHelper.upMic(clanId, "", RongIM.getInstance().getCurrentUserId(), micPostion);
            }

            @Override
            public void onUpCommonMic(int micPosition) {
                avRoomHelper.upMic(clanId, "", RongIM.getInstance().getCurrentUserId(), micPosition);
            }

            @Override
            public void onAlreadyOnMic() {
                ToastUtils.getInstance().show(R.string.you_hasbeen_mic_position);
            }

            @Override
            public void onNoFreeMic(boolean isToast) {
                if (isToast) {
                    ToastUtils.getInstance().show(R.string.none_common_mic_position);
                }
            }
        });
    }

    /**
     * Looks for a seat to invite userId to, given the manager ids. A found seat is sent as an
     * invite, a failure shows the manager's own text, and an empty userId shows a generic failure.
     */
    private void requestUserMic(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            chatRoomHelper.findInviteMic(userId, AvRoomHelper.getInstance(activityContext).getManagerIds(), new RoomMicManager.UpMicCallback() {
                @Override
                public void onFail(String toastString) {
                    ToastUtils.getInstance().showText(toastString);
                }

                @Override
                public void onFound(int postion) {
                    avRoomHelper.inviteUpMic(postion, userId);
                }
            });
        } else {
            ToastUtils.getInstance().show(R.string.operation_fail);
        }
    }

    /**
     * The first argument enables or disables the mic button and the second is stored as the open
     * flag; the selected state then follows the flag read back from avRoomHelper.
     */
    private void setMicState(boolean isSelect, boolean selfState) {
        avRoomHelper.setMicOpen(selfState);
        chat_mic.setEnabled(isSelect);
        if (avRoomHelper.isMicOpen()) {
            chat_mic.setSelected(true);
        } else {
            chat_mic.setSelected(false);
        }
    }

    /**
     * Works out the clicker's type: a super manager counts as 1020 whatever its identity. A closed
     * seat clicked by type 11 or 10 only gets a toast; every other type goes on to handleMicClick.
     * So identity 10 with super manager rights becomes 1020, and even a closed seat is handled.
     */
    private void onMicSlotClick(String clanId, boolean isMicClost, boolean isMicEmpty, MicStausList.UserBean user, int position) {
        int ownerType = avRoomHelper.getIdentity();
        if (avRoomHelper.isSuperManager()) {
            ownerType = 1020;
        }
        if (isMicClost && (ownerType == 11 || ownerType == 10)) {
            ToastUtils.getInstance().show(R.string.please_admin_open_this_mic);
        } else {
            handleMicClick(clanId, user, position, isMicEmpty, ownerType);
        }
    }

    /**
     * For another user with a strictly lower permission than the current user, it first fetches
     * their mute status, stores it as the banned flag, and then requests the seat user with that
     * flag; otherwise it requests at once with isBanSpeak false. With permissions 3 and 2 the
     * status is fetched; with 2 and 2 it is not. A failed status call only hides the loading
     * dialog.
     */
    private void checkAndMoveMic(int micPostion, String userId, boolean isMicClose, boolean isMicBan, boolean isUpMic, boolean isSelf, String clanId) {
        if (!isSelf && chatRoomHelper.getPermission(RongIM.getInstance().getCurrentUserId()) > chatRoomHelper.getPermission(userId)) {
            showProgress(false);
            avRoomHelper.getMuteStatus(clanId, userId, new StatusCallback() {
                @Override
                public void onStatus(String muteStatus) {
                    // Any status other than "banned" clears the flag, and onBanSpeak later toggles
                    // against this stored result.
                    if (muteStatus.equals("banned")) {
                        avRoomHelper.setBanned(true);
                    } else {
                        avRoomHelper.setBanned(false);
                    }
                    requestMic(clanId, micPostion, userId, isSelf, isMicClose, isMicBan, avRoomHelper.isBanned(), isUpMic);
                }

                @Override
                public void onStatusFailed() {
                    ChatRoomNewActivity.this.hideProgress();
                }
            });
        } else {
            requestMic(clanId, micPostion, userId, isSelf, isMicClose, isMicBan, false, isUpMic);
        }
    }

    /**
     * Long-press path: only an open, occupied seat whose user has an id opens the mention panel,
     * with the avatar turned into a full image URL.
     */
    private void showMicUserAvatar(boolean isMicClose, boolean isMicEmpty, MicStausList.UserBean user) {
        if (!isMicClose && !isMicEmpty) {
            if (user != null) {
                if (!TextUtils.isEmpty(user.get_id())) {
                    LogUtils.d("tag", "----getavatar--->" + user.getAvatar());
                    showMentionPanel(user.get_id(), user.getNick_name(), ApiUrls.getImageUrl(user.getAvatar()), user.getGender());

                }
            }
        }
    }

    /**
     * Shows the overlay and pre-fills the input with a mention of the user.
     */
    private void showMentionPanel(String user_id, String nick_name, String avatar, String gender) {
        chat_back.setVisibility(View.VISIBLE);
        chat_panel.mentionUser(nick_name, user_id, avatar, gender);
    }

    /**
     * Called from finish. Clears the helper's UI callback and the listeners set on the animation
     * views, gift popup, menu and member windows, so they no longer point at this closing
     * activity, then quits the chat room through exitClan(true, ""). clickMemberStateWindow is
     * checked for null because it only exists after a member was opened.
     */
    private void releaseListeners() {
        avRoomHelper.setChatRoomUpdateUiCallback(null);
        LogUtils.d("AvRoomHelper", "setChatRoomUpdateUiCallback======removeOutsideListener=");
        World_gift_view.setGiftEnd(null);
        precious_gift_view.setGiftEnd(null);
        small_gift_view.setGiftEnd(null);
        magicAnimLayout.setAnimListener(null);
        // setSendGiftListener is called on the class rather than on an instance, so it is cleared
        // here as well.
        GiftPopuWindow.setSendGiftListener(null);
        popupWindow.setMenuListener(null);
        exitClan(true, "");
        controlMemberStateWindow.setListener(null);
        if (clickMemberStateWindow != null) {
            clickMemberStateWindow.setOperationListener(null);
        }

        // Same restore as in releaseLiveView, so a streaming identity-117 user leaves with the float view
        // re-enabled.
        if (isLive && avRoomHelper.getIdentity() == 117) {
            setFloatViewEnabled(true);
            rongCallModule.setmViewLoaded(true);
            rongCallModule.onCreate(this);
        }
    }

    /**
     * Applies the stored expand choice: expanded shows liveMicLayout in a live room or
     * bigMicLayout otherwise, and collapsed shows only the small strip. A live room then overrides
     * that choice, hiding strip seats 1 to 8 and showing the live layout expanded with the shrink
     * icon. So a live room stored as collapsed still ends with liveMicLayout visible and the strip
     * INVISIBLE.
     */
    private void updateMicLayout() {
        if (ConfigStore.getInstance(this).isMicExpanded()) {
            if (isLive) {
                liveMicLayout.setVisibility(View.VISIBLE);
                bigMicLayout.setVisibility(View.GONE);
            } else {
                bigMicLayout.setVisibility(View.VISIBLE);
                liveMicLayout.setVisibility(View.GONE);
            }
            smallMicLayout.setVisibility(View.INVISIBLE);
            expandShrinkBtn.setImageResource(R.mipmap.ic_shrink_mic);
        } else {
            liveMicLayout.setVisibility(View.GONE);
            bigMicLayout.setVisibility(View.GONE);
            smallMicLayout.setVisibility(View.VISIBLE);
            expandShrinkBtn.setImageResource(R.mipmap.ic_expand_mic);
        }
        if (isLive) {
            for (int i = 1; i < smallMicLayouts.size(); i++) {
                smallMicLayouts.get(i).setVisibility(View.GONE);
            }
            if (isLive) {
                liveMicLayout.setVisibility(View.VISIBLE);
                bigMicLayout.setVisibility(View.GONE);
            } else {
                bigMicLayout.setVisibility(View.VISIBLE);
                liveMicLayout.setVisibility(View.GONE);
            }
            smallMicLayout.setVisibility(View.INVISIBLE);
            expandShrinkBtn.setImageResource(R.mipmap.ic_shrink_mic);
        }
    }

    /**
     * Sends typed text through avRoomHelper with an empty third argument and the mention data, and
     * scrolls the chat to its end when the overlay opens or closes. chatListAdapter must already
     * exist here, which init ensures by creating it first.
     */
    private void initInputPanel() {
        chat_panel.collapse();
        chat_panel.setPanelListener(new InputPanel.PanelListener() {
            @Override
            public void onSend(boolean isWordMsg, String text, String mentionedType, Map<String, String> mentionedList) {
                avRoomHelper.sendTextMessage(isWordMsg, text, "", mentionedType, mentionedList);
            }
        });

        chat_panel.setblackActionListener(new InputPanel.BlackActionListener() {
            @Override
            public void onOpen() {
                chat_back.setVisibility(View.VISIBLE);
                chatListAdapter.scrollToBottom(chat_listView);
            }

            @Override
            public void onClose() {
                chat_back.setVisibility(View.GONE);
                chatListAdapter.scrollToBottom(chat_listView);
            }
        });
        chatListAdapter.setListener(this);
    }

    /**
     * RoomMicManager decides from the user, the identity and the super manager flag which path
     * applies. onShowMember requests the seat user directly with isBanSpeak false; onCheckMember
     * goes through checkAndMoveMic, which may fetch the mute status first.
     */
    private void showMemberMenu(String clanId, String userId) {
        chatRoomHelper.checkMemberMic(clanId, userId, avRoomHelper.getIdentity(), avRoomHelper.isSuperManager(), new RoomMicManager.MicMemberCallback() {
            @Override
            public void onShowMember(String clan_id, boolean isOnMicSelf, int micPosition, boolean isSelf, boolean micClose, boolean micBan, boolean isUpMic) {
                requestMic(clan_id, micPosition, userId, isSelf, micClose, micBan, false, isUpMic);
            }

            @Override
            public void onCheckMember(String clan_id, boolean isOnMicOther, int micPosition, boolean micClose, boolean micBan, boolean isSelf, boolean isUpMic) {
                checkAndMoveMic(micPosition, userId, micClose, micBan, isUpMic, isSelf, clan_id);
            }
        });
    }

    /**
     * Both the back button and the back key land here. The live item is hidden for an identity-117
     * user in a live room while seat 0 is occupied, and the menu is shown or dismissed depending
     * on whether it is already up.
     */
    private void toggleRoomMenu() {
        if (isLive && avRoomHelper.getIdentity() == 117 && !chatRoomHelper.isMicEmpty(0)) {
            popupWindow.setLiveItemVisibility(View.GONE);
        } else {
            popupWindow.setLiveItemVisibility(View.VISIBLE);
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showMenu();
        }
    }

    /**
     * Identity 10 only gets a toast. Other identities get the control window filled for the
     * current user at micPostion, with isOnMic checked against RoomMicManager; any visible copy is
     * dismissed first so it reopens with the new data.
     */
    private void showMicUserMenu(String clanId, int micPostion, int identity, String userid, boolean isCloseMic, boolean isBanMic) {
        if (controlMemberStateWindow != null) {
            if (controlMemberStateWindow.isShowing()) {
                controlMemberStateWindow.dismiss();
            }
        }
        LogUtils.d("tag", "点击麦的人的身份--->" + identity);
        if (identity == 10) {
            ToastUtils.getInstance().show(R.string.contact_clan_member);
        } else {
            boolean isOnMic = chatRoomHelper.isOnMic(userid);
            controlMemberStateWindow.setMemberData(clanId, micPostion, true, isOnMic, isCloseMic, isBanMic, false, 0, identity, 10);
            controlMemberStateWindow.show();
        }
    }

    /**
     * Refuses a null user or one without an id. A new window replaces any open one; it is told
     * whether the target's identity is anything other than 10 and whether seat 0 of a live room is
     * occupied, and this activity handles its actions.
     */
    private void showClickMemberWindow(UserDetail userDetail, String clanId, int micPosition, boolean isSelf, boolean isBanSpeak, int identity, int operationPermission) {
        if (userDetail == null || TextUtils.isEmpty(userDetail._id)) {
            ToastUtils.getInstance().show(R.string.operation_fail);
        } else {
            LogUtils.d("showOnlineControlPopupwindow", "chatRoomHelper.operationPermission(item.get_id())==" + operationPermission);
            LogUtils.d("showOnlineControlPopupwindow", "identity" + identity);
            if (clickMemberStateWindow != null) {
                if (clickMemberStateWindow.isShowing()) {
                    clickMemberStateWindow.dismiss();
                }
            }
            clickMemberStateWindow = new ClickMemberStateWindow(activityContext, userDetail);
            int userIdentity = chatRoomHelper.getUserIdentity(userDetail._id, AvRoomHelper.getInstance(activityContext).getManagerIds());
            clickMemberStateWindow.setUserState(micPosition, isSelf, false, false, isBanSpeak, false, userIdentity != 10, identity, operationPermission, clanId, isLive, !chatRoomHelper.isMicEmpty(0) && isLive);
            clickMemberStateWindow.setOperationListener(this);
            clickMemberStateWindow.show();
        }
    }

    /**
     * Tapping the online count toggles the dialog: if it is up, it is dismissed and nothing else
     * happens; otherwise a new one is filled with the managers and current members.
     */
    private void showRoomMemberDialog() {
        if (roomMemberDialog != null && roomMemberDialog.isShowing()) {
            roomMemberDialog.dismiss();
            return;
        }

        roomMemberDialog = new RoomMemberDialog(this, this);
        List<ChatRoomUser> data = chatRoomAdapter.getUsers();
        // The online count is read back from the text set in setOnlineCount.
        roomMemberDialog.showMembers(onlineNum.getText().toString(), chatRoomHelper.getManagers(), data);
        roomMemberDialog.show();
    }

    private OperationClanPop operationClanPop;

    /**
     * Replaces any open operation popup with a new one carrying the clan id and lock flags. It is
     * placed at the window's top-end corner, or top-start in right-to-left layouts, offset 58 dp
     * and 70 dp from that corner.
     */
    private void showOperationPop() {
        if (operationClanPop != null && operationClanPop.isShowing()) {
            operationClanPop.dismiss();
        }
        operationClanPop = new OperationClanPop(this, avRoomHelper.getClanId(), avRoomHelper.isLockBought(), avRoomHelper.isLocked(), this);
        int gravity = getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? Gravity.START | Gravity.TOP : Gravity.END | Gravity.TOP;
        operationClanPop.showAtLocation(moreBtn, gravity, ViewUtils.dp2px(58), ViewUtils.dp2px(70));
    }

    /**
     * Works like showClickMemberWindow but for a seat: the seat's closed and ban flags are passed,
     * and the sixth setUserState argument is true instead of false.
     */
    private void showControlMemberWindow(UserDetail userDetail, String clanId, int micPosition, boolean isSelf, boolean isMicClose, boolean isBanSpeak, boolean isMicBan, int identity, int operationPermission) {
        if (userDetail == null || TextUtils.isEmpty(userDetail._id)) {
            ToastUtils.getInstance().show(R.string.operation_fail);
        } else {
            if (clickMemberStateWindow != null) {
                if (clickMemberStateWindow.isShowing()) {
                    clickMemberStateWindow.dismiss();
                }
            }
            clickMemberStateWindow = new ClickMemberStateWindow(activityContext, userDetail);
            int userIdentity = chatRoomHelper.getUserIdentity(userDetail._id, AvRoomHelper.getInstance(activityContext).getManagerIds());
            clickMemberStateWindow.setUserState(micPosition, isSelf, isMicClose, isMicBan, isBanSpeak, true, userIdentity != 10, identity, operationPermission, clanId, isLive, !chatRoomHelper.isMicEmpty(0) && isLive);
            clickMemberStateWindow.setOperationListener(this);
            clickMemberStateWindow.show();
        }

    }

    /**
     * Only "LuckyWheelDialog" is handled. It opens only when the prize and rate lists are both
     * non-null, non-empty and equal in size, so 8 prizes with 7 rates opens nothing. Other class
     * names are ignored.
     */
    private void openBannerDialog(String className) {
        switch (className) {
            case "LuckyWheelDialog":
                if (avRoomHelper.getWheelPrizes() != null && avRoomHelper.getWheelRates() != null && avRoomHelper.getWheelPrizes().size() > 0 &&
                        avRoomHelper.getWheelRates().size() > 0 && avRoomHelper.getWheelPrizes().size() == avRoomHelper.getWheelRates().size()) {
                    new LuckyWheelDialog(this, avRoomHelper.getClanId(), avRoomHelper.getWheelPrice(), avRoomHelper.getWheelPrizes(), avRoomHelper.getWheelRates()).show();
                }
                break;
        }
    }

    /**
     * Shows and starts the speaking animation on both seat views for postion; each list is
     * bounds-checked, and visibility is only set when it changes.
     */
    private void startMicSound(int postion) {

        if (postion >= 0 && postion < smallSoundImgs.size()) {
            if (smallSoundImgs.get(postion).getVisibility() != View.VISIBLE) {
                smallSoundImgs.get(postion).setVisibility(View.VISIBLE);
            }
            smallSoundImgs.get(postion).startAnim();
        }
        if (postion >= 0 && postion < bigSoundImgs.size()) {
            if (bigSoundImgs.get(postion).getVisibility() != View.VISIBLE) {
                bigSoundImgs.get(postion).setVisibility(View.VISIBLE);
            }
            bigSoundImgs.get(postion).startAnim();
        }

    }

    /**
     * Stops the animation and hides the view as INVISIBLE, keeping its space, in both layouts.
     */
    private void stopMicSound(int postion) {
        if (postion >= 0 && postion < smallSoundImgs.size()) {
            smallSoundImgs.get(postion).stopAnim();
            if (smallSoundImgs.get(postion).getVisibility() == View.VISIBLE) {
                smallSoundImgs.get(postion).setVisibility(View.INVISIBLE);
            }
        }
        if (postion >= 0 && postion < bigSoundImgs.size()) {
            bigSoundImgs.get(postion).stopAnim();
            if (bigSoundImgs.get(postion).getVisibility() == View.VISIBLE) {
                bigSoundImgs.get(postion).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Enters clanId after a world notice tap. Start shows a loading dialog; success and failure
     * re-enable the notice image that onGoRoom disabled and hide loading. A room that needs a
     * password opens RoomPasswordDialog with this same listener (this inside the anonymous class),
     * and onSkipped switches rooms through enterRoom.
     */
    private void enterOtherRoom(String clanId) {
        ChatRoomEntrance.getInstance().enter(true, clanId, this, new ChatRoomEntrance.EnterRoomListener() {
            @Override
            public void onSuccess2() {
                animation_wodMessage.setWordNoticeImgEnabler(true);
                hideLoading();
            }

            @Override
            public void onStart() {
                showProgress(false);
            }

            @Override
            public void onPassed(boolean isSkip, String skipClanId) {
                new RoomPasswordDialog(activityContext, isSkip, skipClanId, this).show();
            }

            @Override
            public void onFailed() {
                animation_wodMessage.setWordNoticeImgEnabler(true);
                hideLoading();
            }

            @Override
            public void onSkipped(String skipClanId) {
                enterRoom(skipClanId);
            }
        });
    }

    /**
     * Registers this activity's handler with ChatRoomManager so room messages reach onMessage,
     * prepares the word filter, and attaches this activity to the gift, magic and menu sources.
     * popupWindow must already exist; it is created in init.
     */
    private void initGiftViews() {
        ChatRoomManager.addHandler(getHandler());
        SensitiveWordFilter2.init(this);
        GiftPopuWindow.setSendGiftListener(this);
        precious_gift_view.setGiftEnd(this);
        small_gift_view.setGiftEnd(this);
        World_gift_view.setGiftEnd(this);
        magicAnimLayout.setAnimListener(this);
        popupWindow.setMenuListener(this);
    }

    /**
     * Offers two ways to call clan members. The plain option sends "1000". The member option sends
     * "0" only for a VIP; otherwise it opens VipActivity with request code 3, and a result code of
     * 4 then refetches the user info in onActivityResult.
     */
    private void showCallMemberDialog() {
        boolean isVip = InfoDetail.is_vip;
        CallClanDialog dialog = new CallClanDialog(activityContext, isVip, new CallClanDialog.CallClanListener() {
            @Override
            public void onNormalUserClick() {
                avRoomHelper.callClanMembers(RongIM.getInstance().getCurrentUserId(), "1000");
            }

            @Override
            public void onMemberClick() {
                if (InfoDetail.is_vip) {
                    avRoomHelper.callClanMembers(RongIM.getInstance().getCurrentUserId(), "0");
                } else {
                    Intent intent = new Intent(activityContext, VipActivity.class);
                    intent.putExtra("avatar", InfoDetail.avatar);
                    startActivityForResult(intent, 3);
                }
            }
        });
        dialog.show();
    }

    /**
     * Disables the button until animateLayoutSwitch finishes, fades between the strip and the
     * expanded layout (live or big), and stores the new choice for updateMicLayout. A visible
     * strip means expand; any other state means shrink.
     */
    private void toggleMicLayout() {
        expandShrinkBtn.setClickable(false);
        expandShrinkBtn.setEnabled(false);

        ConstraintLayout showView = isLive ?
                liveMicLayout : bigMicLayout;
        if (smallMicLayout.getVisibility() == View.VISIBLE) {
            expandShrinkBtn.setImageResource(R.mipmap.ic_shrink_mic);
            animateLayoutSwitch(smallMicLayout, showView, false);
            ConfigStore.getInstance(this).setMicExpanded(true);
        } else {
            expandShrinkBtn.setImageResource(R.mipmap.ic_expand_mic);
            animateLayoutSwitch(showView, smallMicLayout, true);
            ConfigStore.getInstance(this).setMicExpanded(false);
        }
    }

    /**
     * When publishing starts in a live room and live is enabled in the app, it opens the live view
     * on seat 0 for the current user. onOpenLive still checks manager rights and that the user
     * holds seat 0.
     */
    @Override
    public void onPublishStateChanged(boolean isPublish) {
        if (isLive && isPublish) {
            if (baseApp.isLiveEnabled()) {
                UserDetail userDetail = new UserDetail();
                userDetail._id = RongIM.getInstance().getCurrentUserId();
                onOpenLive(userDetail, 0, avRoomHelper.getClanId());
            } else {
                ToastUtils.getInstance().show(R.string.function_pause_use);
            }
        }
    }

    @Override
    public void setMicButtonState(boolean isEnable, boolean isSelect) {
        setMicState(isEnable, isSelect);
    }

    /**
     * Draws the seat as closed, or as open and empty. In the big grid, seats with postion above 4
     * use the common mic icon when open: postion 6 gets ic_common_mic and postion 2 gets
     * not_mic_icon. Closing hides the state icons and clears the pendants; opening leaves them as
     * they are.
     */
    @Override
    public void setSeatClosed(int postion, boolean isMute) {
        if (postion < smallMicImgs.size() && postion >= 0) {
            GlideImageUtils.loadCircleResource(this, isMute ? R.mipmap.mic_close : R.mipmap.not_mic_icon, smallMicImgs.get(postion));
        }
        if (postion < smallMicStateImgs.size() && postion >= 0) {
            if (isMute) {
                smallMicStateImgs.get(postion).setVisibility(View.INVISIBLE);
            }
        }
        if (postion < smallNobleImgs.size() && postion >= 0) {
            if (isMute) {
                smallNobleImgs.get(postion).setImageDrawable(null);
                smallNobleImgs.get(postion).setImageBitmap(null);
            }
        }
        if (postion < bigMicImgs.size() && postion >= 0) {
            GlideImageUtils.loadCircleResource(this, isMute ? R.mipmap.mic_close : (postion > 4 ? R.mipmap.ic_common_mic : R.mipmap.not_mic_icon), bigMicImgs.get(postion));
        }
        if (postion < bigMicStateImgs.size() && postion >= 0) {
            if (isMute) {
                LogUtils.d("bigMicstateImg==", "==isClose==" + isMute + "==index==" + postion);
                bigMicStateImgs.get(postion).setVisibility(View.INVISIBLE);
                if (postion == 0) {
                    bigMicstateImg.setVisibility(View.INVISIBLE);
                }
            }
        }
        if (postion < bigNobleImgs.size() && postion >= 0) {
            if (isMute) {
                bigNobleImgs.get(postion).setImageDrawable(null);
                bigNobleImgs.get(postion).setImageBitmap(null);
            }
        }
    }

    /**
     * The event is logged only for the identity-117 live user. Finishing runs releaseListeners
     * through finish, and the helper is then marked as left by the user.
     */
    @Override
    public void onExitRoom() {
        if (isLive && avRoomHelper.getIdentity() == 117) {
            MobclickAgent.onEvent(this, "TK1_1_7");
        }
        popupWindow.dismiss();
        supportFinishAfterTransition();
        avRoomHelper.setExitByUser(true);
    }

    @Override
    public void showBalanceDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.showBalanceInsufficientDialog();
    }

    @Override
    public void hideMicSound(int index) {
        // Only the identity-117 live user gets this toast, and only once per step-down marked in
        // onDownMic.
        if (isWaitingDownMic && isLive && avRoomHelper.getIdentity() == 117) {
            MobclickAgent.onEvent(this, "TK1_1_3");
            ToastUtils.getInstance().show(R.string.live_down_mic);
            isWaitingDownMic = false;
        }
        stopMicSound(index);
    }

    /**
     * Registers the handler and listeners before asking for the user profile, records this clan as
     * the user's last clan, and sets up the room views. onSkipClanSuccess runs it again for the
     * new clan.
     */
    @Override
    protected void initData() {
        initTitleBar(findViewById(R.id.title_bar), this);
        dismissMemberWindows();
        initGiftViews();
        requestRoomInfo();
        ClanStore.getInstance(this).saveLastClan(RongIM.getInstance().getCurrentUserId(), avRoomHelper.getClanId());
        initRoomViews();
    }

    /**
     * A ban shows the state icon with ban art; lifting it swaps in the speak icon but leaves the
     * icon's visibility unchanged. Seat 0 also updates bigMicstateImg with its large artwork.
     */
    @Override
    public void setSeatLocked(int index, boolean isBan) {
        if (index < smallMicStateImgs.size() && index >= 0) {
            if (isBan) {
                smallMicStateImgs.get(index).setVisibility(View.VISIBLE);
            }
            smallMicStateImgs.get(index).setImageResource(isBan ? R.mipmap.ban_mic : R.mipmap.mic_speak_icon);
        }
        if (index < bigMicStateImgs.size() && index >= 0) {
            if (isBan) {
                bigMicStateImgs.get(index).setVisibility(View.VISIBLE);
                if (index == 0) {
                    bigMicstateImg.setVisibility(View.VISIBLE);
                }
            }
            bigMicStateImgs.get(index).setImageResource(isBan ? R.mipmap.ban_mic : R.mipmap.mic_speak_icon);
            if (index == 0) {
                bigMicstateImg.setImageResource(isBan ? R.mipmap.ic_liaotianshi_jinmai_da
                        : R.mipmap.ic_liaotianshi_kaimai_da);
            }
        }
    }

    /**
     * Undoes the setMicClickable(false) done when entering or resuming a room.
     */
    @Override
    public void enableMicClicks() {
        setMicClickable(true);
    }

    /**
     * Needs manager rights and the current clan. With no target and an empty seat, the empty
     * seat's ban is toggled; with a target who still holds the seat, it is toggled with their id.
     * Any mismatch, such as a target who has left that seat, shows a failure toast, and the member
     * windows close in every case.
     */
    @Override
    public void onLockMic(UserDetail userDetail, int index, String clanId) {
        if (avRoomHelper.canManage() && clanId.equals(avRoomHelper.getClanId())) {
            ChatRoomUser user = chatRoomHelper.getSeatUser(index);
            if (userDetail == null && user == null) {
                avRoomHelper.toggleMicBan(clanId, "", "", index);
            } else if (userDetail != null && user != null && userDetail._id.equals(user.get_id())) {
                avRoomHelper.toggleMicBan(clanId, "", userDetail._id, index);
            } else {
                ToastUtils.getInstance().show(R.string.operation_fail);
            }
        } else {
            ToastUtils.getInstance().show(R.string.operation_fail);
        }
        dismissMemberWindows();
    }

    @Override
    public void showMessage(MessageContent messageContent) {
        chatListAdapter.addMessage(messageContent);
    }

    @Override
    public void onEnterRoom(String skipClanId) {
        enterRoom(skipClanId);
    }

    /**
     * Needs a target, manager rights, the current clan, and the target sitting in seat index;
     * otherwise only the member windows close.
     */
    @Override
    public void onOpenLive(UserDetail userDetail, int index, String clanId) {
        if (userDetail != null && avRoomHelper.canManage() && clanId.equals(avRoomHelper.getClanId())) {
            ChatRoomUser chatRoomUser = chatRoomHelper.getSeatUser(index);
            if (chatRoomUser != null && chatRoomUser.get_id().equals(userDetail._id)) {
                Log.i("updateMicAvatarImg", "==onOpenLive==user===" + index);
                // In a live room only seat 0 can start a stream, on the full-size liveTexture;
                // other indexes only refresh their controls through updateOperateLayout. In a non-live room
                // the stream goes to that seat's own view.
                if (isLive) {
                    if (index == 0) {
                        // While the identity-117 user streams on seat 0, the float view is
                        // disabled and rongCallModule is marked not loaded. releaseLiveView and
                        // releaseListeners switch both back.
                        if (avRoomHelper.getIdentity() == 117) {
                            setFloatViewEnabled(false);
                            rongCallModule.setmViewLoaded(false);
                            rongCallModule.onCreate(this);
                        }
                        avRoomHelper.startLive(liveTexture, index);
                    }
                } else {
                    avRoomHelper.startLive(liveChatViews.get(index), index);
                }
                // Refreshes the seat's owner controls so the live button and camera switch show
                // the new publish state.
                updateOperateLayout(index);
            }
        }
        dismissMemberWindows();
    }

    /**
     * Closes the screen whatever the code.
     */
    @Override
    public void onRoomClosed(int code) {
        supportFinishAfterTransition();
    }

    /**
     * args[0] can name another clan to send to; an empty value keeps the current one. args[1] to
     * args[5] and args[7] go to RoomMicManager.sendGift, and args[6] with args[3] go into the
     * SendGiftMsg, so at least eight values are required.
     */
    @Override
    public void sendGiftMessage(UserDetail userDetail, String... args) {
        String clanId = avRoomHelper.getClanId();
        String targetId = args[0];
        if (!TextUtils.isEmpty(targetId)) {
            clanId = targetId;
        }
        chatRoomHelper.sendGift(userDetail, clanId, userDetail._id, args[1], args[2], args[3], args[4], args[5], args[7]);
        ChatRoomManager.sendMessage(clanId,
                SendGiftMsg.obtain(RongIM.getInstance().getCurrentUserId(), userDetail._id, args[6], args[3], clanId));
    }

    @Override
    public void onMessageAdded(int position) {
        chatListAdapter.scrollToBottom(chat_listView);
    }

    /**
     * A dropped room connection takes the current user off the mic through onLeaveMic.
     */
    @Override
    public void onRoomDisconnected() {
        onLeaveMic();
    }

    /**
     * Kicks the target with their nickname and a true flag; needs a target, manager rights and the
     * current clan.
     */
    @Override
    public void onKickUser(UserDetail userDetail, int index, String clanId) {
        if (userDetail != null && avRoomHelper.canManage() && clanId.equals(avRoomHelper.getClanId())) {
            avRoomHelper.kickUser(clanId, userDetail._id, userDetail.nick_name, true);
        } else {
            ToastUtils.getInstance().show(R.string.operation_fail);
        }
        dismissMemberWindows();
    }

    @Override
    public void showChatInput() {
        chat_panel.showInput();
    }

    /**
     * For example, 37 is shown as "37".
     */
    @Override
    public void setOnlineCount(int memberNum) {
        onlineNum.setText("" + memberNum);
    }

    /**
     * Hides loading and re-enables the world notice image.
     */
    @Override
    public void dismissDialog() {
        hideLoading();
        animation_wodMessage.setWordNoticeImgEnabler(true);
    }

    /**
     * A failed join of the AV room shows a toast and closes the screen.
     */
    @Override
    public void onJoinZegoFail(int errorCode) {
        Log.i(TAG, "joinZegoFail=" + errorCode);
        ToastUtils.getInstance().show(R.string.into_group_chat_fail);
        supportFinishAfterTransition();
    }

    @Override
    public void onPasswordChanged(String roomId, String password) {
        avRoomHelper.lockRoom(roomId, password);
    }

    /**
     * Checks manager rights only, not the clan. If the target is the current user and already
     * seated, it shows a toast; otherwise a non-empty target id seats the current user, not the
     * target, at index. onInviteToMic relies on this for a manager inviting themselves.
     */
    @Override
    public void onUpMic(UserDetail userDetail, int index, String clanId) {
        if (avRoomHelper.canManage()) {
            if (chatRoomHelper.isCurrentUser(userDetail._id) && chatRoomHelper.isOnMic(userDetail._id)) {
                ToastUtils.getInstance().show(R.string.you_hasbeen_mic_position);
            } else if (!TextUtils.isEmpty(userDetail._id)) {
                avRoomHelper.upMic(clanId, "", RongIM.getInstance().getCurrentUserId(), index);
            }
        } else {
            ToastUtils.getInstance().show(R.string.operation_fail);
        }
        dismissMemberWindows();
    }

    @Override
    public void onJoinZegoSuccess() {
        Log.i(TAG, "joinZegoSuccess=");
    }

    /**
     * A visible dialog is dismissed and shown again with the new data; a hidden one is filled and
     * shown. If the dialog was never created, nothing appears.
     */
    @Override
    public void showRedpacket(String redPacketId, String status, String gold, String totalCount, String gotCount,
                                    List<RedpacketInfo> infoList) {
        LogUtils.d("onClickCallBack", "openRedPacketDialog=" + redPacketId);
        if (redPacketRoomDialog != null && redPacketRoomDialog.isShowing()) {
            redPacketRoomDialog.dismiss();
            redPacketRoomDialog.setData(redPacketId, status, gold, totalCount, gotCount, infoList);
            redPacketRoomDialog.show();
        } else if (redPacketRoomDialog != null) {
            redPacketRoomDialog.setData(redPacketId, status, gold, totalCount, gotCount, infoList);
            redPacketRoomDialog.show();
        }
    }

    /**
     * Needs manager rights and the current clan; the member windows close in every case. The seat
     * buttons in initListeners call it for the current user.
     */
    @Override
    public void onDownMic(UserDetail userDetail, int index, String clanId) {
        if (avRoomHelper.canManage() && clanId.equals(avRoomHelper.getClanId())) {
            // Marks the pending step-down so the next hideMicSound can show the live down-mic
            // toast once. The seat at index is taken down for whoever holds it.
            isWaitingDownMic = true;
            avRoomHelper.downMic(false, clanId, "", index);
        } else {
            ToastUtils.getInstance().show(R.string.operation_fail);
        }
        dismissMemberWindows();
    }

    /**
     * Rebinds the helper to the new clan, runs initData again for it, and re-enables the world
     * notice image.
     */
    @Override
    public void onSkipClanSuccess(String skipClanId) {
        LogUtils.d("Chatroom", "skipClanSuccess=" + skipClanId);
        initAvRoomHelper(skipClanId);
        initData();
        animation_wodMessage.setWordNoticeImgEnabler(true);
    }

    /**
     * Shows loading and asks avRoomHelper to open the red packet from the clicked view.
     */
    @Override
    public void onRedPacketClick(View view, String redPacketId) {
        showProgress(false);
        LogUtils.d("onClickCallBack", "redPacketId =" + redPacketId);
        avRoomHelper.openRedPacket(view, redPacketId);
    }

    /**
     * Opens the mention panel for the member at position in the online strip, if one exists there.
     */
    @Override
    public void onItemBind(View view, int position) {
        ChatRoomUser user = chatRoomAdapter.getUser(position);
        if (user != null) {
            showMentionPanel(user.get_id(), user.getNick_name(), ApiUrls.getImageUrl(user.getAvatar()), user.getGender());
        }
    }

    /**
     * Order matters here: activityContext is set before the windows and banner use it,
     * chatListAdapter is created before initInputPanel registers its listener, and
     * initAvRoomHelper sets avRoomHelper and chatRoomHelper before the banner's handlers can read
     * them. The chat list is vertical, with auto-scroll and default item animations.
     */
    @Override
    protected void init() {
        baseApp = (BaseApp) getApplication();
        // activityContext is set before initBanner, whose holders and click handler take it.
        activityContext = this;
        controlMemberStateWindow = new ControlMemberStateWindow(this);
        controlMemberStateWindow.setListener(this);
        redPacketRoomDialog = new RedPacketRoomDialog(this);
        popupWindow = new RoomMenuPopupWindow(this);
        roomMemberDialog = new RoomMemberDialog(this, this);
        callbackManager = CallbackManager.Factory.create();
        twitterAuthClient = new TwitterAuthClient();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        chat_listView.setLayoutManager(manager);
        chatListAdapter = new ChatListAdapter(this);
        chatListAdapter.setAutoScroll(true);
        chat_listView.setAdapter(chatListAdapter);
        chat_listView.setItemAnimator(new DefaultItemAnimator());
        initInputPanel();
        // The room id comes from the "roomId" extra; onNewIntent reads the same key.
        String clanId = getIntent().getStringExtra("roomId");
        Log.i("chatRoom", "clanId=" + clanId);
        initAvRoomHelper(clanId);
        initBanner();
    }

    /**
     * Sets isLive first, because updateMicLayout at the end depends on it. A helper that has
     * already joined refreshes the room; otherwise the seat list is set up and the current user
     * joins with their nickname. moreBtn shows for identity 117 or a super manager, and
     * followClanBtn shows only to identity 10 while the clan is not followed. So identity 10, not
     * following and not a super manager, sees the follow button but not the more button.
     */
    @Override
    public void showClanInfo(ClanInfo clanInfo) {
        isLive = clanInfo.isLive();
        String key;
        if (this.avRoomHelper.isJoined()) {
            this.avRoomHelper.refreshRoom();
        } else {
            chatRoomHelper.initMicList(avRoomHelper.getClanId());
            avRoomHelper.joinRoom(avRoomHelper.getClanId(), RongIM.getInstance().getCurrentUserId(), InfoDetail.nick_name);
        }
        familyName.setText(clanInfo.getName());
        clanLevelText.setText(getString(R.string.magic_level, clanInfo.getClanLevel()) + " ");

        key = getString(R.string.room_id);
        StringBuilder nickBuilder = new StringBuilder(key);
        // The label is the room_id string followed directly by the clan's nick id.
        nickBuilder.append(clanInfo.getNick_id());

        nick_id.setText(nickBuilder);
        luckyNumGoldText.setText(clanInfo.getLuckynumber_gold());

        updateRoomBackground(clanInfo.get_id(), clanInfo.getBackground_image());

        moreBtn.setVisibility(this.avRoomHelper.getIdentity() == 117 || this.avRoomHelper.isSuperManager() ? View.VISIBLE : View.GONE);
        followClanBtn.setVisibility(clanInfo.isIs_following() || this.avRoomHelper.getIdentity() != 10 ? View.GONE : View.VISIBLE);
        ViewUtils.setGoldText(clanInfo.getTotalGold(), rankGoldText);
        updateMicLayout();
    }

    @Override
    public void onAvatarClick(String userId) {
        showMemberMenu(avRoomHelper.getClanId(), userId);
    }

    /**
     * Fills in the current clan id and name, and passes "0" and null as fixed last arguments.
     */
    @Override
    public void sendGiftNotice(String content, String gender, String receive_avatar, String receive_nickname, String receive_gender, String receive_Id, String present_url, String gift_id, String type, String send_msg_world, String giftNum) {
        chatRoomHelper.sendGiftMessage(
                activityContext,
                content,
                avRoomHelper.getClanId(),
                avRoomHelper.getClanName(),
                gender,
                receive_avatar,
                receive_nickname,
                receive_gender,
                receive_Id,
                present_url,
                gift_id,
                type,
                send_msg_world,
                "0",
                giftNum, null);
    }

    /**
     * Builds the notice text as sender nickname, give, recipient nickname, then one_property.
     * args[0] may redirect to another clan, args[2] becomes the image URL, and args[3] and args[4]
     * go into the notice and SendVehicleMsg. The notice uses type "2", "false", "0" and count "1",
     * and the clan name sits in a variable called senderId.
     */
    @Override
    public void sendVehicleMessage(UserDetail item, String... args) {
        String senderId = avRoomHelper.getClanName();
        String targetId = avRoomHelper.getClanId();
        if (!TextUtils.isEmpty(args[0])) {
            targetId = args[0];
        }
        String text = InfoDetail.nick_name + getString(R.string.give) + item.nick_name + getString(R.string.one_property);
        chatRoomHelper.sendGiftMessage(activityContext, text, targetId, senderId, InfoDetail.gender, ApiUrls.getImageUrl(item.avatar), item.nick_name, item.gender, item._id, ApiUrls.getImageUrl(args[2]), args[3], "2", "false", "0", "1", null);
        ChatRoomManager.sendMessage(targetId, SendVehicleMsg.obtain(RongIM.getInstance().getCurrentUserId(), item._id, args[4], args[3], targetId));
    }

    @Override
    public void showMemberList(List<ChatRoomUser> data) {
        chatRoomAdapter.setUsers(data);
    }

    /**
     * Toggles on the banned flag last stored by checkAndMoveMic's mute lookup: banned means unban,
     * and anything else means ban. Needs a target with an id, manager rights and the current clan.
     */
    @Override
    public void onBanSpeak(UserDetail userDetail, int micPostion, String clanId) {
        if (userDetail != null && avRoomHelper.canManage() && !TextUtils.isEmpty(userDetail._id)) {
            if (clanId.equals(avRoomHelper.getClanId())) {
                if (avRoomHelper.isBanned()) {
                    avRoomHelper.unbanSpeak(clanId, userDetail._id);
                } else {
                    avRoomHelper.banSpeak(clanId, userDetail._id);
                }
            } else {
                ToastUtils.getInstance().show(R.string.operation_fail);
            }
        } else {
            ToastUtils.getInstance().show(R.string.operation_fail);
        }
        dismissMemberWindows();
    }

    /**
     * Each result first goes to the share and login SDKs, then the request code picks the room
     * update. The rank, lock, detail and skin cases ignore results for another clan.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        twitterAuthClient.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case RoomRankActivity.REQUEST_CODE_RANK:
                if (resultCode == RESULT_OK) {
                    String clanId = data.getStringExtra("clanId");
                    String totalGold = data.getStringExtra("totalGold");
                    // Only the rank of the clan that is still open updates the gold text.
                    if (clanId.equals(avRoomHelper.getClanId())) {
                        ViewUtils.setGoldText(totalGold, rankGoldText);
                    }
                }
                break;
            case RoomLockActivity.REQUEST_ROOM_LOCK:
                // A bought lock only counts for the clan that is still open.
                if (resultCode == RoomLockActivity.RESULT_LOCK_BOUGHT) {
                    String clanId = data.getStringExtra("roomId");
                    if (clanId.equals(avRoomHelper.getClanId())) {
                        avRoomHelper.setLockBought(true);
                    }
                }
                break;
            case ClanDetailActivity.clanDetailRequestCode:
                Log.i("tag", "ClanDetailActivity");
                if (resultCode == RESULT_OK) {
                    String clanId = data.getStringExtra("clanId");
                    boolean isFollow = data.getBooleanExtra("isFollow", false);
                    // A missing level keeps the helper's current level, and the follow button's
                    // visibility changes only for identity 10.
                    int clanLevel = data.getIntExtra("clanLevel", avRoomHelper.getClanLevel());
                    if (clanId.equals(avRoomHelper.getClanId())) {
                        clanLevelText.setText(getString(R.string.magic_level, clanLevel) + " ");
                        if (avRoomHelper.getIdentity() == 10) {
                            followClanBtn.setVisibility(isFollow ? View.GONE : View.VISIBLE);
                        }
                    }
                }
                break;
            // Request code 3 comes from VipActivity in showCallMemberDialog; result code 4
            // refetches the user info.
            case 3:
                if (resultCode == 4) {
                    Log.i("tag", "执行一次 vip");
                    baseApp.fetchUserInfo(true, null);
                }
                break;
            // updateRoomBackground checks the clan id itself.
            case ChangeSkinActivity.REQUEST_CODE_SKIN:
                if (resultCode == ChangeSkinActivity.RESULT_SKIN_CHANGED) {
                    String roomId = data.getStringExtra("clanId");
                    String skinImg = data.getStringExtra("skinImage");
                    updateRoomBackground(roomId, skinImg);
                }
            default:
                break;
        }
    }

    /**
     * Back first closes the input panel; if there was nothing to collapse, it shows or hides the
     * room menu instead of leaving.
     */
    @Override
    public void onBackPressed() {
        if (!hideInputPanel()) {
            this.toggleRoomMenu();
        }
    }

    /**
     * Seat ids small_mic_N and big_mic_N both map to seat N-1. Each seat click reads that seat's
     * closed, empty and occupant state from RoomMicManager and passes it to onMicSlotClick.
     */
    @Override
    public void onClick(View v) {
        e.g.a.y.c_2.n(v);
        switch (v.getId()) {
            case R.id.activity_back:
                toggleRoomMenu();
                break;
            case R.id.more_btn:
                showOperationPop();
                break;
            case R.id.follow_clan_btn:
                followClan();
                break;
            case R.id.family_name:
            case R.id.family_member:
                openClanDetail();
                break;
            case R.id.small_mic_1:
            case R.id.big_mic_1:
                // postion is declared in this case and reused by the later cases, which share the
                // switch's scope.
                int postion = 0;
                onMicSlotClick(this.avRoomHelper.getClanId(), chatRoomHelper.isMicClosed(postion), chatRoomHelper.isMicEmpty(postion), chatRoomHelper.getMicUser(postion), postion);
                break;
            case R.id.small_mic_2:
            case R.id.big_mic_2:
                postion = 1;
                onMicSlotClick(this.avRoomHelper.getClanId(), chatRoomHelper.isMicClosed(postion), chatRoomHelper.isMicEmpty(postion), chatRoomHelper.getMicUser(postion), postion);
                break;
            case R.id.small_mic_3:
            case R.id.big_mic_3:
                postion = 2;
                onMicSlotClick(this.avRoomHelper.getClanId(), chatRoomHelper.isMicClosed(postion), chatRoomHelper.isMicEmpty(postion), chatRoomHelper.getMicUser(postion), postion);
                break;
            case R.id.small_mic_4:
            case R.id.big_mic_4:
                postion = 3;
                onMicSlotClick(this.avRoomHelper.getClanId(), chatRoomHelper.isMicClosed(postion), chatRoomHelper.isMicEmpty(postion), chatRoomHelper.getMicUser(postion), postion);
                break;
            case R.id.small_mic_5:
            case R.id.big_mic_5:
                postion = 4;
                onMicSlotClick(this.avRoomHelper.getClanId(), chatRoomHelper.isMicClosed(postion), chatRoomHelper.isMicEmpty(postion), chatRoomHelper.getMicUser(postion), postion);
                break;
            case R.id.small_mic_6:
            case R.id.big_mic_6:
                postion = 5;
                onMicSlotClick(this.avRoomHelper.getClanId(), chatRoomHelper.isMicClosed(postion), chatRoomHelper.isMicEmpty(postion), chatRoomHelper.getMicUser(postion), postion);
                break;
            case R.id.small_mic_7:
            case R.id.big_mic_7:
                postion = 6;
                onMicSlotClick(this.avRoomHelper.getClanId(), chatRoomHelper.isMicClosed(postion), chatRoomHelper.isMicEmpty(postion), chatRoomHelper.getMicUser(postion), postion);
                break;
            case R.id.small_mic_8:
            case R.id.big_mic_8:
                postion = 7;
                onMicSlotClick(this.avRoomHelper.getClanId(), chatRoomHelper.isMicClosed(postion), chatRoomHelper.isMicEmpty(postion), chatRoomHelper.getMicUser(postion), postion);
                break;
            case R.id.small_mic_9:
            case R.id.big_mic_9:
                postion = 8;
                onMicSlotClick(this.avRoomHelper.getClanId(), chatRoomHelper.isMicClosed(postion), chatRoomHelper.isMicEmpty(postion), chatRoomHelper.getMicUser(postion), postion);
                break;
            case R.id.live_mic_layout:
                postion = 0;
                // An empty live seat 0 is taken directly by the current user. Loading shows until
                // playback starts, and isWaitingUpMic makes onPlayStarted toast once.
                if (chatRoomHelper.isMicEmpty(0)) {
                    isWaitingUpMic = true;
                    MobclickAgent.onEvent(this, "TK1_1_2");
                    showLoading("");
                    avRoomHelper.upMic(avRoomHelper.getClanId(), "", RongIM.getInstance().getCurrentUserId(), postion);
                } else {
                    onMicSlotClick(this.avRoomHelper.getClanId(), chatRoomHelper.isMicClosed(postion), chatRoomHelper.isMicEmpty(postion), chatRoomHelper.getMicUser(postion), postion);
                }
                break;
            case R.id.common_btn:
                this.applyCommonMic(this.avRoomHelper.getClanId());
                break;
            case R.id.online_num:
                showRoomMemberDialog();
                break;
            // Only a seated user can toggle: the local flag flips first, then the seat index is
            // looked up, and -1 skips the server call.
            case R.id.chatroom_mic:
                if (chatRoomHelper.isOnMic(RongIM.getInstance().getCurrentUserId())) {
                    if (this.avRoomHelper.isMicOpen()) {
                        setMicState(true, false);
                    } else {
                        setMicState(true, true);
                    }
                    int micIndex = chatRoomHelper.getMicIndex(RongIM.getInstance().getCurrentUserId());
                    if (micIndex != -1) {
                        this.avRoomHelper.toggleSelfMic(this.avRoomHelper.getClanId(), "", RongIM.getInstance().getCurrentUserId(), micIndex);
                    }
                } else {
                    ToastUtils.getInstance().show(R.string.you_not_mic_position);
                }
                break;
            case R.id.chatroom_voice:
                // Flips the speaker flag and, through setVoiceState, the button state.
                this.setVoiceState(!this.avRoomHelper.isVoiceOpen());
                break;
            case R.id.chat_back:
                hideInputPanel();
                break;
            case R.id.room_rank_layout:
                openRoomRank(avRoomHelper.getClanId());
                break;
        }
    }

    /**
     * Long clicks on a seat open the mention panel for its occupant; an empty live seat 0 is taken
     * the same way as on click. Returning true consumes the event, so the normal click does not
     * also fire.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.live_mic_layout:
                int position = 0;
                if (this.chatRoomHelper.isMicEmpty(position)) {
                    isWaitingUpMic = true;
                    MobclickAgent.onEvent(this, "TK1_1_2");
                    showLoading("");
                    avRoomHelper.upMic(avRoomHelper.getClanId(), "", RongIM.getInstance().getCurrentUserId(), position);
                } else {
                    showMicUserAvatar(chatRoomHelper.isMicClosed(position), chatRoomHelper.isMicEmpty(position), chatRoomHelper.getMicUser(position));
                }
                break;
            case R.id.small_mic_1:
            case R.id.big_mic_1:
                showMicUserAvatar(this.chatRoomHelper.isMicClosed(0), this.chatRoomHelper.isMicEmpty(0), this.chatRoomHelper.getMicUser(0));
                break;
            case R.id.small_mic_2:
            case R.id.big_mic_2:
                showMicUserAvatar(this.chatRoomHelper.isMicClosed(1), this.chatRoomHelper.isMicEmpty(1), this.chatRoomHelper.getMicUser(1));
                break;
            case R.id.small_mic_3:
            case R.id.big_mic_3:
                showMicUserAvatar(this.chatRoomHelper.isMicClosed(2), this.chatRoomHelper.isMicEmpty(2), this.chatRoomHelper.getMicUser(2));
                break;
            case R.id.small_mic_4:
            case R.id.big_mic_4:
                showMicUserAvatar(this.chatRoomHelper.isMicClosed(3), this.chatRoomHelper.isMicEmpty(3), this.chatRoomHelper.getMicUser(3));
                break;
            case R.id.small_mic_5:
            case R.id.big_mic_5:
                showMicUserAvatar(this.chatRoomHelper.isMicClosed(4), this.chatRoomHelper.isMicEmpty(4), this.chatRoomHelper.getMicUser(4));
                break;
            case R.id.small_mic_6:
            case R.id.big_mic_6:
                showMicUserAvatar(this.chatRoomHelper.isMicClosed(5), this.chatRoomHelper.isMicEmpty(5), this.chatRoomHelper.getMicUser(5));
                break;
            case R.id.small_mic_7:
            case R.id.big_mic_7:
                showMicUserAvatar(this.chatRoomHelper.isMicClosed(6), this.chatRoomHelper.isMicEmpty(6), this.chatRoomHelper.getMicUser(6));
                break;
            case R.id.small_mic_8:
            case R.id.big_mic_8:
                showMicUserAvatar(this.chatRoomHelper.isMicClosed(7), this.chatRoomHelper.isMicEmpty(7), this.chatRoomHelper.getMicUser(7));
                break;
            case R.id.small_mic_9:
            case R.id.big_mic_9:
                showMicUserAvatar(this.chatRoomHelper.isMicClosed(8), this.chatRoomHelper.isMicEmpty(8), this.chatRoomHelper.getMicUser(8));
                break;
        }
        return true;
    }

    /**
     * A new intent for the room already open is ignored; a different roomId switches rooms through
     * enterRoom.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String clanId = intent.getStringExtra("roomId");
        if (!clanId.equals(avRoomHelper.getClanId())) {
            enterRoom(clanId);
        }
    }

    /**
     * The state icons follow the seat: empty hides them and occupied shows them. Pendants are only
     * cleared for an empty seat; setSeatAvatar draws them for an occupied one.
     */
    @Override
    public void setSeatEmpty(int index, boolean isNull) {
        if (index < smallMicStateImgs.size() && index >= 0) {
            smallMicStateImgs.get(index).setVisibility(isNull ? View.INVISIBLE : View.VISIBLE);
        }
        if (index < smallNobleImgs.size() && index >= 0) {
            if (isNull) {
                smallNobleImgs.get(index).setImageDrawable(null);
                smallNobleImgs.get(index).setImageBitmap(null);
            }
        }
        if (index < bigMicStateImgs.size() && index >= 0) {
            LogUtils.d("bigMicstateImg==", "==isnull==" + isNull + "===index===" + index);
            bigMicStateImgs.get(index).setVisibility(isNull ? View.INVISIBLE : View.VISIBLE);
            if (index == 0) {
                bigMicstateImg.setVisibility(isNull ? View.INVISIBLE : View.VISIBLE);
            }
        }
        if (index < bigNobleImgs.size() && index >= 0) {
            if (isNull) {
                bigNobleImgs.get(index).setImageDrawable(null);
                bigNobleImgs.get(index).setImageBitmap(null);
            }
        }
    }

    /**
     * Shows the owner controls only on the current user's own seat. The live button shows the
     * voice icon while publishing and the live icon otherwise, and the camera switch is visible
     * only while publishing. Seat 0 also toggles the outer operateLayout.
     */
    @Override
    public void updateOperateLayout(int postion) {
        String selfUserId = RongIM.getInstance().getCurrentUserId();
        ChatRoomUser chatRoomUser = avRoomHelper.getMicManager().getSeatUser(postion);
        if (chatRoomUser != null && chatRoomUser.get_id().equals(selfUserId)) {
            operateLayouts.get(postion).setVisibility(View.VISIBLE);
            boolean isPublishing = avRoomHelper.isPublishing();
            liveBtns.get(postion).setImageResource(isPublishing ?
                    R.mipmap.ic_voice_status_small
                    : R.mipmap.ic_live_status_small);
            convertCameraBtns.get(postion).setVisibility(isPublishing ? View.VISIBLE : View.INVISIBLE);
            if (postion == 0) {
                operateLayout.setVisibility(View.VISIBLE);
            }
        } else {
            operateLayouts.get(postion).setVisibility(View.INVISIBLE);
            if (postion == 0) {
                operateLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Switches the camera only when manager rights, the current clan and the seat occupant all
     * match; the member windows close either way.
     */
    @Override
    public void onSwitchCamera(UserDetail userDetail, int micPostion, String clanId) {
        if (avRoomHelper.canManage() && clanId.equals(avRoomHelper.getClanId())) {
            ChatRoomUser chatRoomUser = chatRoomHelper.getSeatUser(micPostion);
            if (chatRoomUser != null && chatRoomUser.get_id().equals(userDetail._id)) {
                avRoomHelper.switchCamera();
            }
        }
        dismissMemberWindows();
    }

    /**
     * The small avatar is loaded at 320 by 320 pixels and the big one at its natural size; the
     * noble string picks the pendants for both layouts.
     */
    @Override
    public void setSeatAvatar(int postion, String avatarImg, String noble) {

        if (postion < smallMicImgs.size() && postion >= 0) {
            GlideImageUtils.loadSizedImage(this, avatarImg, 320, 320, smallMicImgs.get(postion));
        }
        if (postion < bigMicImgs.size() && postion >= 0) {
            GlideImageUtils.loadImage(this, avatarImg, bigMicImgs.get(postion));
        }
        //头像挂件

        if (postion < smallNobleImgs.size() && postion >= 0) {
            ViewUtils.loadSmallNoble(noble, smallNobleImgs.get(postion));
        }
        if (postion < bigNobleImgs.size() && postion >= 0) {
            ViewUtils.loadBigNoble(noble, bigNobleImgs.get(postion));
        }
    }

    @Override
    public void onCancel() {
        dismissMemberWindows();
    }

    /**
     * object must be a ChatRoomUser. Without isJudeMicStatus, RoomMicManager picks one of three
     * paths: the mute-aware checkAndMoveMic, or a direct request for another user or for oneself,
     * each with -1 as the seat. With it, the same path as an avatar click is used.
     */
    @Override
    public void onViewStateChanged(View view, boolean isJudeMicStatus, Object object) {
        final ChatRoomUser user = (ChatRoomUser) object;
        if (!isJudeMicStatus) {
            chatRoomHelper.checkUserAction(user, avRoomHelper.getClanId(), avRoomHelper.getIdentity(), avRoomHelper.isSuperManager(), new RoomMicManager.PermissionCallback() {
                @Override
                public void onCheckStatus(String clanId) {
                    checkAndMoveMic(-1, user.get_id(), false, false, false, false, clanId);
                }

                @Override
                public void onShowOther(String clanId) {
                    requestMic(avRoomHelper.getClanId(), -1, user.get_id(), false, true, false, false, false);
                }

                @Override
                public void onShowSelf(String clanId) {
                    requestMic(avRoomHelper.getClanId(), -1, user.get_id(), true, false, true, false, false);
                }
            });
        } else {
            showMemberMenu(avRoomHelper.getClanId(), user.get_id());
        }
    }

    @Override
    public void showMicSound(int index) {
        startMicSound(index);
    }

    /**
     * Routes by msg.what: 0 and 1 are chat, 19 and 20 gifts, 21 and 22 magic, 17 joins, 50 joins
     * outside the 1500 ms window after lastJoinTime, 1211 world notices, and -1 send failures with
     * the error code in arg1. Any other code is ignored.
     */
    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 0:
            case 1:
                handleChatMessage(msg);
                break;
            case 19:
            case 20:
                handleGiftMessage(msg);
                break;
            case 21:
            case 22:
                handleMagicMessage(msg);
                break;
            case 17:
                handleJoinMessage(msg);
                break;
            case 50:
                // For example, after a join at time t, a what-50 message at t+1000 ms is dropped
                // and one at t+2000 ms is shown.
                if (System.currentTimeMillis() > ChatRoomManager.lastJoinTime + 1500L) {
                    handleJoinMessage(msg);
                }
                break;
            case 1211:
                handleWorldMessage(msg);
                break;
            case -1:
                // Chat-room ban and not-in-room errors get their own toasts; any other code gets
                // the generic send-failure toast.
                if (msg.arg1 == RongIMClient.ErrorCode.FORBIDDEN_IN_CHATROOM.getValue()) {
                    ToastUtils.getInstance().show(R.string.toast_ban_speak);
                } else if (msg.arg1 == RongIMClient.ErrorCode.NOT_IN_CHATROOM.getValue()) {
                    ToastUtils.getInstance().showLong(R.string.exis_current_room);
                } else {
                    ToastUtils.getInstance().show(R.string.messgae_send_fail);
                }
                break;
        }
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    /**
     * Shows the base loading dialog with no message; isCancel decides whether the user can cancel
     * it.
     */
    @Override
    public void showProgress(boolean isCancel) {
        showLoadingDialog("", isCancel);
    }

    @Override
    public void onUnlockRoom(String roomId) {
        avRoomHelper.unlockRoom(roomId);
    }

    /**
     * The follow button is re-enabled for any room but hidden only when roomId is the clan now
     * open.
     */
    @Override
    public void onClanFollowed(String roomId) {
        followClanBtn.setEnabled(true);
        if (avRoomHelper.getClanId().equals(roomId)) {
            followClanBtn.setVisibility(View.GONE);
        }
    }

    /**
     * args[0] may name another clan. That clan id ends up in a variable called senderId and is
     * passed to sendMagic together with the target's id and nickname and args[1] to args[4].
     */
    @Override
    public void sendMagicMessage(UserDetail userDetail, Magic magic, boolean isCost, String... args) {
        LogUtils.d("xx", "魔法世界:sendMagicListener");
        String senderId = avRoomHelper.getClanId();
        String targetId = args[0];
        if (!TextUtils.isEmpty(targetId)) {
            senderId = targetId;
        }
        avRoomHelper.sendMagic(userDetail, magic, isCost, senderId, userDetail._id, userDetail.nick_name,
                args[1], args[2], args[3], args[4]);
    }

    /**
     * Toggles the seat between open and closed; needs manager rights and the current clan.
     */
    @Override
    public void onCloseMic(UserDetail item, int micPostion, String clanId) {
        if (avRoomHelper.canManage() && clanId.equals(avRoomHelper.getClanId())) {
            avRoomHelper.toggleMicSeat(clanId, "", micPostion);
        } else {
            ToastUtils.getInstance().show(R.string.operation_fail);
        }
        dismissMemberWindows();
    }

    @Override
    public void showNotice(String rongRoomId, String zegoRoomId, String notifyRoomId) {

    }

    @Override
    protected void onRefresh2() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_room_new;
    }

    /**
     * Wires the clicks. The nine rows of seat buttons share one loop bounded by operateLayouts,
     * and each handler captures its own index in current. The down-mic, camera and live buttons
     * route through DebouncedClickListener's onThrottledClick.
     */
    @Override
    protected void initListeners() {
        activityBack.setOnClickListener(this);
        familyName.setOnClickListener(this);
        familyMember.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
        followClanBtn.setOnClickListener(this);
        chat_back.setOnClickListener(this);
        roomRakLayout.setOnClickListener(this);
        liveMicLayout.setOnClickListener(this);
        chat_mic.setOnClickListener(this);
        chat_voice.setOnClickListener(this);
        commonBtn.setOnClickListener(this);
        onlineNum.setOnClickListener(this);
        liveTexture.setLiveChatLinstener(new LiveChatView.LiveChatListener() {
            // Playback start hides the loading shown when seat 0 was taken and, for the
            // identity-117 live user, shows the toast once, as flagged by isWaitingUpMic.
            @Override
            public void onPlayStarted() {
                hideLoading();
                if (isWaitingUpMic && isLive && avRoomHelper.getIdentity() == 117) {
                    ToastUtils.getInstance().show(R.string.live_up_mic);
                    isWaitingUpMic = false;
                }
            }
        });
        // The top down-mic and camera buttons act on seat 0 for the current user.
        downMicBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                UserDetail userDetail = new UserDetail();
                userDetail._id = RongIM.getInstance().getCurrentUserId();
                onDownMic(userDetail, 0, avRoomHelper.getClanId());
            }
        });
        //主播切换摄像头
        convertCameraBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                MobclickAgent.onEvent(ChatRoomNewActivity.this, "TK1_1_4");
                UserDetail userDetail = new UserDetail();
                userDetail._id = RongIM.getInstance().getCurrentUserId();
                onSwitchCamera(userDetail, 0, avRoomHelper.getClanId());
            }
        });
        // i is reused across the three loops.
        int i = 0;
        for (; i < smallMicLayouts.size(); i++) {
            smallMicLayouts.get(i).setOnClickListener(this);
            smallMicLayouts.get(i).setOnLongClickListener(this);
        }
        for (i = 0; i < bigMicLayouts.size(); i++) {
            bigMicLayouts.get(i).setOnClickListener(this);
            bigMicLayouts.get(i).setOnLongClickListener(this);
        }
        for (i = 0; i < operateLayouts.size(); i++) {
            final int current = i;
            downMicBtns.get(i).setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    UserDetail userDetail = new UserDetail();
                    userDetail._id = RongIM.getInstance().getCurrentUserId();
                    onDownMic(userDetail, current, avRoomHelper.getClanId());
                }
            });
            convertCameraBtns.get(i).setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    UserDetail userDetail = new UserDetail();
                    userDetail._id = RongIM.getInstance().getCurrentUserId();
                    onSwitchCamera(userDetail, current, avRoomHelper.getClanId());
                }
            });
            liveBtns.get(i).setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    // When live is disabled in the app, the button only shows a toast.
                    if (baseApp.isLiveEnabled()) {
                        UserDetail userDetail = new UserDetail();
                        userDetail._id = RongIM.getInstance().getCurrentUserId();
                        // Toggles streaming for seat current. While publishing, onCloseLive
                        // stops it; otherwise onOpenLive starts it.
                        if (avRoomHelper.isPublishing()) {
                            onCloseLive(userDetail, current, avRoomHelper.getClanId());
                        } else {
                            onOpenLive(userDetail, current, avRoomHelper.getClanId());
                        }
                    } else {
                        ToastUtils.getInstance().show(R.string.function_pause_use);
                    }

                }
            });

        }

        luckNumBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                avRoomHelper.openLuckyNumber();
            }
        });
        callClanMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                showCallMemberDialog();
            }
        });
        expandShrinkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                toggleMicLayout();
            }
        });

        // Handles world notice taps. An identity-117 user cannot leave while seat 0 of a live room
        // is occupied. A clan id shorter than 11 characters, such as "abc", is rejected with a
        // toast, and the current clan only re-enables the notice image. Any other clan disables it
        // and enters through enterOtherRoom, whose callbacks enable it again.
        animation_wodMessage.setOnClickWord(new InfoWordMessageView.OnWordClickListener() {
            @Override
            public void onGoRoom(String clanId, String clanName) {
                if (avRoomHelper.getIdentity() == 117 && !chatRoomHelper.isMicEmpty(0) && isLive) {
                    ToastUtils.getInstance().show(R.string.live_skip_mic);
                } else {
                    if (!TextUtils.isEmpty(clanId)) {
                        if (clanId.length() < 11) {
                            animation_wodMessage.setWordNoticeImgEnabler(true);
                            ToastUtils.getInstance().show(R.string.this_user_is_old_version);
                        } else if (!clanId.equals(avRoomHelper.getClanId())) {
                            animation_wodMessage.setWordNoticeImgEnabler(false);
                            enterOtherRoom(clanId);
                        } else {
                            animation_wodMessage.setWordNoticeImgEnabler(true);
                        }
                    } else {
                        animation_wodMessage.setWordNoticeImgEnabler(true);
                    }
                }
            }

            @Override
            public void onUserClick(String clanId, String userId) {
                showMemberMenu(clanId, userId);
            }

            @Override
            public void onMention(String userId, String nickName, String gender, String avatar) {
                showMentionPanel(userId, nickName, avatar, gender);
            }
        });
    }

    @Override
    public void onChangeSkin(String clanId) {
        openChangeSkin(clanId);
    }

    /**
     * Seat 0 of a live room releases liveTexture; any other index in range releases that seat's
     * view, and out-of-range indexes do nothing.
     */
    @Override
    public void releaseLiveView(int index) {
        if (isLive && index == 0) {
            // Restores rongCallModule and the float view before liveTexture is released, undoing
            // the setup done in onOpenLive.
            if (avRoomHelper.getIdentity() == 117) {
                setFloatViewEnabled(true);
                rongCallModule.setmViewLoaded(true);
                rongCallModule.onCreate(this);
            }
            liveTexture.release();
        } else if (index < liveChatViews.size() && index > -1) {
            liveChatViews.get(index).release();
        }
    }

    /**
     * Stops publishing on the seat and refreshes its controls when manager rights, the current
     * clan and the seat occupant all match; the member windows close either way.
     */
    @Override
    public void onCloseLive(UserDetail item, int micPostion, String clanId) {
        if (item != null && avRoomHelper.canManage() && clanId.equals(avRoomHelper.getClanId())) {
            ChatRoomUser chatRoomUser = chatRoomHelper.getSeatUser(micPostion);
            if (chatRoomUser != null && chatRoomUser.get_id().equals(item._id)) {
                avRoomHelper.stopLive(micPostion);
                updateOperateLayout(micPostion);
                LogUtils.d("onCloseLive===", "===help===" + avRoomHelper.getIdentity() + "===islive===" + isLive);
            }
        }
        dismissMemberWindows();
    }

    @Override
    public void onAvatarLongClick(String user_id, String user_name, String avatar, String gender) {
        Log.i("tag", "获取用户ID-1-》" + user_id);
        showMentionPanel(user_id, user_name, avatar, gender);
    }

    /**
     * Hides the keyboard every time and returns what collapse reports, which onBackPressed uses to
     * decide whether to show the menu.
     */
    public boolean hideInputPanel() {
        chat_panel.hideKeyboard();
        if (chat_panel.collapse()) {
            return true;
        }
        return false;
    }

    /**
     * Takes the current user off the mic. The seat 0 check runs right after leaveMic is called, so
     * the toast depends on the seat state at that moment.
     */
    @Override
    public void onLeaveMic() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        avRoomHelper.leaveMic(false, avRoomHelper.getClanId(), RongIM.getInstance().getCurrentUserId());
        if (isLive && avRoomHelper.getIdentity() == 117) {
            MobclickAgent.onEvent(this, "TK1_1_8");
        }
        if (isLive && avRoomHelper.getIdentity() == 117 && !chatRoomHelper.isMicEmpty(0)) {
            ToastUtils.getInstance().show(R.string.live_down_mic);
        }
    }

    /**
     * Managers get the online member picker for micPostion; others get a failure toast.
     */
    @Override
    public void onHelpMemberUpMic(UserDetail item, int micPostion, String clanId) {
        if (avRoomHelper.canManage()) {
            showOnlineUsers(micPostion);
        } else {
            ToastUtils.getInstance().show(R.string.operation_fail);
        }
        dismissMemberWindows();
    }

    /**
     * Shows the muted icon for the seat in both layouts, and the large muted art on bigMicstateImg
     * for seat 0; visibility is left unchanged.
     */
    @Override
    public void showSeatMuted(int position) {
        if (position < smallMicStateImgs.size() && position >= 0) {
            smallMicStateImgs.get(position).setImageResource(R.mipmap.mute_icon);
        }
        if (position < bigMicStateImgs.size() && position >= 0) {
            bigMicStateImgs.get(position).setImageResource(R.mipmap.mute_icon);
            if (position == 0) {
                bigMicstateImg.setImageResource(R.mipmap.ic_liaotianshi__guanmai_da);
            }
        }
    }

    /**
     * Drops the user from the online strip.
     */
    @Override
    public void removeMember(String userId) {
        chatRoomAdapter.removeUserById(userId);
    }

    /**
     * Asks the user to buy a lock; confirming opens RoomLockActivity, and its RESULT_LOCK_BOUGHT
     * result marks the lock as bought in onActivityResult.
     */
    @Override
    public void onLockRoom(String roomId) {
        CommonDialog commonDialog = new CommonDialog(this, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                RoomLockActivity.startForResult(ChatRoomNewActivity.this, roomId, RoomLockActivity.REQUEST_ROOM_LOCK);
            }
        });
        commonDialog.showMessageDialog(getString(R.string.room_lock_must_buy_lock));

    }

    /**
     * The button state follows the flag read back from the helper after writing it.
     */
    public void setVoiceState(boolean isOnOrOff) {
        avRoomHelper.setVoiceOpen(isOnOrOff);
        if (avRoomHelper.isVoiceOpen()) {
            chat_voice.setSelected(true);
        } else {
            chat_voice.setSelected(false);
        }
    }

    /**
     * Needs a target with an id, and args must hold at least five flags. args[4] true opens the
     * seat control window with args[0] as isSelf, args[1] as closed, args[2] as ban and args[3] as
     * mute. False opens the member window with args[0] and args[3]. A super manager is passed as
     * type 1020.
     */
    @Override
    public void showMemberWindow(int micPosition, String clanId, UserDetail userDetail, boolean... args) {
        if (userDetail != null && !TextUtils.isEmpty(userDetail._id)) {
            LogUtils.d("times", "222");
            int ownerType = avRoomHelper.getIdentity();
            if (avRoomHelper.isSuperManager()) {
                ownerType = 1020;
            }
            if (args[4]) {
                showControlMemberWindow(userDetail, clanId, micPosition, args[0], args[1], args[3], args[2], ownerType, chatRoomHelper.getPermission(userDetail._id));
            } else {
                showClickMemberWindow(userDetail, clanId, micPosition, args[0], args[3], ownerType, chatRoomHelper.getPermission(userDetail._id));
            }
        }
    }

    /**
     * Seat 0 of a live room maps to liveTexture, indexes 0 to 8 map to their own views, and
     * anything else returns null.
     */
    @Override
    public LiveChatView getChatView(int postion) {
        if (isLive && postion == 0) {
            return liveTexture;
        } else if (postion < liveChatViews.size() && postion > -1) {
            return liveChatViews.get(postion);
        }
        return null;
    }

    /**
     * Listeners are released and the chat room is quit before the base finish runs, on every call.
     */
    @Override
    public void finish() {
        releaseListeners();
        super.finish();
    }

    /**
     * Needs a target with an id and manager rights. Another user is placed through requestUserMic;
     * the manager themselves goes through onUpMic at the first free seat.
     */
    @Override
    public void onInviteToMic(UserDetail item, int micPostion, String clanId) {
        if (item != null && !TextUtils.isEmpty(item._id) && avRoomHelper.canManage()) {
            if (!item._id.equals(RongIM.getInstance().getCurrentUserId())) {
                requestUserMic(item._id);
            } else {
                // A manager inviting themselves takes the first free seat through onUpMic. -1
                // means no seat is free, and nothing happens.
                int freeMicIndex = avRoomHelper.getMicManager().getFreeMicIndex();
                if (freeMicIndex != -1) {
                    onUpMic(item, freeMicIndex, clanId);
                }
            }
        } else {
            ToastUtils.getInstance().show(R.string.operation_fail);
        }
        dismissMemberWindows();
    }

    /**
     * A live seat 0 in a live room plays into liveTexture; any other live seat in range, including
     * seat 0 of a non-live room, plays into its own view.
     */
    @Override
    public void playSeatStream(int postion, boolean isNowLive, String streamId) {
        if (isNowLive && isLive && postion == 0) {
            Log.i("AvRoomHelper", "onLiveStatus---");
            avRoomHelper.playStream(liveTexture, streamId);
        } else if (isNowLive && postion < liveChatViews.size() && postion > -1) {
            avRoomHelper.playStream(liveChatViews.get(postion), streamId);
        } else {
            // When the seat is not live, playStream gets a null view and releaseLiveView releases the
            // seat's view.
            avRoomHelper.playStream(null, streamId);
            releaseLiveView(postion);
        }
    }

    /**
     * Glide target that puts the loaded background on rootView; as a field, the same target is
     * reused by each updateRoomBackground load.
     */
    SimpleTarget<Drawable> backgroundTarget = new SimpleTarget<Drawable>() {
        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            rootView.setBackground(resource);
        }
    };
}
