/*
 * Does the same wiring for a ranked-list row: five view fields are looked up by id in the row
 * layout when the binding is built, and unbind sets them and its own holder reference back to
 * null.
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

public class MagicRankAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private MagicRankAdapter.NormalViewHolder target;

  @UiThread
  public MagicRankAdapter$NormalViewHolder_ViewBinding(MagicRankAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes this lookup throw, naming the field in the
    // message.
    target.rankText = Utils.findRequiredViewAsType(source, R.id.rank_text, "field 'rankText'", AppCompatTextView.class);
    target.userAvatarImg = Utils.findRequiredViewAsType(source, R.id.user_avatar_img, "field 'userAvatarImg'", CircleImageView.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'userNameText'", AppCompatTextView.class);
    target.userGenderImg = Utils.findRequiredViewAsType(source, R.id.user_gender_img, "field 'userGenderImg'", AppCompatImageView.class);
    target.rankLevelText = Utils.findRequiredViewAsType(source, R.id.rank_level_text, "field 'rankLevelText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MagicRankAdapter.NormalViewHolder target = this.target;
    // Once unbound, the holder reference is null, so calling unbind again throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankText = null;
    target.userAvatarImg = null;
    target.userNameText = null;
    target.userGenderImg = null;
    target.rankLevelText = null;
  }
}
