/*
 * Connects the five view fields of a prop row holder to their views by id when constructed, and
 * nulls them on unbind. Unbind drops the stored holder first, so calling it twice throws.
 */
package com.simple.tok.ui.adapter.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class RvPropListAdapter$PropHolder_ViewBinding implements Unbinder {
  private RvPropListAdapter.PropHolder target;

  @UiThread
  public RvPropListAdapter$PropHolder_ViewBinding(RvPropListAdapter.PropHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.item_prop = Utils.findRequiredViewAsType(source, R.id.item_prop, "field 'item_prop'", RelativeLayout.class);
    target.prop_time = Utils.findRequiredViewAsType(source, R.id.prop_time, "field 'prop_time'", TextView.class);
    target.prop_img = Utils.findRequiredViewAsType(source, R.id.prop_img, "field 'prop_img'", ImageView.class);
    target.prop_name = Utils.findRequiredViewAsType(source, R.id.prop_name, "field 'prop_name'", TextView.class);
    target.prop_price = Utils.findRequiredViewAsType(source, R.id.prop_price, "field 'prop_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvPropListAdapter.PropHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the holder's references to the row's views.
    target.item_prop = null;
    target.prop_time = null;
    target.prop_img = null;
    target.prop_name = null;
    target.prop_price = null;
  }
}
