/*
 * Binds the six annotated views of DrivierStoreActivity by resource id into its fields and clears
 * them again on unbind. Construction must come after the activity's layout is set, since every
 * lookup requires its view to exist.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.simple.tok.R;
import com.simple.tok.pullrefresh.PullableRecyclerView;

public class DrivierStoreActivity_ViewBinding implements Unbinder {
  private DrivierStoreActivity target;

  @UiThread
  public DrivierStoreActivity_ViewBinding(DrivierStoreActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrivierStoreActivity_ViewBinding(DrivierStoreActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'iv_back'", ImageView.class);
    target.drivierRecy = Utils.findRequiredViewAsType(source, R.id.drivier_store_recy, "field 'drivierRecy'", PullableRecyclerView.class);
    target.preViewLayout = Utils.findRequiredViewAsType(source, R.id.preview_layout, "field 'preViewLayout'", RelativeLayout.class);
    target.preViewAnimImg = Utils.findRequiredViewAsType(source, R.id.preview_anim_img, "field 'preViewAnimImg'", AppCompatImageView.class);
    target.preViewImg = Utils.findRequiredViewAsType(source, R.id.preview_img, "field 'preViewImg'", SVGAImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrivierStoreActivity target = this.target;
    // A second unbind throws; the target reference is cleared first so this binder no longer holds
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the released views be collected while the activity object lives on.
    target.title = null;
    target.iv_back = null;
    target.drivierRecy = null;
    target.preViewLayout = null;
    target.preViewAnimImg = null;
    target.preViewImg = null;
  }
}
