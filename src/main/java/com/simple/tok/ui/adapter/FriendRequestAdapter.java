/*
 * Lists pending friend requests in a RecyclerView, one row per Friend, each with agree and remove
 * buttons. onBindViewHolder fills the row from the Friend at that position and reports button taps
 * to a ViewVisibilityListener as code 0 (agree) or 1 (remove) with the list index. Tapping the row
 * itself opens the sender's details screen. The list is shared with the caller: addRequests,
 * clearRequests and removeRequest change it in place, setRequests swaps it, and each call redraws
 * every row.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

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

public class FriendRequestAdapter extends RecyclerView.Adapter<FriendRequestAdapter.RequestHolder> {
    private Context context;
    private LayoutInflater inflater;
    private ViewVisibilityListener listener;
    /**
     * Must be non-null: getItemCount reads its size, and addRequests and clearRequests change it
     * in place, so the caller's list changes too.
     */
    private List<Friend> requests;

    public FriendRequestAdapter(Context context,
                                List<Friend> requests,
                                ViewVisibilityListener listener) {
        this.context = context;
        this.requests = requests;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void addRequests(List<Friend> requests) {
        this.requests.addAll(requests);
        notifyDataSetChanged();
    }

    public void clearRequests() {
        requests.clear();
        notifyDataSetChanged();
    }

    public Friend getRequest(int position) {
        return requests.get(position);
    }

    @Override
    public void onBindViewHolder(RequestHolder holder, final int position) {
        // Adapter position and list index match one to one here, since there are no header rows.
        final Friend friend = requests.get(position);
        holder.userNameText.setText(friend.getNick_name());
        GlideImageUtils.loadUrlCircle(context,
                ApiUrls.buildImageWebpUrl(friend.getAvatar()),
                holder.userAvatarImg);
        holder.userAgeText.setText(friend.getAge());
        ViewUtils.setSameCityBackground(friend.getGender(), holder.userGender,
                holder.userAgeGenderLayout);

        ViewUtils.setSpecialNumVisibility(friend.getSpecialNum(), holder.specialIcon);

        holder.agreeBtn.setOnClickListener(v -> {
            ClickTracker.trackViewClick(v);
            if (listener != null) {
                // position is captured at bind time; each list-changing method calls
                // notifyDataSetChanged, which rebinds rows and refreshes it.
                listener.onButtonClick(0, position, v);
            }
        });
        holder.removeBtn.setOnClickListener(v -> {
            ClickTracker.trackViewClick(v);
            if (listener != null) {
                listener.onButtonClick(1, position, v);
            }
        });
        // The row tap goes through DebouncedClickListener.onThrottledClick and opens details by
        // getUser_id, without the ClickTracker call the buttons make.
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                NewPersonalDetailsActivity.start2(context, friend.getUser_id());
            }
        });
    }

    @Override
    public RequestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_friend_request,
                parent, false);
        return new RequestHolder(view);
    }

    /**
     * Removes by list index, for example the position reported with code 1.
     */
    public void removeRequest(int position) {
        requests.remove(position);
        notifyDataSetChanged();
    }

    public void setRequests(List<Friend> requests) {
        this.requests = requests;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Zero rows when the list is empty.
        return requests.size();
    }

    class RequestHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.agree_btn)
        Button agreeBtn;
        @BindView(R.id.remove_btn)
        Button removeBtn;
        @BindView(R.id.special_icon)
        AppCompatImageView specialIcon;

        public RequestHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
