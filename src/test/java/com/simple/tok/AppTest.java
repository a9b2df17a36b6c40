package com.simple.tok;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.simple.tok.base.BaseApp;
import com.simple.tok.cache.FirstClickStore;
import com.simple.tok.ui.activity.ChatActivity;
import com.simple.tok.ui.activity.LoginActivity;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.OtherLoginActivity;
import com.simple.tok.ui.activity.SplashActivity;

import io.rong.imlib.RongIMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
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
        // A device of its own for each test, with a readable id (Robolectric's has none).
        shadowOf((android.telephony.TelephonyManager) app.getSystemService(android.content.Context.TELEPHONY_SERVICE))
                .setDeviceId(String.valueOf(System.nanoTime()));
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
        // The signed-in user of the last test (InfoDetail's statics) and the device id are gone too.
        for (java.lang.reflect.Field field : com.simple.tok.domain.InfoDetail.class.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (java.lang.reflect.Modifier.isStatic(modifiers) && !java.lang.reflect.Modifier.isFinal(modifiers)) {
                field.set(null, java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(field.getType(), 1), 0));
            }
        }
        java.lang.reflect.Field deviceId = BaseApp.class.getDeclaredField("deviceId");
        deviceId.setAccessible(true);
        deviceId.set(null, null);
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
        MainActivity main = next(MainActivity.class);
        settle(); // the main screen's first replies handled: the day's sign-in reward shows now, if at all
        return main;
    }

    /** Until the app has no request under way and has handled the replies, and the requests they led to. */
    protected static void settle() {
        okhttp3.Dispatcher calls = com.simple.tok.retrofit.RetrofitClient.getInstance().buildClient().dispatcher();
        for (int pass = 0; pass < 2; pass++) {
            waitFor("the replies", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The gallery (stubs/cn/finalteam) offers one picture, of that name. */
    protected static void galleryWithOnePicture(String name) throws java.io.IOException {
        java.io.File dir = java.nio.file.Files.createTempDirectory("gallery").toFile();
        try (java.io.OutputStream out = new java.io.FileOutputStream(new java.io.File(dir, name))) {
            android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("tok.gallery.dir", dir.getPath());
    }

    /** Signs in with a seed user's number: 5000 and the id without its first digit. */
    protected MainActivity signInAs(String id) {
        return signIn("5000" + id.substring(1), PASSWORD);
    }

    /** The chat with a user, from a message the user sent and the row it makes in the chat tab. */
    protected ChatActivity chat(String me, String with, String name) throws Exception {
        RongIMClient.getInstance().publishPrivateMessage(with, me, "RC:TxtMsg", "{\"content\":\"Hi\"}");
        MainActivity main = signInAs(me);
        main.bottomNavigationBar.selectTab(2);
        ListView list = main.findViewById(R.id.fm_chat_list_fragment);
        waitFor("the conversation", () -> conversationRow(list, name) >= 0);
        int at = conversationRow(list, name);
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        Intent[] started = new Intent[1];
        waitFor("the chat screen", () -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            while (i != null && (i.getData() == null || !"rong".equals(i.getData().getScheme()))) {
                i = shadowOf(app).getNextStartedActivity();
            }
            started[0] = i;
            return i != null;
        });
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started[0]).setup().get();
        TextView status = chat.findViewById(R.id.tv_status_title_bar);
        waitFor("the partner's details", () -> status.getText().length() > 0);
        return chat;
    }

    private static int conversationRow(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).contains(text)) return i;
        }
        return -1;
    }

    protected MainActivity voiceMatchFromHome(String id) {
        return matchFromHome(id, R.id.rl_matching_audio);
    }

    /** Signs in and taps the home page's voice or video match button, once the page has laid it out. */
    protected MainActivity matchFromHome(String id, int button) {
        shadowOf(app).grantPermissions(Manifest.permission.MODIFY_AUDIO_SETTINGS);
        MainActivity main = signInAs(id);
        View home = main.hotClanGroupFragment.getView();
        waitFor("the match buttons", () -> {
            home.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            home.layout(0, 0, 1080, 1920);
            return home.findViewById(button) != null;
        });
        home.findViewById(button).performClick();
        return main;
    }

    /** The user on another device: signs in to the server as them, posts the form there and returns the reply. */
    protected static String asUser(String id, String path, String... form) throws Exception {
        HttpURLConnection login = post("api/login", null, "lac", "966", "mobile", "5000" + id.substring(1),
                "password", com.simple.tok.utils.EncryptUtils.encrypt(PASSWORD));
        String cookie = login.getHeaderField("Set-Cookie").split(";")[0];
        return new String(post(path, cookie, form).getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static HttpURLConnection post(String path, String cookie, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("tok.server") + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (cookie != null) http.setRequestProperty("Cookie", cookie);
        http.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        return http;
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
        // None under way twice in a row: an answer handled last may have sent requests of its own.
        for (int quiet = 0; quiet < 2 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            quiet = requests.runningCallsCount() + requests.queuedCallsCount() == 0 ? quiet + 1 : 0;
        }
        // The screens' windows close with the test: a layout pass left pending would run in the next one's set-up.
        android.view.WindowManagerGlobal.getInstance().closeAll(null, null, null);
        ShadowLooper.idleMainLooper();
    }
}
