/*
 * Lists the room's online users with avatar and nickname, with their count in the title. A row
 * click closes the dialog first and then passes that row's user to the listener. The list is used
 * as given and is only read.
 */
package com.simple.tok.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.bean.ChatRoomUser;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;

import java.util.List;

/**
 * The room's online users to choose from; a tap hands the user to the listener and closes.
 */
public class OnlinePeopleDialog extends Dialog {

    private final List<ChatRoomUser> users;
    private final UserClickListener listener;

    public OnlinePeopleDialog(Context context, List<ChatRoomUser> users, UserClickListener listener) {
        super(context);
        this.users = users;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_online_people);
        TextView title = findViewById(R.id.tv_title_online_people);
        // The count is taken once, when the dialog is created; later changes to the list do not
        // update the title.
        title.setText(getContext().getString(R.string.online_people_num, users.size()));
        RecyclerView list = findViewById(R.id.rv_online_people);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new RecyclerView.Adapter<UserHolder>() {
            @Override
            public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new UserHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_people, parent, false));
            }

            @Override
            public void onBindViewHolder(UserHolder holder, int position) {
                ChatRoomUser user = users.get(position);
                // The avatar path is turned into the webp image URL and loaded cropped to a
                // circle.
                GlideImageUtils.loadUrlCircle(getContext(), ApiUrls.buildImageWebpUrl(user.getAvatar()), holder.avatar);
                holder.name.setText(user.getNick_name());
                // The click listener is set on every bind, so a recycled row always reports the
                // user it shows now.
                holder.itemView.setOnClickListener(v -> {
                    // The dialog is dismissed before the listener is called, so it is already
                    // closing when the listener runs.
                    dismiss();
                    listener.onUserClick(user);
                });
            }

            @Override
            public int getItemCount() {
                return users.size();
            }
        });
    }

    /**
     * Static, so it holds no reference to the dialog; it looks up its two views once for each
     * inflated row.
     */
    static class UserHolder extends RecyclerView.ViewHolder {
        final CircleImageView avatar;
        final TextView name;

        UserHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_head_online_people);
            name = itemView.findViewById(R.id.tv_name_online_people);
        }
    }

    public interface UserClickListener {
        void onUserClick(ChatRoomUser item);
    }
}
