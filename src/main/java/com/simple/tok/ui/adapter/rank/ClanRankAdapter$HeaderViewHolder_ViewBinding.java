/*
 * Connects a ClanRankAdapter.HeaderViewHolder to the nine views of the clan header row and
 * releases them in unbind: an avatar, a name and a level text for each of the three top places. It
 * follows the same pattern as the charm header binding. Here the avatars are plain
 * AppCompatImageView, and there is no gender icon or score text.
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

public class ClanRankAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ClanRankAdapter.HeaderViewHolder holder;

  @UiThread
  public ClanRankAdapter$HeaderViewHolder_ViewBinding(ClanRankAdapter.HeaderViewHolder holder,
      View source) {
    this.holder = holder;

    // The class passed here must fit the holder's field type, which is AppCompatImageView for
    // these avatars. A missing or mismatched view throws with the quoted field name in the
    // message.
    holder.firstAvatarImg = Utils.findRequiredViewAsType(source, R.id.first_avatar_img, "field 'firstAvatarImg'", AppCompatImageView.class);
    holder.firstNameText = Utils.findRequiredViewAsType(source, R.id.first_name_text, "field 'firstNameText'", AppCompatTextView.class);
    holder.firstLevelText = Utils.findRequiredViewAsType(source, R.id.first_level_text, "field 'firstLevelText'", AppCompatTextView.class);
    holder.secondAvatarImg = Utils.findRequiredViewAsType(source, R.id.second_avatar_img, "field 'secondAvatarImg'", AppCompatImageView.class);
    holder.secondNameText = Utils.findRequiredViewAsType(source, R.id.second_name_text, "field 'secondNameText'", AppCompatTextView.class);
    holder.secondLevelText = Utils.findRequiredViewAsType(source, R.id.second_level_text, "field 'secondLevelText'", AppCompatTextView.class);
    holder.thirdAvatarImg = Utils.findRequiredViewAsType(source, R.id.third_avatar_img, "field 'thirdAvatarImg'", AppCompatImageView.class);
    holder.thirdNameText = Utils.findRequiredViewAsType(source, R.id.third_name_text, "field 'thirdNameText'", AppCompatTextView.class);
    holder.thirdLevelText = Utils.findRequiredViewAsType(source, R.id.third_level_text, "field 'thirdLevelText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClanRankAdapter.HeaderViewHolder holder = this.holder;
    // Rejects a repeated unbind; the holder reference is cleared before the fields, so this
    // binding cannot reach the holder again.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.firstAvatarImg = null;
    holder.firstNameText = null;
    holder.firstLevelText = null;
    holder.secondAvatarImg = null;
    holder.secondNameText = null;
    holder.secondLevelText = null;
    holder.thirdAvatarImg = null;
    holder.thirdNameText = null;
    holder.thirdLevelText = null;
  }
}
