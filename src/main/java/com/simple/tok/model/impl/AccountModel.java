/*
 * Wraps the account endpoints of AcountService. Each method enqueues one request and routes
 * ResponseCallback's onError or onSuccess to a single method of the caller's callback, skipping
 * the call when that callback is null. Most requests add the device UDID from BaseApp unless it
 * equals "-1", either as a map entry or as a device_id argument that falls back to an empty
 * string. Two flows chain requests: register continues into setPassword and verifyFindPasswordCode
 * into findPassword, each passing the encrypted password and the same callback. Successful bodies
 * are parsed from the JSON "data" node with GsonUtils or org.json.
 */
package com.simple.tok.model.impl;

import com.simple.tok.R;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.LangRegion;
import com.simple.tok.bean.Person;
import com.simple.tok.callback.person.LangCallback;
import com.simple.tok.callback.person.LangRegionCallback;
import com.simple.tok.callback.person.PersonCallback;
import com.simple.tok.callback.person.PersonDetailCallback;
import com.simple.tok.callback.person.PersonFieldCallback;
import com.simple.tok.callback.person.PersonInfoCallback;
import com.simple.tok.callback.person.PersonNameCallback;
import com.simple.tok.callback.person.PersonPairCallback;
import com.simple.tok.callback.person.PersonStateCallback;
import com.simple.tok.callback.person.PersonTagCallback;
import com.simple.tok.callback2.NetworkApi;
import com.simple.tok.model.MultiAuthCallback;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.service.AcountService;
import com.simple.tok.utils.EncryptUtils;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ViewUtils;

import okhttp3.MultipartBody;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountModel implements NetworkApi, MultiAuthCallback {
    /**
     * Created once per model from the shared RetrofitClient's Retrofit instance. Every method
     * enqueues on it, so results arrive asynchronously through callbacks and no method returns a
     * value.
     */
    private AcountService accountService = RetrofitClient.getInstance().getRetrofit().create(AcountService.class);

    @Override
    public void unbindPlatformAccount(final String platform, final PersonNameCallback callback) {

        // Failure reports through onPlatformFailed with the error message, success through onPlatformUnbound
        // with only the platform; callers rely on this pairing.
        accountService.unBindPlatformAccount(platform).enqueue(new ResponseCallback() {
            @Override
            public void onError(String errorCode, String msgError, String msg) {
                if (callback != null) {
                    // The message handed on is msgError, the second error argument; the third is
                    // dropped.
                    callback.onPlatformFailed(platform, msgError);
                }
            }

            @Override
            public void onSuccess(String successCode, String data) throws JSONException {
                if (callback != null) {
                    callback.onPlatformUnbound(platform);
                }
            }
        });
    }

    @Override
    public void login(final String mobile, final String password, String lac, String deviceId, final PersonCallback callback) {
        // The password is sent exactly as passed in; unlike the register and find-password chains,
        // login does not encrypt it here.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("lac", lac);
        map.put("device_id", deviceId);
        // With the placeholder "-1" the UDID key is left out of the map entirely rather than sent
        // with that value.
        if (!BaseApp.getUdid().equals("-1"))
            map.put("UDID", BaseApp.getUdid());


        accountService.acountLogin(map).enqueue(new ResponseCallback() {
            @Override
            public void onError(String errorCode, String errorType, String msg) {
                if (callback != null) {
                    // Only errorCode and errorType reach the callback; msg is dropped.
                    callback.onLoginFailed(errorCode, errorType);
                }
            }

            @Override
            public void onSuccess(String successCode, String data) throws JSONException {
                // The Person is read from the "data" node of the body, and mobile and password are
                // passed back beside it so the caller receives the credentials that just
                // succeeded.
                Person person = GsonUtils.fromJsonNode(data, Person.class, "data");
                if (callback != null) {
                    callback.onPersonLoaded(person, mobile, password);
                }
            }
        });
    }

    @Override
    public void loadLangs(final LangRegionCallback callback) {
        accountService.getAllLangs().enqueue(new ResponseCallback() {
            @Override
            public void onError(String errorCode, String msgError, String msg) {
                if (callback != null) {
                    callback.onRegionFailed(errorCode, msgError);
                }
            }

            @Override
            public void onSuccess(String successCode, String data) throws JSONException {
                LogUtils.log("getLangRegion", "json=" + data);
                JSONObject obj = new JSONObject(data);
                // Expects a "data" object holding both the charge value and the fields mapped into
                // LangRegion.
                JSONObject dataObj = obj.optJSONObject("data");
                // "charge" falls back to "500"; for example a data object with no charge key
                // passes "500" to onRegionList.
                String charge = dataObj.optString("charge", "500");
                // The same data object is mapped whole to LangRegion, and only its list is handed
                // to the callback.
                LangRegion langRegion = GsonUtils.fromJsonObject(dataObj, LangRegion.class);
                if (callback != null) {
                    callback.onRegionList(charge, langRegion.getList());
                }
            }
        });
    }
    @Override
    public void goOnline(final PersonStateCallback callback) {
        // device_id starts empty and takes the UDID only when it is not "-1", so an unknown device
        // is sent as "" rather than "-1".
        String device_id = "";
        if (!BaseApp.getUdid().equals("-1"))
            device_id = BaseApp.getUdid();
        // The "online" literal names the requested state; goOffline sends "offline" through
        // requestOffline instead.
        accountService.requestOnline(device_id, "online").enqueue(new ResponseCallback() {

            @Override
            public void onError(String errorCode, String errorType, String msg) {
                if (callback != null) {
                    // The true flag tells the shared onStateRequestFailed that the online request
                    // failed; goOffline passes false for the same callback.
                    callback.onStateRequestFailed(errorCode, true);
                }
            }

            @Override
            public void onSuccess(String successCode, String data) throws JSONException {
                if (callback != null) {
                    callback.onOnline();
                }
            }
        });
    }
    @Override
    public void goOffline(final PersonStateCallback callback) {
        // Same empty-string fallback for the device id as goOnline.
        String device_id = "";
        if (!BaseApp.getUdid().equals("-1"))
            device_id = BaseApp.getUdid();
        accountService.requestOffline(device_id, "offline").enqueue(new ResponseCallback() {

            @Override
            public void onError(String errorCode, String errorType, String msg) {
                if (callback != null) {
                    callback.onStateRequestFailed(errorCode, false);
                }
            }

            @Override
            public void onSuccess(String successCode, String data) throws JSONException {
                if (callback != null) {
                    callback.onOffline();
                }
            }
        });
    }
    @Override
    public void verifyFindPasswordCode(final String mobile, String lac, final String password, String verify_code, final PersonTagCallback callback) {
        // The password is not part of this request; only mobile, lac, verify_code and UDID are
        // sent, and the password waits for the chained reset.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("lac", lac);
        map.put("verify_code", verify_code);
        if (!BaseApp.getUdid().equals("-1"))
            map.put("UDID", BaseApp.getUdid());

        accountService.verificationAcountByFindPwd(map).enqueue(new ResponseCallback() {
            @Override
            public void onError(String errorCode, String errorType, String msg) {
                if (callback != null) {
                    // A failed verification ends the flow here, and findPassword is never called.
                    callback.onFindPasswordFailed(errorCode, errorType);
                }
            }

            @Override
            public void onSuccess(String successCode, String data) throws JSONException {
                // Chains into the reset with the encrypted password, so the same callback gets
                // both this step's error and the reset's result, and onPasswordReset receives the
                // encrypted form.
                findPassword(mobile, EncryptUtils.encrypt(password), callback);
            }
        });
    }

    @Override
    public void loginWithOther(Map<String, String> loginParams, final Map<String, String> profileParams, final PersonDetailCallback callback) {
        // UDID is added to the caller's own loginParams, so the caller sees that change;
        // profileParams is never sent and is only handed back on success.
        if (!BaseApp.getUdid().equals("-1"))
            loginParams.put("UDID", BaseApp.getUdid());

        accountService.otherLogin(loginParams).enqueue(new ResponseCallback() {
            @Override
            public void onError(String errorCode, String errorType, String msg) {
                if (callback != null) {
                    callback.onLoginFailed(errorCode, errorType);
                }
            }

            @Override
            public void onSuccess(String successCode, String data) throws JSONException {
                // The body must carry a "data" object; firstlogin and the user are both read from
                // it.
                JSONObject obj = new JSONObject(data);
                JSONObject dataObj = obj.optJSONObject("data");
                // firstlogin defaults to true, so a response without that key is treated as a
                // first login.
                boolean firstlogin = dataObj.optBoolean("firstlogin", true);
                // Unlike login, the Person comes from the "user" node nested inside data, not from
                // data itself.
                Person rUser = GsonUtils.fromJsonObjectNode(dataObj, Person.class, "user");
                if (callback != null) {
                    callback.onPlatformLogin(rUser, profileParams, firstlogin);
                }
            }
        });
    }

    @Override
    public void setPassword(final String mobile, final String password, final PersonFieldCallback callback) {
        // Map insertion order does not matter here; the UDID and password keys are independent.
        Map<String, String> map = new HashMap<>();
        // The request carries only password and UDID; mobile is never sent and is only echoed to
        // onPasswordSet.
        if (!BaseApp.getUdid().equals("-1"))
            map.put("UDID", BaseApp.getUdid());
        map.put("password", password);


        accountService.setAcountPassword(map).enqueue(new ResponseCallback() {

            @Override
            public void onError(String errorCode, String errorType, String msg) {
                if (callback != null) {
                    // Failure is reported as onRegisterFailed, not a password-specific method.
                    callback.onRegisterFailed(errorCode, errorType);
                }
            }

            @Override
            public void onSuccess(String successCode, String data) throws JSONException {
                if (callback != null) {
                    callback.onPasswordSet(mobile, password);
                }
            }
        });
    }

    @Override
    public void findPassword(final String mobile, final String password, final PersonTagCallback callback) {
        // Sends only password and UDID; mobile is never sent and is only echoed to onPasswordReset.
        Map<String, String> map = new HashMap<>();
        // From register this password arrives already encrypted, so the request carries that
        // encrypted form.
        map.put("password", password);
        if (!BaseApp.getUdid().equals("-1"))
            map.put("UDID", BaseApp.getUdid());

        accountService.findPassword(map).enqueue(new ResponseCallback() {

            @Override
            public void onError(String errorCode, String errorType, String msg) {
                if (callback != null) {
                    callback.onFindPasswordFailed(errorCode, errorType);
                }
            }

            @Override
            public void onSuccess(String successCode, String data) throws JSONException {
                if (callback != null) {
                    callback.onPasswordReset(mobile, password);
                }
            }
        });
    }

    @Override
    public void logout(final PersonPairCallback callback) {
        // Same empty-string device id fallback as goOnline and goOffline.
        String device_id = "";
        if (!BaseApp.getUdid().equals("-1"))
            device_id = BaseApp.getUdid();
        accountService.acountLogout(device_id).enqueue(new ResponseCallback() {

            @Override
            public void onError(String errorCode, String errorType, String msg) {
                if (callback != null) {
                    // Only errorCode and errorType are passed; onLoggedOut on success takes no
                    // arguments.
                    callback.onLogoutFailed(errorCode, errorType);
                }
            }

            @Override
            public void onSuccess(String successCode, String data) throws JSONException {
                if (callback != null) {
                    callback.onLoggedOut();
                }
            }
        });
    }

    @Override
    public void perfectTouristInfo(File file, Map<String, String> map, final PersonInfoCallback callback) {
        // The file is sent under the "photo" part name, with each map entry added as a further
        // multipart part built by RetrofitClient.
        List<MultipartBody.Part> list = RetrofitClient.getInstance().buildRequestBody(file, "photo", map);
        accountService.perfectTouristInfo(list).enqueue(new ResponseCallback() {

            @Override
            public void onError(String errorCode, String errorType, String msg) {
                if (callback != null) {
                    callback.onInfoFailed(errorCode, errorType);
                }
            }

            @Override
            public void onSuccess(String successCode, String data) throws JSONException {
                LogUtils.log("perfectPlatAcountInfo=", data);
                // The updated Person is read from the "data" node and handed to onInfoLoaded.
                Person rUser = GsonUtils.fromJsonNode(data, Person.class, "data");
                if (callback != null) {
                    callback.onInfoLoaded(rUser);
                }
            }
        });
    }

    @Override
    public void touristLogin(final PersonDetailCallback callback) {
        // The map holds only the UDID, so with a "-1" UDID the request goes out with an empty map.
        Map<String, String> map = new HashMap<>();
        if (!BaseApp.getUdid().equals("-1"))
            map.put("UDID", BaseApp.getUdid());

        accountService.touristLogin(map).enqueue(new ResponseCallback() {

            @Override
            public void onError(String errorCode, String errorType, String msg) {
                if (callback != null) {
                    callback.onLoginFailed(errorCode, errorType);
                }
            }

            @Override
            public void onSuccess(String successCode, String data) throws JSONException {
                JSONObject obj = new JSONObject(data);
                JSONObject dataObj = obj.optJSONObject("data");
                // result defaults to false when absent and is passed ahead of the user read from
                // the "user" node inside data.
                boolean result = dataObj.optBoolean("result", false);
                Person rUser = GsonUtils.fromJsonObjectNode(dataObj, Person.class, "user");
                if (callback != null) {
                    callback.onTouristLogin(result, rUser);
                }
            }
        });
    }

    @Override
    public void register(final String mobile, String lac, final String password, String verify_code, final PersonFieldCallback callback) {
        // The password is not sent with the registration request; it is set by the chained
        // setPassword only after registration succeeds.
        Map<String, String> map = new HashMap<>();
        if (!BaseApp.getUdid().equals("-1"))
            map.put("UDID", BaseApp.getUdid());
        map.put("mobile", mobile);
        map.put("verify_code", verify_code);
        map.put("lac", lac);

        accountService.registerAcount(map).enqueue(new ResponseCallback() {

            @Override
            public void onError(String errorCode, String errorType, String msg) {
                if (callback != null) {
                    // A failed registration stops the chain, so setPassword runs only after this
                    // request succeeds.
                    callback.onRegisterFailed(errorCode, errorType);
                }
            }

            @Override
            public void onSuccess(String successCode, String data) throws JSONException {
                // Encrypts before chaining, so onPasswordSet receives the encrypted password and a
                // setPassword failure reaches the same onRegisterFailed as a registration failure.
                setPassword(mobile, EncryptUtils.encrypt(password), callback);
            }
        });
    }

    @Override
    public void changeLang(final LangRegion langRegion, final LangRegionCallback callback) {
        // Only the language from langRegion is sent, with a fixed false flag and the "select_lang"
        // type; on success the whole langRegion object is echoed back.
        accountService.changeLang(false, "select_lang", langRegion.getLang()).enqueue(new ResponseCallback() {

            @Override
            public void onError(String errorCode, String errorType, String msg) {
                if (callback != null) {
                    callback.onRegionFailed(errorCode, errorType);
                }
            }

            @Override
            public void onSuccess(String successCode, String data) throws JSONException {
                // The body is only logged; the callback receives the langRegion the caller passed,
                // not anything parsed from the response.
                LogUtils.log("getLangRegion", "json=" + data);
                if (callback != null) {
                    callback.onRegionChanged(langRegion);
                }
            }
        });
    }

    @Override
    public void sendFindPasswordCode(String mobile, String lac, final PersonTagCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("lac", lac);
        if (!BaseApp.getUdid().equals("-1"))
            map.put("UDID", BaseApp.getUdid());

        accountService.verificationCodeByFindPwd(map).enqueue(new ResponseCallback() {
            @Override
            public void onError(String errorCode, String msgError, String msg) {
                // Error code "1001" replaces the server text with the local entry_you_num string;
                // any other code passes msgError through. For example "1001" yields
                // onCodeSendFailed("1001", that string), while "1002" keeps the server's message.
                if (errorCode.equals("1001")) {
                    if (callback != null)
                        callback.onCodeSendFailed(errorCode, ViewUtils.getString2(R.string.entry_you_num));
                } else {
                    if (callback != null) {
                        callback.onCodeSendFailed(errorCode, msgError);
                    }
                }
            }

            @Override
            public void onSuccess(String successCode, String data) throws JSONException {
                JSONObject obj = new JSONObject(data);
                // The success text is read from the top-level "msg" key, not from data; optString
                // gives "" when it is absent.
                String msgGet = obj.optString("msg");
                if (callback != null) {
                    callback.onCodeSent(msgGet);
                }
            }
        });
    }

    @Override
    public void getAccountSecurityInfo(final LangCallback callback) {
        accountService.getAccountSecurityInfo().enqueue(new ResponseCallback() {
            @Override
            public void onError(String errorCode, String errorType, String msg) {
                if (callback != null) {
                    // Only errorType reaches the callback; the error code is dropped.
                    callback.onSecurityInfoFailed(errorType);
                }
            }

            @Override
            public void onSuccess(String successCode, String data) throws JSONException {
                LogUtils.log("AcountModel", "getAccountInfo=" + data);
                JSONObject obj = new JSONObject(data);
                JSONObject dataObj = obj.optJSONObject("data");
                // Every field uses an opt accessor, so a missing string becomes "" and a missing
                // flag false, and only a missing data object stops parsing.
                String login_type = dataObj.optString("login_type");
                String mobile = dataObj.optString("mobile");
                boolean bind_mobile = dataObj.optBoolean("mobile_bind");
                boolean bind_wechat = dataObj.optBoolean("wechat_bind");
                boolean bind_facebook = dataObj.optBoolean("facebook_bind");
                boolean bind_twitter = dataObj.optBoolean("twitter_bind");
                if (callback != null) {
                    // Argument order is login type, mobile, then the mobile, wechat, facebook and
                    // twitter bind flags.
                    callback.onSecurityInfo(login_type, mobile, bind_mobile, bind_wechat, bind_facebook, bind_twitter);
                }
            }
        });
    }

    @Override
    public void perfectAccountInfo(File file, Map<String, String> map, final PersonInfoCallback callback) {
        // Same multipart layout as perfectTouristInfo, posted to the perfectAcountInfo endpoint.
        List<MultipartBody.Part> list = RetrofitClient.getInstance().buildRequestBody(file, "photo", map);
        accountService.perfectAcountInfo(list).enqueue(new ResponseCallback() {

            @Override
            public void onError(String errorCode, String errorType, String msg) {
                if (callback != null) {
                    callback.onInfoFailed(errorCode, errorType);
                }
            }

            @Override
            public void onSuccess(String successCode, String data) throws JSONException {
                LogUtils.log("perfectAcountInfo=", data);
                // The Person is read from the "data" node, as in the other profile-completion
                // calls.
                Person rUser = GsonUtils.fromJsonNode(data, Person.class, "data");
                if (callback != null) {
                    callback.onInfoLoaded(rUser);
                }
            }
        });
    }

    @Override
    public void sendVerificationCode(String mobile, String lac, final PersonFieldCallback callback) {
        Map<String, String> map = new HashMap<>();
        if (!BaseApp.getUdid().equals("-1"))
            map.put("UDID", BaseApp.getUdid());
        map.put("mobile", mobile);
        map.put("lac", lac);

        accountService.sendVerificationCode(map).enqueue(new ResponseCallback() {
            @Override
            public void onError(String errorCode, String msgError, String msg) {
                if (callback != null) {
                    // Same "1001" substitution as sendFindPasswordCode, here inside a single null
                    // check.
                    if (errorCode.equals("1001"))
                        callback.onCodeSendFailed(errorCode, ViewUtils.getString2(R.string.entry_you_num));
                    else
                        callback.onCodeSendFailed(errorCode, msgError);
                }
            }

            @Override
            public void onSuccess(String successCode, String data) throws JSONException {
                JSONObject obj = new JSONObject(data);
                String msgGet = obj.optString("msg");
                if (callback != null) {
                    callback.onCodeSent(msgGet);
                }
            }
        });
    }


    @Override
    public void bindPlatformAccount(final String platform, String openId, String accessToken, String unionId, String nickName, PersonNameCallback callback) {

        // Failure uses onPlatformFailed, as unbind does; success uses onPlatformBound with only the
        // platform.
        accountService.bindPlatformAccount(platform, openId, accessToken, unionId, nickName).enqueue(new ResponseCallback() {
            @Override
            public void onError(String errorCode, String errorType, String msg) {
                if (callback != null) {
                    // errorType is the failure text the caller sees; the code and msg are not
                    // passed on.
                    callback.onPlatformFailed(platform, errorType);
                }
            }

            @Override
            public void onSuccess(String successCode, String data) throws JSONException {
                if (callback != null) {
                    callback.onPlatformBound(platform);
                }
            }
        });
    }

    @Override
    public void perfectPlatAccountInfo(File file, Map<String, String> map, final PersonInfoCallback callback) {
        List<MultipartBody.Part> list = RetrofitClient.getInstance().buildRequestBody(file, "photo", map);
        accountService.perfectPlatAcountInfo(list).enqueue(new ResponseCallback() {
            @Override
            public void onError(String errorCode, String errorType, String msg) {
                // Only this variant logs the error msg before reporting; the callback still
                // receives errorCode and errorType.
                LogUtils.log("perfectPlatAcountInfo=", msg);
                if (callback != null) {
                    callback.onInfoFailed(errorCode, errorType);
                }
            }

            @Override
            public void onSuccess(String successCode, String data) throws JSONException {
                LogUtils.log("perfectPlatAcountInfo=", data);
                // The Person is parsed from "data" exactly as in perfectAccountInfo and
                // perfectTouristInfo.
                Person rUser = GsonUtils.fromJsonNode(data, Person.class, "data");
                if (callback != null) {
                    callback.onInfoLoaded(rUser);
                }
            }
        });
    }
}
