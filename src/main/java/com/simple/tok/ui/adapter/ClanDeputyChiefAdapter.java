/*
 * Shows each deputy chief's avatar, name, last login time, age and gender, and forwards taps to an
 * optional ClanMemberListener. A row tap selects the member, and the demote and kick buttons act
 * on them. insertMember and removeMember change the list and redraw every row, which keeps the
 * positions captured in the click handlers in step with the list.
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

import com.simple.tok.R;
import com.simple.tok.bean.ClanMember;
import com.simple.tok.listener.ClanMemberListener;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a clan's deputy chiefs. Only the chief (currentPosition "chief") gets the demote and kick
 * buttons; they report through ClanMemberListener with isAdmin false, as these rows are no normal
 * members.
 */
public class ClanDeputyChiefAdapter extends RecyclerView.Adapter<ClanDeputyChiefAdapter.DeputyHolder> {

    private final Context context;
    /**
     * Rank of the viewer, which decides whether the chief's buttons are shown.
     */
    private final String currentPosition;
    private final List<ClanMember> members;
    private ClanMemberListener listener;

    public ClanDeputyChiefAdapter(Context context, String currentPosition, List<ClanMember> members) {
        this.context = context;
        this.currentPosition = currentPosition;
        // The caller's list is kept, not copied, so insertMember and removeMember change it too;
        // null becomes an empty list.
        this.members = members == null ? new ArrayList<>() : members;
    }

    public void setListener(ClanMemberListener listener) {
        this.listener = listener;
    }

    /**
     * Gives the same count as getItemCount.
     */
    public int getDataCount() {
        return members.size();
    }

    /** A promoted member goes to the top of the list. */
    public void insertMember(ClanMember member) {
        members.add(0, member);
        notifyDataSetChanged();
    }

    public void removeMember(int index) {
        members.remove(index);
        // Throws for an index outside the list. The full refresh rebinds every row, so the
        // positions the rows store shift down with it.
        notifyDataSetChanged();
    }

    @Override
    public DeputyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeputyHolder(LayoutInflater.from(context).inflate(R.layout.item_clan_deputy_chief, parent, false));
    }

    @Override
    public void onBindViewHolder(DeputyHolder holder, int position) {
        ClanMember member = members.get(position);
        GlideImageUtils.loadUrlCircle(context, member.getAvatar(), holder.avatar);
        holder.name.setText(member.getNick_name());
        holder.onlineTime.setText(member.getLast_login_time());
        holder.age.setText(member.getAge());
        ViewUtils.setSameCityBackground(member.getGender(), holder.gender, holder.ageGenderLayout);
        // Both buttons share one visibility, so a viewer who isn't chief sees neither.
        int buttons = "chief".equals(currentPosition) ? View.VISIBLE : View.GONE;
        holder.demoteBtn.setVisibility(buttons);
        holder.kickOutBtn.setVisibility(buttons);
        // position is the index at bind time. It stays correct because every list change here
        // redraws all rows. Clicks are ignored while no listener is set.
        holder.demoteBtn.setOnClickListener(v -> {
            if (listener != null) listener.onDemoteClick(position, member);
        });
        holder.kickOutBtn.setOnClickListener(v -> {
            if (listener != null) listener.onKickOutClick(position, member, false);
        });
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onMemberSelected(member);
        });
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    static class DeputyHolder extends RecyclerView.ViewHolder {
        final CircleImageView avatar;
        final AppCompatTextView name;
        final AppCompatTextView onlineTime;
        final LinearLayout ageGenderLayout;
        final AppCompatImageView gender;
        final AppCompatTextView age;
        final Button demoteBtn;
        final Button kickOutBtn;

        DeputyHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.member_avatar_img);
            name = itemView.findViewById(R.id.member_name_text);
            onlineTime = itemView.findViewById(R.id.member_online_time);
            ageGenderLayout = itemView.findViewById(R.id.user_age_gender_layout);
            gender = itemView.findViewById(R.id.user_gender);
            age = itemView.findViewById(R.id.user_age);
            demoteBtn = itemView.findViewById(R.id.demote_btn);
            kickOutBtn = itemView.findViewById(R.id.kick_out_btn);
        }
    }
}
