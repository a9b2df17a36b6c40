/*
 * Binds SpecialNumActivity's fourteen annotated view fields to views in its layout and clears them
 * again, following the Butter Knife pattern. The constructor looks up each view by id and casts it
 * to the field's type, and unbind sets every field back to null. The one-argument constructor
 * searches the window's decor view, so the content layout must already be set. A lookup fails at
 * once with an error naming the field if the id is missing or the view has another type.
 */
package com.simple.tok.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class SpecialNumActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value marks the binding as cleared.
     */
    private SpecialNumActivity target;

    @UiThread
    public SpecialNumActivity_ViewBinding(SpecialNumActivity target) {
        // The decor view is the root of the whole window, so ids anywhere in the content are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpecialNumActivity_ViewBinding(SpecialNumActivity target, View source) {
        this.target = target;

        // Each id here must match the @BindView on the field. A view field added to the activity
        // needs a line here and another in unbind.
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.top_content, "field 'constraintLayout'", ConstraintLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_left_img, "field 'ivBack'", AppCompatImageView.class);
        target.helpBtn = Utils.findRequiredViewAsType(source, R.id.iv_right_img, "field 'helpBtn'", AppCompatImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'title'", AppCompatTextView.class);
        target.noSpecialLayout = Utils.findRequiredViewAsType(source, R.id.no_special_num_layout, "field 'noSpecialLayout'", ConstraintLayout.class);
        target.idText = Utils.findRequiredViewAsType(source, R.id.me_id_text, "field 'idText'", AppCompatTextView.class);
        target.haveSpecialLayout = Utils.findRequiredViewAsType(source, R.id.have_special_num_layout, "field 'haveSpecialLayout'", ConstraintLayout.class);
        target.specialNumText = Utils.findRequiredViewAsType(source, R.id.special_num, "field 'specialNumText'", AppCompatTextView.class);
        target.originId = Utils.findRequiredViewAsType(source, R.id.origin_id, "field 'originId'", AppCompatTextView.class);
        target.specialNumPriceText = Utils.findRequiredViewAsType(source, R.id.special_num_price, "field 'specialNumPriceText'", AppCompatTextView.class);
        target.expireTimeText = Utils.findRequiredViewAsType(source, R.id.expire_time, "field 'expireTimeText'", AppCompatTextView.class);
        target.renewBtn = Utils.findRequiredViewAsType(source, R.id.renew_btn, "field 'renewBtn'", AppCompatButton.class);
        target.myBalance = Utils.findRequiredViewAsType(source, R.id.my_balance, "field 'myBalance'", AppCompatTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialNumActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views after teardown.
        target.constraintLayout = null;
        target.ivBack = null;
        target.helpBtn = null;
        target.title = null;
        target.noSpecialLayout = null;
        target.idText = null;
        target.haveSpecialLayout = null;
        target.specialNumText = null;
        target.originId = null;
        target.specialNumPriceText = null;
        target.expireTimeText = null;
        target.renewBtn = null;
        target.myBalance = null;
        target.recyclerView = null;
    }
}
