/*
 * Exercises sharing from three places: the friends tab's share sheet, the invitation screen's
 * sheet, and the links on the invited-friends web page, one of which leads into the dating scene.
 * Fake installs through installApp decide which share targets exist, and started catches the
 * intents the app launches. Results are read from toasts, the clipboard and the latest dialog.
 * openInviteSheet is the common path for the last three tests, and it returns only once the sheet
 * shows the invited count.
 */
package com.simple.tok.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.simple.tok.R;
import com.simple.tok.cache.ShareStore;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.ui.activity.InviteActivity;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.SceneActivity;
import com.simple.tok.ui.activity.WebViewAcitivity;
import com.simple.tok.ui.dialog.CenterShareDialog;
import com.simple.tok.ui.dialog.InviteShareDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Sharing, the web pages' links and the dating scene. */
public class ShareTest extends SettingsBase {

    /**
     * The app shared from the friends tab to WhatsApp, and to WeChat, which can't be reached;
     * after five shares in a day no more.
     */
    @Test
    public void appIsSharedFromTheFriendsTab() {
        MainActivity main = signInAs(HANA, "Hana");
        // Only WhatsApp is added to the shadow package manager, so the WeChat choice further down
        // has no app to reach.
        installApp("com.whatsapp");
        // Tab 2 of the bottom bar, then tab 1 of its tab layout, is the friends tab, whose right
        // button opens the share sheet.
        main.bottomNavigationBar.selectTab(2);
        ((TabLayout) main.chatFatherFragment.getView().findViewById(R.id.tab_layout)).getTabAt(1).select();
        main.chatFatherFragment.getView().findViewById(R.id.right_btn).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof CenterShareDialog);
        sheet.findViewById(R.id.whatsapp_group).performClick();
        // started discards other started activities until it finds one with ACTION_SEND, and polls
        // until such an intent appears.
        Intent send = started(Intent.ACTION_SEND);
        assertEquals("com.whatsapp", send.getPackage());
        // The shared text is the server's share URL with the target appended as a from parameter.
        assertEquals(InfoDetail.share.getShare_url() + "&from=WhatsApp", send.getStringExtra(Intent.EXTRA_TEXT));
        sheet.findViewById(R.id.weixin_friend).performClick();
        waitForToast(app.getString(R.string.share_cancel));

        // Sets the signed-in user's count for today to 5, the daily limit named in the test's
        // description, so the next tap is refused.
        ShareStore.getInstance(app).setShareNum(InfoDetail._id, 5);
        main.chatFatherFragment.getView().findViewById(R.id.right_btn).performClick();
        waitForToast(app.getString(R.string.today_share_use_up));
    }

    /** Me, the invitation screen and its share sheet. */
    InviteShareDialog openInviteSheet() {
        MainActivity main = signInAs(HANA, "Hana");
        main.meFragment.getView().findViewById(R.id.rl_share).performClick();
        InviteActivity invite = next(InviteActivity.class);
        click(invite, R.id.hot_invite_bt);
        InviteShareDialog sheet = (InviteShareDialog) ShadowDialog.getLatestDialog();
        // The count arrives in a later reply; 1 is the number of people the Hana account has
        // invited.
        waitFor("the invited count", () -> "1".equals(((TextView) sheet.findViewById(R.id.Invitation_people_num)).getText().toString()));
        return sheet;
    }

    /** The invitation sheet shows the code and the link, copies the link, and Telegram isn't there. */
    @Test
    public void invitationIsShared() {
        InviteShareDialog sheet = openInviteSheet();
        assertEquals("901401", ((TextView) sheet.findViewById(R.id.Invitation_code)).getText().toString());
        String link = ((TextView) sheet.findViewById(R.id.share_invite_link)).getText().toString();
        // Only the end of the link is checked, which leaves the host part free.
        assertTrue(link, link.endsWith("h5/share_invite.html?invite_code=901401"));
        sheet.findViewById(R.id.long_copy).performClick();
        waitForToast(app.getString(R.string.copy_scuuess));
        // The copy action must put exactly the shown link into the first item of the clipboard.
        assertEquals(link, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        sheet.findViewById(R.id.telegram_group).performClick();
        // Telegram is not installed here, unlike WhatsApp in the first test, so sharing to it ends
        // in the error toast.
        waitForToast(app.getString(R.string.share_error));
    }

    /** The invited-friends page; its invitation link opens the share sheet over the page. */
    @Test
    public void webPageLinksOpenTheApp() throws Exception {
        openInviteSheet().findViewById(R.id.invited_layout).performClick();
        WebViewAcitivity page = next(WebViewAcitivity.class);
        // A custom-scheme link: passed to the page's web view client, it is expected to open the
        // invitation sheet over the page.
        tapLink(page.findViewById(R.id.wv_help), "jianyue://invitation");
        assertTrue(ShadowDialog.getLatestDialog() instanceof InviteShareDialog);
        // Here a jumpAndroid parameter in the link names the screen to start.
        tapLink(page.findViewById(R.id.wv_help), "jumpAndroid=InviteActivity");
        next(InviteActivity.class);
    }

    /** Into the dating scene from the invited-friends page, in and out again. */
    @Test
    public void datingSceneIsJoinedAndLeft() throws Exception {
        openInviteSheet().findViewById(R.id.invited_layout).performClick();
        tapLink(next(WebViewAcitivity.class).findViewById(R.id.wv_help), "jumpAndroid=SceneActivity");
        SceneActivity scene = next(SceneActivity.class);
        TextView join = scene.findViewById(R.id.tv_join_title_bar);
        RecyclerView cards = scene.findViewById(R.id.Scene_recycler);
        settle();
        assertEquals(app.getString(R.string.scene_join), join.getText().toString());
        join.performClick();
        // Joining must add only the user's own card; the count is polled because the list fills
        // from a reply.
        waitFor("the own card", () -> cards.getAdapter().getItemCount() == 1);
        assertEquals("Hana", ((TextView) row(cards, 0).findViewById(R.id.tv_name)).getText().toString());
        // After joining, the same title-bar button reads as exit and takes the user out of the
        // scene again.
        assertEquals(app.getString(R.string.scene_exit), join.getText().toString());
        join.performClick();
        waitFor("the scene left", () -> cards.getAdapter().getItemCount() == 0);
    }
}
