/*
 * Connects the ten view fields of SearchActivity to views in its layout and clears them again. The
 * one-argument constructor looks the views up under the activity window's decor view, and the
 * two-argument one takes any root view. Each lookup must find a view of the stated class. unbind
 * may run only once, and it nulls every field so the activity stops holding the views.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws when the id is absent under source or the view found
   * is not of the given class. A layout change that drops or retypes one of these views therefore
   * breaks binding as soon as this constructor runs. The quoted string names the field for the
   * error text.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.search_btn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'search_btn'", TextView.class);
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
    target.local_search_layout = Utils.findRequiredViewAsType(source, R.id.local_search_layout, "field 'local_search_layout'", LinearLayout.class);
    target.net_search_layout = Utils.findRequiredViewAsType(source, R.id.net_search_layout, "field 'net_search_layout'", RelativeLayout.class);
    target.local_search_recy = Utils.findRequiredViewAsType(source, R.id.local_search_recy, "field 'local_search_recy'", RecyclerView.class);
    target.clear_search = Utils.findRequiredViewAsType(source, R.id.clear_search, "field 'clear_search'", TextView.class);
    target.mishi_id = Utils.findRequiredViewAsType(source, R.id.mishi_id, "field 'mishi_id'", TextView.class);
    target.net_clan_search_layout = Utils.findRequiredViewAsType(source, R.id.net_clan_search_layout, "field 'net_clan_search_layout'", RelativeLayout.class);
    target.mishi_clan_id = Utils.findRequiredViewAsType(source, R.id.mishi_clan_id, "field 'mishi_clan_id'", TextView.class);
    // The field name differs from its id here: searchResultRecyclerView is bound from
    // clan_search_recycler, so renaming either side means changing this line.
    target.searchResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.clan_search_recycler, "field 'searchResultRecyclerView'", RecyclerView.class);
  }

  /**
   * Clears target before the fields, so a second call finds null and throws instead of touching
   * the activity again.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.search_btn = null;
    target.search_edit = null;
    target.local_search_layout = null;
    target.net_search_layout = null;
    target.local_search_recy = null;
    target.clear_search = null;
    target.mishi_id = null;
    target.net_clan_search_layout = null;
    target.mishi_clan_id = null;
    target.searchResultRecyclerView = null;
  }
}
