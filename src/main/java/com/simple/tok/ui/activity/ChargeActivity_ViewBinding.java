/*
 * Looks up nine ChargeActivity views by id and assigns them to its fields: the back icon, title,
 * bill link, both balance texts, the banner carousel, the price grid, and the feedback and help
 * rows. unbind sets them back to null. Each lookup fails when the id is absent or has another view
 * type, so the layout must define all nine.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.simple.tok.R;

public class ChargeActivity_ViewBinding implements Unbinder {

    private ChargeActivity target;

    @UiThread
    public ChargeActivity_ViewBinding(ChargeActivity target) {
        // The decor view serves as root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChargeActivity_ViewBinding(ChargeActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source,
                R.id.iv_back_title_bar, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source,
                R.id.tv_title_bar, "field 'tv_title'", TextView.class);
        target.billTitle = Utils.findRequiredViewAsType(source,
                R.id.title_bar_right_tv, "field 'billTitle'", TextView.class);
        target.goldBalanceText = Utils.findRequiredViewAsType(source,
                R.id.gold_balance_text, "field 'goldBalanceText'", AppCompatTextView.class);
        target.jewelBalanceText = Utils.findRequiredViewAsType(source,
                R.id.jewel_balance_text, "field 'jewelBalanceText'", AppCompatTextView.class);
        // The raw ConvenientBanner class is used for the type check, since the generic Banner
        // parameter is not available at runtime.
        target.convenientBanner = Utils.findRequiredViewAsType(source,
                R.id.convenient_banner, "field 'convenientBanner'", ConvenientBanner.class);
        target.priceRecycler = Utils.findRequiredViewAsType(source,
                R.id.price_recycler, "field 'priceRecycler'", RecyclerView.class);
        target.feedback = Utils.findRequiredViewAsType(source,
                R.id.feedback, "field 'feedback'", LinearLayout.class);
        target.charge_help = Utils.findRequiredViewAsType(source,
                R.id.charge_help, "field 'charge_help'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChargeActivity target = this.target;
        // Only the first unbind succeeds; after it the target is gone and a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, every one of these fields reads null in the activity.
        target.iv_back = null;
        target.tv_title = null;
        target.billTitle = null;
        target.goldBalanceText = null;
        target.jewelBalanceText = null;
        target.convenientBanner = null;
        target.priceRecycler = null;
        target.feedback = null;
        target.charge_help = null;
    }
}
