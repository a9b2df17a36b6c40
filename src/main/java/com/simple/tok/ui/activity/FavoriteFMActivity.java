/*
 * Lists the user's favorite FM items, lets the user delete one item or all of them after a
 * confirmation dialog, and plays an item by handing the whole list to FMActivity. init builds the
 * presenter and adapter, and initData wires the list and loads the favorites. Each result comes
 * back through callbacks on this activity: onDataList fills the list, onDataFailed ends a failed
 * refresh, and onItemRemoved drops one entry or all of them. FMActivity is started for a result,
 * and the list and playing state it returns replace the adapter's contents. Every change to the
 * list ends in updateTitle.
 */
package com.simple.tok.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.FMData;
import com.simple.tok.fm.FmDataCallback;
import com.simple.tok.fm.FmItemCallback;
import com.simple.tok.controller.VideoController;
import com.simple.tok.listener.OnChildActionListener;
import com.simple.tok.listener.OnItemActionListener;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;
import com.simple.tok.ui.adapter.FavoriteFmAdapter;
import com.simple.tok.ui.dialog.CommonDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FavoriteFMActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener, FmDataCallback, FmItemCallback, OnChildActionListener, OnItemActionListener {

    @BindView(R.id.iv_left_img)
    AppCompatImageView iv_back;
    @BindView(R.id.iv_right_img)
    AppCompatImageView iv_del;
    @BindView(R.id.title_bar_text)
    TextView tv_title;
    @BindView(R.id.no_content_text)
    AppCompatTextView noContentText;
    @BindView(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.favorite_recy)
    PullableRecyclerView recyclerView;

    private VideoController presenter;
    private FavoriteFmAdapter adapter;

    /**
     * Tags the FMActivity launch so that onActivityResult ignores results from any other request.
     */
    private int requestCode = 622;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_favorite_fm;
    }

    /**
     * fmData is null when deleteAll is true, as sent by the delete icon. deleteAll picks the
     * message about all items and routes the confirmation to loadVideoDetail; otherwise the single
     * item goes to cancelFavorite. In both cases this activity is passed as the callback.
     */
    private void showDeleteDialog(final FMData fmData, final boolean deleteAll) {
        CommonDialog dialog = new CommonDialog(this, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                if (deleteAll) {
                    presenter.loadVideoDetail(fmData, FavoriteFMActivity.this);
                } else {
                    presenter.cancelFavorite(fmData, FavoriteFMActivity.this);
                }
            }
        });
        String msg = getString(R.string.are_you_sure_del_favorite_fm);
        if (deleteAll) {
            msg = getString(R.string.are_you_sure_del_all_favorite_fm);
        }
        // No request starts unless the dialog's positive button is pressed.
        dialog.showMessageWithDismissCallback(msg);
    }

    private void updateTitle() {
        // Keeps the title and the empty text in step with the adapter. With 4 rows, the title is
        // fm_favorite formatted with 4 and the empty text is hidden but keeps its space. With 0
        // rows, the plain favorites title shows along with the empty text.
        if (adapter.getItemCount() > 0) {
            String title = String.format(getString(R.string.fm_favorite), adapter.getItemCount());
            tv_title.setText(title);
            noContentText.setVisibility(View.INVISIBLE);
        } else {
            String title = getString(R.string.favorite_list);
            tv_title.setText(title);
            noContentText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        tv_title.setText(R.string.favorite_list);
        iv_back.setVisibility(View.VISIBLE);
        iv_del.setVisibility(View.VISIBLE);
        iv_del.setImageResource(R.mipmap.ic_gray_delete);
        iv_back.setImageResource(R.mipmap.ic_gray_return);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setCanUp(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter comes from init, which has to run first.
        recyclerView.setAdapter(adapter);
        // The load result comes back to this activity through onDataList or onDataFailed.
        presenter.loadBanners(this);
    }

    @Override
    protected void initListeners() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                supportFinishAfterTransition();
            }
        });
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                // Passes null with deleteAll true, so the dialog asks about the whole list.
                showDeleteDialog(null, true);
            }
        });
    }

    @Override
    protected void onRefresh2() {

    }

    @Override
    protected void init() {
        presenter = new VideoController();
        adapter = new FavoriteFmAdapter(this, new ArrayList<>(), this, this);
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        presenter.loadBanners(this);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onDataFailed() {
        // finish state: 0 = succeeded, 1 = failed
        refreshLayout.finishRefresh(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the OK result of the FMActivity launch started in onItemClick is handled.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // size is the count FMActivity reports. A count of 0, or a missing extra, means no
            // favorites remain, so this screen closes instead of showing an empty list.
            int size = data.getIntExtra("size", 0);
            if (size > 0) {
                List<FMData> dataList = (List<FMData>) data.getSerializableExtra("favoriteList");
                FMData currentPlay = (FMData) data.getSerializableExtra("currentPlay");
                boolean isPlayFavorite = data.getBooleanExtra("isPlayFavorite", false);
                // If size is above 0 but the list extra is missing or empty, the adapter still
                // gets an empty list rather than null.
                if (dataList == null || dataList.size() == 0) {
                    dataList = new ArrayList<>();
                }
                adapter.setDataAndPlay(dataList, currentPlay, isPlayFavorite);
                updateTitle();
            } else {
                supportFinishAfterTransition();
            }
        }
    }

    @Override
    public void onDataList(List<FMData> dataList) {
        // The refresh ends as succeeded before the list is checked, so even an empty response
        // closes the gesture without the failed state.
        refreshLayout.finishRefresh(0);
        if (dataList != null && dataList.size() > 0) {
            // Each loaded item is flagged as a favorite before display.
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setFavorite(true);
            }
            adapter.setDataAndPlay(dataList, null, false);
        }
        // Runs for null and empty responses too; the adapter keeps its old rows, and the title and
        // empty text reflect them.
        updateTitle();
    }

    @Override
    public void onItemRemoved(FMData fmData) {
        // A null item means the whole list was removed, which matches the delete-all path where
        // fmData is null.
        if (fmData != null) {
            adapter.removeData(fmData);
        } else {
            adapter.clearData();
        }
        updateTitle();
    }

    @Override
    public void onItemAdded(FMData fmData) {

    }

    @Override
    public void onItemLongClick(View view, int position) {
        // A long press asks to delete only the pressed item.
        FMData fmData = adapter.getData(position);
        showDeleteDialog(fmData, false);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, FMActivity.class);
        // The position and the whole list let FMActivity start at the tapped item. The cast
        // requires the adapter's list to be Serializable, or putExtra will not accept it as a
        // serializable extra.
        intent.putExtra("index", position);
        intent.putExtra("favoriteList", (Serializable) adapter.getDataList());
        intent.putExtra("isPlayFavorite", true);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onItemSwipe(View view, int position) {

    }

    @Override
    public void onItemFailed() {

    }

    @Override
    public void onChildLongClick(View view, int position) {

    }

    @Override
    public void onMessage(Message msg) {

    }
}
