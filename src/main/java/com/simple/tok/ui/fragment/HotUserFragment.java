/*
 * Builds a home feed as one mixed list, feedItems: a banner at index 0, then master, apprentice
 * and hot-user section titles, with each section's entries spliced in after its title and hot
 * users kept at the tail. DataAdapter renders this list in a six-column grid. Controller callbacks
 * update the section lists and then post a type code through sendEmptyMessage; onMessage acts on
 * the same codes to splice data and push feedItems to the adapter. Pull-to-refresh repeats the
 * initial requests at page 0, load-more asks for the next user page, and a failed load-more rolls
 * the page back.
 */
package com.simple.tok.ui.fragment;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.bean.Banner;
import com.simple.tok.bean.HotApprentice;
import com.simple.tok.bean.HotData;
import com.simple.tok.bean.HotMaster;
import com.simple.tok.bean.HotTitle;
import com.simple.tok.bean.HotUserInfo;
import com.simple.tok.bean.MentorRelation;
import com.simple.tok.cache.ConfigStore;
import com.simple.tok.callback.ListPositionCallback;
import com.simple.tok.home.BannerListCallback;
import com.simple.tok.mentor.MentorCallback;
import com.simple.tok.mentor.MentorRelationCallback;
import com.simple.tok.controller.ListController;
import com.simple.tok.controller.UserController;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.listener.DataChangeListener;
import com.simple.tok.listener.OnChildActionListener;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;
import com.simple.tok.ui.activity.MentorRelationActivity;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;
import com.simple.tok.ui.adapter.DataAdapter;
import com.simple.tok.utils.GlideImageUtils;

import e.g.a.y.c_2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HotUserFragment extends BaseFragment
  implements PullToRefreshLayout.OnRefreshListener, OnChildActionListener, DataChangeListener, BannerListCallback, ListPositionCallback , MentorCallback, MentorRelationCallback {
 @BindView(R.id.data_recy)
 PullableRecyclerView recyclerView;
 @BindView(R.id.refresh_layout)
 PullToRefreshLayout refreshLayout;
 @BindView(R.id.my_mentor)
 AppCompatImageView my_mentor;
 /**
  * Entries are told apart by getType strings; those typed "isTitle" are cast to HotTitle and
  * matched by identification.
  */
 private List<HotData> feedItems;
 private List<HotTitle> titles;
 private List<HotApprentice> apprentices;
 private List<HotMaster> masters;
 private List<HotUserInfo> users;
 private DataAdapter adapter;
 private ListController homePresenter;
 private UserController relationPresenter;
 private ConfigStore userStore;
 private boolean mentorRewarded=false;

 /**
  * These codes are used both as message what values and as the section keys for findTitleIndex.
  */
 private final int MASTER_TYPE = 3;
 private final int APPRENTICE_TYPE = 4;
 private final int HOT_USER_TYPE = 5;
 private final int PAGE_SIZE = 16;
 /**
  * Last user page requested; reset to 0 by refresh and stepped back by onItemsFailed.
  */
 private int requestPage = 0;
 /**
  * Users at level 12 or above see the apprentice title before the master title. The hot-user title
  * always comes last. Master and apprentice titles start hidden, while the hot-user title starts
  * shown.
  */
 private void addTitles(final int level) {
  HotTitle master = new HotTitle();
  master.setDisplayRight(true);
  master.setViewDisplay(false);
  master.setTitle(getString(R.string.recommend_master_title));
  master.setTitleDesc(getString(R.string.recommend_master_desc));
  master.setIdentification("master");
  master.setImgResId(R.mipmap.recommend_master_icon);

  HotTitle apprentice = new HotTitle();
  apprentice.setDisplayRight(true);
  apprentice.setViewDisplay(false);
  apprentice.setTitle(getString(R.string.recommend_apprentice_title));
  apprentice.setTitleDesc(getString(R.string.recommend_apprentice_desc));
  apprentice.setIdentification("apprentice");
  apprentice.setImgResId(R.mipmap.recommend_apprentice_icon);

  HotTitle hotUser = new HotTitle();
  hotUser.setDisplayRight(false);
  hotUser.setViewDisplay(true);
  hotUser.setTitle(getString(R.string.video_chat));
  hotUser.setTitleDesc(getString(R.string.video_chat_desc));
  hotUser.setIdentification("hotuser");
  hotUser.setImgResId(R.mipmap.video_chat_icon);
  if (level >= 12) {
   titles.add(apprentice);
   titles.add(master);
  } else {
   titles.add(master);
   titles.add(apprentice);
  }
  titles.add(hotUser);
 }

 /**
  * Example: with the master title at index 2 and three masters, they land at indexes 3 to 5. If no
  * matching title is found, the adapter is not updated.
  */
 private void addSectionData(int what) {
  int index = findTitleIndex(what);
  if (index != -1) {
   if (what == MASTER_TYPE) {
    feedItems.addAll(index + 1, masters);
   } else if (what == APPRENTICE_TYPE) {
    feedItems.addAll(index + 1, apprentices);
   }
   adapter.setData(feedItems);
  }
 }

 /**
  * Returns the first title whose identification matches the code, or -1 when none matches or the
  * code is not one of the three.
  */
 private int findTitleIndex(int what) {
  for (int i = 0; i < feedItems.size(); i++) {
   HotData data = feedItems.get(i);
   if (data.getType().equals("isTitle")
     && what == MASTER_TYPE && (((HotTitle) data).getIdentification().equals("master"))) {
    return i;
   } else if (data.getType().equals("isTitle")
     && what == APPRENTICE_TYPE && (((HotTitle) data).getIdentification().equals("apprentice"))) {
    return i;
   } else if (data.getType().equals("isTitle")
     && what == HOT_USER_TYPE && (((HotTitle) data).getIdentification().equals("hotuser"))) {
    return i;
   }
  }
  return -1;
 }

 /**
  * Keeps existing order and appends only users not already present, as judged by contains, so a
  * repeated page does not duplicate rows.
  */
 private void addNewUsers(List<HotUserInfo> newUsers) {
  for (HotUserInfo u : newUsers) {
   if (!users.contains(u)) {
    users.add(u);
   }
  }
 }
 @Override
 public void onRelationEmpty() {
 }


 /**
  * Only isReward is used, to store the flag and choose the mentor icon.
  */
 @Override
 public void onRelationList(final boolean isReward,final String fullName, final int level,final int rewardNumber ,final List<MentorRelation> newReward) {
  this.mentorRewarded=isReward;
  if(isReward){
   GlideImageUtils.loadResourceArgb(getContext(),R.mipmap.person_relation_no,my_mentor);
  }else {
   my_mentor.setImageResource(R.mipmap.person_relation);
  }
 }

 @Override
 public void onMentorListFailed() {

 }

 @Override
 public void onMasterList(List<HotMaster> list) {
  // A non-empty list shows the master title, removes the old masters from the feed, and posts
  // MASTER_TYPE so that onMessage inserts the new ones after the title.
  int index = findTitleIndex(MASTER_TYPE);
  if (list != null) {
   if (list.size() > 0) {
    HotTitle title = (HotTitle) feedItems.get(index);
    if (title.getIdentification().equals("master")) {
     title.setViewDisplay(true);
     sendRefreshMessage();
    }
    feedItems.removeAll(masters);
    masters = list;
    sendEmptyMessage(MASTER_TYPE);
   } else if (masters.size() <= 0) {
    HotTitle title = (HotTitle) feedItems.get(index);
    if (title.getIdentification().equals("master")) {
     title.setViewDisplay(false);
     sendRefreshMessage();
    }
   }
  }
 }

 @Override
 public void onItemsFailed(final int page) {
  // The page is stepped back only if the failure is for the latest request. Example: requestPage 3
  // fails, it becomes 2, and the next load-more asks for 3 again.
  if (page > 0) {
   if (page == requestPage) requestPage--;
   refreshLayout.finishLoadMore(1);
  } else {
   refreshLayout.finishRefresh(1);
  }
 }

 @Override
 public void onApprenticeList(List<HotApprentice> list) {
  int index = findTitleIndex(APPRENTICE_TYPE);
  if (list != null) {

   if (list.size() > 0) {
    HotTitle title = (HotTitle) feedItems.get(index);
    if (title.getIdentification().equals("apprentice")) {
     title.setViewDisplay(true);
     sendRefreshMessage();
    }
    feedItems.removeAll(apprentices);
    apprentices = list;
    sendEmptyMessage(APPRENTICE_TYPE);
   } else if (apprentices.size() <= 0) {
    HotTitle title = (HotTitle) feedItems.get(index);
    if (title.getIdentification().equals("apprentice")) {
     title.setViewDisplay(false);
     sendRefreshMessage();
    }
   }
  }
 }

 @Override
 public void onBannerList(List<Banner> result) {
  adapter.setBanners(result);
 }

 @Override
 public void onChildClick(final View v, final int position) {
  HotData data = adapter.getItem(position);
  String uid = "";
  // Only these three entry types carry a user id to open; taps on other entries do nothing.
  if (data.getType().equals("isNewComer") || data.getType().equals("isGuideRecommend") || data.getType().equals("isHotUser")) {
   uid = data.getoId();
  }
  if (!TextUtils.isEmpty(uid)) {
   NewPersonalDetailsActivity.start2(getContext(), uid);
  }
 }

 @Override
 public void onDataChanged(int position, Object target) {
  // The target is assumed to be a title; the master title refetches the summary, the apprentice
  // title refetches the list, and the hot-user title does nothing.
  HotTitle title = (HotTitle) target;
  if (title.getIdentification().equals("master")) {
   relationPresenter.fetchSummary(this);
  } else if (title.getIdentification().equals("apprentice")) {
   relationPresenter.fetchList(this);
  }
 }

 /**
  * The requestPage parameter shadows the field. A later page merges unique users, then removes
  * them all and appends them again so they stay at the tail. Page 0 replaces the users list with
  * the new list. A null or empty reply leaves the feed alone but still finishes the indicator.
  */
 @Override
 public void onItems(List list, int requestPage) {
  if (list != null && list.size() > 0) {
   if (requestPage > 0) {
    addNewUsers(list);
    feedItems.removeAll(users);
    feedItems.addAll(users);
   } else {
    feedItems.removeAll(users);
    users.clear();
    users = list;
    feedItems.addAll(list);
   }
   sendEmptyMessage(HOT_USER_TYPE);
  }
  if (requestPage > 0) {
   refreshLayout.finishLoadMore(0);
  } else {
   refreshLayout.finishRefresh(0);
  }
 }

 @Override
 public void onMessage(Message msg) {
  switch (msg.what) {
   case MASTER_TYPE:
    addSectionData(MASTER_TYPE);
    break;
   case APPRENTICE_TYPE:
    addSectionData(APPRENTICE_TYPE);
    break;
   // Users were already placed into feedItems by onItems, so this only pushes the list to the
   // adapter.
   case HOT_USER_TYPE:
    adapter.setData(feedItems);
    break;
  }
 }

 /**
  * The user's level is read from the store under InfoDetail._id and decides the title order.
  * masters, apprentices and users are still empty here, so the feed starts as the banner plus the
  * three titles.
  */
 @Override
 protected void initVariables() {
  homePresenter = new ListController();
  relationPresenter = new UserController();
  this.userStore = ConfigStore.getInstance(getContext());
  this.feedItems = new LinkedList<>();
  titles = new ArrayList<>();
  masters = new ArrayList<>();
  apprentices = new ArrayList<>();
  users = new ArrayList<>();
  int level = userStore.getLevel(InfoDetail._id);
  this.feedItems.add(0, new Banner());
  addTitles(level);
  loadBannerData();
  loadMasterData();
  loadApprenticeData();
  this.feedItems.addAll(1, titles);
  if (level >= 12) {
   this.feedItems.addAll(2, apprentices);
   // Offset 3 skips the banner and two titles plus the apprentice entries; with empty lists it
   // simply appends after the titles.
   int index = apprentices.size() + 3;
   this.feedItems.addAll(index, masters);
  } else {
   this.feedItems.addAll(2, masters);
   int index = masters.size() + 3;
   this.feedItems.addAll(index, apprentices);
  }
  this.feedItems.addAll(users);
 }

 /**
  * Runs the same five requests as initViews, after resetting the user page to 0.
  */
 @Override
 public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
  requestPage = 0;
  homePresenter.loadByType("homepage", this);
  relationPresenter.fetchSummary(this);
  relationPresenter.fetchList(this);
  homePresenter.loadListByType(requestPage, "user", this);
  relationPresenter.fetchInfoDetail(this);
 }

 @Override
 public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
  // Incremented before the request; onItemsFailed undoes this if the request fails.
  requestPage++;
  homePresenter.loadListByType(requestPage, "user", this);
 }

 @Override
 protected void initViews(View view) {
  refreshLayout.setOnRefreshListener(this);
  GridLayoutManager mNewLayoutManager = new GridLayoutManager(getContext(), 6, LinearLayoutManager.VERTICAL, false);
  recyclerView.setLayoutManager(mNewLayoutManager);
  recyclerView.setItemAnimator(new DefaultItemAnimator());
  // The adapter receives feedItems itself, and this fragment serves as both of its listeners.
  adapter = new DataAdapter(getContext(), recyclerView, feedItems, this, this);
  recyclerView.setAdapter(adapter);
  homePresenter.loadByType("homepage", this);
  relationPresenter.fetchSummary(this);
  relationPresenter.fetchList(this);
  homePresenter.loadListByType(0, "user", this);
  relationPresenter.fetchInfoDetail(this);

 }

 @Override
 protected void initData() {
  my_mentor.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(final View v) {
    c_2.n(v);
    Intent intent = new Intent(getContext(), MentorRelationActivity.class);
    ContextCompat.startActivity(getContext(), intent, null);
    // The plain icon replaces the reward icon once the relation screen has been opened.
    my_mentor.setImageResource(R.mipmap.person_relation);
   }
  });
 }

 private void loadBannerData() {

 }

 private void loadMasterData() {

 }

 private void loadApprenticeData() {

 }


 @Override
 public void onChildLongClick(View child, int adapterPosition) {
 }

 @Override
 protected void onRefresh3() {
  adapter.setData(feedItems);
 }

 @Override
 protected int getLayoutId() {
  return R.layout.fragment_hot_user;
 }
}
