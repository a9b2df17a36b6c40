/*
 * Lets a user buy a lock with a day count for a clan room, identified by the "clanId" extra. start
 * and startForResult open the screen only when BaseApp reports the chatroom lock as available. On
 * load, StoreController fills the offer list and the current expiry text through onLockList, and
 * each resume refreshes the gold balance via UserPresenter and onPair. A long press on an offer
 * asks for confirmation; unlockClan then reports either an error code to onLockSet or a completed
 * purchase to onLockFailed, which sets RESULT_LOCK_BOUGHT with the room id for the caller.
 */
package com.simple.tok.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.RoomLock;
import com.simple.tok.callback.PairCallback;
import com.simple.tok.callback.room.RoomLockCallback;
import com.simple.tok.controller.StoreController;
import com.simple.tok.controller.UserPresenter;
import com.simple.tok.listener.OnItemActionListener;
import com.simple.tok.ui.adapter.RoomLockAdapter;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.utils.TimeUtil;
import com.simple.tok.utils.ToastUtils;

import e.g.a.y.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间锁
 */
public class RoomLockActivity extends BaseActivity implements RoomLockCallback,
        OnItemActionListener,
        PairCallback {
    /**
     * Request code for callers of startForResult, paired with RESULT_LOCK_BOUGHT below.
     */
    public static final int REQUEST_ROOM_LOCK = 1348;
    /**
     * Result code set after a completed purchase; the result Intent carries "roomId".
     */
    public static final int RESULT_LOCK_BOUGHT = 1349;
    @BindView(R.id.iv_left_img)
    AppCompatImageView ivBack;
    @BindView(R.id.title_bar_text)
    AppCompatTextView title;
    @BindView(R.id.expire_time)
    AppCompatTextView expireTimeView;
    @BindView(R.id.balance_text)
    AppCompatTextView balanceTextView;
    @BindView(R.id.lock_recycler)
    RecyclerView lockRecycler;

    private StoreController lockPresenter;
    private UserPresenter balancePresenter;
    /**
     * Read once in init and passed to every StoreController call.
     */
    private String clanId;
    private RoomLockAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_lock;
    }

    @Override
    protected void init() {
        lockPresenter = new StoreController();
        balancePresenter = new UserPresenter();
        clanId = getIntent().getStringExtra("clanId");
    }

    private void showBuyConfirmDialog(String content, final String lockId) {
        // Only the positive button starts the purchase; the loading indicator it shows is
        // dismissed by onLockSet or onLockFailed, whichever the controller calls back.
        CommonDialog dialog = new CommonDialog(this, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                showLoadingCancelable("", false);
                lockPresenter.unlockClan(clanId, lockId, RoomLockActivity.this);
            }
        });
        dialog.showMessageWithDismissCallback(content);
    }

    private void initTitleBar() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        title.setText(R.string.room_lock);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.mipmap.ic_gray_return);
    }

    public static void startForResult(Activity context, String clanId,
                                      int requestCode) {
        // When the app-level flag is off, nothing is launched and only a toast is shown; start
        // below applies the same gate.
        if (((BaseApp) context.getApplicationContext()).getChatroomLock()) {
            Intent intent = new Intent(context, RoomLockActivity.class);
            intent.putExtra("clanId", clanId);
            context.startActivityForResult(intent, requestCode);
        } else {
            ToastUtils
                    .getInstance()
                    .showShortToastResId(R.string.update_loading);
        }
    }

    public static void start(Context context, String clanId) {
        if (((BaseApp) context.getApplicationContext()).getChatroomLock()) {
            Intent intent = new Intent(context, RoomLockActivity.class);
            intent.putExtra("clanId", clanId);
            context.startActivity(intent);
        } else {
            ToastUtils
                    .getInstance()
                    .showShortToastResId(R.string.update_loading);
        }
    }


    /**
     * Only the balance is shown; jewels is not used here.
     */
    @Override
    public void onPair(String balance, String jewels) {
        balanceTextView.setText(getString(R.string.gold_balance, balance));
    }

    @Override
    protected void initData() {
        initTitleBar();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        lockRecycler.setLayoutManager(layoutManager);
        // Starts empty; onLockList replaces the items through adapter.setLocks once loadClanDetail
        // answers.
        adapter = new RoomLockAdapter(this, new ArrayList<RoomLock>(), this);
        lockRecycler.setAdapter(adapter);
        lockPresenter.loadClanDetail(clanId, this);
    }

    @Override
    protected void onRefresh2() {

    }

    @Override
    public void onMessage(Message message) {

    }

    @Override
    public void onCount(int resid) {
        ToastUtils.getInstance().showShortToastResId(resid);
    }

    @Override
    public void onItemSwipe(View view, final int position) {

    }

    /**
     * A long press, not a tap, starts a purchase: the offer's price and day count fill the
     * confirmation template, e.g. a lock at 100 for 7 days gives the text with 100 and 7.
     */
    @Override
    public void onItemLongClick(View view, final int position) {
        final RoomLock lock = adapter.getItem(position);
        String content = getString(R.string.are_you_sure_buy_room_lock, lock.getPrice(), lock.getDay());
        showBuyConfirmDialog(content, lock.getLockId());
    }

    @Override
    protected void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                supportFinishAfterTransition();
            }
        });

    }

    @Override
    public void onLockSet(String code, String error) {
        dismissLoading();
        // code must be non-null, since a string switch throws NullPointerException on null. "202"
        // opens the insufficient-balance dialog, "2001" shows the clan-creation message, and any
        // other code shows the error text as sent.
        switch (code) {
            case "202":
                CommonDialog commonDialog = new CommonDialog(this);
                commonDialog.showBalanceInsufficientDialog();
                break;
            case "2001":
                ToastUtils.getInstance().showShortToastResId(R.string.create_clan_can_buy_roomlock);
                break;
            default:
                ToastUtils.getInstance().showShortToastText(error);
                break;
        }
    }

    @Override
    public void onLockFailed(String roomId, String expireTime) {
        dismissLoading();
        Intent lockIntent = new Intent();
        lockIntent.putExtra("roomId", roomId);
        // setResult only records the outcome; the caller receives it when this screen later
        // finishes, and meanwhile the screen stays open showing the new expiry.
        setResult(RESULT_LOCK_BOUGHT, lockIntent);
        String timeStr = String.format(getString(R.string.special_id_expire_time), TimeUtil.formatDateTimeMinute(expireTime));
        expireTimeView.setText(timeStr);
        ToastUtils.getInstance().showShortToastResId(R.string.room_lock_buy_success);
    }

    @Override
    public void onLockList(String expireTime, List<RoomLock> roomLockList) {
        // An empty or null expiry shows the fixed not-bought text instead of a formatted date.
        if (!TextUtils.isEmpty(expireTime)) {
            String timeStr = String.format(getString(R.string.special_id_expire_time), TimeUtil.formatDateTimeMinute(expireTime));
            expireTimeView.setText(timeStr);
        } else {
            expireTimeView.setText(R.string.not_buy_room_lock);
        }
        adapter.setLocks(roomLockList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the balance is reloaded each time the screen returns to the
        // foreground.
        balancePresenter.loadAccountInfo(this);
    }
}
