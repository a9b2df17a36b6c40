/*
 * Connects MainActivity's fields to the views of its layout and releases them later. The
 * single-argument constructor searches from the window's decor view. Every lookup is required and
 * typed, so a layout without one of these ids fails during construction. unbind clears the target
 * and all eight fields, and is allowed only once.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.simple.tok.R;
import com.simple.tok.ui.view.KeyBackEditText;
import com.simple.tok.ui.view.MyViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The search root is the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // rootView is the view with id root_view, cast to RelativeLayout.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.bt_test = Utils.findRequiredViewAsType(source, R.id.bt_test, "field 'bt_test'", Button.class);
    // MyViewPager and KeyBackEditText are accepted only if the view found is of exactly that class
    // or a subclass.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", MyViewPager.class);
    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomNavigationBar'", BottomNavigationBar.class);
    target.slotMachineBtn = Utils.findRequiredViewAsType(source, R.id.slot_machine_btn, "field 'slotMachineBtn'", AppCompatImageButton.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", RelativeLayout.class);
    target.inputSendBtn = Utils.findRequiredViewAsType(source, R.id.input_send, "field 'inputSendBtn'", AppCompatImageView.class);
    // The send icon and the editor sit inside inputLayout, found by their own ids.
    target.inputEditText = Utils.findRequiredViewAsType(source, R.id.input_editor, "field 'inputEditText'", KeyBackEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Fails on repeat calls rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here.
    target.rootView = null;
    target.bt_test = null;
    target.viewPager = null;
    target.bottomNavigationBar = null;
    target.slotMachineBtn = null;
    target.inputLayout = null;
    target.inputSendBtn = null;
    target.inputEditText = null;
  }
}
