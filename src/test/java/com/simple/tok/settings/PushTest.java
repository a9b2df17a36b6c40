package com.simple.tok.settings;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.simple.tok.R;
import com.simple.tok.receiver.PushMessageReceiver;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.SplashActivity;
import com.simple.tok.ui.activity.TestActivity;

import org.junit.Test;

/** A push notification opened by the user, as the push service hands it to the app. */
public class PushTest extends SettingsBase {
    /** What the push service broadcasts when the user opens its notification. */
    static Intent opened() {
        return new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7)
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "Gift week")
                .putExtra("cn.jpush.android.ALERT", "Gifts count double this week.");
    }

    /** With the main screen there it comes to the front; the message receiver shows the notification. */
    @Test
    public void openedNotificationShowsTheApp() {
        signInAs(HANA, "Hana");
        app.sendBroadcast(opened());
        next(MainActivity.class);
        app.sendBroadcast(opened().setComponent(new ComponentName(app, PushMessageReceiver.class)));
        TestActivity shown = next(TestActivity.class);
        assertEquals("Gift week", ((TextView) shown.findViewById(R.id.tv_title_test)).getText().toString());
        assertEquals("Gifts count double this week.", ((TextView) shown.findViewById(R.id.tv_content_test)).getText().toString());
    }

    /** Without the main screen the app starts from its launcher screen. */
    @Test
    public void openedNotificationStartsTheApp() {
        app.sendBroadcast(opened());
        next(SplashActivity.class);
    }
}
