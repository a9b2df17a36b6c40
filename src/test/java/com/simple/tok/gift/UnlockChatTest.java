/*
 * As Hala, types a message to Rami and taps Send, expecting a dialog that offers a friend request,
 * whose confirmation ends with the request-sent toast.
 */
package com.simple.tok.gift;

import android.view.View;
import android.widget.EditText;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ChatActivity;

import org.junit.Test;

/** A stranger's message waits for friendship, which the chat offers to ask for. */
public class UnlockChatTest extends GiftBase {

    @Test
    public void aMessageToAStrangerOffersAFriendRequest() throws Exception {
        ChatActivity chat = chat(HALA, RAMI, "Rami");
        View conversation = chat.findViewById(R.id.conversation);
        ReceiveGiftTest.find(conversation, EditText.class).setText("Hello Rami");
        withText(conversation, "Send").performClick();
        confirm(chat.getString(R.string.become_friend_send_msg));
        toast(chat.getString(R.string.add_friend_requesttoast_hint));
    }
}
