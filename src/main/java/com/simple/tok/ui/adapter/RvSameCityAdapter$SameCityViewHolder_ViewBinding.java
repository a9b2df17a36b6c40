/*
 * Looks up each view of a same-city list row by id and stores it in the matching field of a
 * RvSameCityAdapter.SameCityViewHolder, then clears those fields again on request. The constructor
 * does every lookup at once against the row's root view, and unbind undoes them. The two are meant
 * to run in that order, and unbind may run only once.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class RvSameCityAdapter$SameCityViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields were filled. unbind sets it to null, which marks the bindings as
     * cleared.
     */
    private RvSameCityAdapter.SameCityViewHolder holder;

    @UiThread
    public RvSameCityAdapter$SameCityViewHolder_ViewBinding(RvSameCityAdapter.SameCityViewHolder target, View source) {
        this.holder = target;
        // Each lookup searches the source view tree for the id and casts the result to the given
        // class. The quoted field name goes into the error raised when the id is absent or has
        // another type.
        target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userDesc = Utils.findRequiredViewAsType(source, R.id.user_desc, "field 'userDesc'", TextView.class);
        target.loginTime = Utils.findRequiredViewAsType(source, R.id.login_time, "field 'loginTime'", TextView.class);
        target.userAgeGenderLayout = Utils.findRequiredViewAsType(source, R.id.user_age_gender_layout, "field 'userAgeGenderLayout'", LinearLayout.class);
        target.userGender = Utils.findRequiredViewAsType(source, R.id.user_gender, "field 'userGender'", ImageView.class);
        target.userAge = Utils.findRequiredViewAsType(source, R.id.user_age, "field 'userAge'", TextView.class);
        target.myLevelText =  Utils.findRequiredViewAsType(source, R.id.my_level_text, "field 'myLevelText'", AppCompatTextView.class);
        target.specialIcon =  Utils.findRequiredViewAsType(source, R.id.special_icon, "field 'specialIcon'", AppCompatImageView.class);
        target.distanceText = Utils.findRequiredViewAsType(source, R.id.distance_text, "field 'distanceText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RvSameCityAdapter.SameCityViewHolder holder = this.holder;
        // A second unbind finds the holder already null and throws instead of clearing twice.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The binding drops its own reference before clearing the fields, so neither the
            // binding nor the holder keeps the row's views alive.
            this.holder = null;
            holder.userImg = null;
            holder.userName = null;
            holder.userDesc = null;
            holder.loginTime = null;
            holder.userAgeGenderLayout = null;
            holder.userGender = null;
            holder.userAge = null;
            holder.myLevelText = null;
            holder.specialIcon = null;
            holder.distanceText = null;
        }
    }
}
