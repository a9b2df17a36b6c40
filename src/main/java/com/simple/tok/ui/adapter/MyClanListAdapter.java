/*
 * Shows clans in a RecyclerView with two row kinds. An entry whose id equals "create", ignoring
 * case, becomes a create-clan button row, and every other entry becomes an ordinary clan row.
 * getItemViewType picks the kind, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the row and wires its clicks to one shared ClanListClickListener. The
 * list reference is held as given and can be swapped with setClanList, while the listener is read
 * only when a click happens.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.ClanInfo;
import com.simple.tok.utils.GlideImageUtils;

import tracking.hook.view.click.ClickTracker;

import java.util.List;

public class MyClanListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kind codes from getItemViewType; onCreateViewHolder tests only for createViewType, so
     * any other value yields a clan row.
     */
    private final int normalViewType = 1;
    private final int createViewType = 2;
    private List<ClanInfo> clans;
    private Context context;
    private ClanListClickListener clickListener;
    /**
     * Application object, read on every bind for the app-wide chatroom lock setting.
     */
    private BaseApp app;


    public MyClanListAdapter(Context context, List<ClanInfo> clanList) {
        this.context = context;
        this.clans = clanList;
        // The context's application must be a BaseApp, or this cast throws ClassCastException.
        this.app = (BaseApp) context.getApplicationContext();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The entry is fetched before the holder type is checked, so create rows read from clans
        // too, and position must lie inside the list.
        ClanInfo info = clans.get(position);
        if (holder instanceof ClanListViewHolder) {
            ClanListViewHolder clanHolder = (ClanListViewHolder) holder;
            clanHolder.clanListName.setText(info.getName());
            // Concatenating with an empty string turns the member count into text, e.g. 12 becomes
            // "12"; the limit below is shown the same way.
            clanHolder.clanListNum.setText("" + info.getMembers_num());
            clanHolder.clanListNumLimit.setText("" + info.getLimit());
            // Appends an image query that asks for the webp format. With no avatar nothing is
            // loaded, so the default picture replaces the one of a reused row.
            String avatarUrl = TextUtils.isEmpty(info.getAvatar()) ? null : info.getAvatar() + "?imageView2/0/format/webp";
            GlideImageUtils.loadUrlDefault(context, avatarUrl, clanHolder.clanListSrc);

            // The lock badge shows only when the app-wide lock setting is on and this clan is
            // locked. INVISIBLE keeps the badge's space, and both branches set visibility because
            // recycled rows keep their old state.
            if (app.getChatroomLock() && info.isLock()) {
                clanHolder.roomLockFlagImg.setVisibility(View.VISIBLE);
            } else {
                clanHolder.roomLockFlagImg.setVisibility(View.INVISIBLE);
            }
            // The listener reports the position this row had when bound, and it reads
            // clickListener at click time, so a listener set after binding still gets clicks.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    if (clickListener != null) {
                        clickListener.onItemClick(position);
                    }
                }
            });
        } else if (holder instanceof CreateClanViewHolder) {
            CreateClanViewHolder clanHolder = (CreateClanViewHolder) holder;
            // Only taps on the inner createBtnItem reach onCreateClick, since the listener is not
            // set on itemView.
            clanHolder.createBtnItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    if (clickListener != null) {
                        clickListener.onCreateClick();
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than createViewType, including unknown ones, inflates the clan row
        // layout.
        if (viewType == createViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_clanlist_create,
                    parent, false);
            return new CreateClanViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_history_clan,
                    parent, false);
            return new ClanListViewHolder(view);
        }


    }

    public ClanInfo getItem(int position) {
        // Returns null for a null or empty list; otherwise position goes straight to get, so an
        // out-of-range index throws.
        if (clans != null && clans.size() > 0) {
            return clans.get(position);
        }
        return null;
    }


    public void setClickListener(ClanListClickListener clanListClick) {
        this.clickListener = clanListClick;
    }

    /**
     * Replaces the list reference and redraws every row; with null, getItemCount reports zero
     * rows.
     */
    public void setClanList(List<ClanInfo> clanList) {
        this.clans = clanList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (clans != null) {
            return clans.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Case is ignored, so an id of "Create" also selects the create row; a non-null entry must
        // have a non-null id here.
        if (getItem(position) != null && getItem(position).get_id().equalsIgnoreCase("create")) {
            return createViewType;
        }
        return normalViewType;
    }

    class CreateClanViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.create_btn_item)
        RelativeLayout createBtnItem;

        public CreateClanViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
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

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onItemClick receives the bound position of a clan row; onCreateClick fires from the create
     * button.
     */
    public interface ClanListClickListener {
        void onItemClick(int position);

        void onCreateClick();
    }
}
