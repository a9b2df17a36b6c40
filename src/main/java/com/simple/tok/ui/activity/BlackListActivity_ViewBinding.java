/*
 * Binds BlackListActivity's swipe list and title-bar views from a view tree into the activity's
 * fields, and nulls them in unbind. The one-argument constructor searches the window's decor view,
 * so the content view must be set first. Each required lookup fails with the quoted field name if
 * the id is missing or the view has another type, and a second unbind throws.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.simple.tok.R;

public class BlackListActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; the check below relies on this.
     */
    private BlackListActivity boundActivity;

    @UiThread
    public BlackListActivity_ViewBinding(BlackListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BlackListActivity_ViewBinding(BlackListActivity target, View source) {
        this.boundActivity = target;
        target.menuList = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'menuList'",
                SwipeMenuListView.class);
        target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'",
                TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'back'", ImageView
                .class);
        target.title_right = Utils.findRequiredViewAsType(source, R.id.title_bar_right_tv, "field " +
                "'title_right'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlackListActivity target = this.boundActivity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.boundActivity = null;

        target.menuList = null;
        target.tv_title_bar = null;
        target.back = null;
        target.title_right = null;
    }
}
