/*
 * Connects a NotifyAccountDeletedActivity2 to its layout and removes those connections on unbind.
 * The title and message lookups are optional, so a layout without them still binds. The back image
 * and the cancel button are required, and their clicks reach the activity only through debouncing
 * listeners. unbind may run once; it clears the fields and both listeners.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.simple.tok.R;

/**
 * Binds the title, message and back fields and routes the back and cancel clicks to the activity.
 */
public final class NotifyAccountDeletedActivity1_ViewBinding implements Unbinder {
  /**
   * The field and both constructors take NotifyAccountDeletedActivity2, the same activity type
   * that NotifyAccountDeletedActivity2_ViewBinding binds.
   */
  private NotifyAccountDeletedActivity2 target;
  /**
   * Kept only so unbind can detach the listener; it is null after unbind.
   */
  private View backView;
  private View cancelView;

  @UiThread
  public NotifyAccountDeletedActivity1_ViewBinding(NotifyAccountDeletedActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyAccountDeletedActivity1_ViewBinding(final NotifyAccountDeletedActivity2 target, View source) {
    this.target = target;

    View view;
    // findOptionalViewAsType leaves the field null when the id is absent, so the activity must
    // null-check tv_name_title_bar and title_msg before using them.
    target.tv_name_title_bar = Utils.findOptionalViewAsType(source, R.id.tv_title_bar, "field 'tv_name_title_bar'", TextView.class);
    target.title_msg = Utils.findOptionalViewAsType(source, R.id.title_msg, "field 'title_msg'", TextView.class);
    // This lookup is required. The single view found is both cast into iv_back and given the back
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back_title_bar, "method 'onClickBack'");
    target.iv_back = Utils.castView(view, R.id.iv_back_title_bar, "field 'iv_back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before it calls doClick, so
    // onClickBack will not run twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
    // btn_cancel_account must exist but goes into no field; only its listener ties it to the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_cancel_account, "method 'onClickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel(v);
      }
    });
  }

  @Override
  public void unbind() {
    NotifyAccountDeletedActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name_title_bar = null;
    target.title_msg = null;
    target.iv_back = null;

    // Removing the listeners drops each view's reference to the anonymous listener, which captures
    // target.
    backView.setOnClickListener(null);
    backView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
