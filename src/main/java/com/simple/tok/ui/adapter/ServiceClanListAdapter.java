/*
 * Lists clans in a RecyclerView, one row per ClanInfo, showing an own-clan marker, avatar, lock
 * flag, name, and member count against the limit. Rows read from the list passed in or last given
 * to setData, and a null list counts as empty. A row tap reports its position through
 * OnClanClickListener if one is set.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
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

import analytics.auto.track.click.ClickTracker;

import java.util.List;

public class ServiceClanListAdapter extends RecyclerView.Adapter<ServiceClanListAdapter.ClanListViewHolder> {

    private List<ClanInfo> clans;
    private Context context;
    private OnClanClickListener clickListener;
    /**
     * The application object is cast once in the constructor. The context's application must be a
     * BaseApp, or the cast throws.
     */
    private BaseApp app;

    public ServiceClanListAdapter(Context context, List<ClanInfo> clanList) {
        this.context = context;
        this.clans = clanList;
        this.app = (BaseApp)(context.getApplicationContext());
    }

    @Override
    public ClanListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_history_clan, parent, false);
        return new ClanListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClanListViewHolder holder, final int position) {
        ClanInfo clanInfo = clans.get(position);
        // GONE hides the marker and frees its space when the clan is not the user's own.
        if (clanInfo.isMyclan())
            holder.myClan.setVisibility(View.VISIBLE);
        else
            holder.myClan.setVisibility(View.GONE);
        // Appends a query asking for the avatar in webp format. With no avatar nothing is loaded,
        // so the default picture replaces the one of a reused row.
        String clanAvatar = TextUtils.isEmpty(clanInfo.getAvatar()) ? null : clanInfo.getAvatar() + "?imageView2/0/format/webp";
        GlideImageUtils.loadUrlDefault(context, clanAvatar, holder.clanListSrc);

        // The lock flag shows only when the app-wide chatroom lock setting is on and this clan is
        // locked. Otherwise INVISIBLE hides it but keeps its space.
        if (app.getChatroomLock() && clanInfo.isLock()){
            holder.roomLockFlagImg.setVisibility(View.VISIBLE);
        }else {
            holder.roomLockFlagImg.setVisibility(View.INVISIBLE);
        }
        holder.clanListName.setText(clanInfo.getName());
        // Concatenating with an empty string turns the counts into text. setText with a bare int
        // would read it as a resource id.
        holder.clanListNum.setText("" + clanInfo.getMembers_num());
        holder.clanListNumLimit.setText("" + clanInfo.getLimit());

        // 添加item点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                // Taps made before a listener is set are tracked but not reported.
                if (clickListener != null)
                    clickListener.onClanClick(position);
            }
        });
    }

    public void setData(List<ClanInfo> clanList) {
        clans = clanList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so setData(null) empties the list without error.
        return clans != null ? clans.size() : 0;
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

    public void setOnClanClickListener(OnClanClickListener clanListClick){
        this.clickListener = clanListClick;
    }

    public interface OnClanClickListener {
         void onClanClick(int position);
    }
}
