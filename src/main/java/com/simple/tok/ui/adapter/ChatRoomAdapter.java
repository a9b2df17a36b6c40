/*
 * Shows chat room members as avatar cells in a RecyclerView, working on the list it is given
 * rather than a copy. addUsers, removeUserById and setUsers change or replace that list and then
 * call notifyDataSetChanged, so every cell is rebound. onBindViewHolder draws the noble badge and
 * the avatar, and reports taps and long presses to the ViewHolderListener.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.ChatRoomUser;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.listener.ViewHolderListener;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatRoomAdapter extends RecyclerView.Adapter<ChatRoomAdapter.ChatRoomViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<ChatRoomUser> users;
    private ViewHolderListener listener;

    public ChatRoomAdapter(Context context, List<ChatRoomUser> users, ViewHolderListener l) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.users = users;
        this.listener = l;
    }

    /**
     * Null or empty input is ignored. Members equal to incoming ones are removed before the
     * incoming ones are appended, so a member already present appears once, at the end. Equality
     * is whatever ChatRoomUser.equals defines.
     */
    public void addUsers(List<ChatRoomUser> users) {
        if (users != null && users.size() > 0) {
            this.users.removeAll(users);
            this.users.addAll(users);
            notifyDataSetChanged();
        }
    }

    /**
     * Positions at or past the end return null instead of throwing; a negative position still
     * throws.
     */
    public ChatRoomUser getUser(int position) {
        if (position < users.size()) {
            return users.get(position);
        }
        return null;
    }

    /**
     * Returns the live list, so edits made through it are not followed by a notify call.
     */
    public List<ChatRoomUser> getUsers() {
        return users;
    }

    @Override
    public void onBindViewHolder(final ChatRoomViewHolder holder, int position) {
        final ChatRoomUser user = users.get(position);
        ViewUtils.setMsgNobilityHeader(user.getNoble(), holder.userNobleImg);
        GlideImageUtils.loadUrlCircle(context, ApiUrls.buildImageWebpUrl(user.getAvatar()), holder.userImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                if (listener != null) {
                    // A tap passes the member object itself, with false as the state flag.
                    listener.onViewStateChanged(v, false, user);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press reports the position captured at this bind and consumes the event
                // by returning true.
                listener.onItemBind(v, position);
                return true;
            }
        });

    }

    @Override
    public ChatRoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_chat_room_member, parent, false);
        return new ChatRoomViewHolder(view);
    }

    /**
     * Matches are collected first and removed afterwards, so the list is not changed while it is
     * being indexed. Every member with that id is removed, and if none match, no refresh happens.
     * userId must not be null.
     */
    public void removeUserById(String userId) {
        List<ChatRoomUser> deleteList = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            ChatRoomUser user = users.get(i);
            if (userId.equals(user.get_id())) {
                deleteList.add(user);
            }
        }
        if (deleteList.size() > 0) {
            users.removeAll(deleteList);
            notifyDataSetChanged();
        }
    }

    public void setUsers(List<ChatRoomUser> users) {
        this.users = users;
        // Sorts the caller's list in place by ChatRoomUser's natural order before it is shown.
        Collections.sort(users);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only at the same
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever members are added or removed.
        return position;
    }

    class ChatRoomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_img)
        CircleImageView userImg;
        @BindView(R.id.user_noble_img)
        AppCompatImageView userNobleImg;

        public ChatRoomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
