/*
 * Lets the user pick a language region from a list and switch the app to it. initData sets up a
 * vertical list backed by LangRegionAdapter and asks AuthController for the settings, and
 * onRegionList stores the price and fills the adapter. Tapping a row opens a confirm dialog that
 * quotes the price. Confirming asks AuthController to change the region, and the result arrives in
 * onRegionChanged or onRegionFailed. A successful change leaves any live voice room, stores the
 * new region and language, sets the app locale and restarts from SplashActivity.
 */
package com.simple.tok.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.LangRegion;
import com.simple.tok.cache.ClanStore;
import com.simple.tok.cache.LanguageStore;
import com.simple.tok.cache.LoginStore;
import com.simple.tok.callback.person.LangRegionCallback;
import com.simple.tok.controller.AuthController;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.listener.OnChildActionListener;
import com.simple.tok.room.AvRoomHelper;
import com.simple.tok.ui.adapter.LangRegionAdapter;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.utils.ActivityUtils;
import com.simple.tok.utils.LocaleUtils;
import com.simple.tok.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectLangRegionActivity extends BaseActivity implements OnChildActionListener, LangRegionCallback {
    private BaseApp baseApp;
    private AuthController presenter;

    @BindView(R.id.iv_back_title_bar)
    ImageView iv_back;
    @BindView(R.id.tv_title_bar)
    TextView tv_title;
    @BindView(R.id.recy_region)
    RecyclerView recyclerView;

    private LangRegionAdapter adapter;

    /**
     * Price text from the last onRegionList call, formatted into the confirm message; it stays
     * null until that callback runs.
     */
    private String price;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lang_region;
    }

    @Override
    protected void init() {
        presenter = new AuthController();
        baseApp = (BaseApp) getApplication();
    }

    @Override
    protected void initData() {
        initTitleBar();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Starts with an empty list, so rows appear only once onRegionList hands regions to
        // setRegions. The activity is passed twice: as context and as the OnChildActionListener
        // that receives row clicks.
        adapter = new LangRegionAdapter(this, new ArrayList<>(), this);
        recyclerView.setAdapter(adapter);
        // This activity is the callback, so the results come back through onRegionList,
        // onRegionFailed and onRegionChanged.
        presenter.fetchSettings(this);
    }

    private void initTitleBar() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(
                (v) -> {
                    e.g.a.y.c_2.n(v);
                    supportFinishAfterTransition();
                });
        tv_title.setText(R.string.i_want_to_immigration);
    }


    @Override
    protected void initListeners() {

    }

    @Override
    protected void onRefresh2() {

    }

    @Override
    public void onMessage(Message message) {

    }

    /**
     * Blocks choosing the region already in use. With InfoDetail.lang set to "en" and a row whose
     * getLang() is "en", a toast is shown and no dialog opens. When InfoDetail.lang is null or
     * empty, every row goes on to the confirm dialog.
     */
    @Override
    public void onChildClick(View view, int position) {
        LangRegion regionRes = adapter.getRegion(position);
        if (!TextUtils.isEmpty(InfoDetail.lang) && regionRes.getLang().equals(InfoDetail.lang)) {
            ToastUtils.getInstance().showShortToastResId(R.string.no_need_to_replace);
            return;
        }
        showChangeRegionConfirm(regionRes);
    }

    @Override
    public void onChildLongClick(View view, int i) {

    }

    @Override
    public void onRegionList(String price, List<LangRegion> regionRes) {
        this.price = price;
        adapter.setRegions(regionRes);
    }

    /**
     * Nothing is sent until the user confirms. The callback given to CommonDialog then calls
     * fetchLangRegion with this activity as the callback, so the outcome returns through
     * onRegionChanged or onRegionFailed.
     */
    private void showChangeRegionConfirm(LangRegion regionRes) {
        new CommonDialog(this, () -> {
            //确认更改
            presenter.fetchLangRegion(regionRes, this);
        }).showMessageWithDismissCallback(String.format(getString(R.string.take_gold_change_lang_hint), price));
    }

    /**
     * Code "2004" additionally opens the balance-insufficient dialog; the error message is toasted
     * for every code, including that one.
     */
    @Override
    public void onRegionFailed(String code, String errorMessage) {
        if (code.equals("2004")) {
            new CommonDialog(this).showBalanceInsufficientDialog();
        }
        ToastUtils.getInstance().showShortToastText(errorMessage);
    }

    @Override
    public void onRegionChanged(LangRegion lang) {
        applyRegionChange(lang);
    }

    /**
     * Leaves the voice room, if one is still live, before the locale changes. The locale prefers
     * getLanguage() and falls back to getLang() when that is null or empty. For example, language
     * "" with lang "ar" gives Locale("ar"). LoginStore, though, always stores getLang().
     */
    private void applyRegionChange(LangRegion language) {
        //退出语音房
        if (!AvRoomHelper.isInstanceReleased()) {
            AvRoomHelper.getInstance(this).exitAvRoom();
        }
        ToastUtils.getInstance().showShortToastResId(R.string.change_lang_success);
        String langLocale = language.getLanguage();
        if (TextUtils.isEmpty(langLocale)) {
            langLocale = language.getLang();
        }
        LoginStore.getInstance(SelectLangRegionActivity.this)
                .setLangRegion(language.getLang());
        ClanStore.getInstance(this).countAllClans();
        //切换语言
        LocaleUtils.setAppLocale(this, new Locale(langLocale));
        //更新语言
        LanguageStore.getInstance(context).setLanguage(langLocale);
        //重启界面
        ActivityUtils.clearActivityStack();
        // Clears the activity stack first and then starts SplashActivity, so the screens are
        // rebuilt under the new locale instead of keeping text from the old one.
        Intent intent = new Intent(this, SplashActivity.class);
        ContextCompat.startActivity(this, intent, null);
    }
}
