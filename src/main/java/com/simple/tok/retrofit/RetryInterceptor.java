package com.simple.tok.retrofit;

import androidx.annotation.NonNull;

import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.NetworkUtils;

import j.c0;
import j.e0;
import j.w;

import java.io.IOException;

/**
 * Makes at most 1 + maxRetries attempts with the same request, which is 3 with the default.
 */
public class RetryInterceptor implements w {

    private final int maxRetries;

    public RetryInterceptor() {
        maxRetries = 2;
    }

    /**
     * Any exception from the chain is swallowed and reported as null.
     */
    private e0 proceedSafely(w.a_2 chain, c0 request){
        e0 response = null;
        try {
            response = chain.e(request);
        }catch (Exception e){

        }
        return response;
    }

    @Override
    public e0 intercept(@NonNull w.a_2 chain) throws IOException {
        int retryCount = 0;
        c0 request = chain.S();
        // 无网络时只读取缓存
        if (!NetworkUtils.isNetworkAvailable()){
            request = request.h().c(j.d_2.b).b();
        }
        e0 response = proceedSafely(chain,request);
        // A null response ends the loop instead of retrying. Only a non-null response that fails
        // the check is retried.
        while (null != response && !response.Y() && retryCount < maxRetries){
            LogUtils.log("RetryIntercepter","响应失败,正在尝试重连------------->" + retryCount);
            response = proceedSafely(chain,request);
            retryCount ++;
        }
        // Null here means the last attempt threw. The original cause is not kept.
        if (null == response) {
            throw new IOException();
        }
        return response;
    }

}
