/*
 * Connects each @BindView field of ClanPreviewActivity to its view in the layout, and clears them
 * again on unbind. The two-argument constructor does all the lookups under a given root; the
 * one-argument form passes the activity's window decor view as that root. unbind nulls the same
 * thirteen fields and may run once per binding. The fields it writes must stay non-private in the
 * activity so this class, in the same package, can assign them.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

public class ClanPreviewActivity_ViewBinding implements Unbinder {
  private ClanPreviewActivity target;

  @UiThread
  public ClanPreviewActivity_ViewBinding(ClanPreviewActivity target) {
    // Without an explicit root, lookups start from the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClanPreviewActivity_ViewBinding(ClanPreviewActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws IllegalStateException, naming the field, if an
    // id is absent or the view has another type. Each field declared in the activity must
    // therefore match the view's actual class in activity_clanpreview.
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'title'", AppCompatTextView.class);
    target.previewClanPic = Utils.findRequiredViewAsType(source, R.id.preview_clan_pic, "field 'previewClanPic'", AppCompatImageView.class);
    target.roomLockFlagImg = Utils.findRequiredViewAsType(source, R.id.room_lock_flag_img, "field 'roomLockFlagImg'", ConstraintLayout.class);
    target.previewClanName = Utils.findRequiredViewAsType(source, R.id.preview_clan_name, "field 'previewClanName'", AppCompatTextView.class);
    target.previewClanId = Utils.findRequiredViewAsType(source, R.id.preview_clan_id, "field 'previewClanId'", AppCompatTextView.class);
    target.previewClanManifesto = Utils.findRequiredViewAsType(source, R.id.preview_clan_manifesto, "field 'previewClanManifesto'", AppCompatTextView.class);
    target.previewClanUserAvatar = Utils.findRequiredViewAsType(source, R.id.preview_clan_user_avatar, "field 'previewClanUserAvatar'", CircleImageView.class);
    target.previewClanUserName = Utils.findRequiredViewAsType(source, R.id.preview_clan_user_name, "field 'previewClanUserName'", AppCompatTextView.class);
    target.previewClanUserId = Utils.findRequiredViewAsType(source, R.id.preview_clan_user_id, "field 'previewClanUserId'", AppCompatTextView.class);
    target.previewClanUserManifesto = Utils.findRequiredViewAsType(source, R.id.preview_clan_user_manifesto, "field 'previewClanUserManifesto'", AppCompatTextView.class);
    target.intoClanBtn = Utils.findRequiredViewAsType(source, R.id.into_clan_btn, "field 'intoClanBtn'", Button.class);
    target.stickClanBtn = Utils.findRequiredViewAsType(source, R.id.stick_clan_btn, "field 'stickClanBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClanPreviewActivity target = this.target;
    // A second unbind finds the target already null and throws, because the next line clears it
    // before the views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must mirror the assignments in the constructor; a field left out here keeps its
    // view referenced after unbind.
    target.back = null;
    target.title = null;
    target.previewClanPic = null;
    target.roomLockFlagImg = null;
    target.previewClanName = null;
    target.previewClanId = null;
    target.previewClanManifesto = null;
    target.previewClanUserAvatar = null;
    target.previewClanUserName = null;
    target.previewClanUserId = null;
    target.previewClanUserManifesto = null;
    target.intoClanBtn = null;
    target.stickClanBtn = null;
  }
}
