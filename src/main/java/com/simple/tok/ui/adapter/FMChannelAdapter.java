/*
 * Shows FM channels as rows with a cover, a title and a play count, and passes each row tap with
 * its adapter position to an optional listener. The adapter keeps the list it is given by
 * reference. addChannels grows that same list, setChannels replaces it, and both redraw every row.
 * Each holder gets its views through ButterKnife when onCreateViewHolder inflates item_fm_channel,
 * and onBindViewHolder fills them from the channel at that position.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.FMChannel;
import com.simple.tok.listener.OnChildActionListener;
import com.simple.tok.utils.GlideImageUtils;

import e.g.a.y.c_2;

import java.util.List;

public class FMChannelAdapter extends RecyclerView.Adapter<FMChannelAdapter.FMChannelHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<FMChannel> channels;//数据
    private OnChildActionListener clickListener;

    public FMChannelAdapter(Context mContext, List<FMChannel> mDatas, OnChildActionListener onRecyItemClickListener) {
        context = mContext;
        channels = mDatas;
        clickListener = onRecyItemClickListener;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Appends to the list held now, so that list must support addAll, and a caller still holding
     * it sees the new items too.
     */
    public void addChannels(List<FMChannel> datas)
    {
        channels.addAll(datas);
        notifyDataSetChanged();
    }

    public FMChannel getChannel(int index)
    {
        return channels.get(index);
    }

    @Override
    public void onBindViewHolder(@NonNull FMChannelHolder holder, final int position) {
        final FMChannel channel = channels.get(position);

        holder.name.setText(channel.getChannelTitle());
        holder.playNum.setText(channel.getPlayCount());
        GlideImageUtils.loadUrlDefault(context,channel.getChannelCover(),holder.cover);

        // The listener keeps the position from this bind. Each list change calls
        // notifyDataSetChanged, which rebinds rows, so the kept position matches the current list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c_2.n(view);
                // With no listener, a tap does nothing beyond the c_2.n call.
                if (clickListener != null) {
                    clickListener.onItemClick(view,position);
                }
            }
        });
    }

    @NonNull
    @Override
    public FMChannelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View holderView = inflater.inflate(R.layout.item_fm_channel, parent, false);
        return new FMChannelHolder(holderView);
    }

    public void setChannels(List<FMChannel> datas)
    {
        channels = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list makes this throw, so the constructor and setChannels need a non-null list.
        return channels.size();
    }

    class FMChannelHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cover)
        AppCompatImageView cover;
        @BindView(R.id.name)
        AppCompatTextView name;
        @BindView(R.id.play_num)
        AppCompatTextView playNum;

        public FMChannelHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
