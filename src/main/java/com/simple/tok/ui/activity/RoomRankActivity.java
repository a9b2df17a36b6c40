/*
 * Shows a clan room's contribution ranking on two ViewPager pages, each a RoomRankFragment,
 * switched by two text tabs or by swiping. initData calls getClanRankByDay and getClanRankByWeek
 * for the "clanId" extra. Each answer comes back through onRoomRank or onRoomRankFailed and is
 * routed to a page by its dayRank flag, not by call order. fillFragment formats the update time
 * before handing the data to the fragment, and a non-empty day total is also returned to the
 * caller with RESULT_OK.
 */
package com.simple.tok.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.RoomRank;
import com.simple.tok.clan.RoomRankCallback;
import com.simple.tok.controller.ClanQueryController;
import com.simple.tok.ui.adapter.TabPagerAdapter;
import com.simple.tok.ui.fragment.RoomRankFragment;
import com.simple.tok.utils.TimeUtil;
import com.simple.tok.utils.ToastUtils;

import e.g.a.y.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间贡献榜
 */
public class RoomRankActivity extends BaseActivity implements RoomRankCallback {
    /**
     * Request code for launching this screen for a result.
     */
    public static final int REQUEST_CODE_RANK = 1452;

    @BindView(R.id.iv_left_img)
    AppCompatImageView ivBackImg;
    @BindView(R.id.title_bar_text)
    AppCompatTextView titleText;
    @BindView(R.id.hours_rank_text)
    AppCompatTextView hoursRankText;
    @BindView(R.id.day_rank_text)
    AppCompatTextView dayRankText;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private ClanQueryController presenter;
    private TabPagerAdapter pagerAdapter;

    /**
     * Read in init and used only in the result Intent; the queries use initData's own read of the
     * same extra.
     */
    private String clanId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_rank;
    }

    @Override
    protected void initData() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        String extraClanId = getIntent().getStringExtra("clanId");
        List<Fragment> fragments = new ArrayList<>();
        // Index 0 is the page under hoursRankText and index 1 the page under dayRankText; the rank
        // callbacks address pages by these indexes.
        fragments.add(new RoomRankFragment());
        fragments.add(new RoomRankFragment());
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // ViewPager keeps this many pages on each side alive, so with two pages neither is torn
        // down while the other is shown.
        viewPager.setOffscreenPageLimit(2);
        presenter.getClanRankByDay(extraClanId, this);
        presenter.getClanRankByWeek(extraClanId, this);
    }

    @Override
    protected void initListeners() {
        ivBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                supportFinishAfterTransition();
            }
        });

        hoursRankText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                viewPager.setCurrentItem(0);
            }
        });

        dayRankText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                viewPager.setCurrentItem(1);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Keeps the tab highlight in step with the page, whether the change came from a
                // tab tap or a swipe.
                updateTabStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void init() {
        clanId = getIntent().getStringExtra("clanId");
        presenter = new ClanQueryController();
        titleText.setText(R.string.contribution_list);
        ivBackImg.setImageResource(R.mipmap.ic_gray_return);
        ivBackImg.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRefresh2() {

    }

    @Override
    public void onMessage(Message message) {

    }

    /**
     * Only positions 0 and 1 change anything: the selected tab gets its sel background and
     * themePink text, the other its unsel background and myWhite text.
     */
    private void updateTabStyle(int position) {

        switch (position) {
            case 0:
                hoursRankText.setBackgroundResource(R.drawable.roomrank_left_sel_bg);
                hoursRankText.setTextColor(getResources().getColor(R.color.themePink));
                dayRankText.setBackgroundResource(R.drawable.roomrank_right_unsel_bg);
                dayRankText.setTextColor(getResources().getColor(R.color.myWhite));
                break;
            case 1:
                dayRankText.setBackgroundResource(R.drawable.roomrank_right_sel_bg);
                dayRankText.setTextColor(getResources().getColor(R.color.themePink));
                hoursRankText.setBackgroundResource(R.drawable.roomrank_left_unsel_bg);
                hoursRankText.setTextColor(getResources().getColor(R.color.myWhite));
                break;
        }
    }

    private void fillFragment(RoomRankFragment fragment, boolean dayRank,
                              String totalGoldText,
                              String updateTime, RoomRank myRank,
                              List<RoomRank> rankList) {
        // TextUtils.isEmpty covers null too, so a missing time passes through unchanged; the
        // failure path passes "" and the fragment gets "". A non-empty value is reduced by
        // TimeUtil.formatHourMinute and placed in the update_room_rank_time template.
        if (!TextUtils.isEmpty(updateTime)) {
            updateTime = getString(R.string.update_room_rank_time, TimeUtil.formatHourMinute(updateTime));
        }
        fragment.showRankData(dayRank, totalGoldText, updateTime, myRank, rankList);
    }

    @Override
    public void onRoomRank(boolean dayRank, String totalGoldText, String updateTime, RoomRank myRank, List<RoomRank> rankList) {
        // Only the day answer sets a result, and only when its total is non-empty; a later success
        // replaces any earlier result Intent.
        if (dayRank) {
            if (!TextUtils.isEmpty(totalGoldText)) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("clanId", clanId);
                resultIntent.putExtra("totalGold", totalGoldText);
                setResult(RESULT_OK, resultIntent);
            }
            // dayRank results go to page 1, the others to page 0.
            RoomRankFragment fragment = (RoomRankFragment) pagerAdapter.getItem(1);
            fillFragment(fragment, true, totalGoldText, updateTime, myRank, rankList);
        } else {
            RoomRankFragment fragment = (RoomRankFragment) pagerAdapter.getItem(0);
            fillFragment(fragment, false, totalGoldText, updateTime, myRank, rankList);
        }
    }

    @Override
    public void onRoomRankFailed(boolean dayRank,
                                 String error) {
        // After the toast, the matching fragment is still called, with empty text and null rank
        // data.
        ToastUtils.getInstance().showShortToastText(error);
        if (dayRank) {
            RoomRankFragment fragment = (RoomRankFragment) pagerAdapter.getItem(1);
            fillFragment(fragment, true, "", "", null, null);
        } else {
            RoomRankFragment fragment = (RoomRankFragment) pagerAdapter.getItem(0);
            fillFragment(fragment, false, "", "", null, null);
        }

    }
}
