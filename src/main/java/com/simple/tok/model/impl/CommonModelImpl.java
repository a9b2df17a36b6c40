/*
 * Implements SocialCallback's general app requests (country list, splash images, area info, update
 * check) on a Retrofit-created CommonService. Each method enqueues one request and, on success,
 * parses the "data" part of the reply and hands the result to its listener after a null check.
 * Only getCountryList also reports failure, by passing null; the other three call nothing on
 * error. The country list can be trimmed by filterWorldCountries, which edits the list it is
 * given.
 */
package com.simple.tok.model.impl;

import com.simple.tok.bean.Country;
import com.simple.tok.bean.UpdateNotify;
import com.simple.tok.callback.ListCallback;
import com.simple.tok.clan.CountryListCallback;
import com.simple.tok.home.BannerActionCallback;
import com.simple.tok.home.UpdateNotifyCallback;
import com.simple.tok.callback2.SocialCallback;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.service.CommonService;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonModelImpl implements SocialCallback {

    private CommonService service;

    public CommonModelImpl(){
        service = RetrofitClient.getInstance().getRetrofit().create(CommonService.class);
    }

    /**
     * Removes every country whose getCountry() value contains "world" and returns the same list
     * object, now shorter; for example names "world_all", "cn", "us" leave "cn", "us". Matches are
     * first collected and then removed with removeAll, so the list is not changed while the loop
     * walks it.
     */
    private List<Country> filterWorldCountries(List<Country> countries){
        int size = countries.size();
        List<Country> data = new ArrayList<>();
        for (int i = 0 ; i< size; i++){
            Country country = countries.get(i);
            if(country.getCountry().contains("world")){
                data.add(country);
            }
        }
        countries.removeAll(data);
        return countries;
    }

    @Override
    public void getCountryList(boolean effect, String lang, final CountryListCallback callback) {
        service.getAllCountry(lang).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                Country countryData = GsonUtils.fromJsonNode(jsonObject, Country.class, "data");
                List<Country> countries = countryData.getList();
                // Filtering runs only when effect is true and the list is non-empty; otherwise the
                // list, or null, is passed on unchanged.
                if(effect && null != countries && countries.size() > 0) countries = filterWorldCountries(countries);
                if(null != callback) callback.onCountryList(countries);
            }

            // Failures pass a null list to the callback, as success may also do.
            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                if(null != callback) callback.onCountryList(null);
            }
        });
    }

    @Override
    public void getSplashImg( final ListCallback callback) {
        // The literal "launch" is sent, and the images are read from the matching data.launch
        // array.
        service.getSplashImg("launch").enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                JSONObject dataObj = new JSONObject(jsonObject).optJSONObject("data");
                JSONArray launchArray = dataObj.optJSONArray("launch");
                String updateTime = dataObj.optString("update_time");
                List<String> actionList = new ArrayList<>();
                // A missing or empty array leaves actionList empty, so the callback still gets a
                // non-null list along with update_time.
                if ( null != launchArray && launchArray.length() > 0) {
                    int size = launchArray.length();
                    for (int i = 0 ; i < size; i++){
                        // optString(i) turns each array entry into a string, whatever its JSON
                        // type.
                        String url = launchArray.optString(i);
                        actionList.add(url);
                    }
                }
                if (null != callback) callback.onLoaded(updateTime,actionList);
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {

            }
        });
    }

    @Override
    public void getAreaInfo(BannerActionCallback ac) {
        service.getAreaInfo().enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                JSONObject dataObj = new JSONObject(jsonObject).optJSONObject("data");
                // Both values are read with optString, so missing keys arrive as empty strings.
                String area = dataObj.optString("areaName");
                String areaCode = dataObj.optString("areaCode");
                if(null != ac) ac.onAreaInfo(area, areaCode);
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {

            }
        });
    }

    @Override
    public void checkUpdate(String platform, String version, final UpdateNotifyCallback callback) {
        service.checkUpdate(platform, version).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                LogUtils.log("checkUpdateApp", "json="+jsonObject);
                // The data node is mapped to UpdateNotify and passed on as is; this method does
                // not compare versions itself.
                UpdateNotify updateInfo = GsonUtils.fromJsonNode(jsonObject, UpdateNotify.class, "data");
                if (null != callback) callback.onUpdateNotify(updateInfo);
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {

            }
        });
    }
}
