/*
 * Passes short-video actions to a ShortVideoModel, with a few checks and UI updates first. List
 * loads pick the liked, recommended or user-specific feed by method. Like changes the icon before
 * the request goes out, and upload builds the multipart body here. Results come back through the
 * callbacks passed in.
 */
package com.simple.tok.controller;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.simple.tok.R;
import com.simple.tok.bean.ShortVideo;
import com.simple.tok.callback.shortvideo.ShortVideoListCallback;
import com.simple.tok.callback.shortvideo.ShortVideoViewCallback;
import com.simple.tok.callback.shortvideo.VideoPlayCallback;
import com.simple.tok.model.ShortVideoApi;
import com.simple.tok.model.impl.ShortVideoModel;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.ui.adapter.ShortVideoAdapter;

import okhttp3.MultipartBody;

import java.io.File;
import java.util.List;

public class ShortVideoPresenter {
    private ShortVideoApi api = new ShortVideoModel();

    public ShortVideoPresenter() {}

    public void deleteVideo(int index,
                            ShortVideo item,
                            ShortVideoAdapter.ShortVideoHolder holder,
                            com.simple.tok.callback.shortvideo.ShortVideoCallback callback) {
        // The delete-start callback fires before the index check, so a negative index gives a
        // start and then a failure.
        if (callback != null) {
            callback.onVideoDeleteStart();
        }
        if (index >= 0) {
            api.deleteVideo(index, item, holder, callback);
        } else {
            if (callback != null) {
                // The true flag is passed along with the fixed message for every negative index.
                callback.onVideoActionFailed(true, "Delete Video Fail");
            }
        }
    }

    public void loadVideos(int page, ShortVideoListCallback callback) {
        api.getLikedVideos(page, callback);
    }

    public void loadPagedVideos(int page, ShortVideoListCallback callback) {
        api.getRecommendVideos(page, callback);
    }

    public void loadUserVideos(int page, String userId, ShortVideoListCallback callback) {
        // An empty user id returns without any callback.
        if (TextUtils.isEmpty(userId)) return;
        api.getUserVideos(page, userId, callback);
    }

    public void toggleLike(int position, ShortVideo item, AppCompatImageView view, AppCompatTextView textView, ShortVideoViewCallback callback) {
        // The icon flips before the request: a liked item shows the not-liked icon at once. item,
        // view and textView are all used and must not be null.
        if (item.isLike()) {
            view.setImageResource(R.mipmap.ic_not_like_video);
        } else {
            view.setImageResource(R.mipmap.ic_like_video);
        }
        api.likeVideo(position, item, view, textView, callback);
    }

    public void markVideoWatched(String videoId) {
        api.recordShortVideoWatched(videoId);
    }

    public void loadVideoStatus(ShortVideo item, com.simple.tok.callback.shortvideo.ShortVideoCallback callback) {
        api.reportVideo(item, callback);
    }

    public void uploadVideo(File file, VideoPlayCallback callback) {
        // Each file becomes multipart parts under the form field name "video", built by the shared
        // RetrofitClient.
        List<MultipartBody.Part> videos = RetrofitClient.getInstance().buildVideoParts(file, "video");
        api.uploadVideo(videos, callback);
    }
}
