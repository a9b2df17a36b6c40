/*
 * Holds one country record as a Serializable bean: a code, a display name and a flag string, plus
 * a list of the same type so one instance can carry a whole set of countries.
 */
package com.simple.tok.bean;

import java.io.Serializable;

public class Country implements Serializable {

    private String country;
    private String country_name;
    private String flag;
    /**
     * Null until setList runs; nested entries are written along with this one by Java
     * serialization.
     */
    private java.util.List<Country> list;

    public String getCountry() {
        return country;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getFlag() {
        return flag;
    }

    public java.util.List<Country> getList() {
        return list;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setList(java.util.List<Country> list) {
        this.list = list;
    }
}
