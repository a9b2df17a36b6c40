/*
 * Binds ReportActivity's back button, title, report text field and submit button into its fields,
 * and releases them on unbind.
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

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has the wrong type, naming the field
    // in the message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title'", TextView.class);
    target.etReport = Utils.findRequiredViewAsType(source, R.id.et_feed_back, "field 'etReport'", EditText.class);
    target.btn_report = Utils.findRequiredViewAsType(source, R.id.btn_feed_back, "field 'btn_report'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call throw instead of running again.
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.etReport = null;
    target.btn_report = null;
  }
}
