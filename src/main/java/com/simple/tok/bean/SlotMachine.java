package com.simple.tok.bean;

/**
 * The state of a slot machine and the outcome of a spin: the cost of a spin, the current double
 * times, the three reel results, the gold won and the balances after the spin.
 */
public class SlotMachine {
    private String cost;
    private int doubleTimes;
    private int[] results;
    private String resultGold;
    private String goldBalance;
    private String diamondBalance;

    public String getCost() {
        return cost;
    }

    public String getDiamondBalance() {
        return diamondBalance;
    }

    public int getDoubleTimes() {
        return doubleTimes;
    }

    public String getGoldBalance() {
        return goldBalance;
    }

    public String getResultGold() {
        return resultGold;
    }

    public int[] getResults() {
        return results;
    }
}
