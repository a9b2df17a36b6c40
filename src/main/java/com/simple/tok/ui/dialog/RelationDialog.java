/*
 * Shows the user's level, a horizontal row of related users, and an action button whose label
 * follows the type. Tapping a user or the action closes the dialog and then reports to the
 * listener, passing back the user's record or the type string unchanged. A null user list is
 * replaced by an empty one, so the empty label and the adapter can rely on it.
 */
package com.simple.tok.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.domain.GetMentorList;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's mentor relations: the users they are linked with, and the one step the viewer may take
 * with them, which the server names by type: "0" take them as master, "1" find a master, "2" find
 * apprentices. Any other type offers no step.
 */
public class RelationDialog extends Dialog {

    private final int userLevel;
    private final String type;
    private final List<GetMentorList.DataBean.ListBean> users;
    private final RelationActionListener listener;

    public RelationDialog(Context context, int userLevel, String userId, String type,
                          List<GetMentorList.DataBean.ListBean> users, RelationActionListener listener) {
        super(context);
        this.userLevel = userLevel;
        this.type = type;
        // A null list becomes an empty one, so the size checks below and in the adapter never meet
        // null.
        this.users = users == null ? new ArrayList<>() : users;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_relation);
        TextView level = findViewById(R.id.tv_level_relation);
        // The level gets a fixed "Lv." prefix; for example, 12 reads Lv.12.
        level.setText("Lv." + userLevel);
        // The empty label shows only when there are no users; the list is still set up, with zero
        // items.
        findViewById(R.id.tv_empty_relation).setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView list = findViewById(R.id.rv_relation);
        // Horizontal and not reversed, so users run left to right in list order.
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        list.setAdapter(new RecyclerView.Adapter<UserHolder>() {
            @Override
            public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new UserHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_relation_user, parent, false));
            }

            @Override
            public void onBindViewHolder(UserHolder holder, int position) {
                GetMentorList.DataBean.ListBean user = users.get(position);
                GlideImageUtils.loadUrlCircle(getContext(), ApiUrls.buildImageWebpUrl(user.getAvatar()), holder.avatar);
                holder.name.setText(user.getNick_name());
                // The click is set on each bind, so a recycled cell reports the user it shows now;
                // the dialog closes before the listener runs.
                holder.itemView.setOnClickListener(v -> {
                    dismiss();
                    listener.onUserClick(user);
                });
            }

            @Override
            public int getItemCount() {
                return users.size();
            }
        });
        Button action = findViewById(R.id.btn_action_relation);
        // The type picks the label; for example, "1" gives the find-a-master text. Any other
        // value, null included, gives 0, which stands for no label here.
        int label = "0".equals(type) ? R.string.get_master
                : "1".equals(type) ? R.string.i_want_master
                : "2".equals(type) ? R.string.i_want_apprention : 0;
        // With no label the button is hidden and gets no click listener, so no type can be
        // reported.
        if (label == 0) {
            action.setVisibility(View.GONE);
        } else {
            action.setText(label);
            action.setOnClickListener(v -> {
                dismiss();
                // The type given to the constructor is passed back as it is, so the listener
                // decides what each step does.
                listener.onTypeClick(type);
            });
        }
    }

    static class UserHolder extends RecyclerView.ViewHolder {
        final CircleImageView avatar;
        final TextView name;

        UserHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_head_relation_user);
            name = itemView.findViewById(R.id.tv_name_relation_user);
        }
    }

    public interface RelationActionListener {
        void onTypeClick(String viewClickType);

        void onUserClick(GetMentorList.DataBean.ListBean userInfo);
    }
}
