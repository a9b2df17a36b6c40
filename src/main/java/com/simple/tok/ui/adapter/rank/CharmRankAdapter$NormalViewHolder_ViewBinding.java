/*
 * Binds a CharmRankAdapter.NormalViewHolder to the six views of one list row: rank number, avatar,
 * name, gender icon, rank tag and score. unbind clears those fields again. It works like the
 * header binding, but with one user's views instead of three.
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

public class CharmRankAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private CharmRankAdapter.NormalViewHolder holder;

  @UiThread
  public CharmRankAdapter$NormalViewHolder_ViewBinding(CharmRankAdapter.NormalViewHolder holder,
      View source) {
    this.holder = holder;

    // Every id must exist in the row layout with a compatible type, or construction throws and the
    // holder is never completed.
    holder.rankText = Utils.findRequiredViewAsType(source, R.id.rank_text, "field 'rankText'", AppCompatTextView.class);
    holder.userAvatarImg = Utils.findRequiredViewAsType(source, R.id.user_avatar_img, "field 'userAvatarImg'", CircleImageView.class);
    holder.userNameText = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'userNameText'", AppCompatTextView.class);
    holder.userGenderImg = Utils.findRequiredViewAsType(source, R.id.user_gender_img, "field 'userGenderImg'", AppCompatImageView.class);
    holder.rankTagImg = Utils.findRequiredViewAsType(source, R.id.rank_tag_img, "field 'rankTagImg'", AppCompatImageView.class);
    holder.rankValueText = Utils.findRequiredViewAsType(source, R.id.rank_value_text, "field 'rankValueText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CharmRankAdapter.NormalViewHolder holder = this.holder;
    // unbind is single use; calling it again throws instead of doing nothing.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.rankText = null;
    holder.userAvatarImg = null;
    holder.userNameText = null;
    holder.userGenderImg = null;
    holder.rankTagImg = null;
    holder.rankValueText = null;
  }
}
