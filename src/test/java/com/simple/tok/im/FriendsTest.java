/*
 * Covers the friends page of the chat tab: reaching a friend's room, answering friend requests on
 * their own screen, and accepting a request from inside a chat. friendsPage and item are static so
 * other tests can reuse them; FindFriendsTest opens its pages from friendsPage and reads rows
 * through item. Every row lookup waits on the RecyclerView's attached children, so a row counts
 * only once it is laid out.
 */
package com.simple.tok.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ChatActivity;
import com.simple.tok.ui.activity.ChatRoomNewActivity;
import com.simple.tok.ui.activity.FriendRequestActivity;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.fragment.FriendsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The friends list, into a friend's room, and friend requests. */
public class FriendsTest extends ImTest {

    /** The chat tab's friends page, once its list has loaded. */
    static View friendsPage(MainActivity main) {
        // Selects the third tab, then waits for its "Friends" label before tapping.
        main.bottomNavigationBar.selectTab(2);
        waitFor("the friends tab", () -> withText(main.chatFatherFragment.getView(), "Friends") != null);
        ((View) withText(main.chatFatherFragment.getView(), "Friends").getParent()).performClick();
        View page = friends(main).getView();
        // Loading counts as finished when the list has rows or when the empty layout is visible.
        waitFor("the friends list", () -> ((RecyclerView) page.findViewById(R.id.friend_recycler)).getAdapter().getItemCount() > 0
                || page.findViewById(R.id.no_content_layout).getVisibility() == View.VISIBLE);
        return page;
    }

    static FriendsFragment friends(MainActivity main) {
        // Looks through the chat tab's child fragments. If none of them is a FriendsFragment, an
        // AssertionError is thrown.
        for (Fragment f : main.chatFatherFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof FriendsFragment) return (FriendsFragment) f;
        }
        throw new AssertionError("no friends page");
    }

    /** The view with the id in the row of a list that shows the text, once there is one. */
    static View item(View list, String text, int id) {
        RecyclerView recycler = (RecyclerView) list;
        // A one-element array lets the lambda hand its result out.
        View[] found = new View[1];
        waitFor(text + " in the list", () -> {
            // Only attached children are scanned, not every adapter position. When several rows
            // match, the last one wins.
            for (int i = 0; i < recycler.getChildCount(); i++) {
                View row = recycler.getChildAt(i);
                if (withText(row, text) != null && row.findViewById(id) != null) found[0] = row.findViewById(id);
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void friendsListLeadsIntoAFriendsRoom() {
        View page = friendsPage(signInAs(AMIRA));
        View list = page.findViewById(R.id.friend_recycler);
        item(list, "Basel", R.id.user_name);
        // The clan name is read from the list first, so the room can be checked against whatever
        // the seed gives.
        String clan = ((TextView) item(list, "Laith", R.id.item_clan_name)).getText().toString();
        item(list, "Laith", R.id.into_chat_btn).performClick();
        ChatRoomNewActivity room = next(ChatRoomNewActivity.class);
        waitFor("the room " + clan, () -> clan.contentEquals(((TextView) room.findViewById(R.id.family_name)).getText()));
    }

    @Test
    public void acceptAndDeclineRequests() {
        MainActivity main = signInAs(KAMAL);
        View page = friendsPage(main);
        TextView count = page.findViewById(R.id.request_num_text);
        // The signed-in user starts with two pending requests.
        waitFor("the request count", () -> "2".contentEquals(count.getText()));
        page.findViewById(R.id.new_friend_btn).performClick();
        FriendRequestActivity requests = next(FriendRequestActivity.class);
        View list = requests.findViewById(R.id.request_fr_recy);
        item(list, "Celine", R.id.agree_btn).performClick();
        // The accepted request leaves the list.
        waitFor("one request left", () -> ((RecyclerView) list).getAdapter().getItemCount() == 1);
        // The list is given a moment to settle before the next row is looked up.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        item(list, "Jamal", R.id.remove_btn).performClick();
        waitFor("no requests", () -> ((RecyclerView) list).getAdapter().getItemCount() == 0);

        // Returning RESULT_OK to the main screen with the requests screen's intent makes the
        // friends page refresh. The page then lists the accepted user and hides the request count.
        shadowOf(main).receiveResult(requests.getIntent(), Activity.RESULT_OK, null);
        item(page.findViewById(R.id.friend_recycler), "Celine", R.id.user_name);
        waitFor("no request count", () -> count.getVisibility() != View.VISIBLE);
    }

    @Test
    public void acceptARequestInTheChat() throws Exception {
        // The request is sent straight through the API as the other user, before the recipient
        // signs in.
        asUser(KAMAL, "api/friend", "to", BASEL, "type", "request");
        MainActivity main = signInAs(BASEL);
        ChatActivity chat = openConversation(conversations(main, "Kamal"), "Kamal");
        View conversation = chat.findViewById(R.id.conversation);
        waitFor("the request", () -> withText(conversation, chat.getString(R.string.accept_text)) != null);
        withText(conversation, chat.getString(R.string.accept_text)).performClick();
        toast(chat.getString(R.string.fr_request_success));
        // Accepting inside the chat updates the chat's own isFriend flag.
        assertTrue(chat.isFriend);
    }
}
