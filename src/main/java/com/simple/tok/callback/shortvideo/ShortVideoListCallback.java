package com.simple.tok.callback.shortvideo;

import com.simple.tok.bean.ShortVideo;

import java.util.List;

public interface ShortVideoListCallback {
    void onVideoTag(int tag, String type);
    /**
     * success is an int here, not a boolean, so implementers compare it against values rather than
     * testing it directly.
     */
    void onVideoList(int success, List<ShortVideo> data);
}
