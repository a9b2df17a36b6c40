/*
 * Mirrors a blacklist response, with data and then users. Every bean level exposes only getters,
 * so a loaded list can be read but not edited through these classes.
 */
package com.simple.tok.domain;

import java.util.List;

/**
 * The users the current user has blocked.
 */
public class MyBlackList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The users list may be null; the getter does not replace it with an empty list.
         */
        private List<UsersBean> users;

        public List<UsersBean> getUsers() {
            return users;
        }

        public static class UsersBean {
            private String _id;
            private String nick_name;
            private String avatar;
            private String gender;
            private String personal_desc;
            /**
             * The age is an int here, unlike the string ages in UserDetail and UserList, so it
             * reads 0 when missing.
             */
            private int age;

            public int getAge() {
                return age;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getGender() {
                return gender;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getPersonal_desc() {
                return personal_desc;
            }

            public String get_id() {
                return _id;
            }
        }
    }
}
