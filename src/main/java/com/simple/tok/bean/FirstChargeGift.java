/*
 * Holds a description and an image string for one gift entry, plus a list of the same type so one
 * instance can carry several. All fields start null and are set without checks.
 */
package com.simple.tok.bean;

import java.util.List;

public class FirstChargeGift {
    private String desc;
    private String image;
    private List<FirstChargeGift> list;

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public List<FirstChargeGift> getList() {
        return list;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setList(List<FirstChargeGift> list) {
        this.list = list;
    }
}
