/*
 * Serializable privilege entry with an id, a name and two icon strings, plus a local isHavePower
 * flag that starts false and a nested privilege list for wrapping several entries.
 */
package com.simple.tok.bean;

import java.io.Serializable;
import java.util.List;

public class NobilityPower implements Serializable {
    private String _id;
    private String icon_active;
    private String icon_inactive;
    private String name;
    /**
     * Changed only through setHavePower; with the getter named isHavePower and the setter
     * setHavePower, JavaBeans-style naming sees a property called havePower.
     */
    private boolean isHavePower =false;
    private List<NobilityPower> privilege;

    /**
     * Fields keep their defaults, so isHavePower is false and privilege is null until set.
     */
    public NobilityPower() {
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

    public List<NobilityPower> getPrivilege() {
        return privilege;
    }

    public String get_id() {
        return _id;
    }

    public boolean isHavePower() {
        return isHavePower;
    }

    public void setHavePower(boolean havePower) {
        isHavePower = havePower;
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

    public void setPrivilege(List<NobilityPower> privilege) {
        this.privilege = privilege;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
