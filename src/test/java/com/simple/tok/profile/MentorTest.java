/*
 * Tests the master and apprentice flows. These run through the relation web page that relations
 * and tapLink drive, through the recommendation screens, and through the relation dialog on a
 * profile. Chat request cards are also covered, including when the chat is opened from the
 * conversation list after another user signs in. Results are read from toasts, dialogs and the
 * relation page, and some requests are set up ahead of time with asUser. The conversation helper
 * finds a chat row by its leading name and builds ChatActivity from the intent the tap started.
 * This lets a test hold two chats open at once.
 */
package com.simple.tok.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.ui.activity.ApprenticeRecommendActivity;
import com.simple.tok.ui.activity.ChatActivity;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.MasterRecommendActivity;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/** Master and apprentice. */
public class MentorTest extends ProfileBase {
    /**
     * Used as the sign-in phone passed to majed and relations.
     */
    static final String RANA = "500001010";

    /** Graduating an apprentice who reached level 12 from the relation page. */
    @Test
    public void graduatingAnApprenticeEndsTheRelation() throws IOException {
        WebView web = relations(FARAH);
        // The second argument of tapLink is the id of the relation the link belongs to.
        tapLink(web, "Graduate", "101012");
        waitFor("the graduation", () -> toast().equals("Your apprentice graduated and is now a master"));
        assertFalse(page(web).contains("Nabil"));
    }

    /** Ending a relation with too little gold, and graduating an apprentice below level 12. */
    @Test
    public void endingARelationNeedsGoldAndGraduatingNeedsLevel12() throws IOException {
        WebView web = relations(MAJED);
        tapLink(web, "End the relation", "101009");
        waitFor("the refusal", () -> toast().equals("You need 100 gold to end a relation"));
        // The refusal leaves the latest dialog open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tapLink(web, "Graduate", "101009");
        waitFor("the refusal", () -> toast().equals("The apprentice graduates at level 12"));
        // A refused graduation keeps the apprentice on the page.
        assertTrue(page(web).contains("Tariq"));
    }

    /** The recommended masters, and a request to one of them. */
    @Test
    public void findAMasterAndAskThem() throws IOException {
        WebView web = relations(HADI);
        tapLink(web, "Find a master", null);
        MasterRecommendActivity masters = next(MasterRecommendActivity.class);
        // Waits until the reward text starts with the expected gold amount before reading the
        // list.
        waitFor("the reward", () -> text(masters, R.id.reward_gold).startsWith("200"));
        View majed = row(masters.findViewById(R.id.data_recy), "Majed");
        majed.findViewById(R.id.take_teacher_btn).performClick();
        confirm();
        waitFor("the request", () -> toast().equals(masters.getString(R.string.msg_success_wait)));
    }

    /** The recommended apprentices. */
    @Test
    public void findApprenticesListsUsersBelowLevel12() throws IOException {
        WebView web = relations(FARAH);
        tapLink(web, "Find apprentices", null);
        ApprenticeRecommendActivity apprentices = next(ApprenticeRecommendActivity.class);
        waitFor("the reward", () -> text(apprentices, R.id.reward_gold).startsWith("500"));
        RecyclerView list = apprentices.findViewById(R.id.data_recy);
        waitFor("the apprentices", () -> list.getAdapter().getItemCount() > 1);
        // Checks the level of every row except the last, and each level must parse as a number
        // below 12.
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            String level = ((TextView) row(list, i).findViewById(R.id.user_level_text)).getText().toString();
            assertTrue(level, Integer.parseInt(level) < 12);
        }
    }

    /** Majed's profile, found through the recommended masters. */
    private NewPersonalDetailsActivity majed(String phone) throws IOException {
        WebView web = relations(phone);
        tapLink(web, "Find a master", null);
        MasterRecommendActivity masters = next(MasterRecommendActivity.class);
        // Opens the profile by tapping the row's item view, not its request button.
        row(masters.findViewById(R.id.data_recy), "Majed").findViewById(R.id.item_view).performClick();
        NewPersonalDetailsActivity profile = next(NewPersonalDetailsActivity.class);
        waitFor("the profile", () -> text(profile, R.id.personal_username).equals("Majed"));
        return profile;
    }

    /** A master's relations on their profile, and the step they offer. */
    @Test
    public void relationsOnAProfileOfferToAskTheMaster() throws IOException {
        NewPersonalDetailsActivity profile = majed(HADI);
        // Waits until the latest dialog contains the relation list.
        tapLater(profile.findViewById(R.id.personal_relation));
        waitFor("the relations", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_relation) != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Tariq", text(row(dialog.findViewById(R.id.rv_relation), "Tariq"), R.id.tv_name_relation_user));
        // The dialog's action button offers the viewer the step of asking for a master.
        assertEquals(profile.getString(R.string.get_master), text(dialog, R.id.btn_action_relation));
        dialog.findViewById(R.id.btn_action_relation).performClick();
        confirm();
        waitFor("the request", () -> toast().equals(profile.getString(R.string.msg_success_wait)));
    }

    /** A master on his apprentice's profile sees himself as the apprentice's master. */
    @Test
    public void aMasterSeesHimselfInHisApprenticesRelations() throws IOException {
        NewPersonalDetailsActivity profile = profileFromRelations(MAJED, "Tariq");
        tapLater(profile.findViewById(R.id.personal_relation));
        waitFor("the relations", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_relation) != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Majed", text(row(dialog.findViewById(R.id.rv_relation), "Majed"), R.id.tv_name_relation_user));
    }

    /** Opens the conversation that the chats tab lists with the given name. */
    private ChatActivity conversation(MainActivity main, String name) {
        main.bottomNavigationBar.selectTab(2);
        // The list is searched for inside the fragment's view.
        ListView list = find(main.findViewById(R.id.fm_chat_list_fragment), ListView.class);
        int[] at = {-1};
        waitFor("the conversation with " + name, () -> {
            for (int i = 0; i < list.getCount(); i++) {
                // Matches rows whose text starts with the name. When more than one matches, the
                // last one is used.
                if (String.valueOf(list.getItemAtPosition(i)).startsWith(name)) at[0] = i;
            }
            return at[0] >= 0;
        });
        // throttle is called before the tap on the row.
        throttle();
        list.performItemClick(list.getAdapter().getView(at[0], null, list), at[0], at[0]);
        // The chat is built from the started intent whose path ends with the private-conversation
        // path, not by the app itself.
        Intent open = started("the chat", i -> i.getData() != null && i.getData().getPath().endsWith("/conversation/private"));
        return Robolectric.buildActivity(ChatActivity.class, open).setup().get();
    }

    /**
     * Asking a chat partner to be one's master (and, refused here, one's apprentice); the
     * master accepts in the chat; the rewards page from the notice.
     */
    @Test
    public void masterAcceptsAnApprenticeAskedInAChat() throws Exception {
        NewPersonalDetailsActivity profile = majed(RANA);
        click(profile, R.id.person_chat_btn);
        // The chat is opened from the profile's chat button, and the test picks the started intent
        // by its targetId.
        Intent open = started("the conversation", i -> i.getData() != null && "101005".equals(i.getData().getQueryParameter("targetId")));
        ChatActivity asking = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        waitFor("the chat partner", () -> text(asking, R.id.tv_status_title_bar).length() > 0);
        // The first request, asking the partner to be an apprentice, is refused with a toast. The
        // second, asking them to be a master, succeeds and leaves a waiting hint in the chat.
        click(asking, R.id.chat_apprentcie);
        confirm();
        waitFor("the refusal", () -> toast().equals(asking.getString(R.string.other_alread_come_teacher)));
        click(asking, R.id.chat_mastar);
        confirm();
        waitFor("the request", () -> toast().equals(asking.getString(R.string.msg_success_wait)));
        waitFor("the waiting hint", () -> texts(asking.getWindow().getDecorView()).contains(asking.getString(R.string.msg_success_wait)));

        // Starts again as a different user, who answers the request from the chat list.
        freshInstall();
        ChatActivity chat = conversation(signIn(MAJED, PASSWORD), "Rana");
        View card = chat.getWindow().getDecorView();
        waitFor("the request card", () -> card.findViewById(R.id.msg_mentor_bt_2) != null && card.findViewById(R.id.msg_mentor_bt_2).isShown());
        assertEquals(chat.getString(R.string.get_apprentice), text(card, R.id.msg_mentor_title));
        tapLater(card.findViewById(R.id.msg_mentor_bt_2));
        // Accepting adds the requester to the new master's relation page and disables the card's
        // button.
        waitFor("the new apprentice on my relation page", () -> shows(ApiUrls.buildRelationIndexUrl(""), "Rana"));
        assertFalse(card.findViewById(R.id.msg_mentor_bt_2).isEnabled());

        // The rule link on the card opens a dialog whose web view shows the rewards.
        tapLater(card.findViewById(R.id.mentor_rule));
        WebView rewards = ShadowDialog.getLatestDialog().findViewById(R.id.mentor_webview);
        assertTrue(page(rewards).contains("brings you 500 gold"));
    }

    /** With requests waiting in two chats, the card tapped in one chat answers that chat's partner. */
    @Test
    public void aCardAnswersThePartnerOfItsOwnChat() throws Exception {
        // Both requests are built through the API as two different users before the recipient
        // signs in, so two chats each hold a card.
        asUser("101011", "relation/action", "to_userid", "101005", "type", "apprentice", "action", "build");
        asUser("101004", "relation/action", "to_userid", "101005", "type", "apprentice", "action", "build");
        MainActivity main = signIn(MAJED, PASSWORD);
        View waleed = conversation(main, "Waleed").getWindow().getDecorView();
        waitFor("Waleed's card", () -> waleed.findViewById(R.id.msg_mentor_bt_2) != null && waleed.findViewById(R.id.msg_mentor_bt_2).isShown());
        View hadi = conversation(main, "Hadi").getWindow().getDecorView();
        waitFor("Hadi's card", () -> hadi.findViewById(R.id.msg_mentor_bt_2) != null && hadi.findViewById(R.id.msg_mentor_bt_2).isShown());
        // Only the card in the first chat is tapped. Only that chat's partner may appear on the
        // relation page, so the second partner must be absent.
        tapLater(waleed.findViewById(R.id.msg_mentor_bt_2));
        waitFor("Waleed on my relation page", () -> shows(ApiUrls.buildRelationIndexUrl(""), "Waleed"));
        assertFalse(shows(ApiUrls.buildRelationIndexUrl(""), "Hadi"));
    }
}
