/*
 * Shows a four-column grid of countries fetched through ClanApplyRequest for the current language,
 * and opens ClanListActivity for the tapped entry. loadCountries runs on start and on
 * pull-to-refresh. Its callbacks replace the countries list on success and call sendRefreshMessage
 * in both cases, and onRefresh2 closes the refresh and passes the current list to the adapter.
 */
package com.simple.tok.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.Country;
import com.simple.tok.listener.OnChildActionListener;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;
import com.simple.tok.request.clan.ClanApplyRequest;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.adapter.CountryAdapter;
import com.simple.tok.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class CountryActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener, OnChildActionListener {

    @BindView(R.id.iv_back_title_bar)
    ImageView iv_back;//返回按钮
    @BindView(R.id.tv_title_bar)
    TextView tv_title;
    @BindView(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.country_recy)
    PullableRecyclerView recyclerView;

    private CountryAdapter adapter;
    /**
     * Replaced, not appended, on each successful load, so the adapter gets the latest response; an
     * error keeps the previous list.
     */
    private List<Country> countries;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_country;
    }

    @Override
    protected void initData() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        tv_title.setText(R.string.country_text);
        iv_back.setVisibility(View.VISIBLE);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setCanUp(false);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter comes from init; onRefresh2 only swaps its data.
        recyclerView.setAdapter(adapter);

        loadCountries();
    }

    @Override
    protected void initListeners() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                CountryActivity.this.supportFinishAfterTransition();
            }
        });
    }

    @Override
    protected void onRefresh2() {
        // Ends the pull state with 0 and hands over the current list, whether the last load
        // succeeded or failed.
        refreshLayout.finishRefresh(0);
        adapter.setCountries(countries);
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    protected void init() {
        countries = new ArrayList<>();
        // The adapter gets this same ArrayList. A later success assigns a new list, which reaches
        // the adapter only through setCountries.
        adapter = new CountryAdapter(this, (ArrayList<Country>) countries, this);
    }

    private void loadCountries() {

        Map<String, String> params = new HashMap<>();
        // The request sends only lang, taken from FeatureSwitch.getLanguage.
        params.put("lang", FeatureSwitch.getLanguage());
        new ClanApplyRequest(params, new ResponseCallback() {
            @Override
            public void onError(String error_code, String suggestion, String request) {
                // An error still sends the refresh message so the pull state ends; the list stays
                // as it was.
                sendRefreshMessage();
            }

            @Override
            public void onSuccess(String request, String json) throws JSONException {

                // Parses the JSON "data" node into Country and takes its list as the new
                // countries.
                Country country = GsonUtils.fromJsonNode(json, Country.class, "data");

                countries = country.getList();
                sendRefreshMessage();


            }
        });

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        loadCountries();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onChildClick(View view, int position) {
        // position indexes the adapter's data, so it must match the list last given through
        // setCountries.
        Country country = adapter.getCountry(position);
        openClanList(country.getCountry(), country.getCountry_name());
    }

    @Override
    public void onChildLongClick(View view, int position) {

    }

    private void openClanList(String country, String countryName) {
        ClanListActivity.start(this, country, countryName);
    }

}
