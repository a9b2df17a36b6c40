package com.simple.tok.retrofit;

import android.os.Build;

import androidx.annotation.NonNull;

import com.simple.tok.base.BaseApp;
import com.simple.tok.image.ApiUrls;

import j.c0;
import j.e0;
import j.w;

import java.io.IOException;

public class HeaderInterceptor implements w {
   /**
    * Any Exception thrown while proceeding becomes a null return instead of propagating.
    */
   private  e0  proceedQuietly(w.a_2 chain,c0 request){
        e0 response=null;
        try{
            response=chain.e(request);
        }catch (Exception e){
        }

        return response;
    }
    @Override
    public e0 intercept(@NonNull w.a_2 chain) throws IOException {
        c0.a_2 builder = chain.S().h();
        String cookie= BaseApp.getInstance().getCookieDomain();
        String serverId=BaseApp.getInstance().getCookie();
        String language=BaseApp.getInstance().getLanguage2();
        // The device model, OS release and device id are appended in parentheses after the agent
        // string.
        builder.n("User-Agent").a("User-Agent", ApiUrls.getUserAgent()+" ("+Build.MODEL+"; Android:" + Build.VERSION.RELEASE+ "; IMEI:" + BaseApp.getDeviceId() + ")");
        builder.a("Accept-Language",language);
        builder.a("Cookie",cookie);
        builder.a("ServerId",serverId);
        c0 request = builder.b();
        request.e().m();
        e0 response=proceedQuietly(chain,request);
        // A failed proceed surfaces as an IOException with no message or cause, which
        // ResponseCallback then reports with the code "null".
        if(response==null) throw new IOException();
        return response;
    }
}
