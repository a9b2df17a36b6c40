/*
 * Shows invite rows, each with an avatar, a name, a bound or unbound badge, total and yesterday's
 * figures, and a view shown only when the total is "0". The list is held by reference: addInvites
 * appends to it, setInvites swaps it, and both redraw every row. Tapping an avatar opens that
 * user's detail page.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.ClanInviteData;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;

import analytics.sdk.auto.track.ClickTracker;

import java.util.List;

public class HotInviteAdapter extends RecyclerView.Adapter<HotInviteAdapter.HotInviteHolder> {

    private Context mContext;
    private List<ClanInviteData> invites;

    public HotInviteAdapter(Context context, List<ClanInviteData> invites) {
        this.mContext = context;
        this.invites = invites;
    }

    /**
     * Appends into whichever list is currently held, which may be the caller's own list after
     * setInvites.
     */
    public void addInvites(List<ClanInviteData> newInvites) {
        invites.addAll(newInvites);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself, so changes the caller later makes to it show up on the next
     * redraw.
     */
    public void setInvites(List<ClanInviteData> invites) {
        this.invites = invites;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return invites.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HotInviteAdapter.HotInviteHolder holder, int position) {
        ClanInviteData invite = invites.get(position);

        // A null entry skips every field, so a recycled holder keeps the previous row's text,
        // images and badge.
        if (invite != null) {
            GlideImageUtils.loadUrlCircle(BaseApp.getInstance(), invite.getAvatar(), holder.avatar);
            holder.name.setText(invite.getNick_name());
            holder.allGold.setText(invite.getTotalinvit());
            holder.yestarydayGold.setText(invite.getYesdayinvit());
            // isIsapprove picks both the badge background and its label, so the two always agree.
            if (invite.isIsapprove()) {
                holder.isbind_bg.setBackgroundResource(R.mipmap.hot_invite_bind);
                holder.item_invite_isbind.setText(R.string.invite_bind);
            } else {
                holder.isbind_bg.setBackgroundResource(R.mipmap.hot_invite_nobind);
                holder.item_invite_isbind.setText(R.string.invite_unbind);
            }
            // The total is compared as the string "0", so a value such as "00" would keep the view
            // hidden.
            if (invite.getTotalinvit().equals("0")){
                holder.no_contributions.setVisibility(View.VISIBLE);
            }else {
                holder.no_contributions.setVisibility(View.GONE);
            }
        }
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                // invite is read when the avatar is tapped, so each listener opens the user of the
                // row it was last bound for.
                NewPersonalDetailsActivity.startWithUserId(mContext,invite.getUser_id());
            }
        });

    }

    @NonNull
    @Override
    public HotInviteAdapter.HotInviteHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with false lets the layout params come from the RecyclerView, while
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_clan_invite, parent, false);
        return new HotInviteHolder(view);
    }

    class HotInviteHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_invite_avatar)
        CircleImageView avatar;

        @BindView(R.id.item_invite_name)
        TextView name;

        @BindView(R.id.item_invite_isbind)
        TextView item_invite_isbind;

        @BindView(R.id.item_invite_isbind_bg)
        RelativeLayout isbind_bg;

        @BindView(R.id.hot_invite_allgold)
        TextView allGold;

        @BindView(R.id.item_hot_invite_yesgold)
        TextView yestarydayGold;

        @BindView(R.id.item_no_contributions)
        RelativeLayout no_contributions;


        public HotInviteHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
