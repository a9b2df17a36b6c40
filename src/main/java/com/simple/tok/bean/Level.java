/*
 * Serializable pair of a sign string and an integer user level, with plain getters and setters;
 * user_level reads 0 until it is set.
 */
package com.simple.tok.bean;

import java.io.Serializable;

public class Level implements Serializable {
    private String sign;
    private int user_level;

    public String getSign() {
        return sign;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }
}
