/*
 * A bottom sheet for a member tapped in a chat room: it shows that member's profile and a row of
 * mic and moderation buttons, with taps forwarded to a RoomActionListener. The constructor
 * inflates the layout, binds the views, wires the click handlers and fills in the profile.
 * setUserState must be called next: it stores the mic flags, the two permission codes, the seat
 * index and the clan id, then chooses which buttons are visible. Gift, magic, avatar and
 * clan-invite taps are handled here. The invite result comes back through the ValueCallback2
 * methods, which re-enable the recruit button.
 */
package com.simple.tok.ui.popupWindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.simple.tok.R;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.callback.ValueCallback2;
import com.simple.tok.controller.ClanController;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.listener.RoomActionListener;
import com.simple.tok.room.AvRoomHelper;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;
import com.simple.tok.ui.adapter.AlbumAdapter;
import com.simple.tok.ui.adapter.UserMagicAdapter;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import analytics.tracker.auto.view.ClickTracker;

/**
 * Context must be an Activity, because the constructor casts it.
 */
public class ClickMemberStateWindow extends BottomSheetDialog implements ValueCallback2{
    private Context context;
    private Activity activity;

    @BindView(R.id.user_avatar_img)
    CircleImageView userAvatarImg;
    @BindView(R.id.down_mic_listener_btn)
    AppCompatImageButton downMicBtn;
    @BindView(R.id.out_room_btn)
    AppCompatImageButton outRoomBtn;
    @BindView(R.id.close_mic_btn)
    AppCompatImageButton closeMicBtn;
    @BindView(R.id.ban_speak_btn)
    AppCompatImageButton banSpeakBtn;
    @BindView(R.id.help_up_mic_btn)
    AppCompatImageButton help_up_mic_btn;
    @BindView(R.id.ban_mic_btn)
    AppCompatImageButton banMicBtn;

    /**
     * Written only by setUserState. Before that call, the default values below stand.
     */
    private boolean isMySelf = false;
    private boolean isBanSpeak = false;
    private boolean isUpMic = false;
    private boolean isRoomUser = true;
    private boolean isMicBan = false;
    private boolean isMicClose = false;
    /**
     * Ranking codes compared as plain ints (10, 11, 116, 117, 1020 are the values the code
     * checks). The operation buttons are shown only while currentPermission is strictly greater
     * than operationPermission.
     */
    private int currentPermission = 0;
    private int operationPermission = 0;

    @BindView(R.id.nobility_img)
    AppCompatImageView nobilityImg;
    @BindView(R.id.decorate_nobility_img)
    AppCompatImageView decorateNobilityImg;
    @BindView(R.id.user_name_tv)
    AppCompatTextView userName;

    @BindView(R.id.user_age_gender_layout)
    LinearLayoutCompat userAgeGenderLayout;

    @BindView(R.id.user_code)
    AppCompatTextView userCodeTv;

    @BindView(R.id.agent_service_img)
    AppCompatImageView agentServiceImg;

    @BindView(R.id.user_special_code)
    AppCompatTextView userSpecialTv;

    @BindView(R.id.user_age)
    AppCompatTextView userAge;

    @BindView(R.id.user_level_tv)
    AppCompatTextView userLevelTv;

    @BindView(R.id.autocar)
    AppCompatImageView autoCarImg;

    @BindView(R.id.nobility_header_img)
    AppCompatImageView nobilityHeaderImg;

    @BindView(R.id.user_gender)
    AppCompatImageView genderImg;

    @BindView(R.id.operation_layout)
    HorizontalScrollView operationLayout;
    private View contentView;

    @BindView(R.id.live_listener_btn)
    AppCompatImageButton liveBtn;
    @BindView(R.id.convert_camera_btn)
    AppCompatImageButton convertCameraBtn;
    @BindView(R.id.recruit_btn)
    AppCompatTextView recruitBtn;
    @BindView(R.id.send_gift_btn)
    AppCompatImageView sendGiftBtn;
    @BindView(R.id.send_magic_btn)
    AppCompatImageView sendMagicBtn;

    private RoomActionListener listener;
    private UserDetail userDetail;
    private String clanId;
    private boolean isLive = false;
    private boolean isLiveIng=false;
    private UserMagicAdapter magicAdapter;
    private ClanController inviteHelper;

    private String pendingText = "";
    /**
     * Seat index passed to every listener callback. It stays -1 until setUserState sets it.
     */
    private int index = -1;
    private AlbumAdapter listAdapter;

    /**
     * Shared handler for the mic and moderation buttons. Most cases pass userDetail, the seat
     * index and clanId to the listener, and do nothing when no listener is set. The dialog is not
     * dismissed here, so closing it is left to the listener.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ClickTracker.trackViewClick(view);
            String noble_name = userDetail.noble_name;
            switch (view.getId()) {
                case R.id.down_mic_listener_btn:
                    if (listener != null) {
                        listener.onDownMic(userDetail, index, clanId);
                    }
                    break;
                case R.id.out_room_btn:
                    if (listener != null) {
                        listener.onKickUser(userDetail, index, clanId);
                    }
                    break;
                case R.id.ban_speak_btn:
                    if (listener != null) {
                        listener.onBanSpeak(userDetail, index, clanId);
                    }
                    break;
                case R.id.help_member_up_mic_btn:
                    if (listener != null) {
                        listener.onHelpMemberUpMic(userDetail, index, clanId);
                    }
                    break;
                case R.id.help_up_mic_btn:
                    if (listener != null) {
                        listener.onInviteToMic(userDetail, index, clanId);
                    }
                    break;
                case R.id.up_mic_btn:
                    if (listener != null) {
                        listener.onUpMic(userDetail, index, clanId);
                    }
                    break;
                case R.id.ban_mic_btn:
                    if (listener != null) {
                        listener.onLockMic(userDetail, index, clanId);
                    }
                    break;
                case R.id.close_mic_btn:
                    if (listener != null) {
                        listener.onCloseMic(userDetail, index, clanId);
                    }
                    break;
                // Live toggle. It stops with a toast if room video is disabled in the app, if no
                // listener is set, or if the AV helper has been released. Otherwise it asks the
                // listener to close the live stream when the camera is on and to open it when the
                // camera is off.
                case R.id.live_listener_btn:
                    if (!((BaseApp) context.getApplicationContext()).getChatroomVideoEnabled()) {
                        ToastUtils.getInstance().showShortToastResId(R.string.function_pause_use);
                        return;
                    }
                    if(listener == null || AvRoomHelper.isInstanceReleased()){
                        ToastUtils.getInstance().showShortToastResId(R.string.function_pause_use);
                        return;
                    }

                    boolean isCameraOn = AvRoomHelper.getInstance(context).isCameraOn();
                    if(isCameraOn){
                        listener.onCloseLive(userDetail, index,clanId);
                    }else {
                        listener.onOpenLive(userDetail, index,clanId);
                    }
                    break;
                case R.id.convert_camera_btn:
                    if (listener != null) {
                        listener.onSwitchCamera(userDetail, index, clanId);
                    }
                    break;
                case R.id.cancelBtn:
                    if (listener != null) {
                        listener.onCancel();
                    }
                    break;
            }
        }
    };

    /**
     * Copies userDetail into the header views. The ViewUtils helpers pick the gender, agent,
     * vehicle and nobility art from the raw fields.
     */
    private void bindUserInfo() {
        userName.setText(userDetail.nick_name);
        userAge.setText(userDetail.age);

        ViewUtils.setBigAgentServiceIcon(userDetail.is_agent_gm, agentServiceImg);
        ViewUtils.setGenderTheme(userDetail.gender, genderImg, userName, userAvatarImg, userAgeGenderLayout);
        ViewUtils.setDriverImage(userDetail.vehicleList, autoCarImg);
        ViewUtils.setNobilityHeaderDrawable(userDetail.noble_name, nobilityHeaderImg);
        ViewUtils.setNobilityIcon(userDetail.noble_name, nobilityImg);
        ViewUtils.setNobilityDecoration(userDetail.noble_name, decorateNobilityImg);

        GlideImageUtils.loadUrlCircle(context, ApiUrls.buildImageWebpUrl(userDetail.avatar), userAvatarImg);
        Log.e("ClickMemberStateWindow", "头像：" + ApiUrls.buildImageWebpUrl(userDetail.avatar));
        // The level badge is skipped when there is no level object, so the badge keeps its layout
        // state.
        if (userDetail.level != null) {
            ViewUtils.setLevelBadge(userDetail.level.getUser_level(), userLevelTv);
        }

        // A special number takes the place of the plain ID. For example, an empty specialNum with
        // invite_code 123 shows "ID:123". INVISIBLE rather than GONE keeps the hidden one's space,
        // so the row does not shift.
        if (!TextUtils.isEmpty(userDetail.specialNum)) {
            userSpecialTv.setText(userDetail.specialNum);
            userSpecialTv.setVisibility(View.VISIBLE);
            userCodeTv.setVisibility(View.INVISIBLE);
        } else {
            userCodeTv.setText("ID:" + userDetail.invite_code);
            userCodeTv.setVisibility(View.VISIBLE);
            userSpecialTv.setVisibility(View.INVISIBLE);
        }
    }

    @SuppressLint("InflateParams")
    public ClickMemberStateWindow(Context context, UserDetail userDetail) {
        super(context);
        this.context = context;
        this.activity = (Activity) context;
        inviteHelper = new ClanController();

        // Inflated with a null parent; setContentView then attaches it to the bottom sheet
        // container.
        contentView = getLayoutInflater().inflate(R.layout.popup_chatroom_user, null);
        setContentView(contentView);

        // Makes the sheet container transparent and removes the dim behind the dialog. If the
        // parent or the window is missing, the exception is printed and the dialog still shows
        // with the default look.
        try {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            parent.setBackgroundResource(android.R.color.transparent);
            getWindow().setDimAmount(0.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must run after setContentView, because the @BindView fields are looked up in the
        // dialog's content. Every setOnClickListener below depends on them.
        ButterKnife.bind(this);
        this.userDetail = userDetail;
        banSpeakBtn.setOnClickListener(clickListener);
        sendGiftBtn.setOnClickListener(clickListener);
        downMicBtn.setOnClickListener(clickListener);
        outRoomBtn.setOnClickListener(clickListener);
        help_up_mic_btn.setOnClickListener(clickListener);
        banMicBtn.setOnClickListener(clickListener);
        closeMicBtn.setOnClickListener(clickListener);
        liveBtn.setOnClickListener(clickListener);
        convertCameraBtn.setOnClickListener(clickListener);
        // Runs after the shared listener is attached, so it replaces the handler on sendGiftBtn (a
        // View keeps one click listener) and gift taps go to sendGift.
        bindClickListeners();
        // Needs userDetail, so it comes after the assignment above.
        bindUserInfo();
    }

    /**
     * On a mic, the mic panel is built. Off a mic, the speak panel is built.
     */
    private void updateMicState(boolean isUpMic) {
        if (isUpMic) {
            updateMicButtonsState();
        } else {
            refreshSpeakOperations();
        }
    }

    /**
     * No profile is opened for an empty id or the marker "n" (any case), but the dialog is
     * dismissed either way. The live flag passed on is true only when currentPermission is 117 and
     * isLiveIng is set.
     */
    private void openPersonalDetails(String userId) {
        if (!TextUtils.isEmpty(userId) && !userId.equalsIgnoreCase("n")) {
            NewPersonalDetailsActivity.startLive(context, userId,currentPermission == 117 && isLiveIng);
        }

        this.dismiss();
    }

    /**
     * isSuperAdmin has no effect on what is shown. While isLive is set, the invite-to-mic button
     * is hidden.
     */
    private void showRoomOwnerOperations(boolean isSuperAdmin) {
        operationLayout.setVisibility(View.VISIBLE);
        downMicBtn.setVisibility(View.GONE);
        banMicBtn.setVisibility(View.GONE);
        closeMicBtn.setVisibility(View.GONE);
        if(!isLive){
            help_up_mic_btn.setVisibility(View.VISIBLE);
        }else {
            help_up_mic_btn.setVisibility(View.GONE);
        }
        banSpeakBtn.setVisibility(View.VISIBLE);
        outRoomBtn.setVisibility(View.VISIBLE);
        liveBtn.setVisibility(View.GONE);
        convertCameraBtn.setVisibility(View.GONE);
    }

    /**
     * Same as the admin layout except that the kick button is hidden.
     */
    private void showUserOperations() {
        operationLayout.setVisibility(View.VISIBLE);
        if(!isLive){
            help_up_mic_btn.setVisibility(View.VISIBLE);
        }else {
            help_up_mic_btn.setVisibility(View.GONE);
        }
        banSpeakBtn.setVisibility(View.VISIBLE);
        downMicBtn.setVisibility(View.GONE);
        outRoomBtn.setVisibility(View.GONE);
        banMicBtn.setVisibility(View.GONE);
        closeMicBtn.setVisibility(View.GONE);
        liveBtn.setVisibility(View.GONE);
        convertCameraBtn.setVisibility(View.GONE);
    }

    private void showAdminOperations() {
        operationLayout.setVisibility(View.VISIBLE);
        downMicBtn.setVisibility(View.GONE);
        banMicBtn.setVisibility(View.GONE);
        closeMicBtn.setVisibility(View.GONE);
        if(!isLive){
            help_up_mic_btn.setVisibility(View.VISIBLE);
        }else {
            help_up_mic_btn.setVisibility(View.GONE);
        }
        banSpeakBtn.setVisibility(View.VISIBLE);
        outRoomBtn.setVisibility(View.VISIBLE);
        liveBtn.setVisibility(View.GONE);
        convertCameraBtn.setVisibility(View.GONE);
    }

    /**
     * Always keeps the row visible. Invite-to-mic shows only for the user's own card at permission
     * 11 or higher. The kick and close-mic buttons are INVISIBLE, so they still hold their slots,
     * while the rest are GONE.
     */
    private void showDefaultOperations() {
        if (isMySelf && currentPermission >= 11) {
            operationLayout.setVisibility(View.VISIBLE);
            help_up_mic_btn.setVisibility(View.VISIBLE);
        } else {
            operationLayout.setVisibility(View.VISIBLE);
            help_up_mic_btn.setVisibility(View.GONE);
        }
        banSpeakBtn.setVisibility(View.GONE);
        outRoomBtn.setVisibility(View.INVISIBLE);
        closeMicBtn.setVisibility(View.INVISIBLE);
        downMicBtn.setVisibility(View.GONE);
        banMicBtn.setVisibility(View.GONE);
        liveBtn.setVisibility(View.GONE);
        convertCameraBtn.setVisibility(View.GONE);
    }

    /**
     * Panel for a member who is not on a mic. The ban-speak icon switches between ban and cancel
     * from isBanSpeak before any branch, so every path gets the right icon.
     */
    private void refreshSpeakOperations() {
        banSpeakBtn.setImageResource(
                isBanSpeak ? R.mipmap.pop_cancel_speak_icon
                        : R.mipmap.pop_ban_speak_icon);

        // Example: currentPermission 116 against operationPermission 117 gives the default panel.
        // 116 against 11 passes and reaches the switch. A code outside the four cases leaves every
        // visibility as it was.
        if ((isMySelf) || currentPermission == 10 || currentPermission <= operationPermission) {
            showDefaultOperations();
            return;
        }

        switch (currentPermission) {
            case 1020:
                showRoomOwnerOperations(true);
                break;
            case 116:
                showAdminOperations();
                break;
            case 117:
                showRoomOwnerOperations(false);
                break;
            case 11:
                showUserOperations();
                break;
        }
    }

    /**
     * Disabled until onFailed or onDone re-enables it, so repeated taps cannot send duplicate
     * invites while one is pending.
     */
    private void sendClanInvite(String userId) {
        // Disabled until onFailed or onDone re-enables it, so repeated taps cannot send duplicate
        // invites while one is pending.
        recruitBtn.setEnabled(false);
        // Invite from the logged-in user (InfoDetail._id) into clanId. The result arrives on this
        // object through onFailed or onDone.
        inviteHelper.sendInvite(clanId, InfoDetail._id, userId, "invite", this);
    }

    /**
     * pos chooses the gift popup's opening position: 0 from the gift button, 3 from the magic
     * button. The popup opens only for a real user id, and this dialog is dismissed in every case.
     * The last argument and the analytics event share one condition: live mode with
     * operationPermission 117.
     */
    private void sendGift(UserDetail userDetail, String clanId, int pos) {

        if (userDetail != null && !TextUtils.isEmpty(userDetail._id) && !userDetail._id.equalsIgnoreCase("n")) {
            if (isLive && operationPermission == 117) {
                MobclickAgent.onEvent(context, "TK1_1_6");
            }
            GiftPopuWindow.startGiftPopup(context, userDetail, pos, "1", clanId, false,isLive && operationPermission == 117);
        }
        this.dismiss();
    }

    /**
     * Handlers that act here instead of going through RoomActionListener. Each one records the
     * click with ClickTracker first.
     */
    private void bindClickListeners() {
        sendGiftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackViewClick(view);
                sendGift(userDetail, clanId, 0);
            }
        });

        sendMagicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackViewClick(view);
                sendGift(userDetail, clanId, 3);
            }
        });

        recruitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackViewClick(view);
                sendClanInvite(userDetail._id);
            }
        });

        userAvatarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackViewClick(view);
                openPersonalDetails(userDetail._id);
            }
        });

    }


    /**
     * Panel for a member on a mic when the viewer outranks them, at codes 117 and 1020. Every
     * moderation button is shown and invite-to-mic is hidden, because the member is already
     * seated. isSuperAdmin does not change the result.
     */
    private void showManagerOperations(boolean isSuperAdmin) {
        operationLayout.setVisibility(View.VISIBLE);
        downMicBtn.setVisibility(View.VISIBLE);
        outRoomBtn.setVisibility(View.VISIBLE);
        closeMicBtn.setVisibility(View.VISIBLE);
        banMicBtn.setVisibility(View.VISIBLE);
        banSpeakBtn.setVisibility(View.VISIBLE);
        help_up_mic_btn.setVisibility(View.GONE);
        liveBtn.setVisibility(View.GONE);
        convertCameraBtn.setVisibility(View.GONE);
    }

    /**
     * Code 11 outranking a seated member: mic down, mic lock and speak ban only. Kick and
     * close-mic are hidden.
     */
    private void showMicOperations() {
        operationLayout.setVisibility(View.VISIBLE);
        downMicBtn.setVisibility(View.VISIBLE);
        banMicBtn.setVisibility(View.VISIBLE);
        banSpeakBtn.setVisibility(View.VISIBLE);
        outRoomBtn.setVisibility(View.GONE);
        closeMicBtn.setVisibility(View.GONE);
        help_up_mic_btn.setVisibility(View.GONE);
        liveBtn.setVisibility(View.GONE);
        convertCameraBtn.setVisibility(View.GONE);
    }

    /**
     * Code 116 outranking a seated member: the same buttons as the manager panel.
     */
    private void showSpecialOperations() {
        operationLayout.setVisibility(View.VISIBLE);
        downMicBtn.setVisibility(View.VISIBLE);
        outRoomBtn.setVisibility(View.VISIBLE);
        closeMicBtn.setVisibility(View.VISIBLE);
        banSpeakBtn.setVisibility(View.VISIBLE);
        banMicBtn.setVisibility(View.VISIBLE);
        help_up_mic_btn.setVisibility(View.GONE);
        liveBtn.setVisibility(View.GONE);
        convertCameraBtn.setVisibility(View.GONE);
    }

    /**
     * The user's own card while seated. The camera counts as off once the AV helper is released,
     * and the check comes first so getInstance is reached only while the helper is alive.
     */
    private void updateMicButtons() {
        boolean isCameraOn = !AvRoomHelper.isInstanceReleased() && AvRoomHelper.getInstance(context).isCameraOn();
        // The icon shows the state the tap switches to: the voice icon while the camera is on, the
        // live icon while it is off. Switch-camera appears only with the camera on.
        liveBtn.setImageResource(isCameraOn ? R.mipmap.ic_voice_status : R.mipmap.ic_live_status);
        liveBtn.setVisibility(View.VISIBLE);
        convertCameraBtn.setVisibility(isCameraOn ?  View.VISIBLE : View.GONE);

        operationLayout.setVisibility(View.VISIBLE);
        downMicBtn.setVisibility(View.VISIBLE);
        help_up_mic_btn.setVisibility(View.GONE);
        banSpeakBtn.setVisibility(View.GONE);
        outRoomBtn.setVisibility(View.GONE);
        // INVISIBLE keeps the slots of close-mic and lock-mic, so the button row keeps its
        // spacing.
        closeMicBtn.setVisibility(View.INVISIBLE);
        banMicBtn.setVisibility(View.INVISIBLE);
        // Overrides the VISIBLE set above and hides the live toggle in live mode at permission
        // 117.
        if(isLive && currentPermission==117) {
            liveBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the whole row; the buttons' own visibilities are left unchanged.
     */
    private void hideOperations() {
        operationLayout.setVisibility(View.GONE);
    }

    /**
     * Panel for a member on a mic. All three toggle icons are refreshed first from the stored
     * flags. After that, the user's own card, an equal or lower rank (or code 10), and the four
     * ranked codes each get their own layout.
     */
    private void updateMicButtonsState() {
        banSpeakBtn.setImageResource(
                isBanSpeak ? R.mipmap.pop_cancel_speak_icon
                        : R.mipmap.pop_ban_speak_icon);
        banMicBtn.setImageResource(
                isMicBan ? R.mipmap.pop_cancel_ban_mic
                        : R.mipmap.pop_ban_mic);
        closeMicBtn.setImageResource(
                isMicClose ? R.mipmap.pop_cancel_close_mic
                        : R.mipmap.pop_close_mic);

        if (isMySelf) {
            updateMicButtons();
            return;
        }
        // Unlike the off-mic path, a viewer who does not outrank the member gets no buttons at
        // all.
        if (currentPermission == 10
                || currentPermission <= operationPermission) {
            hideOperations();
            return;
        }
        switch (currentPermission) {
            case 11:
                showMicOperations();
                break;
            case 116:
                showSpecialOperations();
                break;
            case 117:
                showManagerOperations(false);
                break;
            case 1020:
                showManagerOperations(true);
                break;
        }
    }

    /**
     * Must be set before taps matter; without it, the shared handler's actions do nothing.
     */
    public void setOperationListener(RoomActionListener listener) {
        this.listener = listener;
    }

    /**
     * Call once after construction, before showing the dialog. The stored values drive both the
     * visible panel and the arguments of later callbacks. userDetail._id must be non-null, because
     * equals is called on it below.
     */
    public void setUserState(int index,
                             boolean isMySelf,
                             boolean isMicClose,
                             boolean isMicBan,
                             boolean isBanSpeak,
                             boolean isUpMic,
                             boolean isRoomUser,
                             int currentUserPermission,
                             int operationUserPermission,
                             String clanId,boolean islive,boolean liveIng) {
        this.index = index;
        this.isMySelf = isMySelf;
        this.isMicClose = isMicClose;
        this.isMicBan = isMicBan;
        this.isBanSpeak = isBanSpeak;
        this.isUpMic = isUpMic;
        this.isRoomUser = isRoomUser;
        this.currentPermission = currentUserPermission;
        this.operationPermission = operationUserPermission;
        this.clanId = clanId;
        this.isLive = islive;
        this.isLiveIng=liveIng;
        // Chooses the on-mic or off-mic panel from the flags just stored, so it must follow the
        // assignments.
        updateMicState(isUpMic);

        if (isMySelf) {
            sendMagicBtn.setVisibility(View.GONE);
        } else {
            sendMagicBtn.setVisibility(View.VISIBLE);
        }
        // Also hides magic in live mode at operationPermission 117, and logs an analytics event
        // there.
        if(isLive && operationUserPermission==117) {
            MobclickAgent.onEvent(context, "TK1_1_5");
            sendMagicBtn.setVisibility(View.GONE);
        }

        // The recruit button is hidden for the user's own card, for a member who already has a
        // clan_id, and at permission code 10.
        if (userDetail._id.equals(InfoDetail._id)
                || !TextUtils.isEmpty(userDetail.clan_id)
                || currentUserPermission == 10) {
            recruitBtn.setVisibility(View.GONE);
        } else {
            recruitBtn.setVisibility(View.VISIBLE);
        }

        LogUtils.debug("setConfig", "===isMyLive===" + this.isLive);
    }

    /**
     * Re-enables the recruit button and shows the server's error message as a toast.
     */
    @Override
    public void onFailed(String errorCode, String errorMessage) {
        recruitBtn.setEnabled(true);
        ToastUtils.getInstance().showShortToastText(errorMessage);
    }

    /**
     * Re-enables the recruit button and shows the invite-sent toast.
     */
    @Override
    public void onDone() {
        recruitBtn.setEnabled(true);
        ToastUtils.getInstance().showShortToastResId(R.string.invite_join_clan_send_success);
    }
}
