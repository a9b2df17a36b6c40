/*
 * Looks up the delete and cancel buttons in a popup's view by id and assigns them to the popup's
 * fields. The lookup throws if either view is missing or has another type, and unbind clears both
 * fields.
 */
package com.simple.tok.ui.popupWindow;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class DeletePopupWindow_ViewBinding implements Unbinder {
  private DeletePopupWindow target;

  @UiThread
  public DeletePopupWindow_ViewBinding(DeletePopupWindow target, View source) {
    this.target = target;

    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete_dialog, "field 'btn_delete'", Button.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_delete_dialog, "field 'btn_cancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeletePopupWindow target = this.target;
    // A second unbind throws here, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_delete = null;
    target.btn_cancel = null;
  }
}
