/*
 * Groups a category id and title with three lists: FMChannel entries, FMData entries, and
 * categories of the same type so one instance can carry a full set. State is held in plain fields
 * with getters and setters and no checks.
 */
package com.simple.tok.bean;

import java.util.List;

public class FMCategory {
    private String categoryId;
    private String categoryTitle;
    private List<FMChannel> channels;
    private List<FMCategory> list;
    /**
     * Written fully qualified, but it names the same FMData class as the short name in this
     * package.
     */
    private List<com.simple.tok.bean.FMData> fmDataList;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public List<FMChannel> getChannels() {
        return channels;
    }

    public List<com.simple.tok.bean.FMData> getFmDataList() {
        return fmDataList;
    }

    public List<FMCategory> getList() {
        return list;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public void setChannels(List<FMChannel> channels) {
        this.channels = channels;
    }

    public void setFmDataList(List<com.simple.tok.bean.FMData> fmDataList) {
        this.fmDataList = fmDataList;
    }

    public void setList(List<FMCategory> list) {
        this.list = list;
    }
}
