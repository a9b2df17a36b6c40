/*
 * Binds FriendRequestActivity's title text, back and delete icons, request list, refresh layout
 * and empty-state layout by resource id. Each view is cast to its field's declared type. unbind
 * nulls these six fields and throws on a second call, so each binding is released once.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;

public class FriendRequestActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value signals that the bindings were already cleared.
   */
  private FriendRequestActivity target;

  @UiThread
  public FriendRequestActivity_ViewBinding(FriendRequestActivity target) {
    // Uses the decor view as the lookup root, so the activity's content view must already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendRequestActivity_ViewBinding(FriendRequestActivity target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleText'", AppCompatTextView.class);
    target.ivLeftImg = Utils.findRequiredViewAsType(source, R.id.iv_left_img, "field 'ivLeftImg'", AppCompatImageView.class);
    // Fails, naming the quoted field, when the id is missing or the view is not an
    // AppCompatImageView.
    target.ivRightImg = Utils.findRequiredViewAsType(source, R.id.iv_right_img, "field 'ivRightImg'", AppCompatImageView.class);
    target.requestFrRecy = Utils.findRequiredViewAsType(source, R.id.request_fr_recy, "field 'requestFrRecy'", PullableRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fr_request_refresh_layout, "field 'mRefreshLayout'", PullToRefreshLayout.class);
    target.noContentLayout = Utils.findRequiredViewAsType(source, R.id.no_content_layout, "field 'noContentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendRequestActivity target = this.target;
    // Rejects a repeated unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.ivLeftImg = null;
    target.ivRightImg = null;
    target.requestFrRecy = null;
    target.mRefreshLayout = null;
    target.noContentLayout = null;
  }
}
