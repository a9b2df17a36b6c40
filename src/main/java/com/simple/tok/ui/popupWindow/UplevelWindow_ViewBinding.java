/*
 * Looks up the five annotated views of UplevelWindow and stores them in its fields, and unbind
 * nulls them. The one-argument constructor roots the lookup at the activity's decor view, so it
 * only works after setContentView, which is the order used in onCreate. The two-argument form
 * accepts any root that holds these ids.
 */
package com.simple.tok.ui.popupWindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class UplevelWindow_ViewBinding implements Unbinder {
  private UplevelWindow target;

  @UiThread
  public UplevelWindow_ViewBinding(UplevelWindow target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UplevelWindow_ViewBinding(UplevelWindow target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, using the quoted field name in the
    // message.
    target.signInImg = Utils.findRequiredViewAsType(source, R.id.sign_in_img, "field 'signInImg'", ImageView.class);
    target.currLevelText = Utils.findRequiredViewAsType(source, R.id.curr_level_text, "field 'currLevelText'", TextView.class);
    target.upLevelSuccessTips = Utils.findRequiredViewAsType(source, R.id.up_level_success_tips, "field 'upLevelSuccessTips'", TextView.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", TextView.class);
    target.dialogCancel = Utils.findRequiredViewAsType(source, R.id.dialog_cancel, "field 'dialogCancel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UplevelWindow target = this.target;
    // Only the first unbind succeeds; later calls throw because the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signInImg = null;
    target.currLevelText = null;
    target.upLevelSuccessTips = null;
    target.sureBtn = null;
    target.dialogCancel = null;
  }
}
