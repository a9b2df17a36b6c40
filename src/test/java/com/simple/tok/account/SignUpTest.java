/*
 * Exercises sign-up, profile completion and password reset through the shared screen helpers.
 * signUp fills the form in a fixed order: number, code request, the code smsCode gives for that
 * number, password, then next, ending on the profile screen. The reset tests start from the same
 * phone sign-in screen, and the successful reset returns to it to sign in with the new password.
 */
package com.simple.tok.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.widget.CheckBox;

import com.simple.tok.R;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.ui.activity.ConsummateInfoActivity;
import com.simple.tok.ui.activity.FindPasswordActivity;
import com.simple.tok.ui.activity.LoginActivity;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.RegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;

/** Sign up with an SMS code, complete the profile, and reset a forgotten password. */
public class SignUpTest extends AccountTest {
    /**
     * Mobile number of the account whose password the reset tests change.
     */
    static final String LAYLA = "500000004";

    /**
     * Ticks the agreement box before returning the form, so the tests only vary the number, code
     * and password.
     */
    private RegisterActivity openSignUp() {
        LoginActivity login = openPhoneSignIn();
        click(login, R.id.title_bar_right_tv);
        RegisterActivity form = next(RegisterActivity.class);
        ((CheckBox) form.findViewById(R.id.agree_checkbox)).setChecked(true);
        return form;
    }

    private ConsummateInfoActivity signUp(String mobile) {
        RegisterActivity form = openSignUp();
        type(form, R.id.et_number_sign_up_activity, mobile);
        // The code is requested before smsCode reads it for the same number.
        click(form, R.id.btn_verification_sign_up_activity);
        type(form, R.id.et_verification_sign_up_activity, smsCode(mobile));
        type(form, R.id.et_password_sign_up_activity, "pass1234");
        click(form, R.id.btn_next_step_sign_up_activity);
        return next(ConsummateInfoActivity.class);
    }

    @Test
    public void aNewNumberWithItsSmsCodeGoesOnToTheProfile() {
        ConsummateInfoActivity profile = signUp("500000050");
        // The profile screen receives the mobile as the intent extra "number".
        assertEquals("500000050", profile.getIntent().getStringExtra("number"));
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        RegisterActivity form = openSignUp();
        type(form, R.id.et_number_sign_up_activity, "500000051");
        click(form, R.id.btn_verification_sign_up_activity);
        // Picks whichever of two fixed codes differs from the real one, so the typed code is wrong
        // even when the real code is 123456.
        type(form, R.id.et_verification_sign_up_activity, smsCode("500000051").equals("123456") ? "654321" : "123456");
        type(form, R.id.et_password_sign_up_activity, "pass1234");
        click(form, R.id.btn_next_step_sign_up_activity);
        waitForToast("The verification code is wrong or has expired");
        // After the refusal, the next button stays enabled so the form can be sent again.
        assertTrue(form.findViewById(R.id.btn_next_step_sign_up_activity).isEnabled());
    }

    @Test
    public void theCompletedProfileWithAPickedAvatarReachesTheMainScreen() throws IOException {
        // galleryWithOnePicture sets up a gallery holding me.png. The finally clears
        // tok.gallery.dir, even if the sign-up fails, so later tests in this JVM don't inherit it.
        galleryWithOnePicture("me.png");
        try {
            ConsummateInfoActivity profile = signUp("500000060");
            click(profile, R.id.user_head_img);
            shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pickPhotoBtn).performClick();
            // Idling the main looper lets the picked photo be handled before the name is typed.
            ShadowLooper.idleMainLooper();
            type(profile, R.id.name_edit_text, "Mazen");
            click(profile, R.id.female_layout);
            click(profile, R.id.register_btn);
            next(MainActivity.class);
        } finally {
            System.clearProperty("tok.gallery.dir");
        }
        assertEquals("Mazen", InfoDetail.nick_name);
        assertEquals("female", InfoDetail.gender);
        // ApiUrls.buildImageUrl turns the stored avatar id into a URL, which is then fetched; a
        // non-empty body shows that the upload reached the server.
        try (InputStream avatar = new URL(ApiUrls.buildImageUrl(InfoDetail.avatar)).openStream()) {
            assertTrue("the uploaded avatar is served", avatar.readAllBytes().length > 0);
        }
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() {
        LoginActivity login = openPhoneSignIn();
        click(login, R.id.tv_forget_login_activity);
        FindPasswordActivity reset = next(FindPasswordActivity.class);
        // The reset screen starts with +966 as its calling code, and the test waits for it before
        // typing.
        waitForText("+966", reset, R.id.tv_phone_src);
        type(reset, R.id.et_number_find_password, LAYLA);
        click(reset, R.id.btn_verification_find_password);
        type(reset, R.id.et_verification_find_password, smsCode(LAYLA));
        type(reset, R.id.et_new_find_password_reset, "newpass1");
        type(reset, R.id.et_confirm_find_password_reset, "newpass1");
        click(reset, R.id.btn_next_step_find_password);
        waitForToast(app.getString(R.string.save_success));
        assertTrue(reset.isFinishing());

        // The sign-in screen opened at the start is still there under the closed reset screen, so
        // it is reused to sign in with newpass1.
        type(login, R.id.et_number_login_activity, LAYLA);
        type(login, R.id.et_password_login_activity, "newpass1");
        click(login, R.id.btn_login_activity);
        next(MainActivity.class);
    }

    @Test
    public void aResetWithPasswordsThatDifferIsStoppedBeforeSending() {
        LoginActivity login = openPhoneSignIn();
        click(login, R.id.tv_forget_login_activity);
        FindPasswordActivity reset = next(FindPasswordActivity.class);
        type(reset, R.id.et_number_find_password, LAYLA);
        // No code is requested: the differing passwords should be caught before anything is sent,
        // so any code text will do.
        type(reset, R.id.et_verification_find_password, "123456");
        type(reset, R.id.et_new_find_password_reset, "newpass1");
        type(reset, R.id.et_confirm_find_password_reset, "newpass2");
        click(reset, R.id.btn_next_step_find_password);
        waitForToast(app.getString(R.string.two_pwd_atypism_text));
    }
}
