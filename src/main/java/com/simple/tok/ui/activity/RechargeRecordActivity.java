package com.simple.tok.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.api.extra.FetchWalletBalance;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.domain.AgencyRecharge;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.adapter.RechargeRecordAdapter;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeRecordActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {


    @BindView(R.id.iv_system_top_help_title_bar)
    ImageView recharge_help;
    @BindView(R.id.no_agent_layout)
    ImageView no_agent_layout;
    @BindView(R.id.tv_title_bar)
    TextView recharge_title;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.recharge_money_text)
    TextView recharge_money_text;
    @BindView(R.id.recharge_award_text)
    TextView recharge_award_text;
    @BindView(R.id.recharge_award)
    TextView recharge_award;
    @BindView(R.id.recharge_money)
    TextView recharge_money;
    @BindView(R.id.recharge_recy)
    PullableRecyclerView recharge_recy;
    @BindView(R.id.bga_refresh)
    PullToRefreshLayout bgaRefreshLayout;
    @BindView(R.id.agent_layout)
    RelativeLayout agent_layout;
    @BindView(R.id.iv_back)
    ImageView go_back;
    @BindView(R.id.recharge_open_popu)
    LinearLayout recharge_open_popu;
    @BindView(R.id.no_user_come_recharge)
    TextView noUserComeRecharge;

    RechargeRecordAdapter adapter;

    PopupWindow popupWindow;
    LinearLayout popView;
    TextView popText;
    boolean isAgent;
    List<AgencyRecharge.DataBean.ListBean> recordList;
    /**
     * True means this month and false means last month. It is sent as the "time" parameter.
     */
    boolean isCurrentMonth = true;


    /**
     * Zero-based page. Page 0 replaces the list, and any higher page appends to it.
     */
    private int page = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_record;
    }

    @Override
    protected void initData() {
        recordList = new ArrayList<>();
        bgaRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recharge_recy.setLayoutManager(manager);
        recharge_recy.setHasFixedSize(true);
        adapter = new RechargeRecordAdapter(this, recordList);
        recharge_recy.setAdapter(adapter);
        // Inflated with a null parent, so the root's XML layout params are ignored. The size comes
        // from the WRAP_CONTENT values below.
        View view = LayoutInflater.from(this).inflate(R.layout.recharge_record_pop, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Without a background drawable, touching outside the popup does not dismiss it on older
        // Android versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popView = view.findViewById(R.id.pop_view);
        popText = view.findViewById(R.id.pop_text);
        // Uses isAgent read in init. Only agents request records; others just see the no-agent
        // image.
        initRechargeView();

    }

    @Override
    protected void initListeners() {
        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                supportFinishAfterTransition();
            }
        });
        recharge_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                WebViewAcitivity.launch(RechargeRecordActivity.this, ApiUrls.buildRechargeHelpUrl(), false);
            }
        });
        recharge_open_popu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                if (popupWindow.isShowing()) popupWindow.dismiss();
                else
                    popupWindow.showAsDropDown(v);
            }
        });
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                // Switches month. The month label shows the current choice, and the popup text
                // offers the other month.
                isCurrentMonth = !isCurrentMonth;
                if (isCurrentMonth) {
                    month.setText(getString(R.string.current_month_record));
                    popText.setText(getString(R.string.up_month_record));
                } else {
                    month.setText(getString(R.string.up_month_record));
                    popText.setText(getString(R.string.current_month_record));
                }
                // Resets to page 0 so the new month's result replaces the list instead of
                // appending.
                page = 0;
                requestRecords();
                popupWindow.dismiss();
            }
        });


    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        isAgent = intent.getBooleanExtra("isAgent", false);
    }

    @Override
    protected void onRefresh2() {

    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The page is advanced before the request, so the request asks for the next page.
        page++;
        requestRecords();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        page = 0;
        requestRecords();
    }

    private void requestRecords() {
        Map map = new HashMap();
        // The page number is sent as a string.
        map.put("page", page + "");
        final int requestPage = page;
        if (isCurrentMonth)
            map.put("time", "this_month");
        else
            map.put("time", "last_month");
        new FetchWalletBalance(map, new ResponseCallback() {
            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                ToastUtils.getInstance().showShortToastText(errorMessage);
                if (requestPage != page) return;
                if (page > 0) page--;
                if (bgaRefreshLayout != null) {
                    bgaRefreshLayout.refreshFinish(1);
                    bgaRefreshLayout.loadMoreFinish(1);
                }
            }

            @Override
            public void onSuccess(String code, String jsonObject) {
                LogUtils.debug("agencyRechargeRquest", "agencyRechargeRquest=" + jsonObject);
                if (requestPage != page) return;
                AgencyRecharge agencyRecharge = GsonUtils.fromJson(jsonObject, AgencyRecharge.class);
                // A null result skips the list and totals but still updates the empty view and
                // ends refreshing.
                showRecharge(agencyRecharge);
            }
        });
    }

    private void initRechargeView() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        go_back.setVisibility(View.VISIBLE);
        recharge_help.setVisibility(View.VISIBLE);
        if (isAgent) {
            no_agent_layout.setVisibility(View.GONE);
            agent_layout.setVisibility(View.VISIBLE);
            recharge_title.setText(R.string.recharge_record_title);
            requestRecords();
        } else {
            no_agent_layout.setVisibility(View.VISIBLE);
            agent_layout.setVisibility(View.GONE);
            recharge_title.setText(R.string.recharge_record_agent_title);
        }
    }

    private void showRecharge(AgencyRecharge agencyRecharge) {

        if (agencyRecharge != null) {
            if (agencyRecharge.getData().getList() != null && agencyRecharge.getData().getList().size() > 0) {
                // A later page with items appends. The first page replaces recordList with the
                // response's own list, so later appends go into that list.
                if (page > 0) {
                    recordList.addAll(agencyRecharge.getData().getList());
                } else {
                    recordList = agencyRecharge.getData().getList();
                }
                adapter.updateRecords(recordList);
            } else {
                // An empty first page clears the list. An empty later page leaves the list as it
                // is.
                if (page <= 0) {
                    recordList = new ArrayList<>();
                    adapter.updateRecords(recordList);
                }
            }
            String coinText = getString(R.string.coin);
            // Totals come from every response, including later pages. A sum of 100 shows as 100
            // followed by the coin string.
            recharge_money.setText(agencyRecharge.getData().getRecharge_sum() + coinText);
            recharge_award.setText(agencyRecharge.getData().getAward_sum() + coinText);
        }
        // The empty view follows the adapter's item count, not the size of this response.
        if (adapter.getItemCount() > 0) {
            noUserComeRecharge.setVisibility(View.GONE);
            recharge_recy.setVisibility(View.VISIBLE);
        } else {
            noUserComeRecharge.setVisibility(View.VISIBLE);
            recharge_recy.setVisibility(View.GONE);
        }
        if (bgaRefreshLayout != null) {
            // Both refresh and load-more are ended, whichever one started the request.
            bgaRefreshLayout.refreshFinish(0);
            bgaRefreshLayout.loadMoreFinish(0);
        }
    }
}
