/*
 * Runs the first start of SplashActivity on a Robolectric app, without signing in. Each test first
 * clears the statics an earlier test may have set. Consent is read from
 * FirstClickStore.isReadHint, and whether initApp ran is read from BaseApp.appLooper being
 * non-null. Agreeing must set both, and declining must set neither and finish the splash.
 */
package com.simple.tok.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.simple.tok.base.BaseApp;
import com.simple.tok.cache.FirstClickStore;
import com.simple.tok.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/** The first start shows the privacy dialog; agreeing records consent and runs initApp. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    /** A first start: what an earlier test in this JVM left in the app's statics is gone. */
    @Before
    public void firstStart() throws Exception {
        // BaseApp.mainLooper and the FirstClickStore singleton are static and outlive a single
        // test. Nulling them by reflection makes getInstance build a new store and leaves initApp
        // not yet run.
        for (Field field : new Field[]{BaseApp.class.getDeclaredField("mainLooper"),
                FirstClickStore.class.getDeclaredField("instance")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Test
    public void firstStartAsksForConsentAndAgreeingInitialisesTheApp() {
        BaseApp app = (BaseApp) RuntimeEnvironment.getApplication();
        // Before the splash runs, nothing has called initApp yet.
        assertNull("initApp waits for consent", BaseApp.appLooper());

        Robolectric.buildActivity(SplashActivity.class).setup();
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertFalse(FirstClickStore.getInstance(app).isReadHint());

        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button's click posted to the main looper before any assertion looks at
        // the result.
        ShadowLooper.idleMainLooper();

        assertTrue(FirstClickStore.getInstance(app).isReadHint());
        assertNotNull("initApp ran", BaseApp.appLooper());
    }

    @Test
    public void decliningClosesTheAppWithoutConsent() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Declining finishes the splash, stores no consent and never starts initApp.
        assertTrue(splash.isFinishing());
        assertFalse(FirstClickStore.getInstance(RuntimeEnvironment.getApplication()).isReadHint());
        assertNull(BaseApp.appLooper());
    }
}
