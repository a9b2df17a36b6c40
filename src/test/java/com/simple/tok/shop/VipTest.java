/*
 * Checks VIP purchase, the VIP daily gold claim and nobility tiers reached by recharging, through
 * the UI with ShopBase's helpers. Tests that expect a paid purchase call PlayPaid.set(true) before
 * tapping a buy button; the unpaid test does not call it. Afterwards they read the visible state
 * together with the InfoDetail statics that the app updates.
 */
package com.simple.tok.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.android.billingclient.api.PlayPaid;
import com.simple.tok.R;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.ui.activity.ChargeActivity;
import com.simple.tok.ui.activity.NobilityActivity;
import com.simple.tok.ui.activity.VipActivity;
import com.simple.tok.ui.fragment.NobilityFragment;

import org.junit.Test;

/** VIP bought with Google Play, its daily gold, and nobility earned by recharging. */
public class VipTest extends ShopBase {

    @Test
    public void sevenDayVipBoughtWithGooglePlayShowsItsExpiry() {
        openFromMe(MEMBER, R.id.rl_vip);
        VipActivity vip = next(VipActivity.class);
        // Set before the tap, since the purchase starts on the click.
        PlayPaid.set(true);
        click(vip, R.id.btn_7);
        waitFor("the VIP state", () -> vip.findViewById(R.id.normal_vip_expire_tv).getVisibility() == View.VISIBLE);
        // After the purchase the seven-day button offers a renewal instead of a first purchase.
        assertEquals(vip.getString(R.string.renew), text(vip, R.id.btn_7));
    }

    @Test
    public void unpaidVipPurchaseLeavesTheUserWithoutVip() {
        openFromMe(BROKE, R.id.rl_vip);
        VipActivity vip = next(VipActivity.class);
        // PlayPaid is not set here, so the purchase does not complete. btn_7 being enabled again
        // shows that the attempt has ended.
        click(vip, R.id.btn_7);
        waitFor("the buttons back", () -> vip.findViewById(R.id.btn_7).isEnabled());
        assertFalse(InfoDetail.is_seven_vip);
        assertEquals(View.GONE, vip.findViewById(R.id.normal_vip_expire_tv).getVisibility());
    }

    @Test
    public void vipClaimsTheDailyGoldOnce() {
        openFromMe(MEMBER, R.id.rl_vip);
        VipActivity vip = next(VipActivity.class);
        Button welfare = vip.findViewById(R.id.get_welfare_btn);
        PlayPaid.set(true);
        click(vip, R.id.btn_30);
        confirm();
        // The claim can only be made once InfoDetail.is_vip is set and the button is visible and
        // enabled. The gold is read only after this, so the baseline does not include the claim.
        waitFor("the welfare button", () -> InfoDetail.is_vip && welfare.getVisibility() == View.VISIBLE && welfare.isEnabled());
        long gold = Long.parseLong(InfoDetail.bill);
        tapLater(welfare);
        waitFor("the claim", () -> vip.getString(R.string.have_received).equals(welfare.getText().toString()));
        // After one claim the button reads have_received and is disabled, so it cannot be claimed
        // again the same day.
        assertFalse(welfare.isEnabled());
        // Refetches the user info so that InfoDetail.bill reflects the server's balance after the
        // claim.
        com.simple.tok.base.BaseApp.getInstance().fetchUserInfo(false, null);
        waitFor("the gold", () -> String.valueOf(gold + 200).equals(InfoDetail.bill));
    }

    @Test
    public void rechargingRaisesTheNobleValueToTheFirstTier() {
        openFromMe(NOBLE, R.id.rl_nobility);
        NobilityActivity nobility = next(NobilityActivity.class);
        // The not_noble_identity text shows that the tiers have loaded for a user with no noble
        // rank yet.
        waitFor("the tiers", () -> nobility.getString(R.string.not_noble_identity).equals(text(nobility, R.id.next_noble_desc)));
        click(nobility, R.id.buy_nobility_btn);
        ChargeActivity charge = next(ChargeActivity.class);
        PlayPaid.set(true);
        // Recharge package 0 takes the balance to 2000, and that amount is what the noble value is
        // built from.
        row(charge, R.id.price_recycler, 0).findViewById(R.id.pay_btn).performClick();
        confirm();
        waitFor("the recharge", () -> "2000".equals(text(charge, R.id.gold_balance_text)));
        click(charge, R.id.iv_back_title_bar);
        // The back tap alone does not resume nobility with a result. Handing it RESULT_OK with no
        // data is what makes it reload the noble value.
        shadowOf(nobility).receiveResult(charge.getIntent(), Activity.RESULT_OK, null);
        waitFor("the noble value", () -> nobility.getString(R.string.noble_value, "2000").equals(text(nobility, R.id.noble_value_text)));
        assertEquals(nobility.getString(R.string.next_noble_must_gold, "18000", "Baron"), text(nobility, R.id.next_noble_desc));
        // The knight tier is the tier fragment at position 0. It reports already_activate once the
        // 2000 counts toward nobility.
        waitFor("the knight tier", () -> nobility.getString(R.string.already_activate).equals(knightStatus(nobility)));
    }

    private static String knightStatus(NobilityActivity nobility) {
        for (androidx.fragment.app.Fragment tier : nobility.getSupportFragmentManager().getFragments()) {
            if (tier instanceof NobilityFragment && tier.getView() != null && tier.requireArguments().getInt("position") == 0) {
                return ((android.widget.TextView) tier.getView().findViewById(R.id.nobility_status)).getText().toString();
            }
        }
        return null;
    }
}
