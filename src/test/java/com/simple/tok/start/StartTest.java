/*
 * Reuses AccountTest's sign-in helpers to check where SplashActivity leads. The cases are a cached
 * launch image with its countdown and skip button, a saved session, a session replaced by another
 * login, and the privacy and terms pages. post and read talk to the server over plain HTTP,
 * outside the app, at the root given by ApiUrls.buildServerRootUrl.
 */
package com.simple.tok.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/** The splash image, resuming a saved session, and the privacy policy and terms. */
public class StartTest extends AccountTest {
    static final String KHALID = "500000005";

    /**
     * The countdown's seconds pass only as the test lets them: Robolectric's choreographer would
     * otherwise move the shared clock on by each frame that an animation asks for while the splash
     * starts (one that an earlier test's late reply set off), and the countdown, or the splash,
     * could be over before the test looks.
     */
    @Test
    public void aCachedLaunchImageCountsDownAndItsSkipGoesOnAtOnce() throws IOException {
        ShadowChoreographer.setPaused(true);
        // Entries are deleted deepest first, reverse path order, so each directory is already
        // empty when its own delete comes.
        File dir = new File(FileUtil.getCacheRoot(), "Tok");
        if (dir.exists()) { // the splash picks one of the cached entries at random: this image is the only one
            try (java.util.stream.Stream<java.nio.file.Path> entries = java.nio.file.Files.walk(dir.toPath())) {
                entries.sorted(java.util.Comparator.reverseOrder()).forEach(entry -> entry.toFile().delete());
            }
        }
        dir.mkdirs();
        // Writes an 8 by 8 PNG as the only cached launch image.
        try (OutputStream out = new FileOutputStream(new File(dir, "launch.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Button skip = splash.findViewById(R.id.jump_btn);
            for (String left : new String[]{"3s", "2s", "1s"}) {
                // The first pass advances 0 ms and checks "3s" right after start; each later pass
                // advances 1000 ms, giving "2s" and then "1s". No activity may start during the
                // countdown.
                ShadowLooper.idleMainLooper(left.equals("3s") ? 0 : 1000, TimeUnit.MILLISECONDS);
                assertEquals(View.VISIBLE, skip.getVisibility());
                assertEquals(left, skip.getText().toString());
                assertNull(shadowOf(app).getNextStartedActivity());
            }
            // With no saved session, skip leads at once to OtherLoginActivity.
            skip.performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertTrue("the skip goes on at once", next != null && OtherLoginActivity.class.getName().equals(next.getComponent().getClassName()));
            // A second tap and running past the countdown's end must both start nothing more, so
            // the splash moves on only once.
            skip.performClick();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // past the countdown's end
            assertNull("the splash went on twice", shadowOf(app).getNextStartedActivity());
        } finally {
            // Removes the cached image even when an assertion fails, so later splash starts do not
            // show it.
            FileUtil.clearTokFiles();
        }
    }

    @Test
    public void aSavedSessionGoesStraightToTheMainScreen() {
        // signIn leaves a saved session, and the splash resumes it straight into MainActivity.
        signIn(KHALID, PASSWORD);
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(MainActivity.class);
    }

    @Test
    public void aSessionEndedElsewhereGoesBackToSignIn() throws IOException {
        signIn(KHALID, PASSWORD);
        // Logs the same account in again, straight against api/login with the encrypted password.
        // The saved session is then no longer current, and the splash has to send the user back to
        // sign in.
        post("api/login", "lac=966&mobile=" + KHALID + "&password=" + EncryptUtils.encrypt(PASSWORD));
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(OtherLoginActivity.class);
        waitForToast("Please sign in again");
    }

    @Test
    public void thePrivacyPolicyAndTermsOpenTheServersPages() throws IOException {
        OtherLoginActivity choose = openSignInChoice();
        // For each link the loaded URL must match ApiUrls, and the page fetched from that URL must
        // contain its title.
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
        // setDoOutput makes the request a POST, with the form in the body as UTF-8.
        call.setDoOutput(true);
        call.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // Reading the response completes the call; HttpURLConnection throws IOException from
        // getInputStream on an error status, which fails the test.
        read(call.getInputStream());
    }

    private static String read(InputStream in) throws IOException {
        // The stream is closed by try-with-resources after readAllBytes has taken the whole body.
        try (InputStream body = in) {
            return new String(body.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
