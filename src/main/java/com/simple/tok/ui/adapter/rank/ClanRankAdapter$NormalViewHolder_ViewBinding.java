/*
 * Binds a ClanRankAdapter.NormalViewHolder to one clan row's rank number, avatar, name and level
 * text, and nulls those four fields in unbind. All four ids must be present in the row layout,
 * since each lookup in the constructor throws when one is missing.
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

public class ClanRankAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private ClanRankAdapter.NormalViewHolder holder;

  @UiThread
  public ClanRankAdapter$NormalViewHolder_ViewBinding(ClanRankAdapter.NormalViewHolder holder,
      View source) {
    this.holder = holder;

    holder.rankText = Utils.findRequiredViewAsType(source, R.id.rank_text, "field 'rankText'", AppCompatTextView.class);
    holder.userAvatarImg = Utils.findRequiredViewAsType(source, R.id.user_avatar_img, "field 'userAvatarImg'", AppCompatImageView.class);
    holder.userNameText = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'userNameText'", AppCompatTextView.class);
    holder.rankLevelText = Utils.findRequiredViewAsType(source, R.id.rank_level_text, "field 'rankLevelText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClanRankAdapter.NormalViewHolder holder = this.holder;
    // A second unbind throws rather than silently doing nothing.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.rankText = null;
    holder.userAvatarImg = null;
    holder.userNameText = null;
    holder.rankLevelText = null;
  }
}
