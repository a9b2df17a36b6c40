/*
 * Holds a list of sent date invitations, each naming its recipient and carrying a gift flag and a
 * status.
 */
package com.simple.tok.domain;

import java.util.List;

public class MyInviteList {

    public List<dates> dates;

    public static class dates {
        public To to;
        public boolean has_gift;
        public String _id;
        public String status;//同意或不同意
        public String create_time;

        /**
         * Inner class, so each To instance is tied to an enclosing dates object.
         */
        public class To {
            public String _id;
            public String avatar;
            public String nick_name;
        }
    }
}
