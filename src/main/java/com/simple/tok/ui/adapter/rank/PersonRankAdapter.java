/*
 * Feeds a RecyclerView with a ranking whose row 0 is one header showing three podium users from
 * headerUsers. Each later row shows one user from rankUsers, capped at maxRankCount rows.
 * getItemViewType chooses the type by position, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder hands off to bindHeader or bindNormal. setRankData replaces both lists and
 * appendRankUsers adds users; each then redraws every row with notifyDataSetChanged. The header
 * background is fetched through GlideImageUtils and is applied when the load completes.
 */
package com.simple.tok.ui.adapter.rank;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.RankUser;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.ViewUtils;
import com.simple.tok.utils.GlideImageUtils;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

public class PersonRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Users after the podium; adapter position p shows index p - 1. setRankData can leave this
     * null, which getItemCount tolerates.
     */
    private List<RankUser> rankUsers;
    /**
     * bindHeader reads indices 0, 1 and 2 unconditionally; the constructor and setRankData's empty
     * fallback each supply three blank users.
     */
    private List<RankUser> headerUsers;

    private Context context;
    private LayoutInflater inflater;

    /**
     * getItemViewType returns these two ids and onCreateViewHolder compares against
     * headerViewType, so only their being distinct matters.
     */
    private final int headerViewType = 6153;
    private final int normalViewType = 6160;

    /**
     * Upper bound on ranked rows shown, however many users are held.
     */
    private final int maxRankCount = 97;
    /**
     * Set only inside the Glide callback. Every header bind therefore starts a request until one
     * load has completed, and no request is made after that.
     */
    private boolean backgroundLoaded = false;

    public PersonRankAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.rankUsers = new ArrayList<>();
        headerUsers = new ArrayList<>();
        headerUsers.add(new RankUser());
        headerUsers.add(new RankUser());
        headerUsers.add(new RankUser());
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return headerViewType;
        } else {
            return normalViewType;
        }

    }

    @Override
    public int getItemCount() {
        // One header row plus at most maxRankCount ranked users
        int itemCount = 1;
        // Worked example: 150 users give 1 + 97 = 98 rows, 5 users give 6, and a null or empty
        // list leaves only the header row.
        if (rankUsers != null && rankUsers.size() > 0) {
            itemCount += rankUsers.size() > maxRankCount ? maxRankCount : rankUsers.size();
        }
        return itemCount;
    }

    private void applyBackground(final View view) {
        if (!backgroundLoaded) {
            // The drawable arrives asynchronously; the callback captured view, so the background
            // goes to the header view that was bound when this request started.
            GlideImageUtils.loadResourceFitTarget(context, R.drawable.rank_inside_person_bg, new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    view.setBackground(resource);
                    backgroundLoaded = true;
                }
            });
        }
    }

    private void bindHeader(HeaderViewHolder holder) {
        applyBackground(holder.itemView);
        RankUser first = headerUsers.get(0);
        RankUser second = headerUsers.get(1);
        RankUser third = headerUsers.get(2);

        // Each podium slot loads a circular WebP avatar and shows the name. The male icon is
        // chosen only for the exact string male, and anything else gets the female icon. The level
        // string is parsed for the badge, and a value that is not a decimal integer makes parseInt
        // throw NumberFormatException.
        GlideImageUtils.loadUrlCircle(context, ApiUrls.buildImageWebpUrl(first.getAvatar()), holder.firstAvatarImg);

        holder.firstNameText.setText(first.getName());
        holder.firstGenderImg.setImageResource(first.getGender().equals("male") ? R.mipmap.ic_circle_male : R.mipmap.ic_circle_female);
        ViewUtils.setLevelBadge(Integer.parseInt(first.getLevel()), holder.firstLevelText);

        GlideImageUtils.loadUrlCircle(context, ApiUrls.buildImageWebpUrl(second.getAvatar()), holder.secondAvatarImg);
        holder.secondNameText.setText(second.getName());
        holder.secondGenderImg.setImageResource(second.getGender().equals("male") ? R.mipmap.ic_circle_male : R.mipmap.ic_circle_female);
        ViewUtils.setLevelBadge(Integer.parseInt(second.getLevel()), holder.secondLevelText);

        GlideImageUtils.loadUrlCircle(context, ApiUrls.buildImageWebpUrl(third.getAvatar()), holder.thirdAvatarImg);
        holder.thirdNameText.setText(third.getName());
        holder.thirdGenderImg.setImageResource(third.getGender().equals("male") ? R.mipmap.ic_circle_male : R.mipmap.ic_circle_female);
        ViewUtils.setLevelBadge(Integer.parseInt(third.getLevel()), holder.thirdLevelText);
    }


    private void bindNormal(NormalViewHolder holder, int pos) {
        // Adapter position 0 is the header row
        final int position = pos == 0 ? 0 : pos - 1;
        RankUser rankUser = rankUsers.get(position);
        GlideImageUtils.loadUrlCircle(context, ApiUrls.buildImageWebpUrl(rankUser.getAvatar()), holder.userAvatarImg);
        holder.userNameText.setText(rankUser.getName());
        // Both branches set the icon because a recycled holder still shows the previous user's
        // image.
        if (rankUser.getGender().equals("male")) {
            holder.userGenderImg.setImageResource(R.mipmap.ic_circle_male);
        } else {
            holder.userGenderImg.setImageResource(R.mipmap.ic_circle_female);
        }
        ViewUtils.setLevelBadge(Integer.parseInt(rankUser.getLevel()), holder.rankLevelText);
        // The number shown is getRank() + 1, so a rank of 0 displays as 1 followed by a space.
        holder.rankText.setText((rankUser.getRank() + 1) + " ");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Chooses by holder class rather than position; the class follows from the view type
        // handled in onCreateViewHolder.
        if (holder instanceof HeaderViewHolder) {
            bindHeader((HeaderViewHolder) holder);
        } else {
            bindNormal((NormalViewHolder) holder, position);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == headerViewType) {
            View itemView = inflater.inflate(R.layout.item_rank_person_header, parent, false);
            return new HeaderViewHolder(itemView);
        }
        View normalView = inflater.inflate(R.layout.item_rank_person, parent, false);
        return new NormalViewHolder(normalView);
    }

    public void appendRankUsers(List<RankUser> users) {
        // removeAll deletes, from the caller's own list, every user equal to one already held. The
        // rest are appended at the end, and every row is then redrawn.
        users.removeAll(rankUsers);
        rankUsers.addAll(users);
        notifyDataSetChanged();
    }


    /**
     * Keeps both lists by reference and redraws everything. A null or empty header list is
     * replaced by three blank users, so bindHeader still finds indices 0 to 2.
     */
    public void setRankData(List<RankUser> headerUsers, List<RankUser> users) {
        this.headerUsers = headerUsers;
        this.rankUsers = users;

        if (headerUsers == null || headerUsers.size() <= 0) {
            this.headerUsers = new ArrayList<>();
            this.headerUsers.add(new RankUser());
            this.headerUsers.add(new RankUser());
            this.headerUsers.add(new RankUser());
        }

        notifyDataSetChanged();
    }

    /**
     * Podium views; ButterKnife.bind fills the annotated fields from the inflated header layout
     * and throws if an id is absent.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.first_avatar_img)
        CircleImageView firstAvatarImg;
        @BindView(R.id.first_name_text)
        AppCompatTextView firstNameText;
        @BindView(R.id.first_gender_img)
        AppCompatImageView firstGenderImg;
        @BindView(R.id.first_level_text)
        AppCompatTextView firstLevelText;
        @BindView(R.id.second_avatar_img)
        CircleImageView secondAvatarImg;
        @BindView(R.id.second_name_text)
        AppCompatTextView secondNameText;
        @BindView(R.id.second_gender_img)
        AppCompatImageView secondGenderImg;
        @BindView(R.id.second_level_text)
        AppCompatTextView secondLevelText;
        @BindView(R.id.third_avatar_img)
        CircleImageView thirdAvatarImg;
        @BindView(R.id.third_name_text)
        AppCompatTextView thirdNameText;
        @BindView(R.id.third_gender_img)
        AppCompatImageView thirdGenderImg;
        @BindView(R.id.third_level_text)
        AppCompatTextView thirdLevelText;


        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class NormalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rank_text)
        AppCompatTextView rankText;
        @BindView(R.id.user_avatar_img)
        CircleImageView userAvatarImg;
        @BindView(R.id.user_name_text)
        AppCompatTextView userNameText;
        @BindView(R.id.user_gender_img)
        AppCompatImageView userGenderImg;
        @BindView(R.id.rank_level_text)
        AppCompatTextView rankLevelText;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
