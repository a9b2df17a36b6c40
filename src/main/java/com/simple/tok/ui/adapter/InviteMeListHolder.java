/*
 * Holds the views of one invitation row. ButterKnife finds each annotated field by its resource id
 * when the holder is built, so an adapter can fill the row for each invitation it binds.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

/**
 * Holds one row of the invitations to me: the inviter, the time, the accept button and the state.
 */
public class InviteMeListHolder extends RecyclerView.ViewHolder {
    /**
     * These fields are package-private rather than private because ButterKnife assigns them
     * directly.
     */
    @BindView(R.id.v_status_invite_me_item)
    View v_status;
    @BindView(R.id.iv_head_invite_me_item)
    CircleImageView iv_head_invite_me_item;
    @BindView(R.id.tv_name_item_invite_me)
    TextView tv_name_item_invite_me;
    @BindView(R.id.tv_time_item_invite_me)
    TextView tv_time_item_invite_me;
    @BindView(R.id.btn_accept_item_invite_me)
    Button btn_accept_item_invite_me;
    @BindView(R.id.tv_status_item_invite_me)
    TextView tv_status_item_invite_me;

    public InviteMeListHolder(View itemView) {
        super(itemView);
        // Binding runs in the constructor, so every annotated field is set before the holder is
        // first bound.
        ButterKnife.bind(this, itemView);
    }
}
