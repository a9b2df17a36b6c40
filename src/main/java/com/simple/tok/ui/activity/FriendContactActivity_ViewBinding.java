/*
 * Connects FriendContactActivity's six annotated view fields to views found by id, and clears them
 * on unbind. Each lookup uses Butter Knife's findRequiredViewAsType. That call throws when the id
 * is missing or the view has another type, and the message names the field.
 */
package com.simple.tok.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;

public class FriendContactActivity_ViewBinding implements Unbinder {
    private FriendContactActivity target;

    @UiThread
    public FriendContactActivity_ViewBinding(FriendContactActivity target) {
        // Searches the window's decor view, so the layout must already be set when this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendContactActivity_ViewBinding(FriendContactActivity target, View source) {
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleText'", AppCompatTextView.class);
        target.ivLeftImg = Utils.findRequiredViewAsType(source, R.id.iv_left_img, "field 'ivLeftImg'", AppCompatImageView.class);
        target.starLayout = Utils.findRequiredViewAsType(source, R.id.start_layout, "field 'starLayout'", LinearLayout.class);
        target.starBtn = Utils.findRequiredViewAsType(source, R.id.star_btn, "field 'starBtn'", Button.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullToRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_recy, "field 'recyclerView'", PullableRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendContactActivity target = this.target;
        // The target is cleared before the fields are nulled, so a second unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references keeps the activity's views from outliving it through this
        // binding.
        target.titleText = null;
        target.ivLeftImg = null;
        target.starLayout = null;
        target.starBtn = null;
        target.refreshLayout = null;
        target.recyclerView = null;

    }
}
