/*
 * Shows one clan's roster: a header for the chief and two vertical lists, one for deputy chiefs
 * and one for normal members, built from the ClanMember and ClanInfo passed in the Intent extras.
 * Row actions from the two adapters (open profile, promote, demote, kick) come back here and are
 * forwarded to ClanController, with this activity as the result callback. Each result for this
 * clan moves rows between or out of the adapters, recomputes both counter titles from the
 * adapters' counts, and then closes the loading indicator. initData reads the fields that init
 * fills, so init has to have run first.
 */
package com.simple.tok.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.ClanInfo;
import com.simple.tok.bean.ClanMember;
import com.simple.tok.clan.ClanMemberActionCallback;
import com.simple.tok.controller.ClanController;
import com.simple.tok.listener.ClanMemberListener;
import com.simple.tok.ui.adapter.ClanDeputyChiefAdapter;
import com.simple.tok.ui.adapter.ClanNormalMemberAdapter;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.ViewUtils;

/**
 * Acts as the listener for both adapters and as the callback for ClanController, so every member
 * action starts and finishes in this class.
 */
public class ClanMemberActivity extends BaseActivity implements ClanMemberListener, ClanMemberActionCallback {
    @BindView(R.id.iv_back_title_bar)
    ImageView back;
    @BindView(R.id.tv_title_bar)
    TextView title;

    @BindView(R.id.chief_avatar_img)
    CircleImageView chiefAvatarImg;
    @BindView(R.id.chief_name_text)
    AppCompatTextView chiefNameText;
    @BindView(R.id.chief_online_time)
    AppCompatTextView chiefOnlineTime;

    @BindView(R.id.user_age_gender_layout)
    LinearLayout userAgeGenderLayout;
    @BindView(R.id.user_gender)
    AppCompatImageView userGenderImg;
    @BindView(R.id.user_age)
    AppCompatTextView userAgeText;

    @BindView(R.id.deputy_chief_title)
    AppCompatTextView deputyChiefTitle;
    @BindView(R.id.clan_member_title)
    AppCompatTextView clanMemberTitle;


    @BindView(R.id.deputy_chief_recycler)
    RecyclerView deputyRecyclerView;
    @BindView(R.id.clan_member_recycler)
    RecyclerView clanMemberRecyclerView;


    /**
     * Holds the chief plus the deputy and normal member lists that seed the header and both
     * adapters.
     */
    private ClanMember clanMember;
    /**
     * Compared with the clanId of each result callback so that only results for this clan change
     * the lists, and passed to every controller call.
     */
    private String clanId;
    /**
     * The same position string goes to both adapters along with the list each renders.
     */
    private String position;
    private ClanInfo clanInfo;
    private ClanDeputyChiefAdapter deputyChiefAdapter;
    private ClanNormalMemberAdapter normalMemberAdapter;
    private ClanController presenter;

    private final String TAG = "ClanMemberActivity";

    private void initTitleBar() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        title.setText(R.string.home_clan);
        back.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clan_member;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        // None of the extras is checked for null, but initData dereferences clanMember and
        // clanInfo directly, so the caller must supply both.
        clanId = intent.getStringExtra("clanId");
        position = intent.getStringExtra("position");
        clanMember = (ClanMember) intent.getSerializableExtra("clanMember");
        clanInfo = (ClanInfo) intent.getSerializableExtra("clanInfo");
        presenter = new ClanController();
    }

    @Override
    protected void initData() {
        initTitleBar();
        // Every header value comes from clanMember.getChief(): avatar, nickname, last login time,
        // age, and gender, which styles the age/gender badge.
        GlideImageUtils.loadUrlCircle(this, clanMember.getChief().getAvatar(), chiefAvatarImg);
        chiefNameText.setText(clanMember.getChief().getNick_name());
        chiefOnlineTime.setText(clanMember.getChief().getLast_login_time());

        userAgeText.setText(clanMember.getChief().getAge());
        ViewUtils.setUserInfoBackground(clanMember.getChief().getGender(), userGenderImg, userAgeGenderLayout);

        deputyRecyclerView.setNestedScrollingEnabled(false);
        clanMemberRecyclerView.setNestedScrollingEnabled(false);

        // Each RecyclerView gets its own LinearLayoutManager because one manager cannot be
        // attached to two RecyclerViews at once; RecyclerView rejects a manager that is already in
        // use.
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        deputyRecyclerView.setLayoutManager(manager);

        LinearLayoutManager manager1 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        clanMemberRecyclerView.setLayoutManager(manager1);

        deputyChiefAdapter = new ClanDeputyChiefAdapter(this, position, clanMember.getDeputy_chiefs());
        deputyChiefAdapter.setListener(this);
        deputyRecyclerView.setAdapter(deputyChiefAdapter);


        normalMemberAdapter = new ClanNormalMemberAdapter(this, position, clanMember.getMembers());
        normalMemberAdapter.setActionListener(this);
        clanMemberRecyclerView.setAdapter(normalMemberAdapter);

        // Counts are read back from the adapters rather than from clanMember, so the titles match
        // what the lists actually hold.
        int deputyCount = deputyChiefAdapter.getDataCount();
        int memberCount = normalMemberAdapter.getDataCount();

        // the chief takes one place of the clan limit
        int memberLimit = Integer.parseInt(clanInfo.getLimit()) - (deputyCount + 1);

        // The "" + concatenation turns each count into a String for the format arguments. Example:
        // limit "50" with 3 deputies and 40 members gives memberLimit 50 - (3 + 1) = 46, so the
        // member title shows 40 and 46. Integer.parseInt throws NumberFormatException if
        // getLimit() is not a decimal integer.
        deputyChiefTitle.setText(getString(R.string.clan_deputy_chief_num, "" + deputyCount, "" + clanInfo.getDeputChiefLimit()));
        clanMemberTitle.setText(getString(R.string.clan_member_num, "" + memberCount, "" + memberLimit));
    }

    @Override
    protected void initListeners() {
        // Back closes the screen through supportFinishAfterTransition, so any shared-element exit
        // transition can play.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                supportFinishAfterTransition();
            }
        });
        chiefAvatarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                // Tapping the chief's avatar opens that user's profile by user id.
                NewPersonalDetailsActivity.start2(context, clanMember.getChief().getUser_id());
            }
        });
    }

    @Override
    public void onMessage(Message msg) {

    }

    /**
     * Result of a kick. Only a result for this clan touches the lists, and isNormal picks which
     * list the position indexes. dismissLoading runs in either case, so the indicator opened in
     * onMemberActionStart always closes.
     */
    @Override
    public void onMemberKicked(int position, String clanId, boolean isNormal, ClanMember clanMember) {
        if (clanId.equals(this.clanId)) {
            if (isNormal) {
                normalMemberAdapter.removeMember(position);
            } else {
                deputyChiefAdapter.removeMember(position);
            }
            // Same formula as initData. Removing a deputy lowers deputyCount, so the normal-member
            // limit rises. Example: limit 50 going from 3 to 2 deputies raises the shown limit
            // from 46 to 47.
            int deputyCount = deputyChiefAdapter.getDataCount();
            int memberCount = normalMemberAdapter.getDataCount();

            int memberLimit = Integer.parseInt(clanInfo.getLimit()) - (deputyCount + 1);

            deputyChiefTitle.setText(getString(R.string.clan_deputy_chief_num, "" + deputyCount, "" + clanInfo.getDeputChiefLimit()));
            clanMemberTitle.setText(getString(R.string.clan_member_num, "" + memberCount, "" + memberLimit));
        }
        dismissLoading();
    }

    @Override
    public void onMemberDemoted(int position, String clanId, ClanMember clanMember) {
        if (clanId.equals(this.clanId)) {
            // Demotion removes the row at position from the deputy list, then puts the returned
            // member at the top of the normal list. position indexes the deputy list here.
            deputyChiefAdapter.removeMember(position);
            normalMemberAdapter.addMemberToTop(clanMember);
            int deputyCount = deputyChiefAdapter.getDataCount();
            int memberCount = normalMemberAdapter.getDataCount();

            int memberLimit = Integer.parseInt(clanInfo.getLimit()) - (deputyCount + 1);

            deputyChiefTitle.setText(getString(R.string.clan_deputy_chief_num, "" + deputyCount, "" + clanInfo.getDeputChiefLimit()));
            clanMemberTitle.setText(getString(R.string.clan_member_num, "" + memberCount, "" + memberLimit));
        }
        dismissLoading();
    }

    /**
     * Opens the loading indicator that the result callbacks and onMemberActionFailed close.
     */
    @Override
    public void onMemberActionStart() {
        // Every result path below and onMemberActionFailed call dismissLoading, which pairs with
        // this call.
        showLoadingCancelable("", false);
    }

    @Override
    public void onMemberActionFailed(String code, String message) {
        // Shows the server's message text as given; the code argument is not used.
        ToastUtils.getInstance().showShortToastText(message);
        dismissLoading();
    }

    @Override
    public void onMemberSelected(ClanMember member) {
        // A row tap in either adapter opens that member's profile.
        NewPersonalDetailsActivity.start2(this, member.getUser_id());
    }

    @Override
    public void onDemoteClick(int position, ClanMember clanMember) {
        // The result arrives in onMemberDemoted with the same position, which must still index the
        // deputy list when it comes back.
        presenter.demoteMember(position, clanId, clanMember, this);
    }

    @Override
    public void onMemberPromoted(int position, String clanId, ClanMember clanMember) {
        if (clanId.equals(this.clanId)) {
            // The inverse of demotion: the member is inserted into the deputy list, and the row at
            // position is removed from the normal list, so here position indexes the normal list.
            deputyChiefAdapter.insertMember(clanMember);
            normalMemberAdapter.removeMember(position);
            int deputyCount = deputyChiefAdapter.getDataCount();
            int memberCount = normalMemberAdapter.getDataCount();

            int memberLimit = Integer.parseInt(clanInfo.getLimit()) - (deputyCount + 1);

            deputyChiefTitle.setText(getString(R.string.clan_deputy_chief_num, "" + deputyCount, "" + clanInfo.getDeputChiefLimit()));
            clanMemberTitle.setText(getString(R.string.clan_member_num, "" + memberCount, "" + memberLimit));
        }
        dismissLoading();
    }

    /**
     * Forwards this adapter action to presenter.promoteMember; the result arrives in
     * onMemberPromoted.
     */
    @Override
    public void onPromoteClick(int position, ClanMember clanMember) {
        presenter.promoteMember(position, clanId, clanMember, this);
    }

    @Override
    public void onKickOutClick(int position, ClanMember clanMember, boolean isNormalMember) {
        // A kick is never sent right away; it first goes through a confirmation dialog.
        showRemoveMemberDialog(position, isNormalMember, clanMember);
    }

    /**
     * The parameters are final so the anonymous callback can capture them. isNormal travels to the
     * controller and returns in onMemberKicked to pick which adapter to remove from.
     */
    private void showRemoveMemberDialog(final int position, final boolean isNormal, final ClanMember clanMember) {
        new CommonDialog(context, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                // ClanMemberActivity.this is needed because a bare this here would be the
                // PositiveCallback, not the result callback.
                presenter.kickOutMember(position, clanId, isNormal, clanMember, ClanMemberActivity.this);
            }
        }).showMessageWithDismissCallback(getString(R.string.sure_out_this_member));
    }

    @Override
    protected void onRefresh2() {

    }
}
