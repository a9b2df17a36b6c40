/*
 * Shows pending join applications with avatar, name and time, and lets an officer accept them
 * through ClanController. The adapter keeps its own copy of the list. accept disables the row's
 * button and sends the applicant, the clan and InfoDetail._id as inviter. On success it removes
 * that applicant from the copy. Tapping a row opens the applicant's profile.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.bean.ClanMember;
import com.simple.tok.clan.ClanActionCallback;
import com.simple.tok.controller.ClanController;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The applications to join a clan. The chief and the deputy chiefs can accept one: the applicant
 * is then joined with the accepting officer as inviter, and the row goes away.
 */
public class ClanApplyAdapter extends RecyclerView.Adapter<ClanApplyAdapter.ApplyHolder> {

    private final Context context;
    private final List<ClanMember> members;
    /**
     * The viewer's clan rank; only "chief" and "deputychief" see the accept button.
     */
    private final String position;
    private final String clanId;
    private final ClanController controller = new ClanController();

    public ClanApplyAdapter(Context context, List<ClanMember> members, String position, String clanId) {
        this.context = context;
        // A copy, so removing accepted rows never changes the caller's list; null becomes an empty
        // list.
        this.members = members == null ? new ArrayList<>() : new ArrayList<>(members);
        this.position = position;
        this.clanId = clanId;
    }

    /** Clears the list shown. */
    public void clearMembers() {
        members.clear();
        notifyDataSetChanged();
    }

    @Override
    public ApplyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApplyHolder(LayoutInflater.from(context).inflate(R.layout.item_clan_apply, parent, false));
    }

    @Override
    public void onBindViewHolder(ApplyHolder holder, int index) {
        ClanMember member = members.get(index);
        GlideImageUtils.loadUrlCircle(context, member.getAvatar(), holder.avatar);
        holder.name.setText(member.getNick_name());
        holder.time.setText(member.getTime());
        boolean officer = "chief".equals(position) || "deputychief".equals(position);
        holder.agreeBtn.setVisibility(officer ? View.VISIBLE : View.GONE);
        // Holders are reused, so a button left disabled by a pending accept on another row is
        // enabled again here.
        holder.agreeBtn.setEnabled(true);
        holder.agreeBtn.setOnClickListener(v -> accept(holder.agreeBtn, member));
        holder.itemView.setOnClickListener(v -> NewPersonalDetailsActivity.start2(context, member.getUser_id()));
    }

    private void accept(Button button, ClanMember member) {
        // Disabled so a second tap can't send the same acceptance twice. It stays disabled on
        // success because the row is removed.
        button.setEnabled(false);
        controller.acceptInvite(member.getUser_id(), clanId, InfoDetail._id, new ClanActionCallback() {
            @Override
            public void onClanActionResult(boolean joined, String clan, String inviterId) {
                ToastUtils.getInstance().showShortToastResId(R.string.agree_apply_join_clan);
                // The member is looked up again rather than using the bound index, since other
                // rows may have been removed while the request ran. If the member is already gone,
                // nothing is removed.
                int index = members.indexOf(member);
                if (index >= 0) {
                    members.remove(index);
                    notifyItemRemoved(index);
                }
            }

            @Override
            public void onClanActionFailed(String inviterId, String code, String message) {
                // On failure the row stays and its button works again.
                button.setEnabled(true);
                ToastUtils.getInstance().showShortToastText(message);
            }
        });
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    static class ApplyHolder extends RecyclerView.ViewHolder {
        final CircleImageView avatar;
        final AppCompatTextView name;
        final AppCompatTextView time;
        final Button agreeBtn;

        ApplyHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.member_avatar_img);
            name = itemView.findViewById(R.id.member_name_text);
            time = itemView.findViewById(R.id.member_online_time);
            agreeBtn = itemView.findViewById(R.id.agree_btn);
        }
    }
}
