package com.simple.tok.domain;

import java.util.List;

/**
 * A page of videos from the users the current user follows.
 */
public class VideoAttentionList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TopicDetailsList.ListBean> list;

        public List<TopicDetailsList.ListBean> getList() {
            return list;
        }
    }
}
