/*
 * Holds one clan member's profile as private fields. It can also carry a chief and four lists of
 * members of the same type, so a single instance can describe a whole roster. It implements
 * java.io.Serializable, so serializing an instance also serializes its chief and the list
 * contents. toString reports only the scalar string fields.
 */
package com.simple.tok.bean;

import java.io.Serializable;
import java.util.List;

public class ClanMember implements Serializable {
    private String user_id;
    private String avatar;
    private String age;
    private String nick_name;
    /**
     * gender starts as "male" and level as 1; every other field stays null until its setter runs.
     */
    private String gender = "male";
    /**
     * bill, time and last_login_time are kept as strings, and nothing here parses them.
     */
    private String bill;
    private String time;
    private String last_login_time;
    private String sign;
    private String desc;
    /**
     * _id and user_id are separate fields, and nothing here keeps them in step.
     */
    private String _id;
    /**
     * Another ClanMember nested inside this one. It is null unless setChief stores one, and
     * toString does not print it.
     */
    private ClanMember chief;
    private String position;
    /**
     * Starts at 1; setLevel stores any int without a range check.
     */
    private int level=1;

    public ClanMember getChief() {
        return chief;
    }

    public void setChief(ClanMember chief) {
        this.chief = chief;
    }

    /**
     * Four role lists of the same type, each null until set. The getters return the stored list
     * itself, so changes made through a returned list show up in this object.
     */
    private List<ClanMember> members;
    private List<ClanMember> apply;
    private List<ClanMember> deputy_chiefs;
    private List<ClanMember> super_admin;

    public String getAge() {
        return age;
    }

    public List<ClanMember> getApply() {
        return apply;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBill() {
        return bill;
    }

    public List<ClanMember> getDeputy_chiefs() {
        return deputy_chiefs;
    }

    public String getDesc() {
        return desc;
    }

    public String getGender() {
        return gender;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public int getLevel() {
        return level;
    }

    public List<ClanMember> getMembers() {
        return members;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPosition() {
        return position;
    }

    public String getSign() {
        return sign;
    }

    public List<ClanMember> getSuper_admin() {
        return super_admin;
    }

    public String getTime() {
        return time;
    }

    public String getUser_id() {
        return user_id;
    }

    public String get_id() {
        return _id;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setApply(List<ClanMember> apply) {
        this.apply = apply;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBill(String bill) {
        this.bill = bill;
    }

    public void setDeputy_chiefs(List<ClanMember> deputy_chiefs) {
        this.deputy_chiefs = deputy_chiefs;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMembers(List<ClanMember> members) {
        this.members = members;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSuper_admin(List<ClanMember> super_admin) {
        this.super_admin = super_admin;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        // Leaves out chief, level and the four lists, so two members that differ only in those
        // print the same text.
        return "ClanMember{" +
                "user_id='" + user_id + '\'' +
                ", avatar='" + avatar + '\'' +
                ", age='" + age + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", gender='" + gender + '\'' +
                ", bill='" + bill + '\'' +
                ", time='" + time + '\'' +
                ", last_login_time='" + last_login_time + '\'' +
                ", sign='" + sign + '\'' +
                ", desc='" + desc + '\'' +
                ", _id='" + _id + '\'' +
                ", position='" + position + '\'' +
                '}';
    }
}
