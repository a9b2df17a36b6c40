/*
 * An OkHttp interceptor that forces cache-only requests when NetworkUtils reports no network and
 * repeats unsuccessful responses up to maxRetries times, swallowing exceptions from each attempt.
 */
package com.simple.tok.retrofit;

import androidx.annotation.NonNull;

import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.NetworkUtils;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;

public class RetryInterceptor implements Interceptor {

    private final int maxRetries;

    public RetryInterceptor() {
        maxRetries = 2;
    }

    /**
     * Returns null instead of throwing, which also ends the retry loop.
     */
    private Response proceedSafely(Interceptor.Chain chain, Request request){
        Response response = null;
        try {
            response = chain.proceed(request);
        }catch (Exception e){

        }
        return response;
    }

    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        int retryCount = 0;
        Request request = chain.request();
        // 无网络时只读取缓存
        if (!NetworkUtils.isNetworkAvailable()){
            request = request.newBuilder().cacheControl(okhttp3.CacheControl.FORCE_CACHE).build();
        }
        Response response = proceedSafely(chain,request);
        // With maxRetries at 2 there are at most three attempts; three 500 replies return the
        // third, still unsuccessful.
        while (null != response && !response.isSuccessful() && retryCount < maxRetries){
            LogUtils.log("RetryIntercepter","响应失败,正在尝试重连------------->" + retryCount);
            // Closing frees the previous body and connection before proceeding again.
            response.close();
            response = proceedSafely(chain,request);
            retryCount ++;
        }
        if (null == response) {
            throw new IOException();
        }
        return response;
    }

}
