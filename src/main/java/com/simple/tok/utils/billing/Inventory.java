package com.simple.tok.utils.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Purchases and product details, keyed by SKU; adding a second entry with the same SKU replaces
 * the first.
 */
public class Inventory {

    Map<String, ProductDetails> skuDetailsMap = new HashMap<>();
    Map<String, Purchase2> purchaseMap = new HashMap<>();

    Inventory() {
    }

    void addPurchase(Purchase2 purchase) {
        purchaseMap.put(purchase.getSku(), purchase);
    }

    void addSkuDetails(ProductDetails d) {
        skuDetailsMap.put(d.getProductId(), d);
    }

    /**
     * An unknown SKU is ignored.
     */
    public void removePurchase(String sku) {
        if (purchaseMap.containsKey(sku)) {
            purchaseMap.remove(sku);
        }
    }

    /**
     * Returns a copy, so changing the list leaves the inventory untouched.
     */
    List<String> getPurchasedSkus() {
        return new ArrayList<>(purchaseMap.keySet());
    }

    List<String> getPurchasedSkusByType(String skuType) {
        List<String> data = new ArrayList<>();
        for (Purchase2 purchase : purchaseMap.values()) {
            if (purchase.getItemType().equals(skuType)) {
                data.add(purchase.getSku());
            }
        }
        return data;
    }

    List<Purchase2> getAllPurchases() {
        return new ArrayList<>(purchaseMap.values());
    }

    /** Returns a purchase object for the given product or subscription ID, or null if there is no purchase. */
    public Purchase2 getPurchase(String sku) { return purchaseMap.get(sku); }

    /**
     * Returns the live map, not a copy; edits to it change the inventory.
     */
    public Map getPurchaseMap(){
        return purchaseMap;
    }


    /** Returns the details for the given product ID, or null if there are none. */
    public ProductDetails getSkuDetails(String sku){
        return skuDetailsMap.get(sku);
    }

    /** Returns whether details exist for the given SKU. */
    public boolean hasSkuDetails(String sku) {
        return skuDetailsMap.containsKey(sku);
    }

    /** Returns whether or not there exists a purchase of the given product. */
    public boolean hasPurchase(String sku) { return purchaseMap.containsKey(sku); }
}
