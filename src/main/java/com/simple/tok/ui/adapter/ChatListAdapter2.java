/*
 * Shows chat conversations from a list of maps, one row per map. Binding reads the name, time,
 * content and newMsgCount entries of the row's map, and attaches a badge with the unread count to
 * the row's head layout. Click handlers are attached only if setOnItemClickListener has run before
 * the row is bound, and they report the holder's current adapter position rather than the position
 * at bind time.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.listener.OnChildActionListener;
import com.simple.tok.ui.view.NewBadgeTextView;

import e.g.a.y.c_2;

import java.util.List;
import java.util.Map;

/**
 * 聊天列表adapter
 */
public class ChatListAdapter2 extends RecyclerView.Adapter<ChatListViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private OnChildActionListener listener;
    /**
     * Each map must hold non-null name, time, content and newMsgCount values, since each one is
     * turned into text with toString; the newMsgCount text must also parse as an int.
     */
    private List<Map> items;

    public ChatListAdapter2(Context context, List<Map> list) {
        this.context = context;
        items = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(final ChatListViewHolder holder, final int position) {
        holder.tv_name_item_chat_list.setText(items.get(position).get("name").toString());
        holder.tv_time_item_chat_list.setText(items.get(position).get("time").toString());
        holder.tv_content_item_chat_list.setText(items.get(position).get("content").toString());
        // A new badge view is made on every bind and pointed at the head layout, so the count
        // follows the map now bound to this row.
        NewBadgeTextView tv = new NewBadgeTextView(context);
        tv.setTargetView(holder.ll_head_item_chat_list);
        tv.setBadgeCount(Integer.parseInt(items.get(position).get("newMsgCount").toString()));
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    c_2.n(view);
                    // Read at click time, so a row that has moved since binding reports its new
                    // index; the value is RecyclerView.NO_POSITION (-1) once the row has been
                    // removed.
                    int adapterPosition = holder.getAdapterPosition();
                    listener.onChildClick(holder.itemView, adapterPosition);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int adapterPosition = holder.getAdapterPosition();
                    listener.onChildLongClick(holder.itemView, adapterPosition);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public ChatListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_chat_list, parent, false);
        return new ChatListViewHolder(view);
    }

    public void setOnItemClickListener(OnChildActionListener itemClickListener) {
        listener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
