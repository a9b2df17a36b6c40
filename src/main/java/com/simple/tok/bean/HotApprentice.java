/*
 * A HotData entry for a user with an id, a nickname, an avatar, a gender, a VIP flag, a level and
 * a city, plus a list of the same type. The no-arg constructor tags it "isGuideRecommend". getoId
 * is overridden to return _id, so callers that read getoId get this user's id rather than the
 * inherited oId field.
 */
package com.simple.tok.bean;

public class HotApprentice extends HotData{
    private String _id;
    private String nick_name;
    private String avatar;
    private String gender;
    private boolean is_vip;
    private int level;
    private String city;
    private java.util.List<HotApprentice> list;

    public HotApprentice() {
        this.setType("isGuideRecommend");
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public String getGender() {
        return gender;
    }

    public int getLevel() {
        return level;
    }

    public java.util.List<HotApprentice> getList() {
        return list;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String get_id() {
        return _id;
    }

    /**
     * Example: after set_id("a") and setoId("b"), getoId() returns "a".
     */
    @Override
    public String getoId() {
        return _id;
    }

    public boolean isIs_vip() {
        return is_vip;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setList(java.util.List<HotApprentice> list) {
        this.list = list;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    /**
     * Only forwards to HotData.setType; behaviour is the same as not overriding it.
     */
    @Override
    public void setType(String type) {
        super.setType(type);
    }

    public void set_id(String _id) {
        this._id = _id;
    }
    /**
     * Sets only _id and never calls setType, so type stays null, unlike the "isGuideRecommend" tag
     * from the no-arg constructor.
     */
    public HotApprentice(String _id) {
        this._id = _id;
    }
}
