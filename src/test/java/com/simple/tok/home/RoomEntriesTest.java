/*
 * Checks two ways back from home into the Home Stars room. One is the send-back button on a world
 * broadcast shown in the hot-clan grid. The other is the running-room bar left after the room's
 * screen is exited from its menu. hotClans finds the HotClanFragment's view among the clan group's
 * child fragments. roomShown polls a room until its family name reads Home Stars. leaveRunning
 * exits a room and returns the hot-clan view of a freshly built MainActivity once that view shows
 * the running room.
 */
package com.simple.tok.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.simple.tok.R;
import com.simple.tok.chat.ChatRoomManager;
import com.simple.tok.ui.activity.ChatRoomNewActivity;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.fragment.HotClanFragment;

import io.rong.imlib.RongIMClient;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Ways from home back into rooms: a world broadcast, the room left running. */
public class RoomEntriesTest extends HomeBase {

    private static View hotClans(MainActivity main) {
        // The hot-clan list is one of hotClanGroupFragment's child fragments, so that fragment's
        // child manager is searched, not the activity's.
        for (Fragment f : main.hotClanGroupFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof HotClanFragment) return f.getView();
        }
        throw new AssertionError("no hot clans");
    }

    private static ChatRoomNewActivity roomShown(ChatRoomNewActivity room) {
        // A room counts as shown once its family-name text reads Home Stars, which both tests
        // below expect.
        waitFor("the room", () -> "Home Stars".equals(((TextView) room.findViewById(R.id.family_name)).getText().toString()));
        return room;
    }

    @Test
    public void aWorldBroadcastOnHomeLeadsToTheSendersRoom() throws Exception {
        MainActivity main = home(LUJAIN);
        GridView grid = (GridView) view(main.hotClanGroupFragment, R.id.hot_clan_chat_recy);
        // The grid is awaited before the broadcast is published. Position 0 is read afterwards as
        // the header showing it.
        waitFor("the hot clans", () -> grid.getAdapter().getCount() > 1);
        // The world message goes to the room id from ChatRoomManager with the type "worldMsg". Its
        // JSON carries the sender's clan id and the clan name Home Stars, which roomShown later
        // expects.
        RongIMClient.getInstance().publishChatRoomMessage("100502", ChatRoomManager.getRoomId(), "worldMsg",
                "{\"content\":\"Party in Home Stars!\",\"send_ClanId\":\"5f3e00000000000000000501\",\"send_ClanName\":\"Home Stars\",\"gender\":\"male\","
                        + "\"user\":{\"id\":\"100502\",\"name\":\"Mansour\",\"portrait\":\"\"}}");
        // getView with a null convertView builds a fresh header from the adapter, and the wait
        // below polls that view's text.
        View header = grid.getAdapter().getView(0, null, grid);
        waitFor("the broadcast", () -> "Party in Home Stars!".equals(((TextView) header.findViewById(R.id.msg_word_content)).getText().toString()));

        header.findViewById(R.id.send_back).performClick();
        roomShown(next(ChatRoomNewActivity.class));
    }

    /** Leaves the room's screen by its menu; the room runs on, and home shows it again. */
    private View leaveRunning(ChatRoomNewActivity room) {
        // The back icon opens a popup menu. Its exit entry closes the room's screen, which the
        // poll confirms through isFinishing.
        click(room, R.id.activity_back);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_exit_room_menu).performClick();
        waitFor("the room's screen to close", room::isFinishing);
        // The newly built and set-up MainActivity stands for coming home. The caller then clicks
        // in its hot-clan view.
        View home = hotClans(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitFor("the running room", () -> home.findViewById(R.id.clan_run_layout).getVisibility() == View.VISIBLE);
        return home;
    }

    @Test
    public void aRoomLeftRunningIsReturnedToOrClosedFromHome() {
        View home = leaveRunning(enterHomeStars(home(LUJAIN)));
        home.findViewById(R.id.clan_run_layout).performClick();
        ChatRoomNewActivity again = roomShown(next(ChatRoomNewActivity.class));

        home = leaveRunning(again);
        // Closing from home hides both the bar and its close button as INVISIBLE, not GONE.
        home.findViewById(R.id.close_chat_btn).performClick();
        assertEquals(View.INVISIBLE, home.findViewById(R.id.clan_run_layout).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.close_chat_btn).getVisibility());
    }
}
