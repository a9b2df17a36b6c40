/*
 * Signs in as Amira and, for each other user, has that user send her a private message. It then
 * opens the resulting conversation and works its title-bar menu. chatWith joins the publish with
 * ImTest's conversations and openConversation. menu opens the popup, clicks one entry and returns
 * that entry's label. Each action is checked by its toast, and most need confirm() first.
 */
package com.simple.tok.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.PopupWindow;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ChatActivity;
import com.simple.tok.ui.activity.MainActivity;

import io.rong.imlib.RongIMClient;

import org.junit.Test;

/** Add or remove a friend, block, follow and report from a chat's menu. */
public class ChatMenuTest extends ImTest {

    /** Amira's chat with a user who wrote to her. */
    private ChatActivity chatWith(MainActivity main, String userId, String name) throws Exception {
        // Publishing first gives Amira a conversation with this user, which conversations then
        // finds by name.
        RongIMClient.getInstance().publishPrivateMessage(userId, AMIRA, "RC:TxtMsg", "{\"content\":\"Hello Amira\"}");
        return openConversation(conversations(main, name), name);
    }

    /** Picks an entry of the chat's menu and returns its label as the menu showed it. */
    private String menu(ChatActivity chat, int entry) {
        chat.findViewById(R.id.iv_more_title_bar).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        Button button = popup.getContentView().findViewById(entry);
        // The label is read after the click, and the tests compare it with the action the menu
        // offered. For example, Block comes first and Unblock follows once blocking is confirmed.
        button.performClick();
        return button.getText().toString();
    }

    @Test
    public void addAStrangerAndRemoveAFriend() throws Exception {
        MainActivity main = signInAs(AMIRA);
        ChatActivity chat = chatWith(main, JAMAL, "Jamal");
        // A stranger's menu offers Add friend, while a friend's offers Remove friend. Both need
        // confirmation before their toast.
        assertEquals("Add friend", menu(chat, R.id.friend_btn));
        confirm();
        toast(chat.getString(R.string.add_friend_requesttoast_hint));
        chat.finish();

        ChatActivity friend = chatWith(main, HIND, "Hind");
        assertEquals("Remove friend", menu(friend, R.id.friend_btn));
        confirm();
        toast(friend.getString(R.string.delete_friend_success));
    }

    @Test
    public void blockedUsersCantBeAdded() throws Exception {
        ChatActivity chat = chatWith(signInAs(AMIRA), DALIA, "Dalia");
        // Adding Dalia is refused only after the confirmation.
        menu(chat, R.id.friend_btn);
        confirm();
        toast("You can't add this user");
    }

    @Test
    public void blockAndUnblock() throws Exception {
        ChatActivity chat = chatWith(signInAs(AMIRA), IMAD, "Imad");
        assertEquals("Block", menu(chat, R.id.black_list_btn));
        confirm();
        toast("Added to your blacklist");
        // Once blocked, the same entry offers Unblock, and unblocking needs its own confirmation.
        assertEquals("Unblock", menu(chat, R.id.black_list_btn));
        confirm();
        toast("Removed from your blacklist");
    }

    @Test
    public void customerServiceCantBeBlocked() throws Exception {
        ChatActivity chat = chatWith(signInAs(AMIRA), SERVICE, "Tok Service");
        menu(chat, R.id.black_list_btn);
        confirm();
        toast("Customer service can't be blocked");
    }

    @Test
    public void followAndUnfollow() throws Exception {
        ChatActivity chat = chatWith(signInAs(AMIRA), BASEL, "Basel");
        // Following needs no confirmation: each toast comes straight after the click.
        assertEquals("Follow", menu(chat, R.id.follow_btn));
        toast("Followed");
        assertEquals("Unfollow", menu(chat, R.id.follow_btn));
        toast("Unfollowed");
    }

    @Test
    public void reportAUser() throws Exception {
        ChatActivity chat = chatWith(signInAs(AMIRA), CELINE, "Celine");
        // A report is confirmed before the thank-you toast appears.
        menu(chat, R.id.report_btn);
        confirm();
        toast("Thank you, we will look into your report");
    }
}
