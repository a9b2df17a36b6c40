/*
 * Declares short-video list loading, upload, per-video actions and watch recording. Three list
 * loaders take an int index, one also a text argument, and all answer through
 * ShortVideoListCallback. Two methods receive UI objects, either image and text views or an
 * adapter holder, alongside the video. recordShortVideoWatched alone takes no callback.
 */
package com.simple.tok.callback2;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.simple.tok.bean.ShortVideo;
import com.simple.tok.callback.shortvideo.ShortVideoActionCallback;
import com.simple.tok.callback.shortvideo.ShortVideoListCallback;
import com.simple.tok.callback.shortvideo.ShortVideoViewCallback;
import com.simple.tok.callback.shortvideo.VideoPlayCallback;
import com.simple.tok.ui.adapter.ShortVideoAdapter;

import okhttp3.MultipartBody;

import java.util.List;

public interface ShortVideoCallback {
    void getVideoList(int index, ShortVideoListCallback callback);
    void uploadVideo(List<MultipartBody.Part> list, VideoPlayCallback callback);
    void updateVideoStatus(int index, ShortVideo video, AppCompatImageView imageView, AppCompatTextView textView, ShortVideoViewCallback callback);
    void getVideoListById(int index, String text, ShortVideoListCallback callback);
    void performVideoAction(ShortVideo video, ShortVideoActionCallback callback);
    void getOtherVideoList(int index, ShortVideoListCallback callback);
    void performHolderAction(int index, ShortVideo video, ShortVideoAdapter.ShortVideoHolder holder, ShortVideoActionCallback callback);
    void recordShortVideoWatched(String videoId);
}
