/*
 * Binds RoomLockActivity's five view fields by id and clears them on unbind, in ButterKnife's
 * generated form. Lookup runs from the activity's decor view unless a source view is given, and
 * Utils.findRequiredViewAsType fails when an id is absent or of another type.
 */
package com.simple.tok.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class RoomLockActivity_ViewBinding implements Unbinder {
    private RoomLockActivity target;

    @UiThread
    public RoomLockActivity_ViewBinding(RoomLockActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomLockActivity_ViewBinding(RoomLockActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_left_img, "field 'ivBack'", AppCompatImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'title'", AppCompatTextView.class);
        target.expireTimeView = Utils.findRequiredViewAsType(source, R.id.expire_time, "field 'expireTimeView'", AppCompatTextView.class);
        target.balanceTextView = Utils.findRequiredViewAsType(source, R.id.balance_text, "field 'balanceTextView'", AppCompatTextView.class);
        target.lockRecycler = Utils.findRequiredViewAsType(source, R.id.lock_recycler, "field 'lockRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomLockActivity target = this.target;
        // target marks whether bindings are live; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Mirrors the constructor field by field; a new binding needs a line in both.
        target.ivBack = null;
        target.title = null;
        target.expireTimeView = null;
        target.balanceTextView = null;
        target.lockRecycler = null;
    }
}
