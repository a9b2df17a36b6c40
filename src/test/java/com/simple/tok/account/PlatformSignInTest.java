package com.simple.tok.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.simple.tok.R;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.OtherLoginActivity;
import com.simple.tok.ui.activity.PlatFromSignActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sign in with Facebook, Twitter, WeChat; one-tap guest sign-in; complete the
 * profile after them. The sign-in stand-ins complete only for the account a property names.
 */
public class PlatformSignInTest extends AccountTest {

    @Test
    public void aFacebookAccountSignsIn() {
        // Without this package, the Facebook button only shows the install toast, as the next test
        // checks.
        installApp("com.facebook.katana");
        System.setProperty("tok.signin.facebook", "fb-100002");
        click(openSignInChoice(), R.id.sign_facebook);
        next(MainActivity.class);
        assertEquals("100002", InfoDetail._id);
    }

    /**
     * The missing-app toasts come first, while openSignInChoice has the terms ticked; clicking the
     * checkbox later unticks them.
     */
    @Test
    public void signInNeedsTheTermsAgreedAndTheFacebookOrWechatApp() {
        System.setProperty("tok.signin.facebook", "fb-100002");
        System.setProperty("tok.signin.wechat", "wx-100009");
        OtherLoginActivity choose = openSignInChoice();
        click(choose, R.id.sign_facebook);
        waitForToast("Please install the FaceBook");
        click(choose, R.id.sign_wechat);
        waitForToast("Please install the WeChat");

        installApp("com.facebook.katana");
        choose.findViewById(R.id.agree_checkbox).performClick();
        click(choose, R.id.sign_facebook);
        // With the app installed but the terms now unticked, the tap only shows the R.string.toast
        // message and starts no screen.
        waitForToast(app.getString(R.string.toast));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aNewTwitterAccountIsAskedForItsProfile() {
        // An account the server does not know is sent to the profile screen to finish signing up.
        System.setProperty("tok.signin.twitter", "7001");
        click(openSignInChoice(), R.id.sign_twitter);
        PlatFromSignActivity profile = next(PlatFromSignActivity.class);
        assertEquals("twitter", profile.getIntent().getStringExtra("platform"));
        // The name field is filled in later, so the test waits for the text rather than reading it
        // once.
        waitForText("7001", profile, R.id.name_edit_text);
    }

    @Test
    public void aCancelledTwitterSignInStaysOnTheChoice() {
        OtherLoginActivity choose = openSignInChoice();
        click(choose, R.id.sign_twitter);
        settle();
        // The dialog shown during the attempt must be closed again, with no screen started and the
        // choice screen still open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(choose.isFinishing());
    }

    @Test
    public void aWechatAccountSignsIn() {
        installApp("com.tencent.mm");
        System.setProperty("tok.signin.wechat", "wx-100009");
        click(openSignInChoice(), R.id.sign_wechat);
        next(MainActivity.class);
        assertEquals("100009", InfoDetail._id);
    }

    @Test
    public void aFirstGuestSignInAsksForAProfileWhoseInviteCodeReachesTheInviter() throws Exception {
        // The guest button needs no property; the profile screen's isPlat extra is false for it.
        click(openSignInChoice(), R.id.test_login);
        PlatFromSignActivity profile = next(PlatFromSignActivity.class);
        assertFalse(profile.getIntent().getBooleanExtra("isPlat", true));
        type(profile, R.id.name_edit_text, "Nour");
        type(profile, R.id.invitation_edit_text, "900001");
        click(profile, R.id.register_btn);
        next(MainActivity.class);
        // The inviter, seed user 100001, sees the new user's nick name in its invite details once
        // the code is used.
        assertTrue(asUser("100001", "clan/invite.detail").contains("\"nick_name\":\"Nour\""));
    }

    @Test
    public void theProfileOfANewTwitterAccountCompletesTheSignUp() {
        System.setProperty("tok.signin.twitter", "7002");
        click(openSignInChoice(), R.id.sign_twitter);
        PlatFromSignActivity profile = next(PlatFromSignActivity.class);
        type(profile, R.id.name_edit_text, "Tariq");
        click(profile, R.id.register_btn);
        next(MainActivity.class);
        // The typed name becoming the signed-in user's nick name shows that sign-up completed with
        // the profile.
        assertEquals("Tariq", InfoDetail.nick_name);
    }
}
