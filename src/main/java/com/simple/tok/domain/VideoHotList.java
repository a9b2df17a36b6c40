package com.simple.tok.domain;

import java.util.List;

/**
 * A page of hot, newest or recommended videos.
 */
public class VideoHotList {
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
