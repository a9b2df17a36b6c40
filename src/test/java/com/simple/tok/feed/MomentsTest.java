/*
 * Tests the moments plaza on the home tab, using seeded accounts that all share PASSWORD. plaza
 * signs in and stores the MainActivity in main, and later steps reach the fragment and its result
 * handling through that field. Rows are found by their text in the adapter's data. row then lays
 * the list out at a fixed large size so that the matching view exists. tap clears the static click
 * throttles before each tap, so quick repeated taps are not swallowed. dialog and choose drive the
 * latest dialog.
 */
package com.simple.tok.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.simple.tok.AppTest;
import com.simple.tok.R;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.PublishDynamicsActivity;
import com.simple.tok.ui.adapter.RvDynamicsAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/** The moments plaza, publishing a moment, liking, commenting, deleting and hiding. */
public class MomentsTest extends AppTest {
    /** Seed accounts of stubs/server/seed.json "feed"; Mona is an agent GM. */
    static final String HANA = "500001301", MONA = "500001303", YUSUF = "500001304", LINA = "500001305";

    /**
     * Set by plaza. The publish test needs it later to hand a result back to the activity.
     */
    MainActivity main;

    /** Signs in and opens the home tab's moments page. */
    RecyclerView plaza(String phone) {
        main = signIn(phone, PASSWORD);
        waitFor("the home tab", () -> main.hotClanGroupFragment.getView() != null);
        TabLayout tabs = main.hotClanGroupFragment.getView().findViewById(R.id.tab_layout);
        // Tab index 1 of the home fragment's tab layout is the moments page.
        tabs.getTabAt(1).select();
        RecyclerView list = main.hotClanGroupFragment.getView().findViewById(R.id.dynamics_recy);
        waitFor("the moments", () -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * Searches the adapter's data, not the views, so it also finds moments that have not been laid
     * out. It returns -1 when no moment has exactly this text.
     */
    static int indexOf(RecyclerView list, String text) {
        RvDynamicsAdapter moments = (RvDynamicsAdapter) list.getAdapter();
        for (int i = 0; i < moments.getItemCount(); i++) {
            if (text.equals(moments.getDynamic(i).getText())) return i;
        }
        return -1;
    }

    /** The row of the moment with this text, laid out. */
    static View row(RecyclerView list, String text) {
        int position = indexOf(list, text);
        assertTrue("a moment \"" + text + "\"", position >= 0);
        // An exact 1000 by 30000 layout makes every row a child view, so findViewByPosition
        // returns a view for any position in this seed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 30000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** A tap a moment after the last one: the throttle of quick double taps lets it through. */
    static void tap(View view) {
        try {
            // lastClickTime is read and set with a null target, so it is a static field on both
            // throttle classes. Zeroing it makes the next click look far from the last one. A
            // missing field fails the test through AssertionError.
            for (Class<?> throttle : new Class<?>[]{com.simple.tok.chat.DebouncedClickListener.class, com.simple.tok.utils.ClickThrottle.class}) {
                java.lang.reflect.Field last = throttle.getDeclaredField("lastClickTime");
                last.setAccessible(true);
                last.setLong(null, 0);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    static void waitForToast(String text) {
        // String.valueOf keeps the comparison from failing while no toast has been shown yet.
        waitFor("the toast " + text, () -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void choose(AlertDialog dialog, int item) {
        ListView items = dialog.getListView();
        // Passes a real item view from the adapter, not null, with the position and the id both
        // set to the item index.
        items.performItemClick(items.getAdapter().getView(item, null, items), item, item);
    }

    @Test
    public void thePlazaShowsMomentsWithTheirPicturesLikesAndComments() {
        RecyclerView list = plaza(HANA);
        View sea = row(list, "First swim of the year");
        assertEquals("Tariq", ((TextView) sea.findViewById(R.id.dynamics_item_name)).getText().toString());
        // The seeded moment has two pictures, and each picture is one child of the picture
        // container.
        assertEquals(2, ((ViewGroup) sea.findViewById(R.id.dynamics_item_friend_pic)).getChildCount());
        assertTrue(((TextView) sea.findViewById(R.id.dynamics_item_txt)).getText().toString().contains("Mona"));
        ViewGroup comments = sea.findViewById(R.id.dynamics_item_comments);
        assertTrue(((TextView) comments.getChildAt(0)).getText().toString().contains("Looks cold!"));
        // The delete button is INVISIBLE, not GONE, on a moment that is not the viewer's own.
        assertEquals(View.INVISIBLE, sea.findViewById(R.id.delete_dynamic_btn).getVisibility());
    }

    @Test
    public void aMomentWithTwoGalleryPicturesIsPublishedToThePlaza() throws IOException {
        // The gallery directory is read from the tok.gallery.dir property. Copying the one picture
        // gives a second file, so two pictures can be picked.
        galleryWithOnePicture("beach.png");
        File dir = new File(System.getProperty("tok.gallery.dir"));
        Files.copy(new File(dir, "beach.png").toPath(), new File(dir, "boat.png").toPath());
        try {
            RecyclerView list = plaza(LINA);
            main.hotClanGroupFragment.getView().findViewById(R.id.publish_dynamic_btn).performClick();
            PublishDynamicsActivity publish = next(PublishDynamicsActivity.class);
            RecyclerView photos = publish.findViewById(R.id.publish_dynamics_gallery);
            photos.measure(0, 0);
            photos.layout(0, 0, 1000, 1000);
            photos.getLayoutManager().findViewByPosition(0).performClick();
            // The first gallery cell opens a chooser, and its second entry is the one that yields
            // the picked pictures. The adapter holds three items once both are in.
            choose(dialog(), 1);
            waitFor("the picked pictures", () -> photos.getAdapter().getItemCount() == 3);
            type(publish, R.id.content_edit, "Lina at the beach");
            // tap is used rather than a plain click, so the publish button's throttle cannot
            // swallow the click.
            tap(publish.findViewById(R.id.title_bar_right_tv));
            waitForToast("Published");
            assertTrue(publish.isFinishing());
            // Robolectric does not deliver activity results by itself. The test hands the intent
            // that main started for a result back with RESULT_OK, and that is what refreshes the
            // plaza.
            shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
            // The new moment must come first in the list, at index 0.
            waitFor("the new moment on the plaza", () -> indexOf(list, "Lina at the beach") == 0);
            assertEquals(2, ((RvDynamicsAdapter) list.getAdapter()).getDynamic(0).getImages().size());
            assertEquals(2, ((ViewGroup) row(list, "Lina at the beach").findViewById(R.id.dynamics_item_friend_pic)).getChildCount());
        } finally {
            System.clearProperty("tok.gallery.dir");
        }
    }

    @Test
    public void aMomentIsLikedCommentedAndTheCommentAndOnesOwnMomentDeleted() {
        RecyclerView list = plaza(YUSUF);
        row(list, "Tea time").findViewById(R.id.dynamics_item_like).performClick();
        waitForToast(app.getString(R.string.like_success));
        // After a like, the liker's name appears in the moment's text view.
        assertTrue(((TextView) row(list, "Tea time").findViewById(R.id.dynamics_item_txt)).getText().toString().contains("Yusuf"));

        tap(row(list, "Tea time").findViewById(R.id.dynamics_item_commentpic));
        type(main, R.id.input_editor, "Enjoy!");
        click(main, R.id.input_send);
        waitForToast(app.getString(R.string.comment_success));
        ViewGroup comments = row(list, "Tea time").findViewById(R.id.dynamics_item_comments);
        // The newest comment is the last child of the comments container.
        TextView mine = (TextView) comments.getChildAt(comments.getChildCount() - 1);
        assertTrue(mine.getText().toString().contains("Enjoy!"));
        mine.performClick();
        // Clicking one's own comment opens a dialog, and entry 0 deletes the comment. The check
        // below reads the adapter data, not the views.
        choose(dialog(), 0);
        waitForToast(app.getString(R.string.alread_del_comment));
        assertEquals(0, ((RvDynamicsAdapter) list.getAdapter()).getDynamic(indexOf(list, "Tea time")).getComments().size());

        row(list, "Yusuf's old post").findViewById(R.id.delete_dynamic_btn).performClick();
        // Deleting one's own moment needs the confirmation dialog's positive button.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast(app.getString(R.string.delete_success));
        assertEquals(-1, indexOf(list, "Yusuf's old post"));
    }

    @Test
    public void aGmHidesAMomentFromThePlaza() {
        RecyclerView list = plaza(MONA);
        View spam = row(list, "Cheap gold, message me");
        // The shield is visible only to a GM. The last test checks the same control stays
        // INVISIBLE for a non-GM.
        assertEquals(View.VISIBLE, spam.findViewById(R.id.dynamics_item_shield).getVisibility());
        spam.findViewById(R.id.dynamics_item_shield).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast(app.getString(R.string.delete_success));
        assertEquals(-1, indexOf(list, "Cheap gold, message me"));
        ((com.simple.tok.pullrefresh.PullToRefreshLayout) main.hotClanGroupFragment.getView().findViewById(R.id.refresh_layout)).autoRefresh();
        waitFor("the plaza reloaded", () -> indexOf(list, "Tea time") >= 0);
        assertEquals(-1, indexOf(list, "Cheap gold, message me"));
    }

    /** An empty moment can't be posted; another's moment offers no delete, nor hiding to a non-GM. */
    @Test
    public void anEmptyMomentCannotBePostedNorOthersMomentsDeleted() {
        RecyclerView list = plaza(HANA);
        View tea = row(list, "Tea time");
        assertEquals(View.INVISIBLE, tea.findViewById(R.id.delete_dynamic_btn).getVisibility());
        assertEquals(View.INVISIBLE, tea.findViewById(R.id.dynamics_item_shield).getVisibility());
        main.hotClanGroupFragment.getView().findViewById(R.id.publish_dynamic_btn).performClick();
        PublishDynamicsActivity publish = next(PublishDynamicsActivity.class);
        // The publish button is disabled while the text is empty. Spaces alone enable it, but that
        // post still ends with the fail toast.
        assertFalse(publish.findViewById(R.id.title_bar_right_tv).isEnabled());
        type(publish, R.id.content_edit, "   ");
        assertTrue(publish.findViewById(R.id.title_bar_right_tv).isEnabled());
        tap(publish.findViewById(R.id.title_bar_right_tv));
        waitForToast(app.getString(R.string.fail));
    }
}
