package com.simple.tok.gift;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.AppTest;
import com.simple.tok.R;
import com.simple.tok.ui.activity.ChatActivity;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.popupWindow.GiftPopuWindow;

import io.rong.imlib.RongIMClient;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Seed users of stubs/server/seed.json "gifts" and the taps of the gift panel. */
abstract class GiftBase extends AppTest {
    /** Rich, with one blizzard; five gold; another region. */
    static final String RAMI = "100701", HALA = "100702", TOM = "100703";

    /** The texts of all the chat's messages, each row scrolled to and laid out (the list shows the oldest first). */
    static List<String> messages(ChatActivity chat) {
        ListView list = ReceiveGiftTest.find(chat.findViewById(R.id.conversation), ListView.class);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            list.setSelection(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            out.addAll(texts(list));
        }
        return out;
    }

    /** Signs in and taps a row of the Me tab, after the second that its click throttle waits. */
    void fromMe(String me, int id) throws InterruptedException {
        MainActivity main = signInAs(me);
        main.bottomNavigationBar.selectTab(3);
        waitFor("the Me tab", () -> main.meFragment.getView() != null);
        Thread.sleep(1001);
        main.meFragment.getView().findViewById(id).performClick();
    }

    /** The row of a list that shows the text, scrolled to and laid out on a full screen. */
    static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        waitFor(text + " in the list", () -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount() && found[0] == null; i++) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null && texts(holder.itemView).contains(text)) found[0] = holder.itemView;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static int row(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).contains(text)) return i;
        }
        return -1;
    }

    /** The gift panel that the chat's gift button opens, once it has the goods and the balance. */
    GiftPopuWindow panel(ChatActivity chat) {
        click(chat, R.id.pop_gift);
        GiftPopuWindow panel = next(GiftPopuWindow.class);
        waitFor("the goods and the balance", () -> panel.findViewById(R.id.give_gift).isEnabled()
                && ((androidx.viewpager.widget.ViewPager) panel.findViewById(R.id.gift_pager)).getAdapter() != null);
        return panel;
    }

    /** An item of one page of the panel, laid out; the page is the fragment of the given type. */
    static View pick(GiftPopuWindow panel, Class<? extends Fragment> page, int list, int position) {
        Fragment[] fragment = new Fragment[1];
        waitFor("the page " + page.getSimpleName(), () -> {
            for (Fragment f : panel.getSupportFragmentManager().getFragments()) {
                if (page.isInstance(f)) fragment[0] = f;
            }
            return fragment[0] != null && fragment[0].getView() != null;
        });
        RecyclerView items = fragment[0].getView().findViewById(list);
        waitFor("item " + position, () -> items.getAdapter() != null && items.getAdapter().getItemCount() > position);
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 1920);
        return items.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The dialog on top, once it shows, with the message it shows. */
    static androidx.appcompat.app.AlertDialog dialog(String message) {
        waitFor("the dialog " + message, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(message));
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void confirm(String message) {
        dialog(message).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static void toast(String text) {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs the main looper a task at a time until the toast shows and the state is there. */
    static void toast(String text, java.util.function.Supplier<Object> state) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!text.equals(ShadowToast.getTextOfLatestToast()) || state.get() == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the toast " + text);
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(20);
            else shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /** The first shown view with the text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
