/*
 * Shows Facebook friends in a RecyclerView inside a fixed frame: a title row, one row per friend,
 * a second title row, then an invite button row. getItemViewType maps each adapter position to a
 * type, onCreateViewHolder inflates that type's layout, and onBindViewHolder routes to bindFriend,
 * bindInvite or the title text. Button taps go to a shared ViewVisibilityListener as an action
 * code plus an index, and tapping a friend row opens that user's details screen. The friend list
 * is held by reference, and setFriends and removeFriend redraw every row.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.Friend;
import com.simple.tok.chat.DebouncedClickListener;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.listener.ViewVisibilityListener;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.ViewUtils;

import java.util.List;

import analytics.sdk.autotrack.click.ClickTracker;

public class FriendFacebookAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private ViewVisibilityListener listener;
    /**
     * May be null or empty, in which case only the three frame rows are shown.
     */
    private List<Friend> friends;

    public FriendFacebookAdapter(Context context,
                                 List<Friend> friends,
                                 ViewVisibilityListener listener) {
        this.context = context;
        this.friends = friends;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0 and 1 get their own layouts; any other value, in practice 2, gets the friend row
        // layout.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_friend_title,
                    parent, false);
            return new FacebookTitleHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_friend_facebook_invite,
                    parent, false);
            return new InviteViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_friend_facebook,
                    parent, false);
            return new FacebookFriendHolder(view);
        }
    }

    /**
     * Here position is already an index into friends, not an adapter position, so adapter row 1
     * shows friends.get(0).
     */
    private void bindFriend(FriendFacebookAdapter.FacebookFriendHolder holder, final int position) {
        final Friend friend = friends.get(position);
        GlideImageUtils.loadUrlCircle(context,
                ApiUrls.buildImageWebpUrl(friend.getAvatar()),
                holder.userAvatarImg);
        holder.userNameText.setText(friend.getNick_name());
        holder.userAgeText.setText(friend.getAge());

        ViewUtils.setSpecialNumVisibility(friend.getSpecialNum(), holder.specialIcon);

        ViewUtils.setSameCityBackground(friend.getGender(),
                holder.userGender, holder.userAgeGenderLayout);

        // Setting listeners on every bind replaces those left by an earlier use of this recycled
        // holder.
        holder.itemView.setOnClickListener(v -> {
            ClickTracker.trackViewClick(v);
            NewPersonalDetailsActivity.start2(context, friend.get_id());
        });

        holder.addFriendBtn.setOnClickListener(v -> {
            ClickTracker.trackViewClick(v);
            if (listener != null) {
                // Code 0 means add friend, and the index passed is a friends index that getFriend
                // accepts directly.
                listener.onButtonClick(0, position, v);
            }
        });
    }

    private void bindInvite(FriendFacebookAdapter.InviteViewHolder holder, final int position) {
        holder.invite.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (listener != null) {
                    // Code 1 means invite; unlike code 0, this is the raw adapter position, always
                    // the last one, e.g. 4 with two friends.
                    listener.onButtonClick(1, position, v);
                }
            }
        });
    }

    public Friend getFriend(int position) {
        return friends.get(position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FriendFacebookAdapter.FacebookFriendHolder) {
            // the first row is a title, so friend rows are shifted by one
            bindFriend((FriendFacebookAdapter.FacebookFriendHolder) holder, position - 1);
        } else if (holder instanceof FriendFacebookAdapter.FacebookTitleHolder) {
            // Title rows sit at position 0 and at getItemCount() - 2; only the first gets the
            // common friends text.
            if (position == 0) {
                ((FacebookTitleHolder) holder).titleText.setText(R.string.common_fb_friend);
            } else {
                ((FacebookTitleHolder) holder).titleText.setText(R.string.invite_fb_friend);
            }
        } else if (holder instanceof InviteViewHolder) {
            bindInvite((InviteViewHolder) holder, position);
        }
    }

    // friends plus two title rows and the invite row
    @Override
    public int getItemCount() {
        // With three friends this gives 6: title 0, friends 1 to 3, title 4, invite 5.
        if (friends != null && friends.size() > 0) {
            return 3 + friends.size();
        } else {
            return 3;
        }
    }

    // 0: title, 1: invite button, 2: friend
    @Override
    public int getItemViewType(int position) {
        // Checked in this order, so with no friends position 1 equals getItemCount() - 2 and
        // becomes the second title rather than a friend row.
        if (position == 0 || position == getItemCount() - 2) {
            return 0;
        } else if (position == getItemCount() - 1) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Takes a friends index, not an adapter position; notifyDataSetChanged rebinds all rows, so
     * the indices captured by click listeners are refreshed.
     */
    public void removeFriend(int position) {
        friends.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Stored as given, not copied; a null list is treated by getItemCount as no friends.
     */
    public void setFriends(List<Friend> friends) {
        this.friends = friends;
        notifyDataSetChanged();
    }

    class FacebookTitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView titleText;

        public FacebookTitleHolder(View itemView) {
            super(itemView);
            // Finds and constructs the matching ViewBinding class, which fills the annotated
            // fields or throws if an id is missing.
            ButterKnife.bind(this, itemView);
        }
    }

    class FacebookFriendHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_avatar_img)
        CircleImageView userAvatarImg;
        @BindView(R.id.user_name_txt)
        AppCompatTextView userNameText;
        @BindView(R.id.user_age_gender_layout)
        LinearLayout userAgeGenderLayout;
        @BindView(R.id.user_age)
        AppCompatTextView userAgeText;
        @BindView(R.id.user_gender)
        AppCompatImageView userGender;
        @BindView(R.id.add_friend_btn)
        Button addFriendBtn;
        @BindView(R.id.special_icon)
        AppCompatImageView specialIcon;

        public FacebookFriendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class InviteViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_fb_invite)
        Button invite;

        public InviteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
