/*
 * Shows another user's profile, found by the id in the launching intent's "user_id" extra, and
 * offers friend, block, report, mentor, clan-room, call and private-chat actions on it. init
 * prepares the helper objects and reads the id. initData sets up the title bar, patron grid and
 * tabs, then sends the profile request. initListeners wires the buttons. Once the profile arrives
 * it is kept in userDetail, and onRefresh2 fills the header, menu labels, rank badges, call
 * buttons and both tab fragments from it. Friend and block state live in isFriend and isBlack,
 * which the menu, relation icon, call buttons and the result intent all read.
 */
package com.simple.tok.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.simple.tok.R;
import com.simple.tok.api.order.FetchOrderHistory;
import com.simple.tok.api.order.FetchOrderStatus;
import com.simple.tok.api.profile.FetchProfileStats;
import com.simple.tok.api.profile.FetchProfileTheme;
import com.simple.tok.network.report.ReportRequest;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.Level;
import com.simple.tok.bean.MagicStatus;
import com.simple.tok.bean.Patron;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.callback.UserDetailCallback;
import com.simple.tok.callback.game.FriendActionCallback;
import com.simple.tok.cache.LoginStore;
import com.simple.tok.chat.ChatRoomManager;
import com.simple.tok.chat.DebouncedClickListener;
import com.simple.tok.controller.FriendController;
import com.simple.tok.controller.UserPresenter;
import com.simple.tok.domain.GetMentorList;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.plugin.extension.AnchorExtensionModule;
import com.simple.tok.plugin.extension.UserExtensionModule;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.room.CallHelper;
import com.simple.tok.room.ChatRoomEntrance;
import com.simple.tok.ui.adapter.MagicStatusAdapter;
import com.simple.tok.ui.adapter.TabPagerAdapter;
import com.simple.tok.ui.adapter.UserPatronAdapter;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.ui.dialog.RelationDialog;
import com.simple.tok.ui.dialog.RoomPasswordDialog;
import com.simple.tok.ui.fragment.DetailsCharmFragment;
import com.simple.tok.ui.fragment.DetailsDataFragment;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.ui.view.RainView;
import com.simple.tok.utils.BlurUtils;
import com.simple.tok.utils.DeviceUtils;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.SensitiveWordFilter2;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import com.bumptech.glide.request.transition.Transition;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements UserDetailCallback, which receives profile results from UserPresenter, and
 * FriendActionCallback, which receives follow and remove results from FriendController.
 */
public class NewPersonalDetailsActivity extends BaseActivity implements UserDetailCallback, FriendActionCallback {

    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.icon_next)
    AppCompatImageButton iconNext;
    @BindView(R.id.iv_back_title_bar)
    ImageView iv_back;
    @BindView(R.id.tv_name_title_bar)
    TextView ivTitle;
    @BindView(R.id.tv_status_title_bar)
    TextView ivStatus;
    @BindView(R.id.iv_more_title_bar)
    ImageView moreBtn;

    @BindView(R.id.personal_user_src)
    AppCompatImageView personalUserSrc;
    @BindView(R.id.personal_username)
    AppCompatTextView personalUsername;
    @BindView(R.id.personal_age)
    AppCompatTextView personalAge;
    @BindView(R.id.personal_gender)
    AppCompatImageView personalGender;
    @BindView(R.id.personal_details_avatar)
    CircleImageView personalDetailsAvatar;
    @BindView(R.id.anchor_img)
    AppCompatImageView anchor_img;
    @BindView(R.id.personal_sign)
    AppCompatTextView personalSign;
    @BindView(R.id.personal_user_data)
    LinearLayoutCompat personalUserData;
    @BindView(R.id.image_1)
    AppCompatImageView image1;
    @BindView(R.id.image_2)
    AppCompatImageView image2;
    @BindView(R.id.user_level_tv)
    AppCompatTextView user_level_tv;
    @BindView(R.id.user_id_textview)
    AppCompatTextView user_id_textView;
    @BindView(R.id.special_icon)
    AppCompatImageView specialIcon;
    @BindView(R.id.user_clan_bg)
    ConstraintLayout user_clan_bg;
    @BindView(R.id.clan_level_img)
    AppCompatImageView clanLevelImg;
    @BindView(R.id.user_clan)
    AppCompatTextView user_clan;
    @BindView(R.id.vip_img)
    AppCompatImageView vip_img;
    @BindView(R.id.nobility_header_img)
    AppCompatImageView nobilityHeaderImg;
    @BindView(R.id.nobility_img)
    AppCompatImageView nobilityImg;
    @BindView(R.id.rain_view)
    RainView rainView;
    @BindView(R.id.auto_car_img)
    AppCompatImageView autoCarImg;
    @BindView(R.id.user_age_gender_layout)
    RelativeLayout genderAgeLayout;
    @BindView(R.id.agent_service_img)
    AppCompatImageView agentServiceImg;
    @BindView(R.id.personal_bai)
    AppCompatImageView personal_bai;
    @BindView(R.id.personal_relation)
    AppCompatImageView personal_relational;
    @BindView(R.id.personal_title)
    TabLayout personalTitle;
    @BindView(R.id.persinal_viewpager)
    ViewPager personalPager;
    @BindView(R.id.personal_operate_layout)
    LinearLayout ll_operate;
    //底部三个控件
    @BindView(R.id.person_chat_btn)
    AppCompatImageView btnPrivateChat;
    @BindView(R.id.person_video_btn)
    AppCompatImageView btnVideoChat;
    @BindView(R.id.person_voice_btn)
    AppCompatImageView btnVoiceChat;
    @BindView(R.id.person_relation_btn)
    AppCompatImageView btnRelationBtn;
    @BindView(R.id.magic_status_recy)
    RecyclerView magicStatusRecy;
    @BindView(R.id.patron_recycler)
    RecyclerView patronRecycler;

    /**
     * Both tab fragments are created in setupTabs, and onRefresh2 hands each of them the loaded
     * userDetail through setUserData.
     */
    DetailsDataFragment dataFragment;
    DetailsCharmFragment charmFragment;
    private MagicStatusAdapter magicStatusAdapter;
    private UserPatronAdapter patronAdapter;
    private List<MagicStatus> magicStatusList;
    private List<Fragment> fragments;
    TabPagerAdapter pagerAdapter;
    private Context activityContext;
    private UserPresenter userDetailPresenter;//用户详情的接口;
    private FriendController friendRequestHelper;//请求好友关系的接口;
    /**
     * Read from the "user_id" extra in init, which every static start helper below fills. It is
     * sent as "user_id" in the block, favorite and report requests.
     */
    public String userId;//跳转界面是传递过来的用户的userId;
    private String[] menuOptions;
    /**
     * Seeded from userDetail.is_friend by initMenuOptions. It is cleared when a block succeeds or
     * when onFriendChanged reports a non-request action.
     */
    private boolean isFriend = false;//是否已经添加好友;
    /**
     * Seeded from userDetail.is_block by initMenuOptions and flipped on each successful
     * setBlockState. It also disables both call buttons in updateCallButtons.
     */
    private boolean isBlack = false;//是否已拉黑;
    /**
     * Kept in step with favoriteState: MODE_ON while true, MODE_OFF while false.
     */
    private boolean isFavorite = false;
    private boolean isStrangerMsgOff = false;//是否关闭陌生人消息;
    /**
     * Set to true by onFriendActionStart and returned to the caller as the "isOperate" extra in
     * putResultIntent.
     */
    private boolean isOperated = false;
    private int favoriteState;
    /**
     * -1 means no rank was received. Otherwise the value is a rank where 0 is first, mapped to
     * badge icons by showCharmRank and showRicheRank.
     */
    private int charmRank = -1;
    private int richeRank = -1;
    private boolean isFirstLoad = true;
    /**
     * Static, so it is shared by every instance of this screen. Only startLive writes it, which
     * means a later plain start() keeps whatever value the last startLive left. When it is true,
     * the clan, call and chat buttons show a toast instead of acting.
     */
    public static boolean isLive;
    private UserDetail userDetail;

    /**
     * Returns null until a profile has been delivered to onUserDetail.
     */
    public UserDetail getUserDetail() {
        return userDetail;
    }

    /**
     * The outcome comes back through onUserDetail on success or onUserError on failure, with this
     * activity as the callback.
     */
    public void requestUserDetail() {
        //开始请求数据;
        userDetailPresenter.loadUserProfile(userId, this);
    }

    /**
     * Both call buttons are turned off so repeated taps cannot start a second call. Either
     * callback restores both to the state that updateCallButtons sets.
     */
    private void requestVoiceCall() {
        //禁止频繁点击
        btnVideoChat.setEnabled(false);
        btnVideoChat.setClickable(false);
        btnVoiceChat.setEnabled(false);
        btnVoiceChat.setClickable(false);
        CallHelper.getInstance().startAudioCall(NewPersonalDetailsActivity.this, userDetail, new CallHelper.CallCallback() {
            @Override
            public void onCallAllowed() {
                updateCallButtons();
            }

            @Override
            public void onCallDenied() {
                updateCallButtons();
            }
        });
    }

    /**
     * Same guard as requestVoiceCall, but starts a video call. Both callbacks re-run
     * updateCallButtons so the buttons return to the state the profile and block flag allow.
     */
    private void requestVideoCall() {
        //禁止频繁点击
        btnVideoChat.setEnabled(false);
        btnVideoChat.setClickable(false);
        btnVoiceChat.setEnabled(false);
        btnVoiceChat.setClickable(false);
        CallHelper.getInstance().startVideoCall(NewPersonalDetailsActivity.this, userDetail, new CallHelper.CallCallback() {
            @Override
            public void onCallAllowed() {
                updateCallButtons();
            }

            @Override
            public void onCallDenied() {
                updateCallButtons();
            }
        });
    }

    /**
     * The adapter wraps the empty magicStatusList created in init. Later data arrives through
     * setStatuses in bindUserInfo, not through that list.
     */
    private void setupMagicStatusList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        magicStatusRecy.setLayoutManager(manager);
        magicStatusAdapter = new MagicStatusAdapter(this, magicStatusList);
        magicStatusRecy.setAdapter(magicStatusAdapter);
    }

    /**
     * Asks FetchOrderStatus for the mentor relations of the shown user and opens RelationDialog
     * with the result. Errors are ignored, so a failed request shows nothing.
     */
    private void requestMentorList() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userDetail._id);
        new FetchOrderStatus(map, new ResponseCallback() {
            @Override
            public void onError(String code, String errorMessage, String jsonObject) {

            }

            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                LogUtils.debug("tag", "getMentorRequest--->" + jsonObject);
                GetMentorList mentorList = GsonUtils.fromJson(jsonObject, GetMentorList.class);
                // The response can arrive after the user has left the screen, and showing a dialog
                // on a finishing or destroyed activity would fail. So the dialog is skipped in
                // that case.
                if (!isDestroyed() && !isFinishing()) {
                    showMentorRelation(mentorList);
                }
            }
        });
    }

    /**
     * Builds the two-page pager: page 0 is the data fragment and page 1 the charm fragment, titled
     * data_text and show_text. fragments must already exist (it is created in init) before the two
     * pages are added.
     */
    private void setupTabs() {
        dataFragment = new DetailsDataFragment();
        charmFragment = new DetailsCharmFragment();

        fragments.add(dataFragment);
        fragments.add(charmFragment);

        personalTitle.setupWithViewPager(personalPager);
        personalTitle.setTabMode(TabLayout.MODE_FIXED);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        pagerAdapter.setTabTitles(new String[]{getString(R.string.data_text), getString(R.string.show_text)});
        personalPager.setAdapter(pagerAdapter);
        personalPager.setCurrentItem(0);
        // With only two pages, a limit of 3 keeps both pages created while the user switches tabs.
        personalPager.setOffscreenPageLimit(3);
    }


    /**
     * Fills the header from userDetail. It reads strangerMsgSwitch, is_online, personal_desc and
     * avatar without null checks, so it needs a fully populated profile.
     */
    private void bindUserInfo() {
        //昵称;
        ivTitle.setText(userDetail.nick_name);
        // A case-insensitive "off" marks that the user does not accept stranger messages. Any
        // other value leaves the flag as it was.
        if (userDetail.strangerMsgSwitch.equalsIgnoreCase("off")) {
            //不接收陌生人消息;
            isStrangerMsgOff = true;
        }
        //在线状态;
        if (userDetail.is_online.equals("true"))
            ivStatus.setText(R.string.online);
        else
            ivStatus.setText(R.string.offline);
        //用户名;
        personalUsername.setText(userDetail.nick_name);
        //用户age;
        personalAge.setText(userDetail.age);
        //vip判断照片
        ViewUtils.showVipIcon(userDetail.is_vip, vip_img);
        // The ViewUtils helpers each decide the visibility and image of one badge from a single
        // profile field.
        ViewUtils.showNobleHeader(userDetail.noble_name, nobilityHeaderImg);
        ViewUtils.showNobleIcon(userDetail.noble_name, nobilityImg);
        ViewUtils.showAgentIcon(userDetail.is_agent_gm, agentServiceImg);
        ViewUtils.showGender(userDetail.gender, personalGender, genderAgeLayout);
        ViewUtils.showVehicleIcon(userDetail.vehicleList, autoCarImg);
        // A result of 0 means this noble name has no rain image, so the rain animation is only
        // started for a non-zero resource.
        int levelRes = ViewUtils.getNobleRainRes(userDetail.noble_name);
        if (levelRes != 0) {
            rainView.setImgResId(levelRes);
            rainView.setRaining(true);
        }
        //有靓号时显示靓号，否则显示用户id;
        if (!TextUtils.isEmpty(userDetail.specialNum)) {
            // Reached when specialNum is non-empty. The special number then replaces the user id
            // and is shown in the gold color and bold, with its icon visible. Otherwise the
            // user_id_text label is prefixed to invite_code in normal white text.
            specialIcon.setVisibility(View.VISIBLE);
            user_id_textView.setText(userDetail.specialNum);
            user_id_textView.setTextColor(getResources().getColor(R.color.color_ffcd01));
            user_id_textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            specialIcon.setVisibility(View.GONE);
            user_id_textView.setText(getString(R.string.user_id_text) + userDetail.invite_code);
            user_id_textView.setTextColor(getResources().getColor(R.color.myWhite));
            user_id_textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        //个人签名;
        if (TextUtils.isEmpty(userDetail.personal_desc.trim())) {
            personalSign.setText(R.string.no_desc);
        } else {
            // A blank signature already showed no_desc. Here the trimmed text is checked with the
            // word filter loaded in init: a match shows desc_violation, and no match shows the
            // original untrimmed text.
            if (SensitiveWordFilter2.hasSensitiveWord(userDetail.personal_desc.trim())) {
                personalSign.setText(R.string.desc_violation);
            } else {
                personalSign.setText(userDetail.personal_desc);
            }
        }
        // is_mentor is a string, so only the exact value "true" swaps in the mentor image. This
        // overrides the image that initData chose from the viewer's own level.
        final String is_mentor = userDetail.is_mentor;

        if (is_mentor != null && is_mentor.equals("true")) {

            personal_bai.setImageResource(R.mipmap.chat_take_mentor_bg);
        }
        // Statuses are passed on only when the list is non-empty, so an empty or null list leaves
        // the adapter's current content.
        if (userDetail != null && userDetail.magic_status != null && userDetail.magic_status.size() > 0) {
            magicStatusAdapter.setStatuses(userDetail.magic_status);
        }

        // Patrons replace the four placeholder slots from initData only when the list is
        // non-empty.
        if (userDetail.patrons != null && userDetail.patrons.size() > 0) {
            // Sorts userDetail.patrons in place by Patron's natural order before the adapter
            // receives them.
            Collections.sort(userDetail.patrons);
            patronAdapter.updatePatrons(userDetail.patrons);
        }
        //个人头像
        GlideImageUtils.loadUrlCircle(this, ApiUrls.buildImageWebpUrl(userDetail.avatar), personalDetailsAvatar);
        // The avatar is loaded twice: once as the round avatar, and once as a drawable that is
        // blurred for the header background.
        GlideImageUtils.loadUrlBlurTarget(activityContext, ApiUrls.buildImageWebpUrl(userDetail.avatar), new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (resource != null) {
                    // The cast assumes Glide delivers a BitmapDrawable for this URL.
                    BitmapDrawable drawable = (BitmapDrawable) resource;
                    // The blur runs on a new thread so the UI thread is not blocked. The result
                    // cannot touch views from there, so it is posted back as a Message.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = BlurUtils.renderScriptBlur(context, drawable.getBitmap(), 22, 2.0f);
                            Message message = new Message();
                            message.obj = bitmap;
                            // The bitmap travels in message.obj. onMessage casts it back and sets
                            // it on personalUserSrc on the UI thread.
                            sendHandlerMessage(message);
                        }
                    }).start();
                }
            }
        });
    }

    /**
     * Enters the given room only when the profile's lang is non-empty and equals the current
     * user's InfoDetail.lang and roomID is non-empty. Any other case only shows
     * no_go_to_other_server.
     */
    private void switchServer(Context ctx, String roomID) {
        if (!TextUtils.isEmpty(userDetail.lang) && userDetail.lang.equals(InfoDetail.lang) && !TextUtils.isEmpty(roomID)) {
            ChatRoomEntrance.getInstance().enterRoom(false, roomID, ctx,
                    new ChatRoomEntrance.EnterRoomListener() {

                        @Override
                        public void onSuccess2() {
                            dismissLoading();
                        }

                        @Override
                        public void onStart() {
                            showLoadingCancelable("", false);
                        }

                        @Override
                        public void onPassed(boolean isSkip, String roomID) {
                            dismissLoading();
                            // Passing the same listener lets the password dialog report through
                            // the same onSuccess2, onFailed and loading callbacks when it retries
                            // entry.
                            new RoomPasswordDialog(ctx, isSkip, roomID, this).show();
                        }

                        @Override
                        public void onFailed() {
                            dismissLoading();
                        }

                        @Override
                        public void onSkipped(String realRoomID) {

                        }
                    });
        } else {
            ToastUtils.getInstance().showToast(R.string.no_go_to_other_server);
        }
    }

    /**
     * Confirms a mentor request, then posts to FetchOrderHistory with to_userid, a type and action
     * "build". The prompt text and the type both depend on whether the current user's level is at
     * least 12.
     */
    private void showTakeMentorDialog() {
        new CommonDialog(context, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                //确认点击;此处是提交信息的接口;
                Map<String, String> map = new HashMap<>();
                map.put("to_userid", userDetail._id);
                // Example: viewer at level 15 and target at level 8 sends type "master". Viewer at
                // 15 and target at 13 shows other_alread_come_teacher and sends nothing. Viewer at
                // level 5 sends type "apprentice" whatever the target's level.
                if (InfoDetail.user_level.getUser_level() >= 12) {
                    if (userDetail.level.getUser_level() >= 12) {
                        ToastUtils.getInstance().showToast(R.string.other_alread_come_teacher);
                        return;
                    }
                    map.put("type", "master");
                } else {
                    map.put("type", "apprentice");
                }
                map.put("action", "build");
                new FetchOrderHistory(map, new ResponseCallback() {
                    @Override
                    public void onError(String code, String errorMessage, String jsonObject) {
                        LogUtils.debug("tag", "postmentor--->" + errorMessage);
                        ToastUtils.getInstance().showMessage(errorMessage);
                    }

                    @Override
                    public void onSuccess(String code, String jsonObject) throws JSONException {
                        ToastUtils.getInstance().showToast(R.string.msg_success_wait);
                    }
                });
            }
        }).showTwoButtonDialog(InfoDetail.user_level.getUser_level() >= 12 ? getString(R.string.are_you_sure_recive_apprentice) : getString(R.string.are_you_sure_take_teacher), getString(R.string.ensure), getString(R.string.wait_create));
    }

    /**
     * Each button is enabled only when three things hold: the app-level switch is on, the
     * profile's flag equals "true", and the user is not blocked. Otherwise the button is disabled
     * and shows its greyed icon. Called after load, after each call attempt and after each block
     * change.
     */
    private void updateCallButtons() {
        if (app.isVideoCallEnabled() && userDetail.video_enable.equals("true") && !isBlack) {
            //为true时
            btnVideoChat.setClickable(true);
            btnVideoChat.setEnabled(true);
            btnVideoChat.setImageResource(R.mipmap.person_video_icon);
        } else {
            btnVideoChat.setClickable(false);
            btnVideoChat.setEnabled(false);
            btnVideoChat.setImageResource(R.mipmap.person_video_noenable_icon);
        }
        if (app.isVoiceCallEnabled() && userDetail.audio_enable.equals("true") && !isBlack) {
            btnVoiceChat.setClickable(true);
            btnVoiceChat.setEnabled(true);
            btnVoiceChat.setImageResource(R.mipmap.person_voice_icon);
        } else {
            btnVoiceChat.setClickable(false);
            btnVoiceChat.setEnabled(false);
            btnVoiceChat.setImageResource(R.mipmap.person_voice_noenable_icon);
        }
    }

    /**
     * type is forwarded to FetchProfileTheme unchanged. showBlockDialog passes MODE_ON while
     * isBlack is true and MODE_OFF otherwise.
     */
    private void setBlockState(final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        new FetchProfileTheme(type, map, new ResponseCallback() {
            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                // Error code "2005" gets a fixed service_black_msg toast. Every other failure
                // shows the server's message.
                if (code.equals("2005"))
                    ToastUtils.getInstance().showToast(R.string.service_black_msg);
                else
                    ToastUtils.getInstance().showToast(errorMessage);

            }

            @Override
            public void onSuccess(String code, String jsonObject) {
                try {
                    JSONObject object = new JSONObject(jsonObject);
                    final String msg = object.getString("msg");
                    ToastUtils.getInstance().showToast(msg);
                    // The flag flips only on success. When the user becomes blocked, friend and
                    // favorite flags are also cleared and the first menu label resets to
                    // add_friend.
                    isBlack = !isBlack;
                    if (isBlack) {
                        menuOptions[1] = getString(R.string.cancel_black);
                        isFavorite = false;
                        isFriend = false;
                        menuOptions[0] = getString(R.string.add_friend);
                    } else {
                        menuOptions[1] = getString(R.string.is_black);
                    }
                    // Refreshed here because both the call buttons and the relation icon depend on
                    // isBlack.
                    updateCallButtons();
                    updateFriendIcon();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * Both calls pass index -1 and this activity as callback. Progress and results return through
     * onFriendActionStart, onFriendChanged and onFriendActionFailed.
     */
    private void changeFriendship(final boolean isAddFriend) {

        if (isAddFriend) {
            friendRequestHelper.followUser(-1, userDetail._id, this);
        } else {
            friendRequestHelper.blockUser(-1, userDetail._id, this);
        }
    }

    /**
     * Stored in favoriteState, and passed as the type for setBlockState from showBlockDialog.
     */
    private static final int MODE_ON = 1;
    private static final int MODE_OFF = 0;

    /**
     * Sends type to FetchProfileStats. On success it shows the server's "msg" and flips
     * isFavorite, keeping favoriteState in step with it.
     */
    private void setFavoriteState(final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        new FetchProfileStats(map, type, new ResponseCallback() {
            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                ToastUtils.getInstance().showToast(errorMessage);
            }

            @Override
            public void onSuccess(String code, String jsonObject) {
                try {
                    JSONObject object = new JSONObject(jsonObject);
                    final String msg = object.getString("msg");
                    ToastUtils.getInstance().showToast(msg);
                    isFavorite = !isFavorite;
                    if (isFavorite)
                        favoriteState = MODE_ON;
                    else
                        favoriteState = MODE_OFF;
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * Confirming the dialog sends the report through reportUser.
     */
    private void showReportDialog() {
        CommonDialog dialog = new CommonDialog(this, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                reportUser();
            }
        });
        dialog.showPositiveDialog(getString(R.string.report_hint_text), getString(R.string.report));
    }


    /**
     * Maps a rank to a badge: 0, 1 and 2 get the first three icons, 3 to 9 get the fourth, and
     * anything else hides the view. For example, rank 5 shows ic_rank_charm_4. A rank of -1 or a
     * failed signature check also hides it.
     */
    private void showCharmRank(int rank, ImageView imageView) {
        if (rank != -1) {
            // The signature check is built from the charmRank field as a string, the user id and
            // the sign sent with the charm data.
            if (DeviceUtils.verifyRankSign("" + charmRank, userDetail._id, userDetail.charm.getSign())) {
                imageView.setVisibility(View.VISIBLE);
                if (rank == 0) {
                    imageView.setImageResource(R.mipmap.ic_rank_charm_1);
                } else if (rank == 1) {
                    imageView.setImageResource(R.mipmap.ic_rank_charm_2);
                } else if (rank == 2) {
                    imageView.setImageResource(R.mipmap.ic_rank_charm_3);
                } else if (rank >= 3 && rank <= 9) {
                    imageView.setImageResource(R.mipmap.ic_rank_charm_4);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the level badge, the clan block and the two rank badges. The level is displayed only
     * when its sign verifies against the user id.
     */
    private void bindLevelAndRanks() {
        //level的显示;
        if (userDetail.level != null) {
            int level = userDetail.level.getUser_level();
            final String sign = userDetail.level.getSign();
            if (DeviceUtils.verifyLevelSign(level, userDetail._id, sign)) {
                ViewUtils.showUserLevel(level, user_level_tv);
            }
        }
        //公会的判断
        if (!TextUtils.isEmpty(userDetail.clan_id)) {
            user_clan_bg.setBackgroundResource(R.mipmap.user_clan_bg);
            user_clan.setText(userDetail.clan_name);
            clanLevelImg.setVisibility(View.VISIBLE);
            // clan_standing is compared case-insensitively. A value other than member, deputychief
            // or chief leaves the level image visible with whatever it showed before.
            if (userDetail.clan_standing.equalsIgnoreCase("member")) {
                clanLevelImg.setImageResource(R.mipmap.clan_level_3);
            } else if (userDetail.clan_standing.equalsIgnoreCase("deputychief")) {
                clanLevelImg.setImageResource(R.mipmap.clan_level_2);
            } else if (userDetail.clan_standing.equalsIgnoreCase("chief")) {
                clanLevelImg.setImageResource(R.mipmap.clan_level_1);
            }
        } else {
            user_clan_bg.setBackgroundResource(R.mipmap.no_clan_bg);
            user_clan.setText(R.string.no_clan_text);
            clanLevelImg.setVisibility(View.GONE);
        }
        // Ranks stay at -1 when charm or riche data is missing, and -1 later hides the matching
        // badge.
        if (userDetail.charm != null) {
            charmRank = userDetail.charm.getRank();
        }
        if (userDetail.riche != null) {
            richeRank = userDetail.riche.getRank();
        }
        //展示头像显示排位
        //显示 一组头像;
        if (charmRank < richeRank && charmRank != -1 && richeRank != -1) {
            // The better (lower) rank takes image1. For example, charm 2 and riche 5 puts charm in
            // image1, while charm 4 and riche 0 swaps them. Equal ranks, or any -1, keep charm in
            // image1 and riche in image2.
            showCharmRank(charmRank, image1);
            showRicheRank(richeRank, image2);
        } else if (richeRank < charmRank && richeRank != -1 && charmRank != -1) {
            showCharmRank(charmRank, image2);
            showRicheRank(richeRank, image1);
        } else if (richeRank != -1 && charmRank != -1) {//相等的情况
            showCharmRank(charmRank, image1);
            showRicheRank(richeRank, image2);
        } else {
            showCharmRank(charmRank, image1);
            showRicheRank(richeRank, image2);
        }
    }

    /**
     * Three states: blocked and not a friend shows the black icon, a friend shows the friend icon,
     * and anything else shows the add-friend icon.
     */
    private void updateFriendIcon() {
        //对方不存在好友，
        if (!isFriend && isBlack) {
            btnRelationBtn.setImageResource(R.mipmap.person_black_icon);
        } else if (isFriend) {
            btnRelationBtn.setImageResource(R.mipmap.person_friend_icon);
        } else {
            btnRelationBtn.setImageResource(R.mipmap.person_add_friend_icon);
        }
    }

    /**
     * Returns the final block and friend flags, plus whether a friend action ran, to a caller that
     * used startForResult or startFromFragment. It is set before finishing from both the back
     * arrow and the system back.
     */
    private void putResultIntent() {
        Intent intent = new Intent();
        intent.putExtra("isBlack", isBlack);
        intent.putExtra("isFriend", isFriend);
        intent.putExtra("isOperate", isOperated);
        setResult(RESULT_OK, intent);
    }

    //富豪排位;
    private void showRicheRank(int rank, ImageView imageView) {
        // Same mapping and hiding rules as showCharmRank, using the riche icons and the riche
        // sign.
        if (rank != -1) {
            if (DeviceUtils.verifyRankSign("" + richeRank, userDetail._id, userDetail.riche.getSign())) {
                imageView.setVisibility(View.VISIBLE);
                if (rank == 0) {
                    imageView.setImageResource(R.mipmap.ic_rank_riche_1);
                } else if (rank == 1) {
                    imageView.setImageResource(R.mipmap.ic_rank_riche_2);
                } else if (rank == 2) {
                    imageView.setImageResource(R.mipmap.ic_rank_riche_3);
                } else if (rank >= 3 && rank <= 9) {
                    imageView.setImageResource(R.mipmap.ic_rank_riche_4);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the three more-menu labels and the friend, block and favorite flags from the loaded
     * profile. Label indexes 0, 1 and 2 match the cases in showMoreMenu.
     */
    private void initMenuOptions() {
        //初始化三个icon
        menuOptions = new String[3];
        if (userDetail != null && userDetail.is_friend) {
            isFriend = true;
            menuOptions[0] = getString(R.string.delete_friend_text);
        } else {
            isFriend = false;
            menuOptions[0] = getString(R.string.add_friend);
        }
        if (userDetail != null && userDetail.is_block) {
            menuOptions[1] = getString(R.string.cancel_black);
            isBlack = true;
        } else {
            menuOptions[1] = getString(R.string.is_black);
            isBlack = false;
        }
        if (userDetail != null && userDetail.is_favorite) {
            favoriteState = MODE_ON;
            isFavorite = true;
        } else {
            favoriteState = MODE_OFF;
            isFavorite = false;
        }
        // The report label never changes, while labels 0 and 1 are rewritten by setBlockState and
        // onFriendChanged.
        menuOptions[2] = getString(R.string.report);
        updateFriendIcon();
        // The action bar is only made visible for other users. This method never hides it, so on
        // the user's own profile it keeps its layout default.
        if (!isSelf(userDetail._id)) {
            ll_operate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * While the user is blocked, a plain message confirms undoing it. Otherwise a titled dialog
     * confirms blocking. Either confirmation calls setBlockState with the type chosen from the
     * current isBlack.
     */
    private void showBlockDialog() {
        CommonDialog dialog = new CommonDialog(context, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                if (isBlack) {
                    setBlockState(MODE_ON);
                } else {
                    setBlockState(MODE_OFF);
                }
            }
        });

        if (isBlack) {

            dialog.showMessageWithDismissCallback(getString(R.string.pull_black));
        } else {
            dialog.showTitledPositiveDialog(getString(R.string.block_friend_title), getString(R.string.are_you_sure_block_friend_content), getString(R.string.is_black));

        }
    }

    /**
     * Confirming removes the friend through blockUser when isFriend is true, and otherwise sends a
     * follow request.
     */
    private void showFriendDialog() {
        CommonDialog dialog = new CommonDialog(context, new CommonDialog.PositiveCallback() {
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

    /**
     * Item positions come from menuOptions: 0 is friend, 1 is block and 2 is report. Block and
     * report are refused with a toast on the user's own profile; the friend item has no such
     * check.
     */
    private void showMoreMenu() {
        //头像右上角的声明，可拉黑和屏蔽；
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(menuOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                e.g.a.y.c_2.m(dialog, which);
                switch (which) {
                    case 0:
                        showFriendDialog();
                        break;
                    case 1:
                        if (!isSelf(userId))
                            showBlockDialog();
                        else
                            ToastUtils.getInstance().showToast(R.string.not_black_my);
                        break;
                    case 2:
                        if (!isSelf(userId))
                            showReportDialog();
                        else
                            ToastUtils.getInstance().showToast(R.string.not_jubao_my);
                        break;
                }
            }
        });
        builder.setCancelable(true);
        builder.create().show();
    }

    private void showMentorRelation(GetMentorList mentorList) {
        // The dialog gets the target's level, id, relation type and list from the mentor response.
        new RelationDialog(context, userDetail.level.getUser_level(), userDetail._id, mentorList.getData().getType(), mentorList.getData().getList(), new RelationDialog.RelationActionListener() {
            @Override
            public void onTypeClick(String viewClickType) {
                //要么拜导师，要么批弟子，要么不干
                if (viewClickType.equals("0")) {
                    //拜师
                    if (userDetail != null) {
                        // Type "0" starts the mentor request, "1" opens the master recommendations
                        // and "2" the apprentice recommendations. Any other value does nothing.
                        showTakeMentorDialog();
                    }
                } else if (viewClickType.equals("1")) {
                    Intent intent = new Intent(context, MasterRecommendActivity.class);
                    ContextCompat.startActivity(context, intent, null);
                } else if (viewClickType.equals("2")) {
                    Intent intent = new Intent(context, ApprenticeRecommendActivity.class);
                    ContextCompat.startActivity(context, intent, null);
                }
            }

            @Override
            public void onUserClick(GetMentorList.DataBean.ListBean userInfo) {
                // Opens a new instance of this screen for the person tapped in the relation list.
                NewPersonalDetailsActivity.start(context, userInfo.get_id());
            }
        }).show();
    }

    private void showInfoDialog() {
        new CommonDialog(this).showVipPrompt();
    }

    /**
     * Before opening the private chat, picks the chat extension module by whether the target is an
     * anchor. Nothing happens when the chat client instance or the profile is missing, or when the
     * id is empty.
     */
    private void openPrivateChat() {
        if (RongIM.getInstance() != null) {
            if (userDetail != null) {
                //此处是主播走单订单;
                if (userDetail.is_anchor) {
                    app.setExtensionModule(new AnchorExtensionModule((BaseApp) getApplication()));
                } else {
                    app.setExtensionModule(new UserExtensionModule((BaseApp) getApplication()));
                }
                if (userDetail._id != null && !userDetail._id.equals("")) {
                    ChatRoomManager.startPrivateChat(context, userDetail._id, userDetail.nick_name, isBlack);
                    // This screen closes after the chat is launched, so back from the chat does
                    // not return here.
                    supportFinishAfterTransition();
                }
            }
        }
    }

    /**
     * On the user's own profile this opens the recharge records with "isAgent" set. On any other
     * profile it opens the charge screen for the given id.
     */
    private void openChargeOrRecords(String userId) {
        if (isSelf(this.userId)) {
            Intent intent = new Intent(this, RechargeRecordActivity.class);
            intent.putExtra("isAgent", true);
            startActivity(intent);
        } else {
            openCharge(userId);
        }
    }

    private void openCharge(String userId) {
        Intent intent = new Intent(this, ChargeActivity.class);
        intent.putExtra("userId", userId);
        startActivity(intent);
    }

    /**
     * Every launcher puts the id under "user_id", the key init reads. This one reports back
     * through onActivityResult with the extras from putResultIntent.
     */
    public static void startForResult(Activity context, String userId, int requestCode) {
        Intent intent = new Intent(context, NewPersonalDetailsActivity.class);
        intent.putExtra("user_id", userId);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts without a result, so the flags from putResultIntent are not delivered to anyone.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, NewPersonalDetailsActivity.class);
        intent.putExtra("user_id", userId);
        ContextCompat.startActivity(context, intent, null);
    }

    public static void start2(Context context, String userId) {
        start(context, userId);
    }

    public static void startWithUserId(Context context, String userId) {
        start(context, userId);
    }

    /**
     * Sets the static isLive before launching. It stays set for later instances until another
     * startLive call changes it.
     */
    public static void startLive(Context context, String userId, boolean isLive) {
        NewPersonalDetailsActivity.isLive = isLive;
        Intent intent = new Intent(context, NewPersonalDetailsActivity.class);
        intent.putExtra("user_id", userId);
        ContextCompat.startActivity(context, intent, null);
    }

    /**
     * Routes the result to the fragment's onActivityResult instead of the activity's.
     */
    public static void startFromFragment(Fragment fragment, Context context, String userId, int requestCode) {
        Intent intent = new Intent(context, NewPersonalDetailsActivity.class);
        intent.putExtra("user_id", userId);
        fragment.startActivityForResult(intent, requestCode);
    }

    private static final int NO_LIMIT = 999999999;
    private static final int MAX_COUNT = 200;

    /**
     * Posts the shown user's id to ReportRequest and toasts the server's "msg" on success, or the
     * error text on failure.
     */
    private void reportUser() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        new ReportRequest(map, new ResponseCallback() {
            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                ToastUtils.getInstance().showToast(errorMessage);
            }

            @Override
            public void onSuccess(String code, String jsonObject) {
                try {
                    JSONObject object = new JSONObject(jsonObject);
                    final String msg = object.getString("msg");
                    ToastUtils.getInstance().showToast(msg);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * Swaps the plain title for the status title bar and shows the back, more and status views. It
     * disables both call buttons until the profile arrives, fills four placeholder patron slots,
     * builds the tabs and then sends the profile request.
     */
    @Override
    protected void initData() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        findViewById(R.id.tv_title_bar).setVisibility(View.GONE);
        findViewById(R.id.rl_status_title_bar).setVisibility(View.VISIBLE);
        iv_back.setVisibility(View.VISIBLE);
        moreBtn.setVisibility(View.VISIBLE);
        ivStatus.setVisibility(View.VISIBLE);
        // Hidden but still laid out on the user's own profile, so the bottom row keeps its
        // spacing.
        if (isSelf(userId)) {
            personal_bai.setVisibility(View.INVISIBLE);
        }
        Level userLevel = InfoDetail.user_level;
        // The icon follows the viewer's own level: below 12 shows the take-teacher image, while 12
        // and above, or a missing level, shows the apprentice image. bindUserInfo may later
        // replace it with the mentor image.
        if (userLevel != null && userLevel.getUser_level() < 12) {
            //初始化底部icon
            personal_bai.setImageResource(R.mipmap.chat_take_teacher_bg);
        } else {
            personal_bai.setImageResource(R.mipmap.chat_take_apprentice_bg);
        }
        // Both call buttons stay disabled until updateCallButtons runs with the loaded profile, so
        // a tap before then starts nothing.
        btnVoiceChat.setEnabled(false);
        btnVoiceChat.setClickable(false);
        btnVideoChat.setClickable(false);
        btnVideoChat.setEnabled(false);

        // Four columns hold the four placeholder patrons, numbered 1 to 4 and flagged false, until
        // bindUserInfo supplies real patrons.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        patronRecycler.setLayoutManager(manager);
        List<Patron> patronList = new ArrayList<>();
        patronList.add(new Patron(1, false));
        patronList.add(new Patron(2, false));
        patronList.add(new Patron(3, false));
        patronList.add(new Patron(4, false));
        patronAdapter = new UserPatronAdapter(this, patronList);
        patronRecycler.setAdapter(patronAdapter);
        patronRecycler.setNestedScrollingEnabled(true);
        //默认加載;
        setupTabs();

        // The request is sent before the magic status adapter exists, so the response must be
        // handled asynchronously after initData finishes.
        requestUserDetail();
        setupMagicStatusList();
    }

    /**
     * Only stores the profile and posts a refresh message; all view binding happens in onRefresh2.
     */
    @Override
    public void onUserDetail(final UserDetail user) {
        userDetail = user;
        sendRefreshMessage();
    }

    /**
     * Hides any loading indicator and toasts the error. userDetail stays null, so buttons that
     * check it do nothing.
     */
    @Override
    public void onUserError(String error) {
        dismissLoading();
        ToastUtils.getInstance().showToast(error);
    }

    @Override
    public void onUserResult(int micPostion, String clanId, UserDetail user, boolean... param) {

    }

    @Override
    public void onUserStats(UserDetail user, int sendType, double cost, String num, Object o) {

    }

    /**
     * Most click handlers check userDetail or isLive first, because they can be tapped before the
     * profile loads or while isLive is set.
     */
    @Override
    protected void initListeners() {
        iconNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                // Shows the patron description only after the profile has loaded and only when the
                // description is non-empty.
                if (userDetail != null) {
                    if (!TextUtils.isEmpty(userDetail.patronDesc)) {
                        CommonDialog dialog = new CommonDialog(context);
                        dialog.showMessageWithDismissCallback(userDetail.patronDesc);
                    }
                }
            }
        });
        btnRelationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                MobclickAgent.onEvent(app, "personRelation");
                // A blocked non-friend gets the block dialog, which offers to undo the block.
                // Every other case gets the add or remove friend dialog.
                if (!isFriend && isBlack) {
                    showBlockDialog();
                } else {
                    showFriendDialog();
                }
            }
        });
        //底部左下角功能;
        personal_bai.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (userDetail != null) {
                    // A target who is a mentor opens the mentor relation screen. Anyone else gets
                    // the mentor request dialog.
                    if (userDetail.is_mentor != null && userDetail.is_mentor.equals("true")) {
                        Intent intent = new Intent(activityContext, MentorRelationActivity.class);
                        ContextCompat.startActivity(activityContext, intent, null);
                    } else {
                        showTakeMentorDialog();
                    }
                }
            }
        });
        //右下角功能
        personal_relational.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                MobclickAgent.onEvent(app, "personal_relation");
                // The relation request needs userDetail._id, so it is skipped until the profile
                // has loaded.
                if (userDetail != null)
                    requestMentorList();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                // The result is set before finishing so the caller sees the latest flags, exactly
                // as in onBackPressed.
                putResultIntent();
                supportFinishAfterTransition();
            }
        });
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                //显示更多的弹窗
                showMoreMenu();
            }
        });
        user_clan_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                if (userDetail != null) {
                    // The clan id doubles as the room id for switchServer, which also rejects an
                    // empty id.
                    if (userDetail.clan_id != null && userDetail.clan_name != null) {
                        if (isLive) {
                            ToastUtils.getInstance().showToast(R.string.live_skip_mic);
                            return;
                        }
                        switchServer(context, userDetail.clan_id);
                    }
                }
            }
        });
        btnVideoChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                MobclickAgent.onEvent(app, "personVideo");
                // The voice and private-chat buttons below use the same isLive check and
                // live_person_chat toast.
                if (isLive) {
                    ToastUtils.getInstance().showToast(R.string.live_person_chat);
                    return;
                }
                requestVideoCall();
            }
        });
        btnVoiceChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                MobclickAgent.onEvent(app, "personAudio");
                if (isLive) {
                    ToastUtils.getInstance().showToast(R.string.live_person_chat);
                    return;
                }
                requestVoiceCall();
            }
        });
        btnPrivateChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                MobclickAgent.onEvent(app, "personChat");
                if (isLive) {
                    ToastUtils.getInstance().showToast(R.string.live_person_chat);
                    return;
                }
                openPrivateChat();
            }
        });

    }

    /**
     * The id counts as the user's own when it matches any of three sources: the stored login id,
     * InfoDetail._id or the chat client's current user id.
     */
    public boolean isSelf(String userDetailId) {
        String currentId = LoginStore.getInstance(context).getUserId();
        LogUtils.debug("person", "id=" + currentId);
        LogUtils.debug("person", "userDetailId=" + userDetailId);
        LogUtils.debug("person", "InfoDetail._id=" + InfoDetail._id);
        LogUtils.debug("person", "CurrentUser=" + RongIM.getInstance().getCurrentUserId());
        return userDetailId.equals(currentId) || userDetailId.equals(InfoDetail._id)
                || userDetailId.equals(RongIM.getInstance().getCurrentUserId());
    }

    /**
     * The order matters: initMenuOptions sets isBlack, which updateCallButtons then reads, and the
     * fragments only get data once userDetail exists.
     */
    @Override
    protected void onRefresh2() {
        bindUserInfo();//此处是对比活动大厅传递过来的userId可以在详情里面得到用户信息;
        initMenuOptions();    //初始化好友、拉黑、举报菜单;
        bindLevelAndRanks();  //加载富豪，魅力，等级;
        // Must follow initMenuOptions so the block flag from the new profile is the one that
        // decides the button state.
        updateCallButtons();
        //向viewPager中的fragment传递用户信息;
        if (userDetail != null) {
            dataFragment.setUserData(userDetail);
            charmFragment.setUserData(userDetail);
            LoginStore.getInstance(this).getLangRegion();
        }
    }

    /**
     * Shows a loading indicator for the friend request and records that the relationship may have
     * changed for putResultIntent.
     */
    @Override
    public void onFriendActionStart() {
        showLoadingCancelable("", false);
        isOperated = true;
    }

    /**
     * Creates the profile and friend helpers and the fragment list used by setupTabs, reads the
     * target id, and loads the word filter that bindUserInfo checks the signature against.
     */
    @Override
    protected void init() {
        activityContext = this;
        userDetailPresenter = new UserPresenter(); //此处是加载用户的详情的接口;
        friendRequestHelper = new FriendController(); //好友关系的接口;
        fragments = new ArrayList<>();

        //处理更多的人的详情页时，获取界面的userId，用于下一步的网络的获取用户的详情的接口;
        userId = getIntent().getStringExtra("user_id");  //获取从别的地方传递过来的userId，用来定位跳转到某一个用户的id;
        SensitiveWordFilter2.init(this); //加载网络铭感词汇
        magicStatusList = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_personaldetails;
    }


    /**
     * Sets the result before finishing, so system back reports the same flags as the back arrow.
     */
    @Override
    public void onBackPressed() {

        putResultIntent();
        supportFinishAfterTransition();
    }

    @Override
    public void onFriendActionFailed(String error) {
        ToastUtils.getInstance().showToast(error);
    }

    /**
     * msg.obj is cast to Bitmap. The only Message this class builds carries the blurred avatar
     * from bindUserInfo.
     */
    @Override
    public void onMessage(Message msg) {
        this.personalUserSrc.setImageBitmap((Bitmap) msg.obj);
    }

    /**
     * A case-insensitive "request" action only toasts that the request was sent and leaves
     * isFriend unchanged. Any other action is treated as a removal: it clears isFriend, resets
     * menu label 0 and refreshes the icon.
     */
    @Override
    public void onFriendChanged(String action, int index) {
        dismissLoading();
        if (action.equalsIgnoreCase("request")) {
            ToastUtils.getInstance().showToast(R.string.add_friend_requesttoast_hint);
        } else {
            ToastUtils.getInstance().showToast(R.string.delete_friend_success);
            isFriend = false;
            menuOptions[0] = getString(R.string.add_friend);
            updateFriendIcon();
        }
    }
}
