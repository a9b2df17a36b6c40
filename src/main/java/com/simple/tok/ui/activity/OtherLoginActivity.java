/*
 * Sign-in screen offering guest, Facebook, Twitter, WeChat and phone login, with links to the
 * privacy and terms pages. onClick receives every tap and requires the agreement checkbox for each
 * sign-in button, then hands the work to a SocialLoginController created in init. The controller
 * reports back through this activity's callback methods: onPlatformAuthorized turns platform
 * results into request maps, while onTouristLogin and onPlatformLogin either save the account and
 * open MainActivity or open PlatFromSignActivity to finish sign-up. Results from the SDK sign-in
 * screens come back through onActivityResult, which passes them to the Umeng, Facebook and Twitter
 * handlers.
 */
package com.simple.tok.ui.activity;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.Person;
import com.simple.tok.callback.person.PersonDetailCallback;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.controller.SocialLoginController;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import d.c.a.b.i_2;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import e.g.a.y.c_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class OtherLoginActivity extends BaseActivity implements View.OnClickListener,
        PersonDetailCallback {
    /**
     * Created in init and used by onClick, onActivityResult and onDestroy; each of those paths
     * depends on init having already assigned it.
     */
    private SocialLoginController loginPresenter;

    @BindView(R.id.test_login)
    AppCompatImageView testLogin;

    @BindView(R.id.sign_facebook)
    AppCompatImageView signFacebook;

    @BindView(R.id.sign_twitter)
    AppCompatImageView signTwitter;

    @BindView(R.id.sign_wechat)
    AppCompatImageView signWechat;

    @BindView(R.id.sign_phone)
    AppCompatImageView signPhone;

    @BindView(R.id.test_login_deal)
    LinearLayout test_login_deal;

    @BindView(R.id.terms_tv)
    TextView terms_tv;

    @BindView(R.id.home_user_deal)
    TextView home_user_deal;

    /**
     * Bound to R.id.rel_title_bar. initData pads it for the status bar and sets the Glide-loaded
     * background on it.
     */
    @BindView(R.id.rel_title_bar)
    RelativeLayout rootView;

    /**
     * Must be checked before any sign-in button does anything in onClick. The privacy and terms
     * links work without it.
     */
    @BindView(R.id.agree_checkbox)
    AppCompatCheckBox agreeCheckbox;

    /**
     * Cast from getApplication in init; saveLoginInfo on it stores the account after a successful
     * login.
     */
    private BaseApp baseApp;
    /**
     * Created in init with user-info auth enabled. onClick passes it to the WeChat login, and
     * onActivityResult forwards results to it.
     */
    private UMShareAPI shareApi;

    /**
     * Builds a one-second animator that rotates and scales the view at the same time; shakeFactor
     * scales only the rotation. With a factor of 1, the angle moves through -3, -3, 3, -3, 3, and
     * so on, one value at each tenth of the run, starting and ending at 0 degrees.
     */
    public static ObjectAnimator shakeWithFactor(View target, float shakeFactor) {
        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0.0f, 0.0f),
                Keyframe.ofFloat(0.1f, -3.0f * shakeFactor),
                Keyframe.ofFloat(0.2f, -3.0f * shakeFactor),
                Keyframe.ofFloat(0.3f, 3.0f * shakeFactor),
                Keyframe.ofFloat(0.4f, -3.0f * shakeFactor),
                Keyframe.ofFloat(0.5f, 3.0f * shakeFactor),
                Keyframe.ofFloat(0.6f, -3.0f * shakeFactor),
                Keyframe.ofFloat(0.7f, 3.0f * shakeFactor),
                Keyframe.ofFloat(0.8f, -3.0f * shakeFactor),
                Keyframe.ofFloat(0.9f, 3.0f * shakeFactor),
                Keyframe.ofFloat(1.0f, 0f));
        // Both axes scale to 0.9 for the first fifth of the run, hold at 1.1 from 30% to 90%, and
        // end at 1.0, so the view returns to its original size.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0.0F, 1.0F),
                Keyframe.ofFloat(0.1F, 0.9F),
                Keyframe.ofFloat(0.2F, 0.9F),
                Keyframe.ofFloat(0.3F, 1.1F),
                Keyframe.ofFloat(0.4F, 1.1F),
                Keyframe.ofFloat(0.5F, 1.1F),
                Keyframe.ofFloat(0.6F, 1.1F),
                Keyframe.ofFloat(0.7F, 1.1F),
                Keyframe.ofFloat(0.8F, 1.1F),
                Keyframe.ofFloat(0.9F, 1.1F),
                Keyframe.ofFloat(1.0F, 1.0F));
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0.0F, 1.0F),
                Keyframe.ofFloat(0.1F, 0.9F),
                Keyframe.ofFloat(0.2F, 0.9F),
                Keyframe.ofFloat(0.3F, 1.1F),
                Keyframe.ofFloat(0.4F, 1.1F),
                Keyframe.ofFloat(0.5F, 1.1F),
                Keyframe.ofFloat(0.6F, 1.1F),
                Keyframe.ofFloat(0.7F, 1.1F),
                Keyframe.ofFloat(0.8F, 1.1F),
                Keyframe.ofFloat(0.9F, 1.1F),
                Keyframe.ofFloat(1.0F, 1.0F));

        // The animator is only built here; the caller must call start on it.
        return ObjectAnimator.ofPropertyValuesHolder(target, scaleX, scaleY, rotation)
                .setDuration(1000L);
    }

    /**
     * Uses a factor of 1.0, so the rotation peaks at plus or minus 3 degrees.
     */
    public static ObjectAnimator shake(View target) {
        return shakeWithFactor(target, 1.0f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_login;
    }

    @Override
    protected void initData() {
        setStatusBarPadding(rootView, this);

        // The drawable arrives asynchronously, so rootView gets its background only when Glide
        // calls onResourceReady, after initData has returned.
        GlideImageUtils.loadResourceFitTarget(this, R.mipmap.other_login_bg, new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                rootView.setBackground(resource);
            }
        });

    }

    @Override
    protected void initListeners() {
        // This activity is the single listener for all seven clickable views; onClick tells them
        // apart by view id.
        testLogin.setOnClickListener(this);
        signFacebook.setOnClickListener(this);
        signTwitter.setOnClickListener(this);
        signWechat.setOnClickListener(this);
        signPhone.setOnClickListener(this);
        home_user_deal.setOnClickListener(this);
        terms_tv.setOnClickListener(this);
        agreeCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new checked state is passed to c_2.j. onClick reads isChecked itself at
                // click time and does not rely on this listener.
                c_2.j(buttonView, isChecked);
            }
        });
    }

    @Override
    protected void init() {
        // The cast requires the application class to be BaseApp; any other class throws
        // ClassCastException here.
        baseApp = (BaseApp) getApplication();
        baseApp.clearShortcuts();
        setNoToClan(false);

        // The config is applied before any login uses shareApi.
        shareApi = UMShareAPI.get(this);
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        shareApi.setShareConfig(config);
        loginPresenter = new SocialLoginController();
        // The controller's loginWithFacebook runs once here during init. The Facebook button
        // instead uses this activity's private loginWithFacebook.
        loginPresenter.loginWithFacebook(this);

    }

    @Override
    protected void onRefresh2() {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK sign-in screens return through this activity's result. Each result is therefore
        // passed to the Umeng share API, the controller's Facebook callback manager and, through
        // g, its Twitter client; the Umeng and Facebook SDKs deliver no login result without this
        // forward.
        shareApi.onActivityResult(requestCode, resultCode, data);
        loginPresenter.getFacebookCallbackManager().onActivityResult(requestCode, resultCode, data);
        loginPresenter.getTwitterAuthClient().g(requestCode, resultCode, data);
    }

    // facebook login with readPermission

    private void loginWithFacebook() {
        // If Profile.d() is non-null, LoginManager.k().D() runs first. Either way, z is then
        // called with this activity and the single public_profile permission.
        if (Profile.d() != null) {
            LogUtils.log("facecc", "注销--登陆->");
            LoginManager.k().D();
            LoginManager.k().z(this, Arrays.asList("public_profile"));
        } else {
            LogUtils.log("facecc", "登陆->");
            LoginManager.k().z(this, Arrays.asList("public_profile"));
        }
    }

    @Override
    public void onClick(View view) {
        // c_2.n receives every tapped view before the id switch runs.
        c_2.n(view);
        // The privacy and terms links open in WebViewAcitivity and return before the SIM gate and
        // the checkbox test, so they work without agreement.
        switch (view.getId()) {
            case R.id.home_user_deal:
                WebViewAcitivity.launch(this, ApiUrls.buildPrivacyUrl(), false);
                return;
            case R.id.terms_tv:
                WebViewAcitivity.launch(this, ApiUrls.buildTermsUrl(), false);
                return;

        }
        // Gates every sign-in button; when it is false, only the no_simi toast is shown.
        if (isSimInstalled()) {
            switch (view.getId()) {
                case R.id.test_login:
                    // Each sign-in case repeats this checkbox test and shows the same toast when
                    // it is unchecked, so a new button needs its own copy of the test.
                    if (!agreeCheckbox.isChecked()) {
                        ToastUtils.getInstance().showToast(getString(R.string.toast));
                        return;
                    }
                    // This loading indicator is dismissed by onTouristLogin or onLoginFailed.
                    showLoadingCancelable("", false);
                    loginPresenter.fetchUserInfo(this);
                    break;
                case R.id.sign_facebook:
                    if (!agreeCheckbox.isChecked()) {
                        ToastUtils.getInstance().showToast(getString(R.string.toast));
                        return;
                    }
                    // getApplicationInfo throws NameNotFoundException when the Facebook app
                    // package is not installed; the catch turns that into a toast and skips the
                    // login.
                    try {
                        getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        ToastUtils.getInstance().showShortToastText("Please install the FaceBook");
                        return;
                    }
                    loginWithFacebook();
                    break;
                case R.id.sign_phone:
                    if (!agreeCheckbox.isChecked()) {
                        ToastUtils.getInstance().showToast(getString(R.string.toast));
                        return;
                    }
                    // Phone login just starts LoginActivity. No loading indicator is shown, and
                    // this activity stays open.
                    ContextCompat.startActivity(this, new Intent(this, LoginActivity.class), null);
                    break;
                case R.id.sign_twitter:
                    if (!agreeCheckbox.isChecked()) {
                        ToastUtils.getInstance().showToast(getString(R.string.toast));
                        return;
                    }
                    // The loading indicator shown here stays up until a callback below calls
                    // dismissLoading. The Twitter login gets this activity as both its context and
                    // its callback.
                    showLoadingCancelable("", false);
                    loginPresenter.loginWithTwitter(this, this);
                    break;
                case R.id.sign_wechat:
                    if (!agreeCheckbox.isChecked()) {
                        ToastUtils.getInstance().showToast(getString(R.string.toast));
                        return;
                    }
                    // Same install check as for Facebook, here for the WeChat package; without it,
                    // the Umeng login is never attempted.
                    try {
                        getPackageManager().getApplicationInfo("com.tencent.mm", 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        ToastUtils.getInstance().showShortToastText("Please install the WeChat");
                        return;
                    }
                    // WeChat login runs through Umeng, using the shareApi configured in init and
                    // this activity as the callback.
                    loginPresenter.loginWithUmeng(this, shareApi, SHARE_MEDIA.WEIXIN, this);
                    break;
                default:
                    break;
            }
        } else {
            ToastUtils.getInstance().showShortToastText(getString(R.string.no_simi));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller's profile tracking is stopped after the base class teardown.
        loginPresenter.stopProfileTracking();
    }

    /**
     * Returns true unconditionally, so onClick always reaches the sign-in switch.
     */
    public boolean isSimInstalled() {
        return true;
    }

    @Override
    public void onAuthStarted() {
        showLoading("");
    }

    @Override
    public void onPlatformAuthorized(String platform, String openId, String unionid, String accessToken,
            String name, String gender, String avatar) {
        Map loginParams = new HashMap<>();
        loginParams.put("openid", openId);
        loginParams.put("platform", platform);
        loginParams.put("access_token", accessToken);
        // device_id comes from i_2.r called with this activity.
        loginParams.put("device_id", i_2.r(this));
        loginParams.put("unionid", unionid);
        // profile data travels in a copy so the login request keeps only the account keys
        Map profileParams = new HashMap<>(loginParams);
        profileParams.put("name", name);
        profileParams.put("iconurl", avatar);
        profileParams.put("gender", gender);
        // onPlatformLogin reads openid, access_token, platform, unionid, name, gender and iconurl
        // from the map it receives, so the key names here must match those lookups.
        loginPresenter.loginWithPlatform(loginParams, profileParams, this);
    }

    @Override
    public void onAuthFailed() {
        dismissLoading();
    }

    @Override
    public void onTouristLogin(boolean result, Person person) {
        dismissLoading();
        if (!result) {
            Intent intent = new Intent(this, PlatFromSignActivity.class);
            intent.putExtra("isPlat", false);
            ContextCompat.startActivity(this, intent, null);
        } else {
            baseApp.saveLoginInfo(person, "", "");
            MobclickAgent.onProfileSignIn(person.get_id());
            startMainAndFinish();
        }
    }

    @Override
    public void onLoginFailed(String code, String message) {
        dismissLoading();
    }

    @Override
    public void onPlatformLogin(Person user, Map<String, String> params, boolean isFirthLogin) {
        dismissLoading();
        if (!isFirthLogin) {
            baseApp.saveLoginInfo(user, "", "");
            MobclickAgent.onProfileSignIn(user.get_id());
            startMainAndFinish();
        } else {
            Intent intent = new Intent(this, PlatFromSignActivity.class);
            intent.putExtra("isPlat", true);
            intent.putExtra("uid", params.get("openid"));
            intent.putExtra("access_token", params.get("access_token"));
            intent.putExtra("platform", params.get("platform"));
            intent.putExtra("unionid", params.get("unionid"));
            intent.putExtra("name", params.get("name"));
            intent.putExtra("gender", params.get("gender"));
            intent.putExtra("iconurl", params.get("iconurl"));
            ContextCompat.startActivity(this, intent, null);
            testLogin.setEnabled(true);
        }
    }

    /**
     * 启动主页面，完成登录流程后调用
     */
    private void startMainAndFinish() {
        Intent intent = new Intent(this, MainActivity.class);
        ContextCompat.startActivity(this, intent, null);
        // supportFinishAfterTransition finishes this activity after any exit transition, so Back
        // from MainActivity does not return to the sign-in screen.
        supportFinishAfterTransition();
    }
}
