/*
 * Feeds a RecyclerView with a clan ranking built the same way as the charm list: a header at
 * position 0 with the first three entries of headerUsers, then up to 97 rows from rankUsers. Rows
 * show a level formatted through the magic_level string instead of a score. Avatars load through
 * loadUrlDefault, and no gender icon or rank tag is set. setUsers and appendRankUsers update the
 * lists and redraw everything, and the header background is a separate drawable requested through
 * Glide.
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
import com.simple.tok.utils.GlideImageUtils;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

public class ClanRankAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<RankUser> rankUsers;
    /**
     * Must hold at least three entries when the header is bound; default RankUser objects fill it
     * when none are given.
     */
    private List<RankUser> headerUsers;

    private final int headerViewType = 6153;
    private final int normalViewType = 6160;
    /**
     * Total item count is 1 + min(rankUsers.size(), 97), so 40 users give 41 items.
     */
    private final int maxRankCount = 97;

    /**
     * Set only in the Glide callback, so each header bind requests the background until the first
     * drawable arrives.
     */
    private boolean backgroundLoaded = false;

    public ClanRankAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        rankUsers = new ArrayList<>();
        headerUsers = new ArrayList<>();
        headerUsers.add(new RankUser());
        headerUsers.add(new RankUser());
        headerUsers.add(new RankUser());
    }

    private void loadBackground(View view) {
        if (!backgroundLoaded) {
            GlideImageUtils.loadResourceFitTarget(context, R.drawable.rank_inside_clan_bg, new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    view.setBackground(resource);
                    backgroundLoaded = true;
                }
            });
        }
    }

    private void bindHeader(HeaderViewHolder holder) {
        loadBackground(holder.itemView);
        RankUser firstUser = headerUsers.get(0);
        RankUser secondUser = headerUsers.get(1);
        RankUser thirdUser = headerUsers.get(2);
        // Uses loadUrlDefault where the charm adapter uses loadUrlCircle.
        GlideImageUtils.loadUrlDefault(context, ApiUrls.buildImageWebpUrl(firstUser.getAvatar()), holder.firstAvatarImg);
        holder.firstNameText.setText(firstUser.getName());
        // The level string is parsed to an int and passed as the format argument of magic_level,
        // so it must hold a plain integer such as "12".
        holder.firstLevelText.setText(context.getString(R.string.magic_level, Integer.parseInt(firstUser.getLevel())));
        GlideImageUtils.loadUrlDefault(context, ApiUrls.buildImageWebpUrl(secondUser.getAvatar()), holder.secondAvatarImg);
        holder.secondNameText.setText(secondUser.getName());
        holder.secondLevelText.setText(context.getString(R.string.magic_level, Integer.parseInt(secondUser.getLevel())));
        GlideImageUtils.loadUrlDefault(context, ApiUrls.buildImageWebpUrl(thirdUser.getAvatar()), holder.thirdAvatarImg);
        holder.thirdNameText.setText(thirdUser.getName());
        holder.thirdLevelText.setText(context.getString(R.string.magic_level, Integer.parseInt(thirdUser.getLevel())));
    }

    private void bindNormal(NormalViewHolder holder, int position) {
        // Shifts past the header, so position 2 reads rankUsers index 1.
        int realPosition = position == 0 ? 0 : (position - 1);
        RankUser user = rankUsers.get(realPosition);
        // A null entry skips every update for this row.
        if (user != null) {
            GlideImageUtils.loadUrlDefault(context, ApiUrls.buildImageWebpUrl(user.getAvatar()), holder.userAvatarImg);
            holder.userNameText.setText(user.getName());
            holder.rankLevelText.setText(context.getString(R.string.magic_level, Integer.parseInt(user.getLevel())));
            // The shown rank is getRank() + 1 followed by a space, so rank 0 shows "1 ".
            holder.rankText.setText((user.getRank() + 1) + " ");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatching on the holder class matches onCreateViewHolder, where only headerViewType
        // yields a HeaderViewHolder.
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
            View headerView = inflater.inflate(R.layout.item_rank_clan_header, parent, false);
            return new HeaderViewHolder(headerView);
        } else {
            View normalView = inflater.inflate(R.layout.item_rank_clan, parent, false);
            return new NormalViewHolder(normalView);
        }
    }

    public void appendRankUsers(List<RankUser> users) {
        // Removes from the passed list, in place, any entry equal to one already held, then
        // appends the rest and redraws everything.
        users.removeAll(rankUsers);
        rankUsers.addAll(users);
        notifyDataSetChanged();
    }

    /**
     * Keeps the passed lists themselves. A null or empty header list becomes three default users,
     * but a null ranked list is kept and counted as empty.
     */
    public void setUsers(List<RankUser> hUsers, List<RankUser> users) {
        headerUsers = hUsers;
        rankUsers = users;
        if (headerUsers == null || headerUsers.size() <= 0) {
            headerUsers = new ArrayList<>();
            headerUsers.add(new RankUser());
            headerUsers.add(new RankUser());
            headerUsers.add(new RankUser());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Starts at one for the header, which is present even with no ranked users.
        int itemCount = 1;
        if (rankUsers != null && rankUsers.size() > 0) {
            int userSize = rankUsers.size();
            itemCount = itemCount + (userSize > maxRankCount ? maxRankCount : userSize);
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position uses the row layout.
        if (position == 0) {
            return headerViewType;
        }
        return normalViewType;
    }

    /**
     * 头部用户
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.first_avatar_img)
        AppCompatImageView firstAvatarImg;
        @BindView(R.id.second_avatar_img)
        AppCompatImageView secondAvatarImg;
        @BindView(R.id.third_avatar_img)
        AppCompatImageView thirdAvatarImg;
        @BindView(R.id.first_name_text)
        AppCompatTextView firstNameText;
        @BindView(R.id.first_level_text)
        AppCompatTextView firstLevelText;
        @BindView(R.id.second_name_text)
        AppCompatTextView secondNameText;
        @BindView(R.id.second_level_text)
        AppCompatTextView secondLevelText;
        @BindView(R.id.third_name_text)
        AppCompatTextView thirdNameText;
        @BindView(R.id.third_level_text)
        AppCompatTextView thirdLevelText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields; they stay null until this returns.
            ButterKnife.bind(this, itemView);
        }
    }

    class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rank_text)
        AppCompatTextView rankText;
        @BindView(R.id.user_avatar_img)
        AppCompatImageView userAvatarImg;
        @BindView(R.id.user_name_text)
        AppCompatTextView userNameText;
        @BindView(R.id.rank_level_text)
        AppCompatTextView rankLevelText;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
