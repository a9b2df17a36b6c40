/*
 * Binds five fields of ShortVideoParentFragment to views found by id in source: an image view, an
 * image button, two text views and a MyViewPager. It sets them back to null on unbind. A missing
 * id or a view of another type stops construction with an error naming the field, and unbind may
 * be called only once.
 */
package com.simple.tok.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.MyViewPager;

public final class ShortVideoParentFragment_ViewBinding implements Unbinder {
    private ShortVideoParentFragment target;

    @UiThread
    public ShortVideoParentFragment_ViewBinding(ShortVideoParentFragment target, View source) {
        this.target = target;

        target.moreBtn = Utils.findRequiredViewAsType(source, R.id.more_btn, "field 'moreBtn'", AppCompatImageView.class);
        target.chooseVideoBtn = Utils.findRequiredViewAsType(source, R.id.choose_video_btn, "field 'chooseVideoBtn'", AppCompatImageButton.class);
        target.recommendBtn = Utils.findRequiredViewAsType(source, R.id.recommend_btn, "field 'recommendBtn'", AppCompatTextView.class);
        target.mineBtn = Utils.findRequiredViewAsType(source, R.id.mine_btn, "field 'mineBtn'", AppCompatTextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.video_parent_pager, "field 'viewPager'", MyViewPager.class);
    }

    @Override
    public void unbind() {
        ShortVideoParentFragment target = this.target;
        // Clearing target first makes any later unbind throw instead of clearing the fields a
        // second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moreBtn = null;
        target.chooseVideoBtn = null;
        target.recommendBtn = null;
        target.mineBtn = null;
        target.viewPager = null;
    }
}
