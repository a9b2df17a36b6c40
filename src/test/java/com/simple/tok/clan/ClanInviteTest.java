/*
 * Chiefs send clan invitations from another device through the server API. The invited user then
 * signs in, opens the private chat with the chief from the chat tab and accepts with the agree
 * button. One test checks that the joined clan appears under the user's own clans. The other
 * accepts one invitation and checks that a second one, from another clan, is refused.
 */
package com.simple.tok.clan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ChatActivity;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.MyClanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** An invitation to a clan arrives in the private chat, where it is accepted. */
public class ClanInviteTest extends ClanTest {

    /** A chief, on another device, invites the user to the clan. */
    private static void invite(String chief, String clanId, String userId) throws Exception {
        // Posts the invitation form after ClanTest.asUser's own login as the chief; the server's
        // reply must carry code 0 or the test fails.
        asUser(chief, "clan/invite.join", "clanId=" + clanId + "&sendUserId=" + chief + "&receiverUserId=" + userId + "&type=invite");
    }

    /** The chat with the sender, opened from the chat tab's conversation list. */
    private View chatWith(MainActivity main, String name) {
        main.bottomNavigationBar.selectTab(2);
        ListView list = main.findViewById(R.id.fm_chat_list_fragment);
        // Holds the matching row's position; -1 means none has been found yet.
        int[] at = {-1};
        waitFor("a conversation with " + name, () -> {
            // Each item's string form is searched for the name, so when several rows match, the
            // last one is used.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (String.valueOf(list.getAdapter().getItem(i)).contains(name)) at[0] = i;
            }
            return at[0] >= 0;
        });
        Intent[] started = new Intent[1];
        // The list takes a tap only a while after the one before, so it is tapped until the chat opens.
        waitFor("the chat screen", () -> {
            // Each attempt taps the row, then drains started intents until it finds one whose data
            // URI has the rong scheme, skipping any others started earlier.
            list.performItemClick(list.getAdapter().getView(at[0], null, list), at[0], at[0]);
            Intent intent = shadowOf(app).getNextStartedActivity();
            while (intent != null && (intent.getData() == null || !"rong".equals(intent.getData().getScheme()))) {
                intent = shadowOf(app).getNextStartedActivity();
            }
            started[0] = intent;
            return intent != null;
        });
        // Robolectric only records the intent, so the chat screen is built here from it.
        View conversation = Robolectric.buildActivity(ChatActivity.class, started[0]).setup().get().findViewById(R.id.conversation);
        // The chat counts as ready once the invitation text is shown.
        waitFor("the invitation", () -> texts(conversation).contains(app.getString(R.string.come_on_my_clan)));
        return conversation;
    }

    @Test
    public void invitedUserAgreesAndJoins() throws Exception {
        // This clan id is the one whose page ClanPagesTest opens for Desert Roses, which the last
        // check of this test expects.
        invite("101101", "5f3c00000000000000001101", "101122");
        MainActivity main = signInAs("101122");
        View chat = chatWith(main, "Hala");
        chat.findViewById(R.id.agree_btn).performClick();
        waitFor("joined", () -> texts(chat).contains(app.getString(R.string.already_join_your_clan_1)));
        MyClanActivity my = openMyClans(main);
        waitFor("my clan", () -> texts(my.findViewById(R.id.me_clan_recy)).contains(DESERT_ROSES));
    }

    @Test
    public void aSecondInvitationCannotBeAcceptedOnceInAClan() throws Exception {
        invite("101101", "5f3c00000000000000001101", "101123");
        // A second chief invites the same user to another clan before the user signs in, so both
        // invitations are waiting in their chats.
        invite("101112", "5f3c00000000000000001103", "101123");
        MainActivity main = signInAs("101123");
        View hala = chatWith(main, "Hala");
        hala.findViewById(R.id.agree_btn).performClick();
        waitFor("joined", () -> texts(hala).contains(app.getString(R.string.already_join_your_clan_1)));
        View dana = chatWith(main, "Dana");
        dana.findViewById(R.id.agree_btn).performClick();
        // Accepting the second invitation is refused because the user is already in a clan.
        waitFor("refused", () -> texts(dana).contains(app.getString(R.string.you_already_have_clan)));
    }
}
