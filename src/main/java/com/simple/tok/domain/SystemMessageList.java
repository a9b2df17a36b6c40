/*
 * Holds a list of notices with ids, content, a read flag, a type and a link, all strings.
 */
package com.simple.tok.domain;

import java.io.Serializable;
import java.util.List;

public class SystemMessageList implements Serializable {


    public List<notice> notice;

    /**
     * As an inner class, a notice holds its enclosing SystemMessageList, so that outer class must
     * also be Serializable for a notice to serialize.
     */
    public class notice implements Serializable
    {
        public String _id;
        public String invite_id;
        public String content;
        public String send_gift_id;
        public String title;
        public String isRead;
        public String type;
        public String url;
        public String create_time;
    }
}
