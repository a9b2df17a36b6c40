/*
 * Holds a list of received date invitations, each with its sender, a gift flag and a status
 * string.
 */
package com.simple.tok.domain;

import java.util.List;

public class InviteMeList {


    public List<dates> dates;

    public static class dates {
        public From from;
        public boolean has_gift;
        public String _id;
        public String status;//同意或不同意
        public String create_time;

        /**
         * Inner class, so each From instance keeps a reference to its enclosing dates object.
         */
        public class From {
            public String _id;
            public String avatar;
            public String nick_name;

        }
    }
}
