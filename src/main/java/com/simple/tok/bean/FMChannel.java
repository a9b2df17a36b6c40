/*
 * Holds one FM channel's title, id, play count, cover and description, plus a favorite flag. A
 * list of channels lets one instance carry many, and access is by plain getters and setters.
 */
package com.simple.tok.bean;

import java.util.List;

public class FMChannel {
    /**
     * Starts as an empty string, so getDesc returns it rather than null until setDesc replaces it.
     */
    private String desc = "";
    private String channelTitle;
    private String channelId;
    /**
     * Kept as text, so no numeric parsing or formatting happens here.
     */
    private String playCount;
    private String channelCover;
    private List<FMChannel> list;

    /**
     * Starts false; isFavorite() and setFavorite(boolean) are its accessors.
     */
    private boolean isFavorite = false;

    public String getChannelCover() {
        return channelCover;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getDesc() {
        return desc;
    }

    public List<FMChannel> getList() {
        return list;
    }

    public String getPlayCount() {
        return playCount;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setChannelCover(String channelCover) {
        this.channelCover = channelCover;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setList(List<FMChannel> list) {
        this.list = list;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }
}
