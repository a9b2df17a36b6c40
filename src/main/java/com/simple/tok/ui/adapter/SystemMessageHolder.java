/*
 * View holder for a system-message row, holding its name, content and time TextViews.
 * ButterKnife.bind in the constructor fills them through SystemMessageHolder_ViewBinding before
 * any caller reads them.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;

class SystemMessageHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_name_system_message_item)
    TextView tv_name;
    @BindView(R.id.tv_content_system_message_item)
    TextView tv_content;
    @BindView(R.id.tv_time_system_message_item)
    TextView tv_time;


    public SystemMessageHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
