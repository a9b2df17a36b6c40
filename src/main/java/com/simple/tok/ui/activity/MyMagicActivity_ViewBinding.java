/*
 * ButterKnife binding for MyMagicActivity that fills its four @BindView fields from views looked
 * up by id, with the decor view as the default root. findRequiredViewAsType throws if a view is
 * missing or has the wrong type. unbind clears the fields and the target, so calling it again
 * throws IllegalStateException.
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

public class MyMagicActivity_ViewBinding implements Unbinder {
  private MyMagicActivity target;

  @UiThread
  public MyMagicActivity_ViewBinding(MyMagicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMagicActivity_ViewBinding(MyMagicActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'iv_back'", ImageView.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.iv_help_title_bar, "field 'help'", ImageView.class);
    target.magic_recy = Utils.findRequiredViewAsType(source, R.id.my_magic_recy, "field 'magic_recy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMagicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.iv_back = null;
    target.help = null;
    target.magic_recy = null;
  }
}
