/*
 * Fills the three TextView fields of SystemMessageHolder from a message row view, and clears them
 * in unbind. Each lookup throws if its id is missing or the view is not a TextView. unbind works
 * once; after that the null holder reference makes any further call throw IllegalStateException.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class SystemMessageHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value means the bindings are already
   * cleared.
   */
  private SystemMessageHolder holder;

  @UiThread
  public SystemMessageHolder_ViewBinding(SystemMessageHolder target, View source) {
    this.holder = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name_system_message_item, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content_system_message_item, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time_system_message_item, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tv_name = null;
    holder.tv_content = null;
    holder.tv_time = null;
  }
}
