/*
 * Holds five integer settings, cost, award, awardCond, timeout and heartbeat, which are read and
 * changed through plain getters and setters. The only constructor takes all five, so every
 * instance starts with the values its caller passes, and no range or sign check is made on any of
 * them.
 */
package com.simple.tok.bean;

public class AccompanyConfig {
    private int cost = 100;
    private int award = 100;
    private int awardCond = 60;
    private int timeout = 30;
    private int heartbeat = 60;

    /**
     * All five arguments are positional ints of the same type, so passing them out of order, for
     * example timeout before awardCond, compiles without error.
     */
    public AccompanyConfig(int cost, int award,int awardCond, int timeout, int heartbeat) {
        this.cost = cost;
        this.award = award;
        this.awardCond = awardCond;
        this.timeout = timeout;
        this.heartbeat = heartbeat;
    }

    public int getAward() {
        return award;
    }

    public int getAwardCond() {
        return awardCond;
    }

    public int getCost() {
        return cost;
    }

    public int getHeartbeat() {
        return heartbeat;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setAward(int award) {
        this.award = award;
    }

    public void setAwardCond(int awardCond) {
        this.awardCond = awardCond;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setHeartbeat(int heartbeat) {
        this.heartbeat = heartbeat;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public String toString() {
        return "AccompanyConfig{" +
                "cost=" + cost +
                ", award=" + award +
                ", awardCond=" + awardCond +
                ", timeout=" + timeout +
                ", heartbeat=" + heartbeat +
                '}';
    }
}
