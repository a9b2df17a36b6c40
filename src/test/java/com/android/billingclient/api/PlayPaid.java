package com.android.billingclient.api;

/** Test code alone sets the Google Play Billing stand-in to paid, or back to unpaid. */
public final class PlayPaid {
    private PlayPaid() {
    }

    public static void set(boolean paid) {
        BillingClient.paid = paid;
    }
}
