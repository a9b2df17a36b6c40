package com.simple.tok.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.f.b_2;
import com.simple.tok.R;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.Banner;
import com.simple.tok.bean.ClanInfo;
import com.simple.tok.bean.Country;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.cache.ClanStore;
import com.simple.tok.cache.ConfigStore;
import com.simple.tok.cache.LoginStore;
import com.simple.tok.callback.ListPositionCallback;
import com.simple.tok.clan.ClanListCallback;
import com.simple.tok.chat.ChatRoomManager;
import com.simple.tok.chat.ClanDissolveListenerHolder;
import com.simple.tok.controller.ClanQueryController;
import com.simple.tok.controller.ListController;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.listener.InputListener;
import com.simple.tok.listener.LifecycleListener;
import com.simple.tok.listener.SelectionListener;
import com.simple.tok.request.clan.CountryClanRequest;
import com.simple.tok.room.AvRoomHelper;
import com.simple.tok.room.ChatRoomEntrance;
import com.simple.tok.layoutmanager.NoScrollLayoutManager;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.ui.activity.AVMatchingActivity;
import com.simple.tok.ui.activity.BannerActivity;
import com.simple.tok.ui.activity.ClanListActivity;
import com.simple.tok.ui.activity.CountryActivity;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.MyClanActivity;
import com.simple.tok.ui.adapter.HotClanAdapter;
import com.simple.tok.ui.adapter.HotCountryTitleAndClanAdapter;
import com.simple.tok.ui.dialog.RoomPasswordDialog;
import com.simple.tok.ui.message.ChatRoomMagicMessage;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.ui.view.HeaderGridView;
import com.simple.tok.ui.view.HomeWorldView;
import com.simple.tok.utils.ClickThrottle;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 热门的家族房间
 * 热门页面
 */
public class HotClanFragment extends Fragment implements PullToRefreshLayout.OnRefreshListener, SelectionListener, android.os.Handler.Callback, View.OnClickListener,
        InputListener,
        b_2, ListPositionCallback, ClanListCallback {

    public static final String TAG = "HotClanFragment";

    /**
     * True between onResume and onPause, and true before the first resume. handleWorldMessage
     * shows a message only while this is true and otherwise parks it in pendingMessage.
     */
    private boolean isResumed = true;


    private ListController presenter;
    private List<ClanInfo> clanList;

    /**
     * Zero-based page of the paged clan list: 0 means the result replaces the list, above 0 means
     * it is appended. onLoadMore raises it, onRefresh resets it, and onItemsFailed steps it back.
     */
    private int pageNumber = 0;

    private View rootView;

    private PullToRefreshLayout refreshLayout;

    private HeaderGridView gridView;

    private HotClanAdapter hotClanAdapter;


    //hot clan head
    private View headView;

    private HotCountryTitleAndClanAdapter countryClanAdapter;
    /**
     * Rows for the country adapter, each a map with "country" and "clans" keys. initHeadView
     * starts it with one placeholder row, and loadHotClans replaces it on success.
     */
    private List<Map<String, Object>> countryClanData;


    private AppCompatImageView myWantButton;
    private RelativeLayout clanRunLayout;
    private CircleImageView clanImage;
    private AppCompatImageButton closeChatButton;
    private RelativeLayout hotWorldTip;
    private RelativeLayout hotCountryTitleLayout;
    private LinearLayout lookAllClanButton;
    private LinearLayout allCountryMoreButton;
    private HomeWorldView homeWorldTips;
    private RecyclerView countryClanRecycler;


    /**
     * Latest world message received while paused; each new one overwrites the previous, so
     * onResume replays only the last.
     */
    private MessageContent pendingMessage;
    private BaseApp app;
    private List<com.simple.tok.bean.Banner> bannerList;

    private Handler handler;

    private MainActivity mainActivity;

    private RelativeLayout matchingVideoLayout, matchingAudioLayout;

    /**
     * These three flags together make handler registration and loadHotClans happen once per view,
     * when the tab is visible and the view is built, whichever of setUserVisibleHint and initData
     * comes last; onDestroyView clears the last two so a recreated view repeats the step.
     */
    private boolean isUserVisible = false;
    private boolean isViewReady = false;
    private boolean isDataRequested = false;
    private ClanQueryController clanRequester;

    private AppCompatImageView matchVideoIcon;
    private AppCompatImageView matchAudioIcon;
    private Animation matchTitleAnim;

    /**
     * Set to "video" or "audio" by the matching click and read after the permission result, both
     * to open the right match and to re-enable the button that was pressed.
     */
    private String matchType = "";
    private static final int REQUEST_PERMISSION_CODE = 1002;

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * index is the page that failed: above 0 ends the load-more indicator, otherwise the refresh
     * indicator, both with code 1. pageNumber then steps back, so that after onLoadMore moved it
     * from 2 to 3 and page 3 failed, it returns to 2 and the next pull asks for page 3 again.
     */
    @Override
    public void onItemsFailed(int index) {
        if (index > 0) {
            this.refreshLayout.loadMoreFinish(1);
        } else {
            this.refreshLayout.refreshFinish(1);
        }
        if (this.pageNumber > 0) {
            this.pageNumber--;
        }
    }

    @Override
    public void onRoomClosed(int index) {
        // 0 is View.VISIBLE; when the background room closes, the floating entry and its close
        // button are hidden if they were showing.
        if (clanRunLayout.getVisibility() == 0) {
            clanRunLayout.setVisibility(View.INVISIBLE);
            closeChatButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClanList(List<ClanInfo> clanInfos) {
        String lang = LoginStore.getInstance(getContext()).getLangRegion();
        if (!TextUtils.isEmpty(InfoDetail.lang))
            lang = InfoDetail.lang;
        // A batch is accepted only if every clan's language matches the current one.
        // InfoDetail.lang, when set, overrides the stored region. An empty batch is not passed on
        // to onItems.
        boolean allSame = true;
        for (int i = 0; i < clanInfos.size(); i++) {
            if (!clanInfos.get(i).getLang().equals(lang)) {
                allSame = false;
            }
        }
        // onClanList forwards only non-empty batches, so the LoadHotClansTask fallback in onItems
        // cannot be started again from here. The batch uses the current pageNumber, so it replaces
        // the list at page 0 and is appended otherwise.
        if (allSame && !clanInfos.isEmpty()) {
            onItems(clanInfos, this.pageNumber);
        }
    }

    /**
     * A non-empty page goes to updateClanList. A null or empty one starts LoadHotClansTask with
     * the current user's id, so clans cached under that id can fill the grid. In both cases the
     * matching indicator finishes with code 0.
     */
    @Override
    public void onItems(List items, int index) {
        if (items != null && items.size() > 0) {
            updateClanList(items, index);
        } else {
            LogUtils.log("onHotData", "xxxxxxxx");
            new LoadHotClansTask().execute(InfoDetail._id);
        }
        if (index > 0) {
            this.refreshLayout.loadMoreFinish(0);
        } else {
            this.refreshLayout.refreshFinish(0);
        }
    }

    /**
     * Called through ClanDissolveListenerHolder, where initView registers this fragment, with the
     * id of a dissolved clan; the clan is dropped from both the grid adapter and the country
     * adapter, each only when it holds items.
     */
    @Override
    public void onInput(String clanId) {
        LogUtils.log("HotClan", "收到解散家族的信息");
        if (hotClanAdapter.getCount() > 0) {
            hotClanAdapter.removeClan(clanId);
        }
        if (countryClanAdapter.getItemCount() > 0) {
            countryClanAdapter.removeClan(clanId);
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Raised before the request; onItemsFailed lowers it again if the load fails.
        this.pageNumber++;
        LogUtils.log("tag", "上拉加载更多");
        // This fragment is passed as the callback, so the page ends in onItems or onItemsFailed,
        // and both pick the load-more indicator because the index is above 0.
        this.presenter.loadList(this.pageNumber, this);
    }

    /**
     * Banner click at position in bannerList. ClickThrottle drops rapid repeat taps, and the
     * banner's fields are copied into extras for BannerActivity, with the thumbnail first turned
     * into a webp image URL by ApiUrls.
     */
    @Override
    public void a(int position) {
        com.simple.tok.bean.Banner clickedBanner = this.bannerList.get(position);
        if (clickedBanner != null && ClickThrottle.isIntervalPassed()) {
            String thumbnailUrl = ApiUrls.buildImageWebpUrl(clickedBanner.getThumbnail());
            Intent intent = new Intent(getContext(), BannerActivity.class);
            intent.putExtra("id", clickedBanner.getId());
            LogUtils.log("tag", "rvHotListAdapter--url--->" + clickedBanner.getAction_url());
            intent.putExtra("url", clickedBanner.getAction_url());
            intent.putExtra("title", clickedBanner.getTitle());
            intent.putExtra("content", clickedBanner.getContent());
            intent.putExtra("share_url", clickedBanner.getShare_url());
            intent.putExtra("thumbnail", thumbnailUrl);
            ContextCompat.startActivity(getContext(), intent, null);
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        // Always returns false. World messages are shown as they come, while magic messages, which
        // arrive as MSG_MAGIC or 22, are shown only when isCostMagicMessage accepts them.
        switch (message.what) {
            case ChatRoomManager.MSG_WORLD:
                LogUtils.log("HotClanFragment1", "--->收到发送的世界消息");
                this.handleWorldMessage((MessageContent) message.obj);
                break;
            case ChatRoomManager.MSG_MAGIC:
            case 22:
                LogUtils.log("HotClanFragment1", "--->收到发送的魔法消息");
                if (isCostMagicMessage((MessageContent) message.obj)) {
                    handleWorldMessage((MessageContent) message.obj);
                }
                break;
            // Posted by loadHotClans after countryClanData is replaced, so the adapter is
            // refreshed on this handler's thread, the one that ran initView, and not on the
            // request callback's thread.
            case 698884:
                countryClanAdapter.setData(countryClanData);
                break;
            // Ends the indicator with code 1, choosing load-more or refresh from pageNumber in the
            // same way onItemsFailed does.
            case 698886:
                if (this.pageNumber > 0) {
                    this.refreshLayout.loadMoreFinish(1);
                } else {
                    this.refreshLayout.refreshFinish(1);
                }
                break;
        }
        return false;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The page is reset first so that the onItems result for this load replaces the grid and
        // the refresh indicator is finished.
        this.pageNumber = 0;
        LogUtils.log("tag", "下拉");
        this.loadHotClans();
        this.presenter.loadList(pageNumber, this);
    }


    /**
     * Fallback used when a page is empty: the background step reads the clans cached in ClanStore
     * for the given user id, and yields null when no id is passed or it is empty.
     */
    class LoadHotClansTask extends AsyncTask<String, Void, List> {

        @Override
        protected List doInBackground(String... strings) {
            if (strings.length > 0 && !TextUtils.isEmpty(strings[0])) {
                return ClanStore.getInstance(getContext()).getClans(strings[0]);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List clanList) {
            super.onPostExecute(clanList);
            String lang = LoginStore.getInstance(getContext()).getLangRegion();
            // The cached ids are re-queried only when InfoDetail.lang is set and equal to the
            // stored region and the cache is non-empty; onClanList then checks each returned clan
            // against the language again.
            if (!TextUtils.isEmpty(InfoDetail.lang) && InfoDetail.lang.equals(lang)) {
                if (clanList != null && clanList.size() > 0) {
                    LogUtils.log("onHotData", "onPostExecute");
                    String ids = joinClanIds(clanList);
                    clanRequester.getClanById(ids, HotClanFragment.this);
                }
            }
        }
    }

    /**
     * Joins clan ids with commas and no trailing comma, so ids a, b and c give "a,b,c", one id
     * gives just that id, and an empty list gives "".
     */
    public String joinClanIds(List<ClanInfo> historys) {
        StringBuffer ids = new StringBuffer();
        for (int i = 0; i < historys.size(); i++) {
            ClanInfo clan = historys.get(i);
            if (i == historys.size() - 1) {
                ids.append(clan.get_id());
            } else {
                ids.append(clan.get_id() + ",");
            }
        }
        return ids.toString();
    }


    @Override
    public void onClick(View view) {
        e.g.a.y.c_2.n(view);
        switch (view.getId()) {
            case R.id.my_want_hot:
                openMyClan();
                break;
            case R.id.hot_look_all_clan_btn:
                ClanListActivity.start(getContext(),"","");
                break;
            case R.id.clan_run_layout:
                // With a live room helper, the user re-enters its clan with no id or language
                // check; otherwise refreshClanEntry hides the now stale entry.
                if (!AvRoomHelper.isInstanceReleased()) {
                    String roomId = AvRoomHelper.getInstance(getContext()).getClanId();
                    enterClan(roomId, "", new ClanInfo(), false);
                } else {
                    refreshClanEntry();
                }
                break;
            case R.id.close_chat_btn:
                closeChat();
                break;
            case R.id.rl_matching_video:
                // The button is disabled until the permission result arrives, so repeated taps do
                // not stack requests; enableMatchButtons turns it back on using matchType.
                matchingVideoLayout.setEnabled(false);
                matchType = "video";
                i.a.a.a.d_2.p(this).a(REQUEST_PERMISSION_CODE).k(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS).l();
                break;
            case R.id.rl_matching_audio:
                matchType = "audio";
                matchingAudioLayout.setEnabled(false);
                // Audio matching asks for the same three permissions as video, camera included,
                // under the same request code.
                i.a.a.a.d_2.p(this).a(REQUEST_PERMISSION_CODE).k(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS).l();
                break;
            case R.id.all_country_more_btn:
                Intent intent = new Intent(getContext(), CountryActivity.class);
                ContextCompat.startActivity(getContext(), intent, null);
                break;
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // headView is inflated against the container for its layout params but not attached;
        // initHeadView adds it to the grid as a header.
        this.rootView = inflater.inflate(R.layout.fragment_hot_clan, container, false);

        //不带进度条banner
        this.headView = inflater.inflate(R.layout.hot_clan_grid_head, container, false);
        initView();

        initData();

        setListeners();
        return this.rootView;
    }



    @Override
    public void onDestroyView() {
        // Undoes the registrations made while building the view: the dissolve listener is cleared,
        // the world room is left and the handler removed, and the flags reset so the next view
        // loads again.
        super.onDestroyView();
        ClanDissolveListenerHolder.getInstance().setListener(null);
        leaveWorldRoom();
        isViewReady = false;
        isDataRequested = false;
    }


    @Override
    public void onPause() {
        e.g.a.y.c_2.G(this);
        super.onPause();
        // From here on, handleWorldMessage parks messages in pendingMessage instead of showing
        // them.
        this.isResumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        i.a.a.a.d_2.j(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        e.g.a.y.c_2.N(this);
        super.onResume();
        this.isResumed = true;

        // The floating room entry is refreshed first, because a background room may have started
        // or ended while the tab was paused.
        refreshClanEntry();
        if (this.pendingMessage != null) {
            handleWorldMessage(this.pendingMessage);
            this.pendingMessage = null;
        }
        // Page 0 is reloaded on each resume, but once the user has paged further nothing is
        // reloaded, which keeps the pages already appended.
        if (pageNumber == 0) {
            this.presenter.loadList(pageNumber, this);
        }
        Log.i("HotClanFragment1", "onResume");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        e.g.a.y.c_2.V(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        this.isUserVisible = isVisibleToUser;

        // Same gate as in initData: when the tab becomes visible before the view exists, nothing
        // loads here and initData does the step later.
        if (isVisibleToUser && isViewReady) {
            if (!isDataRequested) {
                isDataRequested = true;
                ChatRoomManager.addHandler(handler);
                loadHotClans();
            }
        }
        Log.i("setUserVisibleHint", "isVisibleToUser=" + isVisibleToUser);
    }

    private void handleWorldMessage(MessageContent messageContent) {

        // The world-message setting is checked on every message; when it is on, the tip is set to
        // GONE (8) and the message is dropped, not kept for later.
        boolean preventWorldMsg = ConfigStore.getInstance(this.getContext()).isPreventWorldMsg();
        this.hotWorldTip.setVisibility(preventWorldMsg ? 8 : 0);
        if (preventWorldMsg) {
            return;
        }
        // While resumed, the message is stored on the app, shown in the ticker, and the ticker's
        // clan tap is pointed at enterClan without the language check.
        if (this.isResumed) {
            LogUtils.log("HotClanFragment1", "---接受消息--->");
            this.app.setWordMsgContent(messageContent);
            if (this.homeWorldTips != null) {
                this.homeWorldTips.setContent(messageContent);
                LogUtils.log("HotClanFragment1", "---homeWorldMsgView not null--->");
            } else {
                LogUtils.log("HotClanFragment1", "---homeWorldMsgView is null--->");
            }
            if (this.homeWorldTips != null) {
                this.homeWorldTips.setOnSkipClan(new HomeWorldView.OnClanClickListener() {
                    @Override
                    public void onClanClicked(String clanId, String clanName) {
                        if (ClickThrottle.isIntervalPassed()) {
                            // Clan ids shorter than 11 characters are turned away with a toast
                            // instead of an attempt to enter the room.
                            if (clanId.length() < 11) {
                                ToastUtils.getInstance().showShortToastText("此用户为旧版本 无法进入");
                                return;
                            }
                            ClanInfo clanInfo = new ClanInfo();
                            enterClan(clanId, "", clanInfo, false);
                        }
                    }
                });
            }
            return;
        }
        LogUtils.log("HotClanFragment1", "---不接受消息--->");
        this.pendingMessage = messageContent;
    }

    public void leaveWorldRoom() {
        // The handler is captured in a local so the callback removes this view's handler even if
        // the field is replaced later; it is removed whether leaving succeeds or fails.
        final Handler leavingHandler = handler;
        ChatRoomManager.quitDefaultChatRoom(new RongIMClient.OperationCallback() {
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtils.log("wordMsg", "退出世界房间失败-->" + errorCode);
                ChatRoomManager.removeHandler(leavingHandler);
            }

            @Override
            public void onSuccess() {
                LogUtils.log("wordMsg", "退出世界房间成功");
                ChatRoomManager.removeHandler(leavingHandler);
            }
        });
    }

    private void initData() {
        this.refreshLayout.setOnRefreshListener(this);
        boolean preventWorldMsg = ConfigStore.getInstance(this.getContext()).isPreventWorldMsg();
        // 8 is View.GONE and 0 is View.VISIBLE, matching what handleWorldMessage sets later.
        this.hotWorldTip.setVisibility(preventWorldMsg ? 8 : 0);
        // The grid adapter starts on an empty list; onItems fills it through setClans or
        // appendClans.
        this.clanList = new ArrayList();
        hotClanAdapter = new HotClanAdapter(getContext(), clanList);
        gridView.setAdapter(hotClanAdapter);

        if (isUserVisible && isViewReady) {
            if (!isDataRequested) {
                isDataRequested = true;
                ChatRoomManager.addHandler(handler);
                loadHotClans();
            }
        }
    }

    private void initView() {
        // mainActivity is set here from the host activity, so setMainActivity is not needed before
        // the loading dialogs in enterClan are shown.
        this.mainActivity = (MainActivity) this.getActivity();
        this.presenter = new ListController();
        this.clanRequester = new ClanQueryController();
        // Registers this fragment for clan-dissolve events; onDestroyView clears it again.
        ClanDissolveListenerHolder.getInstance().setListener(this);
        this.app = (BaseApp) this.getContext().getApplicationContext();

        this.refreshLayout = (PullToRefreshLayout) this.rootView.findViewById(R.id.hot_clan_refresh);
        this.gridView = (HeaderGridView) this.rootView.findViewById(R.id.hot_clan_chat_recy);
        this.myWantButton = (AppCompatImageView) this.rootView.findViewById(R.id.my_want_hot);
        clanRunLayout = (RelativeLayout) this.rootView.findViewById(R.id.clan_run_layout);
        this.clanImage = (CircleImageView) this.rootView.findViewById(R.id.clan_img);
        this.closeChatButton = (AppCompatImageButton) this.rootView.findViewById(R.id.close_chat_btn);

        this.initPlaceholder();
        this.initHeadView();

        // The fragment is the handler's callback, so handleMessage runs for ChatRoomManager
        // messages and for the codes posted by loadHotClans.
        this.handler = new android.os.Handler(this);

        // Set last so that initData, which runs right after, sees the view as ready.
        isViewReady = true;
        LogUtils.log("HotClanFragment1", "--->初始化控件成功");
    }


    /**
     * Builds a CountryClanRequest for the app's language. On success the data replaces
     * countryClanData and code 698884 is posted, so the adapter updates on the handler thread; on
     * error the old rows stay.
     */
    private void loadHotClans() {
        Map<String, String> params = new HashMap<>();
        params.put("lang", app.getLang());
        new CountryClanRequest(params, new CountryClanRequest.CountryClanCallback() {
            @Override
            public void onSuccess(List<Map<String, Object>> data) {
                countryClanData = data;
                handler.sendEmptyMessage(698884);
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * True only for a ChatRoomMagicMessage whose is_cost field is exactly "true"; any other
     * message type or value is false.
     */
    private boolean isCostMagicMessage(MessageContent message) {
        if (message instanceof ChatRoomMagicMessage) {
            ChatRoomMagicMessage magicMessage = (ChatRoomMagicMessage) message;
            if (!TextUtils.isEmpty(magicMessage.getIs_cost()) && magicMessage.getIs_cost().equals("true")) {
                return true;
            }
        }
        return false;
    }

    private void initPlaceholder() {


    }

    private void initHeadView() {
        // One placeholder row, holding an empty Country and a single empty ClanInfo, lets the
        // country list draw before loadHotClans returns.
        countryClanData = new ArrayList<>();
        this.hotWorldTip = (RelativeLayout) this.headView.findViewById(R.id.hot_world_tip);
        hotCountryTitleLayout = (RelativeLayout) this.headView.findViewById(R.id.hot_country_title_layout);
        lookAllClanButton = (LinearLayout) this.headView.findViewById(R.id.hot_look_all_clan_btn);
        allCountryMoreButton = (LinearLayout) this.headView.findViewById(R.id.all_country_more_btn);
        countryClanRecycler = (RecyclerView) this.headView.findViewById(R.id.country_clan_recy);
        this.homeWorldTips = (HomeWorldView) this.headView.findViewById(R.id.hot_world_tips);

        matchingVideoLayout = headView.findViewById(R.id.rl_matching_video);
        matchingAudioLayout = headView.findViewById(R.id.rl_matching_audio);

        matchAudioIcon = headView.findViewById(R.id.iv_match_audio);
        matchVideoIcon = headView.findViewById(R.id.iv_match_video);

        // The country list sits inside the grid header, so its layout manager has scrolling turned
        // off and the grid does the scrolling.
        NoScrollLayoutManager layoutManager = new NoScrollLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setScrollEnabled(false);
        countryClanRecycler.setLayoutManager(layoutManager);
        bannerList = new ArrayList<>();

        Map<String, Object> map = new HashMap<>();
        Country country = new Country();
        List<ClanInfo> clanList = new ArrayList<>();
        clanList.add(new ClanInfo());
        map.put("country", country);
        map.put("clans", clanList);
        countryClanData.add(map);
        countryClanAdapter = new HotCountryTitleAndClanAdapter(getContext(), countryClanData);
        countryClanAdapter.setHeaderGridView(gridView);
        countryClanRecycler.setAdapter(countryClanAdapter);

        // The header is added before the grid is given its adapter in initData.
        gridView.addHeaderView(headView);
        // One animation object is shared by both icons, so they animate together from this single
        // start call.
        matchTitleAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.match_title_anim);
        matchVideoIcon.setAnimation(matchTitleAnim);
        matchAudioIcon.setAnimation(matchTitleAnim);
        matchTitleAnim.start();
    }


    /**
     * When check is true, as for grid taps, the id and language are written into clan, and entry
     * stops on an empty id or a language other than InfoDetail.lang. Taps from the running entry
     * or the ticker pass false and skip this.
     */
    private void enterClan(String clanId, String lang, ClanInfo clan, boolean check) {
        if (check) {
            clan.set_id(clanId);
            clan.setLang(lang);
            if (TextUtils.isEmpty(clan.get_id()) || !TextUtils.equals(InfoDetail.lang, clan.getLang())) {
                return;
            }
        }
        // The loading dialog shows on start and is dismissed on failure, success, or a password
        // prompt. The prompt gets this same listener, so its outcome runs through these callbacks
        // too.
        ChatRoomEntrance.getInstance().enterRoom(false, clanId, getContext(), new ChatRoomEntrance.EnterRoomListener() {
            @Override
            public void onFailed() {
                mainActivity.dismissLoading();
            }

            @Override
            public void onStart() {
                mainActivity.showLoadingCancelable( "", false);
            }

            @Override
            public void onPassed(boolean isSkip, String roomId) {
                mainActivity.dismissLoading();
                RoomPasswordDialog dialog = new RoomPasswordDialog(getContext(), isSkip, roomId, this);
                dialog.show();
            }

            @Override
            public void onSkipped(String clanId) {

            }

            @Override
            public void onSuccess2() {
                mainActivity.dismissLoading();
            }
        });
    }

    /**
     * An empty matchType does nothing; "audio" re-enables the audio button, and any other value
     * re-enables the video button.
     */
    private void enableMatchButtons() {
        if (!TextUtils.isEmpty(matchType)) {
            if (matchType.equals("audio")) {
                matchingAudioLayout.setEnabled(true);
            } else {
                matchingVideoLayout.setEnabled(true);
            }
        }
    }

    private void setListeners() {
        this.myWantButton.setOnClickListener(this);
        lookAllClanButton.setOnClickListener(this);
        allCountryMoreButton.setOnClickListener(this);
        clanRunLayout.setOnClickListener(this);
        closeChatButton.setOnClickListener(this);
        matchingVideoLayout.setOnClickListener(this);
        matchingAudioLayout.setOnClickListener(this);
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                e.g.a.y.c_2.v(adapterView, view, position, id);
                // The tapped position goes straight to hotClanAdapter.getItem, and the clan's own
                // id and language go through enterClan's checked path.
                ClanInfo clan = hotClanAdapter.getItem(position);
                enterClan(clan.get_id(), clan.getLang(), clan, true);
            }
        });
    }

    /**
     * The annotation carries REQUEST_PERMISSION_CODE, the code used by the request in onClick.
     * This opens AVMatchingActivity with matchType as the "type" extra and re-enables the pressed
     * button.
     */
    @i.a.a.a.e_2(requestCode = REQUEST_PERMISSION_CODE)
    private void startMatching() {
        LogUtils.log("onHotData", "PermissionSuccess");
        Intent intent = new Intent(getContext(), AVMatchingActivity.class);
        intent.putExtra("type", matchType);
        ContextCompat.startActivity(getContext(), intent, null);
        enableMatchButtons();
    }

    /**
     * Carries the same request code as startMatching; it shows the permissions toast and
     * re-enables the pressed button, so the user can try again.
     */
    @i.a.a.a.c_2(requestCode = REQUEST_PERMISSION_CODE)
    private void onMatchPermissionDenied() {
        ToastUtils.getInstance().showShortToastResId(R.string.match_permissions);
        enableMatchButtons();
    }

    private void openMyClan() {
        // Records the "clickMyFamily" analytics event before opening MyClanActivity.
        MobclickAgent.onEvent(getContext(), "clickMyFamily");
        Intent intent = new Intent(getContext(), MyClanActivity.class);
        ContextCompat.startActivity(this.getContext(), intent, null);
    }

    private void closeChat() {
        // Does nothing when no room helper instance is live. The entry is hidden as soon as
        // leaving starts, and a network toast is shown when the exit stops.
        if (!AvRoomHelper.isInstanceReleased()) {
            String clanId = AvRoomHelper.getInstance(getContext()).getClanId();
            AvRoomHelper.getInstance(getContext()).exitRoom(false, clanId, "", InfoDetail._id, new LifecycleListener() {
                @Override
                public void onStart() {
                    clanRunLayout.setVisibility(View.INVISIBLE);
                    closeChatButton.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onStop() {
                    ToastUtils.getInstance().showShortToastResId(R.string.net_word_bad_please_try);
                }
            });
        }
    }

    // Makes the status bar translucent (FLAG_TRANSLUCENT_STATUS) and pads the view below it
    private void applyStatusBarPadding(View view, Activity context) {
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = context.getWindow();
            int statusBarHeight = getStatusBarHeight(context);
            window.addFlags(67108864);
            view.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    /**
     * Reads the system status_bar_height dimension, and gives 0 when the resource id lookup fails.
     */
    private int getStatusBarHeight(Context context) {
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;
    }

    /**
     * Three cases: a released helper, or a room not running in the background, hides the entry. A
     * background room shows it, loads its clan avatar into the circle image, and registers this
     * fragment for onRoomClosed.
     */
    private void refreshClanEntry() {
        if (AvRoomHelper.isInstanceReleased()) {
            if (clanRunLayout.getVisibility() == View.VISIBLE) {
                clanRunLayout.setVisibility(View.INVISIBLE);
                closeChatButton.setVisibility(View.INVISIBLE);
            }
            return;
        }
        if (AvRoomHelper.getInstance(getContext()).isBackRunning()) {
            if (clanRunLayout.getVisibility() != View.VISIBLE) {
                clanRunLayout.setVisibility(View.VISIBLE);
                closeChatButton.setVisibility(View.VISIBLE);
            }
            AvRoomHelper.getInstance(getContext()).setRoomListener(this);
            String clanImage = AvRoomHelper.getInstance(getContext()).getClanAvatar();

            GlideImageUtils.loadUrlCircle(getContext(), clanImage, this.clanImage);
        } else {
            if (clanRunLayout.getVisibility() == View.VISIBLE) {
                clanRunLayout.setVisibility(View.INVISIBLE);
                closeChatButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Page 0 replaces the grid contents and later pages are appended; a null or empty list changes
     * nothing, so old items stay on screen.
     */
    private void updateClanList(List<ClanInfo> newHotClan, int index) {
        if (index == 0) {
            if (newHotClan != null) {
                if (newHotClan.size() > 0) {
                    hotClanAdapter.setClans(newHotClan);
                }
            }
        } else {
            if (newHotClan != null) {
                if (newHotClan.size() > 0) {
                    hotClanAdapter.appendClans(newHotClan);
                }
            }
        }
    }

    /**
     * Only passes the change on to the superclass; loading is driven by setUserVisibleHint and
     * onResume, not by this callback.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        e.g.a.y.c_2.u(this, hidden);
        super.onHiddenChanged(hidden);
    }

}
