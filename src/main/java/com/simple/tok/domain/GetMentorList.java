package com.simple.tok.domain;

import java.util.List;

/**
 * The mentor relation of a user: type tells which relation the viewer may start with them, and
 * list holds the related users.
 */
public class GetMentorList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String type;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public String getType() {
            return type;
        }

        public static class ListBean {
            private String _id;
            private String nick_name;
            private String avatar;

            public String getAvatar() {
                return avatar;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String get_id() {
                return _id;
            }
        }
    }
}
