/*
 * Binds the title text, help icon, back icon and web view of MentorRelationActivity to its fields,
 * and clears them again in unbind(). With no source view given, lookups run against the activity
 * window's decor view. Every lookup is required, so a missing view ID or a wrong view type fails
 * while binding.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class MentorRelationActivity_ViewBinding implements Unbinder {

    private MentorRelationActivity target;

    @UiThread
    public MentorRelationActivity_ViewBinding(MentorRelationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MentorRelationActivity_ViewBinding(MentorRelationActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitle'", TextView.class);
        target.iv_help = Utils.findRequiredViewAsType(source, R.id.iv_help_title_bar, "field 'iv_help'", ImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'ivBack'", ImageView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MentorRelationActivity target = this.target;
        // A second unbind() throws here, because target was already set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.iv_help = null;
        target.ivBack = null;
        target.webView = null;
    }
}
