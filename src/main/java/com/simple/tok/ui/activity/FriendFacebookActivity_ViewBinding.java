/*
 * Binds FriendFacebookActivity's title text, back icon, pull-to-refresh list and its container,
 * start button, and start layout by resource id. Each view is cast to its field's declared type.
 * unbind nulls the same six fields and throws if called again.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.Button;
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

public class FriendFacebookActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks a binding that is already released.
   */
  private FriendFacebookActivity target;

  @UiThread
  public FriendFacebookActivity_ViewBinding(FriendFacebookActivity target) {
    // Searches from the decor view, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendFacebookActivity_ViewBinding(FriendFacebookActivity target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the id is absent or the view is not of the requested
    // class.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleText'", AppCompatTextView.class);
    target.ivLeftImg = Utils.findRequiredViewAsType(source, R.id.iv_left_img, "field 'ivLeftImg'", AppCompatImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fb_friends_recy, "field 'recyclerView'", PullableRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fb_friends_pull, "field 'refreshLayout'", PullToRefreshLayout.class);
    target.star_btn = Utils.findRequiredViewAsType(source, R.id.fb_star_btn, "field 'star_btn'", Button.class);
    target.start_layout = Utils.findRequiredViewAsType(source, R.id.fb_start_layout, "field 'start_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendFacebookActivity target = this.target;
    // A second unbind throws here and leaves the already-null fields untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.ivLeftImg = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.star_btn = null;
    target.start_layout = null;
  }
}
