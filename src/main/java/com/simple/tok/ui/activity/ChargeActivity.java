/*
 * Recharge screen that shows gold and jewel balances, a banner carousel and a two-column grid of
 * charge offers bought through Google Play billing. init creates the models before initView builds
 * the adapter and carousel and sends the config, account and recharge requests. Their answers come
 * back through onPair, onBannerList and onChargeDone. A long press on an offer passes the canPay
 * guard and a confirm dialog before startGooglePay, whose listener toggles canPay and requests
 * account info again on success. onPause and onResume stop and restart the carousel and pass the
 * seconds spent away to the adapter's countdown.
 */
package com.simple.tok.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.android.gms.common.ConnectionResult;
import com.simple.tok.R;
import com.simple.tok.api.group.FetchGroupSettings;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.Banner;
import com.simple.tok.bean.Charge;
import com.simple.tok.callback.PairCallback;
import com.simple.tok.charge.ChargeCallback;
import com.simple.tok.home.BannerListCallback;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.controller.ListController;
import com.simple.tok.controller.UserPresenter;
import com.simple.tok.holder.banner.BannerImageHolder;
import com.simple.tok.listener.ItemClickListener;
import com.simple.tok.model.IPayModel;
import com.simple.tok.model.impl.PayModel;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.adapter.ChargeAdapter;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.billing.GooglePlayPayHelper;
import com.simple.tok.utils.billing.PayListener;
import com.simple.tok.utils.ClickThrottle;
import tracking.auto.event.click.ClickTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChargeActivity extends BaseActivity implements PairCallback, BannerListCallback,
        ChargeCallback, OnItemClickListener, ItemClickListener {

    public static final int REQUEST_CODE_CHARGE = 1024;

    @BindView(R.id.iv_back_title_bar)
    ImageView iv_back;
    @BindView(R.id.tv_title_bar)
    TextView tv_title;
    @BindView(R.id.title_bar_right_tv)
    TextView billTitle;

    @BindView(R.id.gold_balance_text)
    AppCompatTextView goldBalanceText;
    @BindView(R.id.jewel_balance_text)
    AppCompatTextView jewelBalanceText;

    @BindView(R.id.convenient_banner)
    ConvenientBanner<Banner> convenientBanner;
    @BindView(R.id.price_recycler)
    RecyclerView priceRecycler;

    @BindView(R.id.feedback)
    LinearLayout feedback;

    @BindView(R.id.charge_help)
    RelativeLayout charge_help;

    private List<Banner> banners;
    private UserPresenter bannerPresenter;
    private ListController configPresenter;
    private ChargeAdapter chargeAdapter;
    private CBViewHolderCreator bannerHolderCreator;

    /**
     * Guards against starting a second purchase. A long press and the billing onStart clear it; it
     * is set again when payment ends, when the confirm dialog is dismissed, and on every onResume.
     */
    private boolean canPay = true;

    /**
     * 2 when the offer grid is shown and 0 when it is hidden; confirmCharge opens its dialog only
     * at 2.
     */
    private int chargeStatus;

    private IPayModel userPresenter;

    private String agentId = "";
    private String channel;

    /**
     * Both hold whole seconds since the epoch. onResume zeroes them after use, so 0 means no pause
     * has been recorded.
     */
    private long resumeTime = 0;
    private long pauseTime = 0;

    /**
     * Shows a loading overlay and requests account info from the UserPresenter; onPair and onCount
     * both dismiss that overlay.
     */
    private void loadBanners() {
        showLoading("");
        bannerPresenter.loadAccountInfo(this);
    }

    /**
     * Billing starts only when Play services report ConnectionResult.SUCCESS and a charge was
     * given; a null charge does nothing at all.
     */
    private void startGooglePay(Charge charge) {

        Log.e(currentClassName, "googlePay " + charge);
        GooglePlayPayHelper h = GooglePlayPayHelper.getInstance(this);
        int supportGoogle = h.getGooglePlayServicesStatus();
        Log.e(currentClassName, "googlePay supportGoogle=" + supportGoogle);
        if (supportGoogle == ConnectionResult.SUCCESS) {
            if (charge != null) {
                // The real gold amount is sent as a string together with the offer's SKU.
                h.pay(charge.getRealChargeGold() + "", charge.getChargeSku(), new PayListener() {
                    @Override
                    public void onSuccess() {
                        Log.e(currentClassName, "googlePay onPaySuccess");
                        // A finished purchase reopens the guard, triggers a refresh and asks for
                        // account info again so the balances shown can update.
                        canPay = true;
                        sendRefreshMessage();
                        loadBanners();
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(String productId, String message) {
                        Log.e(currentClassName, "googlePay onPayFail " + productId + " -- " + message);
                        dismissLoading();
                        canPay = true;
                    }

                    @Override
                    public void onStart() {
                        Log.e(currentClassName, "googlePay onStarPay");
                        // The overlay cannot be cancelled, so no other offer can be tapped while
                        // the payment runs.
                        showLoadingCancelable("", false);
                        canPay = false;
                    }
                });
            }
        } else {
            // Without Play services the guard stays closed until the next onResume, and the user
            // is told to enable the services.
            canPay = false;
            ToastUtils.getInstance().showShortToastText(getString(R.string.please_sure_open_google_service) + "");
        }
    }

    /**
     * Wraps the map in a FetchGroupSettings request; success toasts a fixed string and closes the
     * screen, and an error toasts the server's message.
     */
    private void sendGroupCall(Map<String, String> map) {
        FetchGroupSettings fetchGroupSettings = new FetchGroupSettings(map, new ResponseCallback() {
            @Override
            public void onSuccess(String code, String data) {
                LogUtils.log("tag", "groupcall----response--》" + data);

                ToastUtils.getInstance().showShortToastResId(R.string.more_boy_and_girl_to_me);
                supportFinishAfterTransition();
            }

            @Override
            public void onError(String code, String message, String data) {
                ToastUtils.getInstance().showShortToastText(message);
            }
        });
    }

    private void initTitleBar() {
        tv_title.setText(R.string.charge);
        iv_back.setVisibility(View.VISIBLE);
        billTitle.setText(R.string.bill);
        billTitle.setVisibility(View.VISIBLE);
    }

    /**
     * When chargeStatus is not 2 no dialog appears, so the guard closed by the long press stays
     * closed until onResume.
     */
    private void confirmCharge(Charge charge) {
        if (chargeStatus == 2) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.is_charge_enter));
            builder.setTitle(getString(R.string.charge_title));
            builder.setPositiveButton(getString(R.string.ensure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ClickTracker.trackDialogClick(dialog, which);
                    //----startPay

                    startGooglePay(charge);

                }
            });
            // Any dismissal, including the one after the positive button, reopens the guard;
            // billing's onStart closes it again.
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    canPay = true;
                }
            });
            builder.create().show();

        }
    }

    /**
     * Passes the limited-offer and first-gift countdown state straight through to the adapter.
     */
    @Override
    public void onChargeDone(
            boolean hasLimitOffer, boolean giftFirstLeftTimeStatus, String giftFirstLeftTime, int limitedNum,
            int limitedRestNum, String endTime
    ) {
        chargeAdapter.setLimitState(
                hasLimitOffer, giftFirstLeftTimeStatus, giftFirstLeftTime, limitedNum, limitedRestNum, endTime
        );
    }

    @Override
    public void onChargeStart() {
        sendRefreshMessage();
    }

    /**
     * Called by the banner carousel, which gets this listener only in onBannerList; the position
     * indexes the banners field. A tap is acted on only when ClickThrottle.isIntervalPassed allows
     * it, and the thumbnail is rewritten to a WebP URL before BannerActivity opens.
     */
    @Override
    public void onItemClick(int position) {
        Banner menu = banners.get(position);
        if (menu != null) {
            if (ClickThrottle.isIntervalPassed()) {
                String thumbnail = ApiUrls.buildImageWebpUrl(menu.getThumbnail());
                Intent intent = new Intent(this, BannerActivity.class);
                intent.putExtra("id", menu.getId());
                LogUtils.log("tag", "rvHotListAdapter--url--->" + menu.getAction_url());
                intent.putExtra("url", menu.getAction_url());
                intent.putExtra("title", menu.getTitle());
                intent.putExtra("content", menu.getContent());
                intent.putExtra("share_url", menu.getShare_url());
                intent.putExtra("thumbnail", thumbnail);
                androidx.core.content.ContextCompat.startActivity(this, intent, null);
            }
        }
    }

    @Override
    protected void onDataRefresh() {
        LogUtils.log("ChargeAdapter", "updateUI");
        userPresenter.loadRechargeInfo(this);
    }

    /**
     * Stores the gold balance app-wide before showing both balances, then clears the overlay
     * raised by loadBanners.
     */
    @Override
    public void onPair(String goldBalance, String jewelBalance) {
        BaseApp.setGoldBalance(goldBalance);
        goldBalanceText.setText(goldBalance);
        jewelBalanceText.setText(jewelBalance);

        dismissLoading();
    }

    @Override
    protected void bindListeners() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                // The title-bar back button and the system back key both finish with RESULT_OK.
                setResult(RESULT_OK);
                supportFinishAfterTransition();
            }
        });
        billTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                Intent intent = new Intent(ChargeActivity.this, BillActivity.class);
                androidx.core.content.ContextCompat.startActivity(ChargeActivity.this, intent, null);
            }
        });
        charge_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                // Opens the Google recharge help page built by ApiUrls in WebViewAcitivity.
                WebViewAcitivity.launch(context, ApiUrls.buildGoogleRechargeHelpUrl(), false);
            }
        });

        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                Intent intent = new Intent(ChargeActivity.this, FeedbackActivity.class);
                androidx.core.content.ContextCompat.startActivity(ChargeActivity.this, intent, null);
            }
        });
    }

    /**
     * The prePay analytics event, with currency "Dollar" and the SKU under "price", is logged on
     * every long press, even when the guard then rejects the press.
     */
    @Override
    public void onItemLongClick(View view, int position) {
        Charge charge = chargeAdapter.getCharge(position);
        BaseApp app = (BaseApp) getApplication();
        Bundle data = new Bundle();
        data.putString("currency", "Dollar");
        data.putString("price", charge.getChargeSku());
        app.getFirebaseAnalytics().logEvent("prePay", data);

        // The first press closes the guard and goes to confirmation; presses while the guard is
        // closed only get a toast.
        if (canPay) {
            canPay = false;
            confirmCharge(charge);
        } else {
            ToastUtils.getInstance().showShortToastResId(R.string.please_do_not_repeat_click);
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * msg is a string resource id, not text.
     */
    @Override
    public void onCount(int msg) {
        ToastUtils.getInstance().showShortToastResId(msg);
        dismissLoading();
    }

    @Override
    protected void init() {
        userPresenter = new PayModel();
        bannerPresenter = new UserPresenter();
        configPresenter = new ListController();
        banners = new ArrayList<>();

        // The channel comes from the UMENG_CHANNEL meta-data entry of the application, which is
        // why GET_META_DATA is requested.
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        channel = appInfo.metaData.getString("UMENG_CHANNEL");
        LogUtils.log("tag", "channel-->" + channel);

        // Starts at 0, so no charge dialog can open before initView decides otherwise.
        chargeStatus = 0;

        Intent intent = getIntent();
        // agentId comes from the "userId" extra.
        agentId = intent.getStringExtra("userId");
        LogUtils.log("ChargeActivity", "ChargeActivity agentId" + agentId);

    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        supportFinishAfterTransition();
    }

    @Override
    protected void initView() {
        View toolbar = findViewById(R.id.rel_title_bar);
        setStatusBarPadding(toolbar, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        priceRecycler.setLayoutManager(gridLayoutManager);
        // The adapter gets this activity's handler so it can post messages back to handleMessage.
        chargeAdapter = new ChargeAdapter(this, getHandler(), this);
        priceRecycler.setAdapter(chargeAdapter);
        priceRecycler.setNestedScrollingEnabled(true);

        bannerHolderCreator = new CBViewHolderCreator() {
            @Override
            public int getLayoutId() {
                return R.layout.item_charge_banner;
            }

            @Override
            public Holder createHolder(View itemView) {
                return new BannerImageHolder(itemView, context);
            }
        };
        // Starts with the empty list. onBannerList swaps in the loaded banners and only then
        // attaches the click listener.
        convenientBanner.setPages(bannerHolderCreator, banners);
        convenientBanner.setPageIndicator(new int[]{R.mipmap.page_indicator_unselect, R.mipmap.page_indicator_select});
        // The feature switch decides both grid visibility and chargeStatus: 2 lets a long press
        // reach the confirm dialog, and 0 hides the grid.
        chargeStatus = 2;
        if (FeatureSwitch.isChargeEnabled()) {
            priceRecycler.setVisibility(View.VISIBLE);
            chargeStatus = 2;
        } else {
            priceRecycler.setVisibility(View.GONE);
            chargeStatus = 0;
        }

        initTitleBar();
        // Requests the "recharge" configuration list.
        configPresenter.loadByType("recharge", this);
        loadBanners();
        userPresenter.loadRechargeInfo(this);
    }

    @Override
    public void handleMessage(Message msg) {
        // ChargeAdapter's countdown has run out: the offers are loaded again.
        if (msg.what == 698881) {
            userPresenter.loadRechargeInfo(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The carousel stops while the screen is hidden, and pauseTime records when this happened,
        // in seconds.
        convenientBanner.stopTurning();
        pauseTime = System.currentTimeMillis() / 1000;
    }

    @Override
    public void onBannerList(List<Banner> banners) {
        // Keeps the field pointing at the list the carousel shows, so banner clicks index the
        // right item.
        this.banners = banners;
        convenientBanner.setPages(bannerHolderCreator, banners);
        convenientBanner.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The carousel advances every 3000 ms.
        convenientBanner.startTurning(3000);
        canPay = true;
        resumeTime = System.currentTimeMillis() / 1000;
        // Example: paused at 1000 s and resumed at 1010 s gives 1010 - 1000 - 2 = 8, so the
        // adapter is told 8 seconds passed. An absence of 2 s or less gives 0 or less and is
        // ignored. The first resume, with pauseTime still 0, is skipped.
        if (resumeTime != 0 && pauseTime != 0) {
            long diffTime = resumeTime - pauseTime - 2;
            if (diffTime > 0) {
                chargeAdapter.setTimeDiff(diffTime);
            }
        }
        // Zeroing both stops a later resume that had no pause from reusing old stamps.
        resumeTime = 0;
        pauseTime = 0;
    }
}
