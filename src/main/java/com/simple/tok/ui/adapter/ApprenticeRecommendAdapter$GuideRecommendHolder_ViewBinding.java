/*
 * Connects a GuideRecommendHolder to the views of a recommendation row, by id: the row container
 * plus its image, text and button views. Each lookup throws if the id is absent or the view has
 * another class. Unbind nulls the target first and then every field, so it works once and a second
 * call throws IllegalStateException.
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
import butterknife.internal.Utils;

import com.simple.tok.R;

public class ApprenticeRecommendAdapter$GuideRecommendHolder_ViewBinding implements Unbinder {
    private ApprenticeRecommendAdapter.GuideRecommendHolder target;

    @UiThread
    public ApprenticeRecommendAdapter$GuideRecommendHolder_ViewBinding(
            ApprenticeRecommendAdapter.GuideRecommendHolder target, View source) {
        this.target = target;

        target.item_view = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'item_view'", RelativeLayout.class);
        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar_img, "field 'userAvatar'", AppCompatImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'userName'", TextView.class);
        target.userGender = Utils.findRequiredViewAsType(source, R.id.user_gender_img, "field 'userGender'", AppCompatImageView.class);
        target.userLevel = Utils.findRequiredViewAsType(source, R.id.user_level_text, "field 'userLevel'", TextView.class);
        // The adapter sets its confirmation-dialog click listener on this button during every
        // bind, so the row layout must contain it.
        target.takeTeacherBtn = Utils.findRequiredViewAsType(source, R.id.take_teacher_btn, "field 'takeTeacherBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApprenticeRecommendAdapter.GuideRecommendHolder target = this.target;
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
