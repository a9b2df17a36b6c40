/*
 * Lists the vehicles the user owns in a two-column grid and lets the user ride or stop riding one,
 * renew one, or open the vehicle store. loadMyDrivers fetches the list, records the entry flagged
 * as ridden in InfoDetail.nowDrivier, hands the list to the adapter and switches between the grid
 * and the empty image. A successful ride change, a renewal, or an OK result from the store each
 * trigger that reload again. Riding goes through showOutfitConfirm and outfitDrivier, while
 * renewing goes through showBuyConfirm and StoreController, which answers through onStoreBuy or
 * onStoreResult. The buy_drivier_hint overlay is closed by most clicks and by the first back
 * press.
 */
package com.simple.tok.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.MyDrivier;
import com.simple.tok.bean.StoreDrivier;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.callback.GeometryCallback;
import com.simple.tok.shop.StoreCallback;
import com.simple.tok.controller.StoreController;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.network.level.UserLevelInfoRequest;
import com.simple.tok.network.vehicle.MyVehicleListRequest;
import com.simple.tok.network.vehicle.MyVehicleDriveRequest;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.adapter.MyDrivierAdapter;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.ui.popupWindow.UplevelWindow;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDriverActivity extends BaseActivity implements MyDrivierAdapter.DrivierClickListener, StoreCallback {

    @BindView(R.id.tv_title_bar)
    TextView title;
    @BindView(R.id.iv_back_title_bar)
    ImageView iv_back;
    @BindView(R.id.title_bar_right_tv)
    TextView drivierBuy;

    @BindView(R.id.my_drivier_recy)
    RecyclerView myDrivierRecy;
    @BindView(R.id.no_content)
    ImageView noContent;
    @BindView(R.id.buy_drivier_hint)
    LinearLayout buy_drivier_hint;

    /**
     * Starts as the empty list given to the adapter, then is replaced by each list the server
     * returns.
     */
    List<MyDrivier> drivierList;
    MyDrivierAdapter adapter;


    private StoreController payPresenter;

    /**
     * Request code for the store screen; onActivityResult reacts only to results carrying this
     * code.
     */
    private int buyRequestCode = 0x18;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a store result that came back with RESULT_OK triggers a reload; a cancelled store
        // visit leaves the list as it is.
        if (requestCode == buyRequestCode && resultCode == RESULT_OK) {
            loadMyDrivers();//重新加载列表，
            // loadMyDrivers returns before the server answers, so the size check below sees the
            // list held before this reload.
            boolean isFirst = data.getBooleanExtra("isFristBuy", false);
            if (isFirst) {
                if (drivierList != null && drivierList.size() == 0) {
                    buy_drivier_hint.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_drivier;
    }

    @Override
    protected void initData() {
        // Pads the title bar so it sits below the status bar.
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        iv_back.setVisibility(View.VISIBLE);
        title.setText(R.string.my_drivier);
        drivierBuy.setText(R.string.buy);
        drivierBuy.setVisibility(View.VISIBLE);


        drivierList = new ArrayList<>();
        // The cast holds because drivierList was just created as an ArrayList.
        adapter = new MyDrivierAdapter(this, (ArrayList<MyDrivier>) drivierList);
        adapter.setClickListener(this);
        myDrivierRecy.setAdapter(adapter);

        loadMyDrivers();

    }

    @Override
    protected void initListeners() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                handleBack();
            }
        });
        drivierBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                goToStore();
            }
        });
        buy_drivier_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                buy_drivier_hint.setVisibility(View.GONE);
                // The hint always acts on the first grid item; getDrivier may give null here, for
                // example while the list is still empty, so null is checked before use.
                MyDrivier item = adapter.getDrivier(0);
                if (item != null && !TextUtils.isEmpty(item.getVehicle_id())) {
                    LogUtils.info("OutfitDrivierRequest", "item.isIs_drive()" + item.isIs_drive());
                        showOutfitConfirm(item.getVehicle_id(), item.isIs_drive());
                }
            }
        });
    }


    @Override
    public void onOutfitClick(int position) {
        // Any ride click also dismisses the first-purchase hint.
        if (buy_drivier_hint.getVisibility() == View.VISIBLE) buy_drivier_hint.setVisibility(View.GONE);
        MyDrivier item = adapter.getDrivier(position);
        if (!TextUtils.isEmpty(item.getVehicle_id())) {
            LogUtils.info("OutfitDrivierRequest", "item.isIs_drive()" + item.isIs_drive());
            showOutfitConfirm(item.getVehicle_id(), item.isIs_drive());
        }
    }

    @Override
    public void onStoreBuy(UserDetail userDetail, String receiverId, String clanId, String expire_time, boolean isFirstBuy, StoreDrivier storeDrivier) {
        ToastUtils.getInstance().showShortToastResId(R.string.renew_success_text);
        //有可能升级了
        Map<String, String> params = new HashMap<>();
        params.put("user_id", InfoDetail._id);
        new UserLevelInfoRequest(params, new GeometryCallback() {
            @Override
            public void onLevelInfo(int signExp, int goldNum, int currentLevel, int upgradeExp, boolean is_signin, String reserved_text) {
                LogUtils.info("tag", "用户当前等级--->" + currentLevel);
                boolean needUpdateLevel = currentLevel > InfoDetail.user_level.getUser_level();
                if (needUpdateLevel) {
                    InfoDetail.user_level.setUser_level(currentLevel);

                    app.fetchUserInfo(true, null);//重置用户信息

                    // The window is started from the application context, which is why
                    // FLAG_ACTIVITY_NEW_TASK is set.
                    Intent intent = new Intent(BaseApp.getInstance(), UplevelWindow.class);
                    intent.putExtra("level", currentLevel);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApp.getInstance().startActivity(intent);
                }
            }

            @Override
            public void onExpMultiples(float giftExpMultiple, float vehicleExpMultiple, float wordMsgExpMultiple) {

            }
        });
        loadMyDrivers();//重新加载列表，
    }

    @Override
    public void onBuyClick(int position) {
        if (buy_drivier_hint.getVisibility() == View.VISIBLE) buy_drivier_hint.setVisibility(View.GONE);
        MyDrivier item = adapter.getDrivier(position);
        // Copies only the id, price, grade and image into a StoreDrivier so a renewal can reuse
        // the store purchase call in showBuyConfirm.
        StoreDrivier storeDrivier = new StoreDrivier();
        storeDrivier.setVehicle_id(item.getVehicle_id());
        storeDrivier.setPrice(item.getPrice());
        storeDrivier.setGrade(item.getGrade());
        storeDrivier.setImage(item.getImage());
        // Items without a vehicle id open no dialog.
        if (!TextUtils.isEmpty(storeDrivier.getVehicle_id())) {
            showBuyConfirm(storeDrivier);
        }
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    protected void onRefresh2() {

    }

    @Override
    protected void init() {
        // payPresenter must exist before any renewal is confirmed, because showBuyConfirm calls
        // it.
        payPresenter = new StoreController();
        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        myDrivierRecy.setHasFixedSize(true);
        myDrivierRecy.setLayoutManager(gridLayoutManager);
    }


    private void loadMyDrivers() {
        new MyVehicleListRequest(null, new ResponseCallback() {
            @Override
            public void onError(String code, String msg, String s) {
                LogUtils.info("GetMyDrivierRequest", code);
                ToastUtils.getInstance().showShortToastText(msg);
            }

            @Override
            public void onSuccess(String code, String data) {

                LogUtils.info("GetMyDrivierRequest", data);
                MyDrivier myDrivier = new MyDrivier();
                // Reads the object under the response's "data" key.
                myDrivier = GsonUtils.fromJsonNode(data, MyDrivier.class, "data");
                drivierList = myDrivier.getList();
                // When the response has no list, the adapter and empty view keep their previous
                // state.
                if (drivierList != null) {
                    // Runs before the adapter update so the global ridden vehicle matches the list
                    // the user is about to see.
                    updateNowDrivier();//更新当前坐骑
                    adapter.setDrivers(drivierList);
                    updateEmptyView();
                }
            }
        });
    }

    /**
     * An empty id means stop riding; it selects the cancel toast on success. Either way the list
     * is reloaded so each item's riding flag matches the server.
     */
    public void outfitDrivier(String drivier_id) {
        Map<String, String> params = new HashMap<>();
        params.put("vehicle_id", drivier_id);
        new MyVehicleDriveRequest(params, new ResponseCallback() {
            @Override
            public void onError(String codein, String msg, String s) {
                LogUtils.info("OutfitDrivierRequest", codein);
                ToastUtils.getInstance().showShortToastText(msg);
            }

            @Override
            public void onSuccess(String code, String data) {
                LogUtils.info("OutfitDrivierRequest", data);
                if (TextUtils.isEmpty(drivier_id))
                    ToastUtils.getInstance().showShortToastResId(R.string.has_cancel_drivier);
                else {
                    ToastUtils.getInstance().showShortToastResId(R.string.drivier_success);
                }
                loadMyDrivers();
            }
        });
    }

    private void updateEmptyView() {
        // INVISIBLE keeps the grid's space in the layout while the empty image shows.
        if (adapter.getItemCount() > 0) {
            myDrivierRecy.setVisibility(View.VISIBLE);
            noContent.setVisibility(View.GONE);
        } else {
            myDrivierRecy.setVisibility(View.INVISIBLE);
            noContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Walks the list until the first entry flagged as ridden and stores it. Each earlier entry
     * sets the field to null first, so the result is null when none is ridden. For example, flags
     * [false, true, false] give null and then the second entry, after which the loop stops. A null
     * or empty list leaves the previous value untouched.
     */
    private void updateNowDrivier() {
        if (drivierList != null && drivierList.size() > 0) {
            for (MyDrivier drivier : drivierList) {
                if (drivier.isIs_drive()) {//找到了
                    InfoDetail.nowDrivier = drivier;
                    break;
                } else {
                    InfoDetail.nowDrivier = null;
                }
            }
        }
    }

    public void goToStore() {
        // Hides the hint before leaving, so it is not still showing when the store returns.
        buy_drivier_hint.setVisibility(View.GONE);
        Intent intent = new Intent(MyDriverActivity.this, DrivierStoreActivity.class);
        startActivityForResult(intent, buyRequestCode);
    }

    private void showBuyConfirm(StoreDrivier item) {
        new CommonDialog(MyDriverActivity.this, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                // Confirming buys the item for the current user, with this activity receiving the
                // StoreCallback results.
                payPresenter.sendStoreItem(null, InfoDetail._id, "", "", item, MyDriverActivity.this);

            }
        }).showPositiveDialog(getString(R.string.sure_buy) + item.getPrice() + getString(R.string.sure_buy_1),getString(R.string.renew_text));
    }

    /**
     * Back first closes the hint if it is showing; only a back press with no hint finishes the
     * activity.
     */
    private void handleBack() {
        if (buy_drivier_hint.getVisibility() == View.VISIBLE) {
            buy_drivier_hint.setVisibility(View.GONE);
        } else {
            supportFinishAfterTransition();
        }
    }
    /**
     * An item already being ridden is stopped by sending an empty id; any other item is sent with
     * its own id. The dialog text follows the same choice.
     */
    private void showOutfitConfirm(final String drivierId, final boolean isdrive) {
        CommonDialog dialog = new CommonDialog(MyDriverActivity.this, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                if (isdrive) {//如果是骑乘状态就取消
                    outfitDrivier("");
                } else {
                    outfitDrivier(drivierId);
                }
            }
        });
        if (isdrive)
            dialog.showPositiveDialog(getString(R.string.sure_not_drivier_this_car),getString(R.string.ensure));
        else {
            dialog.showPositiveDialog(getString(R.string.sure_drivier_this_car),getString(R.string.ensure));
        }

    }


    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onStoreResult(String code, String errorMsg) {
        // The error text is always shown; the code check only adds the balance dialog on top.
        ToastUtils.getInstance().showShortToastText(errorMsg);
        if (code.equals("203")) {//余额不足
            new CommonDialog(context).showBalanceInsufficientDialog();
        }
    }
}
