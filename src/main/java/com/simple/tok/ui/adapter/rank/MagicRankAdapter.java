/*
 * Feeds a RecyclerView with a leaderboard: position 0 is a header showing three top users, and
 * each later position shows one user from the ranked list. getItemViewType marks position 0 as the
 * header type, onCreateViewHolder inflates the matching layout, and onBindViewHolder routes to
 * bindHeader or bindNormal by holder class. setUsers replaces the two user lists and
 * appendRankUsers extends the ranked one, and each triggers a full refresh. getItemCount shows at
 * most maxRankCount ranked rows after the header.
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
import com.simple.tok.utils.GlideImageUtils;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

public class MagicRankAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * The two view-type keys only need to differ from each other; onCreateViewHolder compares
     * against headerViewType and treats every other value as a normal row.
     */
    private final int headerViewType = 6153;
    private final int normalViewType = 6160;
    /**
     * Upper limit on ranked rows shown below the header, applied in getItemCount; list entries
     * beyond it are never bound.
     */
    private final int maxRankCount = 97;

    private List<RankUser> headerUsers;
    private List<RankUser> rankUsers;

    /**
     * Becomes true only once the background drawable has arrived, so each header bind before that
     * starts another load.
     */
    private boolean backgroundLoaded = false;

    public MagicRankAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.rankUsers = new ArrayList<>();
        // Three placeholder users let bindHeader read indexes 0 to 2 before any data has been set.
        this.headerUsers = new ArrayList<>();
        this.headerUsers.add(new RankUser());
        this.headerUsers.add(new RankUser());
        this.headerUsers.add(new RankUser());
    }

    private void loadBackground(View view) {
        if (!backgroundLoaded) {
            // The drawable is applied in the target callback rather than set directly. After one
            // successful load, later header binds skip the request entirely.
            GlideImageUtils.loadResourceFitTarget(context, R.drawable.rank_inside_magic_bg, new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    view.setBackground(resource);
                    backgroundLoaded = true;
                }
            });
        }
    }

    private void bindHeader(HeaderViewHolder headerViewHolder) {
        loadBackground(headerViewHolder.itemView);

        // Reads fixed indexes 0, 1 and 2, so the header list needs at least three entries when
        // this runs.
        RankUser firstUser = headerUsers.get(0);
        RankUser secondUser = headerUsers.get(1);
        RankUser thirdUser = headerUsers.get(2);

        GlideImageUtils.loadUrlCircle(context, ApiUrls.buildImageWebpUrl(firstUser.getAvatar()), headerViewHolder.firstAvatarImg);
        headerViewHolder.firstNameText.setText(firstUser.getName());
        // The level string is parsed to an int and formatted through the magic_level string
        // resource, with a trailing space appended. A gender of exactly "male" picks the male
        // icon, and any other value picks the female one.
        headerViewHolder.firstLevelText.setText(context.getString(R.string.magic_level, Integer.parseInt(firstUser.getLevel())) + " ");
        headerViewHolder.firstGenderImg.setImageResource(firstUser.getGender().equals("male") ? R.mipmap.ic_circle_male : R.mipmap.ic_circle_female);

        GlideImageUtils.loadUrlCircle(context, ApiUrls.buildImageWebpUrl(secondUser.getAvatar()), headerViewHolder.secondAvatarImg);
        headerViewHolder.secondNameText.setText(secondUser.getName());
        headerViewHolder.secondLevelText.setText(context.getString(R.string.magic_level, Integer.parseInt(secondUser.getLevel())) + " ");
        headerViewHolder.secondGenderImg.setImageResource(secondUser.getGender().equals("male") ? R.mipmap.ic_circle_male : R.mipmap.ic_circle_female);

        GlideImageUtils.loadUrlCircle(context, ApiUrls.buildImageWebpUrl(thirdUser.getAvatar()), headerViewHolder.thirdAvatarImg);
        headerViewHolder.thirdNameText.setText(thirdUser.getName());
        headerViewHolder.thirdLevelText.setText(context.getString(R.string.magic_level, Integer.parseInt(thirdUser.getLevel())) + " ");
        headerViewHolder.thirdGenderImg.setImageResource(thirdUser.getGender().equals("male") ? R.mipmap.ic_circle_male : R.mipmap.ic_circle_female);
    }

    private void bindNormal(NormalViewHolder normalViewHolder, int position) {
        // Row positions are shifted by one because position 0 is the header: position 1 reads
        // index 0, and position 5 reads index 4. Position 0 also maps to 0, though it is normally
        // routed to bindHeader.
        int index = position == 0 ? 0 : position - 1;
        RankUser rankUser = rankUsers.get(index);
        GlideImageUtils.loadUrlCircle(context, ApiUrls.buildImageWebpUrl(rankUser.getAvatar()), normalViewHolder.userAvatarImg);
        normalViewHolder.userNameText.setText(rankUser.getName());
        if (rankUser.getGender().equals("male"))
            normalViewHolder.userGenderImg.setImageResource(R.mipmap.ic_circle_male);
        else
            normalViewHolder.userGenderImg.setImageResource(R.mipmap.ic_circle_female);
        normalViewHolder.rankLevelText.setText(context.getString(R.string.magic_level, Integer.parseInt(rankUser.getLevel())) + " ");
        // The rank label is taken from the user's getRank() value, not from the row position.
        normalViewHolder.rankText.setText(rankUser.getRank() + 1 + " ");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by the holder's class, which matches the type chosen in onCreateViewHolder
        // for that position.
        if (holder instanceof HeaderViewHolder) {
            bindHeader(((HeaderViewHolder) holder));
        } else
            bindNormal(((NormalViewHolder) holder), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == headerViewType) {
            View header = inflater.inflate(R.layout.item_rank_magic_header, parent, false);
            return new HeaderViewHolder(header);
        } else {
            View normal = inflater.inflate(R.layout.item_rank_magic, parent, false);
            return new NormalViewHolder(normal);
        }
    }

    public void appendRankUsers(List<RankUser> rankUserList) {
        // Users already in the list, compared by equals, are removed from the incoming list itself
        // before appending. The caller's list is therefore changed, and duplicates are not added
        // twice.
        rankUserList.removeAll(rankUsers);
        rankUsers.addAll(rankUserList);
        notifyDataSetChanged();
    }

    /**
     * Both lists are stored as given, not copied, so later appends also change the caller's
     * rankUsers list.
     */
    public void setUsers(List<RankUser> headerUsers, List<RankUser> rankUsers) {
        this.headerUsers = headerUsers;
        this.rankUsers = rankUsers;

        // A null or empty header list is swapped for three placeholder users so the header can
        // still bind; rankUsers may stay null, which getItemCount handles.
        if (headerUsers == null || headerUsers.size() <= 0) {
            this.headerUsers = new ArrayList<>();
            this.headerUsers.add(new RankUser());
            this.headerUsers.add(new RankUser());
            this.headerUsers.add(new RankUser());
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        // Example: 150 ranked users give 97 rows plus the header, 98 in all; 20 users give 21; a
        // null or empty list still gives 1, for the header alone.
        if (rankUsers != null && rankUsers.size() > 0) {
            int rankUserSize = rankUsers.size();
            itemCount = rankUserSize > maxRankCount ? maxRankCount : rankUserSize;
            itemCount += 1; // header
        } else {
            itemCount += 1; // header
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return headerViewType;
        return normalViewType;
    }

    /**
     * Holds the header layout's views for the top three users; ButterKnife fills the annotated
     * fields in the constructor.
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

    /**
     * Holds one ranked row's views, filled by ButterKnife when the holder is created.
     */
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
