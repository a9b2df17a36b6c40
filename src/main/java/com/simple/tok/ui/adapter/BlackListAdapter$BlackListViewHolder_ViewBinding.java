/*
 * Binds the five views of a blacklist row onto the fields of BlackListAdapter.BlackListViewHolder,
 * and clears them again in unbind. The constructor looks up each view by id under the row root and
 * casts it to the field's type. unbind drops the holder reference before nulling the fields, so it
 * can succeed only once.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

public class BlackListAdapter$BlackListViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how a repeated unbind is
   * detected.
   */
  private BlackListAdapter.BlackListViewHolder target;

  @UiThread
  public BlackListAdapter$BlackListViewHolder_ViewBinding(BlackListAdapter.BlackListViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no such id or the view is not a CircleImageView; the quoted
    // text names the field in that error.
    target.blacklistItemAvatar = Utils.findRequiredViewAsType(source, R.id.blacklist_item_avatar, "field 'blacklistItemAvatar'", CircleImageView.class);
    target.blacklistItemName = Utils.findRequiredViewAsType(source, R.id.blacklist_item_name, "field 'blacklistItemName'", TextView.class);
    target.blacklistItemGender = Utils.findRequiredViewAsType(source, R.id.blacklist_item_gender, "field 'blacklistItemGender'", ImageView.class);
    target.blacklistItemAge = Utils.findRequiredViewAsType(source, R.id.blacklist_item_age, "field 'blacklistItemAge'", TextView.class);
    target.blacklistItemSignature = Utils.findRequiredViewAsType(source, R.id.blacklist_item_signature, "field 'blacklistItemSignature'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackListAdapter.BlackListViewHolder target = this.target;
    // A second call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blacklistItemAvatar = null;
    target.blacklistItemName = null;
    target.blacklistItemGender = null;
    target.blacklistItemAge = null;
    target.blacklistItemSignature = null;
  }
}
