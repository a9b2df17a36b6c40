package com.simple.tok.bean;

/**
 * One comment under a dynamic, with the commenting user's id and name.
 */
public class DynamicComment {
    private String commentID;
    private String userID;
    private String userName;
    private String content;

    public String getCommentID() {
        return commentID;
    }

    public String getContent() {
        return content;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }
}
