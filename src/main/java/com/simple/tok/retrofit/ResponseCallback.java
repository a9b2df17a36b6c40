/*
 * Base Retrofit callback for string bodies, turning both transport failures and the server's JSON
 * "code" field into onSuccess or onError. onFailure picks a message from the throwable's type.
 * onResponse saves the response cookies, parses the body and, for each known code, shows toasts
 * and triggers SessionManager actions alongside the report. Subclasses supply only the two
 * abstract methods.
 */
package com.simple.tok.retrofit;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.simple.tok.R;
import com.simple.tok.base.BaseApp;
import com.simple.tok.controller.SessionManager;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.ViewUtils;

import okhttp3.Headers;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseCallback implements retrofit2.Callback<String>{
    /**
     * Called only for code "0" and gets the raw body. A JSONException thrown here is caught in
     * onResponse and reported as onError "-99" with the same body.
     */
    public abstract void onSuccess(String code,String response) throws JSONException;
    /**
     * The response argument is null for transport failures, non-2xx replies and an empty body.
     */
    public abstract void onError(String code,String mgs,String response);
    @Override
    public void onFailure(@NonNull retrofit2.Call<String> call, @NonNull Throwable t) {
        LogUtils.log("RetrofitCallback","jsonobject--->"+call.request().url());
        // Order matters here. Cancellation is tested first, so a cancelled call reports as
        // cancelled whatever it threw. SocketTimeoutException is an IOException and so must
        // precede that branch. The code is "" plus the message, so a null message becomes "null".
        if(call.isCanceled()){
            onError("" + t.getMessage(), "request already cancelled ",null);
        }else if(t instanceof SocketTimeoutException){
            onError("" + t.getMessage(), "TimeoutException",null);
        }else if(t instanceof TimeoutException){
            onError("" + t.getMessage(), "TimeoutException",null);
        }else if(t instanceof java.io.IOException){
            String message=ViewUtils.getString2(R.string.network_conn_error_wait_try);
            onError("" + t.getMessage(), message,null);
        }else  if(t instanceof HttpException){
            onError("" + t.getMessage(), "HttpException",null);
        }else{
            String message=ViewUtils.getString2(R.string.unknown);
            onError("" + t.getMessage(), message,null);
        }
    }

    @Override
    public void onResponse(retrofit2.Call<String> call, Response<String> response) {
        if(response!=null && response.isSuccessful()){
            Headers headers = response.headers();
            // Cookies are saved before the body is inspected, so every successful HTTP reply
            // updates them, whatever its code.
            BaseApp.getInstance().saveCookies(headers.toMultimap());
            String jsonData=response.body();
            LogUtils.log("RetrofitCallback","jsonobject--->"+call.request().url());
            LogUtils.log("RetrofitCallback","jsonobject--->"+response.toString());
            // A null or empty body is reported as "-99" with no body.
            if(TextUtils.isEmpty(jsonData)){
                onError("-99", ViewUtils.getString2(R.string.request_fail),null);
            }else {

               try {
                   JSONObject data = new JSONObject(jsonData);
                   String code = data.optString("code");
                   String msg = data.optString("msg");
                   // Codes are matched as strings. optString gives "" for a missing code, which
                   // lands in default.
                   switch (code) {
                       case "0":
                           // Only a code-0 reply clears the banned flag.
                           SessionManager.getInstance().setAccountBanned(false);
                           onSuccess(code, jsonData);
                           break;
                       case "1":
                           ToastUtils.getInstance().showShortToastText(msg + ViewUtils.getString(2131822643));
                           LogUtils.log("RetrofitCallback", "PARAM_ERROR");
                           onError(code, msg, jsonData);
                           break;
                       case "2":
                           ToastUtils.getInstance().showShortToastText(msg);
                           LogUtils.log("RetrofitCallback", "LOG_STATUS_ERROR");
                           SessionManager.getInstance().forceLogout();
                           onError(code, msg, jsonData);
                           break;
                       case "3":
                           ToastUtils.getInstance().showShortToastText(msg);
                           // The call is cancelled after its response has already arrived, before
                           // the update dialog is shown.
                           call.cancel();
                           LogUtils.log("RetrofitCallback", "jsonobject--->" + call.request().url());
                           LogUtils.log("RetrofitCallback", "VERSION_ERROR");
                           SessionManager.getInstance().showUpdateDialog();
                           onError(code, msg, jsonData);
                           break;
                       case "5":
                           LogUtils.log("RetrofitCallback", "SYSTEM_ERROR");
                           ToastUtils.getInstance().showShortToastText(msg);
                           onError(code, msg, jsonData);
                           break;
                       case "6":
                           ToastUtils.getInstance().showShortToastText(msg + ViewUtils.getString(2131822644));
                           onError(code, msg, jsonData);
                           break;

                       case "-1":
                           ToastUtils.getInstance().showShortToastText(msg);
                           LogUtils.log("RetrofitCallback", "BUG_ERROR");
                           onError(code, msg, jsonData);
                           break;
                       case "4":
                           LogUtils.log("RetrofitCallback", "SERVER_MAINTAINED");
                           ToastUtils.getInstance().showShortToastText(msg);
                           onError(code, msg, jsonData);
                           // onError runs before logoutAndNavigate, so the caller is notified
                           // before the session is torn down.
                           SessionManager.getInstance().logoutAndNavigate();
                           break;
                       case "7":
                           LogUtils.log("BLACK_LIST", "msg-->" + msg + "被封禁");
                           LogUtils.log("RetrofitCallback", "BLACK_LIST");
                           // No onError or onSuccess follows for code "7", or for "1003" below, so
                           // the caller receives no callback.
                           SessionManager.getInstance().showBlockedMessage(msg);
                           break;

                       case "1003":
                           LogUtils.log("RetrofitCallback", "ACCOUNT_ERROR");
                           ToastUtils.getInstance().showShortToastText(msg);
                           break;
                       default:
                           LogUtils.log("RetrofitCallback", "default");
                           onError(code, msg, jsonData);
                           break;

                   }
               }catch (JSONException e){
                 e.printStackTrace();
                 onError("-99", ViewUtils.getString2(R.string.request_fail), jsonData);
               }
            }
        }else {
            // The code is "100" followed directly by response.code().
            onError("100"+response.code(), "response is null or response fail",null);
        }
    }
}
