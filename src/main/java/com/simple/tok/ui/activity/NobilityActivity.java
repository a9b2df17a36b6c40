/*
 * Runs the nobility center screen: it loads noble tiers through StoreController, shows one
 * NobilityFragment per tier in a tabbed pager, and fills a horizontal list of tier thresholds with
 * the user's current noble value. onNobilityList receives the tiers and the user's values, works
 * out the highest tier reached and the next-tier text, and schedules a delayed scroll of the
 * threshold list through onMessage. Purchases go through a confirm dialog to
 * presenter.buyNobility, and the outcome arrives in onNobilityInfo, onNobilityUpdate or
 * onNobilityTip, each of which dismisses loading and re-enables the buy button. The buy button
 * itself opens ChargeActivity, and on return the data and user info are reloaded without
 * rebuilding the pager. init creates the presenter that initData and all later loads use, so init
 * must run first.
 */
package com.simple.tok.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.Nobility;
import com.simple.tok.bean.NobilityPower;
import com.simple.tok.bean.infodetail.Noble;
import com.simple.tok.callback.NobilityCallback;
import com.simple.tok.controller.StoreController;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.ui.adapter.NobleValueAdapter;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.ui.fragment.NobilityFragment;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as callback both for the store presenter (tier data and purchase results) and for user-info
 * loading, which refreshes the noble icon and every live tier fragment.
 */
public class NobilityActivity extends BaseActivity implements NobilityCallback, BaseApp.UserInfoCallback {

    @BindView(R.id.iv_left_img)
    AppCompatImageView backBtn;
    @BindView(R.id.iv_right_img)
    AppCompatImageView questBtn;
    @BindView(R.id.title_bar_text)
    AppCompatTextView titleTv;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.user_avatar_img)
    CircleImageView userAvatarImg;
    @BindView(R.id.user_nobility_img)
    AppCompatImageView userNobilityImg;
    @BindView(R.id.noble_value_text)
    AppCompatTextView nobleValueText;
    @BindView(R.id.noble_growing_text)
    AppCompatTextView nobleGrowText;
    @BindView(R.id.noble_consume_text)
    AppCompatTextView nobleConsumeText;
    @BindView(R.id.next_noble_desc)
    AppCompatTextView nextNobleDesc;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.buy_layout)
    ConstraintLayout buyLayout;
    @BindView(R.id.renew_price_tv)
    AppCompatTextView renewPriceTv;
    @BindView(R.id.second_renew_price_tv)
    AppCompatTextView secondRenewPriceTv;
    @BindView(R.id.buy_nobility_btn)
    Button buyNobilityBtn;
    @BindView(R.id.nobility_price_tv)
    AppCompatTextView nobilityPriceTv;

    /**
     * Created in init; every tier load and purchase request passes this activity as its callback.
     */
    private StoreController presenter;
    /**
     * Stays null until the first onNobilityList call with viewPager set, since only setupViewPager
     * creates it.
     */
    private NobilityPagerAdapter pagerAdapter;

    private NobleValueAdapter nobleValueAdapter;

    /**
     * Message what for the delayed threshold-list scroll, matched in onMessage.
     */
    private final int scrollMessageWhat = 0x1737;//边距定时滑动

    /**
     * Request code for the recharge screen, matched in onActivityResult to trigger a reload.
     */
    private final int chargeRequestCode = 0x1738;//充值意图请求代码


    /**
     * Shows loading, then asks the presenter to buy the tier by its id; position is passed through
     * so the success callback can refresh the right fragment.
     */
    private void requestBuyNobility(int position, Nobility nobility) {
        showLoadingCancelable("", false);
        presenter.buyNobility(position, nobility.get_id(), this);
    }

    /**
     * Returns the index of the last tier whose noble_value is at or below strNoble, plus a status
     * text. Example with tiers [none 0, A 100, B 500] and strNoble "300": index 0 matches, index 1
     * matches, index 2 does not, giving {"1", next-tier text with strGold and "B"}. The list must
     * not be empty, because the last id is read first; all values must parse as floats.
     */
    private String[] computeNobleStatus(String strNoble, String strGold, List<Nobility> nobilityList) {
        int size = nobilityList.size();
        String strPriceEnd = nobilityList.get(size - 1).get_id();
        // Default used when no threshold is reached: index 0 and the not-noble text.
        String[] res = new String[]{"0", getString(R.string.not_noble_identity)};
        for (int i = 0; i < size; i++) {
            Nobility nobility = nobilityList.get(i);
            float nobleValue = Float.valueOf(nobility.getNoble_value());
            if (Float.valueOf(strNoble) >= nobleValue) {
                res[0] = String.valueOf(i);
                // Check order matters: the sentinel id gives not-noble, the top tier gives
                // keep-king, and only the remaining tiers read i + 1 for the next name.
                if (nobility.get_id().equals("none")) {
                    res[1] = getString(R.string.not_noble_identity);
                } else if (nobility.get_id().equals(strPriceEnd)) {
                    res[1] = getString(R.string.keep_king_identity);
                } else {
                    res[1] = getString(R.string.next_noble_must_gold, strGold, nobilityList.get(i + 1).getName());
                }
            }
        }
        return res;
    }

    /**
     * The buy button opens recharge rather than buying directly; the result comes back through
     * onActivityResult with chargeRequestCode.
     */
    private void openChargeActivity() {
        //跳转充值界面
        Intent goldRechargeIntent = new Intent(this, ChargeActivity.class);
        startActivityForResult(goldRechargeIntent, chargeRequestCode);
    }

    /**
     * 设置页面标题,把贵族实例放进PageAdapter中的fragment里面
     *
     * @param nobilityList 贵族集合
     */
    private void setupViewPager(List<Nobility> nobilityList, List<NobilityPower> nobilityPowers) {
        // Each call makes a new adapter with an empty fragment map, so fragment lookups start over
        // after setup.
        pagerAdapter = new NobilityPagerAdapter(nobilityList, nobilityPowers, getSupportFragmentManager());
        tabLayout.setupWithViewPager(viewPager, true);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // An offscreen limit equal to the tier count keeps every page instantiated, so fragmentMap
        // ends up holding each tier's fragment for refreshStatus.
        viewPager.setOffscreenPageLimit(nobilityList.size());
        buyLayout.setVisibility(View.VISIBLE);
    }

    private void scheduleScrollToTab(int pos) {
        // Position 0 is the "none" sentinel, so nothing is scrolled when the user has no tier.
        if (pos == 0) {
            return;
        }
        Message message = new Message();
        message.what = scrollMessageWhat;
        // The list passed to the threshold adapter starts with the sentinel, so pos - 1 items are
        // scrolled; pos 3 scrolls two item widths after 1500 ms.
        message.arg1 = pos - 1;
        sendMessageDelayed(message, 1500L);
    }

    /**
     * 确认购买贵族 弹窗
     */
    private void showBuyConfirmDialog(int position, String gold, Nobility nobility) {
        // Confirming starts the purchase. Cancelling or dismissing only re-enables the buy button,
        // so the button is never left disabled when the user backs out.
        CommonDialog commonDialog = new CommonDialog(this, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                requestBuyNobility(position, nobility);
            }
        });
        commonDialog.setNegativeCallback(new CommonDialog.NegativeCallback() {
            @Override
            public void onNegative() {
                buyNobilityBtn.setEnabled(true);
            }
        });
        commonDialog.setDismissCallback(new CommonDialog.DismissCallback() {
            @Override
            public void onDismiss2() {
                buyNobilityBtn.setEnabled(true);
            }
        });
        commonDialog.showMessageWithDismissCallback(getString(R.string.are_you_sure_open_nobility, gold, nobility.getName()));
    }

    /**
     * The icon is set only when a noble record exists. Only the evaluation value goes through
     * formatValue; the other two values are shown as given.
     */
    private void updateNobleInfo(String noble_value, String evaluation_value, String consume_value) {
        if (InfoDetail.noble != null) {
            ViewUtils.setNobilityIcon(InfoDetail.noble.getNoble_type(), userNobilityImg);
        }
        nobleValueText.setText(getString(R.string.noble_value, noble_value));
        String evaValue = ViewUtils.formatValue(evaluation_value);
        nobleGrowText.setText(getString(R.string.noble_growing_value, evaValue));
        nobleConsumeText.setText(getString(R.string.noble_consume_value, consume_value));
    }

    @Override
    public void onNobilityChanged(int position, String gold, Nobility nobility) {
        dismissLoading();
        showBuyConfirmDialog(position, gold, nobility);
    }

    /**
     * NobilityFragment持有列表数据,FragmentPageAdapter转递数据
     */
    @Override
    public void onNobilityList(List<Nobility> nobilityList, List<NobilityPower> nobilityPowers, boolean viewPager, String... noble) {
        // A null or empty tier list is ignored, so header, list and pager keep their previous
        // state.
        if (nobilityList == null || nobilityList.size() <= 0)
            return;
        // initData passes true and the post-recharge reload passes false, so the pager is built
        // once and later loads refresh only the header and threshold list.
        if (viewPager) {
            setupViewPager(nobilityList, nobilityPowers);
        }
        // Works on a copy so the pager's list keeps its original indexes; the leading "none" tier
        // with value 0 makes index 0 always match in computeNobleStatus.
        List<Nobility> logNobleList = new ArrayList<Nobility>();
        logNobleList.addAll(nobilityList);
        Nobility nobility = new Nobility();
        nobility.set_id("none");
        nobility.setNoble_value("0");
        logNobleList.add(0, nobility);
        // noble is read as [0] noble value, [1] evaluation value, [2] consume value, [3] gold for
        // the next-tier text, so at least four values must be passed.
        nobleValueAdapter.updateData(noble[0], logNobleList);
        String[] res = computeNobleStatus(noble[0], noble[3], logNobleList);
        int pos = Integer.parseInt(res[0]);
        scheduleScrollToTab(pos);
        nextNobleDesc.setText(res[1]);
        updateNobleInfo(noble[0], noble[1], noble[2]);
    }

    @Override
    public void onNobilityUpdate(String errorCode, String msg) {
        // Error path: besides the toast, code "2003" also opens the balance-insufficient dialog.
        dismissLoading();
        buyNobilityBtn.setEnabled(true);
        LogUtils.log("onBuyFailer", "errorCode=" + errorCode);
        if (errorCode.equals("2003")) {
            CommonDialog commonDialog = new CommonDialog(this);
            commonDialog.showBalanceInsufficientDialog();
        }
        ToastUtils.getInstance().showText(msg);
    }

    @Override
    public void onMessage(Message msg) {

        if (msg.what == scrollMessageWhat) {
            int selectPosition = msg.arg1;
            // Scroll distance is item width times the index; a width of 200 and index 2 give 400
            // px. In right-to-left layouts the sign flips so the list still moves toward later
            // tiers.
            int move = nobleValueAdapter.getItemWidth() * selectPosition;
            if (recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
                recyclerView.smoothScrollBy(move, 0);
            } else {
                recyclerView.smoothScrollBy(-move, 0);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nobility;
    }

    @Override
    protected void initData() {
        // Shows zero values until the first tier response replaces them.
        updateNobleInfo("0", "0", "0");
        GlideImageUtils.loadImage(this, ApiUrls.getAvatarUrl(InfoDetail.avatar), userAvatarImg);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with noble value "0" and no items; onNobilityList fills it through
        // updateData.
        nobleValueAdapter = new NobleValueAdapter(this, "0", getScreenWidth(), new ArrayList<>());
        recyclerView.setAdapter(nobleValueAdapter);
        // Passing true lets the first response build the pager; the user-info request answers
        // through onUserInfoLoaded.
        presenter.loadViewPagerData(true, this);
        FeatureSwitch.requestUserInfo(false, this);
    }

    @Override
    public void onNobilityInfo(int position, String noble_type, String noble_expire_time) {
        // Purchase success: result code 4 is set for the caller, and the new tier and expiry are
        // stored in InfoDetail.noble so later icon updates show them.
        dismissLoading();
        buyNobilityBtn.setEnabled(true);
        ToastUtils.getInstance().showRes(R.string.open_nobility_success);
        setResult(4);
        //保存贵族信息
        Noble noble = new Noble();
        noble.setNoble_expire_time(noble_expire_time);
        noble.setNoble_type(noble_type);
        InfoDetail.noble = noble;
        // The fragment comes from the map filled in instantiateItem; a position that was never
        // instantiated gives null and is skipped.
        NobilityFragment nobilityFragment = (NobilityFragment) pagerAdapter.getFragment(position);
        if (nobilityFragment != null) {
            nobilityFragment.refreshStatus();
        }
    }

    @Override
    public void onNobilityTip(String msg) {
        dismissLoading();
        ToastUtils.getInstance().showText(msg);
        buyNobilityBtn.setEnabled(true);
    }

    @Override
    protected void initListeners() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                supportFinishAfterTransition();
            }
        });

        questBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                WebViewAcitivity.launch(context, ApiUrls.getHelpUrl(), false);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        buyNobilityBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                openChargeActivity();
            }
        });
    }

    @Override
    protected void onRefresh2() {

    }

    @Override
    protected void init() {
        // Pads the title bar by the status bar height before the title text and icons are set.
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        titleTv.setText(R.string.nobility_center);
        backBtn.setImageResource(R.mipmap.ic_gray_return);
        questBtn.setImageResource(R.mipmap.ic_black_help);
        backBtn.setVisibility(View.VISIBLE);
        questBtn.setVisibility(View.VISIBLE);
        // Must exist before initData runs, because initData starts the first load through it.
        presenter = new StoreController();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only returns from the recharge screen reload, with false so the pager and its fragments
        // are kept.
        if (requestCode == chargeRequestCode) {
            // 充值返回后刷新贵族数据和用户信息
            presenter.loadViewPagerData(false, this);
            FeatureSwitch.requestUserInfo(false, this);
        }
    }

    @Override
    public void onUserInfoLoaded() {
        // Updates the noble icon, then refreshes every fragment the pager has created; positions
        // not yet instantiated are skipped.
        if (InfoDetail.noble != null) {
            ViewUtils.setNobilityIcon(InfoDetail.noble.getNoble_type(), userNobilityImg);
        }
        if (pagerAdapter == null){
            return;
        }
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            NobilityFragment fragment = (NobilityFragment) pagerAdapter.getFragment(i);
            if (fragment == null){
                continue;
            }
            fragment.refreshStatus();
        }
    }

    /**
     * 贵族适配器与不同的贵族fragment实例
     */
    class NobilityPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        private List<Nobility> nobilityList;
        private List<NobilityPower> nobilityPowers;
        /**
         * Filled in instantiateItem rather than getItem, because the base adapter may reuse a
         * fragment it already holds, and only instantiateItem returns the fragment actually on
         * screen.
         */
        private Map<Integer, Fragment> fragmentMap;

        private NobilityPagerAdapter(List<Nobility> nobilityList, List<NobilityPower> nobilityPowers, FragmentManager fm) {
            super(fm);
            this.nobilityList = nobilityList;
            this.nobilityPowers = nobilityPowers;
            fragmentMap = new HashMap<>();
        }

        private Fragment getFragment(int position) {
            return fragmentMap.get(position);
        }

        private Nobility getNobility(int position) {
            return nobilityList.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Called only when no fragment exists yet for the position. The arguments carry the
            // position, tab title, this tier and the full power list.
            Fragment fragment = new NobilityFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putCharSequence("tabName", getPageTitle(position));
            bundle.putSerializable("nobility", nobilityList.get(position));
            // The cast requires the power list passed in to be a Serializable list type such as
            // ArrayList.
            bundle.putSerializable("nobilityPower", (Serializable) nobilityPowers);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return nobilityList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles are the tier names, in list order.
            return nobilityList.get(position).getName();
        }

        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns either the reused fragment or the one from getItem; recording it here
            // keeps getFragment in step with what is shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentMap.put(position, fragment);
            return fragment;
        }
    }
}
