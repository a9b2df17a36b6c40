/*
 * Shows the user's VIP standing and lets them buy or renew two VIP tiers through Google Play,
 * claim a gold award and equip a VIP car. State comes from the static InfoDetail flags, plus a
 * FetchProfileHonors response kept in isReceived, isOutfitVip and awardGoldNum. initData draws the
 * profile, greys the award and car buttons, then requests honors. A successful request feeds the
 * flags read by onRefresh2, and a failed one sends message 698886 to re-enable the buttons.
 * Purchases go through purchaseVip, which maps a sku to an amount and, on success, asks for fresh
 * user info.
 */
package com.simple.tok.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import androidx.transition.TransitionManager;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.api.profile.FetchProfileHonors;
import com.simple.tok.api.profile.FetchProfileLevel;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.base.BaseApp;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.TimeUtil;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.billing.GooglePlayPayHelper;
import com.simple.tok.utils.billing.PayListener;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * As the UserInfoCallback passed in notifyVipUpdated, it receives onUserInfoLoaded and redraws
 * from the new flags.
 */
public class VipActivity extends BaseActivity implements View.OnClickListener , BaseApp.UserInfoCallback {

    @BindView(R.id.iv_back_title_bar)
    ImageView ivBack;

    @Override
    protected void initListeners() {
        // Every clickable view goes to onClick, which dispatches by view id.
        ivBack.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn30.setOnClickListener(this);
        getWelfareBtn.setOnClickListener(this);
        drivierBtn.setOnClickListener(this);
    }

    @BindView(R.id.tv_title_bar)
    TextView tvTitle;

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;

    @BindView(R.id.vip_img)
    AppCompatImageView vipImg;

    @BindView(R.id.tv_name)
    AppCompatTextView tvName;

    @BindView(R.id.vip_desc)
    AppCompatTextView vipDesc;

    @BindView(R.id.normal_vip_expire_tv)
    AppCompatTextView normalVipExpireTv;

    @BindView(R.id.imperial_vip_expire_tv)
    AppCompatTextView imperialVipExpireTv;

    @BindView(R.id.vip_info_layout)
    ConstraintLayout vipInfoLayout;

    @BindView(R.id.get_welfare_btn)
    Button getWelfareBtn;

    @BindView(R.id.drivier_btn)
    Button drivierBtn;

    @BindView(R.id.award_gold_tv)
    AppCompatTextView tvAwardGold;

    @BindView(R.id.buy_vip_layout)
    ConstraintLayout buyVipLayout;

    @BindView(R.id.imperial_vip_img)
    AppCompatImageView imperialVipImg;

    @BindView(R.id.normal_vip_img)
    AppCompatImageView normalVipImg;

    @BindView(R.id.btn_7)
    Button btn7;

    @BindView(R.id.btn_30)
    Button btn30;

    /**
     * Set from the honors response's is_get, and to true after a successful claim; onRefresh2
     * greys the claim button only when the user is also a full VIP.
     */
    private boolean isReceived = false;
    /**
     * Whether a VIP car is already equipped, taken from is_outfit_vip_car.
     */
    private boolean isOutfitVip = false;
    /**
     * Message code for the delayed switch to the imperial layout; onMessage handles it.
     */
    private final int vipMessageWhat = 5396;
    /**
     * Empty until the honors response arrives, so the award text is formatted with an empty amount
     * until then.
     */
    private String awardGoldNum = "";

    @BindView(R.id.constranint_view)
    ConstraintLayout constraintLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void init() {


    }
    /**
     * Non-VIP users get the purchase dialog for the vip_2 sku instead; VIP users open
     * MyDriverActivity and this screen finishes.
     */
    private void goToMyDriver(){
        if(!InfoDetail.is_vip){
            showVipDialog("vip_2");
            return;
        }
        Intent intent = new Intent(this,MyDriverActivity.class);
        ContextCompat.startActivity(this, intent, null);
        supportFinishAfterTransition();
    }
    /**
     * Disabling keeps the loading view up, and enabling also hides it. Success, failure, dialog
     * cancel and dialog dismiss all call it with true.
     */
    private void setPurchaseButtonsEnabled(boolean isEnable) {
        btn7.setEnabled(isEnable);
        btn30.setEnabled(isEnable);

        if (isEnable) {
            dismissLoading();
        }
    }
    /**
     * Only full VIPs may claim; others get the vip_2 offer. A success marks the award claimed
     * locally and refreshes the buttons without asking for honors again. An error shows the server
     * message and leaves the state as it was.
     */
    private void receiveWelfare(){
        if(!InfoDetail.is_vip){
            showVipDialog("vip_2");
            return;
        }
        showLoading(null);
        new FetchProfileLevel(null, new ResponseCallback() {
            @Override
            public void onError(String code, String message, String resp) {
                dismissLoading();
                ToastUtils.getInstance().showShortToastText(message);
            }

            @Override
            public void onSuccess(String code, String body) throws JSONException {
                dismissLoading();
                isReceived = true;
                sendRefreshMessage();
            }
        });
    }
    /**
     * Maps the sku to an amount string: vip_2 gives 115000 and vip_7 gives 1000. Any other or
     * empty sku leaves money empty, so nothing reaches GooglePlayPayHelper and the buttons keep
     * their state.
     */
    private void purchaseVip(final String sku) {
        String money = "";
        if (!TextUtils.isEmpty(sku) && sku.equals("vip_2")) {
            money = "115000";//30天
        }else if(!TextUtils.isEmpty(sku) && sku.equals("vip_7")){
            money = "1000";//7天
        }

        if(!TextUtils.isEmpty(money) && !TextUtils.isEmpty(sku)) {
            // onStart disables both buy buttons and shows loading with cancelable false, so a
            // second tap cannot start another payment while one runs.
            GooglePlayPayHelper.getInstance(this).pay(money, sku, new PayListener() {
                @Override
                public void onSuccess() {
                    VipActivity.this.dismissLoading();
                    setPurchaseButtonsEnabled(true);
                    // Result code 4 goes back to the launching screen; user info is then requested
                    // again so the VIP flags and views catch up.
                    VipActivity.this.setResult(4);
                    notifyVipUpdated();
                }

                @Override
                public void onFailure(String code, String message) {
                    ToastUtils.getInstance().showShortToastText(message);
                    VipActivity.this.dismissLoading();
                    setPurchaseButtonsEnabled(true);
                }


                @Override
                public void onStart() {
                    showLoadingCancelable("", false);
                    setPurchaseButtonsEnabled(false);
                }
            });
        }
    }
    @Override
    protected void initData() {
        initTitleBar();
        loadVipState();
        // The award and car buttons start greyed and disabled, so they can't be used until the
        // honors response says whether the award was taken or the car equipped.
        getWelfareBtn.setBackgroundResource(R.drawable.bg_color_c_20);
        getWelfareBtn.setEnabled(false);
        drivierBtn.setBackgroundResource(R.drawable.bg_color_c_20);
        drivierBtn.setEnabled(false);
        requestVipInfo();
    }
    private void initTitleBar() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);

        tvTitle.setText(getString(R.string.is_member));
        ivBack.setVisibility(View.VISIBLE);
    }

    /**
     * Reads only InfoDetail. The seven-day and full-VIP branches are independent, so a user with
     * both flags gets both renew labels and both expiry lines. The last branch runs only when
     * neither flag is set and restores the non-member look. Example: is_seven_vip true with is_vip
     * false shows the normal expiry and the gold border, but leaves the award and car buttons as
     * they were.
     */
    private void refreshVipViews() {
        tvName.setText(InfoDetail.nick_name);
        GlideImageUtils.loadUrlCircle(context, ApiUrls.buildImageWebpUrl(InfoDetail.avatar), ivAvatar);

        if (InfoDetail.is_seven_vip) {
            btn7.setText(R.string.renew);
            // The format string receives the expiry time formatted to the minute.
            String sevenVipExpire = String.format(getString(R.string.normal_vip_expier), TimeUtil.formatDateTimeMinute(InfoDetail.seven_vip_valid_time));
            normalVipExpireTv.setText(sevenVipExpire);
            ivAvatar.setBorderColor(getResources().getColor(R.color.myGold));
            ivAvatar.setBorderWidth(2);
            normalVipExpireTv.setVisibility(View.VISIBLE);
            vipImg.setVisibility(View.VISIBLE);
            vipDesc.setVisibility(View.GONE);
        }

        if (InfoDetail.is_vip) {
            btn30.setText(R.string.renew);
            String vipExpire = String.format(getString(R.string.imperial_vip_expier), TimeUtil.formatDateTimeMinute(InfoDetail.vip_valid_time));
            imperialVipExpireTv.setText(vipExpire);
            ivAvatar.setBorderColor(getResources().getColor(R.color.myGold));
            ivAvatar.setBorderWidth(2);

            drivierBtn.setVisibility(View.VISIBLE);
            getWelfareBtn.setVisibility(View.VISIBLE);
            vipImg.setVisibility(View.VISIBLE);
            imperialVipExpireTv.setVisibility(View.VISIBLE);
            imperialVipImg.setVisibility(View.VISIBLE);
            vipDesc.setVisibility(View.GONE);
        }

        if (!InfoDetail.is_vip && !InfoDetail.is_seven_vip) {
            vipDesc.setVisibility(View.VISIBLE);
            drivierBtn.setVisibility(View.GONE);
            getWelfareBtn.setVisibility(View.GONE);
            vipImg.setVisibility(View.GONE);
            normalVipExpireTv.setVisibility(View.GONE);
            imperialVipExpireTv.setVisibility(View.GONE);
            ivAvatar.setBorderColor(getResources().getColor(R.color.myWhite));
            ivAvatar.setBorderWidth(2);
            vipDesc.setText(R.string.not_vip);
            vipDesc.setTextColor(getResources().getColor(R.color.xiehouBlack));
        }
    }

    /**
     * Full VIPs get the imperial layout after a 500 ms delay, then the views are refreshed in
     * onMessage; everyone else is refreshed at once.
     */
    private void loadVipState() {
        if (InfoDetail.is_vip) {
            sendEmptyMessageDelayed(vipMessageWhat, 500);
        } else {
            refreshVipViews();
        }
    }

    /**
     * Asks the server whether the award was claimed, whether a car is equipped and how much gold
     * the award gives.
     */
    private void requestVipInfo() {
        new FetchProfileHonors(null, new ResponseCallback() {
            @Override
            public void onError(String code, String message, String resp) {
                sendEmptyMessage(698886);
                ToastUtils.getInstance().showShortToastText(message);
            }

            @Override
            public void onSuccess(String code, String body) throws JSONException {
                LogUtils.log("vip", "vip =" + body);
                JSONObject jsonObject = new JSONObject(body);
                JSONObject dataObj = jsonObject.optJSONObject("data");
                // Expects a data object holding is_get, is_outfit_vip_car and award_gold_num.
                // getString throws JSONException when award_gold_num is absent, so no refresh is
                // sent in that case.
                isReceived = jsonObject.optJSONObject("data").optBoolean("is_get");
                isOutfitVip = dataObj.optBoolean("is_outfit_vip_car");
                awardGoldNum = dataObj.getString("award_gold_num");
                sendRefreshMessage();
            }
        });
    }


    private void notifyVipUpdated() {
        // This activity is passed as the callback; its onUserInfoLoaded reloads the VIP state and
        // honors.
        FeatureSwitch.requestUserInfo(true, this);
    }

    @Override
    protected void onRefresh2() {
        // Example: with awardGoldNum "500", the vip_member_can_get_gold string is formatted with
        // 500.
        String award = String.format(getString(R.string.vip_member_can_get_gold), awardGoldNum);
        tvAwardGold.setText(award);

        // Greyed only for a full VIP who has already claimed. Non-VIPs see an enabled button whose
        // click offers the vip_2 purchase.
        if (InfoDetail.is_vip && isReceived) {
            getWelfareBtn.setBackgroundResource(R.drawable.bg_color_c_20);
            getWelfareBtn.setText(R.string.have_received);
            getWelfareBtn.setEnabled(false);
        } else {
            getWelfareBtn.setBackgroundResource(R.drawable.bg_color_f82d54_14);
            getWelfareBtn.setText(R.string.receive);
            getWelfareBtn.setEnabled(true);
        }

        // Same rule for the car: greyed only when a full VIP already has it equipped.
        if(InfoDetail.is_vip && isOutfitVip){
            drivierBtn.setText(R.string.now_outfit);
            drivierBtn.setBackgroundResource(R.drawable.bg_color_c_20);
            drivierBtn.setEnabled(false);
        }else{
            drivierBtn.setBackgroundResource(R.drawable.bg_color_f82d54_14);
            drivierBtn.setText(R.string.outfit);
            drivierBtn.setEnabled(true);
        }
    }

    @Override
    public void onUserInfoLoaded() {
        loadVipState();
        requestVipInfo();
    }

    @Override
    public void onClick(View v) {
        e.g.a.y.c_2.n(v);
        // btn_7 buys the seven-day tier at once, while btn_30 first opens a confirmation dialog
        // whose positive button buys vip_2.
        switch (v.getId()) {
            case R.id.iv_back_title_bar:
                supportFinishAfterTransition();
                break;
            case R.id.btn_7:
                trackNormalVipClick();
                purchaseVip("vip_7");
                break;
            case R.id.btn_30:
                trackImperialVipClick();
                showVipDialog("vip_2");
                break;
            case R.id.drivier_btn:
                MobclickAgent.onEvent(this, "clickVIP_9999Equip");
                goToMyDriver();
                break;
            case R.id.get_welfare_btn:
                MobclickAgent.onEvent(this,"clickVIP_9999Receive");
                receiveWelfare();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both cancel and dismiss re-enable the buy buttons and hide loading, so closing the dialog
     * without buying leaves the buttons usable.
     */
    private void showVipDialog(final String sku) {
        CommonDialog dialog = new CommonDialog(context, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                purchaseVip(sku);
            }
        });
        dialog.setNegativeCallback(new CommonDialog.NegativeCallback() {
            @Override
            public void onNegative() {
                setPurchaseButtonsEnabled(true);
            }
        });
        dialog.setDismissCallback(new CommonDialog.DismissCallback() {
            @Override
            public void onDismiss2() {
                setPurchaseButtonsEnabled(true);
            }
        });

        dialog.showPositiveDialog(getString(R.string.join_vip_can_receive_gold), getString(R.string.open_text));
    }

    /**
     * Clones the constraints of layout_vip_imperial and starts a delayed transition on the root,
     * so the change animates, then applies the constraints to the buy section. applyTo matches by
     * id, so the cloned layout has to share ids with buyVipLayout's children.
     */
    private void showImperialLayout() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this, R.layout.layout_vip_imperial);
        TransitionManager.beginDelayedTransition(constraintLayout);
        constraintSet.applyTo(buyVipLayout);
    }

    /**
     * The event name depends on whether the user already holds the tier: renewal versus open.
     */
    private void trackNormalVipClick() {
        if (InfoDetail.is_seven_vip) {
            MobclickAgent.onEvent(this, "clickVIP_099Renewal");
        } else {
            MobclickAgent.onEvent(this, "clickVIP_099Open");
        }
    }

    private void trackImperialVipClick() {
        if (InfoDetail.is_vip) {
            MobclickAgent.onEvent(this, "clickVIP_9999Renewal");
        } else {
            MobclickAgent.onEvent(this, "clickVIP_9999Open");
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            // The delayed step from loadVipState: switch to the imperial layout first, then
            // redraw.
            case vipMessageWhat:
                showImperialLayout();
                refreshVipViews();
                break;

            // VIP info request failed: re-enable the welfare and driver buttons
            case 698886:
                getWelfareBtn.setBackgroundResource(R.drawable.bg_color_f82d54_14);
                getWelfareBtn.setEnabled(true);
                drivierBtn.setBackgroundResource(R.drawable.bg_color_f82d54_14);
                drivierBtn.setEnabled(true);
                break;
        }
    }

}
