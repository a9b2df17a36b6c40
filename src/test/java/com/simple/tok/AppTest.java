package com.simple.tok;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.simple.tok.base.BaseApp;
import com.simple.tok.cache.FirstClickStore;
import com.simple.tok.ui.activity.LoginActivity;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.OtherLoginActivity;
import com.simple.tok.ui.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Base of the job tests: one API server stand-in per test JVM (the app keeps its first server
 * root), consent given as on a start after the first, the start-up permissions granted, and
 * helpers that drive the app's own screens and wait for the server's answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** Seed account (stubs/server/seed.json). */
    protected static final String PHONE = "500000001", PASSWORD = "tok12345";

    protected BaseApp app;

    @Before
    public void startBehindConsent() throws Exception {
        if (System.getProperty("tok.server") == null) {
            System.setProperty("tok.server", new server.ApiServer().start());
        }
        forgetTheLastApp();
        app = (BaseApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        FirstClickStore.getInstance(app).setReadHint(true);
        app.initApp();
    }

    /** The app's singletons outlive a test in this JVM (its classes stay loaded), bound to the last test's app. */
    private static final String[] SINGLETONS = {"cache.CookieStore", "cache.LoginStore", "cache.PurchaseCache",
            "cache.ClanStore", "cache.HistoryCache", "cache.ChatRoomGuideStore", "cache.SpecialGiftCache",
            "cache.ConfigStore", "cache.ShareStore", "cache.LastUpdateStore", "cache.MentorStore", "cache.GoldBindStore",
            "cache.MentorMsgLocalStore", "cache.MentorMsgCache", "cache.VaBindStore", "cache.CallStore",
            "cache.FirstClickStore", "cache.PrivateMsgCache", "cache.LanguageStore", "controller.SessionManager",
            "controller.GameInviteController", "chat.CallRetryGuard", "chat.ClanDissolveListenerHolder",
            "room.CallHelper", "room.ChatRoomManager", "room.ChatRoomEntrance", "room.RoomMicManager",
            "room.ImageDownloader", "room.ShortVideoNotifier", "utils.ToastUtils", "utils.LocaleUtils",
            "utils.billing.GooglePlayPayHelper", "retrofit.RetrofitClient"};

    /** Each test starts a fresh app, as after a restart: no singleton, remembered tap or room of the last one. */
    private static void forgetTheLastApp() throws Exception {
        for (String name : SINGLETONS) {
            Class<?> type = Class.forName("com.simple.tok." + name);
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        for (Class<?> throttle : new Class<?>[]{com.simple.tok.chat.DebouncedClickListener.class,
                com.simple.tok.utils.ClickThrottle.class}) {
            java.lang.reflect.Field last = throttle.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        }
    }

    /** Runs the main looper, and waits for background replies, until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Waits for the next activity the app starts, checks its class and creates it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(type.getSimpleName() + " to start", () -> {
            Intent intent = shadowOf(app).getNextStartedActivity();
            while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
                intent = shadowOf(app).getNextStartedActivity();
            }
            started[0] = intent;
            return intent != null;
        });
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("view " + id, view);
        view.performClick();
    }

    /** From the splash screen through the phone sign-in to the main screen. */
    protected MainActivity signIn(String phone, String password) {
        Robolectric.buildActivity(SplashActivity.class).setup();
        OtherLoginActivity choose = next(OtherLoginActivity.class);
        ((CheckBox) choose.findViewById(R.id.agree_checkbox)).setChecked(true);
        click(choose, R.id.sign_phone);
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.et_number_login_activity, phone);
        type(login, R.id.et_password_login_activity, password);
        click(login, R.id.btn_login_activity);
        return next(MainActivity.class);
    }

    /**
     * The app's requests still under way are answered, and the answers handled, in the test that
     * made them: replies reach the main thread, where a later test would be another app.
     */
    @After
    public void answersHandled() throws InterruptedException {
        if (!com.simple.tok.room.AvRoomHelper.isInstanceReleased()) {
            com.simple.tok.room.AvRoomHelper.getInstance(app).exitAvRoom();
        }
        okhttp3.Dispatcher requests = ((okhttp3.OkHttpClient) com.simple.tok.retrofit.RetrofitClient.getInstance()
                .getRetrofit().callFactory()).dispatcher();
        long end = System.currentTimeMillis() + 10000;
        do {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        } while (requests.runningCallsCount() > 0 && System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }
}
