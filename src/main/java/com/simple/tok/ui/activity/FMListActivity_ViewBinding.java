/*
 * Binds the title text, the back and favorites icons, the refresh layout and the list of
 * FMListActivity, and releases them on unbind. Views are searched under the window's decor view
 * unless a source view is given. Every lookup is required, so a missing id or a view of another
 * type throws during binding. After unbind, the activity's fields are null.
 */
package com.simple.tok.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;

public class FMListActivity_ViewBinding implements Unbinder {
  private FMListActivity target;

  @UiThread
  public FMListActivity_ViewBinding(FMListActivity target) {
    // Uses the whole window as the search root, so the views must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FMListActivity_ViewBinding(FMListActivity target, View source) {
    this.target = target;

    // The string names the field in the exception message thrown when the view is missing or has
    // another type.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleText'", AppCompatTextView.class);
    target.ivBackList = Utils.findRequiredViewAsType(source, R.id.iv_left_img, "field 'ivBackList'", AppCompatImageView.class);
    target.ivLikeList = Utils.findRequiredViewAsType(source, R.id.iv_right_img, "field 'ivLikeList'", AppCompatImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullToRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.music_recy, "field 'recyclerView'", PullableRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FMListActivity target = this.target;
    // Only one unbind is allowed; the nulled target makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.ivBackList = null;
    target.ivLikeList = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
