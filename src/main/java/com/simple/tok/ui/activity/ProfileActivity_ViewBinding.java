/*
 * Connects ProfileActivity's widgets to its fields and disconnects them again. The one-argument
 * constructor searches the activity window's decor view and passes it to the two-argument
 * constructor, which fills sixteen fields by resource id: the collapsing toolbar and toolbar, a
 * header image and head image, editable sign, nickname, gender, birthday, height, weight and job
 * fields with the rows that hold three of them, and a gallery list with its container. unbind
 * nulls the same fields and can run once.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private ProfileActivity target;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Searches the whole window, so the content view must already be set or the required lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view is not of the stated class,
    // naming the quoted field in the error.
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // rl_profile is bound as an AppCompatImageView, so the view with id rl_profile in the layout
    // must be one.
    target.rl_profile = Utils.findRequiredViewAsType(source, R.id.rl_profile, "field 'rl_profile'", AppCompatImageView.class);
    // CircleImageView is the app's own view class; the layout must use it for iv_head_profile or
    // the cast fails here.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head_profile, "field 'iv_head'", CircleImageView.class);
    target.et_sign = Utils.findRequiredViewAsType(source, R.id.et_sign_profile, "field 'et_sign'", EditText.class);
    target.et_nick_name = Utils.findRequiredViewAsType(source, R.id.et_nick_name_profile, "field 'et_nick_name'", EditText.class);
    // Gender is held in an EditText, like the other profile values, rather than in a choice
    // widget.
    target.et_gender = Utils.findRequiredViewAsType(source, R.id.et_sex_profile, "field 'et_gender'", EditText.class);
    target.ll_birthday = Utils.findRequiredViewAsType(source, R.id.ll_birthday_profile, "field 'll_birthday'", LinearLayout.class);
    target.et_birthday = Utils.findRequiredViewAsType(source, R.id.et_birthday_profile, "field 'et_birthday'", EditText.class);
    target.ll_height = Utils.findRequiredViewAsType(source, R.id.ll_height_profile, "field 'll_height'", LinearLayout.class);
    target.et_height = Utils.findRequiredViewAsType(source, R.id.et_height_profile, "field 'et_height'", EditText.class);
    target.ll_weight = Utils.findRequiredViewAsType(source, R.id.ll_weight_profile, "field 'll_weight'", LinearLayout.class);
    target.et_weight = Utils.findRequiredViewAsType(source, R.id.et_weight_profile, "field 'et_weight'", EditText.class);
    target.et_job = Utils.findRequiredViewAsType(source, R.id.et_job_profile, "field 'et_job'", EditText.class);
    target.rvGallery = Utils.findRequiredViewAsType(source, R.id.rv_gallery, "field 'rvGallery'", RecyclerView.class);
    target.rlGallery = Utils.findRequiredViewAsType(source, R.id.rl_gallery, "field 'rlGallery'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind lands here and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling every bound field releases the views while the activity may still be referenced, so
    // any later use of these fields in the activity sees null.
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.rl_profile = null;
    target.iv_head = null;
    target.et_sign = null;
    target.et_nick_name = null;
    target.et_gender = null;
    target.ll_birthday = null;
    target.et_birthday = null;
    target.ll_height = null;
    target.et_height = null;
    target.ll_weight = null;
    target.et_weight = null;
    target.et_job = null;
    target.rvGallery = null;
    target.rlGallery = null;
  }
}
