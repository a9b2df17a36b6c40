/*
 * Butter Knife binding that finds the four views of WebViewAcitivity by id, assigns them to its
 * fields, and sets those fields back to null on unbind.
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

public class WebViewAcitivity_ViewBinding implements Unbinder {
  private WebViewAcitivity target;

  @UiThread
  public WebViewAcitivity_ViewBinding(WebViewAcitivity target) {
    // With no view given, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewAcitivity_ViewBinding(WebViewAcitivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or has the wrong view type, naming the
    // field in its message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_help, "field 'webView'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'ivBack'", ImageView.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help_title_bar, "field 'ivHelp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewAcitivity target = this.target;
    // Unbinding a second time throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.ivHelp = null;
  }
}
