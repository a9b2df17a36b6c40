/*
 * Describes a user returned by the contact match, or a section title row. Most fields are plain
 * server-side values, but the constructor sets viewType to "normal", and set_id mirrors the id
 * into fatherId. Title rows reuse the same type with _id "title" and viewType "title", and the
 * nick name holds the heading text.
 */
package com.simple.tok.bean;

import java.util.List;

public class ContactFriend extends ContactFather {

    private String nick_name;
    private String avatar;
    /**
     * Starts false until set from loaded data.
     */
    private boolean is_friend = false;
    private String _id;
    private String mobile;
    /**
     * Defaults to an empty string rather than null, so callers can read it before it is set.
     */
    private String specialNum = "";
    /**
     * Lets one row hold nested ContactFriend entries; it stays null unless setList is called.
     */
    private List<ContactFriend> list;
    /**
     * Defaults to 1 when no level is given.
     */
    private int level = 1;
    private String type;
    private String common_friend_num;
    private String age;
    private String gender;

    public ContactFriend() {
        // Callers such as initData replace this with "title" for heading rows.
        setViewType("normal");
    }

    public String getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCommon_friend_num() {
        return common_friend_num;
    }

    public String getGender() {
        return gender;
    }

    public int getLevel() {
        return this.level;
    }

    public List<ContactFriend> getList() {
        return this.list;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNick_name() {
        return this.nick_name;
    }

    public String getSpecialNum() {
        return this.specialNum;
    }

    public String getType() {
        return this.type;
    }

    public String get_id() {
        return this._id;
    }

    public boolean isIs_friend() {
        return this.is_friend;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCommon_friend_num(String common_friend_num) {
        this.common_friend_num = common_friend_num;
    }

    @Override
    public void setFatherId(String fatherId) {
        // Adds no behaviour; set_id relies on this call to keep fatherId in step with _id.
        super.setFatherId(fatherId);
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIs_friend(boolean isFriend) {
        this.is_friend = isFriend;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setList(List<ContactFriend> list) {
        this.list = list;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNick_name(String nickName) {
        this.nick_name = nickName;
    }

    public void setSpecialNum(String specialNum) {
        this.specialNum = specialNum;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void setViewType(String viewType) {
        super.setViewType(viewType);
    }

    public void set_id(String id) {
        // Sets fatherId first, so after set_id both ids hold the same value. Calling setFatherId
        // later on its own breaks that pairing.
        setFatherId(id);
        this._id = id;
    }
}
