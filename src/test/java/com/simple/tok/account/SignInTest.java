/*
 * Signs in with a phone number and password, and picks a calling code from the country list,
 * checking the toasts, InfoDetail's id and the code labels on the sign-in screen.
 */
package com.simple.tok.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.simple.tok.R;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.ui.activity.CountryAreaActivity;
import com.simple.tok.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Sign in with phone and password; pick a country calling code. */
public class SignInTest extends AccountTest {

    @Test
    public void phoneAndPasswordReachTheMainScreen() {
        signIn(PHONE, PASSWORD);
        // A successful sign-in fills InfoDetail._id with the account's id.
        assertEquals("100001", InfoDetail._id);
    }

    @Test
    public void anEmptyOrWrongPasswordKeepsTheSignInScreenWithItsReason() {
        LoginActivity login = openPhoneSignIn();
        type(login, R.id.et_number_login_activity, PHONE);
        click(login, R.id.btn_login_activity);
        // With the password empty, the toast repeats the password hint. A wrong password then gets
        // the server's message, and the screen stays open.
        waitForToast(login.getString(R.string.hint_password));

        type(login, R.id.et_password_login_activity, "tok54321");
        click(login, R.id.btn_login_activity);
        waitForToast("The phone number or the password is wrong");
        assertFalse(login.isFinishing());
    }

    @Test
    public void aPickedCountryReplacesTheCallingCode() {
        LoginActivity login = openPhoneSignIn();
        settle();
        click(login, R.id.iv_phone_src);
        // The picker is built from the intent that login started for a result. Its result code and
        // intent are then handed back through receiveResult, as the system would do.
        ShadowActivity.IntentForResult pick = shadowOf(login).getNextStartedActivityForResult();
        CountryAreaActivity picker = Robolectric.buildActivity(CountryAreaActivity.class, pick.intent).setup().get();
        ListView list = picker.findViewById(R.id.country_lv_list);

        // A search with no match empties the list. "egy" leaves Egypt in row 0, and clicking that
        // row sets +20 and Egypt on the sign-in screen.
        type(picker, R.id.country_et_search, "Zzz");
        assertEquals("no country matches", 0, list.getAdapter().getCount());
        type(picker, R.id.country_et_search, "egy");
        list.performItemClick(null, 0, 0);
        shadowOf(login).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        assertEquals("+20", ((TextView) login.findViewById(R.id.tv_phone_src)).getText().toString());
        assertEquals("Egypt", ((TextView) login.findViewById(R.id.tv_phone_txt)).getText().toString());
    }
}
