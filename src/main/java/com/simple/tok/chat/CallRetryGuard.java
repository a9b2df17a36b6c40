/*
 * Decides whether a call may go ahead, using state kept in CallStore. checkCallAvailable lets the
 * call proceed when isInCall is true. Otherwise a 90-second window from the stored call time
 * decides the result: a timeout that marks the call closed, or a poor-network toast showing the
 * seconds left.
 */
package com.simple.tok.chat;

import android.content.Context;
import android.util.Log;

import com.simple.tok.cache.CallStore;
import com.simple.tok.listener.CallRetryCallback;
import com.simple.tok.utils.ToastUtils;

public class CallRetryGuard {

    private static CallRetryGuard instance;
    private CallRetryGuard() {
    }

    /**
     * Creates the shared instance lazily on the first call.
     */
    public static CallRetryGuard getInstance() {
        if(instance==null){
            instance = new CallRetryGuard();
        }
        return instance;
    }

    /**
     * True when CallStore reports the call closed or a normal call; false only when both flags are
     * off.
     */
    private boolean isInCall(Context context){
        //判断是否在通话过程中
        if(CallStore.getInstance(context).isCallClosed()){
            return true;
        }
        if(CallStore.getInstance(context).isNormalCall()){
            Log.i("tag","在通话过程中 还没有退出");
            return true;
        }
        Log.i("tag","没有在通话过程中 且错误退出");
        return false;
    }
    public void checkCallAvailable(Context context,CallRetryCallback  normalRongCallback){
        //判断是否在通话过程中
        if(isInCall(context)){
            if(normalRongCallback!=null){
                normalRongCallback.onProceed();
            }
        }else {
            //判断时间
            long totalTime=90*1000;
            long start= CallStore.getInstance(context).getCallTime();
            long now=System.currentTimeMillis();
            // Marking the call closed makes the next check take the onProceed branch. Example:
            // start 1,000,000 ms, now 1,060,000 ms; that is below 1,090,000, so the toast shows
            // (1,090,000 - 1,060,000) / 1000 = 30 seconds.
            if (now >= start + totalTime) {
                CallStore.getInstance(context).setCallClosed(true);
                if(normalRongCallback!=null){
                    normalRongCallback.onTimeout(true);
                }
            }else{
                long time=(start+totalTime-System.currentTimeMillis())/1000;
                ToastUtils.getInstance().showShortToastText("您的网络不太稳定请"+time+"秒后重试");
                if(normalRongCallback!=null){
                    normalRongCallback.onNetworkPoor();
                }
            }
        }
    }

}
