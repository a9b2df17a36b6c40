/*
 * Binds WebViewDialog's web view field, from the window's decor view by default or from a given
 * root, and nulls it on unbind. A missing view fails at bind time, and a second unbind throws
 * IllegalStateException.
 */
package com.simple.tok.ui.dialog;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class WebViewDialog_ViewBinding implements Unbinder {
  private WebViewDialog target;

  @UiThread
  public WebViewDialog_ViewBinding(WebViewDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewDialog_ViewBinding(WebViewDialog target, View source) {
    this.target = target;

    // WebViewDialog reaches this two-argument form through ButterKnife.bind with its inflated
    // layout.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
