/*
 * Shows a room ranking list in which the first entry gets a separate top layout and every later
 * entry gets a normal row with a rank badge. getItemViewType picks the layout by position,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder chooses a fill method by
 * the holder's class, filling user details from the RoomRank at that position. Row clicks go to an
 * optional OnChildActionListener that is set after construction. The list is held by reference and
 * replaced as a whole by setRanks.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.RoomRank;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.listener.OnChildActionListener;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.ViewUtils;

import analytics.sdk.view.click.ClickTracker;

import java.util.List;

public class RoomRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<RoomRank> rankList;

    /**
     * The two view type values only need to differ from each other; onCreateViewHolder treats any
     * value other than topViewType as a normal row.
     */
    private int topViewType = 0x1646;
    private int normalViewType = 0x1647;

    /**
     * Stays null until setListener is called, and clicks are ignored while it is null.
     */
    private OnChildActionListener listener;

    public RoomRankAdapter(Context context,List<RoomRank> rankList){
        this.context =context;
        this.inflater = LayoutInflater.from(context);
        this.rankList = rankList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Position 0 maps to the top layout and every other position to item_room_rank, as
        // getItemViewType decides.
        if(viewType == topViewType){
            View view = inflater.inflate(R.layout.item_room_rank_top,parent,false);
            RankTopHolder holder = new RankTopHolder(view);
            return holder;
        }else{
            View view = inflater.inflate(R.layout.item_room_rank,parent,false);
            RankNormalHolder holder = new RankNormalHolder(view);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        RoomRank roomRank = rankList.get(position);
        // The cast in the else branch holds only because getItemViewType and onCreateViewHolder
        // always pair positions above 0 with RankNormalHolder.
        if(holder instanceof RankTopHolder){
            bindTopHolder((RankTopHolder) holder,roomRank);
        }else{
            bindNormalHolder((RankNormalHolder) holder,roomRank,position);
        }

        // A new listener is attached on every bind, replacing the one left by the previous item in
        // a recycled view; it reports the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                if(listener != null){
                    listener.onChildClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return rankList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first item uses the top layout, so an empty list has no top row and a one-item
        // list has no normal rows.
        if (position == 0) {
            return topViewType;
        } else {
            return normalViewType;
        }
    }

    private void bindNormalHolder(RankNormalHolder holder, RoomRank roomRank, int position){
        // Positions 1 and 2 show the second- and third-place images. From position 3 on, the rank
        // is shown as text, so position 3 displays 4.
        switch (position){
            case 1:
                // Every branch sets both views, and INVISIBLE keeps their space, so a recycled row
                // never shows a stale badge.
                holder.ranText.setVisibility(View.INVISIBLE);
                holder.ranImg.setVisibility(View.VISIBLE);
                holder.ranImg.setImageResource(R.mipmap.ic_room_rank_second);
                break;
            case 2:
                holder.ranText.setVisibility(View.INVISIBLE);
                holder.ranImg.setVisibility(View.VISIBLE);
                holder.ranImg.setImageResource(R.mipmap.ic_room_rank_three);
                break;
                default:
                    holder.ranText.setVisibility(View.VISIBLE);
                    holder.ranImg.setVisibility(View.INVISIBLE);
                    // Appending an empty string turns the int rank into text; passing the int
                    // directly would make setText treat it as a string resource id.
                    holder.ranText.setText((position+1)+"");
                    break;
        }

        // Fills the same user fields as bindTopHolder, so a change to the user details shown must
        // be made in both methods.
        GlideImageUtils.loadUrlCircle(context, ApiUrls.buildImageWebpUrl(roomRank.getAvatar()),holder.userAvatarImg);
        ViewUtils.setNobilityHeaderDrawable(roomRank.getNoble(),holder.userNobilityImg);
        ViewUtils.setSameCityBackground(roomRank.getGender(),holder.userGenderImg,holder.userAgeGenderLayout);
        ViewUtils.setLevelBadge(roomRank.getLevel(),holder.userLevelText);
        holder.userNameText.setText(roomRank.getNickName());
        holder.userAgeText.setText(roomRank.getAge());
        ViewUtils.setAbbreviatedGold(roomRank.getGold(),holder.goldNumText);
    }

    /**
     * Sets the same user details as bindNormalHolder but no rank badge, since the top layout has
     * none.
     */
    private void bindTopHolder(RankTopHolder holder,RoomRank roomRank){
        GlideImageUtils.loadUrlCircle(context, ApiUrls.buildImageWebpUrl(roomRank.getAvatar()),holder.userAvatarImg);
        ViewUtils.setNobilityHeaderDrawable(roomRank.getNoble(),holder.userNobilityImg);
        ViewUtils.setSameCityBackground(roomRank.getGender(),holder.userGenderImg,holder.userAgeGenderLayout);
        holder.userNameText.setText(roomRank.getNickName());
        holder.userAgeText.setText(roomRank.getAge());
        ViewUtils.setAbbreviatedGold(roomRank.getGold(),holder.goldNumText);
        ViewUtils.setLevelBadge(roomRank.getLevel(),holder.userLevelText);
    }

    class RankTopHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.user_avatar_img)
        CircleImageView userAvatarImg;
        @BindView(R.id.user_nobility_img)
        AppCompatImageView userNobilityImg;
        @BindView(R.id.user_name_text)
        AppCompatTextView userNameText;
        @BindView(R.id.user_age_gender_layout)
        RelativeLayout userAgeGenderLayout;
        @BindView(R.id.user_gender_img)
        AppCompatImageView userGenderImg;
        @BindView(R.id.user_age_text)
        AppCompatTextView userAgeText;
        @BindView(R.id.user_level_text)
        AppCompatTextView userLevelText;
        @BindView(R.id.gold_num_text)
        AppCompatTextView goldNumText;

        public RankTopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class RankNormalHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.rank_img)
        AppCompatImageView ranImg;
        @BindView(R.id.rank_text)
        AppCompatTextView ranText;
        @BindView(R.id.user_avatar_img)
        CircleImageView userAvatarImg;
        @BindView(R.id.user_nobility_img)
        AppCompatImageView userNobilityImg;
        @BindView(R.id.user_name_text)
        AppCompatTextView userNameText;
        @BindView(R.id.user_age_gender_layout)
        RelativeLayout userAgeGenderLayout;
        @BindView(R.id.user_gender_img)
        AppCompatImageView userGenderImg;
        @BindView(R.id.user_age_text)
        AppCompatTextView userAgeText;
        @BindView(R.id.user_level_text)
        AppCompatTextView userLevelText;
        @BindView(R.id.gold_num_text)
        AppCompatTextView goldNumText;

        public RankNormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns the entry at a position and throws for an index outside the current list.
     */
    public RoomRank getItem(int position){
        return rankList.get(position);
    }

    public void setRanks(List<RoomRank> ranks){
        // Swaps the list reference and redraws every row; the old list is left as it was.
        this.rankList = ranks;
        notifyDataSetChanged();
    }

    public void setListener(OnChildActionListener listener) {
        this.listener = listener;
    }
}
