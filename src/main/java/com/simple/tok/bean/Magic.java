/*
 * Serializable record for one magic item: id, name, level, cover, count, cost and rate strings,
 * experience counters and effect text, plus a public list of nested Magic objects. The level is
 * kept at 1 or more by both setMagic_level and getMagic_level, so a zero or negative value from
 * the constructor or the field default reads back as 1. now_exp and level_exp start at "0" and
 * all_exp at "100", so these three never read null on a fresh object. toString lists every field,
 * including the nested list, for logging.
 */
package com.simple.tok.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 魔术
 */
public class Magic implements Serializable {
    private String _id;
    private String name;
    private int magic_level;
    private String cover;
    private int num;
    private String cost;
    private String successRate;
    private String info;
    private String level_up_info;
    /**
     * Kept as a string and defaults to "0", so readers get a value even when no setter has run.
     */
    private String now_exp = "0";
    /**
     *  升级的总经验
     */
    private String all_exp = "100";
    /**
     * 升级后的剩余经验
     */
    private String level_exp = "0";
    /**
     * Unlike the other experience fields it has no default, so it is null until setLeve_up_exp is
     * called.
     */
    private String leve_up_exp;

    private String crit_rate;
    private String color;
    private String current_effect;
    private String next_effect;
    /**
     * Public and never assigned in this class, so it is null unless outside code sets it; toString
     * prints it, which calls toString on each nested Magic in turn.
     */
    public List<Magic>magics;

    /**
     * Leaves magic_level at 0; getMagic_level then lifts it to 1 on the first read.
     */
    public Magic(){}

    /**
     * Assigns magic_level directly and skips the floor in setMagic_level, so a level of 0 or less
     * is stored as given until getMagic_level corrects it.
     */
    public Magic(String _id, String name, int magic_level, String cover, int num, String successRate) {
        this._id = _id;
        this.name = name;
        this.magic_level = magic_level;
        this.cover = cover;
        this.num = num;
        this.successRate = successRate;
    }

    public String getAll_exp() {
        return all_exp;
    }

    public String getColor() {
        return color;
    }

    public String getCost() {
        return cost;
    }

    public String getCover() {
        return cover;
    }

    public String getCrit_rate() {
        return crit_rate;
    }

    public String getCurrent_effect() {
        return current_effect;
    }

    public String getInfo() {
        return info;
    }

    public String getLeve_up_exp() {
        return leve_up_exp;
    }

    public String getLevel_exp() {
        return level_exp;
    }

    public String getLevel_up_info() {
        return level_up_info;
    }

    public int getMagic_level() {
        // Clamps on read: a stored 0 or negative value is rewritten to 1 before it is returned, so
        // this getter also changes the field. For example, new Magic() reports 1 and afterwards
        // holds 1.
        if (magic_level <= 0) {
            magic_level = 1;
        }
        return magic_level;
    }

    public String getName() {
        return name;
    }

    public String getNext_effect() {
        return next_effect;
    }

    public String getNow_exp() {
        return now_exp;
    }

    public int getNum() {
        return num;
    }

    public String getSuccessRate() {
        return successRate;
    }

    public String get_id() {
        return _id;
    }

    public void setAll_exp(String all_exp) {
        this.all_exp = all_exp;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCrit_rate(String crit_rate) {
        this.crit_rate = crit_rate;
    }

    public void setCurrent_effect(String current_effect) {
        this.current_effect = current_effect;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLeve_up_exp(String leve_up_exp) {
        this.leve_up_exp = leve_up_exp;
    }

    public void setLevel_exp(String level_exp) {
        this.level_exp = level_exp;
    }

    public void setLevel_up_info(String level_up_info) {
        this.level_up_info = level_up_info;
    }

    /**
     * Same floor as the getter: setMagic_level(-3) stores 1, while setMagic_level(4) stores 4.
     */
    public void setMagic_level(int magic_level) {
        if (magic_level <= 0) {
            this.magic_level = 1;
        }else {
            this.magic_level = magic_level;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNext_effect(String next_effect) {
        this.next_effect = next_effect;
    }

    public void setNow_exp(String now_exp) {
        this.now_exp = now_exp;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSuccessRate(String successRate) {
        this.successRate = successRate;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Reads the field directly, so it can print a level of 0 that getMagic_level would report as
     * 1.
     */
    @Override
    public String toString() {
        return "Magic{" +
                "_id='" + _id + '\'' +
                ", name='" + name + '\'' +
                ", magic_level=" + magic_level +
                ", cover='" + cover + '\'' +
                ", num=" + num +
                ", cost='" + cost + '\'' +
                ", successRate='" + successRate + '\'' +
                ", info='" + info + '\'' +
                ", level_up_info='" + level_up_info + '\'' +
                ", now_exp='" + now_exp + '\'' +
                ", all_exp='" + all_exp + '\'' +
                ", level_exp='" + level_exp + '\'' +
                ", leve_up_exp='" + leve_up_exp + '\'' +
                ", crit_rate='" + crit_rate + '\'' +
                ", color='" + color + '\'' +
                ", current_effect='" + current_effect + '\'' +
                ", next_effect='" + next_effect + '\'' +
                ", magics=" + magics +
                '}';
    }
}
