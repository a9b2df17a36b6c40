/*
 * Serializable record keyed by vehicle_id, with name, image, grade, price, an expiry time and a
 * driving flag. It also has an int type and a nested list of the same type, so one object can wrap
 * several entries.
 */
package com.simple.tok.bean;

import java.io.Serializable;
import java.util.List;

public class MyDrivier implements Serializable {
    private String vehicle_id;
    /**
     * A long value with no unit stated in this class; reads 0 when unset.
     */
    private long expire_time;
    /**
     * Exposed as isIs_drive and setIs_drive, and false by default.
     */
    private boolean is_drive;
    private String name;
    private String image;
    private int grade;
    private int price;
    /**
     * Starts explicitly at 0, the same as the int default, so any other type value has to come
     * through setType.
     */
    private int type=0;
    /**
     * Null until setList is called; holds child MyDrivier entries so one object can carry a whole
     * list.
     */
    private List<MyDrivier> list;

    public long getExpire_time() {
        return expire_time;
    }

    public int getGrade() {
        return grade;
    }

    public String getImage() {
        return image;
    }

    public List<MyDrivier> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public int getType() {
        return type;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }

    public boolean isIs_drive() {
        return is_drive;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_drive(boolean is_drive) {
        this.is_drive = is_drive;
    }

    public void setList(List<MyDrivier> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }
}
