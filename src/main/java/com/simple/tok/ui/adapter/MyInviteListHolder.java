/*
 * Holds the five views of one invite row for an adapter in this package. They are filled in the
 * constructor by ButterKnife.bind, which relies on the matching MyInviteListHolder_ViewBinding.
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

class MyInviteListHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_head_my_invite_item)
    CircleImageView iv_head;//用户头像
    @BindView(R.id.tv_name_item_my_invite)
    TextView tv_name;//用户名称
    @BindView(R.id.tv_time_item_my_invite)
    TextView tv_time;//发送邀请时间
    @BindView(R.id.tv_status_item_my_invite)
    TextView tv_status;//显示邀请的状态
    @BindView(R.id.btn_enter_chat_item_my_invite)
    Button btn_enter_chat;//进入聊天按钮

    public MyInviteListHolder(View itemView) {
        super(itemView);
        // Binding must run before any field is read, and every listed id must exist in the row.
        ButterKnife.bind(this, itemView);
    }
}
