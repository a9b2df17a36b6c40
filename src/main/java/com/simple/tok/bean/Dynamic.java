/*
 * Holds one entry with its author's avatar, id, gender, name and age, a long time value, a text,
 * image strings, likes and comments. It also carries a like flag and a line count, and a list of
 * the same type lets one instance wrap a batch of entries. Getters and setters only copy values in
 * and out, with no checks.
 */
package com.simple.tok.bean;

import java.util.List;

public class Dynamic {
    private String avatar;
    private String userID;
    private String gender;
    private String userName;
    /**
     * Stored as a raw long; no unit or conversion is applied here.
     */
    private long time;
    private String text;
    private String age;

    /**
     * Starts as an empty string, so getSpecialNum returns it rather than null unless null is set
     * explicitly.
     */
    private String specialNum = "";


    private List<String> images;
    private List<DynamicLike> likes;
    private List<DynamicComment> comments;

    /**
     * Starts false; isLike() reads it and setLike(boolean) writes it.
     */
    private boolean isLike = false;
    private String dynamicID;

    /**
     * Starts at -1, which no real line count takes, until setContentLine stores a value; no range
     * check is made.
     */
    private int contentLine = -1;

    /**
     * Null until setList runs; nothing here ties it to the other fields.
     */
    private List<Dynamic> list;

    public String getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<DynamicComment> getComments() {
        return comments;
    }

    public int getContentLine() {
        return contentLine;
    }

    public String getDynamicID() {
        return dynamicID;
    }

    public String getGender() {
        return gender;
    }

    public List<String> getImages() {
        return images;
    }

    public List<DynamicLike> getLikes() {
        return likes;
    }

    public List<Dynamic> getList() {
        return list;
    }

    public String getSpecialNum() {
        return specialNum;
    }

    public String getText() {
        return text;
    }

    public long getTime() {
        return time;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setComments(List<DynamicComment> comments) {
        this.comments = comments;
    }

    public void setContentLine(int contentLine) {
        this.contentLine = contentLine;
    }

    public void setDynamicID(String dynamicID) {
        this.dynamicID = dynamicID;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikes(List<DynamicLike> likes) {
        this.likes = likes;
    }

    public void setList(List<Dynamic> list) {
        this.list = list;
    }

    public void setSpecialNum(String specialNum) {
        this.specialNum = specialNum;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
