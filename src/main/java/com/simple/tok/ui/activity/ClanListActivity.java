/*
 * Shows a two-column, pageable list of clans, either for one country or, when no country is given,
 * for the current user, and enters a clan's chat room on tap. init reads the country and its
 * display name from the launching intent; initData then sets the title, fires the first search,
 * hooks pull-to-refresh and builds the grid. Every search callback stores its result in the shared
 * clans field, and updateView uses page to decide whether that result replaces the list, extends
 * it, or rolls the page counter back. A small popup menu offers creating a clan or opening a help
 * page.
 */
package com.simple.tok.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.ClanInfo;
import com.simple.tok.cache.ConfigStore;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.listener.OnChildActionListener;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;
import com.simple.tok.request.clan.ClanJoinRequest;
import com.simple.tok.request.clan.ClanSearchRequest;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.room.ChatRoomEntrance;
import com.simple.tok.ui.adapter.ClanListAdapter;
import com.simple.tok.ui.dialog.RoomPasswordDialog;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.ToastUtils;

import event.tracking.auto.view.ClickTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ClanListActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener, View.OnClickListener, OnChildActionListener {

    @BindView(R.id.tv_title_bar)
    TextView title;
    @BindView(R.id.iv_back_title_bar)
    ImageView iv_back;
    @BindView(R.id.can_content_view)
    PullableRecyclerView video_record_recy;
    @BindView(R.id.clan_Refresh)
    PullToRefreshLayout mRefreshLayout;
    /**
     * Zero-based page of the last request; 0 means a fresh load or refresh, anything higher a
     * load-more.
     */
    private int page;
    /**
     * Country from the intent; null or empty switches both the search filter and the title to the
     * user's own clans.
     */
    private String country;
    /**
     * Latest page of results, or null after a failed request; updateView reads it and hands it to
     * the adapter.
     */
    private List<ClanInfo> clans;
    private ClanListAdapter clanAdapter;
    private PopupWindow popupWindow;
    private ConfigStore clanPresenter;
    private String countryName;

    /**
     * Opens the clan help page in BannerActivity, passing the user ID plus the share title, text,
     * link and thumbnail held in InfoDetail.
     */
    private void openBannerShare() {
        Intent intent = new Intent(this, BannerActivity.class);
        intent.putExtra("id", InfoDetail._id);
        intent.putExtra("url", ApiUrls.getClanHelpUrl());
        intent.putExtra("title", InfoDetail.share.getTitle());
        intent.putExtra("content", InfoDetail.share.getContent());
        intent.putExtra("share_url", InfoDetail.share.getShare_url());
        intent.putExtra("thumbnail", InfoDetail.share.getThumbnail());
        ContextCompat.startActivity(this, intent, null);
    }

    private void setupRecyclerView() {
        // Two columns; orientation 1 is RecyclerView's vertical, so rows scroll downward.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(1);
        video_record_recy.setLayoutManager(layoutManager);
        // The adapter starts from the list made in init and is also given the country.
        clanAdapter = new ClanListAdapter(this, clans, country);
        clanAdapter.setOnItemClickListener(this);
        video_record_recy.setAdapter(clanAdapter);
    }

    /**
     * Requests one page of clans; page is sent as a string, and the filter is the country when
     * present, otherwise the user's ID, never both.
     */
    private void loadClans() {
        Map map = new HashMap();
        map.put("page", "" + page);
        if (!TextUtils.isEmpty(country)) {
            map.put("country", country);
        } else {
            map.put("user_id", InfoDetail._id);
        }
        map.put("lang", FeatureSwitch.getLanguage());
        new ClanSearchRequest(map, new ResponseCallback() {
            @Override
            public void onError(String code, String errorMessage, String json) {
                ToastUtils.getInstance().show(errorMessage);
                // null tells updateView the request failed, which on a load-more undoes the page
                // increment.
                clans = null;
                sendRefreshMessage();
            }

            @Override
            public void onSuccess(String code, String obj) throws JSONException {
                Log.i("tag", "家族数据---》" + obj);
                JSONObject jsonObject = new JSONObject(obj);
                // The response's data object is parsed into a ClanInfo whose getClans holds this
                // page's entries.
                ClanInfo data = GsonUtils.fromJson(jsonObject.optJSONObject("data"), ClanInfo.class);
                clans = data.getClans();
                sendRefreshMessage();
            }
        });
    }

    private void setRefreshListener() {
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void initTitleBar() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        iv_back.setVisibility(View.VISIBLE);
        // A country list is titled with its display name; the user's own list uses the fixed
        // string resource.
        if (!TextUtils.isEmpty(country)) {
            title.setText(countryName);
        } else {
            title.setText(R.string.clan_list_text);
        }
    }

    private void enterClanRoom(Context context, String clanId) {
        // The loading indicator appears on onStart and is hidden by onFailed, onPassed and
        // onSuccess2; onSkipped leaves it unchanged.
        ChatRoomEntrance.getInstance().enterRoom(false, clanId, context, new ChatRoomEntrance.EnterRoomListener() {
            @Override
            public void onFailed() {
                dismissLoading();
            }

            @Override
            public void onStart() {
                showLoadingCancelable("", false);
            }

            @Override
            public void onPassed(boolean isSkip, String roomId) {
                dismissLoading();
                // The password step goes to RoomPasswordDialog, which receives this same listener
                // so it can report the rest of the entry.
                new RoomPasswordDialog(context, isSkip, roomId, this).show();
            }

            @Override
            public void onSuccess2() {
                dismissLoading();
            }

            @Override
            public void onSkipped(String roomId) {
            }
        });
    }

    private void createClan() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", InfoDetail._id);
        // Only the user ID is sent; once the server accepts, the creation form opens at a URL
        // built from that same ID.
        new ClanJoinRequest(map, new ResponseCallback() {
            @Override
            public void onError(String code, String errorMessage, String json) {
                ToastUtils.getInstance().show(errorMessage);
            }

            @Override
            public void onSuccess(String code, String obj) {
                Log.i("tag", "---创建家族--" + obj);
                Intent intent = new Intent(ClanListActivity.this, CreateClanAcitivity.class);
                intent.putExtra("url", ApiUrls.getCreateClanUrl(InfoDetail._id));
                ContextCompat.startActivity(ClanListActivity.this, intent, null);
            }
        });
    }

    /**
     * Launcher for other screens; passing an empty country lists the caller's own clans, and
     * countryName is then not shown.
     */
    public static void start(Context context, String country, String countryName) {
        Intent intent = new Intent(context, ClanListActivity.class);
        intent.putExtra("country", country);
        intent.putExtra("countryName", countryName);
        ContextCompat.startActivity(context, intent, null);
    }

    /**
     * Builds the create/help popup; each item runs its action and then dismisses the window.
     */
    private void showPopupMenu() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popu_clan, null);
        TextView createTv = popupView.findViewById(R.id.clan_create);
        TextView helpTv = popupView.findViewById(R.id.clan_help);
        createTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                createClan();
                popupWindow.dismiss();
            }
        });
        helpTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                openBannerShare();
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable combined with outside-touchable lets a tap outside the popup close
        // it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    @Override
    protected void initData() {
        // initTitleBar and loadClans read country, so init has to have set it before this runs.
        clanPresenter = ConfigStore.getInstance(this);
        initTitleBar();
        loadClans();
        setRefreshListener();
        setupRecyclerView();
    }

    @Override
    public void onChildClick(View childView, int position) {
        ClanInfo clanInfo = clanAdapter.getClan(position);
        if (clanInfo != null) {
            // Taps on a missing clan or on one without an ID are ignored.
            if (!TextUtils.isEmpty(clanInfo.get_id())) {
                enterClanRoom(context, clanInfo.get_id());
            }
        }
    }

    @Override
    public void onChildLongClick(View childView, int position) {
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
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The page advances first so loadClans asks for the next page; updateView steps it back if
        // that request fails.
        page += 1;
        loadClans();
    }

    @Override
    protected void updateView() {
        if (page == 0) {
            // On page 0 a failed load keeps the items already shown, since setClans is skipped for
            // null.
            mRefreshLayout.refreshFinish(0);
            if (clans != null) {
                clanAdapter.setClans(clans);
            }
        } else {
            mRefreshLayout.loadMoreFinish(0);
            // Example: on page 1 a load-more raises page to 2; if that request fails, clans is
            // null and page returns to 1, so the next pull retries page 2.
            if (clans == null) {
                page -= 1;
            }
            // An empty page appends nothing but keeps the counter, so the next load-more asks for
            // the page after it.
            if (clans != null && clans.size() > 0) {
                clanAdapter.appendClans(clans);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clan;
    }

    @Override
    protected void init() {
        clans = new ArrayList<>();
        // Either extra may be absent; country then stays null, which TextUtils.isEmpty treats the
        // same as empty.
        country = getIntent().getStringExtra("country");
        countryName = getIntent().getStringExtra("countryName");
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A refresh restarts at page 0 so updateView replaces the list rather than appending to
        // it.
        page = 0;
        loadClans();
    }

    @Override
    public void onClick(View v) {
        ClickTracker.trackViewClick(v);
        switch (v.getId()) {
        }
    }

    @Override
    public void onMessage(Message msg) {
    }
}
