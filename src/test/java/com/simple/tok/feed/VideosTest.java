/*
 * Tests short videos and topics, from the Me tab's discover screen and the publications screen,
 * against the seeded feed accounts. discover signs in and stores main. nextDiscover reopens the
 * screen through the throttle-free tap, so one test can come back and see reloaded data. page
 * picks a fragment by its type, and list waits for that page's list to fill and then lays it out.
 * item then matches a row by two of its texts. play joins these to go from the hot list to a
 * player, and checks that the player shows the expected author.
 */
package com.simple.tok.feed;

import static com.simple.tok.feed.MomentsTest.choose;
import static com.simple.tok.feed.MomentsTest.tap;
import static com.simple.tok.feed.MomentsTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.simple.tok.AppTest;
import com.simple.tok.R;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.MeVideoActivity;
import com.simple.tok.ui.activity.MyPublicAcitivity;
import com.simple.tok.ui.activity.PublishTopicActivity;
import com.simple.tok.ui.activity.RecordActivity;
import com.simple.tok.ui.activity.RecordPlayActivity;
import com.simple.tok.ui.activity.ReportActivity;
import com.simple.tok.ui.activity.TopicDetailsActivity;
import com.simple.tok.ui.activity.VideoPlayActivity;
import com.simple.tok.ui.fragment.HotTopicFragment;
import com.simple.tok.ui.fragment.MyVideoFragment;
import com.simple.tok.ui.fragment.MytopicFragment;
import com.simple.tok.ui.fragment.VideoAttentionFragment;
import com.simple.tok.ui.fragment.VideoHotFragment;
import com.simple.tok.ui.popupWindow.GiftPopuWindow;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Discovering, watching, recording and reporting short videos; topics. */
public class VideosTest extends AppTest {
    /** Seed accounts of stubs/server/seed.json "feed". */
    static final String HANA = "500001301", TARIQ = "500001302", MONA = "500001303", YUSUF = "500001304", LINA = "500001305";

    /**
     * Set by discover, or directly by a test, so nextDiscover can reach the Me fragment again.
     */
    MainActivity main;

    /** Signs in and opens the Me tab's discover screen. */
    MeVideoActivity discover(String phone) {
        main = signIn(phone, PASSWORD);
        main.bottomNavigationBar.selectTab(3);
        return nextDiscover();
    }

    /** The discover screen again, as the user comes back to the Me tab and taps it. */
    MeVideoActivity nextDiscover() {
        // tap resets the click throttle. A second open of the same row in one test would otherwise
        // be dropped as a double tap.
        tap(main.meFragment.getView().findViewById(R.id.rl_discover));
        return next(MeVideoActivity.class);
    }

    /**
     * Returns the first fragment of the given type in the activity's support fragment manager, or
     * fails. It takes any FragmentActivity, so it serves both the discover screen and the
     * publications screen.
     */
    static <T extends Fragment> T page(androidx.fragment.app.FragmentActivity discover, Class<T> type) {
        for (Fragment f : discover.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The page's list once it shows at least one item. */
    static RecyclerView list(Fragment page) {
        // Each of these pages uses swipe_target as the id of its list.
        RecyclerView list = page.getView().findViewById(R.id.swipe_target);
        waitFor("the list of " + page.getClass().getSimpleName(), () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Laying the list out at a large fixed size makes the rows into children, which item and
        // getChildAt need.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 30000);
        return list;
    }

    /** The item whose two texts (author and topic, say) are these. */
    static View item(RecyclerView list, int firstId, String first, int secondId, String second) {
        // Looks only at laid-out children, not the adapter, so the list must have been laid out
        // first. A null result is asserted on both ways.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            TextView a = item.findViewById(firstId), b = item.findViewById(secondId);
            if (a != null && b != null && first.equals(a.getText().toString()) && second.equals(b.getText().toString())) return item;
        }
        return null;
    }

    /** From the hot videos to the player of the video by this author under this topic. */
    VideoPlayActivity play(MeVideoActivity discover, String author, String topic) {
        View video = item(list(page(discover, VideoHotFragment.class)), R.id.video_hot_name, author, R.id.video_hot_topic, topic);
        assertNotNull(author + "'s video in " + topic, video);
        video.findViewById(R.id.video_hot_src).performClick();
        VideoPlayActivity player = next(VideoPlayActivity.class);
        assertEquals(author, ((TextView) player.findViewById(R.id.video_play_name)).getText().toString());
        return player;
    }

    @Test
    public void discoverShowsHotVideosAndTopicsAndTheVideosOfThoseIFollow() {
        MeVideoActivity discover = discover(HANA);
        RecyclerView hot = list(page(discover, VideoHotFragment.class));
        View waves = item(hot, R.id.video_hot_name, "Tariq", R.id.video_hot_topic, "Sea days");
        assertNotNull(waves);
        RecyclerView topics = list(page(discover, HotTopicFragment.class));
        assertEquals("Sea days", ((TextView) topics.getChildAt(0).findViewById(R.id.topic_item)).getText().toString());
        // list() is not used here because it waits for at least one item, and this list is
        // expected to stay empty for Hana.
        RecyclerView followed = page(discover, VideoAttentionFragment.class).getView().findViewById(R.id.swipe_target);
        waitFor("my followed videos", () -> followed.getAdapter() != null);
        assertEquals(0, followed.getAdapter().getItemCount());
    }

    @Test
    public void aVideoPlaysIsLikedSharedAndGiftedAndItsAuthorFollowedIntoMyFollowingTab() {
        VideoPlayActivity player = play(discover(LINA), "Mona", "Sea days");
        assertEquals("Sunset swim", ((TextView) player.findViewById(R.id.video_play_content)).getText().toString());
        player.findViewById(R.id.video_play_like).performClick();
        waitForToast(app.getString(R.string.thanks_help));
        player.findViewById(R.id.video_play_attention).performClick();
        waitForToast("Followed");
        player.findViewById(R.id.video_play_share).performClick();
        // Sharing shows a dialog rather than starting an activity.
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.simple.tok.ui.dialog.InviteShareDialog);
        player.findViewById(R.id.video_play_gift).performClick();
        // Robolectric's getNextStartedActivity removes each intent it returns. Polling therefore
        // skips the activities started earlier until the gift window's intent comes up.
        waitFor("the gift window", () -> {
            android.content.Intent started = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
            return started != null && started.getComponent().getClassName().equals(com.simple.tok.ui.popupWindow.GiftPopuWindow.class.getName());
        });
        player.finish();
        // Finishing the player and reopening discover gives a fresh following tab. That tab now
        // lists the one followed author's video.
        MeVideoActivity again = nextDiscover();
        RecyclerView followed = list(page(again, VideoAttentionFragment.class));
        assertEquals(1, followed.getAdapter().getItemCount());
    }

    /** The name of the user whom the gift window that opens next is for. */
    String giftWindowFor() {
        // The one-slot array lets the lambda keep the intent it removed from the queue. The lambda
        // can only capture an effectively final local.
        Intent[] started = new Intent[1];
        waitFor("the gift window", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(GiftPopuWindow.class.getName()));
        // The gift window receives its recipient as the serialized userDetail extra.
        return ((UserDetail) started[0].getSerializableExtra("userDetail")).nick_name;
    }

    @Test
    public void aGiftOnTheNextVideoIsForItsAuthor() {
        VideoPlayActivity player = play(discover(LINA), "Mona", "Sea days");
        player.findViewById(R.id.video_play_gift).performClick();
        assertEquals("Mona", giftWindowFor());
        ViewPager pages = player.findViewById(R.id.videoplay_view_pager);
        // Moving the pager one page on must switch both the shown author and the gift recipient to
        // that page's video.
        pages.setCurrentItem(pages.getCurrentItem() + 1);
        String author = ((TextView) player.findViewById(R.id.video_play_name)).getText().toString();
        assertNotEquals("Mona", author);
        player.findViewById(R.id.video_play_gift).performClick();
        assertEquals(author, giftWindowFor());
    }

    @Test
    public void myOwnVideoIsDeletedAndAnothersReported() {
        VideoPlayActivity mine = play(discover(YUSUF), "Yusuf", "Street food");
        // For one's own video, menu entry 0 deletes it. For another user's video, the same entry 0
        // opens the report screen.
        mine.findViewById(R.id.video_play_more).performClick();
        choose((AlertDialog) ShadowDialog.getLatestDialog(), 0);
        waitForToast("Video deleted");

        MeVideoActivity again = nextDiscover();
        // Reopening discover reloads the hot list, so the deleted video must be gone from the
        // server data too.
        assertNull(item(list(page(again, VideoHotFragment.class)), R.id.video_hot_name, "Yusuf", R.id.video_hot_topic, "Street food"));
        VideoPlayActivity other = play(again, "Tariq", "Street food");
        other.findViewById(R.id.video_play_more).performClick();
        choose((AlertDialog) ShadowDialog.getLatestDialog(), 0);
        ReportActivity report = next(ReportActivity.class);
        // Sending an empty report only gives the report_content toast and leaves the screen open.
        click(report, R.id.btn_feed_back);
        waitForToast(app.getString(R.string.report_content));
        type(report, R.id.et_feed_back, "Not a real video");
        click(report, R.id.btn_feed_back);
        waitForToast("Thank you, we will look into your report");
    }

    @Test
    public void aRecordedVideoIsUploadedUnderAPinnedTopicAndShowsInIt() {
        MeVideoActivity discover = discover(TARIQ);
        page(discover, VideoHotFragment.class).getView().findViewById(R.id.fab_record_video).performClick();
        RecordActivity recorder = next(RecordActivity.class);
        TextView topic = recorder.findViewById(R.id.record_topic);
        // The pinned topic loads asynchronously, so the test waits until it shows before
        // recording.
        waitFor("a pinned topic", () -> "Sea days".equals(topic.getText().toString()));
        click(recorder, R.id.record_video_btn);
        // The first click starts recording, and the preview view then turns INVISIBLE. The second
        // click stops recording and opens the play screen.
        waitFor("the recording to start", () -> recorder.findViewById(R.id.record_video_src).getVisibility() == View.INVISIBLE);
        click(recorder, R.id.record_video_btn);
        RecordPlayActivity recorded = next(RecordPlayActivity.class);
        type(recorded, R.id.record_title, "Tariq dives");
        click(recorded, R.id.video_upload);
        TopicDetailsActivity details = next(TopicDetailsActivity.class);
        waitForToast(app.getString(R.string.video_record_success));
        ((com.simple.tok.pullrefresh.PullToRefreshLayout) details.findViewById(R.id.refresh_layout)).autoRefresh();
        RecyclerView videos = details.findViewById(R.id.topic_video_recy);
        waitFor("the uploaded video in Sea days", () -> videos.getAdapter().getItemCount() == 4);
    }

    @Test
    public void aTopicShowsItsVideosAndANewTopicIsPublishedButNotTwice() {
        MeVideoActivity discover = discover(HANA);
        RecyclerView topics = list(page(discover, HotTopicFragment.class));
        View sea = item(topics, R.id.topic_item, "Sea days", R.id.topic_item_name, "Tariq");
        assertNotNull(sea);
        sea.findViewById(R.id.video_topic_item).performClick();
        TopicDetailsActivity details = next(TopicDetailsActivity.class);
        assertEquals("Sea days", ((TextView) details.findViewById(R.id.tv_title_bar)).getText().toString());
        RecyclerView videos = details.findViewById(R.id.topic_video_recy);
        waitFor("the videos of Sea days", () -> videos.getAdapter().getItemCount() >= 3);

        page(discover, HotTopicFragment.class).getView().findViewById(R.id.fab_video_topic).performClick();
        PublishTopicActivity publish = next(PublishTopicActivity.class);
        click(publish, R.id.tv_publish_title_bar);
        // Publishing first fails on the empty field. After that it fails on "Sea days", which the
        // seed already has as a topic, and only a new name succeeds.
        waitForToast("话题不能为空");
        type(publish, R.id.publish_topic_ed, "Sea days");
        click(publish, R.id.tv_publish_title_bar);
        waitForToast("该话题已经被使用了");
        type(publish, R.id.publish_topic_ed, "Desert camping");
        click(publish, R.id.tv_publish_title_bar);
        waitForToast("Topic published");
        assertTrue(publish.isFinishing());
    }

    /** Deleting the "a" of "a " leaves a lone space at the start, which the topic field clears. */
    @Test
    public void aLoneSpaceLeftAtTheStartOfANewTopicIsCleared() {
        MeVideoActivity discover = discover(HANA);
        page(discover, HotTopicFragment.class).getView().findViewById(R.id.fab_video_topic).performClick();
        PublishTopicActivity publish = next(PublishTopicActivity.class);
        EditText topic = publish.findViewById(R.id.publish_topic_ed);
        type(publish, R.id.publish_topic_ed, "a ");
        // Trace: "a " has length 2. Deleting index 0 leaves " ", a lone space at the start, and
        // the field clears it to "".
        topic.setSelection(1);
        topic.getText().delete(0, 1);
        assertEquals("", topic.getText().toString());
    }

    /** The Me tab's publications, my videos to the player and my topics to their page. */
    @Test
    public void myPublicationsListMyVideosAndMyTopics() {
        main = signIn(MONA, PASSWORD);
        main.bottomNavigationBar.selectTab(3);
        main.meFragment.getView().findViewById(R.id.rl_publish).performClick();
        MyPublicAcitivity mine = next(MyPublicAcitivity.class);
        RecyclerView videos = list(page(mine, MyVideoFragment.class));
        assertEquals(1, videos.getAdapter().getItemCount());
        videos.getChildAt(0).findViewById(R.id.details_video).performClick();
        VideoPlayActivity player = next(VideoPlayActivity.class);
        assertEquals("Sunset swim", ((TextView) player.findViewById(R.id.video_play_content)).getText().toString());
        // The follow button is GONE when one plays one's own video.
        assertEquals(View.GONE, player.findViewById(R.id.video_play_attention).getVisibility());

        // This page uses myTopic_recy, not swipe_target, so list() cannot be used. The list is
        // laid out by hand so that getChildAt(0) exists.
        RecyclerView topics = page(mine, MytopicFragment.class).getView().findViewById(R.id.myTopic_recy);
        waitFor("my topics", () -> topics.getAdapter() != null && topics.getAdapter().getItemCount() == 1);
        topics.measure(0, 0);
        topics.layout(0, 0, 1000, 2000);
        topics.getChildAt(0).findViewById(R.id.video_topic_item).performClick();
        TopicDetailsActivity topic = next(TopicDetailsActivity.class);
        assertEquals("Street food", ((TextView) topic.findViewById(R.id.tv_title_bar)).getText().toString());
    }
}
