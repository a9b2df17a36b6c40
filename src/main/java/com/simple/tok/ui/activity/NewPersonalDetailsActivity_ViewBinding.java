/*
 * Binds the views of the personal-details screen into fields of NewPersonalDetailsActivity by
 * resource id, and clears those fields again in unbind. The constructor walks a fixed list of ids
 * under one root view and stores each typed view in the matching activity field. unbind() nulls
 * the same fields in the same order and drops the activity reference. Build the binding on the UI
 * thread after the activity's layout is inflated, and call unbind at most once.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.ui.view.RainView;

/**
 * Holds the activity from construction until unbind, which sets every view field the constructor
 * filled back to null.
 */
public class NewPersonalDetailsActivity_ViewBinding implements Unbinder {
  /**
   * A null value here is the marker that bindings were already cleared, which unbind checks before
   * doing anything.
   */
  private NewPersonalDetailsActivity target;

  @UiThread
  public NewPersonalDetailsActivity_ViewBinding(NewPersonalDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity must have set its content
    // view first or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPersonalDetailsActivity_ViewBinding(NewPersonalDetailsActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class; the quoted text only
    // names the field in the error. A missing id or a view of another class makes the call throw,
    // so the layout must contain every id listed here with the type shown.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'iv_back'", ImageView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.iv_more_title_bar, "field 'moreBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title_bar, "field 'ivTitle'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.tv_status_title_bar, "field 'ivStatus'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.personalTitle = Utils.findRequiredViewAsType(source, R.id.personal_title, "field 'personalTitle'", TabLayout.class);
    // The many image fields below are all fetched the same way; the class argument must match the
    // field's declared type, or assigning the result would not compile.
    target.personalUserSrc = Utils.findRequiredViewAsType(source, R.id.personal_user_src, "field 'personalUserSrc'", AppCompatImageView.class);
    target.personalDetailsAvatar = Utils.findRequiredViewAsType(source, R.id.personal_details_avatar, "field 'personalDetailsAvatar'", CircleImageView.class);
    target.nobilityHeaderImg = Utils.findRequiredViewAsType(source, R.id.nobility_header_img, "field 'nobilityHeaderImg'", AppCompatImageView.class);
    target.anchor_img = Utils.findRequiredViewAsType(source, R.id.anchor_img, "field 'anchor_img'", AppCompatImageView.class);
    target.vip_img = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'vip_img'", AppCompatImageView.class);
    target.nobilityImg = Utils.findRequiredViewAsType(source, R.id.nobility_img, "field 'nobilityImg'", AppCompatImageView.class);
    target.personalUsername = Utils.findRequiredViewAsType(source, R.id.personal_username, "field 'personalUsername'", AppCompatTextView.class);
    target.genderAgeLayout = Utils.findRequiredViewAsType(source, R.id.user_age_gender_layout, "field 'genderAgeLayout'", RelativeLayout.class);
    target.personalGender = Utils.findRequiredViewAsType(source, R.id.personal_gender, "field 'personalGender'", AppCompatImageView.class);
    target.personalAge = Utils.findRequiredViewAsType(source, R.id.personal_age, "field 'personalAge'", AppCompatTextView.class);
    target.specialIcon = Utils.findRequiredViewAsType(source, R.id.special_icon, "field 'specialIcon'", AppCompatImageView.class);
    target.user_id_textView = Utils.findRequiredViewAsType(source, R.id.user_id_textview, "field 'user_id_textView'", AppCompatTextView.class);
    target.personalSign = Utils.findRequiredViewAsType(source, R.id.personal_sign, "field 'personalSign'", AppCompatTextView.class);
    // personalUserData is bound as a LinearLayoutCompat container rather than a single view, so
    // children inside it are reached through this field.
    target.personalUserData = Utils.findRequiredViewAsType(source, R.id.personal_user_data, "field 'personalUserData'", LinearLayoutCompat.class);
    target.autoCarImg = Utils.findRequiredViewAsType(source, R.id.auto_car_img, "field 'autoCarImg'", AppCompatImageView.class);
    target.rainView = Utils.findRequiredViewAsType(source, R.id.rain_view, "field 'rainView'", RainView.class);
    // ll_operate is the container for the four chat and relation buttons bound right after it,
    // each under its own id.
    target.ll_operate = Utils.findRequiredViewAsType(source, R.id.personal_operate_layout, "field 'll_operate'", LinearLayout.class);
    target.btnVideoChat = Utils.findRequiredViewAsType(source, R.id.person_video_btn, "field 'btnVideoChat'", AppCompatImageView.class);
    target.btnVoiceChat = Utils.findRequiredViewAsType(source, R.id.person_voice_btn, "field 'btnVoiceChat'", AppCompatImageView.class);
    target.btnPrivateChat = Utils.findRequiredViewAsType(source, R.id.person_chat_btn, "field 'btnPrivateChat'", AppCompatImageView.class);
    target.btnRelationBtn = Utils.findRequiredViewAsType(source, R.id.person_relation_btn, "field 'btnRelationBtn'", AppCompatImageView.class);
    // The field is filled from the id exactly as spelled in the layout, persinal_viewpager;
    // renaming either side alone breaks this lookup.
    target.personalPager = Utils.findRequiredViewAsType(source, R.id.persinal_viewpager, "field 'personalPager'", ViewPager.class);
    target.user_clan_bg = Utils.findRequiredViewAsType(source, R.id.user_clan_bg, "field 'user_clan_bg'", ConstraintLayout.class);
    target.user_clan = Utils.findRequiredViewAsType(source, R.id.user_clan, "field 'user_clan'", AppCompatTextView.class);
    target.user_level_tv = Utils.findRequiredViewAsType(source, R.id.user_level_tv, "field 'user_level_tv'", AppCompatTextView.class);
    target.clanLevelImg = Utils.findRequiredViewAsType(source, R.id.clan_level_img, "field 'clanLevelImg'", AppCompatImageView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image1'", AppCompatImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image2'", AppCompatImageView.class);
    target.magicStatusRecy = Utils.findRequiredViewAsType(source, R.id.magic_status_recy, "field 'magicStatusRecy'", RecyclerView.class);
    target.patronRecycler = Utils.findRequiredViewAsType(source, R.id.patron_recycler, "field 'patronRecycler'", RecyclerView.class);
    target.iconNext = Utils.findRequiredViewAsType(source, R.id.icon_next, "field 'iconNext'", AppCompatImageButton.class);
    target.agentServiceImg = Utils.findRequiredViewAsType(source, R.id.agent_service_img, "field 'agentServiceImg'", AppCompatImageView.class);
    // personal_relational comes from id personal_relation, a different id from person_relation_btn
    // used for btnRelationBtn above, so both ids must exist.
    target.personal_relational = Utils.findRequiredViewAsType(source, R.id.personal_relation, "field 'personal_relational'", AppCompatImageView.class);
    target.personal_bai = Utils.findRequiredViewAsType(source, R.id.personal_bai, "field 'personal_bai'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so the check and the nulling below work on one reference after
    // this.target is cleared.
    NewPersonalDetailsActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing, which exposes double-release
    // bugs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releasing the activity reference first means the binding object no longer keeps the activity
    // alive even while the fields are cleared.
    this.target = null;

    // Every field set in the constructor is nulled here so the activity stops holding views after
    // teardown; a binding added above needs a matching line in this list.
    target.iv_back = null;
    target.moreBtn = null;
    target.ivTitle = null;
    target.ivStatus = null;
    target.appBarLayout = null;
    target.personalTitle = null;
    target.personalUserSrc = null;
    target.personalDetailsAvatar = null;
    target.nobilityHeaderImg = null;
    target.anchor_img = null;
    target.vip_img = null;
    target.nobilityImg = null;
    target.personalUsername = null;
    target.genderAgeLayout = null;
    target.personalGender = null;
    target.personalAge = null;
    target.specialIcon = null;
    target.user_id_textView = null;
    target.personalSign = null;
    target.personalUserData = null;
    target.autoCarImg = null;
    target.rainView = null;
    target.ll_operate = null;
    target.btnVideoChat = null;
    target.btnVoiceChat = null;
    target.btnPrivateChat = null;
    target.btnRelationBtn = null;
    target.personalPager = null;
    target.user_clan_bg = null;
    target.user_clan = null;
    target.user_level_tv = null;
    target.clanLevelImg = null;
    target.image1 = null;
    target.image2 = null;
    target.magicStatusRecy = null;
    target.patronRecycler = null;
    target.iconNext = null;
    target.agentServiceImg = null;
    target.personal_relational = null;
    target.personal_bai = null;
  }
}
