/*
 * Connects a DataAdapter.GuideRecommendHolder to the seven views of its row and later disconnects
 * them. The constructor receives the row's root view, finds each view by id, casts it to the
 * field's declared type and stores it in the holder. unbind() drops the holder reference and nulls
 * every field. It may run only once per binding.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class DataAdapter$GuideRecommendHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind() sets this to null, which is how a second unbind() call is
   * detected.
   */
  private DataAdapter.GuideRecommendHolder target;

  @UiThread
  public DataAdapter$GuideRecommendHolder_ViewBinding(DataAdapter.GuideRecommendHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not under source or if the view there has another
    // class. The quoted text names the field in that error.
    target.item_view = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'item_view'", RelativeLayout.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", AppCompatImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userGender = Utils.findRequiredViewAsType(source, R.id.user_gender, "field 'userGender'", ImageView.class);
    target.userVip = Utils.findRequiredViewAsType(source, R.id.user_vip, "field 'userVip'", ImageView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level_text, "field 'level'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataAdapter.GuideRecommendHolder target = this.target;
    // A null target means unbind() already ran, so the second call fails instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_view = null;
    target.userImg = null;
    target.userName = null;
    target.userGender = null;
    target.userVip = null;
    target.level = null;
    target.city = null;
  }
}
