package com.simple.tok.room;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.AppTest;
import com.simple.tok.R;
import com.simple.tok.ui.activity.ChatRoomNewActivity;
import com.simple.tok.ui.activity.ClanListActivity;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.popupWindow.ClickMemberStateWindow;

import com.zego.zegoliveroom.ZegoLiveRoom;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Voice-room jobs: the seed users and rooms of seed.json's "rooms" key, and the way into a room. */
abstract class RoomTest extends AppTest {
    /**
     * Layla owns the lounge, where her clan's Nour sits; Faris owns Night Talk, locked with 2468;
     * Yara owns Rose Garden, where her clan's Huda and Sami sit; Dina owns Starlight, which owns a
     * lock and where Rami sits; Lina owns Party Hall. Layla has 5000 gold, a background's price; Karim
     * has 20; Salma, a visitor, 1200.
     */
    static final String LAYLA = "500000661", KARIM = "500000662", YARA = "500000667", DINA = "500000668",
            LINA = "500000670", SALMA = "500000671";
    static final String LOUNGE = "Layla's Lounge", NIGHT_TALK = "Night Talk", ROSE_GARDEN = "Rose Garden",
            STARLIGHT = "Starlight", PARTY_HALL = "Party Hall";
    static final String LOUNGE_ID = "5f3a00000000000000000601", PARTY_HALL_ID = "5f3a00000000000000000605",
            ROSE_GARDEN_ID = "5f3a00000000000000000603";

    private final List<ZegoLiveRoom> devices = new ArrayList<>();

    /** The other users' devices leave the room with the test. */
    @After
    public void devicesOut() {
        for (ZegoLiveRoom device : devices) device.logoutRoom();
    }

    /** Another user's device in the room, which the room learns of through Zego. */
    void deviceIn(String roomId, String userId) {
        ZegoLiveRoom device = new ZegoLiveRoom();
        ZegoLiveRoom.setUser(userId, userId);
        device.loginRoom(roomId, 2, null);
        devices.add(device);
    }

    /** Waits for the seats as the server has them, and the users in the room. */
    static void seatsLoaded(ChatRoomNewActivity room) {
        seatsLoaded(room, 1);
    }

    /**
     * The count shows once the room is joined; the join's record and the seats' request go out
     * then, and are waited for, so that the server has the user in the room before a tap.
     */
    static void seatsLoaded(ChatRoomNewActivity room, int users) {
        waitFor("the seats", () -> String.valueOf(users).equals(text(room, R.id.online_num)) && answered());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** No request of the app is under way. */
    static boolean answered() {
        okhttp3.Dispatcher requests = ((okhttp3.OkHttpClient) com.simple.tok.retrofit.RetrofitClient.getInstance()
                .getRetrofit().callFactory()).dispatcher();
        return requests.runningCallsCount() == 0 && requests.queuedCallsCount() == 0;
    }

    /** The resource an image view shows. */
    static int icon(Activity activity, int id) {
        android.graphics.drawable.Drawable d = ((android.widget.ImageView) activity.findViewById(id)).getDrawable();
        return d == null ? 0 : org.robolectric.Shadows.shadowOf(d).getCreatedFromResId();
    }

    static boolean seatTaken(ChatRoomNewActivity room, int seatId) {
        return room.findViewById(seatId).getVisibility() == View.VISIBLE;
    }

    /** Home, the list of all clans, and a tap on the room's row. */
    ClanListActivity openRoomList(MainActivity main, String room) {
        waitFor("home tab", () -> main.findViewById(R.id.hot_clan_chat_recy) != null);
        GridView home = main.findViewById(R.id.hot_clan_chat_recy);
        home.getAdapter().getView(0, null, home).findViewById(R.id.hot_look_all_clan_btn).performClick();
        ClanListActivity list = next(ClanListActivity.class);
        clickRow(list.findViewById(R.id.can_content_view), room);
        return list;
    }

    ChatRoomNewActivity enterRoom(MainActivity main, String room) {
        openRoomList(main, room);
        return roomShown(room);
    }

    ChatRoomNewActivity roomShown(String room) {
        ChatRoomNewActivity screen = next(ChatRoomNewActivity.class);
        waitFor("the room " + room, () -> room.equals(text(screen, R.id.family_name)));
        return screen;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The latest dialog of that type shown, or null. */
    /** Taps the page of the room's activity banner at that position. */
    static void tapBanner(ChatRoomNewActivity room, int position) {
        RecyclerView pager = (RecyclerView) ((ViewGroup) room.findViewById(R.id.activity_banner)).getChildAt(0);
        pager.scrollToPosition(position);
        pager.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(56, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 320, 56);
        pager.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the seat of a user and the button of the user's sheet. */
    static void onSeat(ChatRoomNewActivity room, int seat, int button) {
        click(room, seat);
        waitFor("the user's sheet", () -> dialog(ClickMemberStateWindow.class) != null && dialog(ClickMemberStateWindow.class).isShowing());
        dialog(ClickMemberStateWindow.class).findViewById(button).performClick();
    }

    /** Taps the item of the room's menu. */
    View menu(ChatRoomNewActivity room, int item) {
        click(room, R.id.more_btn);
        View row = popup().getContentView().findViewById(item);
        row.performClick();
        return row;
    }

    /** The popup window shown last. */
    PopupWindow popup() {
        return org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow();
    }

    static <T extends Dialog> T dialog(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d)) found = type.cast(d);
        }
        return found;
    }

    /** The message of the alert dialog showing, or "". */
    static String alert() {
        androidx.appcompat.app.AlertDialog dialog = dialog(androidx.appcompat.app.AlertDialog.class);
        return dialog == null || !dialog.isShowing() ? "" : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    static void clickRow(RecyclerView list, String text) {
        clickRow(list, text, true);
    }

    /** Scrolls the list until a row shows the text, taps that row if asked to, and returns it. */
    static View clickRow(RecyclerView list, String text, boolean tap) {
        View[] row = new View[1];
        waitFor("a row with " + text, () -> {
            for (int i = 0; i < list.getAdapter().getItemCount() && row[0] == null; i++) {
                list.scrollToPosition(i);
                int w = Math.max(list.getWidth(), 320), h = Math.max(list.getHeight(), 400);
                list.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getLeft() + w, list.getTop() + h);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null && shows(holder.itemView, text)) row[0] = holder.itemView;
            }
            return row[0] != null;
        });
        if (tap) row[0].performClick();
        return row[0];
    }
}
