package com.simple.tok.retrofit;

import android.os.Build;

import androidx.annotation.NonNull;

import com.simple.tok.base.BaseApp;
import com.simple.tok.image.ApiUrls;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String cookie= BaseApp.getInstance().getCookieDomain();
        String serverId=BaseApp.getInstance().getCookie();
        String language=BaseApp.getInstance().getLanguage2();
        // The device model, OS release and device id are appended in parentheses after the agent
        // string.
        builder.removeHeader("User-Agent").addHeader("User-Agent", ApiUrls.getUserAgent()+" ("+Build.MODEL+"; Android:" + Build.VERSION.RELEASE+ "; IMEI:" + BaseApp.getUdid() + ")");
        builder.addHeader("Accept-Language",language);
        builder.addHeader("Cookie",cookie);
        builder.addHeader("ServerId",serverId);
        Request request = builder.build();
        request.headers().toMultimap();
        Response response=chain.proceed(request);
        // A failed proceed propagates its own exception; a null response surfaces as an IOException
        // with no message or cause, which ResponseCallback then reports with the code "null".
        if(response==null) throw new IOException();
        return response;
    }
}
