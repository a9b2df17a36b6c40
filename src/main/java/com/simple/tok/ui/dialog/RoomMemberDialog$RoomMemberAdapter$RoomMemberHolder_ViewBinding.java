/*
 * Binds the ten views of one room-member list row to the fields of a RoomMemberHolder and later
 * clears them. RoomMemberHolder's constructor reaches this class through ButterKnife.bind(this,
 * itemView), passing the row view as source. Each lookup finds a view by id within the row and
 * casts it to the field's type. The quoted text names the field in the error ButterKnife raises
 * when a required view is missing or of another type. unbind nulls the same fields and may run
 * only once per binding.
 */
package com.simple.tok.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

public class RoomMemberDialog$RoomMemberAdapter$RoomMemberHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  private RoomMemberDialog.RoomMemberAdapter.RoomMemberHolder target;

  @UiThread
  public RoomMemberDialog$RoomMemberAdapter$RoomMemberHolder_ViewBinding(RoomMemberDialog.RoomMemberAdapter.RoomMemberHolder target,
      View source) {
    this.target = target;

    // These lookups are required, so a row layout lacking any of these ids fails here rather than
    // at first use.
    target.userAvatarImg = Utils.findRequiredViewAsType(source, R.id.user_avatar_img, "field 'userAvatarImg'", CircleImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", AppCompatTextView.class);
    target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'userInfoLayout'", LinearLayoutCompat.class);
    target.userGenderImg = Utils.findRequiredViewAsType(source, R.id.user_gender_img, "field 'userGenderImg'", AppCompatImageView.class);
    target.userAgeTv = Utils.findRequiredViewAsType(source, R.id.user_age_tv, "field 'userAgeTv'", AppCompatTextView.class);
    target.userLevelTv = Utils.findRequiredViewAsType(source, R.id.user_level_tv, "field 'userLevelTv'", AppCompatTextView.class);
    target.userNobilityImg = Utils.findRequiredViewAsType(source, R.id.user_noble_img, "field 'userNobilityImg'", AppCompatImageView.class);
    target.userSpecialIcon = Utils.findRequiredViewAsType(source, R.id.user_special_icon, "field 'userSpecialIcon'", AppCompatImageView.class);
    target.drivierVehicleImg = Utils.findRequiredViewAsType(source, R.id.drivier_vehicle_img, "field 'drivierVehicleImg'", AppCompatImageView.class);
    target.userMicStateImg = Utils.findRequiredViewAsType(source, R.id.user_micstate_img, "field 'userMicStateImg'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomMemberDialog.RoomMemberAdapter.RoomMemberHolder target = this.target;
    // A second unbind call throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatarImg = null;
    target.userNameTv = null;
    target.userInfoLayout = null;
    target.userGenderImg = null;
    target.userAgeTv = null;
    target.userLevelTv = null;
    target.userNobilityImg = null;
    target.userSpecialIcon = null;
    target.drivierVehicleImg = null;
    target.userMicStateImg = null;
  }
}
