/*
 * Binds the eleven annotated views of MyClanActivity (title bar, refresh layout, buttons,
 * empty-state views and three grids) to its fields, and clears them in unbind(). Each lookup is
 * required, so a missing ID or a wrong view type fails during binding rather than later as a null
 * field.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class MyClanActivity_ViewBinding implements Unbinder {
    private MyClanActivity target;

    @UiThread
    public MyClanActivity_ViewBinding(MyClanActivity target) {
        // Without an explicit source, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyClanActivity_ViewBinding(MyClanActivity target, View source) {
        this.target = target;
        // The quoted field names are used in the error raised when a view is missing or has the
        // wrong type.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swip_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.look_all_clan_btn = Utils.findRequiredViewAsType(source, R.id.look_all_clan_btn, "field 'look_all_clan_btn'", AppCompatTextView.class);
        target.no_clan_layout = Utils.findRequiredViewAsType(source, R.id.no_clan_layout, "field 'no_clan_layout'", LinearLayout.class);
        target.me_clan_recy = Utils.findRequiredViewAsType(source, R.id.me_clan_recy, "field 'me_clan_recy'", RecyclerView.class);
        target.join_clan_btn = Utils.findRequiredViewAsType(source, R.id.join_clan_btn, "field 'join_clan_btn'", AppCompatTextView.class);
        target.create_clan_btn = Utils.findRequiredViewAsType(source, R.id.create_clan_btn, "field 'create_clan_btn'", AppCompatTextView.class);
        target.history_clan_recy = Utils.findRequiredViewAsType(source, R.id.history_clan_recy, "field 'history_clan_recy'", RecyclerView.class);
        target.service_clan_recy = Utils.findRequiredViewAsType(source, R.id.service_clan_recy, "field 'service_clan_recy'", RecyclerView.class);
        target.no_history_text = Utils.findRequiredViewAsType(source, R.id.no_history_text, "field 'no_history_text'", AppCompatTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyClanActivity target = this.target;
        // unbind() may run only once per binding, because the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a failure partway through still marks the
        // binding as released.
        this.target = null;
        // After this, the activity's null checks on these views decide whether late callbacks
        // touch the UI.
        target.iv_back = null;
        target.tv_title = null;
        target.swipeRefreshLayout = null;
        target.look_all_clan_btn = null;
        target.no_clan_layout = null;
        target.me_clan_recy = null;
        target.join_clan_btn = null;
        target.create_clan_btn = null;
        target.history_clan_recy = null;
        target.service_clan_recy = null;
        target.no_history_text = null;
    }
}
