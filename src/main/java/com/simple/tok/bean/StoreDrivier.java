package com.simple.tok.bean;

import java.util.List;

/**
 * A vehicle in the store: name, picture, price, grade and type, how long it stays valid and a
 * description with its colour (hex digits without "#"). The response lists the vehicles under
 * list.
 */
public class StoreDrivier {
    private String vehicle_id;
    private String name;
    private String image;
    private int price;
    private int grade;
    private int type;
    private String valid_time;
    private String desc;
    private String desc_color;
    private List<StoreDrivier> list;

    public String getDesc() {
        return desc;
    }

    public String getDesc_color() {
        return desc_color;
    }

    public int getGrade() {
        return grade;
    }

    public String getImage() {
        return image;
    }

    public List<StoreDrivier> getList() {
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

    public String getValid_time() {
        return valid_time;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setImage(String image) {
        this.image = image;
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
