/*
 * Draws the signed-in user's profile screen from the static InfoDetail fields and opens the
 * matching screen for each tapped entry. initVariables stores the BaseApp, which initViews needs
 * before its call to refreshUser; refreshUser asks the app to fetch user info and, once loaded,
 * requests a redraw with sendRefreshMessage. onRefresh3 redraws through refreshUserInfo, which
 * also works out isAgent for the recharge-record screen. onResume and some activity results only
 * request a redraw, while other results fetch the user again first.
 */
package com.simple.tok.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseApp;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.bean.Level;
import com.simple.tok.bean.infodetail.Noble;
import com.simple.tok.cache.ConfigStore;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.ui.activity.ChargeActivity;
import com.simple.tok.ui.activity.ChargeStandardActivity;
import com.simple.tok.ui.activity.FMListActivity;
import com.simple.tok.ui.activity.GiftActivity;
import com.simple.tok.ui.activity.InviteActivity;
import com.simple.tok.ui.activity.MeVideoActivity;
import com.simple.tok.ui.activity.MentorRelationActivity;
import com.simple.tok.ui.activity.MyDriverActivity;
import com.simple.tok.ui.activity.MyMagicActivity;
import com.simple.tok.ui.activity.MyPublicAcitivity;
import com.simple.tok.ui.activity.NobilityActivity;
import com.simple.tok.ui.activity.ProfileActivity;
import com.simple.tok.ui.activity.RechargeRecordActivity;
import com.simple.tok.ui.activity.SameCityActivity;
import com.simple.tok.ui.activity.SettingActivity;
import com.simple.tok.ui.activity.SpecialNumActivity;
import com.simple.tok.ui.activity.VideoVerifyActivity;
import com.simple.tok.ui.activity.VipActivity;
import com.simple.tok.ui.activity.WebViewAcitivity;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.ClickThrottle;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.ViewUtils;

import analytics.autotrack.hook.view.ClickTracker;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallSession;

public class MeFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "MeFragment";

    @BindView(R.id.anchor_img)
    AppCompatImageView anchorImg;

    @BindView(R.id.edit_info_btn)
    AppCompatImageButton editInfoBtn;

    @BindView(R.id.setting_btn)
    AppCompatImageButton settingBtn;

    @BindView(R.id.iv_head_me_fragment)
    CircleImageView iv_head;

    @BindView(R.id.iv_head_nobility_img)
    AppCompatImageView ivHeaderNobilityImg;

    @BindView(R.id.tv_name_me_fragment)
    AppCompatTextView tv_name;

    @BindView(R.id.me_age)
    AppCompatTextView meAge;

    @BindView(R.id.me_gender)
    AppCompatImageView meGender;

    @BindView(R.id.user_age_gender_layout)
    RelativeLayout userAgeGenderLayout;

    @BindView(R.id.rl_drivier)
    RelativeLayout rlDrivier;

    @BindView(R.id.rl_gift)
    RelativeLayout rlGift;

    @BindView(R.id.rl_fm)
    RelativeLayout rlFM;

    @BindView(R.id.rl_nobility)
    RelativeLayout rlNobility;

    @BindView(R.id.me_wallet)
    RelativeLayout wallet;

    @BindView(R.id.rl_charge_standard)
    RelativeLayout rlChargeStandard;

    @BindView(R.id.rl_vip)
    RelativeLayout rlVip;

    @BindView(R.id.vip_img)
    AppCompatImageView vip_img;

    @BindView(R.id.rl_share)
    RelativeLayout rlShare;

    @BindView(R.id.rl_nearby)
    RelativeLayout rlNearby;

    @BindView(R.id.rl_special_num)
    RelativeLayout rlSpecialNum;

    @BindView(R.id.user_id_textview)
    AppCompatTextView user_id_textview;

    @BindView(R.id.special_icon)
    AppCompatImageView specialIcon;

    @BindView(R.id.rl_videoVerify)
    RelativeLayout videoVerify;

    @BindView(R.id.rl_discover)
    RelativeLayout rl_discover;

    @BindView(R.id.rl_relation)
    RelativeLayout rl_relation;

    @BindView(R.id.rl_publish)
    RelativeLayout rl_publish;

    @BindView(R.id.rl_level)
    RelativeLayout rl_level;

    @BindView(R.id.rl_magic)
    RelativeLayout rl_magic;

    @BindView(R.id.my_level_text)
    AppCompatTextView myLevelText;

    @BindView(R.id.nobility_img)
    AppCompatImageView nobilityImg;

    @BindView(R.id.agent_service_img)
    AppCompatImageView agentServiceImg;

    @BindView(R.id.agent_recharge)
    AppCompatImageView agent_recharge;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initVariables() {
        // Assumes the Application is a BaseApp. refreshUser and refreshUserInfo depend on app.
        app = (BaseApp) getActivity().getApplication();
    }

    @Override
    protected void initViews(View rootView) {

        setStatusBarPadding(rootView.findViewById(R.id.rl_edit_profile), getActivity());
        // The help icon is not a bound field, so its listener is set here from the root view;
        // onClick opens the help page for it.
        rootView.findViewById(R.id.iv_system_top_help_title_bar).setOnClickListener(this);
        // context is set here; onClick and refreshUserInfo use it, so they depend on initViews
        // having run first.
        context = rootView.getContext();
        presenter = ConfigStore.getInstance(context);


        // A fresh fetch starts every time the views are built, not only when an edit returns.
        refreshUser();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.i("tag", "requestcode mefragmentg-->" + requestCode + "   requestcoe resultcode--->" + resultCode + "---data--->" + data);

        // Three result paths: the edit or video-verify screens (code 2) returning 1, and the
        // wallet returning RESULT_OK, refetch the user; the VIP, special-number and nobility
        // screens (code 3) returning 4 only redraw from the data already held. Any other code or
        // result does nothing.
        switch (requestCode) {
            case editRequestCode:
                if (resultCode == 1) {
                    Log.i("tag", "执行一次 edit");
                    refreshUser();
                }
                break;
            case 3:
                if (resultCode == 4) {
                    Log.i("tag", "执行一次 main");
                    sendRefreshMessage();
                }
                break;
            case ChargeActivity.REQUEST_CODE_CHARGE:
                if (resultCode == Activity.RESULT_OK) {
                    refreshUser();
                }
                break;
        }
    }

    /**
     * app supplies fetchUserInfo and the member and agent switches read in refreshUserInfo.
     */
    private BaseApp app;
    private Context context;
    private ConfigStore presenter;

    /**
     * Request code shared by ProfileActivity and VideoVerifyActivity; onActivityResult refetches
     * the user when either returns 1.
     */
    public final int editRequestCode = 2;
    private final int nobilityRequestCode = 1;
    /**
     * Decided in refreshUserInfo and passed to RechargeRecordActivity as the isAgent extra; false
     * until the first redraw.
     */
    private boolean isAgent = false;

    @Override
    public void onClick(View v) {
        // Every click is reported to ClickTracker before the id switch, including clicks that the
        // throttle then drops.
        ClickTracker.trackViewClick(v);
        switch (v.getId()) {
            case R.id.agent_recharge:
                // Most entries act only when ClickThrottle.isIntervalPassed returns true.
                if (ClickThrottle.isIntervalPassed()){
                    openRechargeRecord();
                }
                break;
            case R.id.edit_info_btn:
                if (ClickThrottle.isIntervalPassed()) {
                    Intent intent = new Intent(context, ProfileActivity.class);
                    // Opened for a result, so a return code of 1 triggers refreshUser.
                    startActivityForResult(intent, editRequestCode);
                }
                break;
            case R.id.rl_charge_standard:
                if (ClickThrottle.isIntervalPassed()) {
                    // Price changes are refused while a call session exists and its active time is
                    // above 0; with no session, or one not yet active, the price screen opens.
                    RongCallSession session = RongCallClient.getInstance().getCallSession();
                    if (session != null && session.getActiveTime() > 0) {
                        ToastUtils.getInstance().showShortToastText("您当前正在通话中，无法修改价格");
                    } else {
                        Intent chargeStandardIntent = new Intent(context, ChargeStandardActivity.class);
                        startIntent(chargeStandardIntent);
                    }
                }
                break;
            case R.id.rl_vip:
                LogUtils.debug(TAG, "rl_vip");
                if (ClickThrottle.isIntervalPassed()) {
                    Intent vipIntent = new Intent(context, VipActivity.class);
                    // Request code 3: a VIP screen returning 4 makes onActivityResult request a
                    // redraw.
                    startActivityForResult(vipIntent, 3);
                }
                break;
            case R.id.rl_special_num:
                // Opens without the throttle check, also under request code 3.
                Intent specialIntent = new Intent(context, SpecialNumActivity.class);
                startActivityForResult(specialIntent, 3);
                break;
            case R.id.rl_gift:
                if (ClickThrottle.isIntervalPassed()) {
                    Intent intent = new Intent(context, GiftActivity.class);
                    startIntent(intent);
                }
                break;
            case R.id.rl_nobility:
                Intent nobilityIntent = new Intent(context, NobilityActivity.class);
                // Request code 3 as well, so a nobility screen returning 4 leads to a redraw.
                startActivityForResult(nobilityIntent, 3);
                break;
            case R.id.rl_fm:
                Intent fmIntent = new Intent(context, FMListActivity.class);
                startIntent(fmIntent);
                break;
            case R.id.rl_drivier:
                if (ClickThrottle.isIntervalPassed()) {
                    // The driver screen opens only when showGoldBindPromptIfNeeded returns false;
                    // a true result leaves the user on this screen.
                    if (!CommonDialog.showGoldBindPromptIfNeeded(context)) {
                        Intent driverIntent = new Intent(context, MyDriverActivity.class);
                        startIntent(driverIntent);
                    }
                }
                break;
            case R.id.iv_system_top_help_title_bar:
                if (ClickThrottle.isIntervalPassed()) {
                    WebViewAcitivity.launch(context, ApiUrls.buildShareHelperUrl(), false);
                }
                break;
            case R.id.rl_nearby:
                Intent nearbyIntent = new Intent(context, SameCityActivity.class);
                // Started through ContextCompat with no options bundle and no result, like
                // startIntent.
                ContextCompat.startActivity(context, nearbyIntent, null);
                break;
            case R.id.rl_share:
                if (ClickThrottle.isIntervalPassed()) {
                    Intent shareIntent = new Intent(context, InviteActivity.class);
                    ContextCompat.startActivity(context, shareIntent, null);
                }
                break;
            case R.id.me_wallet:
                if (ClickThrottle.isIntervalPassed()) {
                    // Same gate as the driver entry: the wallet opens only when
                    // showGoldBindPromptIfNeeded returns false.
                    if (!CommonDialog.showGoldBindPromptIfNeeded(context)) {
                        Intent walletIntent = new Intent(context, ChargeActivity.class);
                        // Returns through ChargeActivity.REQUEST_CODE_CHARGE; RESULT_OK refetches
                        // the user so the updated data is shown.
                        startActivityForResult(walletIntent, ChargeActivity.REQUEST_CODE_CHARGE);
                    }
                }
                break;
            case R.id.rl_videoVerify:
                // The throttle check for this entry sits inside ed_click_profile_video_verify.
                ed_click_profile_video_verify();
                break;
            case R.id.rl_level:
                if (ClickThrottle.isIntervalPassed()) {
                    // Logs the rank page URL with the user id appended, while the page itself
                    // opens with the URL alone.
                    LogUtils.info("tag", "--等级---->" + ApiUrls.buildRankIndexUrl() + InfoDetail._id);
                    WebViewAcitivity.launch(context, ApiUrls.buildRankIndexUrl(), false);
                }

                break;
            case R.id.rl_discover:
                if (ClickThrottle.isIntervalPassed()) {

                    Intent discoverIntent = new Intent(context, MeVideoActivity.class);
                    ContextCompat.startActivity(context, discoverIntent, null);
                }
                break;
            case R.id.rl_publish:
                if (ClickThrottle.isIntervalPassed()) {
                    Intent publishIntent = new Intent(context, MyPublicAcitivity.class);
                    ContextCompat.startActivity(context, publishIntent, null);
                }
                break;
            case R.id.rl_relation:
                if (ClickThrottle.isIntervalPassed()) {
                    Intent relationIntent = new Intent(context, MentorRelationActivity.class);
                    ContextCompat.startActivity(context, relationIntent, null);
                }
                break;
            case R.id.rl_magic:
                // Without braces the throttle still guards only the single startIntent line below.
                if (ClickThrottle.isIntervalPassed())
                    startIntent(new Intent(context, MyMagicActivity.class));
                break;
            case R.id.setting_btn:
                if (ClickThrottle.isIntervalPassed()) {
                    Intent settingIntent = new Intent(context, SettingActivity.class);
                    startIntent(settingIntent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Launches without a result, so nothing on return reaches onActivityResult; it uses
     * getContext() where the handlers otherwise use the context field.
     */
    private void startIntent(Intent intent) {
        ContextCompat.startActivity(getContext(), intent, null);
    }

    private void ed_click_profile_video_verify() {
        if (ClickThrottle.isIntervalPassed()) {
            // is_verified_video is a string: only "true" in any letter case counts as verified, so
            // "1" or null open the verification screen instead.
            if (Boolean.parseBoolean(InfoDetail.is_verified_video)) {
                // Already verified users get a toast and no screen.
                ToastUtils.getInstance().showShortToastText(context.getString(R.string.is_video));
            } else {
                Intent intent = new Intent(context, VideoVerifyActivity.class);
                // Shares editRequestCode with the profile editor, so a result of 1 refetches the
                // user.
                startActivityForResult(intent, editRequestCode);
            }

        }
    }

    private void openRechargeRecord() {
        Intent rechargeRecordActivity = new Intent(context, RechargeRecordActivity.class);
        // The flag computed in refreshUserInfo travels as the boolean extra "isAgent".
        rechargeRecordActivity.putExtra("isAgent",isAgent);
        ContextCompat.startActivity(context, rechargeRecordActivity,null);
    }

    @SuppressWarnings("deprecation")
    private void refreshUserInfo() {
        // Every value here comes from InfoDetail, so the screen shows whatever the last fetch
        // stored there.
        GlideImageUtils.loadUrlCircleDefault(context, ApiUrls.buildImageWebpUrl(InfoDetail.avatar), iv_head);
        tv_name.setText(InfoDetail.nick_name);

        meAge.setText(InfoDetail.age);
        // The VIP row follows the app's member switch first; the special check below can then hide
        // it even when that switch is on.
        if (app.getMemberEnabled()) {
            rlVip.setVisibility(View.VISIBLE);
        } else {
            rlVip.setVisibility(View.GONE);
        }

        // getSpecial returns a Boolean; null counts as false, and only true hides the wallet and
        // VIP rows.
        if (BaseApp.getSpecial() != null && BaseApp.getSpecial()) {
            wallet.setVisibility(View.GONE);
            rlVip.setVisibility(View.GONE);
        }

        // The agent-service, VIP and gender visuals are delegated to ViewUtils with the raw
        // InfoDetail values.
        ViewUtils.setBigAgentServiceIcon(InfoDetail.is_agent_gm, agentServiceImg);
        ViewUtils.setVipVisibility(InfoDetail.is_vip, vip_img);
        ViewUtils.setSameCityBackground(InfoDetail.gender, meGender, userAgeGenderLayout);

        Level level = InfoDetail.user_level;
        // Level and noble badges are updated only when present; when absent, the views keep
        // whatever they showed before.
        if (level != null) {
            ViewUtils.setLevelBadge(level.getUser_level(), myLevelText);
        }

        Noble noble = InfoDetail.noble;
        if (noble != null) {
            ViewUtils.setNobilityIcon(noble.getNoble_type(), nobilityImg);
            ViewUtils.setNobilityHeaderDrawable(InfoDetail.noble.getNoble_type(), ivHeaderNobilityImg);
        }

        // A special number replaces the plain id and is shown in color_ffcd01 bold with its icon;
        // otherwise the user_id_text label plus invite_code is shown in normal style with the icon
        // hidden.
        if (!TextUtils.isEmpty(InfoDetail.specialNum)) {
            specialIcon.setVisibility(View.VISIBLE);
            user_id_textview.setText(InfoDetail.specialNum);
            user_id_textview.setTextColor(getResources().getColor(R.color.color_ffcd01));
            user_id_textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            specialIcon.setVisibility(View.GONE);
            user_id_textview.setText(getString(R.string.user_id_text) + InfoDetail.invite_code);
            user_id_textview.setTextColor(getResources().getColor(R.color.xiehouBlack));
            user_id_textview.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // Anchors take the agent flag from getSignBillAgent and everyone else from
        // getUnsignBillAgent; e.g. a non-anchor whose unsign-bill flag is true gets isAgent true.
        if (InfoDetail.is_anchor) {
            if(app.getSignBillAgent()){
                isAgent = true;
            }else {
                isAgent = false;
            }
        } else {
            if (app.getUnsignBillAgent()){
                isAgent =true;
            }else {
                isAgent=false;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen requests a redraw from the data already held, without a new
        // fetch.
        sendRefreshMessage();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.info("tag", "mefragment--》onstart");
    }

    @Override
    protected void initData() {

        // These views, and the help icon registered in initViews, are routed to onClick.
        editInfoBtn.setOnClickListener(this);
        agent_recharge.setOnClickListener(this);
        rlChargeStandard.setOnClickListener(this);
        rlVip.setOnClickListener(this);
        rlSpecialNum.setOnClickListener(this);
        rlGift.setOnClickListener(this);
        rlNobility.setOnClickListener(this);
        rlFM.setOnClickListener(this);
        rlDrivier.setOnClickListener(this);
        rlNearby.setOnClickListener(this);
        rlShare.setOnClickListener(this);
        wallet.setOnClickListener(this);
        videoVerify.setOnClickListener(this);
        rl_discover.setOnClickListener(this);
        rl_relation.setOnClickListener(this);
        rl_publish.setOnClickListener(this);
        rl_level.setOnClickListener(this);
        rl_magic.setOnClickListener(this);
        settingBtn.setOnClickListener(this);

    }

    @Override
    protected void onRefresh3() {
        refreshUserInfo();
    }

    public void refreshUser() {
        // The fetched data is drawn later through sendRefreshMessage rather than inside this
        // callback.
        app.fetchUserInfo(true, new BaseApp.UserInfoCallback() {

            @Override
            public void onUserInfoLoaded() {
                sendRefreshMessage();
            }

        });
    }

    /**
     * This fragment handles no message codes of its own.
     */
    @Override
    public void onMessage(Message msg) {
    }
}
