/*
 * Links the five widgets of PersonRankAdapter.NormalViewHolder (rank text, avatar, name, gender
 * icon and level badge) to the views of one inflated rank row, and releases them again in unbind.
 * A lookup throws, quoting the field name, if a view is missing or has another type.
 */
package com.simple.tok.ui.adapter.rank;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

public class PersonRankAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the check in unbind turns a repeated call into
   * IllegalStateException.
   */
  private PersonRankAdapter.NormalViewHolder target;

  @UiThread
  public PersonRankAdapter$NormalViewHolder_ViewBinding(PersonRankAdapter.NormalViewHolder target,
                                                        View source) {
    this.target = target;

    target.rankText = Utils.findRequiredViewAsType(source, R.id.rank_text, "field 'rankText'", AppCompatTextView.class);
    target.userAvatarImg = Utils.findRequiredViewAsType(source, R.id.user_avatar_img, "field 'userAvatarImg'", CircleImageView.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'userNameText'", AppCompatTextView.class);
    target.userGenderImg = Utils.findRequiredViewAsType(source, R.id.user_gender_img, "field 'userGenderImg'", AppCompatImageView.class);
    target.rankLevelText = Utils.findRequiredViewAsType(source, R.id.rank_level_text, "field 'rankLevelText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonRankAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset before the fields are cleared, so the guard above rejects every later call.
    this.target = null;

    target.rankText = null;
    target.userAvatarImg = null;
    target.userNameText = null;
    target.userGenderImg = null;
    target.rankLevelText = null;
  }
}
