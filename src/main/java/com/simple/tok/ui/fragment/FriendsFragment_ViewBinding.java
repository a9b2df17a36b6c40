/*
 * Binds the eleven required views of a FriendsFragment from the inflated layout into the
 * fragment's fields: the request badge, three image buttons and their three labels, the refresh
 * layout, the nested scroll view, the empty-state layout and the friend list. unbind reverses this
 * by clearing each field.
 */
package com.simple.tok.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableNestedScrollView;
import com.simple.tok.ui.view.DragPointView;

public class FriendsFragment_ViewBinding implements Unbinder {
  private FriendsFragment fragment;

  @UiThread
  public FriendsFragment_ViewBinding(FriendsFragment fragment, View view) {
    this.fragment = fragment;

    // Each lookup finds the view by id and casts it to the given type; a missing id or a wrong
    // type throws with the quoted field name in the message, so the layout and the field
    // declarations must stay in step.
    fragment.requestNumText = Utils.findRequiredViewAsType(view, R.id.request_num_text, "field 'requestNumText'", DragPointView.class);
    fragment.newFriendBtn = Utils.findRequiredViewAsType(view, R.id.new_friend_btn, "field 'newFriendBtn'", AppCompatImageView.class);
    fragment.contactBtn = Utils.findRequiredViewAsType(view, R.id.contact_btn, "field 'contactBtn'", AppCompatImageView.class);
    fragment.facebookBtn = Utils.findRequiredViewAsType(view, R.id.facebook_btn, "field 'facebookBtn'", AppCompatImageView.class);
    fragment.newFriendText = Utils.findRequiredViewAsType(view, R.id.new_friend_text, "field 'newFriendText'", AppCompatTextView.class);
    fragment.contactText = Utils.findRequiredViewAsType(view, R.id.contact_text, "field 'contactText'", AppCompatTextView.class);
    fragment.facebookText = Utils.findRequiredViewAsType(view, R.id.facebook_text, "field 'facebookText'", AppCompatTextView.class);
    fragment.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'refreshLayout'", PullToRefreshLayout.class);
    fragment.nestedScrollView = Utils.findRequiredViewAsType(view, R.id.nested_scrollview, "field 'nestedScrollView'", PullableNestedScrollView.class);
    fragment.noContenntLayout = Utils.findRequiredViewAsType(view, R.id.no_content_layout, "field 'noContenntLayout'", LinearLayout.class);
    fragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.friend_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsFragment fragment = this.fragment;
    // A second unbind call finds the reference already gone and throws.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    // Nulling the fields lets the fragment outlive its view without keeping the old view hierarchy
    // reachable through these references.
    fragment.requestNumText = null;
    fragment.newFriendBtn = null;
    fragment.contactBtn = null;
    fragment.facebookBtn = null;
    fragment.newFriendText = null;
    fragment.contactText = null;
    fragment.facebookText = null;
    fragment.refreshLayout = null;
    fragment.nestedScrollView = null;
    fragment.noContenntLayout = null;
    fragment.recyclerView = null;
  }
}
