/*
 * Declares short video operations that report through callback arguments, except for the watch
 * record. List calls are paged by an int page, and the user list also takes a user id.
 */
package com.simple.tok.model;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.simple.tok.bean.ShortVideo;
import com.simple.tok.callback.shortvideo.ShortVideoCallback;
import com.simple.tok.callback.shortvideo.ShortVideoListCallback;
import com.simple.tok.callback.shortvideo.ShortVideoViewCallback;
import com.simple.tok.callback.shortvideo.VideoPlayCallback;
import com.simple.tok.ui.adapter.ShortVideoAdapter;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Short video lists, likes, reports, deletes, uploads and watch records. Implemented by
 * ShortVideoModel.
 */
public interface ShortVideoApi {

    void getRecommendVideos(int page, ShortVideoListCallback callback);

    void uploadVideo(List<MultipartBody.Part> parts, VideoPlayCallback callback);

    /**
     * Besides the position and the video, likeVideo receives the row's like icon and count views.
     */
    void likeVideo(int position, ShortVideo model, AppCompatImageView ivLike, AppCompatTextView tvNum,
                   ShortVideoViewCallback callback);

    void getUserVideos(int page, String uID, ShortVideoListCallback callback);

    void reportVideo(ShortVideo video, ShortVideoCallback callback);

    void getLikedVideos(int page, ShortVideoListCallback callback);

    /**
     * deleteVideo takes the ShortVideoAdapter holder with the position, so callers must come from
     * that adapter.
     */
    void deleteVideo(int position, ShortVideo model, ShortVideoAdapter.ShortVideoHolder holder,
                     ShortVideoCallback callback);

    /**
     * No callback is taken, so the caller gets no result or error for the watch record.
     */
    void recordShortVideoWatched(String videoId);
}
