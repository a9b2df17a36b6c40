/*
 * A HotData entry for a user with an id, a nickname, an avatar, a gender, a VIP flag, a level and
 * a city, plus a list of the same type. Its constructor tags each instance "isNewComer", a tag
 * that does not match the class name.
 */
package com.simple.tok.bean;

public class HotMaster extends HotData {
    private String _id;
    private String nick_name;
    private String avatar;
    private String gender;
    private boolean is_vip;
    private int level;
    private String city;

    private java.util.List<HotMaster> list;

    public HotMaster() {
        this.setType("isNewComer");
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

    public java.util.List<HotMaster> getList() {
        return list;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String get_id() {
        return _id;
    }

    /**
     * Returns _id and ignores the inherited oId field, so calling setoId does not change what this
     * reports.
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

    public void setList(java.util.List<HotMaster> list) {
        this.list = list;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    /**
     * Only forwards to HotData.setType.
     */
    @Override
    public void setType(String type) {
        super.setType(type);
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
