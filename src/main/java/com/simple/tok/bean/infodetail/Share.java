package com.simple.tok.bean.infodetail;

/**
 * What the current user shares to invite others: title, text, link and thumbnail.
 */
public class Share {
    private String title;
    private String content;
    private String share_url;
    private String thumbnail;

    public String getContent() {
        return content;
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
