/*
 * Fills the seven view fields of a ServiceClanListAdapter.ClanListViewHolder from one clan row and
 * clears them again on unbind. Construction comes first, and unbind may run only once.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class ServiceClanListAdapter$ClanListViewHolder_ViewBinding implements Unbinder {
/**
 * Cleared by unbind; a null value means the bindings are gone.
 */
private ServiceClanListAdapter.ClanListViewHolder holder;

@UiThread
public ServiceClanListAdapter$ClanListViewHolder_ViewBinding(ServiceClanListAdapter.ClanListViewHolder target, View source) {
        this.holder = target;
        // Each lookup finds the id under source and casts the view to the given class. The quoted
        // name appears in the error for a missing or mistyped view.
        target.myClan = Utils.findRequiredViewAsType(source, R.id.my_clan, "field 'myClan'", ImageView.class);
        target.clanListSrc = Utils.findRequiredViewAsType(source, R.id.clan_list_src, "field 'clanListSrc'", ImageView.class);
        // The lock flag is a ConstraintLayout, so this lookup casts to that class and fails if the
        // id names another view type.
        target.roomLockFlagImg = Utils.findRequiredViewAsType(source, R.id.room_lock_flag_img, "field 'roomLockFlagImg'", ConstraintLayout.class);
        target.clanListName = Utils.findRequiredViewAsType(source, R.id.clan_list_name, "field 'clanListName'", TextView.class);
        target.clanListNumLimit = Utils.findRequiredViewAsType(source, R.id.clan_list_num_limit, "field 'clanListNumLimit'", TextView.class);
        target.clanListNumXie = Utils.findRequiredViewAsType(source, R.id.clan_list_num_xie, "field 'clanListNumXie'", TextView.class);
        target.clanListNum = Utils.findRequiredViewAsType(source, R.id.clan_list_num, "field 'clanListNum'", TextView.class);
        }

@Override
@CallSuper
public void unbind() {
        ServiceClanListAdapter.ClanListViewHolder holder = this.holder;
        if (holder == null) {
        // Raised on a second unbind, when the holder reference is already null.
        throw new IllegalStateException("Bindings already cleared.");
        } else {
        // The binding's own reference is dropped before the fields are cleared, so nothing here
        // keeps the row's views alive.
        this.holder = null;
        holder.myClan = null;
        holder.clanListSrc = null;
        holder.roomLockFlagImg = null;
        holder.clanListName = null;
        holder.clanListNumLimit = null;
        holder.clanListNumXie = null;
        holder.clanListNum = null;
        }
        }
        }
