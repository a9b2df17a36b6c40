/*
 * Serializable record for one tier: id, name, active and inactive icons, several price strings, a
 * buy type, a noble value and a list of privilege strings. A nested noble list lets one instance
 * also wrap a set of tiers. All prices and the noble value are strings, so any comparison or
 * arithmetic needs parsing first. Only getters and setters are defined, and each list is stored
 * and returned as the same object.
 */
package com.simple.tok.bean;

import java.io.Serializable;
import java.util.List;

public class Nobility implements Serializable {
    private String _id;
    private String active_price;
    private String buy_type;
    private String icon_active;
    /**
     * icon_active and icon_inactive are two separate image strings; nothing in this class picks
     * between them, so the caller has to choose one.
     */
    private String icon_inactive;
    private String name;
    private String noble_value;
    private String price;
    private String renew_price;
    /**
     * Plain strings, unlike NobilityPower, which holds each privilege as an object with its own
     * icons.
     */
    private List<String> privileges;
    /**
     * Null until setNoble is called; this is the container list when one object wraps several
     * tiers.
     */
    private List<Nobility> noble;

    public String getActive_price() {
        return active_price;
    }

    public String getBuy_type() {
        return buy_type;
    }

    public String getIcon_active() {
        return icon_active;
    }

    public String getIcon_inactive() {
        return icon_inactive;
    }

    public String getName() {
        return name;
    }

    public List<Nobility> getNoble() {
        return noble;
    }

    public String getNoble_value() {
        return noble_value;
    }

    public String getPrice() {
        return price;
    }

    public List<String> getPrivileges() {
        return privileges;
    }

    public String getRenew_price() {
        return renew_price;
    }

    public String get_id() {
        return _id;
    }

    public void setActive_price(String active_price) {
        this.active_price = active_price;
    }

    public void setBuy_type(String buy_type) {
        this.buy_type = buy_type;
    }

    public void setIcon_active(String icon_active) {
        this.icon_active = icon_active;
    }

    public void setIcon_inactive(String icon_inactive) {
        this.icon_inactive = icon_inactive;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoble(List<Nobility> noble) {
        this.noble = noble;
    }

    public void setNoble_value(String noble_value) {
        this.noble_value = noble_value;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrivileges(List<String> privileges) {
        this.privileges = privileges;
    }

    public void setRenew_price(String renew_price) {
        this.renew_price = renew_price;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
