/*
 * Pairs a message id with a string click marker. msg_id is public, so it can be set without the
 * setter.
 */
package com.simple.tok.domain;

public class MentorMsgList {

    public String msg_id;
    private String isClick;

    public String getIsClick()
    {
        return isClick;
    }

    public String getMsg_id()
    {
        return msg_id;
    }

    public void setIsClick(String isClick)
    {
        this.isClick = isClick;
    }

    public void setMsg_id(String msg_id)
    {
        this.msg_id = msg_id;
    }


}
