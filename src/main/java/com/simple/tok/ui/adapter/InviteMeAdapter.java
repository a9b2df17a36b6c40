/*
 * Lists invitations sent to the user. Each row shows the sender's avatar and nickname, the
 * formatted creation time, and a look chosen by the invite status. Only "undo" rows show an accept
 * button, which reports its position to the accept listener; the other three known statuses show a
 * status text with a matching color and marker. Tapping a row reports it to the child-action
 * listener.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.domain.InviteMeList;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.listener.OnChildActionListener;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.TimeUtil;

import e.g.a.y.c_2;

import java.util.List;

/**
 * 谁邀请我adapter
 */
public class InviteMeAdapter extends RecyclerView.Adapter<InviteMeListHolder> {

    private Context context;
    private LayoutInflater inflater;
    private OnAcceptListener acceptListener;
    private OnChildActionListener listener;
    /**
     * Held by reference; the adapter only reads it.
     */
    private List<InviteMeList.dates> invites;

    public InviteMeAdapter(Context context, List<InviteMeList.dates> dates) {
        this.context = context;
        invites = dates;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(final InviteMeListHolder holder, final int position) {
        GlideImageUtils.loadUrlCircle(context, ApiUrls.buildImageWebpUrl(invites.get(position).from.avatar), holder.iv_head_invite_me_item);
        holder.tv_name_item_invite_me.setText(invites.get(position).from.nick_name);
        // create_time is formatted by TimeUtil.formatDateTimeMinute for display.
        holder.tv_time_item_invite_me.setText(TimeUtil.formatDateTimeMinute(invites.get(position).create_time));
        String status = invites.get(position).status;
        // A null status throws NullPointerException here; a status other than the four cases
        // leaves the views as a recycled holder last set them.
        switch (status) {
            case "undo":
                holder.tv_status_item_invite_me.setVisibility(View.GONE);
                // Only undo rows show the accept button and get a click handler on it, bound to
                // the position at bind time.
                holder.btn_accept_item_invite_me.setVisibility(View.VISIBLE);
                holder.v_status.setBackgroundResource(R.drawable.shape_pink_view);
                holder.btn_accept_item_invite_me.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        c_2.n(view);
                        // setOnAcceptListener must run before any undo row's button is tapped,
                        // since the listener is called without a null check.
                        acceptListener.onAccept(position);
                    }
                });
                break;
            case "accept":
                // Accepted invites get themePink text and the shape_yellow_view marker; rejected
                // and cancelled ones share myGray text and the shape_gray_view marker, and differ
                // only in their text.
                holder.tv_status_item_invite_me.setVisibility(View.VISIBLE);
                holder.tv_status_item_invite_me.setTextColor(context.getResources().getColor(R.color.themePink));
                holder.btn_accept_item_invite_me.setVisibility(View.GONE);
                holder.v_status.setBackgroundResource(R.drawable.shape_yellow_view);
                holder.tv_status_item_invite_me.setText(R.string.invite_accept);
                break;
            case "reject":
                holder.tv_status_item_invite_me.setVisibility(View.VISIBLE);
                holder.tv_status_item_invite_me.setTextColor(context.getResources().getColor(R.color.myGray));
                holder.btn_accept_item_invite_me.setVisibility(View.GONE);
                holder.v_status.setBackgroundResource(R.drawable.shape_gray_view);
                holder.tv_status_item_invite_me.setText(R.string.invite_reject);
                break;
            case "cancel":
                holder.tv_status_item_invite_me.setVisibility(View.VISIBLE);
                holder.tv_status_item_invite_me.setTextColor(context.getResources().getColor(R.color.myGray));
                holder.btn_accept_item_invite_me.setVisibility(View.GONE);
                holder.v_status.setBackgroundResource(R.drawable.shape_gray_view);
                holder.tv_status_item_invite_me.setText(R.string.invite_cancel);
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c_2.n(view);
                // The row click uses the listener without a null check, so setOnItemClickListener
                // must run before any row is tapped.
                listener.onChildClick(holder.itemView, position);
            }
        });
    }

    @Override
    public InviteMeListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_invite_me, parent, false);
        return new InviteMeListHolder(view);
    }

    public void setOnAcceptListener(OnAcceptListener onAcceptListener) {
        acceptListener = onAcceptListener;
    }

    public void setOnItemClickListener(OnChildActionListener onItemClickListener) {
        listener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return invites.size();
    }

    public interface OnAcceptListener {
        void onAccept(int position);
    }
}
