/*
 * ButterKnife binding for MyDriverActivity that fills its six @BindView fields from views looked
 * up by id and clears them again in unbind. The one-argument constructor uses the window's decor
 * view as the root of the lookup. findRequiredViewAsType throws when a view is missing or has the
 * wrong type, and the quoted field name appears in that error. unbind may be called only once; a
 * second call throws IllegalStateException because target has already been cleared.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class MyDriverActivity_ViewBinding implements Unbinder {
  private MyDriverActivity target;

  @UiThread
  public MyDriverActivity_ViewBinding(MyDriverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDriverActivity_ViewBinding(MyDriverActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'iv_back'", ImageView.class);
    target.drivierBuy = Utils.findRequiredViewAsType(source, R.id.title_bar_right_tv, "field 'drivierBuy'", TextView.class);
    target.myDrivierRecy = Utils.findRequiredViewAsType(source, R.id.my_drivier_recy, "field 'myDrivierRecy'", RecyclerView.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", ImageView.class);
    target.buy_drivier_hint = Utils.findRequiredViewAsType(source, R.id.buy_drivier_hint, "field 'buy_drivier_hint'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDriverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.iv_back = null;
    target.drivierBuy = null;
    target.myDrivierRecy = null;
    target.noContent = null;
    target.buy_drivier_hint = null;
  }
}
