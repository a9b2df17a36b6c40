/*
 * Connects the four views of the clan application screen to the activity's fields by id, and sets
 * them back to null on unbind. All binding happens in the constructor.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class ClanApplyActivity_ViewBinding implements Unbinder {
  private ClanApplyActivity target;

  @UiThread
  public ClanApplyActivity_ViewBinding(ClanApplyActivity target) {
    // Uses the decor view as the root, so the lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClanApplyActivity_ViewBinding(ClanApplyActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws at once, with the field name in the message,
    // rather than leaving a null field.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'back'", ImageView.class);
    target.delListBtn = Utils.findRequiredViewAsType(source, R.id.delete_news, "field 'delListBtn'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.clan_apply_recy, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClanApplyActivity target = this.target;
    // unbind() works only once. After the first call the target is null, and a repeat call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resetting the fields releases the view references held through this binding.
    target.title = null;
    target.back = null;
    target.delListBtn = null;
    target.recyclerView = null;
  }
}
