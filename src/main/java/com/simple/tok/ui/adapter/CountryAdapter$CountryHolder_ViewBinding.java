/*
 * Wires the three views of a country row holder to the row layout and clears them on unbind, which
 * may run only once. Lookups throw when an id is missing or the view has another type.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class CountryAdapter$CountryHolder_ViewBinding implements Unbinder {
  private CountryAdapter.CountryHolder b;

  @UiThread
  public CountryAdapter$CountryHolder_ViewBinding(CountryAdapter.CountryHolder target,
      View source) {
    this.b = target;

    // itemView here is the holder's own LinearLayout field, found by item_view, which hides the
    // ViewHolder root field of the same name.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemView'", LinearLayout.class);
    target.countryFlagImg = Utils.findRequiredViewAsType(source, R.id.country_flag_img, "field 'countryFlagImg'", AppCompatImageView.class);
    target.countryNameText = Utils.findRequiredViewAsType(source, R.id.country_name_text, "field 'countryNameText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryAdapter.CountryHolder target = this.b;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.b = null;

    target.itemView = null;
    target.countryFlagImg = null;
    target.countryNameText = null;
  }
}
