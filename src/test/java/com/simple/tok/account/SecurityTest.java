/*
 * Drives the account security screens through the AccountTest helpers: each test signs in or
 * registers, reaches the security screen from the settings screen or from a prompt, taps a bind or
 * change control, then waits for the toast, label or screen that follows. The Twitter and Facebook
 * sign-ins get their account from system properties that are set just before the tap that uses
 * them. Each SMS code comes from smsCode for the number it was requested for, so the code request
 * always comes before the code is typed.
 */
package com.simple.tok.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.simple.tok.R;
import com.simple.tok.ui.activity.AccountSecurityActivity;
import com.simple.tok.ui.activity.AlterUserPasActivity;
import com.simple.tok.ui.activity.BindPhoneActivity;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.PlatFromSignActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * A visitor is asked to secure the account, bind a phone number, bind and unbind
 * Facebook, change the password.
 */
public class SecurityTest extends AccountTest {
    /**
     * Mobile numbers signed in with PASSWORD: one is used by the Facebook tests, and the other by
     * the password change, which leaves that account on a new password.
     */
    static final String FAISAL = "500000007", REEM = "500000008";

    private AccountSecurityActivity openSecurity(MainActivity main) throws Exception {
        // Cleared before the settings tap, so that screens left over from signing in can't stand
        // in for the security screen that next waits for.
        forgetFinishedScreens();
        click(openSettings(main), R.id.iv_security);
        return next(AccountSecurityActivity.class);
    }

    @Test
    public void aGuestIsAskedToSecureTheAccount() {
        click(openSignInChoice(), R.id.test_login);
        PlatFromSignActivity profile = next(PlatFromSignActivity.class);
        type(profile, R.id.name_edit_text, "Guest");
        click(profile, R.id.register_btn);
        next(MainActivity.class);
        // A newly registered guest gets the bind prompt on the main screen. Confirming it opens
        // the security screen, where Facebook still reads Bind and the phone bind row is visible.
        AlertDialog ask = waitForDialog();
        assertEquals(app.getString(R.string.protect_info_please_bind_account), message(ask));
        confirm(ask);
        AccountSecurityActivity security = next(AccountSecurityActivity.class);
        waitForText(app.getString(R.string.bind), security, R.id.account_facebook_bind);
        assertEquals(View.VISIBLE, security.findViewById(R.id.account_phone_bind).getVisibility());
    }

    @Test
    public void aPhoneAccountOnTheCurrentVersionIsNotPrompted() {
        signIn(PHONE, PASSWORD);
        settle();
        assertNull(showing(AlertDialog.class));
    }

    @Test
    public void aPhoneNumberIsBoundWithAnSmsCode() throws Exception {
        System.setProperty("tok.signin.twitter", "7100010");
        click(openSignInChoice(), R.id.sign_twitter);
        AccountSecurityActivity security = openSecurity(next(MainActivity.class));
        click(security, R.id.account_phone_bind);
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        // settle lets the bind screen finish starting before its fields are typed into.
        settle();
        type(bind, R.id.account_bind_phone_text, "500000070");
        type(bind, R.id.account_bind_pas_text, "pass1234");
        // The first submit has no code yet, so it only gives the verification-code toast; the code
        // is requested after that.
        click(bind, R.id.account_bind_phone);
        waitForToast(app.getString(R.string.please_input_verifi_code));

        click(bind, R.id.account_bind_phone_authcode);
        type(bind, R.id.account_bind_mes_text, smsCode("500000070"));
        click(bind, R.id.account_bind_phone);
        waitForToast(app.getString(R.string.toast_bind_success));
        assertTrue(bind.isFinishing());
        // A newly built security screen loads the account again, so its phone label shows that the
        // binding was kept after the bind screen closed.
        AccountSecurityActivity back = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        waitForText(app.getString(R.string.hasbeen_bind) + "500000070", back, R.id.account_phone_text);
    }

    @Test
    public void facebookIsBoundAndUnbound() throws Exception {
        AccountSecurityActivity security = openSecurity(signIn(REEM, PASSWORD));
        waitForText(app.getString(R.string.bind), security, R.id.account_facebook_bind);
        // Set after the screen shows Bind and before the tap, so the Facebook sign-in started by
        // that tap uses this id. The second tap on the same view unbinds it.
        System.setProperty("tok.signin.facebook", "fb-100008");
        click(security, R.id.account_facebook_bind);
        waitForText(app.getString(R.string.relieve_bind), security, R.id.account_facebook_bind);
        click(security, R.id.account_facebook_bind);
        waitForText(app.getString(R.string.bind), security, R.id.account_facebook_bind);
    }

    @Test
    public void aFacebookAccountOfAnotherUserIsNotBound() throws Exception {
        AccountSecurityActivity security = openSecurity(signIn(REEM, PASSWORD));
        waitForText(app.getString(R.string.bind), security, R.id.account_facebook_bind);
        // The test expects this id to belong to another account, so the bind is refused with the
        // server's message and the label stays Bind.
        System.setProperty("tok.signin.facebook", "fb-100002");
        click(security, R.id.account_facebook_bind);
        waitForToast("This account is bound to another user");
        assertEquals(app.getString(R.string.bind), ((android.widget.TextView) security.findViewById(R.id.account_facebook_bind)).getText().toString());
    }

    @Test
    public void thePasswordIsChangedWithAnSmsCode() throws Exception {
        AccountSecurityActivity security = openSecurity(signIn(FAISAL, PASSWORD));
        // The change row is tapped only once it has become visible.
        waitFor("the phone to show", () -> security.findViewById(R.id.account_alter_username).getVisibility() == View.VISIBLE);
        click(security, R.id.account_alter_username);
        AlterUserPasActivity change = next(AlterUserPasActivity.class);
        settle();
        type(change, R.id.account_alter_user_text, FAISAL);
        type(change, R.id.account_alter_pas_text, "changed1");
        // As with the phone bind, the first submit lacks a code and only gives the reminder toast.
        click(change, R.id.account_alter_bind);
        waitForToast(app.getString(R.string.please_input_verifi_code));

        click(change, R.id.account_alter_get_code);
        type(change, R.id.account_alter_mes_text, smsCode(FAISAL));
        click(change, R.id.account_alter_bind);
        waitForToast(app.getString(R.string.save_success));
        assertTrue(change.isFinishing());

        // freshInstall drops the local state, so the sign-in that follows has to go through with
        // the new password.
        freshInstall();
        signIn(FAISAL, "changed1");
    }
}
