package com.simple.tok.callback.shortvideo;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.simple.tok.bean.ShortVideo;

public interface ShortVideoViewCallback {
    /**
     * Both view parameters are passed in for the implementer to change directly.
     */
    void onVideoLikeChanged(int position, ShortVideo item, AppCompatImageView likeView, AppCompatTextView countView);
    /**
     * position is an int while liked is a boolean, and both are passed by position.
     */
    void onVideoLikeFailed(int position, boolean liked, String message, AppCompatImageView likeView);
}
