/*
 * Serializable record of one FM item: a video id, a thumbnail, a title, a description and a
 * favorite flag. A list field lets one instance wrap many, and Java serialization writes that
 * nested list together with the fields.
 */
package com.simple.tok.bean;

import java.io.Serializable;
import java.util.List;

public class FMData implements Serializable {
    private String videoId;
    private String thumbnail;
    private String title;
    private String desc;

    /**
     * Null until setList runs.
     */
    private List<FMData> list;

    /**
     * Starts false until setFavorite changes it.
     */
    private boolean isFavorite = false;

    public String getDesc() {
        return desc;
    }

    public List<FMData> getList() {
        return list;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setList(List<FMData> list) {
        this.list = list;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public String toString() {
        // Prints every field except list, so logging an instance that holds a long list stays
        // short.
        return "FMData{" +
                "videoId='" + videoId + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", isFavorite=" + isFavorite +
                '}';
    }
}
