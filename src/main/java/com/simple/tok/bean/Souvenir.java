package com.simple.tok.bean;

import java.util.List;

/**
 * Everything the gift panel sells, one list per category as the server names them.
 */
public class Souvenir {
    private List<Gift> gift;
    private List<Gift> jewelGift;
    private List<StoreDrivier> vehicle;
    private List<Magic> magic;
    private List<Gift> noble_gift;

    public List<Gift> getGift() {
        return gift;
    }

    public List<Gift> getJewelGift() {
        return jewelGift;
    }

    public List<Magic> getMagic() {
        return magic;
    }

    public List<Gift> getNoble_gift() {
        return noble_gift;
    }

    public List<StoreDrivier> getVehicle() {
        return vehicle;
    }

    /**
     * Marks the currency of each gift: 0 (gold) for the gifts, 1 (jewel) for the jewel gifts.
     * Null lists are skipped.
     */
    public void resetData(List<Gift> goldGifts, List<Gift> jewelGifts) {
        if (goldGifts != null) {
            for (Gift g : goldGifts) {
                g.setCurrencyType(0);
            }
        }
        if (jewelGifts != null) {
            for (Gift g : jewelGifts) {
                g.setCurrencyType(1);
            }
        }
    }
}
