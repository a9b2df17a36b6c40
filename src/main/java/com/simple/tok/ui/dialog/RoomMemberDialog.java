/*
 * Lists the people in a chat room in a bottom sheet, under a header showing the online count. The
 * constructor sets the layout, binds the header and list through ButterKnife, and gives the list a
 * vertical layout. showMembers then marks the on-mic users, sorts the rest, joins both into one
 * list and installs a fresh RoomMemberAdapter. The adapter fills each row from a ChatRoomUser and
 * reports row taps to the shared ViewHolderListener.
 */
package com.simple.tok.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.simple.tok.R;
import com.simple.tok.bean.ChatRoomUser;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.listener.ViewHolderListener;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.ViewUtils;

import java.util.Collections;
import java.util.List;

public class RoomMemberDialog extends BottomSheetDialog {

    @BindView(R.id.online_num)
    AppCompatTextView onlineNum;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private Context context;
    private ViewHolderListener listener;

    public RoomMemberDialog(@NonNull Context context, ViewHolderListener listener) {
        super(context);
        setContentView(R.layout.dialog_room_member);
        this.context = context;
        // Binding must follow setContentView, since the generated binding searches the window's
        // decor view and needs the inflated views to be present.
        ButterKnife.bind(this);
        this.listener = listener;

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Changes both caller lists: otherUsers is sorted in place by ChatRoomUser's natural order,
     * and every other user is appended to micUsers, so micUsers must be modifiable. With two mic
     * users and three others, the adapter gets five rows: positions 0 and 1 are on mic, and 2 to 4
     * follow in sorted order. Each call replaces the adapter rather than updating the old one.
     */
    public void showMembers(String onlinePerpleNum, List<ChatRoomUser> micUsers, List<ChatRoomUser> otherUsers) {
        Collections.sort(otherUsers);
        // Only mic users have their on-mic flag set here, and other users keep whatever flag they
        // arrived with.
        if (micUsers.size() > 0) {
            for (int i = 0; i < micUsers.size(); i++) {
                ChatRoomUser chatRoomUser = micUsers.get(i);
                chatRoomUser.setOnMic(true);
            }
        }
        // The count string is inserted into the online_people_num format resource as given,
        // without parsing.
        onlineNum.setText(context.getString(R.string.online_people_num, onlinePerpleNum));
        micUsers.addAll(otherUsers);
        final RoomMemberAdapter adapter = new RoomMemberAdapter(context, micUsers, listener);
        recyclerView.setAdapter(adapter);
    }


    /**
     * adapter
     */
    class RoomMemberAdapter extends RecyclerView.Adapter<RoomMemberAdapter.RoomMemberHolder> {
        /**
         * Holds the list passed to the constructor, not a copy, so later changes to that list
         * change what getItemCount and binding see.
         */
        private Context      context;
        private LayoutInflater inflater;
        private List<ChatRoomUser> users;
        private ViewHolderListener listener;

        class RoomMemberHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.user_avatar_img)
            CircleImageView     userAvatarImg;

            @BindView(R.id.user_name_tv)
            AppCompatTextView userNameTv;

            @BindView(R.id.user_info_layout)
            LinearLayoutCompat userInfoLayout;

            @BindView(R.id.user_gender_img)
            AppCompatImageView userGenderImg;

            @BindView(R.id.user_age_tv)
            AppCompatTextView userAgeTv;

            @BindView(R.id.user_level_tv)
            AppCompatTextView userLevelTv;

            @BindView(R.id.user_noble_img)
            AppCompatImageView userNobilityImg;

            @BindView(R.id.user_special_icon)
            AppCompatImageView userSpecialIcon;

            @BindView(R.id.drivier_vehicle_img)
            AppCompatImageView  drivierVehicleImg;

            @BindView(R.id.user_micstate_img)
            AppCompatImageView userMicStateImg;


            public RoomMemberHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public RoomMemberAdapter(Context context, List<ChatRoomUser> users, ViewHolderListener listener) {
            this.context  = context;
            this.inflater = LayoutInflater.from(context);
            this.users    = users;
            this.listener = listener;
        }


        /**
         * Row views are recycled, so each branch below sets both the visible and the invisible
         * state to avoid carrying over an earlier row's state.
         */
        @Override
        public void onBindViewHolder(@NonNull RoomMemberHolder holder, int position) {
            final ChatRoomUser user = users.get(position);

            GlideImageUtils.loadUrlCircle(context, ApiUrls.buildImageUrl(user.getAvatar()), holder.userAvatarImg);
            holder.userNameTv.setText(user.getNick_name());
            holder.userAgeTv.setText(user.getAge());
            ViewUtils.setUserInfoBackground(user.getGender(), holder.userGenderImg, holder.userInfoLayout);
            ViewUtils.setLevelBadge(user.getLevel(), holder.userLevelTv);
            ViewUtils.setNobilityHeaderDrawable(user.getNoble(), holder.userNobilityImg);
            ViewUtils.setSpecialNumVisibility(user.getSpecialNum(), holder.userSpecialIcon);
            // An empty or null vehicle hides the icon with INVISIBLE, which keeps its space so
            // rows stay aligned.
            if (!TextUtils.isEmpty(user.getDriveVehicle())) {
                holder.drivierVehicleImg.setVisibility(View.VISIBLE);
                GlideImageUtils.loadUrlDefault(context, ApiUrls.buildImageRawUrl(user.getDriveVehicle()), holder.drivierVehicleImg);
            } else {
                holder.drivierVehicleImg.setVisibility(View.INVISIBLE);
            }

            if (user.isOnMic()) holder.userMicStateImg.setVisibility(View.VISIBLE);
            else           holder.userMicStateImg.setVisibility(View.INVISIBLE);

            // The listener is reattached on each bind and captures this position's user, so a tap
            // reports the user shown in the row at bind time, with true as the state flag.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    e.g.a.y.c_2.n(v);
                    if (listener != null) {
                        listener.onViewStateChanged(v, true, user);
                    }
                }
            });
        }

        @NonNull
        @Override
        public RoomMemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent for its layout params but not attached, because
            // RecyclerView attaches rows itself.
            View view = inflater.inflate(R.layout.item_dialog_room_member, parent, false);
            return new RoomMemberHolder(view);
        }


        @Override
        public int getItemCount() {
            return users.size();
        }
    }
}
