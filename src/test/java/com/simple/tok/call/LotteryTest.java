/*
 * Publishes a lottery result as a private message from the LOTTERY account and opens the chat with
 * that account. It then checks that the result bubble reads out the draw, the picked and winning
 * numbers, the multiplier and the prize, and that tapping the bubble's button shows the
 * lottery_tape_out_hint toast.
 */
package com.simple.tok.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ChatActivity;

import io.rong.imlib.RongIMClient;

import org.junit.Test;

/** The lottery's result messages. */
public class LotteryTest extends CallBase {
    static final String LOTTERY = "101506";

    @Test
    public void aLotteryResultShowsItsPrizeAndTheDrawIsOver() throws Exception {
        // The message is sent before the chat opens, so the chat has to show it as already
        // received. Its sel_num, win_num, double_num and reward fields fill the sentence asserted
        // below, as in "you picked 7" and "x3 bonus".
        RongIMClient.getInstance().publishPrivateMessage(LOTTERY, NADIA, "SPD:lottery", "{\"status\":\"win\","
                + "\"current_date\":\"2026-12-16\",\"sel_num\":\"7\",\"win_num\":\"7\",\"reward\":\"500 gold\",\"double_num\":\"3\"}");
        ChatActivity chat = chat(NADIA, LOTTERY, "Lottery");
        View conversation = chat.findViewById(R.id.conversation);
        // A one-slot array lets the waiting lambda keep the bubble it finds, since a lambda cannot
        // assign a local variable.
        View[] bubble = new View[1];
        waitFor("the result", () -> (bubble[0] = conversation.findViewById(R.id.lottery_content)) != null);
        assertEquals("Draw 2026-12-16: the winning number was 7, you picked 7. x3 bonus: you won 500 gold!",
                ((TextView) bubble[0]).getText().toString());
        View button = conversation.findViewById(R.id.lottery_btn);
        assertNotNull(button);
        button.performClick();
        toast(chat.getString(R.string.lottery_tape_out_hint));
    }
}
