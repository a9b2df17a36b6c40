/*
 * Connects a header row's twelve view fields to the views inside its inflated layout, and later
 * releases them. The constructor looks up each view by id under the given root and writes it into
 * the holder. unbind clears the same fields and the stored holder, so each binding can be unbound
 * only once.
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

public class MagicRankAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a repeated unbind is detected.
   */
  private MagicRankAdapter.HeaderViewHolder target;

  @UiThread
  public MagicRankAdapter$HeaderViewHolder_ViewBinding(MagicRankAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view is not of the requested class, so a layout change fails here at bind time rather than
    // later.
    target.firstAvatarImg = Utils.findRequiredViewAsType(source, R.id.first_avatar_img, "field 'firstAvatarImg'", CircleImageView.class);
    target.firstNameText = Utils.findRequiredViewAsType(source, R.id.first_name_text, "field 'firstNameText'", AppCompatTextView.class);
    target.firstGenderImg = Utils.findRequiredViewAsType(source, R.id.first_gender_img, "field 'firstGenderImg'", AppCompatImageView.class);
    target.firstLevelText = Utils.findRequiredViewAsType(source, R.id.first_level_text, "field 'firstLevelText'", AppCompatTextView.class);
    target.secondAvatarImg = Utils.findRequiredViewAsType(source, R.id.second_avatar_img, "field 'secondAvatarImg'", CircleImageView.class);
    target.secondNameText = Utils.findRequiredViewAsType(source, R.id.second_name_text, "field 'secondNameText'", AppCompatTextView.class);
    target.secondGenderImg = Utils.findRequiredViewAsType(source, R.id.second_gender_img, "field 'secondGenderImg'", AppCompatImageView.class);
    target.secondLevelText = Utils.findRequiredViewAsType(source, R.id.second_level_text, "field 'secondLevelText'", AppCompatTextView.class);
    target.thirdAvatarImg = Utils.findRequiredViewAsType(source, R.id.third_avatar_img, "field 'thirdAvatarImg'", CircleImageView.class);
    target.thirdNameText = Utils.findRequiredViewAsType(source, R.id.third_name_text, "field 'thirdNameText'", AppCompatTextView.class);
    target.thirdGenderImg = Utils.findRequiredViewAsType(source, R.id.third_gender_img, "field 'thirdGenderImg'", AppCompatImageView.class);
    target.thirdLevelText = Utils.findRequiredViewAsType(source, R.id.third_level_text, "field 'thirdLevelText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MagicRankAdapter.HeaderViewHolder target = this.target;
    // Guards against a second unbind call, since the first one has already dropped the holder
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were set, releasing the views so the holder no
    // longer references the old layout.
    target.firstAvatarImg = null;
    target.firstNameText = null;
    target.firstGenderImg = null;
    target.firstLevelText = null;
    target.secondAvatarImg = null;
    target.secondNameText = null;
    target.secondGenderImg = null;
    target.secondLevelText = null;
    target.thirdAvatarImg = null;
    target.thirdNameText = null;
    target.thirdGenderImg = null;
    target.thirdLevelText = null;
  }
}
