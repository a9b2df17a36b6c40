package com.simple.tok.bean;

import java.util.List;

/**
 * A user in the nearby, free and follow lists, read through its public fields. The list response
 * has the same shape, with the users under users.
 */
public class UserList {
    public String _id;
    public String nick_name;
    public String avatar;
    public String cover_img;
    public String gender;
    public String age;
    public int level;
    public String city;
    public String distance;
    public String personal_desc;
    public String specialNum;
    public String last_login_time_str;
    public String is_favorite;
    public boolean is_anchor;
    public List<UserList> users;
}
