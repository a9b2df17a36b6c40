/*
 * Holds one purchase record. The three-argument constructor parses it from Play's JSON, or the
 * no-argument constructor creates it empty and the setters fill it in field by field. Several
 * getters and setters are paired names over one field: sku and productId, time and purchaseTime,
 * state and purchaseState, payload and developerPayload, signature and sign. Setting a field
 * through either name changes what both getters return.
 */
package com.simple.tok.utils.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Google Play purchase as the app keeps it: the fields of Play's purchase JSON plus the item
 * type and signature that come with it. PurchaseCache stores it until the server has confirmed it.
 */
public class Purchase2 {

    private String itemType;
    private String orderId;
    private String packageName;
    private String sku;
    private long time;
    private int state;
    private String payload;
    private String token;
    private String originalJson;
    private String signature;

    /**
     * Leaves every field null or zero. The setters can fill the fields in, but originalJson has no
     * setter and stays null.
     */
    public Purchase2() {
    }

    /**
     * Reads the purchase fields out of Play's purchase JSON.
     */
    public Purchase2(String itemType, String originalJson, String signature) throws JSONException {
        this.itemType = itemType;
        this.originalJson = originalJson;
        this.signature = signature;
        // Malformed originalJson makes JSONObject throw JSONException, so no Purchase2 is built.
        JSONObject json = new JSONObject(originalJson);
        // Absent keys give empty strings here, and 0 for the time and the state, never null.
        orderId = json.optString("orderId");
        packageName = json.optString("packageName");
        sku = json.optString("productId");
        time = json.optLong("purchaseTime");
        state = json.optInt("purchaseState");
        payload = json.optString("developerPayload", json.optString("obfuscatedProfileId"));
        // The same fallback applies: a token key first, then purchaseToken.
        token = json.optString("token", json.optString("purchaseToken"));
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getSku() {
        return sku;
    }

    public String getProductId() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * Boxes the stored long, so the result is never null.
     */
    public Long getTime() {
        return time;
    }

    public long getPurchaseTime() {
        return time;
    }

    /**
     * A null Long throws NullPointerException when it is unboxed into the long field.
     */
    public void setTime(Long time) {
        this.time = time;
    }

    public void setPurchaseTime(long time) {
        this.time = time;
    }

    public int getState() {
        return state;
    }

    public int getPurchaseState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setPurchaseState(int state) {
        this.state = state;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setDeveloperPayload(String payload) {
        this.payload = payload;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getSign() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
