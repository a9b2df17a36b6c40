package com.simple.tok.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.simple.tok.R;
import com.simple.tok.account.AccountTest;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.OtherLoginActivity;
import com.simple.tok.ui.activity.SplashActivity;
import com.simple.tok.ui.activity.WebViewAcitivity;
import com.simple.tok.utils.EncryptUtils;
import com.simple.tok.utils.FileUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** S2 resuming a saved session, S13 privacy policy and terms. */
public class StartTest extends AccountTest {
    static final String KHALID = "500000005";

    @Test
    public void aSavedSessionGoesStraightToTheMainScreen() {
        signIn(KHALID, PASSWORD);
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(MainActivity.class);
    }

    @Test
    public void aSessionEndedElsewhereGoesBackToSignIn() throws IOException {
        signIn(KHALID, PASSWORD);
        post("api/login", "lac=966&mobile=" + KHALID + "&password=" + EncryptUtils.encrypt(PASSWORD));
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(OtherLoginActivity.class);
        waitForToast("Please sign in again");
    }

    @Test
    public void thePrivacyPolicyAndTermsOpenTheServersPages() throws IOException {
        OtherLoginActivity choose = openSignInChoice();
        for (int link : new int[]{R.id.home_user_deal, R.id.terms_tv}) {
            click(choose, link);
            WebView page = next(WebViewAcitivity.class).findViewById(R.id.wv_help);
            String url = shadowOf(page).getLastLoadedUrl();
            assertEquals(link == R.id.terms_tv ? ApiUrls.buildTermsUrl() : ApiUrls.buildPrivacyUrl(), url);
            assertTrue(read(new URL(url).openStream()).contains(link == R.id.terms_tv ? "Terms of service" : "Privacy policy"));
        }
    }

    /** Another device signs in to the account, which ends this one's session. */
    private static void post(String path, String form) throws IOException {
        HttpURLConnection call = (HttpURLConnection) new URL(ApiUrls.buildServerRootUrl() + path).openConnection();
        call.setDoOutput(true);
        call.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        read(call.getInputStream());
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream body = in) {
            return new String(body.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
