package com.simple.tok.clan;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.simple.tok.AppTest;
import com.simple.tok.R;
import com.simple.tok.cache.CookieStore;
import com.simple.tok.cache.LoginStore;
import com.simple.tok.controller.SessionManager;
import com.simple.tok.ui.activity.ChatRoomNewActivity;
import com.simple.tok.ui.activity.ClanDetailActivity;
import com.simple.tok.ui.activity.ClanListActivity;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.MyClanActivity;
import com.simple.tok.ui.activity.WebViewAcitivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/** Clan jobs: seed users and clans of seed.json's "clans" key, and the ways to their screens. */
abstract class ClanTest extends AppTest {
    static final String DESERT_ROSES = "Desert Roses", QUIET_CORNER = "Quiet Corner", SEA_BREEZE = "Sea Breeze",
            PALM_COURT = "Palm Court";

    /** Each test starts signed out, as the app keeps the last sign-in across starts. */
    @Before
    public void signedOut() throws Exception {
        LoginStore.getInstance(app).clear();
        CookieStore.getInstance(app).clear();
        Field session = SessionManager.class.getDeclaredField("instance");
        session.setAccessible(true);
        session.set(null, null);
    }

    /** What another device does: signs the seed user in through the server's API and posts the form. */
    static void asUser(String userId, String path, String form) throws Exception {
        String root = System.getProperty("tok.server");
        String password = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(PASSWORD.getBytes(StandardCharsets.UTF_8))));
        HttpURLConnection login = post(root + "api/login", "lac=966&mobile=5000" + userId.substring(1) + "&password=" + password, null);
        String cookie = login.getHeaderField("Set-Cookie").split(";")[0];
        String reply = new String(post(root + path, form, cookie).getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(reply, reply.contains("\"code\":\"0\""));
    }

    private static HttpURLConnection post(String url, String form, String cookie) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (cookie != null) http.setRequestProperty("Cookie", cookie);
        http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return http;
    }

    MyClanActivity openMyClans(MainActivity main) {
        waitFor("home tab", () -> main.findViewById(R.id.my_want_hot) != null);
        click(main, R.id.my_want_hot);
        return next(MyClanActivity.class);
    }

    ClanListActivity openClanList(MainActivity main) {
        click(openMyClans(main), R.id.look_all_clan_btn);
        return next(ClanListActivity.class);
    }

    /** Through the list of all clans into the clan's room. */
    ChatRoomNewActivity enterRoom(MainActivity main, String clan) {
        ClanListActivity list = openClanList(main);
        clickRow(list.findViewById(R.id.can_content_view), clan);
        ChatRoomNewActivity room = next(ChatRoomNewActivity.class);
        waitFor("the room of " + clan, () -> clan.equals(text(room, R.id.family_name)));
        return room;
    }

    /** From the room's clan name to the clan's page, once it shows the clan. */
    ClanDetailActivity openDetail(MainActivity main, String clan) {
        ChatRoomNewActivity room = enterRoom(main, clan);
        click(room, R.id.family_name);
        ClanDetailActivity detail = next(ClanDetailActivity.class);
        waitFor("the page of " + clan, () -> clan.equals(text(detail, R.id.clan_name_tv)));
        return detail;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts shown in a view and its children. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Scrolls the list row by row until a row shows the text, and returns that row. */
    static View row(RecyclerView list, String text) {
        View[] row = new View[1];
        waitFor("a row with " + text, () -> {
            for (int i = 0; i < list.getAdapter().getItemCount() && row[0] == null; i++) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null && texts(holder.itemView).contains(text)) row[0] = holder.itemView;
            }
            return row[0] != null;
        });
        return row[0];
    }

    static void clickRow(RecyclerView list, String text) {
        row(list, text).performClick();
    }

    /** The address of the web page the app opened last. */
    String openedPage() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && !WebViewAcitivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("a web page", intent);
        return intent.getStringExtra("url");
    }

    /** The screen comes back to the front, as when the one opened from it closes. */
    static void resume(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The latest alert (the day's sign-in reward may show as well). */
    static AlertDialog dialog() {
        AlertDialog dialog = null;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog) dialog = (AlertDialog) shown;
        }
        assertNotNull("a dialog", dialog);
        return dialog;
    }

    /** Confirms the dialog on top. */
    static void confirm() {
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    /** Taps a button of the dialog on top; the dialog hands the tap on through the main looper. */
    static void answer(int button) {
        dialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }
}
