package com.simple.tok.bean;

import java.util.List;

/**
 * The "friends" node of a Graph "me" request: data lists the friends, each with its Facebook id.
 */
public class FacebookFriend {
    private String id;
    private List<FacebookFriend> data;

    public List<FacebookFriend> getData() {
        return data;
    }

    public String getId() {
        return id;
    }
}
