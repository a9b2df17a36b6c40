package com.simple.tok.bean;

import java.util.List;

/**
 * A special ID on sale: the number, its price and how many days it lasts. sold is true once
 * someone owns it. The response lists the numbers under list.
 */
public class SpecialNum {
    private String specialNum;
    private String price;
    private String day;
    private String activity;
    private boolean sold;
    private List<SpecialNum> list;

    public String getActivity() {
        return activity;
    }

    public String getDay() {
        return day;
    }

    public List<SpecialNum> getList() {
        return list;
    }

    public String getPrice() {
        return price;
    }

    public String getSpecialNum() {
        return specialNum;
    }

    public boolean isSold() {
        return sold;
    }
}
