/*
 * Shows the current user's profile header, their level and master/apprentice status, a gold reward
 * line, and a list of recommended apprentices. init creates the controller and a footer entry;
 * initData then sets up the list and calls fetchList and fetchInfoDetail. Results come back
 * through the callback methods. onRelationList stores the level, relation type and count, redraws
 * the status, and then calls fetchStatus. onRewardGoldUpdate fills in the reward line, and
 * onApprenticeList replaces the list. refreshLevelAndStatus and updateRewardInfo both read the
 * shared fields userLevel and relationType, so these fields have to be set before either method
 * redraws.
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
import com.simple.tok.ui.adapter.ApprenticeRecommendAdapter;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;

import java.util.ArrayList;
import java.util.List;

import tracking.auto.android.hook.ClickTracker;

public class ApprenticeRecommendActivity extends BaseActivity implements
        MentorCallback, MentorRelationCallback, MentorCountCallback {

  @BindView(R.id.iv_back_title_bar) ImageView iv_back;
  @BindView(R.id.tv_title_bar) TextView tv_title;

  @BindView(R.id.user_avatar) CircleImageView avatar;
  @BindView(R.id.nick_name) TextView nickName;
  @BindView(R.id.gender_img) ImageView gender;
  @BindView(R.id.level_tv) TextView level;
  @BindView(R.id.status) TextView status;
  @BindView(R.id.change_data_layout) LinearLayout change_data;

  @BindView(R.id.reward_desc) TextView rewardDesc;
  @BindView(R.id.reward_gold) TextView rewardGold;

  @BindView(R.id.data_recy) RecyclerView recyclerView;

  /**
   * Replaced by the list that onApprenticeList receives, with footerApprentice added at the end.
   */
  private List<HotApprentice> apprentices;
  private UserController presenter;
  private ApprenticeRecommendAdapter adapter;
  /**
   * A single entry with id "alread_bottom". The same instance is added after every list that is
   * received.
   */
  private HotApprentice footerApprentice;

  /**
   * 是否收徒或拜师(master,apprentice,null)
   */
  private String relationType = "";
  /**
   * 收徒个数
   */
  private int apprenticeCount = 0;

  /**
   * 拜师奖励
   */
  private int masterRewardGold = 0;
  /**
   * 收徒奖励
   */
  private int apprenticeRewardGold = 0;

  /**
   * Stays at 1 until onRelationList supplies the real level. Both display methods treat level 12
   * and above as the side that takes apprentices.
   */
  private int userLevel = 1;

  /**
   * 展示头像和昵称、性别
   */
  private void showUserInfo() {
    // Avatar, nickname and gender come from static InfoDetail fields, not from any request made on
    // this screen.
    GlideImageUtils.loadUrlCircle(this, ApiUrls.buildImageWebpUrl(InfoDetail.avatar), avatar);
    nickName.setText(InfoDetail.nick_name);
    // An empty gender shows the female icon. A non-empty value other than "male" or "female"
    // leaves the icon as the layout set it.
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
   * 展示等级和拜师/收徒的状态
   */
  private void refreshLevelAndStatus() {
    level.setText("" + userLevel);
    // Each badge threshold is a strict lower bound. Level 50 gets level_40_up, level 51 gets
    // level_50_up, and any level of 10 or below gets level_10_down.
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

    // An empty type and the literal text "null" both mean no relation. At level 12 or above, an
    // unknown type leaves the status text unchanged. Below 12, the type "apprentice" also leaves
    // it unchanged.
    if (userLevel >= 12) {
      if (TextUtils.isEmpty(relationType) || relationType.equals("null")) {
        status.setText(R.string.not_recvice_apprentice);
      } else if (relationType.equals("master")) {
        status.setText(R.string.not_come_master);
      } else if (relationType.equals("apprentice")) { // 有收徒
        // The resource string's placeholder gets the apprentice count; for example, a count of 3
        // is inserted as 3.
        String apprenticeText = String.format(getResources().getString(R.string.recvice_apprentice_num), apprenticeCount);
        status.setText(apprenticeText);
      }
    } else {
      if (TextUtils.isEmpty(relationType) || relationType.equals("null")) {
        status.setText(R.string.not_take_master);
      } else if (relationType.equals("master")) { // 拜师了
        status.setText(R.string.alread_take_master);
      }
    }
  }

  /**
   * 展示收徒/拜师奖励
   */
  private void updateRewardInfo() {
    StringBuilder sb = new StringBuilder();
    // At level 12 or above, the master reward is shown only when the type is "master"; every other
    // type shows the apprentice reward. Below 12, the master reward is always shown. Example:
    // level 15 with type "" shows apprenticeRewardGold followed by the coin label.
    if (userLevel >= 12) {
      if (!TextUtils.isEmpty(relationType) && relationType.equals("apprentice")) {
        sb.append("" + apprenticeRewardGold).append(getString(R.string.coin));
        rewardGold.setText(sb.toString());
        rewardDesc.setText(R.string.every_one_apprentic_reward);
      } else if (!TextUtils.isEmpty(relationType) && relationType.equals("master")) {
        sb.append("" + masterRewardGold).append(getString(R.string.coin));
        rewardGold.setText(sb.toString());
        rewardDesc.setText(R.string.come_master_reward);
      } else {
        sb.append("" + apprenticeRewardGold).append(getString(R.string.coin));
        rewardGold.setText(sb.toString());
        rewardDesc.setText(R.string.every_one_apprentic_reward);
      }
    } else {
      sb.append("" + masterRewardGold).append(getString(R.string.coin));
      rewardGold.setText(sb.toString());
      rewardDesc.setText(R.string.come_master_reward);
    }
  }

  @Override
  public void onRewardGoldUpdate(int apprentice, int master) {
    // Both amounts are stored before the redraw, so updateRewardInfo combines them with whatever
    // level and relation type are current.
    this.masterRewardGold = master;
    this.apprenticeRewardGold = apprentice;
    updateRewardInfo();
  }

  @Override
  public void onRelationList(boolean admiting, String type, int level, int count, List<MentorRelation> lists) {
    // These fields are set before refreshLevelAndStatus runs, because it reads them. The admiting
    // flag and the relation list are not used here.
    this.userLevel = level;
    this.relationType = type;
    this.apprenticeCount = count;
    refreshLevelAndStatus();

    // 更新收徒和拜师的奖励
    presenter.fetchStatus(this);
  }

  @Override
  public void onRelationEmpty() {

  }

  @Override
  public void onMentorListFailed() {

  }

  @Override
  protected void init() {
    presenter = new UserController();
    apprentices = new ArrayList<>();
    // Created once, so the same object is added to the end of every list that is received.
    footerApprentice = new HotApprentice();
    footerApprentice.set_id("alread_bottom");
  }

  @Override
  protected void initData() {
    // Pads the title bar by the status bar height so the bar is not drawn under it.
    setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
    iv_back.setVisibility(View.VISIBLE);
    tv_title.setText(getString(R.string.recommend_apprentice_title));

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setFocusable(false);
    recyclerView.setLayoutManager(layoutManager);
    // With nested scrolling disabled, the list scrolls with its parent instead of scrolling on its
    // own.
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.setHasFixedSize(true);
    // The adapter starts with the empty list. Data arrives later through setData in
    // onApprenticeList.
    adapter = new ApprenticeRecommendAdapter(this, apprentices);
    recyclerView.setAdapter(adapter);

    // 展示头像和昵称、性别
    showUserInfo();

    // 获取列表数据
    presenter.fetchList(this);

    // 更新奖励
    presenter.fetchInfoDetail(this);
  }

  @Override
  protected void initListeners() {
    iv_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ClickTracker.trackViewOnClick(view);
        supportFinishAfterTransition();
      }
    });

    change_data.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ClickTracker.trackViewOnClick(view);
        // Each tap asks for a new recommendation list. A non-empty result replaces the current
        // one.
        presenter.fetchList(ApprenticeRecommendActivity.this);
      }
    });
  }

  @Override
  public void onApprenticeList(List<HotApprentice> apprenticeList) {
    // A null or empty result is ignored, so the previous list stays on screen. Otherwise the
    // received list object itself becomes the backing list, and the footer is added to it.
    if (apprenticeList != null && apprenticeList.size() > 0) {
      apprentices.clear();
      apprentices = apprenticeList;
      apprentices.add(footerApprentice);
      adapter.setData(apprentices);
    }
  }

  @Override
  public void onMasterList(List<HotMaster> masterList) {

  }

  @Override
  protected void onRefresh2() {

  }

  @Override
  public void onMessage(Message message) {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_apprentice_recommend;
  }
}
