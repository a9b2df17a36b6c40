/*
 * Covers changes that end or interrupt a signed-in session: logout, account deletion and its
 * cancellation, a banned sign-in, closing with two back presses, and the update offer. Each test
 * signs in with the shared helpers and triggers the change from settings, from a key or from the
 * server's answer. It then checks the dialog it expects, the screen that follows, and stored state
 * such as LoginStore's mobile or InfoDetail's static fields.
 */
package com.simple.tok.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.simple.tok.R;
import com.simple.tok.cache.LoginStore;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.ui.activity.LoginActivity;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.NotifyAccountDeletedActivity;
import com.simple.tok.ui.activity.NotifyAccountDeletedActivity2;
import com.simple.tok.ui.activity.OtherLoginActivity;
import com.simple.tok.ui.activity.SettingActivity;
import com.simple.tok.ui.activity.SplashActivity;
import com.simple.tok.ui.dialog.AccountDeletedDialog;
import com.simple.tok.ui.dialog.AlertDialog2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Log out, delete the account and cancel it, a ban, going offline with a double
 * back, an update.
 */
public class SessionTest extends AccountTest {
    /**
     * BANNED is refused at sign-in. NOURA and DANA each get their own deletion request, so the two
     * deletion tests never change the same account.
     */
    static final String KHALID = "500000005", NOURA = "500000006", DANA = "500000011", BANNED = "500000003";

    @Test
    public void loggingOutAfterConfirmingReturnsToSignIn() {
        SettingActivity settings = openSettings(signIn(KHALID, PASSWORD));
        click(settings, R.id.rl_log_out_setting_activity);
        // The negative button dismisses the dialog without logging out. Idling the main looper
        // runs whatever the dismissal posted before the store is read.
        waitForDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("cancelled: still signed in", KHALID, LoginStore.getInstance(app).getMobile());

        click(settings, R.id.rl_log_out_setting_activity);
        confirm(waitForDialog());
        next(OtherLoginActivity.class);
        // After a confirmed logout, the stored mobile is the empty string and the other-login
        // screen is shown.
        assertEquals("", LoginStore.getInstance(app).getMobile());
    }

    /**
     * Opens the two-step deletion: the settings row leads to a notice screen, and its button leads
     * to the pending-deletion screen, which is returned so the caller can cancel from it.
     */
    private NotifyAccountDeletedActivity askForDeletion(String mobile) {
        click(openSettings(signIn(mobile, PASSWORD)), R.id.rl_remove_account_setting_activity);
        click(next(NotifyAccountDeletedActivity2.class), R.id.btn_cancel_account);
        return next(NotifyAccountDeletedActivity.class);
    }

    @Test
    public void aDeletionIsAskedForAndThenCancelled() {
        NotifyAccountDeletedActivity pending = askForDeletion(NOURA);
        waitForDialog(AccountDeletedDialog.class).dismiss();
        // InfoDetail.writeOffDay holds the days left on the pending deletion, 15 here. It goes
        // back to null once the cancellation is confirmed in the AlertDialog2.
        assertEquals("15", InfoDetail.writeOffDay);

        click(pending, R.id.btn_cancel);
        waitForDialog(AlertDialog2.class).findViewById(R.id.dialog_alert_function).performClick();
        waitFor("the notice to close", pending::isFinishing);
        assertNull(InfoDetail.writeOffDay);
    }

    @Test
    public void whileADeletionIsPendingTheMainScreenWarns() {
        askForDeletion(DANA);
        // Building the splash screen runs the app's entry path again, so the main screen it leads
        // to sees the pending deletion and warns with the same 15 days.
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(MainActivity.class);
        String warning = ((TextView) waitForDialog(AccountDeletedDialog.class).findViewById(R.id.dialog_alert_content)).getText().toString();
        assertTrue(warning, warning.contains("15 days"));
    }

    @Test
    public void aBannedAccountIsToldAndSentBackToSignIn() {
        LoginActivity login = openPhoneSignIn();
        type(login, R.id.et_number_login_activity, BANNED);
        type(login, R.id.et_password_login_activity, PASSWORD);
        click(login, R.id.btn_login_activity);
        // The ban shows an AlertDialog titled respect_user; confirming it sends the user to the
        // other-login screen.
        AlertDialog notice = waitForDialog();
        assertEquals(app.getString(R.string.respect_user), title(notice));
        confirm(notice);
        next(OtherLoginActivity.class);
    }

    @Test
    public void twoBacksInARowGoOfflineAndCloseTheApp() {
        MainActivity main = signIn(PHONE, PASSWORD);
        // One ACTION_DOWN event is reused for both presses. The first press only shows the
        // press-again toast and keeps the activity open; the second finishes it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        waitForToast(app.getString(R.string.again_click_back_btn_back_app));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        waitFor("the app to close", main::isFinishing);
    }

    @Test
    public void anOlderVersionIsOfferedTheUpdate() {
        // Lowers the installed versionName to 1.0.1 before signing in, so the update check
        // compares it with 1.0.2, which then appears in the dialog title.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.1";
        signIn(PHONE, PASSWORD);
        AlertDialog update = waitForDialog();
        assertEquals(app.getString(R.string.update_title) + "(1.0.2)", title(update));
        confirm(update);
        // Each poll takes one intent off the shadow's queue of started activities; a taken intent
        // that is not ACTION_VIEW is dropped, and the wait ends on the first ACTION_VIEW one.
        waitFor("the download page", () -> {
            Intent started = shadowOf(app).getNextStartedActivity();
            return started != null && Intent.ACTION_VIEW.equals(started.getAction());
        });
    }
}
