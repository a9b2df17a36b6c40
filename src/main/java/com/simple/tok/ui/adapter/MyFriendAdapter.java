/*
 * Lists friends in a RecyclerView, one item_my_friend row per Friend. Taps lead either into the
 * friend's clan chat room or to the friend's profile page. bindFriend fills each row and installs
 * two click handlers, and enterClan drives ChatRoomEntrance and shows a password dialog when it
 * reports onPassed. The Fragment is kept so profiles open from it with
 * PERSONAL_DETAILS_REQUEST_CODE. The list is held by reference, appended to by addFriends and
 * swapped by setFriends.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.Friend;
import com.simple.tok.chat.DebouncedClickListener;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.room.ChatRoomEntrance;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;
import com.simple.tok.ui.dialog.RoomPasswordDialog;
import com.simple.tok.ui.view.round.RoundedImageView;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.ViewUtils;

import tracking.hook.view.click.ClickTracker;

import java.util.List;

public class MyFriendAdapter extends RecyclerView.Adapter<MyFriendAdapter.MyFriendHolder> {
    /**
     * Request code passed to NewPersonalDetailsActivity.startFromFragment on both profile-opening
     * paths below.
     */
    public static final int PERSONAL_DETAILS_REQUEST_CODE = 1733;
    private Context context;
    private LayoutInflater inflater;
    private List<Friend> friends;
    private Fragment fragment;

    public MyFriendAdapter(Fragment fragment,
                           Context context,
                           List<Friend> friendList) {
        this.fragment = fragment;
        this.context = context;
        this.friends = friendList;

        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Appends to the list object held since construction or setFriends, so that list must be
     * mutable, then redraws all rows.
     */
    public void addFriends(List<Friend> lists) {
        friends.addAll(lists);

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyFriendHolder holder, int position) {

        bindFriend(holder, position);
    }

    @Override
    public MyFriendHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = inflater.inflate(R.layout.item_my_friend, viewGroup, false);


        return new MyFriendHolder(view);
    }

    public void setFriends(List<Friend> friendList) {
        this.friends = friendList;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }



    private void bindFriend(final MyFriendHolder holder, final int position) {
        final Friend friend = friends.get(position);


        // The avatar path becomes a full URL through ApiUrls.buildImageWebpUrl and loads into the
        // rounded image view.
        GlideImageUtils.loadUrlRoundedView(context, ApiUrls.buildImageWebpUrl(friend.getAvatar()), holder.userImg);

        holder.userName.setText(friend.getNick_name());
        holder.userAge.setText(friend.getAge());
        // The friend's gender decides, inside ViewUtils, how the gender icon and its enclosing
        // badge look.
        ViewUtils.setSameCityBackground(friend.getGender(),
                holder.userGender,
                holder.userAgeGenderLayout);


        // The join button shows only for friends with a clan id, and INVISIBLE keeps its space.
        // Both branches run because rows are recycled.
        if (!TextUtils.isEmpty(friend.getClan_id())) {
            holder.intoChatBtn.setVisibility(View.VISIBLE);
        } else {
            holder.intoChatBtn.setVisibility(View.INVISIBLE);
        }

        holder.itemClanName.setText(friend.getClan_name());

        holder.intoChatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                // The clan is entered only when the friend has a clan id and InfoDetail.lang is
                // set and equals the friend's lang. A friend with another language, e.g., gets the
                // profile page instead.
                if (!TextUtils.isEmpty(friend.getClan_id()) && !TextUtils.isEmpty(InfoDetail.lang)
                        && InfoDetail.lang.equals(friend.getLang())) {
                    enterClan(context,friend.getClan_id());
                } else {
                    NewPersonalDetailsActivity.startFromFragment(fragment, context, friend.getUser_id(), PERSONAL_DETAILS_REQUEST_CODE);
                }

            }
        });

        // A tap on the row itself always opens the friend's profile, handled through
        // DebouncedClickListener's onThrottledClick.
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View view) {
                NewPersonalDetailsActivity.startFromFragment(fragment, context, friend.getUser_id(), PERSONAL_DETAILS_REQUEST_CODE);
            }
        });
    }

    /**
     * Calls enterRoom with false as its first argument and an inline listener. Only onPassed acts,
     * and the other callbacks are left empty.
     */
    private void enterClan(final Context context, String clan_id) {
        ChatRoomEntrance.getInstance().enterRoom(false, clan_id, context, new ChatRoomEntrance.EnterRoomListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSkipped(String roomId) {

            }

            @Override
            public void onPassed(boolean isSkip, String roomId) {
                // The dialog receives isSkip and roomId as ChatRoomEntrance reported them,
                // together with this same listener.
                RoomPasswordDialog passwordDialog = new RoomPasswordDialog(context, isSkip, roomId, this);
                passwordDialog.show();
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onSuccess2() {

            }
        });
    }

    class MyFriendHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_img)
        RoundedImageView userImg;
        @BindView(R.id.user_name)
        AppCompatTextView userName;
        @BindView(R.id.user_age_gender_layout)
        LinearLayout userAgeGenderLayout;
        @BindView(R.id.user_gender)
        AppCompatImageView userGender;
        @BindView(R.id.user_age)
        AppCompatTextView userAge;
        @BindView(R.id.into_chat_btn)
        LinearLayout intoChatBtn;
        @BindView(R.id.item_clan_name)
        AppCompatTextView itemClanName;

        public MyFriendHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
