package com.simple.tok.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.AppTest;
import com.simple.tok.R;
import com.simple.tok.cache.ConfigStore;
import com.simple.tok.cache.CookieStore;
import com.simple.tok.cache.LanguageStore;
import com.simple.tok.cache.LoginStore;
import com.simple.tok.cache.ShareStore;
import com.simple.tok.controller.SessionManager;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.SettingActivity;
import com.simple.tok.ui.activity.SplashActivity;
import com.simple.tok.ui.dialog.LoadingDialog;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

/**
 * Helpers of the settings, share and web page tests. Each test begins as a fresh install would.
 * Seed accounts of stubs/server/seed.json "settings".
 */
public abstract class SettingsBase extends AppTest {
    static final String HANA = "500001401", YUSUF = "500001402", MONA = "500001403";

    /** Signs in and waits for the Me tab to show the own profile. */
    MainActivity signInAs(String phone, String nick) {
        MainActivity main = signIn(phone, PASSWORD);
        View me = main.meFragment.getView();
        waitFor("the profile", () -> nick.equals(((TextView) me.findViewById(R.id.tv_name_me_fragment)).getText().toString()));
        return main;
    }

    SettingActivity openSettings(MainActivity main) {
        try {
            Thread.sleep(1001); // the Me tab takes one tap a second (utils.ClickThrottle)
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        main.meFragment.getView().findViewById(R.id.setting_btn).performClick();
        SettingActivity settings = next(SettingActivity.class);
        waitFor("the switches", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog instanceof LoadingDialog && dialog.isShowing()));
        return settings;
    }

    /** The app started again by the user, signed in as before. */
    MainActivity restart() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return next(MainActivity.class);
    }

    /** A finger on the view: some screens only act on changes made while it is pressed. */
    static void touch(View view) {
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    static CompoundButton toggle(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The row at position, laid out on a phone-sized screen. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the button of the dialog on screen. */
    static void answerDialog(int button) {
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    static void waitForToast(String text) {
        waitFor("toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The next intent the app started with this action. */
    protected Intent started(String action) {
        Intent[] found = new Intent[1];
        waitFor(action, () -> {
            Intent intent = shadowOf(app).getNextStartedActivity();
            while (intent != null && !action.equals(intent.getAction())) intent = shadowOf(app).getNextStartedActivity();
            found[0] = intent;
            return intent != null;
        });
        return found[0];
    }

    /** Taps the link on the page that the web view shows, as the page came from the server. */
    static void tapLink(WebView web, String part) throws IOException {
        String page = shadowOf(web).getLastLoadedUrl();
        String html;
        try (InputStream in = new URL(page).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher link = Pattern.compile("href=\"([^\"]*" + Pattern.quote(part) + "[^\"]*)\"").matcher(html);
        assertTrue(part + " on " + page, link.find());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
    }
}
