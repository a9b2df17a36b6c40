package com.simple.tok.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One short video with its author and like state. A list response has the same shape, with the
 * videos under list. isDel is only set locally, once the video has been deleted.
 */
public class ShortVideo implements Serializable {
    private String videoId;
    private String resourceId;
    private String userId;
    private String nickName;
    private String avatar;
    private String likesCount;
    private boolean isLike;
    private boolean isDel;
    private List<ShortVideo> list;

    public String getAvatar() {
        return avatar;
    }

    public String getLikesCount() {
        return likesCount;
    }

    public List<ShortVideo> getList() {
        return list;
    }

    public String getNickName() {
        return nickName;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isDel() {
        return isDel;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setDel(boolean isDel) {
        this.isDel = isDel;
    }

    public void setLike(boolean isLike) {
        this.isLike = isLike;
    }

    public void setLikesCount(String likesCount) {
        this.likesCount = likesCount;
    }
}
