package com.simple.tok.domain;

import java.util.List;

/**
 * A page of the videos under one topic, with the user who started the topic.
 */
public class VideoDetailsList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private TopicList.TopicsBean topic_user;
        private List<TopicDetailsList.ListBean> list;

        public List<TopicDetailsList.ListBean> getList() {
            return list;
        }

        public TopicList.TopicsBean getTopic_user() {
            return topic_user;
        }
    }
}
