/*
 * Extends f_2 and overrides its callbacks. Most of them log the incoming object under a bracketed
 * tag or simply forward to super. Two do real work: h logs which of three known action extras a
 * notification button carried, and l opens TestActivity carrying the message's title and alert
 * text.
 */
package com.simple.tok.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.service.f_2;

import com.simple.tok.ui.activity.TestActivity;

import d.c.a.b.c_2;
import d.c.a.b.d_2;
import d.c.a.b.j_2;
import d.c.a.b.m_2;

public class PushMessageReceiver extends f_2 {
    private static final String TAG = "PushMessageReceiver";


    @Override
    public void e(Context context, boolean online) {
        Log.e(TAG, "[onConnected] " + online);

    }

    /**
     * b, c, g and n pass straight to super, so the base handling of these callbacks is unchanged.
     */
    @Override
    public void b(Context context, j_2 notificationMessage) {
        super.b(context, notificationMessage);

    }

    @Override
    public void c(Context context, j_2 notificationMessage) {
        super.c(context, notificationMessage);

    }

    @Override
    public void d(Context context, c_2 cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);

    }

    @Override
    public void f(Context context, d_2 customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);

    }

    @Override
    public void g(Context context, j_2 notificationMessage) {
        super.g(context, notificationMessage);

    }

    @Override
    public void h(Context context, Intent intent) {
      Log.e(TAG,"[onMultiActionClicked] 用户点击了通知栏按钮");
        // The button is identified only by this string extra, compared below against three fixed
        // values.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据用户点击通知栏按钮后携带的extras额外信息来区分点击的是哪个按钮
        if(null == nActionExtra){
            Log.d(TAG,"ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return ;
        }
        if (nActionExtra.equals("my_extra1")) {
           Log.e(TAG,"[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
           Log.e(TAG,"[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
           Log.e(TAG,"[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
           Log.e(TAG,"[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }

    }

    @Override
    public void i(Context context, boolean isOn, int source) {
        // The super call runs first, and the flag and source values are then logged as received.
        super.i(context, isOn, source);
       Log.e(TAG,"[onNotificationSettingsCheck] isOn:"+isOn+",source:"+source);

    }

    @Override
    public void j(Context context, m_2 message) {
        Log.e(TAG,"[onNotifyMessageArrived] "+message);
    }

    @Override
    public void k(Context context, m_2 message) {
        Log.e(TAG,"[onNotifyMessageDismiss] "+message);
    }

    @Override
    public void l(Context context, m_2 message) {
     Log.e(TAG,"[onNotifyMessageOpened] "+message);
        // Passes message.f and message.d under the title and alert keys. Any Throwable, including
        // a failed start, is logged and then swallowed.
        try{
            //打开自定义的Activity 交互
            Intent i = new Intent(context, TestActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", message.f);
            bundle.putString("cn.jpush.android.ALERT", message.d);
            i.putExtras(bundle);
            // NEW_TASK is required when starting from a non-Activity context. CLEAR_TOP reuses an
            // existing TestActivity in the task and drops the activities stacked above it.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }catch (Throwable throwable){
            Log.e(TAG, "[onNotifyMessageOpened] failed to open activity", throwable);
        }

    }

    @Override
    public void m(Context context, String registrationId) {

        // The registration id is only logged, not stored.
        Log.e(TAG, "[onRegister] " + registrationId);

    }

    @Override
    public void n(Context context, j_2 notificationMessage) {
        super.n(context, notificationMessage);

    }
}
