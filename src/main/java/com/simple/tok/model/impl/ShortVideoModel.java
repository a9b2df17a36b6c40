/*
 * Issues short-video requests through a ShortVideoService created from the shared Retrofit client,
 * and maps each asynchronous reply onto the matching callback method. The requests cover the
 * recommended, per-user and liked lists, upload, the like toggle, report, delete and the watch
 * record. The three list methods share one shape: the body is parsed into a ShortVideo with
 * GsonUtils.fromJsonNode using the node path {"data"}, and its list is passed on with the
 * requested page. likeVideo also writes the server's like state back into the given ShortVideo
 * before notifying. View arguments such as image views, text views and adapter holders are never
 * used here, only handed back to the callback.
 */
package com.simple.tok.model.impl;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.simple.tok.bean.ShortVideo;
import com.simple.tok.callback.shortvideo.ShortVideoListCallback;
import com.simple.tok.callback.shortvideo.ShortVideoViewCallback;
import com.simple.tok.callback.shortvideo.VideoPlayCallback;
import com.simple.tok.model.ShortVideoApi;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.service.ShortVideoService;
import com.simple.tok.ui.adapter.ShortVideoAdapter;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;

import okhttp3.MultipartBody;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShortVideoModel implements ShortVideoApi {

    /**
     * Created once per model instance; every method in the class enqueues its request on this
     * service.
     */
    private ShortVideoService shortVideoService= RetrofitClient.getInstance().getRetrofit().create(ShortVideoService.class);

    @Override
    public void getRecommendVideos(final int page, final ShortVideoListCallback callback) {
        shortVideoService.getRecommendShortVideo(page).enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String msg, String body) {
                LogUtils.log("ShortVideoModel"," getRecommendVideoList =" + msg);
                if (callback != null) {
                    // page is echoed back so the caller knows which page failed to load.
                    callback.onVideoListFailed(page, msg);
                }
            }

            @Override
            public void onSuccess(String code, String body) throws JSONException {
                LogUtils.log("ShortVideoModel"," getRecommendVideoList =" + body);

                ShortVideo shortVideo = GsonUtils.fromJsonNode(body, ShortVideo.class, new String[]{"data"});
                // A null list ends the call silently, so neither onVideoList nor onVideoListFailed
                // fires. An empty but non-null list is still delivered to onVideoList.
                if (callback != null && shortVideo.getList() != null) {
                    callback.onVideoList(page, shortVideo.getList());
                }
            }
        });
    }

    @Override
    public void uploadVideo(List<MultipartBody.Part> parts, final VideoPlayCallback callback) {
        // Success maps to onUploadSuccess and failure to onUploadFailed, with the server message only.
        shortVideoService.uploadShortVideo(parts).enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String msg, String body) {
                if (callback != null) {
                    callback.onUploadFailed(msg);
                }
            }

            @Override
            public void onSuccess(String code, String body) throws JSONException {
                if (callback != null) {
                    callback.onUploadSuccess();
                }
            }
        });
    }
    @Override
    public void likeVideo(final int position, final ShortVideo model, final AppCompatImageView ivLike, final AppCompatTextView tvNum, final ShortVideoViewCallback callback) {
        // The request asks for the opposite of the current local state. A video with isLike false
        // sends like=1, and one with isLike true sends like=0. The model itself stays unchanged
        // until the server replies.
        boolean isLike = !model.isLike();
        int like = isLike ? 1: 0;
        shortVideoService.likeShortVideo(model.getVideoId(), like).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String body) throws JSONException {
                LogUtils.log("ShortVideoModel", "likeShortVideo json =" + body);
                // The server's isLike and likesCount replace the local values, so the model shows
                // what the server accepted. If isLike is absent, getInt throws JSONException
                // before setLike runs or the callback is reached.
                JSONObject data = new JSONObject(body).optJSONObject("data");
                String likeCount = data.optString("likesCount");
                int likeFlag = data.getInt("isLike");
                model.setLike(likeFlag == 1);
                model.setLikesCount(likeCount);

                if (callback != null) {
                    callback.onVideoLikeChanged(position, model, ivLike, tvNum);
                }
            }

            @Override
            public void onError(String code, String msg, String body) {
                if (callback != null) {
                    // model.isLike() is still the value from before the request, because only
                    // onSuccess changes the model.
                    callback.onVideoLikeFailed(position, model.isLike(), msg, ivLike);
                }
            }
        });
    }

    @Override
    public void getUserVideos(final int page, String uID, final ShortVideoListCallback callback) {
        // uID is sent along with the page. The reply is parsed the same way as in
        // getRecommendVideos.
        shortVideoService.getMyUploadShortVideo(page, uID).enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String msg, String body) {
                if (callback != null) {
                    callback.onVideoListFailed(page, msg);
                }
            }

            @Override
            public void onSuccess(String code, String body) throws JSONException {
                LogUtils.log("ShortVideoModel"," getShortVideoListByUsrId =" + body);
                ShortVideo shortVideo = GsonUtils.fromJsonNode(body, ShortVideo.class, new String[]{"data"});
                if (callback != null && shortVideo.getList() != null) {
                    callback.onVideoList(page, shortVideo.getList());
                }
            }
        });
    }

    @Override
    public void reportVideo(ShortVideo video, final com.simple.tok.callback.shortvideo.ShortVideoCallback callback) {
        // The report type is fixed to "video"; the video id and owner id both come from the given
        // ShortVideo.
        shortVideoService.reportShortVideo("video",video.getVideoId(), video.getUserId()).enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String msg, String body) {
                if (callback != null) {
                    // false marks the failed action as a report, while deleteVideo passes true for
                    // a failed delete.
                    callback.onVideoActionFailed(false, msg);
                }
            }

            @Override
            public void onSuccess(String code, String body) throws JSONException {
                if (callback != null) {
                    callback.onVideoReported();
                }
            }
        });
    }
    @Override
    public void getLikedVideos(final int page, final ShortVideoListCallback callback) {
        shortVideoService.getLikeShortVideo(page).enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String msg, String body) {
                if (callback != null) {
                    callback.onVideoListFailed(page, msg);
                }
            }

            @Override
            public void onSuccess(String code, String body) throws JSONException {
                LogUtils.log("ShortVideoModel"," getLikeShortVideoList =" + body);

                ShortVideo shortVideo = GsonUtils.fromJsonNode(body, ShortVideo.class, new String[]{"data"});
                if (callback != null && shortVideo.getList() != null) {
                    callback.onVideoList(page, shortVideo.getList());
                }
            }
        });
    }

    @Override
    public void deleteVideo(final int position, final ShortVideo model, final ShortVideoAdapter.ShortVideoHolder holder, final com.simple.tok.callback.shortvideo.ShortVideoCallback callback) {
        // Only the video id is sent. position, model and holder are handed back unchanged through
        // onVideoRemoved.
        shortVideoService.deleteShortVideo(model.getVideoId()).enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String msg, String body) {
                LogUtils.log("ShortVideoModel"," deleteShortVideo =" + body);

                if (callback != null) {
                    callback.onVideoActionFailed(true, msg);
                }
            }

            @Override
            public void onSuccess(String code, String body) throws JSONException {
                LogUtils.log("ShortVideoModel"," deleteShortVideo =" + body);
                if (callback != null) {
                    callback.onVideoRemoved(position, model, holder);
                }
            }
        });
    }

    @Override
    public void recordShortVideoWatched(String videoId) {
        // Fire-and-forget: success is only logged and errors are dropped, which is why this method
        // takes no callback.
        shortVideoService.recordShortVideoWatched(videoId).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                LogUtils.log("ShortVideoModel", "recordShortVideoWatched json =" + response);
            }

            @Override
            public void onError(String code, String msg, String body) {

            }
        });
    }
}
