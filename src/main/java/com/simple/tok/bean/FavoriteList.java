/*
 * Holds two lists of UserList entries, from_me and to_me, with plain accessors; each list stays
 * null until its setter runs.
 */
package com.simple.tok.bean;

import java.util.List;

public class FavoriteList {

    private List<UserList> from_me;
    private List<UserList> to_me;

    public List<UserList> getFrom_me() {
        return from_me;
    }

    public List<UserList> getTo_me() {
        return to_me;
    }

    public void setFrom_me(List<UserList> from_me) {
        this.from_me = from_me;
    }

    public void setTo_me(List<UserList> to_me) {
        this.to_me = to_me;
    }
}
