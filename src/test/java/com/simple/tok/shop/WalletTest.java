/*
 * Tests the wallet screen and the pages reached from it: Google Play recharge, first-charge and
 * limited offers, bill history, help and feedback, agent recharge records, withdrawal, and
 * unfinished payments. wallet opens the screen as a given user and waits for the balance. buy taps
 * a package row and confirms. fromHelp opens the help web page and taps a named link in it to
 * reach another activity. Balances are compared as the displayed strings.
 */
package com.simple.tok.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;

import com.android.billingclient.api.PlayPaid;
import com.simple.tok.R;
import com.simple.tok.ui.activity.BillActivity;
import com.simple.tok.ui.activity.ChargeActivity;
import com.simple.tok.ui.activity.ChargeNoDoneActivity;
import com.simple.tok.ui.activity.FeedbackActivity;
import com.simple.tok.ui.activity.RechargeRecordActivity;
import com.simple.tok.ui.activity.WebViewAcitivity;
import com.simple.tok.ui.activity.WithdrawActivity;

import org.junit.Test;

/** Recharge, offers, bills, help and feedback, agent records, withdrawal, unfinished payments. */
public class WalletTest extends ShopBase {

    /**
     * A null gold skips the exact check, for users whose starting balance is not fixed.
     */
    private ChargeActivity wallet(String phone, String gold) {
        openFromMe(phone, R.id.me_wallet);
        ChargeActivity charge = next(ChargeActivity.class);
        // The balance text fills in only after the server answers, so it is waited for before
        // being compared.
        waitFor("the balance", () -> text(charge, R.id.gold_balance_text).length() > 0);
        if (gold != null) assertEquals(gold, text(charge, R.id.gold_balance_text));
        return charge;
    }

    /** Taps a package's price and confirms. */
    private static void buy(ChargeActivity charge, int position) {
        row(charge, R.id.price_recycler, position).findViewById(R.id.pay_btn).performClick();
        confirm();
    }

    @Test
    public void googlePlayRechargeAddsGoldDoubledOnTheFirstCharge() {
        ChargeActivity charge = wallet(PAYER, "0");
        PlayPaid.set(true);
        buy(charge, 0);
        // The first charge of package 0 takes this user from 0 to 2000.
        waitFor("the new balance", () -> "2000".equals(text(charge, R.id.gold_balance_text)));
    }

    @Test
    public void limitedOfferTriplesAFirstThirtyDollarCharge() {
        ChargeActivity charge = wallet(HUNTER, "0");
        // The row is laid out anew on each look: the list rebinds its rows when the offers arrive.
        waitFor("the offer", () -> "40/100".equals(((android.widget.TextView) row(charge, R.id.price_recycler, 2)
                .findViewById(R.id.special_activity_text)).getText().toString()));
        // The third package's activity text announces the first-charge triple offer.
        assertEquals(charge.getString(R.string.first_charge_three_multiple),
                ((android.widget.TextView) row(charge, R.id.price_recycler, 2).findViewById(R.id.activity_text)).getText().toString());
        PlayPaid.set(true);
        buy(charge, 2);
        // The offered first charge takes the balance from 0 to 99000.
        waitFor("the new balance", () -> "99000".equals(text(charge, R.id.gold_balance_text)));
    }

    @Test
    public void billHistoryListsTheRecharge() {
        ChargeActivity charge = wallet(BUYER, null);
        PlayPaid.set(true);
        buy(charge, 0);
        // Read just after the buy; the wait below lasts until the shown balance differs from it.
        String before = text(charge, R.id.gold_balance_text);
        waitFor("the new balance", () -> !before.equals(text(charge, R.id.gold_balance_text)));
        // The credited amount is the difference, for example 500 before and 2500 after gives 2000.
        // The newest bill row must then read "+2000".
        long added = Long.parseLong(text(charge, R.id.gold_balance_text)) - Long.parseLong(before);
        charge.findViewById(R.id.title_bar_right_tv).performClick();
        BillActivity bills = next(BillActivity.class);
        // Row 0 is expected to be the newest bill, the recharge just made.
        View first = row(bills, R.id.rv_bill, 0);
        assertEquals("+" + added, ((android.widget.TextView) first.findViewById(R.id.tv_sum_item_bill)).getText().toString());
        assertEquals("recharge", ((android.widget.TextView) first.findViewById(R.id.tv_type_item_bill)).getText().toString());
    }

    @Test
    public void helpPageAndFeedbackOpen() throws Exception {
        ChargeActivity charge = wallet(BROKE, "5");
        charge.findViewById(R.id.charge_help).performClick();
        WebViewAcitivity help = next(WebViewAcitivity.class);
        // The help button loads the recharge help page into the web view.
        String url = org.robolectric.Shadows.shadowOf((WebView) help.findViewById(R.id.wv_help)).getLastLoadedUrl();
        assertTrue(url, url.contains("h5/recharge_help.html"));
        // The wallet is still alive under the help page, so its feedback button can be tapped
        // directly.
        charge.findViewById(R.id.feedback).performClick();
        next(FeedbackActivity.class);
    }

    @Test
    public void agentSeesTheMonthsRechargesAndNoneLastMonth() throws Exception {
        openFromMe(BUYER, R.id.agent_recharge);
        RechargeRecordActivity records = next(RechargeRecordActivity.class);
        // The month's total starts with 7000, and the list holds two recharges.
        waitFor("the records", () -> text(records, R.id.recharge_money).startsWith("7000"));
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) records.findViewById(R.id.recharge_recy)).getAdapter().getItemCount());
        records.findViewById(R.id.recharge_open_popu).performClick();
        // The month picker's popup is held in a private field named popupWindow and is reached by
        // reflection, so renaming that field breaks this test.
        java.lang.reflect.Field popup = RechargeRecordActivity.class.getDeclaredField("popupWindow");
        popup.setAccessible(true);
        ((android.widget.PopupWindow) popup.get(records)).getContentView().findViewById(R.id.pop_view).performClick();
        // Picking the other month shows the empty view, because last month has no recharges.
        waitFor("last month", () -> records.findViewById(R.id.no_user_come_recharge).getVisibility() == View.VISIBLE);
    }

    @Test
    public void withdrawTakesGoldWithTheRightPasswordOnly() throws Exception {
        ChargeActivity charge = wallet(BUYER, null);
        WithdrawActivity withdraw = fromHelp(charge, "Withdraw gold", WithdrawActivity.class);
        // This amount is rejected as soon as ensure is tapped: the toast is asserted with no wait,
        // so the check happens before any server call.
        type(withdraw, R.id.et_amount_alipay_fragment, "999999999");
        type(withdraw, R.id.et_account_alipay_fragment, "SA0380000000608010167519");
        type(withdraw, R.id.et_payee_name_alipay_fragment, "Buyer");
        type(withdraw, R.id.et_password_alipay_fragment, "wrong");
        click(withdraw, R.id.btn_ensure_alipay_fragment);
        assertEquals(withdraw.getString(R.string.withdraw_amount_invalid), toast());
        // With a valid amount but the wrong password, the refusal comes from the server and is
        // waited for.
        type(withdraw, R.id.et_amount_alipay_fragment, "1000");
        click(withdraw, R.id.btn_ensure_alipay_fragment);
        waitFor("the refusal", () -> "Wrong password".equals(toast()));
        type(withdraw, R.id.et_password_alipay_fragment, PASSWORD);
        click(withdraw, R.id.btn_ensure_alipay_fragment);
        waitFor("the withdrawal", () -> "Withdrawal submitted".equals(toast()));
        // The wallet's balance text is not refreshed, so it still shows the amount from before the
        // withdrawal. Available gold is expected to be 1000 less, for example 5000 becomes 4000.
        assertEquals(String.valueOf(Long.parseLong(text(charge, R.id.gold_balance_text)) - 1000), text(withdraw, R.id.available_gold));
    }

    @Test
    public void unfinishedPaymentsShowNoneLeft() throws Exception {
        ChargeActivity charge = wallet(BROKE, "5");
        ChargeNoDoneActivity open = fromHelp(charge, "Unfinished payments", ChargeNoDoneActivity.class);
        // A user with no pending payment sees the empty view.
        assertEquals(View.VISIBLE, open.findViewById(R.id.no_content_view).getVisibility());
    }

    /**
     * Opens the wallet's help page and taps the link whose text is given, then returns the
     * activity of the given type that the link started.
     */
    private <T extends android.app.Activity> T fromHelp(ChargeActivity charge, String link, Class<T> type) throws Exception {
        charge.findViewById(R.id.charge_help).performClick();
        WebViewAcitivity help = next(WebViewAcitivity.class);
        tapLink(help.findViewById(R.id.wv_help), link);
        return next(type);
    }
}
