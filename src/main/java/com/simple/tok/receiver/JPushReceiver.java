/*
 * Handles push SDK broadcasts by matching their action strings. Only the notification-opened
 * action does work: it brings the app forward through openApp. The other branches log and read
 * values that are not used further. printBundle renders every extra into the debug line logged for
 * each broadcast.
 */
package com.simple.tok.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.simple.tok.base.BaseApp;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.utils.LogUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";

    private NotificationManager nm;

    private static final int FLAG_NONE = 0x000000;
    public static final int FLAG_ONE = 0x000001;
    public static final int FLAG_TWO = 0x000002;

    public JPushReceiver() {
        nm = null;
    }

    /**
     * Chooses between two start paths. If BaseApp reports that the main screen exists,
     * MainActivity is started directly. Otherwise the package's launcher intent starts the app
     * from its normal entry point.
     */
    private void openApp(Context context){
        BaseApp baseApp=(BaseApp)context.getApplicationContext();
        //判断app进程是否存在
        if(baseApp!=null && baseApp.getMainExists()){
            Intent intent = new Intent(context, MainActivity.class);
            // This flag is required because the context is the receiver's and not an Activity's.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            LogUtils.log(TAG,"isAppRunning= MainActivity");
        }else {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.simple.tok");
            context.startActivity(launchIntent);
        }

    }
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        // Each action is compared by calling equals on the literal, so a null action falls through
        // to the final else branch.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.i(TAG, "接收到推送下来的自定义消息");

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.i(TAG, "接收到推送下来的通知");
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.i(TAG, "用户点击打开了通知");
            openApp(context);
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.i(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK");
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE",false);
            Log.i(TAG, "connected state change");
        } else {
            Log.i(TAG,"UnKown" + intent.getAction());
        }
    }

    /**
     * Builds one line per extra, reading each value with its known type. NOTIFICATION_ID is read
     * as an int and CONNECTION_CHANGE as a boolean. EXTRA is expanded from JSON, and everything
     * else is read with getString. For example, an EXTRA of {"a":"1","b":"2"} yields two lines:
     * "key:cn.jpush.android.EXTRA, value: [a - 1]" and "... [b - 2]".
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA contributes no line at all.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {

                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON fails inside the JSONObject constructor before anything is
                    // appended, so the EXTRA key is left out of the output.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Bundle.getString returns null for a value that is not a String, so such keys
                // print "value:null".
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
