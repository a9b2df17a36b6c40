/*
 * Shows a room's gift ranking: a ranked list, a total gold figure with its update time and a
 * highlighted user card, or an empty-state message when there is nothing to show. Callers push
 * data through showRankData. A call that arrives before the views are bound is stored in
 * pendingRank and replayed by initData after the click listener is set. initData uses the adapter
 * made in initViews, so initViews must run first. Tapping a row opens the personal details page
 * for that row's user id.
 */
package com.simple.tok.ui.fragment;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.bean.RoomRank;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.listener.OnChildActionListener;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;
import com.simple.tok.ui.adapter.RoomRankAdapter;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomRankFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;//榜单
    @BindView(R.id.no_rank_text)
    AppCompatTextView noRankText;
    @BindView(R.id.null_data_layout)
    ConstraintLayout nullDataLayout;//数据为空显示布局
    @BindView(R.id.rank_gold_text)
    AppCompatTextView rankGoldText;//魔豆统计
    @BindView(R.id.update_time_text)
    AppCompatTextView updateTimeText;//魔豆统计更新时间
    @BindView(R.id.total_gold_layout)
    ConstraintLayout totalGoldLayout;//魔豆统计布局
    /****************魔豆最多***************/
    @BindView(R.id.info_layout)
    ConstraintLayout infoLayout;//房间排行用户信息
    @BindView(R.id.user_avatar_img)
    CircleImageView userAvatarImg;
    @BindView(R.id.user_nobility_img)
    AppCompatImageView userNobilityImg;
    @BindView(R.id.user_age_gender_layout)
    RelativeLayout userAgeGenderLayout;
    @BindView(R.id.user_gender_img)
    AppCompatImageView userGenderImg;
    @BindView(R.id.user_age_text)
    AppCompatTextView userAgeText;
    @BindView(R.id.user_level_text)
    AppCompatTextView userLevelText;
    @BindView(R.id.gold_num_text)
    AppCompatTextView goldNumText;
    @BindView(R.id.user_name_text)
    AppCompatTextView userNameText;

    /**
     * Keeps the last list it was given, so the empty state is shown only while no rows have ever
     * been loaded.
     */
    private RoomRankAdapter adapter;


    /**
     * Holds only the latest early call; each call made before the views exist replaces the
     * previous one.
     */
    private Runnable pendingRank;

    public RoomRankFragment() {
        // Required empty public constructor
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_rank;
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void onRefresh3() {

    }

    @Override
    public void onMessage(Message msg) {
    }

    @Override
    protected void initViews(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Starts with an empty list, so getItemCount() is 0 until setRanks is first called.
        adapter = new RoomRankAdapter(getContext(), new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void initData() {

        adapter.setListener(new OnChildActionListener() {
            @Override
            public void onChildClick(View v, int position) {
                RoomRank roomRank = adapter.getItem(position);
                // The user id of the tapped row is passed on as the details page's target.
                NewPersonalDetailsActivity.start2(v.getContext(), roomRank.getUserId());
            }

            @Override
            public void onChildLongClick(View v, int position) {

            }
        });
        if (pendingRank != null) {
            // The replayed call finds nullDataLayout bound and draws at once. Clearing the field
            // afterwards keeps a later initData from drawing stale data again.
            pendingRank.run();
            pendingRank = null;
        }
    }



    public void showRankData(boolean  isToDay,String allGold, String  updateTime, RoomRank roomRank,List<RoomRank>roomRanks){
        // A rank that arrives before this page's view exists is shown once initData has run.
        if (nullDataLayout == null) {
            // The lambda captures this call's arguments as they are.
            pendingRank = () -> showRankData(isToDay, allGold, updateTime, roomRank, roomRanks);
            return;
        }
        // The empty state needs both conditions. If adapter.getItemCount() is above zero, the non-empty
        // branch runs even when no new list is given.
        if ((roomRanks== null || roomRanks.size() <= 0) && adapter.getItemCount() <= 0) {
            //设置空数据提示
            totalGoldLayout.setVisibility(View.GONE);//魔豆
            updateTimeText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.INVISIBLE);
            infoLayout.setVisibility(View.GONE);
            nullDataLayout.setVisibility(View.VISIBLE);//显示空的提示信息
            // isToDay picks which of the two "no gifts sent" messages is shown.
            noRankText.setText(isToDay?R.string.before_hour_not_send_gift_7:R.string.before_hour_not_send_gift_24);

        } else {
            nullDataLayout.setVisibility(View.INVISIBLE);
            updateTimeText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            totalGoldLayout.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.VISIBLE);


            // An empty total or time keeps whatever text the view already shows.
            if (!TextUtils.isEmpty(allGold)){
                ViewUtils.setAbbreviatedGold(allGold, rankGoldText);
            }

            if (!TextUtils.isEmpty(updateTime)){
                updateTimeText.setText(updateTime);
            }

            // Rows are replaced only by a non-empty list. For example, with 5 rows loaded and an
            // empty roomRanks, the else branch runs and the 5 rows stay.
            if (roomRanks != null && roomRanks.size() > 0) {
                adapter.setRanks(roomRanks);

            }


        }


        // The card is filled in either branch, even while infoLayout is hidden. A null roomRank
        // leaves the previous card content in place.
        if (roomRank != null) {
            GlideImageUtils.loadUrlCircle(getContext(), ApiUrls.buildImageWebpUrl(roomRank.getAvatar()), userAvatarImg);
            ViewUtils.setNobilityHeaderDrawable(roomRank.getNoble(), userNobilityImg);
            ViewUtils.setSameCityBackground(roomRank.getGender(), userGenderImg, userAgeGenderLayout);
            ViewUtils.setLevelBadge(roomRank.getLevel(), userLevelText);
            userNameText.setText(roomRank.getNickName());
            userAgeText.setText(roomRank.getAge());
            ViewUtils.setAbbreviatedGold(roomRank.getGold(), goldNumText);
        }


    }




}
