/*
 * Listener for deleting and reporting videos: a start signal, a removal with index, item and
 * adapter holder, a failure flagged by isDelete, or report done.
 */
package com.simple.tok.callback.shortvideo;

import com.simple.tok.bean.ShortVideo;
import com.simple.tok.ui.adapter.ShortVideoAdapter;

public interface ShortVideoCallback {
    void onVideoDeleteStart();
    void onVideoRemoved(int index, ShortVideo item, ShortVideoAdapter.ShortVideoHolder holder);
    void onVideoActionFailed(boolean isDelete, String message);
    void onVideoReported();
}
