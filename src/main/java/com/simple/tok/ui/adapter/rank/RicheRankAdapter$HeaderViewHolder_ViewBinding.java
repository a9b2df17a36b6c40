/*
 * Connects the nine header widgets of RicheRankAdapter.HeaderViewHolder (avatar, name and gender
 * icon for each of three podium places) to views in the inflated header layout, and clears them in
 * unbind. unbind works once per binding, because its first call drops the stored target.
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

public class RicheRankAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; becomes null after the first unbind, which is how a repeated call is
   * detected.
   */
  private RicheRankAdapter.HeaderViewHolder target;

  /**
   * Each lookup finds the view by id inside source and casts it to the given class. A missing id
   * or a view of the wrong type throws, naming the quoted field.
   */
  @UiThread
  public RicheRankAdapter$HeaderViewHolder_ViewBinding(RicheRankAdapter.HeaderViewHolder target,
                                                       View source) {
    this.target = target;

    target.firstAvatarImg = Utils.findRequiredViewAsType(source, R.id.first_avatar_img, "field 'firstAvatarImg'", CircleImageView.class);
    target.firstNameText = Utils.findRequiredViewAsType(source, R.id.first_name_text, "field 'firstNameText'", AppCompatTextView.class);
    target.firstGenderImg = Utils.findRequiredViewAsType(source, R.id.first_gender_img, "field 'firstGenderImg'", AppCompatImageView.class);
    target.secondAvatarImg = Utils.findRequiredViewAsType(source, R.id.second_avatar_img, "field 'secondAvatarImg'", CircleImageView.class);
    target.secondNameText = Utils.findRequiredViewAsType(source, R.id.second_name_text, "field 'secondNameText'", AppCompatTextView.class);
    target.secondGenderImg = Utils.findRequiredViewAsType(source, R.id.second_gender_img, "field 'secondGenderImg'", AppCompatImageView.class);
    target.thirdAvatarImg = Utils.findRequiredViewAsType(source, R.id.third_avatar_img, "field 'thirdAvatarImg'", CircleImageView.class);
    target.thirdNameText = Utils.findRequiredViewAsType(source, R.id.third_name_text, "field 'thirdNameText'", AppCompatTextView.class);
    target.thirdGenderImg = Utils.findRequiredViewAsType(source, R.id.third_gender_img, "field 'thirdGenderImg'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RicheRankAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above rejects every later call.
    this.target = null;

    target.firstAvatarImg = null;
    target.firstNameText = null;
    target.firstGenderImg = null;
    target.secondAvatarImg = null;
    target.secondNameText = null;
    target.secondGenderImg = null;
    target.thirdAvatarImg = null;
    target.thirdNameText = null;
    target.thirdGenderImg = null;
  }
}
