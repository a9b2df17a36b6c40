/*
 * Pauses the audio/video room held by AvRoomHelper when a call starts and resumes it when the
 * phone returns to idle. An outgoing-call broadcast only pauses the room. A phone-state broadcast
 * pauses it and then installs a static PhoneStateListener, whose call-state callbacks pause the
 * room on off-hook and resume it on idle. Each helper call is skipped once isInstanceReleased
 * reports the helper as released.
 */
package com.simple.tok.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.simple.tok.room.AvRoomHelper;
import com.simple.tok.utils.LogUtils;

public class AvRoomBroadcastReceiver extends BroadcastReceiver {



    private String tag = "AvRoomBroadcastReceiver";
    /**
     * Static, so it outlives each short-lived receiver instance and the next phone-state broadcast
     * can unregister it before installing a new one.
     */
    private static PhoneStateListener sPhoneStateListener;
    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            // A broadcast whose action is null throws here and is swallowed by the catch at the
            // end.
            if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {// 如果是拨打电话

                LogUtils.log(tag,"拨出");
                if(!AvRoomHelper.isInstanceReleased()){
                    AvRoomHelper.getInstance(context).pauseRoom();
                }

            } else if (intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {// 如果是来电
                LogUtils.log(tag,"来电");
                if(!AvRoomHelper.isInstanceReleased()){
                    AvRoomHelper.getInstance(context).pauseRoom();
                }
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // A new listener replaces the previous one on every phone-state broadcast. Registration also
                // reports the current state at once, so an idle state here resumes the room that
                // was just paused above.
                if (sPhoneStateListener != null) {
                    tm.listen(sPhoneStateListener, PhoneStateListener.LISTEN_NONE);
                }
                sPhoneStateListener = new PhoneStateListener(){
                    @Override
                    public void onCallStateChanged(int state, String incomingNumber) {


                        try {
                            super.onCallStateChanged(state, incomingNumber);
                            // Ringing only logs, because the room was already paused in onReceive
                            // before this listener was registered.
                            switch (state) {
                                case TelephonyManager.CALL_STATE_RINGING:
                                    LogUtils.log(tag,"响铃:来电号码" + incomingNumber);
                                    break;// 输出来电号码
                                case TelephonyManager.CALL_STATE_IDLE:
                                    LogUtils.log(tag,"挂断");
                                    if(!AvRoomHelper.isInstanceReleased()){
                                        // The context here is the one captured from the onReceive
                                        // call that created this listener.
                                        AvRoomHelper.getInstance(context).resumeRoomModule();
                                    }
                                    break;// 挂断
                                case TelephonyManager.CALL_STATE_OFFHOOK:
                                    LogUtils.log(tag,"接听");
                                    if(!AvRoomHelper.isInstanceReleased()){
                                        AvRoomHelper.getInstance(context).pauseRoom();
                                    }
                                    break;// 接听
                            }
                        }catch (Error | Exception e){
                            e.printStackTrace();
                        }

                    }
                };
                tm.listen(sPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }catch (Error | Exception e){
            e.printStackTrace();
        }



    }



}
