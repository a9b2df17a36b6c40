/*
 * Shows three clan lists on one screen: the clan the user has joined, clans the user serves, and
 * clans visited before. Joined and served clans come from a server request, which posts handler
 * messages that onMessage() turns into adapter updates. Visited clans start as IDs read from
 * ClanStore by ClanLoadTask. Their details are then fetched through ClanQueryController and come
 * back in onClanList(). Both loads run on every onResume() and on pull-to-refresh, and clicking a
 * clan enters its chat room through ChatRoomEntrance.
 */
package com.simple.tok.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.analytics.autotrack.view.ClickTracker;
import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.ClanInfo;
import com.simple.tok.cache.ClanStore;
import com.simple.tok.clan.ClanListCallback;
import com.simple.tok.controller.ClanQueryController;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.listener.ClanListListener;
import com.simple.tok.request.clan.ClanJoinRequest;
import com.simple.tok.request.clan.ClanSpecialRequest;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.room.ChatRoomEntrance;
import com.simple.tok.ui.adapter.HistoryClanListAdapter;
import com.simple.tok.ui.adapter.MyClanListAdapter;
import com.simple.tok.ui.adapter.ServiceClanListAdapter;
import com.simple.tok.ui.dialog.RoomPasswordDialog;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyClanActivity extends BaseActivity implements ClanListCallback {
    @BindView(R.id.iv_back_title_bar)
    ImageView iv_back;
    @BindView(R.id.tv_title_bar)
    TextView tv_title;
    @BindView(R.id.swip_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.look_all_clan_btn)
    AppCompatTextView look_all_clan_btn;
    @BindView(R.id.no_clan_layout)
    LinearLayout no_clan_layout;
    @BindView(R.id.me_clan_recy)
    RecyclerView me_clan_recy;
    /**
     * Holds the joined clan followed by a placeholder entry whose id is "create", or nothing when
     * the user has not joined a clan.
     */
    private List<ClanInfo> myClans;
    private MyClanListAdapter myAdapter;
    private ServiceClanListAdapter serviceAdapter;
    private HistoryClanListAdapter historyAdapter;
    private ClanQueryController clanHelper;
    @BindView(R.id.join_clan_btn)
    AppCompatTextView join_clan_btn;
    @BindView(R.id.create_clan_btn)
    AppCompatTextView create_clan_btn;
    @BindView(R.id.history_clan_recy)
    RecyclerView history_clan_recy;
    private List<ClanInfo> historyClans;

    @BindView(R.id.service_clan_recy)
    RecyclerView service_clan_recy;
    private List<ClanInfo> serviceClans;
    @BindView(R.id.no_history_text)
    AppCompatTextView no_history_text;
    /**
     * Handler message codes: one refreshes the served-clans grid and one refreshes the joined-clan
     * grid; they only need to be distinct.
     */
    private final int serviceUpdateMsg = 838657;
    private final int myClanUpdateMsg = 838658;

    private void startCreateClan() {
        // The create page is loaded from a URL built from the current user's id and passed in the
        // "url" extra.
        Intent intent = new Intent(context, CreateClanAcitivity.class);
        intent.putExtra("url", ApiUrls.buildCreateClanUrl(InfoDetail._id));
        ContextCompat.startActivity(context, intent, null);
    }

    //移除无效的群聊
    private List<ClanInfo> removeInvalidClans(List<ClanInfo> clans) {
        // Entries named "404" are dropped from the list in place, and ClanStore.getClanRank is
        // called with the user and clan id first. The same list object is returned, and null or
        // empty input is returned unchanged.
        if (clans != null && clans.size() > 0) {
            for (int i = 0; i < clans.size(); i++) {
                ClanInfo clanInfo = clans.get(i);
                if (clanInfo.getName().equalsIgnoreCase("404")) {
                    ClanStore.getInstance(context).getClanRank(InfoDetail._id, clanInfo.get_id());
                    clans.remove(clanInfo);
                    // Stepping back keeps the next element from being skipped: for [A, 404, B],
                    // removing index 1 shifts B to index 1, and i-- makes the loop check index 1
                    // again.
                    i--;
                }
            }
        }
        return clans;
    }


    //获取我加入的群聊和处于我服务中的群聊
    private void requestClanList() {
        // The request is keyed only by the logged-in user's id from InfoDetail.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", InfoDetail._id);
        new ClanSpecialRequest(params, new ClanListListener() {
            @Override
            public void onClanLoaded(String responseInfo, ClanInfo currentJoinClan, List<ClanInfo> officialClans, List<ClanInfo> followClans) {
                // A joined clan counts only if it has a non-empty id; the list then becomes
                // [joined clan, "create" placeholder].
                if (currentJoinClan != null && !TextUtils.isEmpty(currentJoinClan.get_id())) {
                    MyClanActivity.this.myClans.clear();
                    MyClanActivity.this.myClans.add(currentJoinClan);
                    ClanInfo clanInfo = new ClanInfo();
                    clanInfo.set_id("create");
                    MyClanActivity.this.myClans.add(clanInfo);
                } else {
                    MyClanActivity.this.myClans = new ArrayList<>();
                }
                // The UI update is posted as a message so that onMessage() applies it to the
                // adapter, whether or not the joined clan changed.
                sendEmptyMessage(myClanUpdateMsg);
                // The served list is replaced only when the server returns at least one clan; an
                // empty or null result keeps the previous contents on screen.
                if (followClans != null && followClans.size() > 0) {
                    MyClanActivity.this.serviceClans = followClans;
                    sendEmptyMessage(serviceUpdateMsg);
                }
            }

            @Override
            public void onError(String message) {
                LogUtils.log("onFail", "getSpecailClan" + message);
                ToastUtils.getInstance().showShortToastText(message);
            }
        });
    }


    /**
     * Loading is shown when entry starts and dismissed on success, failure and the password case;
     * the skipped case leaves the state as it is.
     */
    private void enterClanRoom(Context context, String clanId) {
        ChatRoomEntrance.getInstance().enterRoom(false, clanId, context, new ChatRoomEntrance.EnterRoomListener() {
            @Override
            public void onStart() {
                showLoadingCancelable("", false);
            }

            @Override
            public void onSuccess2() {
                dismissLoading();
            }

            @Override
            public void onFailed() {
                dismissLoading();
            }

            @Override
            public void onSkipped(String roomId) {
            }

            @Override
            public void onPassed(boolean isSkip, String roomId) {
                dismissLoading();
                // The dialog is given this same listener, so its outcome reaches the callbacks
                // above.
                new RoomPasswordDialog(context, isSkip, roomId, this).show();
            }
        });
    }

    private void checkCreateClan() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", InfoDetail._id);
        // The server decides whether the user may create a clan: success opens the create page and
        // an error shows the server's message.
        new ClanJoinRequest(params, new ResponseCallback() {
            @Override
            public void onSuccess(String okInfo, String res) {
                startCreateClan();
            }


            @Override
            public void onError(String code, String errorMessage, String result) {
                ToastUtils.getInstance().showShortToastText(errorMessage);
            }

        });
    }

    /**
     * Switches between the "no clan" placeholder and the grid based on the adapter's item count;
     * null checks cover views that are no longer bound.
     */
    private void refreshMyClanVisibility() {
        if (myAdapter.getItemCount() > 0) {
            if (no_clan_layout != null) {
                no_clan_layout.setVisibility(View.GONE);
            }
            if (me_clan_recy != null) {
                me_clan_recy.setVisibility(View.VISIBLE);
            }
        } else {
            if (no_clan_layout != null) {
                no_clan_layout.setVisibility(View.VISIBLE);
            }
            if (me_clan_recy != null) {
                me_clan_recy.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same toggle for the history section: an empty adapter shows the "no history" text instead of
     * the grid.
     */
    private void refreshHistoryVisibility() {
        if (historyAdapter.getItemCount() > 0) {
            if (no_history_text != null) {
                no_history_text.setVisibility(View.GONE);
            }
            if (history_clan_recy != null) {
                history_clan_recy.setVisibility(View.VISIBLE);
            }
        } else {
            if (no_history_text != null) {
                no_history_text.setVisibility(View.VISIBLE);
            }
            if (history_clan_recy != null) {
                history_clan_recy.setVisibility(View.GONE);
            }
        }
    }

    private void openAllClans() {
        ClanListActivity.start(context, "", "");
    }


    @Override
    protected void initData() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        tv_title.setText(R.string.my_clan_text);
        iv_back.setVisibility(View.VISIBLE);
        // Each section is a vertical 3-column grid with nested scrolling off, so the grids move
        // with the enclosing scroll container instead of scrolling on their own.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        me_clan_recy.setHasFixedSize(true);
        me_clan_recy.setLayoutManager(layoutManager);
        me_clan_recy.setNestedScrollingEnabled(false);
        // The adapters are built with the lists that init() creates, so init() must have run
        // before this point.
        myAdapter = new MyClanListAdapter(context, myClans);
        me_clan_recy.setAdapter(myAdapter);

        GridLayoutManager historyRecyManager = new GridLayoutManager(context, 3);
        historyRecyManager.setOrientation(LinearLayoutManager.VERTICAL);
        history_clan_recy.setHasFixedSize(true);
        history_clan_recy.setLayoutManager(historyRecyManager);
        history_clan_recy.setNestedScrollingEnabled(false);
        historyAdapter = new HistoryClanListAdapter(context, historyClans);
        history_clan_recy.setAdapter(historyAdapter);


        GridLayoutManager serviceRecyManager = new GridLayoutManager(context, 3);
        serviceRecyManager.setOrientation(LinearLayoutManager.VERTICAL);
        service_clan_recy.setHasFixedSize(true);
        service_clan_recy.setLayoutManager(serviceRecyManager);
        service_clan_recy.setNestedScrollingEnabled(false);
        serviceAdapter = new ServiceClanListAdapter(context, serviceClans);
        service_clan_recy.setAdapter(serviceAdapter);

        swipeRefreshLayout.setNestedScrollingEnabled(true);
        swipeRefreshLayout.setColorSchemeResources(R.color.themePink);


    }

    /**
     * Receives the details of the stored history IDs requested by ClanLoadTask.
     */
    @Override
    public void onClanList(List<ClanInfo> clanList) {
        // A null or empty result changes nothing here, including the refresh spinner.
        if (clanList != null && clanList.size() > 0) {
            List<ClanInfo> validClans = removeInvalidClans(clanList);
            // History is replaced only when entries remain after filtering, so an all-"404" result
            // keeps the old history but still updates visibility and stops the spinner.
            if (validClans != null && validClans.size() > 0) {
                historyClans = validClans;
                historyAdapter.setClanList(historyClans);
            }
            refreshHistoryVisibility();
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    protected void init() {
        clanHelper = new ClanQueryController();
        myClans = new ArrayList<>();
        historyClans = new ArrayList<>();
        serviceClans = new ArrayList<>();
    }


    @Override
    protected void initListeners() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                supportFinishAfterTransition();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads both sources: the server lists, and the locally stored history
                // for the InfoDetail user.
                requestClanList();
                new ClanLoadTask().execute(InfoDetail._id);
            }
        });
        look_all_clan_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                openAllClans();
            }
        });
        join_clan_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                openAllClans();
            }
        });
        create_clan_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                checkCreateClan();
            }
        });

        // Positions index into myClans, so this list must stay in step with what the adapter
        // shows.
        myAdapter.setClickListener(new MyClanListAdapter.ClanListClickListener() {
            @Override
            public void onItemClick(int position) {
                ClanInfo clanInfo = myClans.get(position);
                if (!TextUtils.isEmpty(clanInfo.get_id())) {
                    enterClanRoom(context, clanInfo.get_id());
                }
            }

            @Override
            public void onCreateClick() {
                // Tapping the "create" slot only shows a message that the user already has a clan.
                ToastUtils.getInstance().showShortToastText(getString(R.string.toast_exis_clan_text));
            }
        });
        historyAdapter.setClanClickListener(new HistoryClanListAdapter.ClanClickListener() {
            @Override
            public void onClanClick(int position) {
                ClanInfo clanInfo = historyClans.get(position);
                // A history clan is entered only when its language matches the current user's
                // language.
                if (!TextUtils.isEmpty(clanInfo.get_id()) && InfoDetail.lang.equals(clanInfo.getLang())) {
                    enterClanRoom(context, clanInfo.get_id());
                }
            }
        });
        serviceAdapter.setOnClanClickListener(new ServiceClanListAdapter.OnClanClickListener() {
            @Override
            public void onClanClick(int position) {
                ClanInfo clanInfo = serviceClans.get(position);
                if (!TextUtils.isEmpty(clanInfo.get_id())) {
                    enterClanRoom(context, clanInfo.get_id());
                }
            }
        });
    }

    @Override
    protected void onRefresh2() {
        LogUtils.log("myClanFragment", "updateUI");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.log("onResume", "onResume start");
        // Loads run only once Rong IM has a current user. The stored history is looked up by that
        // user id, while the server request still uses InfoDetail._id.
        String userId = RongIM.getInstance().getCurrentUserId();
        if (!TextUtils.isEmpty(userId)) {
            requestClanList();
            new ClanLoadTask().execute(userId);
        }
    }


    @Override
    public void onMessage(Message msg) {
        LogUtils.log("myClanFragment", "dealBaseFragmentHanlderMsg");
        // Runs on the handler that sendEmptyMessage() posts to, so adapter changes made from the
        // network callback happen here.
        switch (msg.what) {
            case serviceUpdateMsg:
                serviceAdapter.setData(serviceClans);
                break;
            case myClanUpdateMsg:
                myAdapter.setClanList(myClans);
                refreshMyClanVisibility();
                break;
            // This code only stops the refresh spinner.
            case 698886:
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                break;
        }
    }


    /**
     * Joins clan IDs with commas and no trailing separator: ids a, b, c give "a,b,c", and an empty
     * list gives "".
     */
    public String joinClanIds(List<ClanInfo> historys) {
        StringBuffer clanIds = new StringBuffer();
        for (int i = 0; i < historys.size(); i++) {
            ClanInfo history = historys.get(i);
            if (i == historys.size() - 1) {
                clanIds.append(history.get_id());
            } else {
                clanIds.append(history.get_id() + ",");
            }
        }
        return clanIds.toString();
    }


    /**
     * Reads stored history clans off the main thread, then continues on the UI thread in
     * onPostExecute().
     */
    private class ClanLoadTask extends AsyncTask<String, Void, List> {

        @Override
        protected List doInBackground(String... strings) {
            // Without a non-empty user id nothing is read, and the null result goes to the
            // empty-history branch.
            if (strings.length > 0 && !TextUtils.isEmpty(strings[0])) {
                return ClanStore.getInstance(context).getClans(strings[0]);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List result) {
            super.onPostExecute(result);
            if (result != null && result.size() > 0) {
                List<ClanInfo> historys = result;
                String joindIds = joinClanIds(historys);
                // Results arrive asynchronously in onClanList(), which also stops the spinner.
                clanHelper.getClanById(joindIds, MyClanActivity.this);
            } else {
                // With no stored history, the "no history" state is shown and the spinner stops
                // directly.
                refreshHistoryVisibility();
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.me_clan_fragment;
    }
}
