/*
 * Holds a list of ListBean entries, each with author fields, counters, like and favorite flags, a
 * creation time and a nested TopicBean. Every class here implements Serializable, so a
 * TopicDetailsList can be written with Java serialization if its list implementation is
 * serializable too. Values only pass through getters and setters, with no checks and no derived
 * fields.
 */
package com.simple.tok.domain;

import java.io.Serializable;
import java.util.List;

public class TopicDetailsList implements Serializable {


    /**
     * A public field with no accessor, read and written directly; it may be null.
     */
    public List<ListBean> getTopicDetails;

    /**
     * Serializable so the outer list can be serialized. The nested TopicBean must be Serializable
     * for the same reason, since each entry holds one.
     */
    public static class ListBean implements Serializable{
        /**
         * All three boolean flags default to false when never set.
         */
        private boolean is_like;
        private String topic_id;
        private String nick_name;
        private String user_id;
        private int comment_count;
        /**
         * Unlike the int counters this is a long, returned exactly as set with no unit conversion
         * or formatting.
         */
        private long create_time;
        private String topic_content;
        private String _id;
        private String avatar;
        private boolean is_favorite;
        /**
         * The int counters comment_count, count and favor_count default to 0, and none is derived
         * from another here.
         */
        private int count;
        private String resid;
        private int favor_count;
        private boolean is_anchor;
        private String content;
        /**
         * Null until setTopic runs.
         */
        private TopicBean topic;

        public String getAvatar()
        {
            return avatar;
        }

        public int getComment_count()
        {
            return comment_count;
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

        public int getFavor_count()
        {
            return favor_count;
        }

        public String getNick_name()
        {
            return nick_name;
        }

        public String getResid()
        {
            return resid;
        }

        /**
         * Returns the stored TopicBean reference, so changes made through it show in this entry.
         */
        public TopicBean getTopic()
        {
            return topic;
        }

        public String getTopic_content()
        {
            return topic_content;
        }

        public String getTopic_id()
        {
            return topic_id;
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
         * The three boolean getters keep the field name, so they read is_anchor(), is_favorite()
         * and is_like() with no get prefix. Their setters use the setIs_ prefix.
         */
        public boolean is_anchor()
        {
            return is_anchor;
        }

        public boolean is_favorite()
        {
            return is_favorite;
        }

        public boolean is_like()
        {
            return is_like;
        }

        public void setAvatar(String avatar)
        {
            this.avatar = avatar;
        }

        public void setComment_count(int comment_count)
        {
            this.comment_count = comment_count;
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

        public void setFavor_count(int favor_count)
        {
            this.favor_count = favor_count;
        }

        public void setIs_anchor(boolean is_anchor)
        {
            this.is_anchor = is_anchor;
        }

        public void setIs_favorite(boolean is_favorite)
        {
            this.is_favorite = is_favorite;
        }

        public void setIs_like(boolean is_like)
        {
            this.is_like = is_like;
        }

        public void setNick_name(String nick_name)
        {
            this.nick_name = nick_name;
        }

        public void setResid(String resid)
        {
            this.resid = resid;
        }

        public void setTopic(TopicBean topic)
        {
            this.topic = topic;
        }

        public void setTopic_content(String topic_content)
        {
            this.topic_content = topic_content;
        }

        public void setTopic_id(String topic_id)
        {
            this.topic_id = topic_id;
        }

        public void setUser_id(String user_id)
        {
            this.user_id = user_id;
        }

        /**
         * Sets this entry's own _id, which is separate from topic_id and from the nested
         * TopicBean's _id.
         */
        public void set_id(String _id)
        {
            this._id = _id;
        }

        /**
         * Carries another post's id, author and content. Its getId and setId accessors read and
         * write the _id field.
         */
        public static class TopicBean implements Serializable{

            private String _id;
            private String nick_name;
            private String content;
            private String avatar;
            private String user_id;

            public String getAvatar()
            {
                return avatar;
            }

            public String getContent()
            {
                return content;
            }

            /**
             * Returns _id. The accessor name drops the underscore, unlike get_id on ListBean.
             */
            public String getId()
            {
                return _id;
            }

            public String getNick_name()
            {
                return nick_name;
            }

            public String getUser_id()
            {
                return user_id;
            }

            public void setAvatar(String avatar)
            {
                this.avatar = avatar;
            }

            public void setContent(String content)
            {
                this.content = content;
            }

            public void setId(String id)
            {
                this._id = id;
            }

            public void setNick_name(String nick_name)
            {
                this.nick_name = nick_name;
            }

            public void setUser_id(String user_id)
            {
                this.user_id = user_id;
            }
        }
    }
}
