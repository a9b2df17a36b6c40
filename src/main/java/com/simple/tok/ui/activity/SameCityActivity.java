/*
 * Shows a paged list of nearby users for the device's location, with a pull-to-refresh list and a
 * gender filter popup. init() gets the shared location client and builds a listener that passes
 * fixes to onLocationChanged2 or onFail, and initData() sets up the views and starts location. A
 * fix that moves at least 2 degrees stores the coordinates and calls requestUserList. On success
 * the parsed list is kept in userList and shown through onRefresh2. On failure a message code is
 * posted for onMessage. Refresh, load-more, filter taps and location changes all share the page
 * counter, each resetting or stepping it before a request.
 */
package com.simple.tok.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.UserList;
import com.simple.tok.listener.LocationListener;
import com.simple.tok.network.report.UserListNewestRequest;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.adapter.RvSameCityAdapter;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;
import tracking.sdk.autotrack.hook.ClickTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SameCityActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener
        , LocationListener {
    /**
     * Zero-based page sent with each request. At 0 the list is replaced; above 0 the results are
     * appended.
     */
    private int page = 0;
    private final String TAG = "SameCityFragment";
    /**
     * Values stored in genderType. Only GENDER_MALE and GENDER_FEMALE add a gender parameter to
     * the request.
     */
    private final int GENDER_ALL = 0;
    private final int GENDER_MALE = 1;
    private final int GENDER_FEMALE = 2;
    //筛选条件选中的
    private int genderType = GENDER_ALL;
    @BindView(R.id.iv_back_title_bar)
    ImageView iv_back;

    @BindView(R.id.tv_title_bar)
    TextView tv_title;

    @BindView(R.id.can_content_view)
    PullableRecyclerView rvSameCity;
    @BindView(R.id.refresh)
    PullToRefreshLayout refreshLayout;

    @BindView(R.id.cityLoading)
    ImageView cityloading;
    private RvSameCityAdapter adapter;
    private ObjectAnimator cityAnimator;
    /**
     * Last accepted coordinates. They stay 0 until a fix is accepted, and onFail resets them to 0;
     * onLocationChanged2 measures each new fix against them.
     */
    private float latitude;
    private float longitude;
    /**
     * Both are set in init() and must be non-null for startLocationUpdates and onDestroy to act.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationListener locationListener;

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

    /**
     * Popup rows and separators cached from the inflated popup; updateScreenType hides the row for
     * the current filter.
     */
    private PopupWindow genderPopup;
    private TextView genderAllText,genderFemaleText,genderMaleText;
    private View genderAllLine,genderFemaleLine;

    /**
     * Builds the query from the stored coordinates, the current page and the given filter; results
     * arrive later through the callback. For example, page 0 with GENDER_FEMALE sends lat, lng,
     * page=0 and gender=female.
     */
    private void requestUserList(int genderType){
        Map<String,String> map=new HashMap<>();
        map.put("lat",latitude+"");
        map.put("lng",longitude+"");
        map.put("page",page+"");

        switch (genderType){
            case GENDER_ALL:
                break;
            case GENDER_MALE:
                map.put("gender","male");
                break;
            case GENDER_FEMALE:
                map.put("gender","female");
                break;
        }

        new UserListNewestRequest(map, new ResponseCallback() {
            @Override
            public void onError(String code, String message, String data) {
                // Undoes the step made by onLoadMore. A failed load of page 3 leaves page at 2, so
                // the next load-more asks for page 3 again. Page 0 is never decremented.
                if(page>0){
                    page--;
                }
                // onMessage handles this code: it closes both refresh and load-more indicators and
                // hides the list.
                sendEmptyMessage(698886);
            }

            @Override
            public void onSuccess(String code, String data) {
                LogUtils.debug(TAG,"userListRequest"+data);
                // Reads the object found under the data key of the response.
                UserList userList= GsonUtils.fromJsonNode(data,UserList.class,new String[]{"data"});
               // Kept in a field because onRefresh2 takes no arguments and reads the list from
               // here.
               SameCityActivity.this.userList=userList;
                sendRefreshMessage();
            }
        });
    }


    private UserList userList;
    /**
     * Stops the location spinner and shows the list saved by the last successful request.
     */
    @Override
    protected void onRefresh2() {
        if (cityAnimator != null) { cityAnimator.cancel(); }
        cityloading.setVisibility(View.GONE);
               showUserList(userList);
    }

    /**
     * Page 0 is a fresh load: it closes the refresh indicator and replaces the adapter contents,
     * or hides the list if there are no users. Any later page closes the load-more indicator and
     * appends, or shows a toast when the page is empty. The 0 passed to the finish calls marks
     * success; onMessage passes 1 on errors.
     */
    private void showUserList(UserList userList){
        if(page==0){
            refreshLayout.finishRefresh(0);
            LogUtils.info(TAG,"freshRecyclerView:page == 0");
            if(this.userList.users.size()==0){
                LogUtils.info(TAG,"freshRecyclerView:no content");
                rvSameCity.setVisibility(View.GONE);
            }else{
                rvSameCity.setVisibility(View.VISIBLE);
                adapter.replaceAll(userList.users);
            }
        }else{
            refreshLayout.finishLoadMore(0);
            if(userList.users.size()==0){
                ToastUtils.getInstance().showShortToastResId(R.string.none_more_data);
            }else{
                adapter.addAll(userList.users);
            }
        }
    }

    //每项之间留分割线的
    private LinearLayout.LayoutParams createItemLayoutParams(boolean needTopMargin) {
        // Sizes are raw pixels: each row is 70 px tall and full width, and a row asked for a top
        // margin gets 10 px.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height=70;
        params.width=LinearLayout.LayoutParams.MATCH_PARENT;
        if(needTopMargin){
            params.topMargin=10;
        }
        return params;
    }

    private LinearLayoutManager layoutManager;
    private void initRecyclerView() {
        // The adapter starts empty and showUserList fills it.
        adapter=new RvSameCityAdapter(context,new ArrayList<UserList>());
        layoutManager=new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSameCity.setLayoutManager(layoutManager);
        rvSameCity.setAdapter(adapter);

        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ClickTracker.trackItemClick(adapterView, view, position, id);
                UserList userList= adapter.getItem(position);
                // Only a non-null item with a non-empty id opens a detail page; taps on other
                // items do nothing.
                if(userList!=null){
                    if(!TextUtils.isEmpty(userList._id)){
                        NewPersonalDetailsActivity.start2(context,userList._id);
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Stepped before the request so the request carries the next page; onError steps it back
        // if the request fails.
        page++;
        requestUserList(genderType);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Page 0 makes showUserList replace the adapter contents instead of appending.
        page=0;
        requestUserList(genderType);
    }

    //设置刷新事件回调监听
    private void setRefreshListener() {

        // Without this, pull gestures never reach onRefresh and onLoadMore.
        refreshLayout.setOnRefreshListener(this);
    }

    private void initGenderPopup(){
        View contentView= LayoutInflater.from(this).inflate(R.layout.screen_gender_popup,null);
        // The last argument makes the popup focusable. With the transparent background and the
        // outside-touch setting below, a tap outside closes it.
        genderPopup=new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        genderPopup.setAnimationStyle(R.style.popmenu_animation);
        // 设置背景颜色
        genderPopup.setBackgroundDrawable(new ColorDrawable(0));
        genderPopup.setOutsideTouchable(true);
        genderPopup.setFocusable(true);

        // setPopupItemClickListeners and updateScreenType use these cached views, so this method
        // must run before either of them.
        genderAllText=contentView.findViewById(R.id.gender_all);
        genderFemaleText=contentView.findViewById(R.id.gender_female);
        genderMaleText=contentView.findViewById(R.id.gender_male);
        genderAllLine=contentView.findViewById(R.id.gender_all_line);
        genderFemaleLine=contentView.findViewById(R.id.gender_female_line);
    }

    private void initStatusBar(){
        View decor = getWindow().getDecorView();
        // Adds the light status bar flag and keeps the other flags, so the status bar icons are
        // drawn dark.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private void startCityLoading() {
        cityloading.setVisibility(View.VISIBLE);
        // One full turn per second, repeated until cancelled. The location and list callbacks
        // cancel it, and so does onDestroy.
        ObjectAnimator animator = ObjectAnimator.ofFloat(cityloading, "rotation", 0f, 360f);
        animator.setDuration(1000); // 设置动画持续时间为1秒
        animator.setRepeatCount(ValueAnimator.INFINITE); // 循环播放动画
        animator.setRepeatMode(ValueAnimator.RESTART); // 重复模式设置为RESTART
        cityAnimator = animator;
        animator.start(); // 启动动画
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_same_city;
    }

    @Override
    protected void initData() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar),this);
        initStatusBar();
        tv_title.setText(R.string.same_city);
        iv_back.setVisibility(View.VISIBLE);
        setRefreshListener();
        initRecyclerView();
        initGenderPopup();

        // Must come after initGenderPopup, because it reads the popup views to hide the row for
        // the default filter.
        updateScreenType();

        startCityLoading();

        startLocationUpdates(); // 初始化位置更新
    }



    // 初始化位置更新的方法
    private void startLocationUpdates() {

        // Does nothing unless init() has already set both the client and the listener.
        if (locationClient != null && locationListener != null) {
            locationClient.setLocationListener(locationListener);
            locationClient.startLocation();
        }
    }

    @Override
    public void onLocationChanged2(float latitude, float longitude, String city) {
        LogUtils.debug("onLocationChanged", "经纬度onChange" + latitude + "," + longitude);
        // Every fix stops the spinner, whether it is accepted or not.
        if (cityAnimator != null) { cityAnimator.cancel(); }
        cityloading.setVisibility(View.GONE);
        // Drift per axis, in degrees, is the absolute difference of the old and new values. For
        // example, a stored 0 and a fix of 30.5 give 30.5, so the list is requested. A stored 30.5
        // and a fix of 30.6 give about 0.1, so the fix is ignored.
        float tempLa=Math.abs(latitude-this.latitude);
        LogUtils.debug("onLocationChanged", "tempLa=" + tempLa);

        float tempLo=Math.abs(longitude-this.longitude);
        LogUtils.debug("onLocationChanged", "tempLo=" + tempLo);
        //漂移超过2度
        if(tempLa>=2||tempLo>=2){
            // For an accepted fix, stores it as the new point to measure from, starts again at
            // page 0 and swaps the no-location view for the list.
            this.latitude=latitude;
            this.longitude=longitude;
            page=0;
            allLayout.setVisibility(View.VISIBLE);
            noLocationLayout.setVisibility(View.GONE);
            cityName.setText(city);
            requestUserList(genderType);
        }
    }

    @Override
    public void onFail() {
        //当经纬度为0时，展示无法获取定位
        latitude=0;
        longitude=0;
        // The no-location view replaces the list only when the list is not already showing, so a
        // failure after a good fix keeps the earlier results. Zeroed coordinates make the next
        // valid fix count as drift from 0,0, so it is accepted unless it lies within 2 degrees of
        // that point.
        if(allLayout.getVisibility()!=View.VISIBLE){
            allLayout.setVisibility(View.GONE);
            noLocationLayout.setVisibility(View.VISIBLE);
            if (cityAnimator != null) { cityAnimator.cancel(); }
            cityloading.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackViewClick(view);
                supportFinishAfterTransition();
            }
        });

        openLocationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackViewClick(view);
                // Opens the system details page for this app's package, where the user can change
                // its settings. The new-task flag is added to the intent.
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });

        screen_type_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackViewClick(view);
                // The same layout toggles the popup, which is anchored below the tapped view.
                if(genderPopup.isShowing()){
                    genderPopup.dismiss();
                }else{
                    genderPopup.showAsDropDown(view);
                }
            }
        });

        setPopupItemClickListeners();
    }

    private void setPopupItemClickListeners() {
        // Each option sets the filter, resets to page 0, requests the list, updates the filter
        // label and closes the popup. The three listeners differ only in the value they set.
        genderAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                genderType=GENDER_ALL;
                page=0;
                requestUserList(genderType);
                updateScreenType();
                genderPopup.dismiss();
            }
        });

        genderFemaleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                genderType=GENDER_FEMALE;
                page=0;
                requestUserList(genderType);
                updateScreenType();
                genderPopup.dismiss();
            }
        });

        genderMaleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                genderType=GENDER_MALE;
                page=0;
                requestUserList(genderType);
                updateScreenType();
                genderPopup.dismiss();
            }
        });
    }

    private void updateScreenType(){
        // The popup lists only the two options that are not selected, and screen_type shows the
        // current one. The top visible row gets the top margin: the female row for the default
        // filter, otherwise the all row.
        switch (genderType){
            case GENDER_ALL:
                //全部是当中的
                genderAllText.setVisibility(View.GONE);
                genderAllLine.setVisibility(View.GONE);

                genderFemaleText.setVisibility(View.VISIBLE);
                genderFemaleText.setLayoutParams(createItemLayoutParams(true));
                genderMaleText.setVisibility(View.VISIBLE);
                genderFemaleLine.setVisibility(View.VISIBLE);
                screen_type.setText(R.string.all_option);
                break;
            case GENDER_MALE:
                //男生是当中的
                genderAllText.setVisibility(View.VISIBLE);
                genderAllText.setLayoutParams(createItemLayoutParams(true));
                genderAllLine.setVisibility(View.VISIBLE);

                genderFemaleText.setVisibility(View.VISIBLE);
                genderFemaleText.setLayoutParams(createItemLayoutParams(false));
                genderMaleText.setVisibility(View.GONE);
                genderFemaleLine.setVisibility(View.GONE);
                screen_type.setText(R.string.cool_man);
                break;
            case GENDER_FEMALE:
                //女生是当中的
                genderAllText.setVisibility(View.VISIBLE);
                genderAllText.setLayoutParams(createItemLayoutParams(true));
                genderAllLine.setVisibility(View.VISIBLE);

                genderFemaleText.setVisibility(View.GONE);
                genderMaleText.setVisibility(View.VISIBLE);
                genderFemaleLine.setVisibility(View.GONE);
                screen_type.setText(R.string.beautiful_woman);
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts location on every resume. A new fix that moved 2 degrees or more triggers a new
        // request.
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the endless animation and detaches this activity's listener from the shared
        // client.
        if (cityAnimator != null) {
            cityAnimator.cancel();
        }
        if (locationClient != null && locationListener != null) {
            locationClient.unRegisterLocationListener(locationListener);
        }
        super.onDestroy();
    }

    //创建一个位置监听的事件
    private void createLocationListener(final LocationListener changeListener) {

        locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {

                LogUtils.debug("onLocationChanged", "aMapLocation=" + aMapLocation.getErrorCode());

                // Error code 0 is a successful fix. A fix at exactly 0,0 still goes to onFail,
                // matching onFail's use of 0 as no location, and so does any other error code.
                if (aMapLocation.getErrorCode() == 0){

                    // Narrowed to float to match the LocationListener methods and the stored
                    // fields.
                    float latitude = (float) aMapLocation.getLatitude();
                    float longitude = (float) aMapLocation.getLongitude();

                    if (changeListener != null){
                        if(latitude==0&&longitude==0){
                            changeListener.onFail();
                        }else{
                            changeListener.onLocationChanged2(latitude,longitude,aMapLocation.getCity());
                        }
                    }

                }else{
                    if(changeListener!=null){
                        changeListener.onFail();
                    }
                }
            }
        };
    }

    @Override
    protected void init() {
        // The client comes from BaseApp and is shared, so this activity only attaches and detaches
        // its own listener.
        locationClient = BaseApp.getLocationClient();
        createLocationListener(this); // 创建位置监听器
    }

    @Override
    public void onMessage(Message msg) {
        // Only the error code posted by requestUserList is handled; other messages are ignored.
        switch (msg.what){
            case 698886:
                // Both indicators are closed with status 1 because the failed request may have
                // come from either gesture.
                refreshLayout.finishRefresh(1);
                refreshLayout.finishLoadMore(1);
                rvSameCity.setVisibility(View.GONE);
                break;
            default:

                break;
        }
    }

}
