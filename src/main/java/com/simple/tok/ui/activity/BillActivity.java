/*
 * Shows bill records in a list, with a tab choosing gold or jewel records and pull gestures
 * driving paging. The goldBill flag and page counter are the shared state: tab changes and refresh
 * reset page to 0, pull-up raises it, and loadBills asks UserPresenter for that kind and page with
 * this activity as the callback. onBills and onError then end the matching refresh or load-more
 * gesture and undo the page step when nothing or no reply came back.
 */
package com.simple.tok.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.Bill;
import com.simple.tok.callback.BillListCallback;
import com.simple.tok.controller.UserPresenter;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallet's bill history in two tabs, gold and jewels. Page 0 replaces the list, a pull-up
 * appends the next page.
 */
public class BillActivity extends BaseActivity implements BillListCallback, PullToRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_back_title_bar)
    ImageView ivBack;
    @BindView(R.id.tv_title_bar)
    TextView titleTv;
    @BindView(R.id.title_bar_right_tv)
    TextView titleRightTv;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;

    private UserPresenter presenter;
    private final BillAdapter adapter = new BillAdapter();
    /**
     * Which tab's records are shown and asked for; true is the first tab.
     */
    private boolean goldBill = true;
    /**
     * The page last asked for, counted from 0.
     */
    private int page = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    protected void init() {
        presenter = new UserPresenter();
    }

    @Override
    protected void initData() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        ivBack.setVisibility(View.VISIBLE);
        titleTv.setText(R.string.bill);
        titleRightTv.setVisibility(View.GONE);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.coin));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.jewel_text));
        rvBill.setLayoutManager(new LinearLayoutManager(this));
        rvBill.setAdapter(adapter);
        loadBills();
    }

    @Override
    protected void initListeners() {
        ivBack.setOnClickListener(v -> supportFinishAfterTransition());
        refreshLayout.setOnRefreshListener(this);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                goldBill = tab.getPosition() == 0;
                page = 0;
                // The old tab's rows are cleared at once so they are not shown under the new tab
                // while page 0 loads.
                adapter.setBills(new ArrayList<>());
                loadBills();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void loadBills() {
        presenter.loadBillRecords(goldBill, page, this);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        page = 0;
        loadBills();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Raised before the request; onBills or onError step it back if that page brings nothing.
        page++;
        loadBills();
    }

    /**
     * The first argument echoes the kind of bill that was asked for, the second its page. A reply
     * for the other tab, after a quick switch, is dropped.
     */
    @Override
    public void onBills(boolean gold, int nextPage, List<Bill> items) {
        if (gold != goldBill) return;
        // A page above 0 means a pull-up, so the rows are appended and the load-more gesture ends;
        // page 0 replaces the rows and ends the refresh.
        if (nextPage > 0) {
            // 0 is passed on the success paths here and 1 in onError.
            refreshLayout.loadMoreFinish(0);
            if (items.isEmpty()) {
                // An empty page steps back, so the next pull-up asks for the same page again:
                // after an empty page 3, page is 2 and the next pull-up requests 3.
                page--;
                ToastUtils.getInstance().showShortToastResId(R.string.none_more_data);
            }
            adapter.addBills(items);
        } else {
            refreshLayout.refreshFinish(0);
            adapter.setBills(items);
        }
    }

    @Override
    public void onError(String message) {
        // Which gesture to end is judged by the current page; the load-more path also steps page
        // back so a retry asks for the same page.
        if (page > 0) {
            page--;
            refreshLayout.loadMoreFinish(1);
        } else {
            refreshLayout.refreshFinish(1);
        }
        ToastUtils.getInstance().showShortToastText(message);
    }

    /**
     * One row per bill: its type, time and amount.
     */
    private static class BillAdapter extends RecyclerView.Adapter<BillAdapter.BillHolder> {
        private List<Bill> bills = new ArrayList<>();

        void setBills(List<Bill> list) {
            // The adapter keeps the passed list itself and later addBills calls append into it, so
            // the caller should not reuse that list.
            bills = list;
            notifyDataSetChanged();
        }

        void addBills(List<Bill> list) {
            bills.addAll(list);
            // Every change redraws all rows; no item-level notifications are sent.
            notifyDataSetChanged();
        }

        @Override
        public BillHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BillHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill, parent, false));
        }

        @Override
        public void onBindViewHolder(BillHolder holder, int position) {
            Bill bill = bills.get(position);
            holder.type.setText(bill.type);
            holder.time.setText(bill.create_time);
            holder.sum.setText(bill.sum);
        }

        @Override
        public int getItemCount() {
            return bills.size();
        }

        static class BillHolder extends RecyclerView.ViewHolder {
            final TextView type;
            final TextView time;
            final TextView sum;

            BillHolder(View itemView) {
                super(itemView);
                type = itemView.findViewById(R.id.tv_type_item_bill);
                time = itemView.findViewById(R.id.tv_time_item_bill);
                sum = itemView.findViewById(R.id.tv_sum_item_bill);
            }
        }
    }
}
