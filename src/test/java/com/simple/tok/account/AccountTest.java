package com.simple.tok.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.simple.tok.AppTest;
import com.simple.tok.R;
import com.simple.tok.cache.CookieStore;
import com.simple.tok.cache.LoginStore;
import com.simple.tok.controller.SessionManager;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.ui.activity.LoginActivity;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.OtherLoginActivity;
import com.simple.tok.ui.activity.SettingActivity;
import com.simple.tok.ui.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Start and account tests. Each begins as a fresh install would (no stored sign-in, no cookie), and
 * reads the SMS codes that the server stand-in logs.
 */
public abstract class AccountTest extends AppTest {
    private static final Pattern SMS = Pattern.compile("SMS code (\\d+) to \\+\\d+ (\\d+)");
    private static final java.util.Map<String, String> codes = new java.util.concurrent.ConcurrentHashMap<>();
    /** Held here: a logger that nothing holds may be collected, and the server's would then be a new one, without the handler. */
    private static final Logger SERVER_LOG = Logger.getLogger("server");

    static {
        SERVER_LOG.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                Matcher m = SMS.matcher(String.valueOf(record.getMessage()));
                if (m.find()) codes.put(m.group(2), m.group(1));
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    /**
     * The stores, the session singleton and the Facebook profile trackers outlive a test in this
     * JVM (the activities that started them are never destroyed here); a new process has none.
     * Called again, it is a start after a log-out with the screens passed on the way gone.
     */
    @Before
    public void freshInstall() throws Exception {
        LoginStore.getInstance(app).clear();
        CookieStore.getInstance(app).clear();
        clearStatic(SessionManager.class, "instance");
        forgetFinishedScreens();
        codes.clear();
    }

    /** The Facebook profile trackers of the sign-in screens passed on the way, which a device destroys. */
    protected static void forgetFinishedScreens() throws Exception {
        Field trackers = com.facebook.ProfileTracker.class.getDeclaredField("tracking");
        trackers.setAccessible(true);
        ((List<?>) trackers.get(null)).clear();
    }

    @After
    public void noSignInAccount() {
        System.clearProperty("tok.signin.facebook");
        System.clearProperty("tok.signin.twitter");
        System.clearProperty("tok.signin.wechat");
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** The code the server texted to this number. */
    protected static String smsCode(String mobile) {
        waitFor("an SMS code to " + mobile, () -> codes.containsKey(mobile));
        return codes.remove(mobile);
    }

    protected void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    protected static void waitForToast(String text) {
        waitFor("toast \"" + text + "\"", () -> ShadowToast.showedToast(text));
    }

    /** The newest dialog of this type on screen, or null. */
    protected static <T extends Dialog> T showing(Class<T> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) return type.cast(shown.get(i));
        }
        return null;
    }

    protected static <T extends Dialog> T waitForDialog(Class<T> type) {
        waitFor("a " + type.getSimpleName(), () -> showing(type) != null);
        return showing(type);
    }

    protected static AlertDialog waitForDialog() {
        return waitForDialog(AlertDialog.class);
    }

    protected static void confirm(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the view shows the text (a reply may set it). */
    protected static void waitForText(String expected, Activity activity, int id) {
        waitFor("\"" + expected + "\" on " + activity.getClass().getSimpleName(), () ->
                expected.equals(((TextView) activity.findViewById(id)).getText().toString()));
    }

    protected static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    protected static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    /** Me tab, then the settings screen. */
    protected SettingActivity openSettings(MainActivity main) {
        main.meFragment.getView().findViewById(R.id.setting_btn).performClick();
        return next(SettingActivity.class);
    }

    /** From the splash screen, with the terms agreed, to the chosen sign-in screen. */
    protected OtherLoginActivity openSignInChoice() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        OtherLoginActivity choose = next(OtherLoginActivity.class);
        ((CheckBox) choose.findViewById(R.id.agree_checkbox)).setChecked(true);
        return choose;
    }

    protected LoginActivity openPhoneSignIn() {
        click(openSignInChoice(), R.id.sign_phone);
        LoginActivity login = next(LoginActivity.class);
        waitForText("+966", login, R.id.tv_phone_src);
        return login;
    }
}
