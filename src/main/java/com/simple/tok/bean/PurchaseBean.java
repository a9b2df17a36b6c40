package com.simple.tok.bean;

/**
 * The original JSON of a Google Play purchase, read back to build the purchase that is uploaded.
 */
public class PurchaseBean {
    private String orderId;
    private String packageName;
    private long purchaseTime;
    private int purchaseState;
    private String purchaseToken;
    private String obfuscatedProfileId;

    public String getObfuscatedProfileId() {
        return obfuscatedProfileId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
