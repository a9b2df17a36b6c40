/*
 * Connects AccountSecurityActivity to its layout: it looks up nineteen views by id, casts each to
 * the field's type, and assigns it to the field. unbind clears that activity's nineteen fields and
 * its own target. Unlike the final bindings for the other activities, this class is open to
 * subclassing, and unbind carries @CallSuper. The ids and classes here must match the activity's
 * @BindView fields, or the lookups throw.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // Uses the decor view as the search root, so the content view must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws an
    // IllegalStateException that names the quoted field.
    target.accountPhoneNum = Utils.findRequiredViewAsType(source, R.id.account_phone_num, "field 'accountPhoneNum'", TextView.class);
    target.accountPhoneText = Utils.findRequiredViewAsType(source, R.id.account_phone_text, "field 'accountPhoneText'", TextView.class);
    target.accountPhoneSrc = Utils.findRequiredViewAsType(source, R.id.account_phone_src, "field 'accountPhoneSrc'", ImageView.class);
    target.accountPhonePhonebind = Utils.findRequiredViewAsType(source, R.id.account_phone_phonebind, "field 'accountPhonePhonebind'", TextView.class);
    target.accountPhoneBind = Utils.findRequiredViewAsType(source, R.id.account_phone_bind, "field 'accountPhoneBind'", Button.class);
    target.accountPhone = Utils.findRequiredViewAsType(source, R.id.account_phone, "field 'accountPhone'", RelativeLayout.class);
    target.accountAlterUsername = Utils.findRequiredViewAsType(source, R.id.account_alter_username, "field 'accountAlterUsername'", RelativeLayout.class);
    target.accountFacebookSrc = Utils.findRequiredViewAsType(source, R.id.account_facebook_src, "field 'accountFacebookSrc'", ImageView.class);
    target.accountFacebookBind = Utils.findRequiredViewAsType(source, R.id.account_facebook_bind, "field 'accountFacebookBind'", Button.class);
    target.accountFacebook = Utils.findRequiredViewAsType(source, R.id.account_facebook, "field 'accountFacebook'", RelativeLayout.class);
    target.accountTwitterSrc = Utils.findRequiredViewAsType(source, R.id.account_twitter_src, "field 'accountTwitterSrc'", ImageView.class);
    target.accountTwitterBind = Utils.findRequiredViewAsType(source, R.id.account_twitter_bind, "field 'accountTwitterBind'", Button.class);
    target.accountTwitter = Utils.findRequiredViewAsType(source, R.id.account_twitter, "field 'accountTwitter'", RelativeLayout.class);
    target.accountWechatSrc = Utils.findRequiredViewAsType(source, R.id.account_wechat_src, "field 'accountWechatSrc'", ImageView.class);
    target.accountWechatBind = Utils.findRequiredViewAsType(source, R.id.account_wechat_bind, "field 'accountWechatBind'", Button.class);
    target.accountWechat = Utils.findRequiredViewAsType(source, R.id.account_wechat, "field 'accountWechat'", RelativeLayout.class);
    target.accountText = Utils.findRequiredViewAsType(source, R.id.account_text, "field 'accountText'", TextView.class);
    // The back arrow and title come from the iv_back_title_bar and tv_title_bar ids, not from the
    // title_bar_text and iv_left_img ids used by AboutActivity.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // A repeat call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so its callbacks must not run against them
    // once unbound.
    target.accountPhoneNum = null;
    target.accountPhoneText = null;
    target.accountPhoneSrc = null;
    target.accountPhonePhonebind = null;
    target.accountPhoneBind = null;
    target.accountPhone = null;
    target.accountAlterUsername = null;
    target.accountFacebookSrc = null;
    target.accountFacebookBind = null;
    target.accountFacebook = null;
    target.accountTwitterSrc = null;
    target.accountTwitterBind = null;
    target.accountTwitter = null;
    target.accountWechatSrc = null;
    target.accountWechatBind = null;
    target.accountWechat = null;
    target.accountText = null;
    target.iv_back = null;
    target.tv_title = null;
  }
}
