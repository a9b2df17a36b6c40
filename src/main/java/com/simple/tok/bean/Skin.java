package com.simple.tok.bean;

import java.util.List;

/**
 * A chat room background: own and use tell whether the room owns it and shows it now. Prices and
 * days are kept as strings. The response lists the backgrounds under list.
 */
public class Skin {
    private String backgroundId;
    private String name;
    private String image;
    private String price;
    private String renewPrice;
    private String day;
    private String expireTime;
    private String activity;
    private boolean own;
    private boolean use;
    private List<Skin> list;

    public String getActivity() {
        return activity;
    }

    public String getBackgroundId() {
        return backgroundId;
    }

    public String getDay() {
        return day;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getImage() {
        return image;
    }

    public List<Skin> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getRenewPrice() {
        return renewPrice;
    }

    public boolean isOwn() {
        return own;
    }

    public boolean isUse() {
        return use;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setOwn(boolean own) {
        this.own = own;
    }

    public void setUse(boolean use) {
        this.use = use;
    }
}
