/*
 * Gives purchase-backup calls a single instance. Every call returns a fixed result: -1 for the
 * write and remove calls and an empty list for the query, whatever user or purchase is passed.
 */
package com.simple.tok.cache;

import android.content.Context;

import com.simple.tok.utils.billing.Purchase2;

import java.util.List;

public class PurchaseCache {
    public static PurchaseCache instance;
    private Context context;

    private PurchaseCache(Context mContext) {
        this.context = mContext;
    }

    public static PurchaseCache getInstance(Context context) {
        if (instance == null) {
            instance = new PurchaseCache(context.getApplicationContext());
        }
        return instance;
    }

    // Local purchase backup is not used; every call below does nothing.
    public synchronized long savePurchase(String userId, Purchase2 purchase) {
        return -1;
    }

    public synchronized long saveOrder(String userId, String payload, String sku) {
        return -1;
    }

    public synchronized int consumePurchase(String userId, String payload) {
        return -1;
    }

    public synchronized List<Purchase2> getPurchases(String userId) {
        // A new list per call, so a caller that adds to it changes nothing seen by other callers.
        return new java.util.ArrayList<>();
    }

    public synchronized int removePurchase(String userId, Purchase2 purchase) {
        return -1;
    }

}
