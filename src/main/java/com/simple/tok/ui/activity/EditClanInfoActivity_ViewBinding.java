/*
 * Connects the @BindView fields of EditClanInfoActivity to their views by id and detaches them
 * again in unbind. The one-argument constructor searches the activity's window decor view, so it
 * has to run after the layout has been set.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.simple.tok.R;

public class EditClanInfoActivity_ViewBinding implements Unbinder {
  private EditClanInfoActivity target;

  @UiThread
  public EditClanInfoActivity_ViewBinding(EditClanInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditClanInfoActivity_ViewBinding(EditClanInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class; the quoted field name only goes into that error message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title'", TextView.class);
    target.clanAvatarImgView = Utils.findRequiredViewAsType(source, R.id.clan_avater, "field 'clanAvatarImgView'", AppCompatImageView.class);
    target.countryTextView = Utils.findRequiredViewAsType(source, R.id.country_text, "field 'countryTextView'", AppCompatTextView.class);
    target.clanNameEditText = Utils.findRequiredViewAsType(source, R.id.clan_name_input, "field 'clanNameEditText'", TextInputEditText.class);
    target.clearNameEditTextBtn = Utils.findRequiredViewAsType(source, R.id.clear_input_name_btn, "field 'clearNameEditTextBtn'", AppCompatImageButton.class);
    target.clanDescEditText = Utils.findRequiredViewAsType(source, R.id.clan_desc_input, "field 'clanDescEditText'", TextInputEditText.class);
    target.clearDescEditTextBtn = Utils.findRequiredViewAsType(source, R.id.clear_input_desc_btn, "field 'clearDescEditTextBtn'", AppCompatImageButton.class);
    target.svaeBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'svaeBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditClanInfoActivity target = this.target;
    // A second unbind fails here, because target is cleared before the fields, so any later call
    // finds it null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to the bound views.
    target.iv_back = null;
    target.tv_title = null;
    target.clanAvatarImgView = null;
    target.countryTextView = null;
    target.clanNameEditText = null;
    target.clearNameEditTextBtn = null;
    target.clanDescEditText = null;
    target.clearDescEditTextBtn = null;
    target.svaeBtn = null;
  }
}
