/*
 * Fills the eleven view fields of a DataAdapter.HotUserHolder from the row's root view and clears
 * them again in unbind(). Each lookup goes by resource id and casts to the field's declared type,
 * so the view with id iv_head_pic must be a CircleImageView in the layout. unbind() first nulls
 * the holder reference and then each field, so a repeated call fails.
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
import com.simple.tok.ui.view.CircleImageView;

public class DataAdapter$HotUserHolder_ViewBinding implements Unbinder {
  private DataAdapter.HotUserHolder target;

  @UiThread
  public DataAdapter$HotUserHolder_ViewBinding(DataAdapter.HotUserHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class stops construction with an exception whose message
    // uses the quoted field name. Each lookup is independent, so their order does not matter.
    target.item_view = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'item_view'", RelativeLayout.class);
    target.ivShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'ivShow'", AppCompatImageView.class);
    target.ivHeadPic = Utils.findRequiredViewAsType(source, R.id.iv_head_pic, "field 'ivHeadPic'", CircleImageView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender_label, "field 'ivGender'", ImageView.class);
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
    target.anchorImg = Utils.findRequiredViewAsType(source, R.id.anchor_img, "field 'anchorImg'", ImageView.class);
    target.vipImg = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'vipImg'", ImageView.class);
    // The field is named hot_user_gm_log but its id is hot_user_gm_logo. The id is what must exist
    // in the layout.
    target.hot_user_gm_log = Utils.findRequiredViewAsType(source, R.id.hot_user_gm_logo, "field 'hot_user_gm_log'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataAdapter.HotUserHolder target = this.target;
    // Rejects a second call with an exception instead of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_view = null;
    target.ivShow = null;
    target.ivHeadPic = null;
    target.tvCity = null;
    target.tvName = null;
    target.tvAge = null;
    target.ivGender = null;
    target.ivFavorite = null;
    target.anchorImg = null;
    target.vipImg = null;
    target.hot_user_gm_log = null;
  }
}
