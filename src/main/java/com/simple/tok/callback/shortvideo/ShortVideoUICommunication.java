package com.simple.tok.callback.shortvideo;

import com.simple.tok.bean.ShortVideo;

/**
 * A short video list told by ShortVideoNotifier that a video changed or was deleted elsewhere. The
 * notifier reports a change as onVideoShare and a deletion as onVideoLike.
 */
public interface ShortVideoUICommunication extends ShortVideoActionCallback {

    void onShortVideoChange(ShortVideo item);

    void onShortVideoDelete(ShortVideo item);

    @Override
    default void onVideoShare(ShortVideo item) {
        onShortVideoChange(item);
    }

    @Override
    default void onVideoLike(ShortVideo item) {
        onShortVideoDelete(item);
    }
}
