/*
 * Shows a list of ClanInfo entries in a RecyclerView, one item_history_clan row per clan with
 * avatar, name, member count, limit and a lock marker. The list comes from the constructor or from
 * setClanList, which swaps the reference and redraws every row. getItemCount treats a null list as
 * empty. onBindViewHolder fills a row and installs a click handler that reports the bound position
 * to whichever ClanClickListener is set when the click happens, so the listener can be set after
 * rows are bound.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.ClanInfo;
import com.simple.tok.utils.GlideImageUtils;

import e.g.a.y.c_2;

import java.util.List;

public class HistoryClanListAdapter extends RecyclerView.Adapter<HistoryClanListAdapter.ClanListViewHolder> {
    private Context context;
    private BaseApp app;
    private ClanClickListener clickListener;

    private List<ClanInfo> clanList;

    public HistoryClanListAdapter(Context context, List<ClanInfo> clanList) {
        this.context = context;
        this.clanList = clanList;
        // The cast requires the application object to be a BaseApp; any other type throws
        // ClassCastException here.
        app = (BaseApp) context.getApplicationContext();
    }

    @Override
    public ClanListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_history_clan, parent, false);
        return new ClanListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClanListViewHolder holder, final int position) {
        ClanInfo clanInfo = clanList.get(position);
        // The marker shows only when the app-wide chatroom lock is on and this clan is locked;
        // INVISIBLE keeps its space so the row layout does not shift.
        if (app.getChatroomLock() && clanInfo.isLock()) {
            holder.roomLockFlagImg.setVisibility(View.VISIBLE);
        } else {
            holder.roomLockFlagImg.setVisibility(View.INVISIBLE);
        }
        GlideImageUtils.loadUrlDefault(context, clanInfo.getAvatar(), holder.clanListSrc);
        holder.clanListName.setText(clanInfo.getName());
        // Appending "" makes a String, so the CharSequence overload of setText is used; passing an
        // int would instead be read as a string resource id.
        holder.clanListNum.setText(clanInfo.getMembers_num() + "");
        holder.clanListNumLimit.setText(clanInfo.getLimit() + "");
        // Each bind installs a fresh listener, replacing the one a recycled row carried for its
        // earlier item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                // Clicks that arrive before setClanClickListener has been called are ignored.
                if (clickListener != null) {
                    // The position is the one captured when this row was last bound.
                    clickListener.onClanClick(position);
                }
            }
        });
    }


    public void setClanClickListener(ClanClickListener clanListClick) {
        clickListener = clanListClick;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked to read it.
        if (this.clanList != null) {
            return clanList.size();
        } else {
            return 0;
        }
    }

    class ClanListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_clan)
        ImageView myClan;
        @BindView(R.id.clan_list_src)
        ImageView clanListSrc;
        @BindView(R.id.room_lock_flag_img)
        ConstraintLayout roomLockFlagImg;
        @BindView(R.id.clan_list_name)
        TextView clanListName;
        @BindView(R.id.clan_list_num_limit)
        TextView clanListNumLimit;
        @BindView(R.id.clan_list_num_xie)
        TextView clanListNumXie;
        @BindView(R.id.clan_list_num)
        TextView clanListNum;

        public ClanListViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the matching ViewBinding class; the returned
            // Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ClanClickListener {
        void onClanClick(int position);
    }

    public void setClanList(List<ClanInfo> list) {
        // The given list is used directly, and notifyDataSetChanged rebinds all visible rows from
        // it.
        this.clanList = list;
        notifyDataSetChanged();
    }
}
