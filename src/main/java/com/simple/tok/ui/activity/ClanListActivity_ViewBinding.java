/*
 * Binds the clan list screen's title, back button, refresh layout and pullable list into a
 * ClanListActivity, and clears them on unbind. Each lookup must find a view of the stated type, or
 * construction fails.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;

public class ClanListActivity_ViewBinding implements Unbinder {
  private ClanListActivity target;

  @UiThread
  public ClanListActivity_ViewBinding(ClanListActivity target) {
    // Searches from the decor view, covering the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClanListActivity_ViewBinding(ClanListActivity target, View source) {
    this.target = target;

    target.video_record_recy = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'video_record_recy'", PullableRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.clan_Refresh, "field 'mRefreshLayout'", PullToRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClanListActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_record_recy = null;
    target.mRefreshLayout = null;
    target.title = null;
    target.iv_back = null;
  }
}
