/*
 * Binds the views of one recommended-master row to a MasterRecommendAdapter.GuideRecommendHolder,
 * and releases them again. The constructor resolves each view id and assigns it to the holder.
 * unbind() nulls those fields. A second unbind() call throws.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.simple.tok.R;

public class MasterRecommendAdapter$GuideRecommendHolder_ViewBinding implements Unbinder {
  private MasterRecommendAdapter.GuideRecommendHolder target;

  /**
   * Each lookup throws with the field name if the id is missing from the row layout or the view
   * has the wrong type.
   */
  @UiThread
  public MasterRecommendAdapter$GuideRecommendHolder_ViewBinding(MasterRecommendAdapter.GuideRecommendHolder target,
      View source) {
    this.target = target;

    target.item_view = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_view, "field 'item_view'", RelativeLayout.class);
    target.userAvatar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.user_avatar_img, "field 'userAvatar'", AppCompatImageView.class);
    target.userName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'userName'", TextView.class);
    target.userGender = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.user_gender_img, "field 'userGender'", AppCompatImageView.class);
    target.userLevel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.user_level_text, "field 'userLevel'", TextView.class);
    target.takeTeacherBtn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.take_teacher_btn, "field 'takeTeacherBtn'", Button.class);
  }

  /**
   * Subclasses must call super. The target check turns a double unbind into an
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MasterRecommendAdapter.GuideRecommendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_view = null;
    target.userAvatar = null;
    target.userName = null;
    target.userGender = null;
    target.userLevel = null;
    target.takeTeacherBtn = null;
  }
}
