// Stand-in for JPush's JPushMessageReceiver under its obfuscated name: no push service can be had; an opened-notification broadcast sent to the receiver reaches onNotifyMessageOpened, the other callbacks are empty.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import d.c.a.b.c_2;
import d.c.a.b.d_2;
import d.c.a.b.j_2;
import d.c.a.b.m_2;

public abstract class f_2 extends BroadcastReceiver {

    /** An opened notification, as the push service hands it over, goes to onNotifyMessageOpened. */
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            m_2 message = new m_2();
            message.f = intent.getStringExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            message.d = intent.getStringExtra("cn.jpush.android.ALERT");
            l(context, message);
        }
    }

    /** onAliasOperatorResult */
    public void b(Context context, j_2 message) {
    }

    /** onCheckTagOperatorResult */
    public void c(Context context, j_2 message) {
    }

    /** onCommandResult */
    public void d(Context context, c_2 message) {
    }

    /** onConnected */
    public void e(Context context, boolean connected) {
    }

    /** onMessage */
    public void f(Context context, d_2 message) {
    }

    /** onMobileNumberOperatorResult */
    public void g(Context context, j_2 message) {
    }

    /** onMultiActionClicked */
    public void h(Context context, Intent intent) {
    }

    /** onNotificationSettingsCheck */
    public void i(Context context, boolean isOn, int source) {
    }

    /** onNotifyMessageArrived */
    public void j(Context context, m_2 message) {
    }

    /** onNotifyMessageDismiss */
    public void k(Context context, m_2 message) {
    }

    /** onNotifyMessageOpened */
    public void l(Context context, m_2 message) {
    }

    /** onRegister */
    public void m(Context context, String registrationId) {
    }

    /** onTagOperatorResult */
    public void n(Context context, j_2 message) {
    }
}
