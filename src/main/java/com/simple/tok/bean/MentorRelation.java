/*
 * Describes one related user by id, avatar, nickname, gender, level and age. It can also wrap a
 * list of further MentorRelation entries and a list of Reward objects, so the same type serves
 * both for a single entry and for a result that carries several. Level and age are ints that read
 * 0 until set, while the strings and both lists read null.
 */
package com.simple.tok.bean;

import java.util.List;

public class MentorRelation {
    private String user_id;
    private String avatar;
    private String nick_name;
    private String gender;
    private int level;
    private int age;
    private List<MentorRelation>list;
    private List<Reward>reward;

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Returns the stored list with no copy; null when setList was never called.
     */
    public List<MentorRelation> getList() {

        return list;
    }

    public String getNick_name() {
        return nick_name;
    }

    public List<Reward> getReward() {
        return reward;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setList(List<MentorRelation> list) {
        this.list = list;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setReward(List<Reward> reward) {
        this.reward = reward;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
