/*
 * Shows a ranked list of patrons, one RecyclerView row each, sizing a row's pieces by its rank.
 * onBindViewHolder picks three width and height pairs for the rank and passes them to bindPatron,
 * which rebuilds the ConstraintLayout params of the background, noble frame, avatar and rank text
 * and fills in images and text. The adapter holds the caller's list itself, so updatePatrons edits
 * those Patron objects in place and then redraws every row. Tapping a row opens the patron's
 * details when the patron has an id.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import analytics.tracking.auto.view.ClickTracker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.Patron;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ViewUtils;

import java.util.List;

/**
 * 贵人榜adapter
 * */
public class UserPatronAdapter extends RecyclerView.Adapter<UserPatronAdapter.UserPatronHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * The same list object given to the constructor; it is read by position and never resized
     * here.
     */
    private List<Patron> patrons;

    public UserPatronAdapter(Context context, List<Patron> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.patrons = data;
    }

    @NonNull
    @Override
    public UserPatronHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_user_patron, parent, false);
        UserPatronHolder holder = new UserPatronHolder(view);
        return holder;
    }

    /**
     * Index 0 of width and height sizes the background patronImg, 1 the noble frame and 2 the
     * avatar; the params are made fresh on each bind, so a recycled row drops the sizes of its
     * previous rank.
     */
    private void bindPatron(@NonNull UserPatronHolder holder, Patron patron, int[] width, int[] height) {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(width[0], height[0]);
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        holder.patronImg.setLayoutParams(params);

        // Integer division gives the rank text's bottom margin in dp: rank 1 gives 4/1-2 = 2, rank
        // 2 gives 4/2 = 2, rank 3 gives 4/3 = 1, rank 4 gives 1, and rank 5 and above give 0.
        int rankMarginBottom = patron.getRank() == 1 ? 4 / patron.getRank() - 2 : 4 / patron.getRank();

        // The noble frame is centred horizontally on the background and sits 8dp below its top.
        params = new ConstraintLayout.LayoutParams(width[1], height[1]);
        params.topToTop = holder.patronImg.getId();
        params.startToStart = holder.patronImg.getId();
        params.endToEnd = holder.patronImg.getId();
        params.topMargin = ViewUtils.dp2px(8);
        holder.nobilityHeaderImg.setLayoutParams(params);

        // Constraining all four edges to the frame centres the avatar inside it.
        params = new ConstraintLayout.LayoutParams(width[2], height[2]);
        params.topToTop = holder.nobilityHeaderImg.getId();
        params.bottomToBottom = holder.nobilityHeaderImg.getId();
        params.startToStart = holder.nobilityHeaderImg.getId();
        params.endToEnd = holder.nobilityHeaderImg.getId();
        holder.userImg.setLayoutParams(params);

        // Width 0 with both start and end constrained stretches the rank text across the
        // background; -2 is WRAP_CONTENT for its height.
        params = new ConstraintLayout.LayoutParams(0, -2);
        params.bottomToBottom = holder.patronImg.getId();
        params.startToStart = holder.patronImg.getId();
        params.endToEnd = holder.patronImg.getId();
        params.bottomMargin = ViewUtils.dp2px(rankMarginBottom);
        holder.patronRankText.setLayoutParams(params);

        ViewUtils.showNobleHeader(patron.getNoble(),holder.nobilityHeaderImg);
        GlideImageUtils.loadImageWithDefault(
                context,
                ApiUrls.getAvatarUrl(patron.getAvatar()),
                R.mipmap.default_patron_user_avatar,
                holder.userImg
        );

        ViewUtils.showVipImage(patron.isVip(),holder.vipImg);
        holder.patronRankText.setText(context.getString(R.string.patron_rank,patron.getRank()));
        try{
            // The background is chosen by resource name user_patron_bg_<rank>, so each rank needs
            // a matching mipmap. When no such mipmap is found or setImageResource throws
            // NotFoundException, the rank 4 background is used.
            int belSrcId = context.getResources().getIdentifier("user_patron_bg_" + patron.getRank(), "mipmap", context.getPackageName());
            if (belSrcId == 0) {
                belSrcId = R.mipmap.user_patron_bg_4;
            }
            holder.patronImg.setImageResource(belSrcId);
        }catch (Resources.NotFoundException e){
            holder.patronImg.setImageResource(R.mipmap.user_patron_bg_4);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull UserPatronHolder holder, int position) {

        final Patron patron = patrons.get(position);

        int[] widths = new int[3];
        int[] heights = new int[3];

        // Rank 1 gets the largest row (background 70x68dp), ranks 2 and 3 shrink step by step, and
        // any other rank, including values above 3, takes the smallest sizes (59x56dp).
        switch (patron.getRank()) {
            case 1:
                widths[0] = ViewUtils.dp2px(70);
                widths[1] = ViewUtils.dp2px(42);
                widths[2] = ViewUtils.dp2px(28);
                heights[0] = ViewUtils.dp2px(68);
                heights[1] = ViewUtils.dp2px(34);
                heights[2] = ViewUtils.dp2px(28);
                bindPatron(holder, patron, widths, heights);
                break;
            case 2:
                widths[0] = ViewUtils.dp2px(64);
                widths[1] = ViewUtils.dp2px(36);
                widths[2] = ViewUtils.dp2px(25);
                heights[0] = ViewUtils.dp2px(63);
                heights[1] = ViewUtils.dp2px(31);
                heights[2] = ViewUtils.dp2px(25);
                bindPatron(holder, patron, widths, heights);
                break;
            case 3:
                widths[0] = ViewUtils.dp2px(62);
                widths[1] = ViewUtils.dp2px(34);
                widths[2] = ViewUtils.dp2px(23);
                heights[0] = ViewUtils.dp2px(59);
                heights[1] = ViewUtils.dp2px(30);
                heights[2] = ViewUtils.dp2px(23);
                bindPatron(holder, patron, widths, heights);
                break;
            default:
                widths[0] = ViewUtils.dp2px(59);
                widths[1] = ViewUtils.dp2px(32);
                widths[2] = ViewUtils.dp2px(21);
                heights[0] = ViewUtils.dp2px(56);
                heights[1] = ViewUtils.dp2px(28);
                heights[2] = ViewUtils.dp2px(21);
                bindPatron(holder, patron, widths, heights);
                break;
        }
        // The listener captures this row's patron, so it is set again on each bind; a null or
        // empty id makes the tap only tracked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                if (!TextUtils.isEmpty(patron.get_id())){
                    NewPersonalDetailsActivity.start2(context,patron.get_id());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return patrons.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind from the row's layout, which must hold every id
     * named below.
     */
    class UserPatronHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.patron_img)
        AppCompatImageView patronImg;

        @BindView(R.id.user_img)
        CircleImageView userImg;

        @BindView(R.id.nobility_header_img)
        AppCompatImageView nobilityHeaderImg;

        @BindView(R.id.vip_img)
        AppCompatImageView vipImg;

        @BindView(R.id.patron_rank_text)
        AppCompatTextView patronRankText;

        public UserPatronHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Overwrites five fields of the stored Patron at position rather than replacing the object, so
     * anything else holding that object sees the change.
     */
    private void updatePatron(int position, Patron newPatron) {
        patrons.get(position).set_id(newPatron.get_id());
        patrons.get(position).setAvatar(newPatron.getAvatar());
        patrons.get(position).setRank(newPatron.getRank());
        patrons.get(position).setNoble(newPatron.getNoble());
        patrons.get(position).setVip(newPatron.isVip());
    }

    /**
     * Matches incoming patrons to stored ones by rank only: the list keeps its length and order,
     * incoming ranks with no stored row are dropped, and when several incoming patrons share a
     * rank the last one wins. For example, stored ranks 1, 2, 3 with incoming ranks 2 and 5 change
     * only the rank 2 row.
     */
    public void updatePatrons(List<Patron> strongs) {
        Patron temp;
        for (int i = 0; i < patrons.size(); i++) {
            int rank = patrons.get(i).getRank();
            for (int j = 0; j < strongs.size(); j++) {
                temp = strongs.get(j);
                // Each incoming patron is logged once for every stored row, so n stored rows log
                // it n times.
                LogUtils.log("xxxxxx", "temp=" + temp.toString());
                if (rank == temp.getRank()) {
                    updatePatron(i, temp);
                }
            }
        }
        // A full redraw is used because the loops do not record which rows changed.
        notifyDataSetChanged();
    }

}
