/*
 * Holds the views of one chat list row, which ButterKnife looks up by id when the holder is
 * created.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

/**
 * Holds one chat list row: avatar, name, time and last message.
 */
public class ChatListViewHolder extends RecyclerView.ViewHolder {
    /**
     * The fields are package-visible because ButterKnife cannot assign private fields.
     */
    @BindView(R.id.ll_head_item_chat_list)
    LinearLayout ll_head_item_chat_list;
    @BindView(R.id.iv_head_item_chat_list)
    CircleImageView iv_head_item_chat_list;
    @BindView(R.id.tv_name_item_chat_list)
    TextView tv_name_item_chat_list;
    @BindView(R.id.tv_time_item_chat_list)
    TextView tv_time_item_chat_list;
    @BindView(R.id.tv_content_item_chat_list)
    TextView tv_content_item_chat_list;

    public ChatListViewHolder(View itemView) {
        super(itemView);
        // Binding happens once per holder, and recycled holders keep these views.
        ButterKnife.bind(this, itemView);
    }
}
