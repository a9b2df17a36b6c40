/*
 * Lists favourite FM items and highlights the one playing now. Row taps go to one listener and
 * delete-button taps go to another, both with the position. Two pieces of state, currentPlay and
 * isFavoritePlay, decide the highlight, and every setter that changes them or the list redraws all
 * rows. removeData and clearData change the list held by reference, so the caller's list changes
 * as well.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.FMData;
import com.simple.tok.listener.OnChildActionListener;
import com.simple.tok.listener.OnItemActionListener;

import e.g.a.y.c_2;

import java.util.List;

public class FavoriteFmAdapter extends RecyclerView.Adapter<FavoriteFmAdapter.FavoriteHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<FMData> dataList;//数据
    private OnChildActionListener clickListener;
    private OnItemActionListener btnClickListener;

    /**
     * Highlighting needs both a non-null currentPlay and this flag set to true. With the flag
     * false no row is marked, even if currentPlay matches one.
     */
    private boolean isFavoritePlay = false;
    private FMData currentPlay;

    public FavoriteFmAdapter(Context mContext, List<FMData> mDatas, OnChildActionListener onRecyItemClickListener, OnItemActionListener onRecyItemBtnClickListener) {
        context = mContext;
        dataList = mDatas;
        clickListener = onRecyItemClickListener;
        btnClickListener = onRecyItemBtnClickListener;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Returns the live list, not a copy, so changes made through it skip notifyDataSetChanged.
     */
    public List<FMData> getDataList() {
        return dataList;
    }

    public FMData getData(int index)
    {
        return dataList.get(index);
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteHolder holder, final int position) {
        final FMData fmData = dataList.get(position);
        holder.titleTv.setText(fmData.getTitle());

        // The match is by video id. If currentPlay has a null video id, equals throws whenever the
        // flag is true. For example, with isFavoritePlay true and currentPlay id "a", only rows
        // whose id is "a" get the icon and the highlight colour.
        if (currentPlay != null && isFavoritePlay && currentPlay.getVideoId().equals(fmData.getVideoId())) {
            holder.icPlayNow.setVisibility(View.VISIBLE);
            holder.titleTv.setTextColor(context.getResources().getColor(R.color.color_d54928));
        } else {
            holder.titleTv.setTextColor(context.getResources().getColor(R.color.xiehouBlack));
            holder.icPlayNow.setVisibility(View.GONE);
        }


        // Delete taps go out through onItemLongClick and row taps through onItemClick, each with
        // the position from this bind.
        holder.icDelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c_2.n(view);
                if (btnClickListener != null) {
                    btnClickListener.onItemLongClick(view,position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c_2.n(view);
                if (clickListener != null) {
                    clickListener.onItemClick(view,position);
                }
            }
        });
    }

    @NonNull
    @Override
    public FavoriteHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View holderView = inflater.inflate(R.layout.item_favorite_fm, parent, false);
        return new FavoriteHolder(holderView);
    }

    /**
     * List.remove(Object) drops the first element equal to fmData. If none matches the list stays
     * as it is, but rows are still redrawn.
     */
    public void removeData(FMData fmData)
    {
        dataList.remove(fmData);
        notifyDataSetChanged();
    }

    public void clearData()
    {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Sets the flag, the playing item and the list together, then redraws once, so no bind sees a
     * mix of old and new state.
     */
    public void setDataAndPlay(List<FMData> datas, FMData playNow, boolean isFavoritePlay)
    {
        this.isFavoritePlay = isFavoritePlay;
        currentPlay = playNow;
        dataList = datas;
        notifyDataSetChanged();
    }

    public void setCurrentPlay(FMData playNow, boolean isFavoritePlay)
    {
        currentPlay = playNow;
        this.isFavoritePlay = isFavoritePlay;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class FavoriteHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_text)
        AppCompatTextView titleTv;
        @BindView(R.id.ic_play_now)
        AppCompatImageView icPlayNow;
        @BindView(R.id.del_btn)
        AppCompatImageButton icDelBtn;

        public FavoriteHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
