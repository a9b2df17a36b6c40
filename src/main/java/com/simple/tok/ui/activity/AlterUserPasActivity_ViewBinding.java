/*
 * Puts the views of the password-change screen into fields of the activity. Clicks on the back
 * icon, the get-code button and the bind button all go to the activity's one onClick handler. The
 * constructor looks up every view in the source tree. unbind later clears the same fields and
 * removes the three click listeners. The constructor has to run before unbind, and unbind works
 * only once: a second call throws because the target has already been cleared.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class AlterUserPasActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind. unbind nulls it first, so a second call can be
   * detected.
   */
  private AlterUserPasActivity target;

  /**
   * These three are kept only so unbind can remove their click listeners. They are the only views
   * here that get a listener.
   */
  private View ivBackView;
  private View getCodeView;
  private View bindView;

  @UiThread
  public AlterUserPasActivity_ViewBinding(AlterUserPasActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterUserPasActivity_ViewBinding(final AlterUserPasActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is not in the tree. castView then
    // checks the view against the field type. The raw view is also kept so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.iv_back_title_bar, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back_title_bar, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession. Each button passes
    // the clicked view on, so the shared onClick can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title'", TextView.class);
    target.accountAlterUserSrc = Utils.findRequiredViewAsType(source, R.id.account_alter_user_src, "field 'accountAlterUserSrc'", ImageView.class);
    target.accountAlterUserText = Utils.findRequiredViewAsType(source, R.id.account_alter_user_text, "field 'accountAlterUserText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.account_alter_get_code, "field 'accountAlterGetCode' and method 'onClick'");
    target.accountAlterGetCode = Utils.castView(view, R.id.account_alter_get_code, "field 'accountAlterGetCode'", Button.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.accountAlterMesSrc = Utils.findRequiredViewAsType(source, R.id.account_alter_mes_src, "field 'accountAlterMesSrc'", ImageView.class);
    target.accountAlterMesText = Utils.findRequiredViewAsType(source, R.id.account_alter_mes_text, "field 'accountAlterMesText'", EditText.class);
    target.accountAlterPasSrc = Utils.findRequiredViewAsType(source, R.id.account_alter_pas_src, "field 'accountAlterPasSrc'", ImageView.class);
    target.accountAlterPasText = Utils.findRequiredViewAsType(source, R.id.account_alter_pas_text, "field 'accountAlterPasText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.account_alter_bind, "field 'accountAlterBind' and method 'onClick'");
    target.accountAlterBind = Utils.castView(view, R.id.account_alter_bind, "field 'accountAlterBind'", Button.class);
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_phone_src = Utils.findRequiredViewAsType(source, R.id.iv_phone_src, "field 'iv_phone_src'", RelativeLayout.class);
    target.tv_phone_src = Utils.findRequiredViewAsType(source, R.id.tv_phone_src, "field 'tv_phone_src'", TextView.class);
    target.tv_phone_txt = Utils.findRequiredViewAsType(source, R.id.tv_phone_txt, "field 'tv_phone_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the resets below can still
    // reach the activity.
    AlterUserPasActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.accountAlterUserSrc = null;
    target.accountAlterUserText = null;
    target.accountAlterGetCode = null;
    target.accountAlterMesSrc = null;
    target.accountAlterMesText = null;
    target.accountAlterPasSrc = null;
    target.accountAlterPasText = null;
    target.accountAlterBind = null;
    target.iv_phone_src = null;
    target.tv_phone_src = null;
    target.tv_phone_txt = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    bindView.setOnClickListener(null);
    bindView = null;
  }
}
