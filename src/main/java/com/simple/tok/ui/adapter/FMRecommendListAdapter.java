/*
 * Shows FM categories as rows. Each row has a title, a "more" button and a three-column grid of
 * that category's channels, drawn by the inner FMListAdapter. Taps on "more" go to the outer
 * listener with the category position. Taps on a channel tile skip the listener and start
 * FMActivity directly for that channel. setCategories swaps the list and redraws every row, and
 * each bind rebuilds the row's grid from the category's current channels.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.FMCategory;
import com.simple.tok.bean.FMChannel;
import com.simple.tok.listener.OnItemActionListener;
import com.simple.tok.ui.activity.FMActivity;
import com.simple.tok.utils.GlideImageUtils;

import e.g.a.y.c_2;

import java.util.List;

public class FMRecommendListAdapter extends RecyclerView.Adapter<FMRecommendListAdapter.FMCategoryHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<FMCategory> categories;//数据
    private OnItemActionListener btnClickListener;

    public FMRecommendListAdapter(Context mContext, List<FMCategory> mDatas, OnItemActionListener onRecyItemBtnClickListener) {
        context = mContext;
        categories = mDatas;
        btnClickListener = onRecyItemBtnClickListener;
        inflater = LayoutInflater.from(mContext);
    }

    public FMCategory getCategory(int index)
    {
        return categories.get(index);
    }

    @Override
    public void onBindViewHolder(@NonNull FMCategoryHolder holder, final int position) {
        final FMCategory category = categories.get(position);


        // A new three-column GridLayoutManager and a new inner adapter are made on every bind. A
        // recycled row therefore never keeps the grid of the category it showed before.
        GridLayoutManager manage = new GridLayoutManager(context,3);
        holder.dataListRecy.setLayoutManager(manage);
        holder.dataListRecy.setAdapter(new FMListAdapter(context, category.getChannels()));
        // Localized title from the "fm_<categoryId>" string resource, else the category's own title
        try {
            // getIdentifier returns 0 when there is no such string, and setText(0) then throws
            // Resources.NotFoundException. The catch turns that into the category's raw title. For
            // example, a category whose id is music looks up fm_music, and if that string is
            // absent the row shows getCategoryTitle.
            int categoryTitleInt = context.getResources().getIdentifier("fm_"+category.getCategoryId(),"string", context.getPackageName());
            holder.title.setText(categoryTitleInt);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            holder.title.setText(category.getCategoryTitle());
        }

        // A plain tap on "more" is reported through onItemLongClick, with the position from this
        // bind.
        holder.recommedMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c_2.n(view);
                if (btnClickListener != null) {
                    btnClickListener.onItemLongClick(view,position);
                }
            }
        });
    }

    /**
     * Inflates item_fm_categore without attaching it to the parent, because RecyclerView attaches
     * it itself.
     */
    @NonNull
    @Override
    public FMCategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View holderView = inflater.inflate(R.layout.item_fm_categore, parent, false);
        return new FMCategoryHolder(holderView);
    }

    /**
     * Replaces the list reference rather than copying it. Later changes to the caller's list show
     * up only after another notify.
     */
    public void setCategories(List<FMCategory> datas)
    {
        categories = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * ButterKnife fills title, recommedMore and dataListRecy through the generated binding. The
     * layout must contain all three ids.
     */
    class FMCategoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        AppCompatTextView title;
        @BindView(R.id.recommend_more)
        LinearLayout recommedMore;
        @BindView(R.id.data_list_recy)
        RecyclerView dataListRecy;
        public FMCategoryHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * A non-static inner class, so each instance holds its outer adapter. Its own context and
     * inflater fields hide the outer ones of the same name.
     */
    class FMListAdapter extends RecyclerView.Adapter<FMListAdapter.FMListHolder> {
        private Context context;
        private LayoutInflater inflater;
        private List<FMChannel> channels;//数据

        public FMListAdapter(Context mContext, List<FMChannel> mDatas) {
            context = mContext;
            channels = mDatas;
            inflater = LayoutInflater.from(mContext);
        }

        /**
         * Starts FMActivity with the channel id and isPlayFavorite set to false. The context must
         * be able to start an activity.
         */
        private void openChannel(String channelId)
        {
            Intent intent = new Intent(context, FMActivity.class);
            intent.putExtra("channelId",channelId);
            intent.putExtra("isPlayFavorite",false);
            context.startActivity(intent);
        }

        @Override
        public void onBindViewHolder(@NonNull FMListHolder holder, int position) {
            final FMChannel channel = channels.get(position);
            GlideImageUtils.loadUrlDefault(context,channel.getChannelCover(),holder.fmCover);
            holder.fmName.setText(channel.getChannelTitle());
            // The tap handler captures the channel object rather than the position, so it opens
            // the channel this row was bound to.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    c_2.n(view);
                    openChannel(channel.getChannelId());
                }
            });
        }

        @NonNull
        @Override
        public FMListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View holderView = inflater.inflate(R.layout.item_fm_list, parent, false);
            return new FMListHolder(holderView);
        }

        @Override
        public int getItemCount() {
            // The channel list comes from category.getChannels(), and a null there would make this
            // throw.
            return channels.size();
        }



        class FMListHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.fm_cover)
            AppCompatImageView fmCover;
            @BindView(R.id.fm_name)
            AppCompatTextView fmName;
            public FMListHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
            }
        }
    }
}
