package com.simple.tok.bean;

/**
 * One like on a dynamic: the id and name of the user who liked it.
 */
public class DynamicLike {
    private String userID;
    private String userName;

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
