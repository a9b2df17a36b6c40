/*
 * Shows the user's held special ID and a two-column grid of special IDs on offer, and lets the
 * user buy one or renew the one held. init must run before initData, since initData uses the two
 * controllers and the adapter that init creates. initData requests the balance and the number list
 * with this activity as callback; results return through onPair, onSpecialNumList, and
 * onSpecialNumResult or onSpecialNumApply. A purchase starts from a long press or the renew
 * button, passes through a confirm dialog to submitSpecialNum, and on success the grid item is
 * removed and the held-ID panel is redrawn.
 */
package com.simple.tok.ui.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.SpecialNum;
import com.simple.tok.callback.PairCallback;
import com.simple.tok.controller.StoreController;
import com.simple.tok.controller.UserPresenter;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.ui.adapter.SpecialNumAdapter;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.utils.TimeUtil;
import com.simple.tok.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import e.g.a.y.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements three callback interfaces, so the controllers and the adapter report straight back to
 * this activity.
 */
public class SpecialNumActivity extends BaseActivity implements com.simple.tok.callback.special.SpecialNumCallback, PairCallback, com.simple.tok.listener.OnItemActionListener {
    @BindView(R.id.top_content)
    ConstraintLayout constraintLayout;
    @BindView(R.id.iv_left_img)
    AppCompatImageView ivBack;
    @BindView(R.id.iv_right_img)
    AppCompatImageView helpBtn;
    @BindView(R.id.title_bar_text)
    AppCompatTextView title;
    //无特殊ID
    @BindView(R.id.no_special_num_layout)
    ConstraintLayout noSpecialLayout;
    @BindView(R.id.me_id_text)
    AppCompatTextView idText;
    //有特殊ID
    @BindView(R.id.have_special_num_layout)
    ConstraintLayout haveSpecialLayout;
    @BindView(R.id.special_num)
    AppCompatTextView specialNumText;
    @BindView(R.id.origin_id)
    AppCompatTextView originId;
    @BindView(R.id.special_num_price)
    AppCompatTextView specialNumPriceText;
    @BindView(R.id.expire_time)
    AppCompatTextView expireTimeText;
    @BindView(R.id.renew_btn)
    AppCompatButton renewBtn;
    @BindView(R.id.my_balance)
    AppCompatTextView myBalance;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    private StoreController specialNumPresenter;
    private UserPresenter infoPresenter;

    private SpecialNumAdapter adapter;
    private String specialNum = "";
    /**
     * Day count of the held number, saved by showSpecialNumInfo and given to the confirm dialog
     * when renew is tapped; it stays null until a held number has been shown.
     */
    private String renewDay;

    /**
     * pos travels with the controller request and comes back in onSpecialNumApply, where it picks
     * the grid item to remove; the renew path passes -1.
     */
    private void submitSpecialNum(int pos, boolean newBuySpecialNum, String specialNum) {
        specialNumPresenter.renewSpecialNumber(pos, newBuySpecialNum, specialNum, this);
    }

    /**
     * Switches from the no-ID panel to the held-ID panel and fills it. INVISIBLE keeps the no-ID
     * panel's space in the layout, the original ID is read from InfoDetail.invite_code, and
     * TimeUtil formats the expiry to minutes before it goes into the string resource.
     */
    private void showSpecialNumInfo(String number, String price, String expireTime, String days) {
        this.renewDay = days;
        noSpecialLayout.setVisibility(View.INVISIBLE);
        haveSpecialLayout.setVisibility(View.VISIBLE);
        specialNumText.setText(number);
        specialNumPriceText.setText(price);
        String originIdText = String.format(getString(R.string.original_id), InfoDetail.invite_code);
        originId.setText(originIdText);

        String specialNumExpireTime = String.format(getString(R.string.special_id_expire_time), TimeUtil.formatDateTimeMinute(expireTime));
        expireTimeText.setText(specialNumExpireTime);
    }


    @Override
    protected void initData() {
        // The balance and list requests answer later through callbacks, so the RecyclerView set up
        // below starts with the empty adapter from init.
        infoPresenter.loadAccountInfo(this);
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        idText.setText("ID:" + InfoDetail.invite_code);
        specialNumPresenter.loadSpecialNumberList(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // Turned off so scrolling is left to an enclosing scrolling parent rather than the grid.
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void initTitleBar() {
        title.setText(R.string.special_num_id);
        ivBack.setVisibility(View.VISIBLE);
        helpBtn.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.mipmap.ic_gray_return);
        helpBtn.setImageResource(R.mipmap.ic_black_help);
    }

    @Override
    protected void init() {
        specialNumPresenter = new StoreController();
        infoPresenter = new UserPresenter();
        // Starts with an empty list that onSpecialNumList fills later; the activity is passed as
        // item listener so long presses reach onItemLongClick.
        adapter = new SpecialNumAdapter(this, new ArrayList<>(), this);
        initTitleBar();
    }

    @Override
    protected void onRefresh2() {

    }


    @Override
    protected void initListeners() {
        ivBack.setOnClickListener(v -> {
            c_2.n(v);
            // Result code 4 is also set in onBackPressed, so the caller gets the same code from
            // either exit.
            setResult(4);
            supportFinishAfterTransition();
        });
        helpBtn.setOnClickListener(v -> {
            c_2.n(v);
            WebViewAcitivity.launch(context, ApiUrls.buildGoodIdShareUrl(), false);
        });
        renewBtn.setOnClickListener(v -> {
            c_2.n(v);
            // Uses position -1 because no grid item is involved, and reads number and price back
            // from the text views that showSpecialNumInfo filled.
            showConfirmDialog(-1, false, specialNumText.getText().toString(),
                    specialNumPriceText.getText().toString(), renewDay);
        });
    }

    @Override
    public void onMessage(Message message) {

    }

    @Override
    public void onSpecialNumEmpty() {
        showLoadingCancelable("", false);
    }

    @Override
    public void onSpecialNumList(String specialNum, String price, String expireTime, String day, List<SpecialNum> list) {
        // An empty number means none is held, so the no-ID panel stays visible.
        if (!TextUtils.isEmpty(specialNum)) {
            showSpecialNumInfo(specialNum, price, expireTime, day);
        }
        if (null != list) {
            // The held number is taken out of the offered list before the adapter gets it, so it
            // is not offered back to its owner.
            removeSpecialNum(list, specialNum);
            adapter.setSpecialNums(list);
        }
    }

    /**
     * Linear search that changes the list in place and removes only the first match. For example,
     * [A, B, C] with owned B becomes [A, C]; an owned value that is absent leaves the list
     * unchanged.
     */
    private void removeSpecialNum(List<SpecialNum> list, String ownedSpecialNum) {
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSpecialNum().equals(ownedSpecialNum)) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            list.remove(position);
        }
    }

    @Override
    public void onSpecialNumResult(String code, String msg) {
        // Loading is dismissed first. Code 2003 opens the balance-insufficient dialog, 2004 shows
        // a fixed message, and any other code shows the given msg.
        dismissLoading();
        if (code.equals("2003")) {
            new CommonDialog(this).showBalanceInsufficientDialog();
        } else if (code.equals("2004")) {
            ToastUtils.getInstance().showShortToastResId(R.string.you_already_have_special_id);
        } else {
            ToastUtils.getInstance().showShortToastText(msg);
        }
    }

    @Override
    public void onSpecialNumApply(int pos, boolean newSpecialNumber, String specialNum, String price, String expireTime, String day) {
        if (newSpecialNumber) {
            ToastUtils.getInstance().showShortToastResId(R.string.renew_success_text);
        } else {
            ToastUtils.getInstance().showShortToastResId(R.string.buy_success);
        }
        // The balance is reloaded because the purchase changes it; the new value arrives through
        // onPair.
        infoPresenter.loadAccountInfo(this);
        adapter.removeItem(pos);
        // The new number is kept in the static InfoDetail.specialNum as well as shown on this
        // screen.
        InfoDetail.specialNum = specialNum;
        showSpecialNumInfo(specialNum, price, expireTime, day);
        dismissLoading();
    }

    @Override
    public void onCount(int count) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_num;
    }

    @Override
    public void onBackPressed() {
        setResult(4);
        supportFinishAfterTransition();
    }

    /**
     * A swipe does nothing. Buying starts only on a long press.
     */
    @Override
    public void onItemSwipe(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {
        MobclickAgent.onEvent(this, "clickSpecialIDBuy");
        SpecialNum specialNum = adapter.getItem(position);
        // Passes renew false and the item's position, so a confirmed purchase later removes this
        // very item from the grid.
        showConfirmDialog(position, false, specialNum.getSpecialNum(), specialNum.getPrice(), specialNum.getDay());
    }

    /**
     * The dialog's positive callback captures position, renew and number, then logs the confirm
     * event and submits. renew only chooses which string resource formats price and day.
     */
    private void showConfirmDialog(int position, boolean renew, String specialNum, String price, String day) {
        CommonDialog commonDialog = new CommonDialog(this, () -> {
            MobclickAgent.onEvent(context, "clickSpecialIDOk");
            SpecialNumActivity.this.submitSpecialNum(position, renew, specialNum);
        });
        if (renew) {
            String renewSpecialNumber = String.format(getString(R.string.are_you_sure_renew_special_id), price, day);
            commonDialog.showMessageWithDismissCallback(renewSpecialNumber);
        } else {
            String buySpecialNumber = String.format(getString(R.string.are_you_sure_buy_special_id), price, day);
            commonDialog.showMessageWithDismissCallback(buySpecialNumber);
        }

    }

    @Override
    public void onPair(String bean, String bean2) {
        // bean is the balance: it is stored in BaseApp and inserted into the balance text, and
        // bean2 is not read.
        BaseApp.setGoldBalance(bean);
        String balance = String.format(getString(R.string.gold_balance), bean);
        myBalance.setText(balance);
    }
}
