/*
 * Listener that forwards share and like actions, each with the affected ShortVideo item.
 */
package com.simple.tok.callback.shortvideo;

import com.simple.tok.bean.ShortVideo;

public interface ShortVideoActionCallback {
    void onVideoShare(ShortVideo item);
    void onVideoLike(ShortVideo item);
}
