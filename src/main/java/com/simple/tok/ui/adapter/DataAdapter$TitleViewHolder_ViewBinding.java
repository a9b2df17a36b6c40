/*
 * Connects a DataAdapter.TitleViewHolder to the five views of a section-title row: the row layout,
 * the icon, the name, the description and the change-data container. The constructor must receive
 * the inflated row root. unbind() reverses the binding and may be called once.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class DataAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private DataAdapter.TitleViewHolder target;

  @UiThread
  public DataAdapter$TitleViewHolder_ViewBinding(DataAdapter.TitleViewHolder target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.titleIcon = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleIcon'", AppCompatImageView.class);
    // titleName and titleDesc are cast to AppCompatTextView, so the layout must use that class or
    // a subclass for these ids.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", AppCompatTextView.class);
    target.titleDesc = Utils.findRequiredViewAsType(source, R.id.title_desc, "field 'titleDesc'", AppCompatTextView.class);
    // Looked up as a LinearLayout. DataAdapter.bindTitle toggles its visibility and sets its click
    // handler.
    target.changeData = Utils.findRequiredViewAsType(source, R.id.change_data_layout, "field 'changeData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataAdapter.TitleViewHolder target = this.target;
    // Null here means the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.titleIcon = null;
    target.titleName = null;
    target.titleDesc = null;
    target.changeData = null;
  }
}
