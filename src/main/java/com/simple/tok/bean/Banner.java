package com.simple.tok.bean;

import java.util.List;

/**
 * A banner shown at the top of the home lists. The response holds the banners under banner; the
 * begin and end times are milliseconds kept as strings.
 */
public class Banner extends HotData {
    private String id;
    private String title;
    private String content;
    private String image_url;
    private String action_url;
    private String share_url;
    private String thumbnail;
    private String begin_time;
    private String end_time;
    private List<Banner> banner;

    /**
     * Tags the entry isBanner, so the home adapters give it the banner header row.
     */
    public Banner() {
        this.setType("isBanner");
    }

    public String getAction_url() {
        return action_url;
    }

    public List<Banner> getBanner() {
        return banner;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public String getContent() {
        return content;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }
}
