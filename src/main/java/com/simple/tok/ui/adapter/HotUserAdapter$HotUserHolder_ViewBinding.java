/*
 * Binds the views of one hot-user list row to the fields of a HotUserAdapter.HotUserHolder, and
 * releases them again. The constructor looks up each child of the row by resource id and assigns
 * it to the matching holder field. unbind() later sets those fields back to null. It must be
 * called at most once per binding.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.simple.tok.R;
import com.simple.tok.ui.view.round.RoundedImageView;

public class HotUserAdapter$HotUserHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled in. It is cleared in unbind() so that a second unbind() can
   * be detected.
   */
  private HotUserAdapter.HotUserHolder target;

  /**
   * Runs on the UI thread against the inflated row view. Each lookup fails with an exception that
   * names the field if the id is missing from the layout or the view has another type, so a layout
   * change surfaces here rather than as a null later.
   */
  @UiThread
  public HotUserAdapter$HotUserHolder_ViewBinding(HotUserAdapter.HotUserHolder target, View source) {
    this.target = target;

    target.userImg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", RoundedImageView.class);
    target.userName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", AppCompatTextView.class);
    target.userAgeGenderLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.user_age_gender_layout, "field 'userAgeGenderLayout'", LinearLayout.class);
    target.userGender = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.user_gender, "field 'userGender'", AppCompatImageView.class);
    target.userAge = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.user_age, "field 'userAge'", AppCompatTextView.class);
    target.myLevelText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.my_level_text, "field 'myLevelText'", AppCompatTextView.class);
    target.specialIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.special_icon, "field 'specialIcon'", AppCompatImageView.class);
    target.intoChatBtn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.into_chat_btn, "field 'intoChatBtn'", LinearLayout.class);
    target.itemClanName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_clan_name, "field 'itemClanName'", AppCompatTextView.class);
  }

  /**
   * Subclasses that override this must call super. The null check makes a second call throw
   * instead of silently doing nothing. Nulling the fields drops the holder's references to the
   * views.
   */
  @Override
  @CallSuper
  public void unbind() {
    HotUserAdapter.HotUserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImg = null;
    target.userName = null;
    target.userAgeGenderLayout = null;
    target.userGender = null;
    target.userAge = null;
    target.myLevelText = null;
    target.specialIcon = null;
    target.intoChatBtn = null;
    target.itemClanName = null;
  }
}
