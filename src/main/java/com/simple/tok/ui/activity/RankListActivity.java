package com.simple.tok.ui.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.callback.rank.RankStatsCallback;
import com.simple.tok.controller.PagedListController;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;
import com.simple.tok.ui.adapter.AllRankListAdapter;
import com.simple.tok.ui.dialog.CommonDialog;

import java.util.Map;

public class RankListActivity extends BaseActivity implements RankStatsCallback, PullToRefreshLayout.OnRefreshListener {


    public static final String TAG = "RankListActivity";
    @BindView(R.id.title_bar_text)
    AppCompatTextView titleBarText;
    @BindView(R.id.iv_left_img)
    AppCompatImageView ivLeftBtn;
    @BindView(R.id.iv_right_img)
    AppCompatImageView ivRightBtn;
    @BindView(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.rank_list_recycler)
    PullableRecyclerView recyclerView;
    private PagedListController presenter;
    private AllRankListAdapter rankAdapter;
    /**
     * Starts empty and is replaced by the description from onRankStats. While it is empty,
     * showRankDetail falls back to R.string.rank_details.
     */
    private String rankDesc = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranklist;
    }

    @Override
    protected void initData() {
        initTitleBar();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setCanUp(false);
        rankAdapter = new AllRankListAdapter(this);
        recyclerView.setAdapter(rankAdapter);
        // presenter is created in init, so init must run before this. Results come back through
        // onRankStats or onRankStatsFailed.
        presenter.fetchAll(this);
    }

    private void initTitleBar() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar),this);
        ivLeftBtn.setImageResource(R.mipmap.ic_gray_return);
        ivLeftBtn.setVisibility(View.VISIBLE);
        ivRightBtn.setImageResource(R.mipmap.ic_black_help);
        ivRightBtn.setVisibility(View.VISIBLE);
        titleBarText.setText(R.string.is_ranking);
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshListener(this);
        ivLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                supportFinishAfterTransition();
            }
        });
        ivRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                showRankDetail();
            }
        });
    }

    private void showRankDetail() {
        // A non-empty description is kept as is. Only an empty one takes the default text, which
        // then stays until the next onRankStats.
        if(!TextUtils.isEmpty(rankDesc)){
        }else{
            rankDesc = getString(R.string.rank_details);
        }
        // The positive callback does nothing beyond closing the dialog's flow.
        new CommonDialog(this, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {

            }
        }).showMessageWithDismissCallback(rankDesc);
    }


    @Override
    protected void init() {
        presenter = new PagedListController();
    }

    @Override
    protected void onRefresh2() {

    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A refresh reloads the whole ranking. onLoadMore does nothing, so there is no paging.
        presenter.fetchAll(RankListActivity.this);
    }

    @Override
    public void onRankStatsFailed() {
        // A failed load ends the refresh with 1 and leaves the adapter's previous data in place.
        refreshLayout.refreshFinish(1);
    }

    @Override
    public void onRankStats(String desc,Map<String, Object> dataMap) {
        this.rankDesc = desc;
        // Replaces the adapter data with the new map, then ends the refresh with 0.
        rankAdapter.setData(dataMap);
        refreshLayout.refreshFinish(0);
    }
}
