/*
 * Lists the members of a clan in a RecyclerView, showing name, avatar, gender, age and last login
 * time in each row. The viewer's role string, fixed at construction, decides which of the promote
 * and kick-out buttons each row shows. Clicks on those buttons and on the row itself go to a
 * single ClanMemberListener along with the member. addMemberToTop and removeMember edit the shared
 * list and redraw all rows.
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
import com.simple.tok.bean.ClanMember;
import com.simple.tok.listener.ClanMemberListener;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.ViewUtils;

import e.g.a.y.c_2;

import java.util.List;

public class ClanNormalMemberAdapter extends RecyclerView.Adapter<ClanNormalMemberAdapter.MemberHolder> {

    private Context context;
    private List<ClanMember> members;
    /**
     * Role of the current user in the clan. It is compared with "chief" and "deputychief" on every
     * bind, so it must not be null.
     */
    private String currentPosition;
    private ClanMemberListener actionListener;

    public ClanNormalMemberAdapter(Context context, String currentPosition, List<ClanMember> members) {
        this.context = context;
        this.members = members;
        this.currentPosition = currentPosition;
    }

    public void setActionListener(ClanMemberListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Returns the same count as getItemCount; the member list must not be null for either.
     */
    public int getDataCount() {
        return members.size();
    }

    @Override
    public ClanNormalMemberAdapter.MemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_clan_normal_member, parent, false);
        return new MemberHolder(view);
    }

    @Override
    public void onBindViewHolder(final ClanNormalMemberAdapter.MemberHolder holder, final int position) {
        final ClanMember member = members.get(position);
        holder.memberNameText.setText(member.getNick_name());
        GlideImageUtils.loadUrlCircle(context, member.getAvatar(), holder.circleImageView);
        // The member's gender is passed along with both the gender image and its surrounding
        // layout.
        ViewUtils.setSameCityBackground(member.getGender(), holder.userGenderImg, holder.userAgeGenderLayout);
        holder.userAgeText.setText(member.getAge());
        holder.memberOnlineTime.setText(member.getLast_login_time());

        // A chief sees both buttons. A deputychief sees only kick-out, with promote INVISIBLE so
        // the kick button keeps its place. Any other role sees neither, with both set to GONE.
        switch (currentPosition) {
            case "chief":
                holder.promoteBtn.setVisibility(View.VISIBLE);
                holder.kickOutBtn.setVisibility(View.VISIBLE);
                break;

            case "deputychief":
                holder.promoteBtn.setVisibility(View.INVISIBLE);
                holder.kickOutBtn.setVisibility(View.VISIBLE);
                break;

            default:
                holder.promoteBtn.setVisibility(View.GONE);
                holder.kickOutBtn.setVisibility(View.GONE);
                break;
        }

        // Listeners are set on every bind even when the buttons are hidden; a hidden button cannot
        // be tapped, so nothing is sent.
        holder.promoteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                if (actionListener != null) {
                    actionListener.onPromoteClick(position, member);
                }
            }
        });

        holder.kickOutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                if (actionListener != null) {
                    // The true flag goes to the listener unchanged.
                    actionListener.onKickOutClick(position, member, true);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                if (actionListener != null) {
                    // Row taps pass only the member, not its position.
                    actionListener.onMemberSelected(member);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    /**
     * Inserting at index 0 moves every other member down by one. The full refresh rebinds all
     * rows, so their captured positions stay in step with the list.
     */
    public void addMemberToTop(ClanMember cm) {
        members.add(0, cm);
        this.notifyDataSetChanged();
    }

    /**
     * index must be in range or remove throws. The full refresh again renews the positions held by
     * the click listeners.
     */
    public void removeMember(int index) {
        members.remove(index);
        this.notifyDataSetChanged();
    }

    class MemberHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.member_avatar_img)
        CircleImageView circleImageView;
        @BindView(R.id.member_name_text)
        AppCompatTextView memberNameText;
        @BindView(R.id.member_online_time)
        AppCompatTextView memberOnlineTime;
        @BindView(R.id.user_age_gender_layout)
        LinearLayout userAgeGenderLayout;
        @BindView(R.id.user_gender)
        AppCompatImageView userGenderImg;
        @BindView(R.id.user_age)
        AppCompatTextView userAgeText;
        @BindView(R.id.promote_btn)
        Button promoteBtn;
        @BindView(R.id.kick_out_btn)
        Button kickOutBtn;

        public MemberHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
