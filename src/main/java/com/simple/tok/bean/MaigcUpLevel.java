/*
 * Holds one level row for a magic item, in the shape of the JSON sample in the class comment: id,
 * crit rate, effect strings, experience thresholds, level number, count and upgrade experience.
 * level, num and crit_rate are ints, but the experience values are strings, so callers must parse
 * those before doing arithmetic. Apart from getters and setters the class has no logic.
 */
package com.simple.tok.bean;

public class MaigcUpLevel {
    /**
     *     {
     *                     "_id": "5f5f4ffef40ce175181e2f89",
     *                     "crit_rate": 20,
     *                     "current_effect": "add/del 0",
     *                     "exp": "20",
     *                     "info": "升級后暴擊倍數+5",
     *                     "level": 2,
     *                     "level_exp": "100",
     *                     "level_exp_end": "1000",
     *                     "next_effect": "add/del 3",
     *                     "num": 10,
     *                     "upgrade_exp": "200"
     *                 },
     */
    private String _id;
    /**
     * An int here, while Magic keeps crit_rate as a string, so moving the value between the two
     * types needs a conversion.
     */
    private int crit_rate;
    private String current_effect;
    /**
     * Kept as a string even though the sample holds a number-like value such as "20", so parse it
     * before comparing.
     */
    private String exp;
    private String info;
    /**
     * Reads 0 until set, and unlike magic_level in Magic it has no floor.
     */
    private int level;
    /**
     * level_exp and level_exp_end come as a pair of strings in the sample, "100" and "1000", and
     * neither is checked against the other here.
     */
    private String level_exp;
    private String level_exp_end;
    private String next_effect;
    private int num;
    /**
     * A string like the other experience values; null until setUpgrade_exp is called.
     */
    private String upgrade_exp;
    public int getCrit_rate() {
        return crit_rate;
    }

    public String getCurrent_effect() {
        return current_effect;
    }

    public String getExp() {
        return exp;
    }

    public String getInfo() {
        return info;
    }

    public int getLevel() {
        return level;
    }

    public String getLevel_exp() {
        return level_exp;
    }

    public String getLevel_exp_end() {
        return level_exp_end;
    }

    public String getNext_effect() {
        return next_effect;
    }


    public int getNum() {
        return num;
    }

    public String getUpgrade_exp() {
        return upgrade_exp;
    }

    public String get_id() {
        return _id;
    }

    public void setCrit_rate(int crit_rate) {
        this.crit_rate = crit_rate;
    }

    public void setCurrent_effect(String current_effect) {
        this.current_effect = current_effect;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevel_exp(String level_exp) {
        this.level_exp = level_exp;
    }

    public void setLevel_exp_end(String level_exp_end) {
        this.level_exp_end = level_exp_end;
    }

    public void setNext_effect(String next_effect) {
        this.next_effect = next_effect;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setUpgrade_exp(String upgrade_exp) {
        this.upgrade_exp = upgrade_exp;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

}
