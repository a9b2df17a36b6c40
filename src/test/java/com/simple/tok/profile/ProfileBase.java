package com.simple.tok.profile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.AppTest;
import com.simple.tok.R;
import com.simple.tok.cache.CookieStore;
import com.simple.tok.cache.LoginStore;
import com.simple.tok.controller.SessionManager;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.MentorRelationActivity;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers of the profile and mentor tests. Each test begins as a fresh install would (no stored
 * sign-in, no cookie). Seed accounts of stubs/server/seed.json "profile".
 */
public abstract class ProfileBase extends AppTest {
    /** The stores and the session singleton outlive a test in this JVM; a new process has none. */
    @Before
    public void freshInstall() throws Exception {
        LoginStore.getInstance(app).clear();
        CookieStore.getInstance(app).clear();
        Field session = SessionManager.class.getDeclaredField("instance");
        session.setAccessible(true);
        session.set(null, null);
    }

    static final String FARAH = "500001001", HADI = "500001004", MAJED = "500001005";

    /** Signs in and opens the Me tab. */
    protected MainActivity me(String phone) {
        MainActivity main = signIn(phone, PASSWORD);
        main.bottomNavigationBar.selectTab(3);
        View me = main.meFragment.getView();
        waitFor("my name", () -> text(me, R.id.tv_name_me_fragment).length() > 0);
        return main;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    protected static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The web page a WebView shows, as the server sends it. */
    protected static String page(WebView web) throws IOException {
        return page(shadowOf(web).getLastLoadedUrl());
    }

    protected static String page(String url) throws IOException {
        assertTrue(url, url.startsWith(ApiUrls.buildServerRootUrl()));
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    protected static boolean shows(String url, String text) {
        try {
            return page(url).contains(text);
        } catch (IOException e) {
            return false;
        }
    }

    /** Taps the link of the page that the WebView shows with the given text (and part of its address). */
    protected static void tapLink(WebView web, String text, String part) throws IOException {
        Matcher m = Pattern.compile("<a href=\"([^\"]*)\">" + Pattern.quote(text) + "</a>").matcher(page(web));
        while (m.find()) {
            String url = m.group(1).replace("&amp;", "&");
            if (part == null || url.contains(part)) {
                shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
                return;
            }
        }
        throw new AssertionError("no link " + text + " " + part);
    }

    protected static void tapLink(WebView web, String text) throws IOException {
        tapLink(web, text, null);
    }

    /** A row of a list, scrolled to and laid out on a full screen; null past the end. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The row of a list that shows the given text, once the list has it. */
    protected static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        waitFor(text + " in the list", () -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount() && found[0] == null; i++) {
                View row = row(list, i);
                if (row != null && texts(row).contains(text)) found[0] = row;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The first view of the given type in a view tree. */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The click throttles let one tap a second through. */
    protected static void tapLater(View view) {
        throttle();
        view.performClick();
    }

    protected static void throttle() {
        try {
            Thread.sleep(1001);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Waits for the next activity the app starts whose intent the condition accepts. */
    protected Intent started(String what, Predicate<Intent> accepted) {
        Intent[] found = new Intent[1];
        waitFor(what, () -> {
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (accepted.test(i)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    protected Intent started(Class<? extends Activity> type) {
        return started(type.getSimpleName(), i -> i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()));
    }

    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The relation page of the signed-in user, from the Me tab. */
    protected WebView relations(String phone) {
        MainActivity main = me(phone);
        tapLater(main.findViewById(R.id.rl_relation));
        return next(MentorRelationActivity.class).findViewById(R.id.web_view);
    }

    /** The profile of one of the people that the relation page lists. */
    protected NewPersonalDetailsActivity profileFromRelations(String phone, String name) throws IOException {
        tapLink(relations(phone), name);
        NewPersonalDetailsActivity profile = next(NewPersonalDetailsActivity.class);
        waitFor("the profile", () -> text(profile, R.id.personal_username).equals(name));
        return profile;
    }
}
