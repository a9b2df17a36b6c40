/*
 * Holds six string values for one charge option. The constructor sets all six together, and each
 * value can later be read or replaced on its own. Amounts and prices are kept as text, so any
 * arithmetic on them needs parsing first.
 */
package com.simple.tok.bean;

public class Charge {
    private String chargeSku;
    private String chargeGold;
    private String giveGold;
    private String realChargeGold;
    private String displayPrice;
    private String realPrice;


    /**
     * All six parameters are Strings, in the order sku, charge gold, give gold, real charge gold,
     * display price, real price. Swapping two of them still compiles and silently stores the
     * values under the wrong fields.
     */
    public Charge(String chargeSku, String chargeGold, String giveGold, String realChargeGold, String displayPrice, String realPrice) {
        this.chargeSku = chargeSku;
        this.chargeGold = chargeGold;
        this.giveGold = giveGold;
        this.realChargeGold = realChargeGold;
        this.displayPrice = displayPrice;
        this.realPrice = realPrice;
    }

    public String getChargeGold() {
        return chargeGold;
    }

    public String getChargeSku() {
        return chargeSku;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public String getGiveGold() {
        return giveGold;
    }

    public String getRealChargeGold() {
        return realChargeGold;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setChargeGold(String chargeGold) {
        this.chargeGold = chargeGold;
    }

    public void setChargeSku(String chargeSku) {
        this.chargeSku = chargeSku;
    }

    public void setDisplayPrice(String displayPrice) {
        this.displayPrice = displayPrice;
    }

    public void setGiveGold(String giveGold) {
        this.giveGold = giveGold;
    }

    public void setRealChargeGold(String realChargeGold) {
        this.realChargeGold = realChargeGold;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }
}
