/*
 * Shows the signed-in user's profile, mentorship level, status text and gold reward above a
 * vertical list of recommended masters. init must run before initData, because initData hands
 * init's empty list to the adapter and uses the controller. initData draws the profile from the
 * static InfoDetail fields and then starts the summary and detail requests. Results come back
 * through the three callback interfaces: onRelationList stores level, type and mentor count,
 * redraws the status and then requests fetchStatus. onRewardGoldUpdate stores both gold amounts
 * and redraws the reward line, and onMasterList replaces the rows. Tapping change_data asks for
 * the summary again.
 */
package com.simple.tok.ui.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.HotApprentice;
import com.simple.tok.bean.HotMaster;
import com.simple.tok.bean.MentorRelation;
import com.simple.tok.mentor.MentorCallback;
import com.simple.tok.mentor.MentorCountCallback;
import com.simple.tok.mentor.MentorRelationCallback;
import com.simple.tok.controller.UserController;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.ui.adapter.MasterRecommendAdapter;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;

import java.util.ArrayList;
import java.util.List;

public class MasterRecommendActivity extends BaseActivity implements MentorCallback, MentorRelationCallback, MentorCountCallback {

    @BindView(R.id.iv_back_title_bar)
    ImageView iv_back;


    @BindView(R.id.tv_title_bar)
    TextView tv_title;


    @BindView(R.id.user_avatar)
    CircleImageView avatar;

    @BindView(R.id.nick_name)
    TextView nickName;

    @BindView(R.id.gender_img)
    ImageView gender;

    @BindView(R.id.level_tv)
    TextView level;

    @BindView(R.id.status)
    TextView status;

    @BindView(R.id.reward_desc)
    TextView rewardDesc;

    @BindView(R.id.reward_gold)
    TextView rewardGold;

    @BindView(R.id.change_data_layout)
    LinearLayout change_data;

    @BindView(R.id.data_recy)
    RecyclerView recyclerView;

    private UserController presenter;
    private List<HotMaster> masters;
    /**
     * Relation type from onRelationList; an empty value or the literal text "null" both mean no
     * relation, and "master" and "apprentice" pick the other branches.
     */
    private String type = "";
    private int mentorNum = 0;  //收徒数量
    private int masterRewardGoldNum = 0;  //收徒奖励的金币数量
    private int apprenticeRewardGoldNum = 0; //拜师奖励的金币数量
    /**
     * Starts at 1, so any text drawn before onRelationList arrives uses the below-12 branches.
     */
    private int userLevel = 1;  //用户的等级

    private MasterRecommendAdapter adapter;
    /**
     * Sentinel row with id "alread_bottom", created once in init and appended to the end of each
     * non-empty list that onMasterList receives.
     */
    private HotMaster alreadyBottomMaster;

    /**
     * An empty gender shows the female icon; a non-empty value other than "male" or "female"
     * leaves the icon as it was.
     */
    private void showUserInfo() {
        GlideImageUtils.loadUrlCircle(this, ApiUrls.buildImageWebpUrl(InfoDetail.avatar), avatar);
        nickName.setText(InfoDetail.nick_name);
        if (!TextUtils.isEmpty(InfoDetail.gender)) {
            switch (InfoDetail.gender) {
                case "male":
                    gender.setImageResource(R.mipmap.ic_male_select);
                    break;
                case "female":
                    gender.setImageResource(R.mipmap.ic_female_select);
                    break;
            }
        } else {
            gender.setImageResource(R.mipmap.ic_female_select);
        }
    }

    /**
     * The level bands use strict comparisons: level 50 gets level_40_up, 51 gets level_50_up, and
     * 10 gets level_10_down.
     */
    private void showLevelAndStatus() {
        level.setText(userLevel + "");
        if (userLevel > 50) {
            level.setBackgroundResource(R.mipmap.level_50_up);
        } else if (userLevel > 40) {
            level.setBackgroundResource(R.mipmap.level_40_up);
        } else if (userLevel > 30) {
            level.setBackgroundResource(R.mipmap.level_30_up);
        } else if (userLevel > 20) {
            level.setBackgroundResource(R.mipmap.level_20_up);
        } else if (userLevel > 10) {
            level.setBackgroundResource(R.mipmap.level_10_up);
        } else {
            level.setBackgroundResource(R.mipmap.level_10_down);
        }
        // Level 12 is the threshold between the master-side texts and the apprentice-side texts.
        // Below 12 there is no "apprentice" branch, and at 12 or above an unknown type has no
        // branch, so in those cases the status keeps its previous text.
        if (userLevel >= 12) {
            //用户等级大于等于12级
            if (TextUtils.isEmpty(type) || type.equals("null")) {
                status.setText(R.string.not_recvice_apprentice);
            } else if (type.equals("master")) {
                status.setText(R.string.not_come_master);
            } else if (type.equals("apprentice")) {
                // The mentor count is formatted into the string resource; for example, mentorNum 3
                // fills the resource's placeholder with 3.
                String recviceApprentice = String.format(getResources().getString(R.string.recvice_apprentice_num), mentorNum);
                status.setText(recviceApprentice);
            }
        } else {
            //小于12级
            if (TextUtils.isEmpty(type) || type.equals("null")) {
                status.setText(R.string.not_take_master);
            } else if (type.equals("master")) {
                status.setText(R.string.alread_take_master);
            }
        }
    }

    /**
     * Reads userLevel and type, so the result depends on onRelationList having run. At level 12 or
     * above, both "apprentice" and the no-relation fallback show masterRewardGoldNum. Only
     * "master" shows apprenticeRewardGoldNum, as below 12 always does. For example, level 15, type
     * "master" and apprentice gold 100 give "100" followed by the coin text.
     */
    private void showRewardInfo() {
        StringBuilder stringBuilder = new StringBuilder();
        if (userLevel >= 12) {
            //12级以上
            if (!TextUtils.isEmpty(type) && type.equals("apprentice")) {
                //已收徒弟
                stringBuilder.append(masterRewardGoldNum + "").append(getString(R.string.coin));
                rewardGold.setText(stringBuilder.toString());
                rewardDesc.setText(R.string.every_one_apprentic_reward);
            } else if (!TextUtils.isEmpty(type) && type.equals("master")) {
                //已拜师父
                stringBuilder.append(apprenticeRewardGoldNum + "").append(getString(R.string.coin));
                rewardGold.setText(stringBuilder.toString());
                rewardDesc.setText(R.string.come_master_reward);
            } else {
                //师父徒弟都没有
                stringBuilder.append(masterRewardGoldNum + "").append(getString(R.string.coin));
                rewardGold.setText(stringBuilder.toString());
                rewardDesc.setText(R.string.every_one_apprentic_reward);
            }
        } else {
            //12级以下
            stringBuilder.append(apprenticeRewardGoldNum + "").append(getString(R.string.coin));
            rewardGold.setText(stringBuilder.toString());
            rewardDesc.setText(R.string.come_master_reward);
        }
    }

    @Override
    protected void initData() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(getString(R.string.recommend_master_title));
        LinearLayoutManager livelayoutManager = new LinearLayoutManager(this);
        livelayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(livelayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        // The adapter starts with init's empty list; rows only appear once onMasterList supplies
        // data.
        adapter = new MasterRecommendAdapter(this, masters);
        recyclerView.setAdapter(adapter);
        showUserInfo();
        // Both requests are issued on every start; their answers arrive later through the
        // callbacks below.
        presenter.fetchSummary(this);
        presenter.fetchInfoDetail(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_master_recommend;
    }

    @Override
    protected void init() {
        presenter = new UserController();
        masters = new ArrayList<>();
        alreadyBottomMaster = new HotMaster();
        alreadyBottomMaster.set_id("alread_bottom");
    }

    @Override
    protected void initListeners() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                supportFinishAfterTransition();
            }
        });
        change_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                // Re-requesting the summary is the only refresh path for the list; the profile
                // header is not redrawn here.
                presenter.fetchSummary(MasterRecommendActivity.this);
            }
        });
    }

    @Override
    protected void onRefresh2() {

    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    public void onApprenticeList(List<HotApprentice> hotApprentices) {

    }

    @Override
    public void onMasterList(List<HotMaster> hotMasters) {
        // A null or empty result is ignored, so the rows already shown stay on screen.
        if (null != hotMasters && hotMasters.size() > 0) {
            // Clears the previous list object before the field is pointed at the callback's own
            // list. The sentinel is then appended to that caller-supplied list, which mutates it.
            masters.clear();
            masters = hotMasters;
            masters.add(alreadyBottomMaster);
            adapter.setMasters(masters);
        }
    }

    @Override
    public void onMentorListFailed() {

    }

    @Override
    public void onRewardGoldUpdate(int masterRewardGoldNum, int apprenticeRewardGoldNum) {
        this.masterRewardGoldNum = masterRewardGoldNum;
        this.apprenticeRewardGoldNum = apprenticeRewardGoldNum;
        // The reward text is redrawn using whatever level and type are stored at the moment this
        // arrives.
        showRewardInfo();
    }

    @Override
    public void onRelationList(boolean isReward, String type, int level, int mentorNum, List<MentorRelation> list) {
        this.userLevel = level;
        this.type = type;
        this.mentorNum = mentorNum;
        // The status is drawn before fetchStatus is requested, so status and reward text are
        // refreshed in that order.
        showLevelAndStatus();
        presenter.fetchStatus(this);
    }

    @Override
    public void onRelationEmpty() {

    }
}
