/*
 * Runs the energy machine. initViews loads nine symbols into the SlotMachine view. initData asks
 * GameInviteController for this machine's cost and multiplier, and playing asks it for a spin. The
 * controller answers through the SlotMachineCallback methods. They update this page and pass
 * balances and the end of each spin to the hosting SlotMachineFragment. setFatherFragment must
 * have run before a spin reply arrives, because both spin callbacks call the host.
 */
package com.simple.tok.ui.fragment.tiger;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.opensource.svgaplayer.SVGAImageView;
import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.bean.SlotMachineGift;
import com.simple.tok.callback.game2.SlotMachineCallback;
import com.simple.tok.controller.GameInviteController;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.ui.fragment.SlotMachineFragment;
import com.simple.tok.ui.view.tiger.SlotMachine;
import com.simple.tok.utils.ToastUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The energy machine of the slot machine: spins paid with energy, on the gold machine's symbols.
 */
public class SlotMachinePowerFragment extends BaseFragment implements SlotMachineCallback {

    /** The asset type of this machine for GameInviteController: energy. */
    private static final int ENERGY = 1;

    @BindView(R.id.content_bg)
    AppCompatImageView contentBg;
    @BindView(R.id.slot_machine)
    SlotMachine slotMachineView;
    @BindView(R.id.light_img)
    AppCompatImageView lightImg;
    @BindView(R.id.double_times_img)
    AppCompatImageView doubleTimesImg;
    @BindView(R.id.double_times_text)
    AppCompatTextView doubleTimesText;
    @BindView(R.id.result_text)
    AppCompatTextView resultText;
    @BindView(R.id.power_progress_bar)
    ProgressBar powerProgressBar;
    @BindView(R.id.power_num_text)
    AppCompatTextView powerNumText;
    @BindView(R.id.count_down_text)
    AppCompatTextView countDownText;
    @BindView(R.id.anim_img)
    SVGAImageView animImg;

    /**
     * The host set through setFatherFragment; only the spin callbacks use it.
     */
    private SlotMachineFragment slotMachineFragment;

    /** Must be called before a spin, which reports back to the hosting machine screen. */
    public void setFatherFragment(SlotMachineFragment slotMachineFragment) {
        this.slotMachineFragment = slotMachineFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_slot_machine_power;
    }

    @Override
    protected void initViews(View rootView) {
        CopyOnWriteArrayList<SlotMachineGift> gifts = new CopyOnWriteArrayList<>();
        // Symbols 1 to 7 are found by name, slot_machine_gold_1 to slot_machine_gold_7. Symbols 0
        // and 8 follow, so the list holds nine symbols in the order 1..7, 0, 8.
        for (int i = 1; i <= 7; i++) {
            int imgId = getResources().getIdentifier("slot_machine_gold_" + i, "mipmap", requireContext().getPackageName());
            gifts.add(new SlotMachineGift(i, BitmapFactory.decodeResource(getResources(), imgId)));
        }
        gifts.add(new SlotMachineGift(0, BitmapFactory.decodeResource(getResources(), R.mipmap.slot_machine_0)));
        gifts.add(new SlotMachineGift(8, BitmapFactory.decodeResource(getResources(), R.mipmap.slot_machine_8)));
        slotMachineView.setData(gifts);
        // Hidden at start; nothing in this class shows them again.
        animImg.setVisibility(View.GONE);
        countDownText.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // ENERGY selects this machine; the answer comes in onSlotLoaded or onSlotError.
        GameInviteController.getInstance().queryAsset(ENERGY, this);
    }

    /** Spins this machine; the result comes back in onSlotUpdated. */
    public void playing() {
        // The reply arrives in onSlotUpdated, or in onSlotSpinFailed if the spin is refused.
        GameInviteController.getInstance().queryAssetRecord(ENERGY, this);
    }

    private void showDoubleTimes(int doubleTimes) {
        // INVISIBLE rather than GONE keeps the layout still. The count is written even when
        // hidden, so 0 sets the text to "0" behind the hidden view.
        int visibility = doubleTimes > 0 ? View.VISIBLE : View.INVISIBLE;
        doubleTimesImg.setVisibility(visibility);
        doubleTimesText.setVisibility(visibility);
        lightImg.setVisibility(visibility);
        doubleTimesText.setText(String.valueOf(doubleTimes));
    }

    /** The machine's price in energy, shown as the energy a spin needs. */
    @Override
    public void onSlotLoaded(com.simple.tok.bean.SlotMachine machine) {
        powerNumText.setText(machine.getCost());
        showDoubleTimes(machine.getDoubleTimes());
    }

    @Override
    public void onSlotError(String errorMsg) {
        ToastUtils.getInstance().showShortToastText(errorMsg);
    }

    /** A refused spin; code "2002" means the balance is too low. */
    @Override
    public void onSlotSpinFailed(String code, String message) {
        if ("2002".equals(code)) {
            // The dialog is shown in addition to the toast below.
            new CommonDialog(getContext()).showBalanceInsufficientDialog();
        }
        // Turns the host's spin button back on for every refusal, including a low balance.
        slotMachineFragment.onSpinError();
        ToastUtils.getInstance().showShortToastText(message);
    }

    @Override
    public void onSlotUpdated(com.simple.tok.bean.SlotMachine machine) {
        // The view gets the whole machine along with its result list.
        slotMachineView.startSpin(machine, machine.getResults());
        // A null balance leaves the host's text unchanged; a gold balance is also stored in
        // BaseApp by the host.
        slotMachineFragment.updateBalance(machine.getGoldBalance(), machine.getDiamondBalance());
        String win = machine.getResultGold();
        // An empty or null win, or "0", clears the text; any other value, such as "500", is shown
        // as it is.
        resultText.setText(TextUtils.isEmpty(win) || "0".equals(win) ? "" : win);
        showDoubleTimes(machine.getDoubleTimes());
        // Runs after this page has been updated, turning the host's spin button back on.
        slotMachineFragment.onSpinFinished();
    }
}
