/*
 * Settings screen that mirrors stored preferences into three switches and routes row taps to other
 * screens. initData fills the visibility and world-message switches from local state and shows the
 * version name. It then shows a loading indicator and calls loadMicConfig with the activity as
 * callback, and onFlags hides that indicator. The visibility and stranger switches pass themselves
 * and the activity to UserPresenter, while the world-message switch writes straight to
 * ConfigStore. Row clicks go through onClick, apart from account removal, which is bound to
 * onClickRemoveAccount.
 */
package com.simple.tok.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.base.BaseApp;
import com.simple.tok.callback.SwitchCallback;
import com.simple.tok.cache.ConfigStore;
import com.simple.tok.controller.SessionManager;
import com.simple.tok.controller.UserPresenter;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.utils.ActivityUtils;

public class SettingActivity extends BaseActivity implements View.OnClickListener, SwitchCallback {

    private UserPresenter presenter;


    @BindView(R.id.iv_back_title_bar)
    ImageView iv_back;
    @BindView(R.id.tv_title_bar)
    AppCompatTextView tv_title;
    @BindView(R.id.rl_about_us_setting_activity)
    RelativeLayout rl_about_us;
    @BindView(R.id.rl_update_setting_activity)
    RelativeLayout rl_update;
    @BindView(R.id.txt_version_name_setting_activity)
    AppCompatTextView txt_version;
    @BindView(R.id.rl_feed_back_setting_activity)
    RelativeLayout rl_feed_back;
    @BindView(R.id.rl_log_out_setting_activity)
    RelativeLayout rl_log_out;
    @BindView(R.id.iv_security)
    RelativeLayout ivSecurity;
    @BindView(R.id.iv_blacklist)
    RelativeLayout iv_blacklist;
    @BindView(R.id.rl_language)
    RelativeLayout rl_language;
    @BindView(R.id.rl_language_region)
    RelativeLayout rl_language_region;
    @BindView(R.id.switch_setting_activity)
    SwitchCompat visibleSwitch;
    @BindView(R.id.stranger_msg_switch)
    SwitchCompat strangerMsgSwitch;
    @BindView(R.id.world_msg_switch)
    SwitchCompat worldMsgSwitch;

    /**
     * 加载布局文件
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {
        presenter = new UserPresenter();
    }

    private void initTitleBar() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(getString(R.string.setting));
    }

    /**
     * The visibility switch is on only when BaseApp.getVisualStatus() equals "invisible"; null,
     * empty or any other value leaves it off. setSelected and setChecked are kept in step in both
     * branches.
     */
    @Override
    protected void initData() {
        initTitleBar();
        //可见性开关
        if (TextUtils.isEmpty(BaseApp.getVisualStatus()) ||
                !BaseApp.getVisualStatus().equals("invisible")) {
            visibleSwitch.setSelected(false);
            visibleSwitch.setChecked(false);
        } else {
            visibleSwitch.setSelected(true);
            visibleSwitch.setChecked(true);
        }
        //世界消息
        boolean preventWorldMsg = ConfigStore.getInstance(this).isPreventWorldMsg();
        // Checked state mirrors ConfigStore.isPreventWorldMsg(); the listener writes it back to
        // the same store.
        worldMsgSwitch.setChecked(preventWorldMsg);
        //设置版本号
        try {
            // Looks up this app's own package. If that fails, the version text is left as it is
            // and only the stack trace is printed.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            txt_version.setText(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 获取一下开关状态
        showLoading("");
        // The loading shown just before this call is hidden in onFlags, which runs dismissLoading
        // whatever flags it gets.
        presenter.loadMicConfig(this);
    }

    @Override
    protected void initListeners() {
        iv_back.setOnClickListener(this);
        ivSecurity.setOnClickListener(this);
        rl_about_us.setOnClickListener(this);
        rl_update.setOnClickListener(this);
        rl_feed_back.setOnClickListener(this);
        rl_log_out.setOnClickListener(this);
        iv_blacklist.setOnClickListener(this);
        rl_language.setOnClickListener(this);
        rl_language_region.setOnClickListener(this);

        // Reacts only to real presses. isPressed() is false for setChecked calls made from code,
        // such as in onSwitchChanged, so those calls do not send another request.
        visibleSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            e.g.a.y.c_2.j(buttonView, isChecked);
            if (buttonView.isPressed())
                presenter.setMsgSwitch(isChecked, visibleSwitch, SettingActivity.this);
        });
        strangerMsgSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            e.g.a.y.c_2.j(buttonView, isChecked);
            if (buttonView.isPressed()) {
                presenter.setStrangerMsgSwitch(isChecked, strangerMsgSwitch, SettingActivity.this);
            }
        });
        // Has no press check, so every change, including one made from code, is written to
        // ConfigStore at once; nothing goes through UserPresenter.
        worldMsgSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            e.g.a.y.c_2.j(buttonView, isChecked);
            ConfigStore.getInstance(context).setPreventWorldMsg(isChecked);
        });
    }

    @Override
    protected void onRefresh2() {

    }

    @Override
    public void onMessage(Message message) {

    }

    /**
     * Acts only on the switch passed in, so one method serves both the visibility and the stranger
     * switch. It also re-enables the switch.
     */
    @Override
    public void onSwitchChanged(boolean isChecked, SwitchCompat compoundButton) {
        compoundButton.setChecked(isChecked);
        compoundButton.setEnabled(true);
    }

    @Override
    public void onFlags(boolean offOrOn, boolean... flags) {
        // Loading is dismissed whatever the result. The stranger switch is set only when offOrOn
        // is true, and it then reads flags[0], so at least one flag must be passed.
        dismissLoading();
        if (offOrOn) {
            strangerMsgSwitch.setChecked(flags[0]);
        }
    }

    @Override
    public void onClick(View v) {
        e.g.a.y.c_2.n(v);
        // Cases are matched by view id; an id without a case reaches default and does nothing.
        switch (v.getId()) {
            default:
                break;
            case R.id.iv_back_title_bar:
                ActivityUtils.finishActivity();
                break;
            case R.id.iv_security:
                startActivity(new Intent(this, AccountSecurityActivity.class));
                break;
            case R.id.rl_about_us_setting_activity:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.rl_feed_back_setting_activity:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            // Logout happens only when the dialog's confirm callback runs
            // SessionManager.forceLogout().
            case R.id.rl_log_out_setting_activity:
                new CommonDialog(context, () -> SessionManager.getInstance().forceLogout()).
                        showMessageWithDismissCallback(getString(R.string.log_out_message));
                break;
            case R.id.iv_blacklist:
                startActivity(new Intent(this, BlackListActivity.class));
                break;
            case R.id.rl_language:
                startActivity(new Intent(context, SelectLanguageActivity.class));
                break;
            case R.id.rl_language_region:
                // The language-region row opens the page built by ApiUrls.buildClanRuleUrl() in
                // WebViewAcitivity.
                WebViewAcitivity.launch(context, ApiUrls.buildClanRuleUrl(), false);
                break;
        }
    }

    @OnClick(R.id.rl_remove_account_setting_activity)
    public void onClickRemoveAccount(){
        // A non-empty writeOffDay other than "0" opens NotifyAccountDeletedActivity; null, empty
        // or "0" opens NotifyAccountDeletedActivity2, which asks for the deletion.
        if (!TextUtils.isEmpty(InfoDetail.writeOffDay) && !TextUtils.equals(InfoDetail.writeOffDay, "0")) {
            startActivity(new Intent(this, NotifyAccountDeletedActivity.class));
        } else {
            startActivity(new Intent(this, NotifyAccountDeletedActivity2.class));
        }
    }
}
