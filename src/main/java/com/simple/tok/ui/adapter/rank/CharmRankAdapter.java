/*
 * Feeds a RecyclerView with a charm ranking. Position 0 is a single header row showing three users
 * from headerUsers, and each later position shows one entry of rankUsers. getItemViewType marks
 * position 0 as the header, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * dispatches on the holder class to bindHeader or bindNormal. setUsers replaces both lists and
 * appendRankUsers extends the ranked one, and both redraw the whole list.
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

public class CharmRankAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Ranked entries shown below the header, where row position p reads index p - 1. setUsers may
     * store null here, which getItemCount treats as empty.
     */
    private List<RankUser> rankUsers;
    /**
     * bindHeader always reads indices 0 to 2, so the constructor and setUsers fill this with three
     * default-constructed RankUser objects when no header users are given.
     */
    private List<RankUser> headerUsers;

    /**
     * Both type values are only compared inside this adapter, so they just need to differ.
     */
    private final int headerViewType = 6153;
    private final int normalViewType = 6160;
    /**
     * Caps the ranked rows: with 150 users getItemCount reports 1 + 97 = 98 items, and entries
     * past index 96 are never shown.
     */
    private final int maxRankCount = 97;

    /**
     * Becomes true only when the Glide callback delivers the drawable. Each header bind before
     * that starts a request, and binds after it skip loading.
     */
    private boolean backgroundLoaded = false;

    public CharmRankAdapter(Context context) {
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
            GlideImageUtils.loadResourceFitTarget(context, R.drawable.rank_inside_charm_bg, new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // Runs when Glide delivers the drawable; view is the header row captured when
                    // the request was made.
                    view.setBackground(resource);
                    backgroundLoaded = true;
                }
            });
        }
    }

    private void bindHeader(HeaderViewHolder holder) {
        // The background comes first. Then each place gets its avatar as a circle image from the
        // WebP URL built from the avatar value, its name, its score text and a gender icon.
        loadBackground(holder.itemView);
        RankUser firstUser = headerUsers.get(0);
        RankUser secondUser = headerUsers.get(1);
        RankUser thirdUser = headerUsers.get(2);
        GlideImageUtils.loadUrlCircle(context, ApiUrls.buildImageWebpUrl(firstUser.getAvatar()), holder.firstAvatarImg);
        holder.firstNameText.setText(firstUser.getName());
        holder.firstValueText.setText(firstUser.getScore());
        // Any gender value other than exactly "male" shows the female icon.
        holder.firstGenderImg.setImageResource(firstUser.getGender().equals("male") ? R.mipmap.ic_circle_male : R.mipmap.ic_circle_female);
        GlideImageUtils.loadUrlCircle(context, ApiUrls.buildImageWebpUrl(secondUser.getAvatar()), holder.secondAvatarImg);
        holder.secondNameText.setText(secondUser.getName());
        holder.secondValueText.setText(secondUser.getScore());
        holder.secondGenderImg.setImageResource(secondUser.getGender().equals("male") ? R.mipmap.ic_circle_male : R.mipmap.ic_circle_female);
        GlideImageUtils.loadUrlCircle(context, ApiUrls.buildImageWebpUrl(thirdUser.getAvatar()), holder.thirdAvatarImg);
        holder.thirdNameText.setText(thirdUser.getName());
        holder.thirdValueText.setText(thirdUser.getScore());
        holder.thirdGenderImg.setImageResource(thirdUser.getGender().equals("male") ? R.mipmap.ic_circle_male : R.mipmap.ic_circle_female);
    }

    private void bindNormal(NormalViewHolder holder, int position) {
        // The header takes position 0, so rows shift by one: position 1 shows rankUsers index 0
        // and position 3 shows index 2.
        int realPosition = position == 0 ? 0 : (position - 1);
        RankUser user = rankUsers.get(realPosition);
        GlideImageUtils.loadUrlCircle(context, ApiUrls.buildImageWebpUrl(user.getAvatar()), holder.userAvatarImg);
        holder.userNameText.setText(user.getName());
        if (user.getGender().equals("male")) {
            holder.userGenderImg.setImageResource(R.mipmap.ic_circle_male);
        } else {
            holder.userGenderImg.setImageResource(R.mipmap.ic_circle_female);
        }
        // The shown rank is getRank() + 1. Rank 9 shows "10 " with the tag visible, and rank 10
        // shows "11 " with it hidden. INVISIBLE keeps the tag's space so row contents stay
        // aligned.
        if (user.getRank() + 1 <= 10) {
            holder.rankTagImg.setVisibility(View.VISIBLE);
        } else {
            holder.rankTagImg.setVisibility(View.INVISIBLE);
        }
        holder.rankText.setText((user.getRank() + 1) + " ");
        holder.rankValueText.setText(user.getScore());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatching on the holder class matches onCreateViewHolder, which creates a
        // HeaderViewHolder only for headerViewType.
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
            // The parent supplies layout params, but the view is not attached because RecyclerView
            // attaches rows itself.
            View headerView = inflater.inflate(R.layout.item_rank_charm_header, parent, false);
            return new HeaderViewHolder(headerView);
        } else {
            View normalView = inflater.inflate(R.layout.item_rank_charm, parent, false);
            return new NormalViewHolder(normalView);
        }
    }

    public void appendRankUsers(List<RankUser> users) {
        // Entries equal to ones already held are removed from the caller's list in place, then the
        // rest are appended. Equality is whatever RankUser defines.
        users.removeAll(rankUsers);
        rankUsers.addAll(users);
        notifyDataSetChanged();
    }

    /**
     * Stores the given lists themselves, not copies, so later appends change the caller's list
     * too. A null or empty header list becomes three default RankUser objects so bindHeader can
     * still read three entries.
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
        // The header row is always counted, so an empty ranking still yields one item.
        int itemCount = 1;
        if (rankUsers != null && rankUsers.size() > 0) {
            int userSize = rankUsers.size();
            itemCount = itemCount + (userSize > maxRankCount ? maxRankCount : userSize);
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return headerViewType;
        }
        return normalViewType;
    }

    /**
     * 第一,二,三,名用户
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.first_avatar_img)
        CircleImageView firstAvatarImg;
        @BindView(R.id.second_avatar_img)
        CircleImageView secondAvatarImg;
        @BindView(R.id.third_avatar_img)
        CircleImageView thirdAvatarImg;
        @BindView(R.id.first_name_text)
        AppCompatTextView firstNameText;
        @BindView(R.id.first_gender_img)
        AppCompatImageView firstGenderImg;
        @BindView(R.id.first_value_text)
        AppCompatTextView firstValueText;
        @BindView(R.id.second_name_text)
        AppCompatTextView secondNameText;
        @BindView(R.id.second_gender_img)
        AppCompatImageView secondGenderImg;
        @BindView(R.id.second_value_text)
        AppCompatTextView secondValueText;
        @BindView(R.id.third_name_text)
        AppCompatTextView thirdNameText;
        @BindView(R.id.third_gender_img)
        AppCompatImageView thirdGenderImg;
        @BindView(R.id.third_value_text)
        AppCompatTextView thirdValueText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching binding class; the fields are usable
            // only after this returns.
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
        @BindView(R.id.rank_tag_img)
        AppCompatImageView rankTagImg;
        @BindView(R.id.rank_value_text)
        AppCompatTextView rankValueText;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
