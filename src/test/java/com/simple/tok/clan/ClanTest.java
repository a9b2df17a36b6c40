package com.simple.tok.clan;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.AppTest;
import com.simple.tok.R;
import com.simple.tok.cache.LoginStore;
import com.simple.tok.ui.activity.ChatRoomNewActivity;
import com.simple.tok.ui.activity.ClanDetailActivity;
import com.simple.tok.ui.activity.ClanListActivity;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.MyClanActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Clan jobs: seed users and clans of seed.json's "clans" key, and the ways to their screens. */
abstract class ClanTest extends AppTest {
    static final String DESERT_ROSES = "Desert Roses", OPEN_SKY = "Open Sky", SEA_BREEZE = "Sea Breeze",
            PALM_COURT = "Palm Court";

    /** Each test starts signed out, as the app keeps the last sign-in across starts. */
    @Before
    public void signedOut() {
        LoginStore.getInstance(app).clear();
    }

    /** Signs in the clan seed user of that id (its phone is 5000 and the id without its 1). */
    MainActivity signInAs(String userId) {
        return signIn("5000" + userId.substring(1), PASSWORD);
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

    /** Scrolls the list row by row until a row shows the text, and taps that row. */
    static void clickRow(RecyclerView list, String text) {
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
        row[0].performClick();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static AlertDialog dialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", dialog);
        return dialog;
    }

    /** Confirms the dialog on top. */
    static void confirm() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
