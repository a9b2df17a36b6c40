package com.simple.tok.bean;

import java.io.Serializable;

/**
 * One album entry of a user: res_type is "image" or "video" and res_id names the stored file.
 * Serializable because album lists travel to AlbumDetailActivity in a bundle.
 */
public class Album implements Serializable {
    private String res_id;
    private String res_type;
    private boolean is_cover_img;

    public String getRes_id() {
        return res_id;
    }

    public String getRes_type() {
        return res_type;
    }

    public boolean isIs_cover_img() {
        return is_cover_img;
    }

    public void setRes_id(String res_id) {
        this.res_id = res_id;
    }

    public void setRes_type(String res_type) {
        this.res_type = res_type;
    }
}
