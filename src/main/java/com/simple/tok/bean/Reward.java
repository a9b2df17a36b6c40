package com.simple.tok.bean;

/**
 * One mentor reward item; status "process" marks a reward that is still running.
 */
public class Reward {
    private String status;

    public String getStatus() {
        return status;
    }
}
