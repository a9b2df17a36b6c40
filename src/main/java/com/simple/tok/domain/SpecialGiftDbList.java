package com.simple.tok.domain;

/**
 * A stored row of the special gift cache: whose it is and when it was written.
 */
public class SpecialGiftDbList {
    private String user_id;
    private String time;

    public String getTime() {
        return time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
