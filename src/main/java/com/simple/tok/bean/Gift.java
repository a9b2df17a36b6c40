/*
 * Serializable record of one gift: an id, a name, a cover, a description, a position, a limit type
 * and value, two send-scope strings, an int cost, a currency type, a selection flag, a count and a
 * charm value. A list of gifts lets one instance carry a full set; here that list is named gifts
 * rather than list. The accessors only copy values, with no checks.
 */
package com.simple.tok.bean;

import java.io.Serializable;
import java.util.List;

public class Gift implements Serializable {
    private String _id;
    private String name;
    private String cover;
    private String description;
    private String position;
    /**
     * limit_type and limit_value are both plain strings; nothing here parses them or checks one
     * against the other.
     */
    private String limit_type;

    private String limit_value;
    /**
     * Kept as strings rather than booleans, so any meaning comes from how callers read the text.
     */
    private String send_all_chatroom;
    private String send_msg_world;
    private int cost;

    /**
     * Set to 0 explicitly, which matches Java's default for an int field.
     */
    private int currencyType = 0;

    /**
     * Starts false; isSelect() reads it and setSelect(boolean) writes it.
     */
    private boolean isSelect;
    /**
     * count and charm start at 0 and accept any int, including negative values.
     */
    private int count;
    private int charm;

    /**
     * Reached through getGifts and setGifts; Java serialization writes it along with the other
     * fields.
     */
    private List<Gift> gifts;

    public int getCharm() {
        return charm;
    }

    public int getCost() {
        return cost;
    }

    public int getCount() {
        return count;
    }

    public String getCover() {
        return cover;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public String getDescription() {
        return description;
    }

    public List<Gift> getGifts() {
        return gifts;
    }

    public String getLimit_type() {
        return limit_type;
    }

    public String getLimit_value() {
        return limit_value;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getSend_all_chatroom() {
        return send_all_chatroom;
    }

    public String getSend_msg_world() {
        return send_msg_world;
    }

    public String get_id() {
        return _id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCharm(int charm) {
        this.charm = charm;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGifts(List<Gift> gifts) {
        this.gifts = gifts;
    }

    public void setLimit_type(String limit_type) {
        this.limit_type = limit_type;
    }

    public void setLimit_value(String limit_value) {
        this.limit_value = limit_value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSend_all_chatroom(String send_all_chatroom) {
        this.send_all_chatroom = send_all_chatroom;
    }

    public void setSend_msg_world(String send_msg_world) {
        this.send_msg_world = send_msg_world;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
