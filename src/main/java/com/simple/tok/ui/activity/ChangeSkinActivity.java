/*
 * Lets the user buy or renew a clan room background skin, apply it, and hand the applied image
 * back to the calling screen. init must run before initView, because initView uses the adapter and
 * StoreController that init creates. initView then asks for the clan's skins, which arrive in
 * onSkinList. A tap leads through a price dialog to useSkin; onSkinChanged marks the item owned
 * and offers to apply it with setRoomBackground, which a long press calls at once. onSkinUsed
 * keeps the applied image in skinImage, and finishWithResult reads it on both back paths.
 */
package com.simple.tok.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.Skin;
import com.simple.tok.callback.misc.SkinCallback;
import com.simple.tok.controller.StoreController;
import com.simple.tok.listener.ItemButtonClickListener;
import com.simple.tok.listener.ItemClickListener;
import com.simple.tok.ui.adapter.SkinAdapter;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.utils.ToastUtils;
import tracking.auto.event.click.ClickTracker;

import java.util.ArrayList;
import java.util.List;

public class ChangeSkinActivity extends BaseActivity implements SkinCallback, ItemClickListener, ItemButtonClickListener {

    public static final int REQUEST_CODE_SKIN = 6181;
    /**
     * Result code that finishWithResult sets only after a skin was applied during this visit;
     * otherwise the activity finishes without setting a result.
     */
    public static final int RESULT_SKIN_CHANGED = 6182;

    @BindView(R.id.iv_left_img)
    AppCompatImageView ivBackBtn;
    @BindView(R.id.skin_recycler)
    RecyclerView skinRecycler;

    @BindView(R.id.title_bar_text)
    AppCompatTextView titleTv;

    private SkinAdapter skinAdapter;
    private StoreController skinPresenter;
    /**
     * Read from the "clanId" extra in init, sent with every controller request and echoed back in
     * the result intent; it is null if the extra is missing.
     */
    private String clanId;
    /**
     * Stays empty until onSkinUsed stores the applied image, so an empty value means nothing was
     * applied.
     */
    private String skinImage = "";

    /**
     * Both the title-bar back button and the system back key end here, so the result is set the
     * same way on either path.
     */
    private void finishWithResult() {
        if (!TextUtils.isEmpty(skinImage)) {
            Intent intent = new Intent();
            intent.putExtra("clanId", clanId);
            intent.putExtra("skinImage", skinImage);
            setResult(RESULT_SKIN_CHANGED, intent);
        }
        supportFinishAfterTransition();
    }

    private void initTitleBar() {
        View toolbar = findViewById(R.id.rel_title_bar);
        setStatusBarPadding(toolbar, this);

        ivBackBtn.setVisibility(View.VISIBLE);
        titleTv.setText(R.string.theme);
        ivBackBtn.setImageResource(R.mipmap.ic_gray_return);
    }

    /**
     * Builds a confirm dialog whose positive button starts the purchase. An owned skin gets the
     * renewal text filled with its renew price; any other skin gets the buy text filled with its
     * price and then its day count.
     */
    private void showPurchaseConfirm(int position, Skin skin) {
        CommonDialog commonDialog = new CommonDialog(this, new CommonDialog.PositiveCallback() {

            @Override
            public void onPositive() {
                // The loading overlay stays up until a callback dismisses it: onSkinChanged or
                // onSkinApplied.
                showLoadingCancelable("", false);
                skinPresenter.useSkin(position, skin.getBackgroundId(), skin.isOwn(), clanId, ChangeSkinActivity.this);

            }
        });
        if (skin.isOwn()) {
            commonDialog.showMessageWithDismissCallback(String.format(getString(R.string.are_you_sure_take_gold_renew_roombg), skin.getRenewPrice()));
        } else {
            commonDialog.showMessageWithDismissCallback(String.format(getString(R.string.are_you_sure_take_gold_buy_roombg), skin.getPrice(), skin.getDay()));
        }
    }

    /**
     * isOwn here is the renew flag passed in by onSkinChanged, and it only picks the message text.
     * Confirming applies the skin through setRoomBackground, whose success lands in onSkinUsed.
     */
    private void showPurchaseSuccess(boolean isOwn, int position, Skin item) {
        CommonDialog commonDialog = new CommonDialog(this, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                showLoadingCancelable("", false);
                skinPresenter.setRoomBackground(clanId, position, item, ChangeSkinActivity.this);
            }
        });
        if (isOwn) {
            commonDialog.showMessageWithDismissCallback(getString(R.string.roombg_renew_success_using_bg));
        } else {
            commonDialog.showMessageWithDismissCallback(getString(R.string.roombg_buy_success_using_bg));
        }
    }

    @Override
    protected void initView() {
        initTitleBar();
        // Two skins per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        skinRecycler.setLayoutManager(gridLayoutManager);
        skinRecycler.setAdapter(skinAdapter);
        //请求皮肤列表
        skinPresenter.loadClanSkins(clanId, this);
    }

    @Override
    protected void onDataRefresh() {

    }

    @Override
    public void onItemTouch(View view, int position) {

    }

    @Override
    public void onItemClick(View view, int position) {
        showPurchaseConfirm(position, skinAdapter.getSkin(position));
    }

    @Override
    public void onItemBuy(View view, int position) {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_skin;
    }

    @Override
    public void onSkinApplied(String code, String message) {
        dismissLoading();
        // Only code "202" opens a dialog, the insufficient-balance one; any other code just clears
        // the overlay.
        if (code.equals("202")) {
            CommonDialog commonDialog = new CommonDialog(ChangeSkinActivity.this);
            commonDialog.showBalanceInsufficientDialog();
        }
    }

    @Override
    public void onSkinUseFailed(String code, String message) {
        dismissLoading();
        // A null or empty message clears the overlay without a toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.getInstance().showLongToastText(message);
        }
    }

    @Override
    public void onSkinUsed(int position, String backgroundImg) {
        // Stored first, so leaving the screen after this reports the new image.
        skinImage = backgroundImg;
        skinAdapter.selectUsing(position);
        dismissLoading();
        ToastUtils.getInstance().showLongToastResId(R.string.using_roombg_success);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // A long press skips both dialogs and applies the skin straight away, under a loading
        // overlay the user cannot cancel.
        showLoadingCancelable("", false);
        Skin purchasedSkin = skinAdapter.getSkin(position);
        skinPresenter.setRoomBackground(clanId, position, purchasedSkin, this);
    }

    @Override
    protected void bindListeners() {
        ivBackBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                finishWithResult();
            }
        });

    }

    @Override
    public void onSkinChanged(int position, boolean renew, String expire_at) {
        dismissLoading();
        // Marks the item owned with the new expiry before the success dialog reads the same item
        // back from the adapter.
        skinAdapter.markOwned(position, expire_at);
        showPurchaseSuccess(renew, position, skinAdapter.getSkin(position));
    }

    @Override
    public void onSkinList(List<Skin> skins) {
        // Replaces the adapter's list with the loaded one.
        skinAdapter.setSkins(skins);
    }

    @Override
    protected void init() {
        clanId = getIntent().getStringExtra("clanId");
        skinAdapter = new SkinAdapter(this, new ArrayList<>());
        skinPresenter = new StoreController();
        // The adapter sends both its button clicks and its item clicks back to this activity.
        skinAdapter.setItemBtnClickListener(this);
        skinAdapter.setItemClickListener(this);
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

}
