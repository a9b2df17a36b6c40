package com.simple.tok.bean;

import java.util.List;

/**
 * A room lock offer: how many days it lasts and its price. The response lists the offers under
 * list.
 */
public class RoomLock {
    private String lockId;
    private String day;
    private String price;
    private List<RoomLock> list;

    public String getDay() {
        return day;
    }

    public List<RoomLock> getList() {
        return list;
    }

    public String getLockId() {
        return lockId;
    }

    public String getPrice() {
        return price;
    }
}
