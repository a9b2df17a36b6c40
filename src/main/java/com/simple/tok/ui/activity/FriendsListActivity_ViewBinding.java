/*
 * Finds the friends-list screen's title text, back icon, tab strip and pager by resource id and
 * stores them in the FriendsListActivity's fields; unbind clears them again. The one-argument
 * constructor searches the window's decor view, so the activity's layout must already be set.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.simple.tok.R;

public class FriendsListActivity_ViewBinding implements Unbinder {
  private FriendsListActivity target;

  @UiThread
  public FriendsListActivity_ViewBinding(FriendsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsListActivity_ViewBinding(FriendsListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with an error naming the field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'iv_back'", ImageView.class);
    target.friendTab = Utils.findRequiredViewAsType(source, R.id.friend_tab, "field 'friendTab'", TabLayout.class);
    target.friendVp = Utils.findRequiredViewAsType(source, R.id.friend_vp, "field 'friendVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsListActivity target = this.target;
    // A second unbind throws, so each binding may be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_back = null;
    target.friendTab = null;
    target.friendVp = null;
  }
}
