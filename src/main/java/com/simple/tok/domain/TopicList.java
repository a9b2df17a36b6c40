/*
 * Holds a list of topics, each with author fields, a content string, a count, an anchor flag, a
 * creation time and a bTop flag. The accessors only store and return values, with no sorting or
 * filtering by bTop or create_time.
 */
package com.simple.tok.domain;

import java.util.List;

public class TopicList {


    /**
     * Public and possibly null, and read directly since there is no getter.
     */
    public List<TopicsBean> topic;

    public static class TopicsBean {
        private String _id;
        private String nick_name;
        private String content;
        private int count;
        private String avatar;
        private String user_id;
        private boolean is_anchor;
        /**
         * Held as a long and returned unchanged.
         */
        private long create_time;
        /**
         * Defaults to false. Its accessors are isbTop and setbTop, keeping the lowercase b.
         */
        private boolean bTop;

        public String getAvatar()
        {
            return avatar;
        }

        public String getContent()
        {
            return content;
        }

        public int getCount()
        {
            return count;
        }

        public long getCreate_time()
        {
            return create_time;
        }

        public String getNick_name()
        {
            return nick_name;
        }

        public String getUser_id()
        {
            return user_id;
        }

        public String get_id()
        {
            return _id;
        }

        /**
         * Named after the field, so the getter is is_anchor() and the setter is setIs_anchor.
         */
        public boolean is_anchor()
        {
            return is_anchor;
        }

        public boolean isbTop()
        {
            return bTop;
        }

        public void setAvatar(String avatar)
        {
            this.avatar = avatar;
        }

        public void setContent(String content)
        {
            this.content = content;
        }

        public void setCount(int count)
        {
            this.count = count;
        }

        public void setCreate_time(long create_time)
        {
            this.create_time = create_time;
        }

        public void setIs_anchor(boolean is_anchor)
        {
            this.is_anchor = is_anchor;
        }

        public void setNick_name(String nick_name)
        {
            this.nick_name = nick_name;
        }

        public void setUser_id(String user_id)
        {
            this.user_id = user_id;
        }

        public void set_id(String _id)
        {
            this._id = _id;
        }

        public void setbTop(boolean bTop)
        {
            this.bTop = bTop;
        }
    }
}
