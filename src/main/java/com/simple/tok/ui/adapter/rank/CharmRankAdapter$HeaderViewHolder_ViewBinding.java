/*
 * Connects a CharmRankAdapter.HeaderViewHolder to the views of its header row and later releases
 * them. ButterKnife.bind in the holder's constructor finds this class by the holder's binary name
 * and calls the constructor. The constructor looks up twelve views and stores them in the holder's
 * package-private fields: an avatar, a name, a gender icon and a value text for each of the three
 * top places. unbind reverses this once, nulling the same fields.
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

public class CharmRankAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private CharmRankAdapter.HeaderViewHolder holder;

  @UiThread
  public CharmRankAdapter$HeaderViewHolder_ViewBinding(CharmRankAdapter.HeaderViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup searches source by id and casts the view to the given class. If the view is
    // absent or of another type it throws, and the quoted field name goes into the message.
    holder.firstAvatarImg = Utils.findRequiredViewAsType(source, R.id.first_avatar_img, "field 'firstAvatarImg'", CircleImageView.class);
    holder.firstNameText = Utils.findRequiredViewAsType(source, R.id.first_name_text, "field 'firstNameText'", AppCompatTextView.class);
    holder.firstGenderImg = Utils.findRequiredViewAsType(source, R.id.first_gender_img, "field 'firstGenderImg'", AppCompatImageView.class);
    holder.firstValueText = Utils.findRequiredViewAsType(source, R.id.first_value_text, "field 'firstValueText'", AppCompatTextView.class);
    holder.secondAvatarImg = Utils.findRequiredViewAsType(source, R.id.second_avatar_img, "field 'secondAvatarImg'", CircleImageView.class);
    holder.secondNameText = Utils.findRequiredViewAsType(source, R.id.second_name_text, "field 'secondNameText'", AppCompatTextView.class);
    holder.secondGenderImg = Utils.findRequiredViewAsType(source, R.id.second_gender_img, "field 'secondGenderImg'", AppCompatImageView.class);
    holder.secondValueText = Utils.findRequiredViewAsType(source, R.id.second_value_text, "field 'secondValueText'", AppCompatTextView.class);
    holder.thirdAvatarImg = Utils.findRequiredViewAsType(source, R.id.third_avatar_img, "field 'thirdAvatarImg'", CircleImageView.class);
    holder.thirdNameText = Utils.findRequiredViewAsType(source, R.id.third_name_text, "field 'thirdNameText'", AppCompatTextView.class);
    holder.thirdGenderImg = Utils.findRequiredViewAsType(source, R.id.third_gender_img, "field 'thirdGenderImg'", AppCompatImageView.class);
    holder.thirdValueText = Utils.findRequiredViewAsType(source, R.id.third_value_text, "field 'thirdValueText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CharmRankAdapter.HeaderViewHolder holder = this.holder;
    // A second call fails here instead of clearing the fields again, so unbind may run only once
    // per binding.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding can no longer reach
    // the holder even though the holder object itself remains.
    this.holder = null;

    holder.firstAvatarImg = null;
    holder.firstNameText = null;
    holder.firstGenderImg = null;
    holder.firstValueText = null;
    holder.secondAvatarImg = null;
    holder.secondNameText = null;
    holder.secondGenderImg = null;
    holder.secondValueText = null;
    holder.thirdAvatarImg = null;
    holder.thirdNameText = null;
    holder.thirdGenderImg = null;
    holder.thirdValueText = null;
  }
}
