/*
 * Lists system notices, showing each one's title, its content and a creation time formatted by
 * TimeUtil.formatDateTimeMinute. A tapped row's position is reported to an OnItemClickListener if
 * one is set.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.domain.SystemMessageList;
import com.simple.tok.utils.TimeUtil;

import analytics.sdk.autotrack.click.ClickTracker;

import java.util.List;

public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageHolder> {
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    private List<SystemMessageList.notice> notices;

    /**
     * Callback that receives the list index of the tapped notice.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    public SystemMessageAdapter(Context context, List<SystemMessageList.notice> notices) {
        this.context = context;
        this.notices = notices;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(SystemMessageHolder holder, final int position) {
        holder.tv_name.setText(this.notices.get(position).title);
        holder.tv_content.setText(this.notices.get(position).content);
        holder.tv_time.setText(TimeUtil.formatDateTimeMinute(this.notices.get(position).create_time));
        // A new listener is set on every bind, so a recycled row reports its current position
        // rather than the one it was first bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(v);
                // Taps made before setOnItemClickListener is called, or after it is given null,
                // are tracked but otherwise ignored.
                if (SystemMessageAdapter.this.itemClickListener != null) {
                    SystemMessageAdapter.this.itemClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public SystemMessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SystemMessageHolder(this.inflater.inflate(R.layout.item_system_message, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list size each time, so additions appear once the adapter is
        // notified.
        return this.notices.size();
    }
}
