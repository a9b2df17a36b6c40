/*
 * Lists clan members in a RecyclerView. Each row shows a circular avatar whose border color and
 * badge icon follow the member's clan position. The adapter keeps the caller's list itself rather
 * than a copy: the add and remove methods change that list in place, and getMembers returns it.
 * Each change is followed by a full notifyDataSetChanged, and setMembers replaces the list
 * reference outright.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.bean.ClanMember;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;

import java.util.List;

public class ClanMemberAdapter  extends RecyclerView.Adapter<ClanMemberAdapter.ClanMemberViewHolder> {

    private List<ClanMember> members;
    private Context context;
    private LayoutInflater inflater;

    public ClanMemberAdapter(Context context, List<ClanMember> members) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Stored by reference; it must be non-null before any add, remove or count call.
        this.members = members;
    }

    /**
     * Appends a member with no position, so its row gets the color_d2 border and no badge.
     */
    public void addMember(String userId , String avatar , String nickname , String gender , String age) {
        ClanMember member = new ClanMember();
        member.setAvatar(avatar);
        member.setUser_id(userId);
        member.setNick_name(nickname);
        member.setGender(gender);
        member.setAge(age);
        members.add(member);
        notifyDataSetChanged();
    }

    public void addMemberWithPosition(String userId , String avatar , String nickname , String gender , String age , String position) {
        ClanMember member = new ClanMember();
        member.setAvatar(avatar);
        member.setUser_id(userId);
        member.setNick_name(nickname);
        member.setGender(gender);
        member.setAge(age);
        member.setPosition(position);
        members.add(member);
        notifyDataSetChanged();
    }

    public List<ClanMember> getMembers() {
        return members;
    }

    @Override
    public void onBindViewHolder(@NonNull ClanMemberViewHolder holder, int position) {
        ClanMember member = members.get(position);
        // The avatar string goes to the loader unchanged, with no URL built from it.
        GlideImageUtils.loadUrlCircle(context , member.getAvatar() , holder.avatarView);

        // Every branch sets both the border and the badge, because a recycled holder may still
        // show the previous member's values. "chief", "deputychief" and "member" each have their
        // own border color and badge. Any other value, and an empty one, falls back to color_d2
        // and clears the badge.
        if (!TextUtils.isEmpty(member.getPosition())) {
            switch (member.getPosition()) {
                case "chief":
                    holder.avatarView.setBorderColor(context.getResources().getColor(R.color.color_fedf49));
                    holder.identityView.setImageResource(R.mipmap.ic_clan_position_chief);
                    break;
                case "deputychief":
                    holder.avatarView.setBorderColor(context.getResources().getColor(R.color.color_8fc3eb));
                    holder.identityView.setImageResource(R.mipmap.ic_clan_position_deputy_chief);
                    break;
                case "member":
                    holder.avatarView.setBorderColor(context.getResources().getColor(R.color.color_d7c1ad));
                    holder.identityView.setImageResource(R.mipmap.ic_clan_position_member);
                    break;
                    default:
                        holder.avatarView.setBorderColor(context.getResources().getColor(R.color.color_d2));
                        holder.identityView.setImageDrawable(null);
            }
        } else {
            holder.avatarView.setBorderColor(context.getResources().getColor(R.color.color_d2));
            holder.identityView.setImageDrawable(null);
        }
    }

    @NonNull
    @Override
    public ClanMemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_clan_member, parent, false);
        return new ClanMemberViewHolder(view);
    }

    /**
     * Removes only the first member whose user id matches; with no match the list is unchanged but
     * the view is still refreshed. Breaking right after the removal also stops the loop before it
     * reads past the shortened list, since len was taken before removing.
     */
    public void removeMember(String userId) {
        int len = members.size();
        for (int i = 0; i < len; i++) {
            if (members.get(i).getUser_id().equals(userId)) {
                members.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void setMembers(List<ClanMember> members) {
        this.members = members;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    class ClanMemberViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView avatarView;
        private AppCompatImageView identityView;

        public ClanMemberViewHolder(View itemView) {
            super(itemView);
            avatarView = (CircleImageView) itemView.findViewById(R.id.avater);
            identityView = (AppCompatImageView) itemView.findViewById(R.id.member_identi);
        }
    }

}
