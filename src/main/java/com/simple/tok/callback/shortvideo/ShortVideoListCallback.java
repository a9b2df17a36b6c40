/*
 * Listener for paged video loading: a page of ShortVideo data, or a failure with page and message.
 */
package com.simple.tok.callback.shortvideo;

import com.simple.tok.bean.ShortVideo;

import java.util.List;

public interface ShortVideoListCallback {
    void onVideoListFailed(int page, String message);
    void onVideoList(int page, List<ShortVideo> data);
}
