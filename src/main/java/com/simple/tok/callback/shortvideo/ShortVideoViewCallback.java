package com.simple.tok.callback.shortvideo;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.simple.tok.bean.ShortVideo;

public interface ShortVideoViewCallback {
    /**
     * Both view parameters are passed in for the implementer to change directly.
     */
    void onVideoLabel(int position, ShortVideo item, AppCompatImageView labelTv, AppCompatTextView txt);
    /**
     * showLabel is an int while enable is a boolean, and both are passed by position.
     */
    void onVideoCover(int showLabel, boolean enable, String vthumb, AppCompatImageView reservationIv);
}
