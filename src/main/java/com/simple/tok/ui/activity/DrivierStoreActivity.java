/*
 * Runs the vehicle store screen: it fetches the vehicle catalogue, shows it in a two-column grid,
 * previews an item when its try button is pressed, and buys an item after a confirm dialog. The
 * adapter reports clicks through DrivierClickListener, and StoreController reports purchase
 * results through StoreCallback, so control leaves and re-enters this class through those two
 * interfaces. targetUserId, read from the launching intent, decides who the purchase is for. That
 * choice is either the current user or another user as a gift, and it changes both the id sent to
 * the controller and how the screen finishes with a result.
 */
package com.simple.tok.ui.activity;

import android.content.Intent;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.StoreDrivier;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.callback.GeometryCallback;
import com.simple.tok.shop.StoreCallback;
import com.simple.tok.controller.StoreController;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.network.vehicle.VehicleListRequest;
import com.simple.tok.network.level.UserLevelInfoRequest;
import com.simple.tok.pullrefresh.PullableRecyclerView;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.room.SvgaCallback;
import com.simple.tok.room.SvgaHelper;
import com.simple.tok.ui.adapter.DrivierStoreAdapter;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.ui.message.RongGiftMessage;
import com.simple.tok.ui.popupWindow.UplevelWindow;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.TimeUtil;
import com.simple.tok.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrivierStoreActivity extends BaseActivity implements DrivierStoreAdapter.DrivierClickListener, StoreCallback {

    @BindView(R.id.tv_title_bar)
    TextView title;

    @BindView(R.id.iv_back_title_bar)
    ImageView iv_back;

    @BindView(R.id.drivier_store_recy)
    PullableRecyclerView drivierRecy;

    DrivierStoreAdapter adapter;

    /**
     * Backing list for the adapter; loadStoreList replaces this reference with the parsed list and
     * passes the new list on through setDrivierList.
     */
    List<StoreDrivier> storeList;


    @BindView(R.id.preview_layout)
    RelativeLayout preViewLayout;

    @BindView(R.id.preview_anim_img)
    AppCompatImageView preViewAnimImg;

    @BindView(R.id.preview_img)
    SVGAImageView preViewImg;

    /**
     * Created in init() and given its listener in initListeners(); every grade-1 preview reuses
     * this single instance.
     */
    private TranslateAnimation slideAnimation;
    private StoreController presenter;
    /**
     * Empty means the purchase is for the current user. init() overwrites it with the "user_id"
     * intent extra, which is null when the extra is missing; TextUtils.isEmpty treats null as
     * empty too.
     */
    private String targetUserId = "";
    private boolean isAnimating;

    @Override
    protected void onRefresh2() {

    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drivier_store;
    }

    @Override
    protected void initData() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        iv_back.setVisibility(View.VISIBLE);
        title.setText(R.string.drivier_store);

        // The adapter starts on an empty list so the grid can be shown before the network reply
        // arrives; loadStoreList fills it later.
        storeList = new ArrayList<>();
        adapter = new DrivierStoreAdapter(this, storeList);
        adapter.setDrivierClickListener(this);
        drivierRecy.setAdapter(adapter);
        loadStoreList();

    }

    @Override
    protected void initListeners() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                supportFinishAfterTransition();
            }
        });
        // slideAnimation must already exist here, as init() creates it; if this ran first the call
        // would throw NullPointerException.
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the slide ends, every preview view is hidden so the grid is usable again;
                // clearAnimation detaches the animation attached in onTryClick.
                animation.cancel();
                preViewAnimImg.clearAnimation();
                preViewLayout.setVisibility(View.GONE);
                preViewAnimImg.setVisibility(View.GONE);
                preViewImg.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void onTryClick(int postion) {
        StoreDrivier drivier = adapter.getDrivier(postion);

        final String dirPath = Environment.DIRECTORY_PICTURES + "/" + drivier.getVehicle_id();
        LogUtils.log("DrivierStore", "savePath=" + dirPath);
        int grade = drivier.getGrade();;
        // Grade picks the preview: 2 plays the vehicle's SVGA effect by id, and 1 loads the static
        // image and slides it off screen. Any other grade shows nothing.
        if (grade == 2) {
            //播放SVGA
            showPreview(drivier.getVehicle_id());
        } else if (grade == 1) {
            //播放galley
            GlideImageUtils.loadUrlDefault(this, ApiUrls.buildImageWebpUrl(drivier.getImage()), preViewAnimImg);
            preViewLayout.setVisibility(View.VISIBLE);
            preViewAnimImg.setVisibility(View.VISIBLE);
            preViewImg.setVisibility(View.GONE);
            // Views are made visible before starting so the image is on screen during the 3-second
            // slide; the listener from initListeners hides them again at the end.
            preViewAnimImg.setAnimation(slideAnimation);
            preViewAnimImg.startAnimation(slideAnimation);
        }

    }

    @Override
    protected void init() {
        targetUserId = getIntent().getStringExtra("user_id");

        presenter = new StoreController();

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        drivierRecy.setHasFixedSize(true);
        drivierRecy.setLayoutManager(manager);
        //设置滑动动画，进场
        slideAnimation = new TranslateAnimation(0, -getScreenWidth(), 0, 0);
        // The animation moves the image left from its laid-out position by one full screen width,
        // played once over 3000 ms. For example, on a 1080 px wide screen it runs from offset 0 to
        // -1080.
        slideAnimation.setRepeatCount(0);
        slideAnimation.setDuration(3000);
    }

    @Override
    public void onStoreResult(String error_code, String message) {

        ToastUtils.getInstance().showShortToastText(message);
        // A toast shows for every error, and code "203" also opens the insufficient-balance
        // dialog. error_code must be non-null, since equals is called on it.
        if (error_code.equals("203")) {
            CommonDialog dialog = new CommonDialog(context);
            dialog.showBalanceInsufficientDialog();
        }
    }

    @Override
    public void onStoreBuy(UserDetail user_info, String targetUserId, String store_type_id, String endTime, boolean isFristInUse, StoreDrivier storeInfo) {
        // Uses the recipient id passed back by the controller; sendGiftMessage skips the message
        // when that id is empty or belongs to the current user.
        sendGiftMessage(targetUserId, storeInfo.getVehicle_id(), storeInfo.getName(), storeInfo.getImage(), endTime);
        finishWithResult(isFristInUse);
    }


    @Override
    public void onBuyClick(int position) {
        StoreDrivier drivier = adapter.getDrivier(position);
        // Items with a null or empty vehicle id are ignored, so no purchase can be started for
        // them.
        if (!TextUtils.isEmpty(drivier.getVehicle_id())) {
            showBuyConfirm(targetUserId, drivier);
        }
    }

    private void buyVehicle(String targetUserId, StoreDrivier drivier) {
        // An empty target means the buyer is also the recipient, so the current user's id from
        // InfoDetail is sent instead.
        if (!TextUtils.isEmpty(targetUserId)) {
            presenter.sendStoreItem(null, targetUserId, "", "", drivier, this);
        } else {
            presenter.sendStoreItem(null, InfoDetail._id, "", "", drivier, this);
        }
    }

    private void finishWithResult(boolean isFristInUse) {
        // A gift for another user just returns RESULT_OK. A purchase for oneself, including a
        // target equal to one's own id, also refreshes the level and reports isFristBuy.
        if (!TextUtils.isEmpty(targetUserId) && !targetUserId.equals(InfoDetail._id)) {
            //给别人购买
            setResult(RESULT_OK);
            supportFinishAfterTransition();
        } else {
            ToastUtils.getInstance().showShortToastResId(R.string.buy_success);

            Map<String, String> params = new HashMap<>();
            params.put("user_id", InfoDetail._id);
            // The level callback can arrive after this activity has finished, so the level-up
            // window is started from the application context. Starting it that way requires
            // FLAG_ACTIVITY_NEW_TASK.
            new UserLevelInfoRequest(params, new GeometryCallback() {
                @Override
                public void onLevelInfo(int sign_exp, int gold_number, int user_level, int next_level_exp, boolean is_signin, String reserved_text) {
                    LogUtils.log("tag", "用户当前等级--->" + user_level);

                    // Only a rise triggers the update. For example, server level 6 against a
                    // stored 5 stores 6, refetches user info and opens UplevelWindow with level 6;
                    // an equal or lower value does nothing.
                    if (user_level > InfoDetail.user_level.getUser_level()) {
                        //更新用户等级
                        InfoDetail.user_level.setUser_level(user_level);
                        app.fetchUserInfo(true, null);

                        Intent intent = new Intent(BaseApp.getInstance(), UplevelWindow.class);
                        intent.putExtra("level", user_level);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ContextCompat.startActivity(BaseApp.getInstance(), intent, null);
                    }
                }

                @Override
                public void onExpMultiples(float send_gift_msg_ratio, float do_exercise_ratio, float send_word_msg_ratio) {

                }
            });

            // The result is set and the activity finished without waiting for the level reply.
            Intent intent = new Intent();
            intent.putExtra("isFristBuy", isFristInUse);
            setResult(RESULT_OK, intent);
            supportFinishAfterTransition();
        }
    }


    private void loadStoreList() {
        VehicleListRequest request = new VehicleListRequest(null, new ResponseCallback() {
            @Override
            public void onError(String error_code, String msg, String result) {
                LogUtils.log("GetStoreDrivierRequest", error_code);
                ToastUtils.getInstance().showShortToastText(msg);
            }

            @Override
            public void onSuccess(String error_code, String result) {
                LogUtils.log("GetStoreDrivierRequest", result);
                // Parses the object under the "data" node of the reply; its list becomes the new
                // backing list.
                StoreDrivier storeDrivier = GsonUtils.fromJsonNode(result, StoreDrivier.class, new String[]{"data"});

                storeList = storeDrivier.getList();

                // A blank item of type -1 is appended after the real vehicles. For example, 6
                // fetched vehicles give 7 adapter items, with this entry last.
                StoreDrivier addDrivier = new StoreDrivier();
                addDrivier.setType(-1);

                storeList.add(addDrivier);

                adapter.setDrivierList(storeList);
            }
        });
    }


    private void sendGiftMessage(String targetUserId, String vehicleId, String name, String image, String userCarTime) {
        // Gift notices go only to someone else; self-purchases send nothing.
        if (TextUtils.isEmpty(targetUserId) || targetUserId.equals(InfoDetail._id)) {
            return;
        }

        // endTime arrives as a numeric string parsed as a long, so a non-numeric value throws
        // NumberFormatException here. The formatted date plus the expire string becomes the
        // message's time text.
        userCarTime = TimeUtil.formatSlashDate(Long.parseLong(userCarTime)) + getString(R.string.expire);
        RongGiftMessage messageContent = RongGiftMessage.obtain(vehicleId, name, "0", "0", image, getString(R.string.send_user_car), "vehicle", userCarTime, "1", 0);

        // Sent as a private-conversation message to the recipient, with the send_user_car string
        // as push content; both send results are ignored.
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetUserId,
                messageContent, getString(R.string.send_user_car), null, new RongIMClient.SendMessageCallback() {
                    @Override
                    public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                    }
                });
    }


    private void showBuyConfirm(String targetUserId, StoreDrivier drivier) {
        CommonDialog dialog = new CommonDialog(this, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                buyVehicle(targetUserId, drivier);
            }
        });
        // The prompt joins sure_buy, the price and sure_buy_1 in that order; only the positive
        // button leads to buyVehicle.
        dialog.showPositiveDialog(getString(R.string.sure_buy) + drivier.getPrice() + getString(R.string.sure_buy_1), getString(R.string.buy_text));
    }


    private void showPreview(String vehicleId) {
        // Loading is asynchronous; on failure only a toast is shown and the preview stays hidden.
        SvgaHelper.getInstance(this).loadSvgaById(vehicleId, null, new SvgaHelper.SvgaLoadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailed(MessageContent messageContent) {
                ToastUtils.getInstance().showShortToastResId(R.string.now_get_drivier_effect_wait);
            }

            @Override
            public void onLoaded(SVGADrawable drawable, MessageContent svgaInfo) {
                // Shows the SVGA view and hides the static image, so only one preview is visible
                // inside the layout.
                preViewLayout.setVisibility(View.VISIBLE);
                preViewAnimImg.setVisibility(View.GONE);
                preViewImg.setVisibility(View.VISIBLE);
                preViewImg.setImageDrawable(drawable);
                preViewImg.setCallback(new SvgaCallback(null, new SvgaCallback.MessageCallback() {
                    @Override
                    public void onAnimFinished(MessageContent messageContent) {
                        // Closes the preview layout when the SVGA animation finishes.
                        preViewLayout.setVisibility(View.GONE);
                    }
                }));
                preViewImg.h();
            }
        });
    }
}
