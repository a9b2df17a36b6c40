/*
 * Hosts the gold, jewel and energy machines as three pages of one pager and keeps all of them
 * alive. The balance texts, arrows and single spin button are shared among them. Each child gets
 * this fragment through setFatherFragment, so it can call updateBalance, onSpinError and
 * onSpinFinished. A click disables the spin button, and only those last two calls enable it again.
 * The gold balance starts from BaseApp and is written back there when a spin returns a new value.
 */
package com.simple.tok.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseApp;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.ui.adapter.TabPagerAdapter;
import com.simple.tok.ui.fragment.tiger.SlotMachineGoldFragment;
import com.simple.tok.ui.fragment.tiger.SlotMachineJewelFragment;
import com.simple.tok.ui.fragment.tiger.SlotMachinePowerFragment;
import com.simple.tok.ui.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The slot machine: gold, jewel and energy machines on three pages under the balances. The arrows
 * change the machine, the spin button spins the one shown and stays off until its result or
 * error comes back.
 */
public class SlotMachineFragment extends BaseFragment {

    @BindView(R.id.root_view)
    ConstraintLayout rootView;
    @BindView(R.id.gold_balance_text)
    AppCompatTextView goldBalanceText;
    @BindView(R.id.jewel_balance_text)
    AppCompatTextView jewelBalanceText;
    @BindView(R.id.slot_rule_btn)
    AppCompatImageView slotRuleBtn;
    @BindView(R.id.bg_cloud_img_1)
    AppCompatImageView cloudImg1;
    @BindView(R.id.spin_btn)
    AppCompatImageButton spinBtn;
    @BindView(R.id.left_img_btn)
    AppCompatImageButton leftImage;
    @BindView(R.id.right_img_btn)
    AppCompatImageButton rightImage;
    @BindView(R.id.view_pager)
    MyViewPager viewPager;

    private SlotMachineGoldFragment goldFragment;
    private SlotMachineJewelFragment jewelFragment;
    private SlotMachinePowerFragment powerFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_slot_machine;
    }

    @Override
    protected void initVariables() {
        // The same instances are linked to this fragment here and handed to the pager in
        // initViews.
        goldFragment = new SlotMachineGoldFragment();
        jewelFragment = new SlotMachineJewelFragment();
        powerFragment = new SlotMachinePowerFragment();
        // Children report spin results and balances to this fragment through this link.
        goldFragment.setFatherFragment(this);
        jewelFragment.setFatherFragment(this);
        powerFragment.setFatherFragment(this);
    }

    @Override
    protected void initViews(View rootView) {
        // List order fixes the page index that the spin switch relies on: 0 gold, 1 jewel, 2
        // energy.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(goldFragment);
        fragments.add(jewelFragment);
        fragments.add(powerFragment);
        viewPager.setNoScroll(true);
        // A limit of 3 for three pages keeps every child's views and state alive while another
        // machine is shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments));
        // The rules have no page of their own here.
        slotRuleBtn.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The cast drops any fraction, so a stored 1200.5 shows as 1200.
        goldBalanceText.setText(String.valueOf((long) BaseApp.getGoldBalance()));
        // Page 0 at start: left arrow hidden, right arrow shown.
        showArrows(0);
        // Each arrow moves one page. showArrows hides the arrow at either end, so a step never
        // aims below 0 or past 2.
        leftImage.setOnClickListener(v -> viewPager.setCurrentItem(viewPager.getCurrentItem() - 1));
        rightImage.setOnClickListener(v -> viewPager.setCurrentItem(viewPager.getCurrentItem() + 1));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showArrows(position);
            }
        });
        spinBtn.setOnClickListener(v -> {
            // Disabled first, so a second tap cannot start another spin before the current machine
            // answers.
            spinBtn.setEnabled(false);
            // The index follows the list order in initViews; any index past 1 spins the energy
            // machine.
            switch (viewPager.getCurrentItem()) {
                case 0:
                    goldFragment.playing();
                    break;
                case 1:
                    jewelFragment.playing();
                    break;
                default:
                    powerFragment.playing();
                    break;
            }
        });
    }

    private void showArrows(int position) {
        leftImage.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        // 2 is the last of the three page indexes; this bound must change if pages are added or
        // removed.
        rightImage.setVisibility(position < 2 ? View.VISIBLE : View.INVISIBLE);
    }

    /** Shows the balances a spin result carries. */
    public void updateBalance(String goldBalance, String diamondBalance) {
        // A null value leaves the text as it is. A new gold value is also stored in BaseApp, so
        // the next initData starts from it; the jewel value is only shown.
        if (goldBalance != null) {
            goldBalanceText.setText(goldBalance);
            BaseApp.setGoldBalance(goldBalance);
        }
        if (diamondBalance != null) jewelBalanceText.setText(diamondBalance);
    }

    /** A spin was refused; the button can be used again. */
    public void onSpinError() {
        spinBtn.setEnabled(true);
    }

    /** The spin's result is shown; the button can be used again. */
    public void onSpinFinished() {
        spinBtn.setEnabled(true);
    }
}
