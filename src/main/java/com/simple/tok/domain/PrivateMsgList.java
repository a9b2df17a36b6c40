/*
 * Holds a per-user private message count and time, all as strings, with public fields and matching
 * accessors.
 */
package com.simple.tok.domain;

public class PrivateMsgList {

    public String user_id;
    public String msg_num;
    public String time;

    public String getMsg_num()
    {
        return msg_num;
    }

    public String getTime()
    {
        return time;
    }

    public String getUser_id()
    {
        return user_id;
    }

    public void setMsg_num(String msg_num)
    {
        this.msg_num = msg_num;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

    public void setUser_id(String user_id)
    {
        this.user_id = user_id;
    }

    @Override
    public String toString()
    {
        // Quotes each field. For user_id "a", msg_num "3" and time "t" it yields
        // PrivateMsgList{user_id='a', msg_num='3', time='t'}, and a null field prints as 'null'.
        return "PrivateMsgList{" + "user_id='" + user_id + '\'' + ", msg_num='" + msg_num + '\'' + ", time='" + time + '\'' + '}';
    }
}
