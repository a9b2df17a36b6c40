package com.simple.tok.domain;

import java.util.List;

/**
 * A page of a user's own topic videos; data holds the videos.
 */
public class MyTopicVideoList {
    private List<TopicDetailsList.ListBean> data;

    public List<TopicDetailsList.ListBean> getData() {
        return data;
    }
}
