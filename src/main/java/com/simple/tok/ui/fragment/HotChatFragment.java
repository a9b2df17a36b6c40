/*
 * Builds the home hot-chat page: a pull-to-refresh grid of users under a header that holds a
 * banner carousel and three buttons. The buttons invite a chat, grab a video chat or grab a voice
 * chat. Three controllers do the network work and report back through the callback interfaces this
 * fragment implements: ListController for banners and user pages, UserController for mentor info,
 * and ChatMatchPresenter for match counts and for starting matches. The four initial requests go
 * out once, when the fragment is both created and visible; pull-to-refresh repeats them, and load
 * more fetches the next user page through the shared pageNumber. initData uses views that
 * initBannerHeader assigns, so afterViewCreated must run before it.
 */
package com.simple.tok.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import androidx.core.view.ViewCompat;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.simple.tok.R;
import com.simple.tok.adapter.holder.BannerHolder;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.bean.Accompany;
import com.simple.tok.bean.Banner;
import com.simple.tok.bean.HotUserInfo;
import com.simple.tok.bean.MentorRelation;
import com.simple.tok.cache.LoginStore;
import com.simple.tok.callback.ListPositionCallback;
import com.simple.tok.callback.accompany.AccompanyActionCallback;
import com.simple.tok.callback.accompany.AccompanyEditCallback;
import com.simple.tok.callback.accompany.AccompanyListCallback;
import com.simple.tok.home.BannerListCallback;
import com.simple.tok.mentor.MentorRelationCallback;
import com.simple.tok.chat.CallEventListener;
import com.simple.tok.controller.ChatMatchPresenter;
import com.simple.tok.controller.ListController;
import com.simple.tok.controller.UserController;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.ui.activity.BannerActivity;
import com.simple.tok.ui.activity.ChargeStandardActivity;
import com.simple.tok.ui.activity.MentorRelationActivity;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;
import com.simple.tok.ui.adapter.HotUserAdapter;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.ui.dialog.CreateAccompanyDialog;
import com.simple.tok.ui.view.HeaderGridView;
import com.simple.tok.utils.ClickThrottle;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.rong.callkit.BaseCallActivity;
import io.rong.callkit.RongCallAction;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallSession;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class HotChatFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener, BannerListCallback, ListPositionCallback, MentorRelationCallback, com.bigkoo.convenientbanner.listener.OnItemClickListener, CreateAccompanyDialog.OnConfirmListener, AccompanyActionCallback, AccompanyEditCallback, AccompanyListCallback {

    @BindView(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.gridview)
    HeaderGridView gridView;
    private HotUserAdapter hotUserAdapter;
    //邀请聊天
    private CreateAccompanyDialog accompanyDialog;
    /**
     * Delay in milliseconds, 30000 being 30 seconds, between runs of BannerRefreshTask.
     */
    private long bannerInterval = 30000;
    private LinearLayoutCompat requestCallLayout, robVideoLayout, robVoiceLayout;
    private AppCompatImageView robVoiceImg, robVideoImg;
    private ConvenientBanner<Banner> banner;
    private ListController presenter;
    /**
     * Created with the fragment itself, unlike the other controllers, which initVariables builds.
     */
    private final ChatMatchPresenter matchPresenter = new ChatMatchPresenter();

    /**
     * Last user page asked for, where 0 is the first page. onLoadMore raises it and onItemsFailed
     * can lower it again.
     */
    private int pageNumber = 0;

    /**
     * Set only after the grid has its adapter, because onItems writes to hotUserAdapter.
     */
    private boolean created = false;

    private CBViewHolderCreator bannerAdapter;
    /**
     * banner数据
     */
    private List<Banner> bannerList;

    private boolean userVisible = false;
    /**
     * Set when the four initial requests are sent, so that afterViewCreated and setUserVisibleHint
     * send them only once between them.
     */
    private boolean dataRequested = false;

    /**
     * 与我的导师变化相关的
     */
    @BindView(R.id.my_mentor)
    AppCompatImageView myMentor;
    private UserController mentorPresenter;

    /**
     * A single Animation instance is shared by both grab-button images.
     */
    private Animation scaleAnim;//缩放动画

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_chat;
    }

    @Override
    protected void initVariables() {
        presenter = new ListController();
        mentorPresenter = new UserController();
        bannerList = new ArrayList<>();
        scaleAnim = AnimationUtils.loadAnimation(getContext(), R.anim.scale_anim);
        // Starts BannerRefreshTask, which first runs 30 seconds from now.
        postRunnableDelayed(new BannerRefreshTask(), bannerInterval);
    }

    @Override
    protected void initViews(View view) {
        // The cost comes from the session's accompany config and is handed to the invite dialog
        // when the views are set up.
        int cost = userSession.getAccompanyConfig().getCost();
        accompanyDialog = new CreateAccompanyDialog(getContext(), cost, this);
    }

    @Override
    public void afterViewCreated(LayoutInflater inflater, ViewGroup container, View view) {
        // The header is inflated without attaching it to the container; it is then added to the
        // grid as a header before the adapter is set.
        View headerView = inflater.inflate(R.layout.fragment_hot_chat_header, container, false);
        initBannerHeader(headerView);
        gridView.addHeaderView(headerView);
        hotUserAdapter = new HotUserAdapter(getContext(), new ArrayList<>());
        gridView.setAdapter(hotUserAdapter);
        ViewCompat.setNestedScrollingEnabled(gridView, true);
        created = true;
        if (userVisible && !dataRequested) {
            //首次请求
            dataRequested = true;
            // The pair loadByType and loadPageSummary(0) feeds onBannerList and onItems, and page
            // 0 matches pageNumber's starting value.
            presenter.loadByType("homepage", this);
            presenter.loadPageSummary(0, this);
            mentorPresenter.fetchInfoDetail(this);
            matchPresenter.loadMatchCount(this);
        }
    }


    private void initBannerHeader(View parent) {
        banner = parent.findViewById(R.id.convenient_banner);
        requestCallLayout = parent.findViewById(R.id.request_call);
        robVideoLayout = parent.findViewById(R.id.rob_video);
        robVoiceLayout = parent.findViewById(R.id.rob_voice);
        robVideoImg = parent.findViewById(R.id.rob_video_img);
        robVoiceImg = parent.findViewById(R.id.rob_voice_img);

        //banner 适配器
        bannerAdapter = new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new BannerHolder(itemView, getContext());
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_banner;
            }
        };
        //生成轮播图。
        banner.setPages(bannerAdapter,
                        bannerList)
                //设置指示器
                .setPageIndicator(new int[]{R.mipmap.page_indicator_unselect, R.mipmap.page_indicator_select});
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The carousel restarts every time the fragment resumes, flipping every 3000 ms, and
        // onPause stops it.
        banner.startTurning(3000L);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag is stored before any check, so afterViewCreated can start the first load if the
        // fragment becomes visible before it is created.
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (created && !dataRequested) {
                dataRequested = true;
                presenter.loadByType("homepage", this);
                presenter.loadPageSummary(0, this);
                mentorPresenter.fetchInfoDetail(this);
                matchPresenter.loadMatchCount(this);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initData() {
        // The same listener is set again in onBannerList after each new set of pages.
        banner.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        /**
         * 我的导师界面点击监听
         */
        myMentor.setOnClickListener(new View.OnClickListener() {//我的导师点击监听
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                Intent intent = new Intent(getContext(), MentorRelationActivity.class);
                ContextCompat.startActivity(getContext(), intent, null);
                // Opening the mentor page puts back the same image that onRelationList uses when
                // isReward is false.
                myMentor.setImageResource(R.mipmap.person_relation);//进入界面后，关闭我的导师按钮动画
            }
        });

        //用户列表点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                e.g.a.y.c_2.v(parent, view, position, id);
                MobclickAgent.onEvent(getContext(), "clickHotuserList");
                HotUserInfo hotUserInfo = hotUserAdapter.getItem(position);
                // The detail screen opens for the id of the user at the tapped position.
                NewPersonalDetailsActivity.start2(getContext(), hotUserInfo.get_id());
            }
        });

        requestCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                MobclickAgent.onEvent(getContext(), "clickHomeChat");
                // The dialog only opens when it is not already showing.
                showAccompanyDialog();
            }
        });
        robVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                MobclickAgent.onEvent(getContext(), "clickVideoChat");
                // Starts a match of type "video"; the voice button below passes false, which gives
                // "audio".
                startChat(true);
            }
        });
        robVoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                MobclickAgent.onEvent(getContext(), "clickVoiceChat");
                startChat(false);
            }
        });

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onConfirm(String gender, String type) {
        // Forwards the gender and type chosen in the invite dialog to ChatMatchPresenter, with
        // this fragment as the callback.
        matchPresenter.startMatch(gender, type, this);
    }

    @Override
    public void onMessage(Message msg) {

    }

    private void showAccompanyDialog() {
        if (accompanyDialog != null && !accompanyDialog.isShowing()) {
            accompanyDialog.show();
        }
    }

    private void showOpenSwitchDialog() {
        CommonDialog commonDialog = new CommonDialog(getContext(), new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                RongCallSession session = RongCallClient.getInstance().getCallSession();
                // The charge-standard screen only opens when no call session exists or the session
                // has not become active, so an ongoing call is not covered by it.
                if (session == null || session.getActiveTime() <= 0) {
                    Intent intent = new Intent(getContext(), ChargeStandardActivity.class);
                    startActivity(intent);
                }
            }
        });
        commonDialog.showMessageWithDismissCallback(getString(R.string.please_open_video_or_audio_switch));
    }

    private void startChat(boolean video) {
        matchPresenter.startTypeMatch(video ? "video" : "audio", this);
    }

    private void startCall(Accompany accompany) {
        String userId = LoginStore.getInstance(getContext()).getUserId();
        // Built from the logged-in user's id and the chosen accompany.
        CallEventListener listener = new CallEventListener(userId, accompany, getContext());

        // The listener is installed after the active-call check, so a refused call leaves the
        // running call's listener in place.
        RongCallSession session = RongCallClient.getInstance().getCallSession();
        if (session != null && session.getActiveTime() > 0) {
            Toast.makeText(getContext(), getString(R.string.rc_voip_call_video_start_fail), Toast.LENGTH_SHORT).show();
            return;
        }
        BaseCallActivity.setBaseCallListener(listener);
        // The active network must exist and be both connected and available; otherwise a
        // network-error toast is shown instead of the call screen.
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected() && info.isAvailable()) {
            Intent intent = null;
            // A type of "video" starts a video call, and any other type starts an audio call.
            if (accompany.getType().equals("video")) {
                intent = new Intent("io.rong.intent.action.voip.SINGLEVIDEO");
            } else {
                intent = new Intent("io.rong.intent.action.voip.SINGLEAUDIO");
            }
            // A private outgoing call to the accompany's sender; the conversation type name is
            // sent lowercased.
            intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
            intent.putExtra("targetId", accompany.getSender());
            intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Limits the implicit voip action to components of this app's own package. NEW_TASK is
            // set as well, since the start goes through the context.
            intent.setPackage(getContext().getPackageName());
            getContext().startActivity(intent);
        } else {
            Toast.makeText(getContext(), getString(R.string.rc_voip_call_network_error), Toast.LENGTH_SHORT).show();
        }
    }

    //刷新
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A refresh goes back to page 0 and repeats all four requests sent on first load, so
        // banners, mentor state and match count are all reloaded.
        pageNumber = 0;
        presenter.loadByType("homepage", this);
        presenter.loadPageSummary(pageNumber, this);
        mentorPresenter.fetchInfoDetail(this);
        matchPresenter.loadMatchCount(this);
    }

    //加载更多
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Pre-increment: after a refresh at 0 the first load more asks for page 1. onItemsFailed steps
        // pageNumber back when that page fails.
        presenter.loadPageSummary(++pageNumber, this);
    }

    @Override
    public void onRelationList(boolean isReward, String type, int level, int mentorNum, List<MentorRelation> mentorRelations) {
        //导师请求成功后，加载导师任务赏
        if (isReward) {
            GlideImageUtils.loadResourceArgb(getContext(), R.mipmap.person_relation_no, myMentor);
        } else {
            myMentor.setImageResource(R.mipmap.person_relation);//导师是否可领取任务赏的标志
        }
    }

    @Override
    public void onRelationEmpty() {

    }

    @Override
    public void onAccompanyListFailed() {

    }

    @Override
    public void onAccompanyList(List<Accompany> accompanies) {
        String userId = LoginStore.getInstance(getContext()).getUserId();
        boolean hasVideo = false;
        boolean hasAudio = false;
        // Only accompanies from other users count. For example, [video from me, audio from someone
        // else] gives hasVideo false and hasAudio true, so only the voice image animates.
        for (int i = 0; i < accompanies.size(); ++i) {
            Accompany accompany = accompanies.get(i);
            if (accompany.getType().equals("video") && !accompany.getSender().equals(userId)) {
                hasVideo = true;
            } else if (accompany.getType().equals("audio") && !accompany.getSender().equals(userId)) {
                hasAudio = true;
            }
        }
        if (hasVideo) {
            // When both flags are true, the shared animation is attached to both images and
            // started for each.
            robVideoImg.setAnimation(scaleAnim);
            scaleAnim.start();
        }
        if (hasAudio) {
            robVoiceImg.setAnimation(scaleAnim);
            scaleAnim.start();
        }
    }

    @Override
    public void onAccompanySelected(Accompany accompany) {
        //强抢选择了
        if (activity != null) {
            activity.dismissLoading();
        }
        if (accompany != null) {
            startCall(accompany);
        }
    }

    @Override
    public void onAccompanyCreateFailed(String code, String message) {
        //需要管理界面的加载框
        finishCreateAccompany(false);
        // Error code "2003" shows the balance dialog, and "2008" or "2009" shows the dialog asking
        // to turn on video or audio. Any other code shows the server's message as a toast.
        if (code.equals("2003")) {
            CommonDialog commonDialog = new CommonDialog(getContext());
            commonDialog.showBalanceInsufficientDialog();
        } else if (code.equals("2008") || code.equals("2009")) {
            showOpenSwitchDialog();
        } else {
            ToastUtils.getInstance().showShortToastText(message);
        }
    }

    @Override
    public void onAccompanyCreateStart() {
        if (activity != null) {
            activity.showLoading("");
        }
    }

    @Override
    public void onAccompanyCreated() {
        ToastUtils.getInstance().showShortToastResId(R.string.create_accompany_success);
        finishCreateAccompany(true);
    }

    @Override
    public void onAccompanyRobFailed(String code, String message) {
        ToastUtils.getInstance().showShortToastText(message);
        if (activity != null) {
            activity.dismissLoading();
        }
    }

    @Override
    public void onAccompanyRobStart() {
        if (activity != null) {
            activity.showLoading("");
        }
    }

    /**
     * The loading view is closed in every case; the invite dialog is closed only after success and
     * only if it is showing.
     */
    private void finishCreateAccompany(boolean success) {
        if (activity != null) {
            activity.dismissLoading();
        }
        if (success && accompanyDialog != null && accompanyDialog.isShowing()) {
            accompanyDialog.dismiss();
        }
    }

    @Override
    public void onItems(List list, int requestPage) {
        // A page above 0 is appended after the current users, while page 0 replaces them. Each
        // branch ends the matching indicator with 0.
        if (requestPage > 0) {
            refreshLayout.loadMoreFinish(0);
            hotUserAdapter.addUsers(list);
        } else {
            refreshLayout.refreshFinish(0);
            hotUserAdapter.setUsers(list);
        }
    }

    @Override
    public void onItemsFailed(int requestPage) {
        if (requestPage > 0) {
            // Example: with pageNumber at 2, a failed page 2 sets it to 1, so the next load more
            // asks for page 2 again. A failed page that is no longer the latest leaves pageNumber
            // alone.
            if (requestPage == pageNumber) {
                pageNumber--;
            }
            refreshLayout.loadMoreFinish(1);
        } else {
            refreshLayout.refreshFinish(1);
        }
    }

    @Override
    public void onBannerList(List<Banner> bannerList) {
        // The field is replaced along with the carousel pages, so onItemClick indexes the list
        // that is actually on screen.
        this.bannerList = bannerList;
        banner.setPages(bannerAdapter, bannerList);
        //设置banner点击事件
        banner.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(int position) {
        //banner点击位置获取
        Banner clickedBanner = bannerList.get(position);
        //防抖点击
        if (clickedBanner != null && ClickThrottle.isIntervalPassed()) {
            //拼接webp格式
            String adpicUrl = ApiUrls.buildImageWebpUrl(clickedBanner.getThumbnail());
            Intent intent = new Intent(getContext(), BannerActivity.class);
            intent.putExtra("id", clickedBanner.getId());
            LogUtils.log("tag", "rvHotListAdapter--url--->" + clickedBanner.getAction_url());
            intent.putExtra("url", clickedBanner.getAction_url());
            intent.putExtra("title", clickedBanner.getTitle());
            //分享新添加信息
            intent.putExtra("content", clickedBanner.getContent());
            intent.putExtra("share_url", clickedBanner.getShare_url());
            //图标
            intent.putExtra("thumbnail", adpicUrl);
            ContextCompat.startActivity(getContext(), intent, null);
        }
    }

    /**
     * Each run schedules the next one bannerInterval later, so once initVariables posts it, it
     * keeps running every 30 seconds.
     */
    private class BannerRefreshTask implements Runnable {

        @Override
        public void run() {
            postRunnableDelayed(this, bannerInterval);
        }
    }
}
