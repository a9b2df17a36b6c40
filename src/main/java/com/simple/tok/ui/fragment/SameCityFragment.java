/*
 * Shows a paged list of nearby users for the device's location, with an optional gender filter.
 * The AMap location client reports fixes through locationListener, which forwards them to this
 * fragment's onLocationChanged2 and onFail. A fix that moves latitude or longitude by at least 2
 * stores the new position, resets to page 0 and calls requestUserList. Pull-to-refresh, load-more
 * and the gender popup also call requestUserList, which records the page and filter current at
 * send time so that replies to older requests are dropped. A good reply is stored in userList and
 * drawn by onRefresh3 through refreshRecyclerView, and a failure is handled in onMessage.
 */
package com.simple.tok.ui.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.simple.tok.R;
import com.simple.tok.base.BaseApp;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.bean.UserList;
import com.simple.tok.listener.LocationListener;
import com.simple.tok.network.report.UserListNewestRequest;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;
import com.simple.tok.ui.adapter.RvSameCityAdapter;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;

import e.g.a.y.ClickTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SameCityFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener, LocationListener {

    /**
     * The views below are assigned from these ids by SameCityFragment_ViewBinding and set to null
     * again on unbind, so they can only be used between binding and unbind.
     */
    @BindView(R.id.can_content_view)
    PullableRecyclerView rvSameCity;
    @BindView(R.id.refresh)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.cityLoading)
    ImageView cityloading;
    @BindView(R.id.all_layout)
    LinearLayout allLayout;
    @BindView(R.id.city_name)
    TextView cityName;
    @BindView(R.id.no_location_layout)
    LinearLayout noLocationLayout;
    @BindView(R.id.open_location_btn)
    AppCompatTextView openLocationBtn;
    @BindView(R.id.screen_type_layout)
    LinearLayout screen_type_layout;
    @BindView(R.id.screen_type)
    TextView screen_type;


    private RvSameCityAdapter adapter;
    private ObjectAnimator cityAnimator;
    private LinearLayoutManager layoutManager;
    /**
     * Zero-based page of the user list. 0 means the result replaces the list and higher values
     * append to it; the value is incremented before a load-more request and stepped back if that
     * request fails.
     */
    private int page = 0;
    /**
     * The last list parsed by onSuccess; onRefresh3 draws from it.
     */
    private UserList userList;
    private PopupWindow popupWindow;
    private final String TAG = "SameCityFragment";
    /**
     * The position used for the last request. Both values are 0 until a fix arrives, and onFail
     * resets them to 0.
     */
    private float latitude;
    private float longitude;
    private TextView genderAllText;
    private TextView genderFemaleText;
    private TextView genderMaleText;
    private View genderAllLine;
    private View genderFemaleLine;
    /**
     * Filter codes. requestUserList sends "male" for 1 and "female" for 2, and sends no gender
     * parameter for 0.
     */
    private final int GENDER_ALL = 0;
    private final int GENDER_MALE = 1;
    private final int GENDER_FEMALE = 2;
    /**
     * The current filter. Only the popup items change it, and each reply compares against it to
     * discard results of an earlier filter.
     */
    private int genderType = GENDER_ALL;

    /**
     * The shared client from BaseApp. This fragment attaches locationListener to it and detaches
     * the listener in onDestroyView.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationListener locationListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_same_city;
    }

    @Override
    protected void initVariables() {
        locationClient = BaseApp.getLocationClient();
        // Passes this fragment in, so successful fixes arrive in onLocationChanged2 and failures
        // in onFail.
        initLocationListener(this);
    }

    @Override
    protected void initViews(View view) {
        initStatusBar();
        initRefreshLayout();
        initRecyclerView();
        // Must run before updateScreenType, which changes the visibility of the popup's rows.
        initPopupWindow();
        updateScreenType();
        // The spinner keeps rotating until a fix, a failure or onRefresh3 cancels it.
        startLoadingAnimation();
        startLocation();
    }

    @Override
    protected void initData() {
        openLocationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                // Opens the system app-details settings screen for this app's own package.
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        screen_type_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                // Tapping the filter bar toggles the popup below it.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAsDropDown(v);
                }
            }
        });
        // Depends on initPopupWindow having already filled the three gender row fields.
        bindPopupClicks();
    }

    @Override
    protected void onRefresh3() {
        // Stops the location spinner and draws userList, which onSuccess stored before calling
        // sendRefreshMessage.
        if (cityAnimator != null) { cityAnimator.cancel(); }
        cityloading.setVisibility(View.GONE);
        refreshRecyclerView(userList);
    }

    private void requestUserList(int gender) {
        // Records page and filter at send time. The callbacks compare these copies with the live
        // fields to tell whether the reply still belongs to the current view.
        final int requestPage = page;
        final int requestGender = gender;
        Map<String, String> params = new HashMap<>();
        params.put("lat", latitude + "");
        params.put("lng", longitude + "");
        params.put("page", page + "");
        if (gender == GENDER_MALE) {
            params.put("gender", "male");
        } else if (gender == GENDER_FEMALE) {
            params.put("gender", "female");
        }

        new UserListNewestRequest(params, new ResponseCallback() {
            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                // Rolls back a failed load-more only when no newer request has changed the page or
                // filter. For example, if page 2 fails, page returns to 1 and the next load-more
                // asks for page 2 again; a failed page 0 is never decremented.
                if (requestPage > 0 && requestPage == page && requestGender == genderType) {
                    page--;
                }
                // The failure is posted as message 698886, which onMessage checks for.
                sendEmptyMessage(698886);
            }

            @Override
            public void onSuccess(String code, String jsonObject) {
                LogUtils.info(TAG, "userListRequest" + jsonObject);
                // Drops replies for an older page or filter, such as a page 1 reply that arrives
                // after pull-to-refresh has reset page to 0.
                if (requestPage != page || requestGender != genderType) {
                    return;
                }
                // Parses the JSON under the "data" key as a UserList.
                UserList list = GsonUtils.fromJsonNode(jsonObject, UserList.class, new String[]{"data"});
                userList = list;
                sendRefreshMessage();
            }
        });
    }

    /**
     * Page 0 replaces the adapter content and hides the list when it is empty. Later pages append
     * and show a toast when nothing more comes back. Each branch ends the matching refresh or
     * load-more gesture with status 0.
     */
    private void refreshRecyclerView(UserList list) {
        if (page == 0) {
            refreshLayout.refreshFinish(0); // 刷新成功
            LogUtils.debug(TAG, "freshRecyclerView:page == 0");
            if (userList.users.size() == 0) {
                LogUtils.debug(TAG, "freshRecyclerView:no content");
                rvSameCity.setVisibility(View.GONE);
            } else {
                rvSameCity.setVisibility(View.VISIBLE);
                adapter.setData(list.users);
            }
        } else {
            refreshLayout.loadMoreFinish(0); // 刷新成功
            if (list.users.size() == 0) {
                ToastUtils.getInstance().showShortToastResId(R.string.none_more_data);
            } else {
                adapter.addData(list.users);
            }
        }
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
    }

    private void initRecyclerView() {

        // Starts empty; rows are added through setData or addData in refreshRecyclerView.
        adapter = new RvSameCityAdapter(getContext(), new ArrayList<UserList>());
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvSameCity.setLayoutManager(layoutManager);
        rvSameCity.setAdapter(adapter);

        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClickTracker.trackItemClick(parent, view, position, id);
                UserList userList = adapter.getItem(position);
                // A row without an id opens nothing.
                if(userList != null && !TextUtils.isEmpty(userList._id)){
                    NewPersonalDetailsActivity.start2(getContext(),userList._id);
                }
            }
        });
    }

    private void initPopupWindow() {
        // 加载popupWindow的布局文件
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.screen_gender_popup, null);
        // 设置宽和高
        popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // 动画效果
        popupWindow.setAnimationStyle(R.style.popmenu_animation);
        // 点一下屏幕其他地方，消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // Kept as fields so that updateScreenType and bindPopupClicks can reach the popup rows.
        genderAllText = (TextView) contentView.findViewById(R.id.gender_all);
        genderFemaleText = (TextView) contentView.findViewById(R.id.gender_female);
        genderMaleText = (TextView) contentView.findViewById(R.id.gender_male);

        genderAllLine = contentView.findViewById(R.id.gender_all_line);
        genderFemaleLine = contentView.findViewById(R.id.gender_female_line);

    }

    /**
     * Builds row params of full width and a fixed 70 pixels high, with a 10-pixel top margin when
     * hasMargin is true. updateScreenType swaps these in to space whichever rows are visible.
     */
    private LinearLayout.LayoutParams createItemParams(boolean hasMargin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置高度
        params.height = 70;
        //设置宽度
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        if (hasMargin) {
            //设置上边距
            params.topMargin = 10;

        }
        return params;
    }

    private void initStatusBar() {
        // ORs in the light status bar flag so that any system UI flags already set stay in place.
        View decor = requireActivity().getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private void startLoadingAnimation() {
        cityloading.setVisibility(View.VISIBLE);
        // Turns one full circle per second and repeats until cancelled. cityAnimator keeps the
        // reference so that later code can stop it.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(cityloading, "rotation", 0.0F, 360.0F);
        rotation.setDuration(1000);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setRepeatMode(ValueAnimator.RESTART);
        cityAnimator = rotation;
        rotation.start();
    }

    /**
     * Shows the two filter options other than the current one and labels screen_type with the
     * current one. For example, with GENDER_MALE the male row is hidden while the all and female
     * rows are shown.
     */
    private void updateScreenType() {
        switch (genderType) {
            case GENDER_ALL:
                genderAllText.setVisibility(View.GONE);
                genderAllLine.setVisibility(View.GONE);
                genderFemaleText.setVisibility(View.VISIBLE);
                genderFemaleText.setLayoutParams(createItemParams(true));
                genderMaleText.setVisibility(View.VISIBLE);
                genderFemaleLine.setVisibility(View.VISIBLE);
                screen_type.setText(R.string.all_option);

                break;
            case GENDER_MALE:
                genderAllText.setVisibility(View.VISIBLE);
                genderAllText.setLayoutParams(createItemParams(true));
                genderAllLine.setVisibility(View.VISIBLE);
                genderFemaleText.setVisibility(View.VISIBLE);
                genderFemaleText.setLayoutParams(createItemParams(false));
                genderMaleText.setVisibility(View.GONE);
                genderFemaleLine.setVisibility(View.GONE);
                screen_type.setText(R.string.cool_man);

                break;
            case GENDER_FEMALE:
                genderAllText.setVisibility(View.VISIBLE);
                genderAllText.setLayoutParams(createItemParams(true));
                genderAllLine.setVisibility(View.VISIBLE);
                genderFemaleText.setVisibility(View.GONE);
                genderMaleText.setVisibility(View.VISIBLE);
                genderFemaleLine.setVisibility(View.GONE);
                screen_type.setText(R.string.beautiful_woman);
                break;
            default:
                break;
        }

    }

    private void initLocationListener(final LocationListener listener) {
        // 声明定位回调监听器
        locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // An error code of 0 is handled as a fix; any other code is passed to onFail.
                LogUtils.info("onLocationChanged", "aMapLocation=" + aMapLocation.getErrorCode());
                if (aMapLocation.getErrorCode() == 0) {
                    float lat = (float) aMapLocation.getLatitude();
                    float lng = (float) aMapLocation.getLongitude();
                    LogUtils.info("onLocationChanged", "经纬度setLocationClient" + lat + "," + lng);
                    if (listener != null) {
                        // A fix at exactly 0,0 counts as a failure.
                        if (lat == 0f && lng == 0f) {
                            listener.onFail();
                        } else {
                            listener.onLocationChanged2(lat, lng, aMapLocation.getCity());
                        }
                    }

                } else {
                    if (listener != null) {
                        listener.onFail();
                    }
                }
            }
        };
    }

    private void startLocation() {
        // Does nothing if BaseApp supplied no client.
        if (locationClient != null && locationListener != null) {
            locationClient.setLocationListener(locationListener);
            locationClient.startLocation();
        }
    }

    private void bindPopupClicks() {
        // Each item sets the filter, resets to page 0, sends the request, relabels the bar and
        // closes the popup.
        genderAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                genderType = GENDER_ALL;
                page = 0;
                requestUserList(genderType);
                updateScreenType();
                popupWindow.dismiss();
            }
        });
        genderFemaleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                genderType = GENDER_FEMALE;
                page = 0;
                requestUserList(genderType);
                updateScreenType();
                popupWindow.dismiss();
            }
        });
        genderMaleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                genderType = GENDER_MALE;
                page = 0;
                requestUserList(genderType);
                updateScreenType();
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onLocationChanged2(float lat, float lng, String city) {
        LogUtils.info("onLocationChanged", "经纬度onChange" + lat + "," + lng);
        if (cityAnimator != null) { cityAnimator.cancel(); }
        cityloading.setVisibility(View.GONE);
        // Absolute change of each coordinate from the stored position.
        float tempLa = 0f;
        if (lat >= latitude) {
            tempLa = lat - latitude;
        } else {
            tempLa = latitude - lat;
        }
        LogUtils.info("onLocationChanged", "tempLa=" + tempLa);
        float tempLo = 0f;
        if (lng >= longitude) {
            tempLo = lng - longitude;
        } else {
            tempLo = longitude - lng;
        }
        LogUtils.info("onLocationChanged", "tempLo=" + tempLo);
        // 经纬度变化不小于2时才重新加载
        if (tempLa >= 2 || tempLo >= 2) {
            // Only this branch updates the stored position, so drift is measured from the last
            // position that triggered a load. For example, stored 0,0 and a fix at 31.2, 121.5
            // give changes of 31.2 and 121.5, so the list loads; a later fix at 31.25, 121.5
            // changes by only 0.05 and is ignored.
            latitude = lat;
            longitude = lng;
            page = 0;
            allLayout.setVisibility(View.VISIBLE);
            noLocationLayout.setVisibility(View.GONE);
            cityName.setText(city);
            requestUserList(genderType);
        }
    }

    @Override
    public void onFail() {
        // Clearing the position means the next fix that is 2 or more from 0,0 in either coordinate
        // reloads the list.
        latitude = 0f;
        longitude = 0f;
        if (allLayout.getVisibility() != View.VISIBLE) {
            allLayout.setVisibility(View.GONE);
            noLocationLayout.setVisibility(View.VISIBLE);
            if (cityAnimator != null) { cityAnimator.cancel(); }
            cityloading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-to-refresh always restarts from page 0 with the current filter.
        page = 0;
        requestUserList(genderType);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Advances before the request; onError steps it back if this request fails while it is
        // still current.
        page++;
        requestUserList(genderType);
    }

    @Override
    public void onMessage(Message msg) {
        // Ends both the refresh and the load-more gesture with status 1 and hides the list.
        if (msg.what == 698886) {
            refreshLayout.refreshFinish(1); // 刷新失败
            refreshLayout.loadMoreFinish(1); // 刷新失败
            rvSameCity.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for a fresh fix on every resume. onLocationChanged2 reloads only if the position
        // moved by 2 or more.
        if (locationClient != null  ) {
            locationClient.startLocation();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the spinner and detaches the listener from the shared client so that fixes stop
        // reaching views this fragment has released.
        if (cityAnimator != null) {
            cityAnimator.cancel();
        }
        if (locationClient != null && locationListener != null) {
            locationClient.unRegisterLocationListener(locationListener);
        }
        super.onDestroyView();
    }


}
