/*
 * Drives the Me tab, other users' profiles and the pages reached from them through the real UI,
 * one seed account per test, using the sign-in, tap and wait helpers of ProfileBase. Each test
 * taps a view, then waits on what follows: a view's text, an intent the app starts, or the page a
 * WebView loads, fetched again from the server. Where a screen is opened for a result, the test
 * keeps the request intent and hands the child's result code back to the parent with receiveResult
 * before checking the parent. Static fields of InfoDetail are read to confirm what a save changed.
 */
package com.simple.tok.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.plugin.extension.UserExtensionModule;
import com.simple.tok.ui.activity.AlbumDetailActivity;
import com.simple.tok.ui.activity.ChatRoomNewActivity;
import com.simple.tok.ui.activity.InviteActivity;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.MentorRelationActivity;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;
import com.simple.tok.ui.activity.ProfileActivity;
import com.simple.tok.ui.activity.VideoVerifyActivity;
import com.simple.tok.ui.activity.WebViewAcitivity;

import io.rong.imkit.RongExtensionManager;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Profiles and my own page. */
public class ProfileTest extends ProfileBase {
    /**
     * Phone numbers for signing in, like FARAH; each of these two is used by only one test, and
     * both of those tests change their account.
     */
    static final String KEVIN = "500001008", WALEED = "500001011";

    @Test
    public void meTabShowsMyAccount() {
        // me() signs in, selects tab 3 and waits until the name is not empty, so the name can be
        // asserted at once.
        View me = me(FARAH).meFragment.getView();
        assertEquals("Farah", text(me, R.id.tv_name_me_fragment));
        // me() waits only for the name, so the id needs its own wait; endsWith allows any prefix
        // shown before the digits.
        waitFor("my id", () -> text(me, R.id.user_id_textview).endsWith("901001"));
    }

    /** A user's profile, and its shortcut to the relations on one's own apprentice. */
    @Test
    public void profileShowsTheUsersDetails() throws IOException {
        // profileFromRelations opens the relation page from the Me tab, follows the link with this
        // text, and waits until the profile's username equals it.
        NewPersonalDetailsActivity profile = profileFromRelations(FARAH, "Bilal");
        assertEquals("Always learning", text(profile, R.id.personal_sign));
        // The work field fills in later than the header, so it is waited on; the stature check
        // after it relies on the same data having arrived.
        waitFor("the data tab", () -> text(profile, R.id.user_details_work).equals("Engineer"));
        assertEquals("181", text(profile, R.id.user_details_stature));
        // tapLater sleeps 1001 ms first, so the click throttle does not drop this tap after the
        // earlier ones.
        tapLater(profile.findViewById(R.id.personal_bai));
        started(MentorRelationActivity.class);
    }

    /** The chat button of a profile, and a profile without a signature. */
    @Test
    public void chatButtonOpensTheConversation() throws IOException {
        NewPersonalDetailsActivity profile = profileFromRelations(FARAH, "Dana");
        // A user with no signature shows the no_desc string, not an empty text.
        assertEquals(profile.getString(R.string.no_desc), text(profile, R.id.personal_sign));
        click(profile, R.id.person_chat_btn);
        // The conversation is matched by its data path, not by a component, and its targetId query
        // parameter names the chat partner.
        Intent chat = started("the conversation", i -> i.getData() != null && i.getData().getPath().endsWith("/conversation/private"));
        assertEquals("101003", chat.getData().getQueryParameter("targetId"));
        // Opening the chat must also have put a UserExtensionModule among the extension modules.
        assertTrue(RongExtensionManager.getInstance().getExtensionModules().stream().anyMatch(m -> m instanceof UserExtensionModule));
    }

    @Test
    public void clanOnAProfileLeadsIntoItsRoom() throws IOException {
        NewPersonalDetailsActivity profile = profileFromRelations(FARAH, "Layla");
        // The clan name arrives after the username that profileFromRelations waited for, so it
        // gets its own wait.
        waitFor("the clan", () -> text(profile, R.id.user_clan).equals("Layla's Lounge"));
        click(profile, R.id.user_clan_bg);
        started(ChatRoomNewActivity.class);
    }

    /** Editing my profile, and an empty name refused. */
    @Test
    public void editedProfileShowsOnMyPage() {
        MainActivity main = me(WALEED);
        tapLater(main.findViewById(R.id.edit_info_btn));
        // The request is peeked, so it stays queued, and kept so the edit screen's result can be
        // handed back to main at the end.
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        ProfileActivity edit = next(ProfileActivity.class);
        // An empty nickname must be refused: save shows input_nick_name_hint as a toast and the
        // screen stays open.
        type(edit, R.id.et_nick_name_profile, "");
        save(edit);
        assertEquals(edit.getString(R.string.input_nick_name_hint), toast());
        assertFalse(edit.isFinishing());

        type(edit, R.id.et_nick_name_profile, "Waleed K");
        type(edit, R.id.et_job_profile, "Pilot");
        save(edit);
        // The screen finishes only after a save that succeeds, so isFinishing marks the end of the
        // save.
        waitFor("the save", edit::isFinishing);
        // Passes the edit screen's result code to main with no data, which makes the Me tab show
        // the new name.
        shadowOf(main).receiveResult(request, shadowOf(edit).getResultCode(), null);
        waitFor("the new name", () -> text(main.meFragment.getView(), R.id.tv_name_me_fragment).equals("Waleed K"));
        // The job is checked on the static InfoDetail rather than on a view.
        assertEquals("Pilot", InfoDetail.job);
    }

    /**
     * Saving is the toolbar's first menu item, run through performIdentifierAction instead of a
     * tap on a menu view.
     */
    private static void save(ProfileActivity edit) {
        Toolbar toolbar = edit.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
    }

    /** Video verification, and a verified account not asked again. */
    @Test
    public void recordedVideoVerifiesTheAccount() throws IOException {
        MainActivity main = me(KEVIN);
        tapLater(main.findViewById(R.id.rl_videoVerify));
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        VideoVerifyActivity verify = next(VideoVerifyActivity.class);
        click(verify, R.id.rl_video_verify_camera);
        // This call takes the camera request off the queue, and the test answers it in place of a
        // camera app.
        Intent camera = shadowOf(verify).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
        File clip = new File(app.getCacheDir(), "clip.mp4");
        // Writes eight bytes into the cache dir; its file Uri is then returned as the data of a
        // RESULT_OK camera result.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        shadowOf(verify).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        // The upload ends by finishing the screen, and the submitted toast confirms it.
        waitFor("the upload", verify::isFinishing);
        assertEquals(verify.getString(R.string.video_verify_submitted), toast());

        shadowOf(main).receiveResult(request, shadowOf(verify).getResultCode(), null);
        // The verified flag is the string "true" on the static InfoDetail, set once main has the
        // result.
        waitFor("the verified account", () -> "true".equals(InfoDetail.is_verified_video));
        // A second tap on an account that is now verified shows the is_video toast instead of
        // opening verification again.
        tapLater(main.findViewById(R.id.rl_videoVerify));
        assertEquals(main.getString(R.string.is_video), toast());
    }

    @Test
    public void levelPageShowsMyLevel() throws IOException {
        MainActivity main = me(FARAH);
        tapLater(main.findViewById(R.id.rl_level));
        WebViewAcitivity web = next(WebViewAcitivity.class);
        // page() takes the WebView's last loaded URL, asserts that it lies under the server root,
        // and reads the body from the server.
        assertTrue(page(web.findViewById(R.id.wv_help)).contains("Farah: Lv.20"));
    }

    /** Linked invitees earn, others don't. */
    @Test
    public void invitePageShowsInviteesAndEarnings() {
        MainActivity main = me(MAJED);
        tapLater(main.findViewById(R.id.rl_share));
        InviteActivity invite = next(InviteActivity.class);
        // The count is waited on because the invitees load after the screen opens; the total
        // reward is read once the count is there.
        waitFor("the invitees", () -> text(invite, R.id.fragment_invite_num).equals("2"));
        assertEquals("50", text(invite, R.id.all_reward_num));
        RecyclerView list = invite.findViewById(R.id.invite_recy);
        // row() lays each position out on a 1080 by 1920 list until a row's shown texts hold the
        // name; a linked invitee shows invite_bind, an unlinked one invite_unbind.
        assertEquals(invite.getString(R.string.invite_bind), text(row(list, "Salma"), R.id.item_invite_isbind));
        assertEquals(invite.getString(R.string.invite_unbind), text(row(list, "Guest101007"), R.id.item_invite_isbind));
    }

    @Test
    public void albumOpensAtTheTappedPicture() throws IOException {
        NewPersonalDetailsActivity profile = profileFromRelations(FARAH, "Bilal");
        RecyclerView album = profile.findViewById(R.id.data_album);
        // Position 1 is the second of the two pictures, so the detail screen must show the
        // one-based index 2/2.
        waitFor("the album", () -> album.getAdapter().getItemCount() == 2);
        row(album, 1).performClick();
        AlbumDetailActivity detail = next(AlbumDetailActivity.class);
        assertEquals("2/2", text(detail, R.id.tv_index_album_detail));
    }

    @Test
    public void helpPageOpensFromMyPage() throws IOException {
        MainActivity main = me(FARAH);
        // The help icon sits in the title bar of the Me tab.
        tapLater(main.findViewById(R.id.iv_system_top_help_title_bar));
        WebViewAcitivity web = next(WebViewAcitivity.class);
        WebView view = web.findViewById(R.id.wv_help);
        assertTrue(page(view).contains("Help"));
    }
}
