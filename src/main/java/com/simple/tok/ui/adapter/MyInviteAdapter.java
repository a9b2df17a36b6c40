/*
 * Shows the user's invites. Each row has the invitee's round avatar, nick name and creation time,
 * plus a status label whose text, colour and chat button depend on the invite's status string.
 * Only an accepted invite gets a click handler on its chat button, which opens a RongIM private
 * chat with the invitee; the other three known statuses grey the button out. A click on the whole
 * row is passed, with its position, to the OnChildActionListener set through
 * setOnItemClickListener.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.domain.MyInviteList;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.listener.OnChildActionListener;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.TimeUtil;

import analytics.sdk.autotrack.click.ClickTracker;

import io.rong.imkit.RongIM;

import java.util.List;

public class MyInviteAdapter extends RecyclerView.Adapter<MyInviteListHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference from the constructor; row count and bound data follow its current
     * contents.
     */
    private List<MyInviteList.dates> invites;
    private OnChildActionListener itemClickListener;

    public MyInviteAdapter(Context context, List<MyInviteList.dates> invites) {
        this.context = context;
        this.invites = invites;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(final MyInviteListHolder holder, final int position) {
        // The row carries its position as an Integer tag, which can be read back from the view
        // alone.
        holder.itemView.setTag(Integer.valueOf(position));
        GlideImageUtils.loadUrlCircle(this.context, ApiUrls.buildAssetUrl(this.invites.get(position).to.avatar), holder.iv_head);
        holder.tv_name.setText(this.invites.get(position).to.nick_name);
        holder.tv_time.setText(TimeUtil.formatDateTimeMinute(this.invites.get(position).create_time));
        // A status other than the four listed cases leaves the label text, colour and button
        // exactly as this holder had them before.
        switch (this.invites.get(position).status) {
            case "accept":
                holder.tv_status.setText(this.context.getString(R.string.status_accept));
                holder.tv_status.setTextColor(this.context.getResources().getColor(R.color.themePink));
                holder.btn_enter_chat.setBackgroundResource(R.drawable.shape_button);
                holder.btn_enter_chat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracker.track(v);
                        if (RongIM.getInstance() != null) {
                            // The chat is skipped when RongIM.getInstance returns null. Otherwise
                            // it targets the invitee's _id, with nick_name passed as the chat
                            // title.
                            RongIM.getInstance().startPrivateChat(MyInviteAdapter.this.context, MyInviteAdapter.this.invites.get(position).to._id, MyInviteAdapter.this.invites.get(position).to.nick_name);
                        }
                    }
                });
                break;
            case "cancel":
                holder.tv_status.setText(this.context.getString(R.string.status_cancel));
                holder.tv_status.setTextColor(this.context.getResources().getColor(R.color.myGray));
                // cancel, reject and undo all disable the button and use the unclickable
                // background. They differ only in label text and colour.
                holder.btn_enter_chat.setClickable(false);
                holder.btn_enter_chat.setBackgroundResource(R.drawable.shape_button_unclickable);
                break;
            case "reject":
                holder.tv_status.setText(this.context.getString(R.string.status_reject));
                holder.tv_status.setTextColor(this.context.getResources().getColor(R.color.myGray));
                holder.btn_enter_chat.setClickable(false);
                holder.btn_enter_chat.setBackgroundResource(R.drawable.shape_button_unclickable);
                break;
            case "undo":
                holder.tv_status.setText(this.context.getString(R.string.status_doing));
                holder.tv_status.setTextColor(this.context.getResources().getColor(R.color.myPink));
                holder.btn_enter_chat.setClickable(false);
                holder.btn_enter_chat.setBackgroundResource(R.drawable.shape_button_unclickable);
                break;
            default:
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(v);
                // position is captured when the row is bound, so the callback gets the index as of
                // that bind. The listener has to be set before any row is tapped.
                MyInviteAdapter.this.itemClickListener.onChildClick(holder.itemView, position);
            }
        });
    }

    @Override
    public MyInviteListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyInviteListHolder(this.inflater.inflate(R.layout.item_my_invite, parent, false));
    }

    public void setOnItemClickListener(OnChildActionListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return this.invites.size();
    }
}
