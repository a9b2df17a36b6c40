/*
 * Carries a description, hint text and image string for one entry, and a list of LuckyWheelInfo so
 * one object can wrap several child entries of the same shape.
 */
package com.simple.tok.bean;

import java.util.List;

public class LuckyWheelInfo {
    private String desc;
    private String hint_info;
    private String image;
    /**
     * Null until setList is called; the getter returns this same list object with no copy, so
     * changes made through it show up here.
     */
    private List<LuckyWheelInfo>list;
    public String getDesc() {
        return desc;
    }

    public String getHint_info() {
        return hint_info;
    }

    public String getImage() {
        return image;
    }

    public List<LuckyWheelInfo> getList() {
        return list;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHint_info(String hint_info) {
        this.hint_info = hint_info;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setList(List<LuckyWheelInfo> list) {
        this.list = list;
    }

}
