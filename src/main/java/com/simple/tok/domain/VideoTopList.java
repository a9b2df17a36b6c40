/*
 * Wraps topics under data, using the same TopicList.TopicsBean as UserTopicList, so both responses
 * yield one topic type.
 */
package com.simple.tok.domain;

import java.util.List;

/**
 * A page of video topics.
 */
public class VideoTopList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TopicList.TopicsBean> topics;

        public List<TopicList.TopicsBean> getTopics() {
            return topics;
        }
    }
}
