/*
 * init builds the auth controller and the Facebook, Twitter and UMShareAPI clients.
 * onActivityResult forwards every result to those three clients, and onClick routes each bind
 * button to a controller call. onResume, and each bind or unbind result, call
 * accountBinder.fetchCountryList(this) again. The listener callbacks then redraw the rows, write
 * the three bound flags and set the buttons enabled.
 */
package com.simple.tok.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.facebook.CallbackManager;
import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.callback.person.LangCallback;
import com.simple.tok.callback.person.PersonNameCallback;
import com.simple.tok.controller.AuthController;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.utils.ToastUtils;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

/**
 * Shows which login the account uses and which of phone, Facebook, WeChat and Twitter are linked.
 * Link state arrives through onSecurityInfo, and the bind buttons act on the flags it leaves
 * behind.
 */
public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener, LangCallback, PersonNameCallback {

    @BindView(R.id.account_phone_num)
    TextView accountPhoneNum;
    @BindView(R.id.account_phone_text)
    TextView accountPhoneText;
    @BindView(R.id.account_phone_src)
    ImageView accountPhoneSrc;
    @BindView(R.id.account_phone_phonebind)
    TextView accountPhonePhonebind;
    @BindView(R.id.account_phone_bind)
    Button accountPhoneBind;
    @BindView(R.id.account_phone)
    RelativeLayout accountPhone;
    @BindView(R.id.account_alter_username)
    RelativeLayout accountAlterUsername;
    @BindView(R.id.account_facebook_src)
    ImageView accountFacebookSrc;
    @BindView(R.id.account_facebook_bind)
    Button accountFacebookBind;
    @BindView(R.id.account_facebook)
    RelativeLayout accountFacebook;
    @BindView(R.id.account_twitter_src)
    ImageView accountTwitterSrc;
    @BindView(R.id.account_twitter_bind)
    Button accountTwitterBind;
    @BindView(R.id.account_twitter)
    RelativeLayout accountTwitter;
    @BindView(R.id.account_wechat_src)
    ImageView accountWechatSrc;
    @BindView(R.id.account_wechat_bind)
    Button accountWechatBind;
    @BindView(R.id.account_wechat)
    RelativeLayout accountWechat;

    @BindView(R.id.account_text)
    TextView accountText;
    @BindView(R.id.iv_back_title_bar)
    ImageView iv_back;
    @BindView(R.id.tv_title_bar)
    TextView tv_title;

    private AuthController accountBinder;
    private UMShareAPI shareApi;

    /**
     * Start false, are written only in onSecurityInfo, and are read only by onClick.
     */
    private boolean facebookBound = false;
    private boolean wechatBound = false;
    private boolean twitterBound = false;

    private CallbackManager facebookCallbackManager;
    private TwitterAuthClient twitterAuthClient;

    /**
     * Fills the you_now_use_account format with one platform name. For example, "mobile" puts the
     * mobile string into the format's placeholder, while "test" and any value not listed fall back
     * to tourist. A null loginType throws a NullPointerException, because Java's switch on a
     * String dereferences it.
     */
    private void showLoginType(String loginType) {
        String source = getString(R.string.you_now_use_account);
        switch (loginType) {
            case "test":
                accountText.setText(String.format(source, getString(R.string.tourist)));
                break;
            case "wechat":
                accountText.setText(String.format(source, getString(R.string.wechat)));
                break;
            case "facebook":
                accountText.setText(String.format(source, getString(R.string.facebook)));
                break;
            case "twitter":
                accountText.setText(String.format(source, getString(R.string.twitter)));
                break;
            case "mobile":
                accountText.setText(String.format(source, getString(R.string.mobile)));
                break;
            default:
                accountText.setText(String.format(source, getString(R.string.tourist)));
                break;
        }
    }


    /**
     * Enables only the named platform's button. Any other name, for example "mobile", enables all
     * three. A null platform throws, as the switch on a String does.
     */
    private void enableBindButton(String platform) {
        switch (platform) {
            case "facebook":
                accountFacebookBind.setEnabled(true);
                break;
            case "wechat":
                accountWechatBind.setEnabled(true);
                break;
            case "twitter":
                accountTwitterBind.setEnabled(true);
                break;
            default:
                accountFacebookBind.setEnabled(true);
                accountWechatBind.setEnabled(true);
                accountTwitterBind.setEnabled(true);
                break;
        }
    }

    @Override
    protected void init() {
        accountBinder = new AuthController();
        facebookCallbackManager = CallbackManager.Factory.create();
        twitterAuthClient = new TwitterAuthClient();
        shareApi = UMShareAPI.get(this);
        UMShareConfig config = new UMShareConfig();
        // The config asks the share SDK to authorise before it fetches user info, and it is
        // applied before any WeChat login can use shareApi.
        config.isNeedAuthOnGetUserInfo(true);
        shareApi.setShareConfig(config);
        // Registers with the Facebook callback manager made just above, so that manager must exist
        // before this call.
        accountBinder.loginWithFacebook(facebookCallbackManager, this);
    }

    @Override
    protected void onRefresh2() {

    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    protected void initData() {
        initTitleBar();
    }

    @Override
    protected void initListeners() {
        accountPhoneBind.setOnClickListener(this);
        accountFacebookBind.setOnClickListener(this);
        accountTwitterBind.setOnClickListener(this);
        accountWechatBind.setOnClickListener(this);
        accountAlterUsername.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result goes to all three clients, in the order Facebook, UMShare, Twitter,
        // whichever flow started it.
        super.onActivityResult(requestCode, resultCode, data);
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        shareApi.onActivityResult(requestCode, resultCode, data);
        twitterAuthClient.onActivityResult(requestCode, resultCode, data);
    }

    private void initTitleBar() {
        // Pads the title bar by the status bar height before the back arrow and title are shown.
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(getString(R.string.account_security_me));
    }

    @Override
    public void onClick(View v) {
        e.g.a.y.c_2.n(v);
        switch (v.getId()) {
            case R.id.account_phone_bind:
                // Opens phone binding through the context field with no launch options. Phone has
                // no bound flag here; whether it is bound is shown only through which phone views
                // are visible.
                Intent intent = new Intent(context, BindPhoneActivity.class);
                ContextCompat.startActivity(context, intent, null);
                break;
            case R.id.account_facebook_bind:
                // A linked platform goes through loginWithPlatform with its name; an unlinked one
                // starts the platform SDK login. The flag is only as fresh as the last
                // onSecurityInfo, so before the first reply every click takes the SDK path.
                if (facebookBound) {
                    accountBinder.loginWithPlatform(accountFacebookBind, "facebook", this);
                } else {
                    accountBinder.loginWithFacebookSdk(this, this);
                }
                break;
            case R.id.account_wechat_bind:
                if (wechatBound) {
                    accountBinder.loginWithPlatform(accountWechatBind, "wechat", this);
                } else {
                    accountBinder.loginWithWechat(this, accountWechatBind, shareApi, this);
                }
                break;
            case R.id.account_twitter_bind:
                if (twitterBound) {
                    accountBinder.loginWithPlatform(accountTwitterBind, "twitter", this);
                } else {
                    accountBinder.loginWithTwitter(this, accountTwitterBind, twitterAuthClient, this);
                }
                break;
            case R.id.account_alter_username:
                Intent intent1 = new Intent(context, AlterUserPasActivity.class);
                ContextCompat.startActivity(context, intent1, null);
                break;
            case R.id.iv_back_title_bar:
                // Closes this screen through the support library, which runs a shared-element exit
                // transition if one is set.
                supportFinishAfterTransition();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the controller's profile tracking after the base teardown.
        super.onDestroy();
        accountBinder.stopProfileTracking();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the controller again on every resume, so the rows refresh after coming back from
        // BindPhoneActivity or AlterUserPasActivity.
        accountBinder.fetchCountryList(this);
    }

    /**
     * With a phone, shows the number, the bound text and the change-username row, and hides the
     * bind controls. Without one, the number, text and row are set to GONE and the bind controls
     * are shown.
     */
    private void setPhoneBindState(boolean hasPhone, String mobile) {
        if (hasPhone) {
            accountPhoneNum.setVisibility(View.VISIBLE);
            accountPhoneText.setVisibility(View.VISIBLE);
            accountAlterUsername.setVisibility(View.VISIBLE);
            // The text is the hasbeen_bind prefix followed directly by mobile; a null mobile is
            // written as "null" by string concatenation.
            accountPhoneText.setText(getString(R.string.hasbeen_bind) + mobile);
            // INVISIBLE rather than GONE keeps the space of the bind button, icon and label, so
            // the row layout does not shift.
            accountPhoneBind.setVisibility(View.INVISIBLE);
            accountPhoneSrc.setVisibility(View.INVISIBLE);
            accountPhonePhonebind.setVisibility(View.INVISIBLE);
            // Only the bound branch writes this shared flag; the unbound branch leaves it as it
            // was.
            InfoDetail.isVisitorsLogin = false;
        } else {
            accountPhoneNum.setVisibility(View.GONE);
            accountPhoneText.setVisibility(View.GONE);
            accountAlterUsername.setVisibility(View.GONE);
            accountPhoneBind.setVisibility(View.VISIBLE);
            accountPhoneSrc.setVisibility(View.VISIBLE);
            accountPhonePhonebind.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the button text to relieve_bind or bind, and picks the WeChat icon for that state. The
     * Facebook and Twitter setters below do the same for their rows.
     */
    private void setWechatBindState(boolean hasWechat) {
        if (hasWechat) {
            accountWechatBind.setText(R.string.relieve_bind);
            accountWechatSrc.setImageResource(R.drawable.security_weixin_bind);
        } else {
            accountWechatBind.setText(R.string.bind);
            accountWechatSrc.setImageResource(R.drawable.security_weixin_unbind);
        }
    }

    private void setFacebookBindState(boolean hasFacebook) {
        if (hasFacebook) {
            accountFacebookBind.setText(R.string.relieve_bind);
            accountFacebookSrc.setImageResource(R.drawable.security_facebook_bind);
        } else {
            accountFacebookBind.setText(R.string.bind);
            accountFacebookSrc.setImageResource(R.drawable.security_facebook_unbind);
        }
    }

    private void setTwitterBindState(boolean hasTwitter) {
        if (hasTwitter) {
            accountTwitterBind.setText(R.string.relieve_bind);
            accountTwitterSrc.setImageResource(R.drawable.security_twitter_bind);
        } else {
            accountTwitterBind.setText(R.string.bind);
            accountTwitterSrc.setImageResource(R.drawable.security_twitter_unbind);
        }
    }

    @Override
    public void onSecurityInfo(String loginType, String mobile, boolean isBindMobile, boolean isBindWechat, boolean isBindFaceBook, boolean isBindTwitter) {
        twitterBound = isBindTwitter;
        wechatBound = isBindWechat;
        facebookBound = isBindFaceBook;
        setPhoneBindState(isBindMobile, mobile);
        setWechatBindState(isBindWechat);
        setFacebookBindState(isBindFaceBook);
        setTwitterBindState(isBindTwitter);
        showLoginType(loginType);
    }

    @Override
    public void onSecurityInfoFailed(String error) {
        ToastUtils.getInstance().showShortToastText(error);
    }

    @Override
    public void onPlatformBound(String platform) {
        ToastUtils.getInstance().showShortToastText(getString(R.string.toast_bind_success) + platform + getString(R.string.toast_bind_success_1));
        // Linking any platform clears the shared visitor flag, as a bound phone does.
        InfoDetail.isVisitorsLogin = false;
        // Requests fresh data, then enables the button for that platform, or all three if the name
        // is not one of them.
        accountBinder.fetchCountryList(this);
        enableBindButton(platform);
    }

    @Override
    public void onPlatformUnbound(String platform) {
        accountBinder.fetchCountryList(this);
        enableBindButton(platform);
    }

    @Override
    public void onPlatformFailed(String platform, String error) {
        ToastUtils.getInstance().showShortToastText(error);
        enableBindButton(platform);
    }
}
