/*
 * Drives the vehicle store, my vehicles and special-id screens through the UI using ShopBase's
 * helpers, as seeded users opened from the Me page. Each test taps a row's button, confirms the
 * dialog, and waits for a toast or row text that reflects the server's answer. buyInStore leaves
 * the store open. A test that needs the bought vehicle to appear in my vehicles must then call
 * back, which waits for the store to finish and hands its result to MyDriverActivity through
 * receiveResult.
 */
package com.simple.tok.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.simple.tok.R;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.ui.activity.DrivierStoreActivity;
import com.simple.tok.ui.activity.MyDriverActivity;
import com.simple.tok.ui.activity.SpecialNumActivity;

import org.junit.Test;

/** The vehicle store, my vehicles, and special ids, paid in gold. */
public class StoreTest extends ShopBase {

    /**
     * Taps the vehicles entry on the Me page as the given user; next returns the MyDriverActivity
     * that tap started.
     */
    private MyDriverActivity myVehicles(String phone) {
        openFromMe(phone, R.id.rl_drivier);
        return next(MyDriverActivity.class);
    }

    /** From my vehicles to the store, where a row's buy button is tapped and confirmed. */
    private DrivierStoreActivity buyInStore(MyDriverActivity my, int position) {
        click(my, R.id.title_bar_right_tv);
        DrivierStoreActivity store = next(DrivierStoreActivity.class);
        // Rows are addressed by position, so the tests depend on the server's store order: buying
        // row 0 yields the scooter and row 1 the sports car.
        row(store, R.id.drivier_store_recy, position).findViewById(R.id.drivier_buy).performClick();
        confirm();
        return store;
    }

    /** The store's result goes back to my vehicles, as Android hands it on. */
    private static void back(MyDriverActivity my, DrivierStoreActivity store) {
        // The result intent is only complete once the store has finished. Passing the store's own
        // launch intent lets receiveResult find the request that my vehicles started for a result.
        waitFor("the store to close", store::isFinishing);
        shadowOf(my).receiveResult(store.getIntent(), Activity.RESULT_OK, shadowOf(store).getResultIntent());
    }

    /**
     * The row is looked up again on every call, so a row the list has rebound since the last look
     * is still read correctly.
     */
    private static String rowText(Activity activity, int list, int position, int id) {
        return ((TextView) row(activity, list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void storePreviewsAndSellsAVehicle() {
        MyDriverActivity my = myVehicles(BUYER);
        click(my, R.id.title_bar_right_tv);
        DrivierStoreActivity preview = next(DrivierStoreActivity.class);
        // The try button only previews, and no purchase happens here. This preview store is
        // finished before buyInStore opens a second store from my vehicles.
        row(preview, R.id.drivier_store_recy, 0).findViewById(R.id.try_drivier).performClick();
        assertEquals(View.VISIBLE, preview.findViewById(R.id.preview_layout).getVisibility());
        preview.finish();
        DrivierStoreActivity store = buyInStore(my, 0);
        waitFor("the purchase", () -> store.getString(R.string.buy_success).equals(toast()));
        back(my, store);
        // Waits for my vehicles to reload after the handed-back result, and expects the new
        // scooter in row 0.
        waitFor("my scooter", () -> "Scooter".equals(rowText(my, R.id.my_drivier_recy, 0, R.id.drivier_name)));
    }

    @Test
    public void tooLittleGoldBuysNoVehicle() {
        MyDriverActivity my = myVehicles(BROKE);
        // The store's result is not handed back here, so my vehicles keeps the state it loaded at
        // first.
        DrivierStoreActivity store = buyInStore(my, 1);
        waitFor("the refusal", () -> "Not enough gold".equals(toast()));
        // The refused purchase leaves the broke user with no vehicle, so the list's empty-state
        // view stays shown.
        assertEquals(View.VISIBLE, my.findViewById(R.id.no_content).getVisibility());
    }

    @Test
    public void myVehicleIsDrivenStoppedAndRenewed() {
        MyDriverActivity my = myVehicles(BUYER);
        DrivierStoreActivity store = buyInStore(my, 1);
        back(my, store);
        // The car's row depends on what else the user owns, so it is found by name; position
        // returns -1 until the reload after back lists it.
        waitFor("my sports car", () -> position(my, "Sports car") >= 0);
        int car = position(my, "Sports car");
        // The same outfit button toggles driving: the first confirmed tap drives the car, and the
        // button then reads now_outfit. InfoDetail.nowDrivier then holds its vehicle id.
        row(my, R.id.my_drivier_recy, car).findViewById(R.id.outfit_btn).performClick();
        confirm();
        waitFor("driving", () -> my.getString(R.string.now_outfit).equals(rowText(my, R.id.my_drivier_recy, car, R.id.outfit_btn)));
        assertEquals("car_sport", InfoDetail.nowDrivier.getVehicle_id());
        // A second tap on the same button stops driving, which the has_cancel_drivier toast
        // confirms.
        row(my, R.id.my_drivier_recy, car).findViewById(R.id.outfit_btn).performClick();
        confirm();
        waitFor("stopped", () -> my.getString(R.string.has_cancel_drivier).equals(toast()));
        // In my vehicles the buy button renews a vehicle the user already owns.
        row(my, R.id.my_drivier_recy, car).findViewById(R.id.drivier_buy).performClick();
        confirm();
        waitFor("renewed", () -> my.getString(R.string.renew_success_text).equals(toast()));
    }

    private static int rowCount(MyDriverActivity my) {
        // The adapter is read on each call, so the loop in position follows the list as it
        // reloads.
        return ((androidx.recyclerview.widget.RecyclerView) my.findViewById(R.id.my_drivier_recy)).getAdapter().getItemCount();
    }

    /**
     * Returns the first row whose name matches, or -1 when none matches, which includes an empty
     * list.
     */
    private static int position(MyDriverActivity my, String name) {
        for (int i = 0; i < rowCount(my); i++) {
            if (name.equals(rowText(my, R.id.my_drivier_recy, i, R.id.drivier_name))) return i;
        }
        return -1;
    }

    @Test
    public void specialIdIsBoughtAndASecondOneRefused() {
        openFromMe(BUYER, R.id.rl_special_num);
        SpecialNumActivity special = next(SpecialNumActivity.class);
        // Buying row 2 sets both the shown special_num and InfoDetail.specialNum. The later tap on
        // row 0 is refused because the user now holds a special id.
        row(special, R.id.recycler, 2).findViewById(R.id.buy_btn).performClick();
        confirm();
        waitFor("my special id", () -> "520520".equals(text(special, R.id.special_num)));
        assertEquals("520520", InfoDetail.specialNum);
        row(special, R.id.recycler, 0).findViewById(R.id.buy_btn).performClick();
        confirm();
        waitFor("the refusal", () -> special.getString(R.string.you_already_have_special_id).equals(toast()));
    }
}
