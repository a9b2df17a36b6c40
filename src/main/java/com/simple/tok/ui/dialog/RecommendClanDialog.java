package com.simple.tok.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.ClanInfo;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.adapter.RecommendApplyClanAdapter;
import com.simple.tok.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Clans recommended to a user without one. A clan is picked in the grid and joined through the
 * main screen; "change" loads the next page of recommendations. Shown over whichever screen is in
 * front.
 */
public class RecommendClanDialog extends Dialog {

    private final MainActivity mainActivity;
    private final RecommendApplyClanAdapter adapter;
    private int page = 1;
    private Button joinButton;

    public RecommendClanDialog(MainActivity mainActivity, BaseActivity current, List<ClanInfo> clans) {
        super(current);
        this.mainActivity = mainActivity;
        this.adapter = new RecommendApplyClanAdapter(current, new ArrayList<>(clans));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recommend_clan);
        GridView grid = findViewById(R.id.gv_recommend_clan);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> adapter.selectClan(position));
        findViewById(R.id.iv_close_recommend_clan).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_change_recommend_clan).setOnClickListener(v -> mainActivity.loadRecommendClans(page + 1));
        joinButton = findViewById(R.id.btn_join_recommend_clan);
        joinButton.setOnClickListener(v -> {
            ClanInfo clan = adapter.getSelectedClan();
            if (clan == null) {
                ToastUtils.getInstance().showShortToastResId(R.string.choose_recommend_clan);
            } else {
                setJoinEnabled(false);
                mainActivity.applyJoinClan(InfoDetail._id, clan.get_id());
            }
        });
    }

    public void setJoinEnabled(boolean enabled) {
        if (joinButton != null) joinButton.setEnabled(enabled);
    }

    /**
     * A page of recommendations replaces the grid; an empty or failed page (null) keeps it and
     * starts the next change from the first page again.
     */
    public void updateClanList(int page, List<ClanInfo> clans) {
        if (clans == null || clans.isEmpty()) {
            this.page = 0;
            ToastUtils.getInstance().showShortToastResId(R.string.none_more_data);
        } else {
            this.page = page;
            adapter.setClans(new ArrayList<>(clans));
        }
    }
}
