/*
 * Looks up seven views of FeedbackActivity by resource id and writes each one, cast to its
 * expected widget type, into the matching field of the activity. unbind later sets those same
 * fields to null. An instance must be built after the activity's layout exists, and unbind may run
 * only once because a second call throws.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; unbind treats a null here as proof that it
   * already ran.
   */
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set, or
    // every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is of another
    // class, and the quoted field name appears in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title'", TextView.class);
    target.et_feedback = Utils.findRequiredViewAsType(source, R.id.et_feed_back, "field 'et_feedback'", EditText.class);
    target.btn_feedback = Utils.findRequiredViewAsType(source, R.id.btn_feed_back, "field 'btn_feedback'", Button.class);
    target.sou = Utils.findRequiredViewAsType(source, R.id.bt_sousuo, "field 'sou'", Button.class);
    target.ed_sou = Utils.findRequiredViewAsType(source, R.id.ed_sousuo, "field 'ed_sou'", EditText.class);
    target.user_service = Utils.findRequiredViewAsType(source, R.id.tv_ensure_title_bar, "field 'user_service'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A repeated unbind fails here instead of silently nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.et_feedback = null;
    target.btn_feedback = null;
    target.sou = null;
    target.ed_sou = null;
    target.user_service = null;
  }
}
