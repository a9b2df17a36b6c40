/*
 * Robolectric tests that sign in as seeded users, open screens from the Me tab or a profile, and
 * check the lists of gifts received and sent, magic upgrades and another user's gifts and magic.
 * Each test is built from the GiftBase helpers: fromMe signs in and taps a Me row, next takes the
 * activity just started, row scrolls a RecyclerView until a row shows the text, confirm presses
 * the positive button of the dialog with the message, and toast waits for a toast. The upgrade
 * test also runs the main looper one task at a time so it can catch the level-up animation through
 * animated while it still runs.
 */
package com.simple.tok.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ChatActivity;
import com.simple.tok.ui.activity.GiftActivity;
import com.simple.tok.ui.activity.MyMagicActivity;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;

import org.junit.Test;

/** The gifts I received and sent, my magic and its upgrade, and a user's gifts and magic. */
public class MyGiftsTest extends GiftBase {

    @Test
    public void myGiftsListWhatIReceivedAndWhatIGave() throws Exception {
        fromMe(RAMI, R.id.rl_gift);
        GiftActivity gifts = next(GiftActivity.class);
        // row waits until the received list has a row showing "Rose"; that same row's count label
        // must read "x7".
        View received = row((RecyclerView) gifts.findViewById(R.id.receiver_gift_recy), "Rose");
        assertTrue(texts(received).contains("x7"));
        ((ViewPager) gifts.findViewById(R.id.gift_vp)).setCurrentItem(1);
        View sent = row((RecyclerView) gifts.findViewById(R.id.send_gift_recy), "Castle");
        assertTrue(texts(sent).contains("x1"));
    }

    @Test
    public void tenUpgradesRaiseAMagicByALevel() throws Exception {
        fromMe(RAMI, R.id.rl_magic);
        MyMagicActivity magic = next(MyMagicActivity.class);
        RecyclerView list = magic.findViewById(R.id.my_magic_recy);
        // The confirmation text is two string resources around the price "500.0", so confirm only
        // matches the dialog for this ten-step upgrade.
        row(list, "Water ball").findViewById(R.id.up_magic_10_btn).performClick();
        confirm(magic.getString(R.string.sure_spend) + "500.0" + magic.getString(R.string.gold_up_this_magic));
        // This two-argument toast returns only once the success toast shows and animated finds a
        // running animation, so the animation is caught before it can finish.
        toast(magic.getString(R.string.magic_level_up_success), () -> animated(list));
        // A device's view gives the animation a handler for its end once it is initialized, at
        // its first frame; Robolectric's animation runner doesn't, so the test does.
        Animation rise = animated(list);
        while (!rise.isInitialized()) shadowOf(Looper.getMainLooper()).runOneTask();
        rise.setListenerHandler(new Handler(Looper.getMainLooper()));
        // row is called inside the condition, so each check finds the Water ball row anew and
        // reads its current level label.
        waitFor("level 2", () -> texts(row(list, "Water ball")).contains("Lv.2"));
    }

    @Test
    public void anUpgradeWithTooLittleGoldSaysTheBalanceIsShort() throws Exception {
        // Hala's gold is below the 150.0 a single upgrade costs, so confirming must lead to the
        // low-balance dialog rather than a success toast.
        fromMe(HALA, R.id.rl_magic);
        MyMagicActivity magic = next(MyMagicActivity.class);
        row((RecyclerView) magic.findViewById(R.id.my_magic_recy), "Wind").findViewById(R.id.up_magic_1_btn).performClick();
        confirm(magic.getString(R.string.sure_spend) + "150.0" + magic.getString(R.string.gold_up_this_magic));
        dialog(magic.getString(R.string.balance_to_less));
    }

    @Test
    public void aProfileShowsTheGiftsReceivedAndGivenAndTheMagic() throws Exception {
        // From Hala's chat with Rami, tapping the shown name "Rami" in the conversation opens his
        // profile.
        ChatActivity chat = chat(HALA, RAMI, "Rami");
        View conversation = chat.findViewById(R.id.conversation);
        waitFor("Rami's name", () -> withText(conversation, "Rami") != null);
        withText(conversation, "Rami").performClick();
        NewPersonalDetailsActivity profile = next(NewPersonalDetailsActivity.class);
        // The profile labels counts with a capital X; the received row must have some text, and
        // the sent and magic rows only need to be found by row.
        assertTrue(texts(row((RecyclerView) profile.findViewById(R.id.user_gift_receiver), "X7")).size() > 0);
        row((RecyclerView) profile.findViewById(R.id.user_gift_send), "X1");
        row((RecyclerView) profile.findViewById(R.id.user_magic), "Blizzard");
        // The upgrade control stays hidden on another user's profile.
        assertEquals(View.GONE, profile.findViewById(R.id.magic_up).getVisibility());
    }

    /** The animation that runs in a row of the list, if any. */
    private static Animation animated(RecyclerView list) {
        // animated lays the list out at 1080x1920 so it has child views to scan; it returns null
        // when no row child carries an animation, which keeps the toast wait going.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only the direct children of each row's item_view group are checked for an animation.
            ViewGroup row = list.getChildAt(i).findViewById(R.id.item_view);
            for (int j = 0; j < row.getChildCount(); j++) {
                if (row.getChildAt(j).getAnimation() != null) return row.getChildAt(j).getAnimation();
            }
        }
        return null;
    }
}
