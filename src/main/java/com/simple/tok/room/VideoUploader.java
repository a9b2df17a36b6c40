/*
 * Uploads a recorded video for a topic and reports the outcome with toasts. The constructor
 * captures the topic id, text content and local file path. uploadVideo sends them in one multipart
 * request, and the uploadCallback field handles the reply.
 */
package com.simple.tok.room;

import android.content.Context;
import android.util.Log;

import com.simple.tok.R;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.ViewUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoUploader {

    private Context context;
    private String topicId;
    private String content;
    private String videoPath;

    public VideoUploader(Context context, String topicId, String content, String videoPath) {
        this.context = context;
        this.topicId = topicId;
        this.content = content;
        this.videoPath = videoPath;
    }

    /**
     * Sends topic_id and content as form values and the file at videoPath as the video part named
     * compressed.mp4, whatever the local file name. The uploading toast appears right after the
     * request is handed to RetrofitClient.
     */
    public void uploadVideo() {
        LogUtils.debug("RecordcPlayActivity", "before request init");

        Map<String, String> map = new HashMap<>();
        map.put("topic_id", topicId);
        map.put("content", content);
        RetrofitClient.getInstance().uploadFile(ApiUrls.TOPIC_VIDEO_URL, "video", "compressed.mp4", new File(videoPath), map, uploadCallback);
        ToastUtils.getInstance().showToast(context.getResources().getString(R.string.toast_uploading_text));
    }

    /**
     * Field initializers run before the constructor body, so this callback is ready whenever
     * uploadVideo runs. It uses context for resource strings, so context must stay valid until the
     * reply arrives.
     */
    private ResponseCallback uploadCallback = new ResponseCallback() {
        @Override
        public void onError(String requetUrl, String msg, String result) {
            Log.i("uploadPicture", "Exception e " + msg);
            ToastUtils.getInstance().showToast(context.getResources().getString(R.string.toast_uploading_fail_text));
        }

        @Override
        public void onSuccess(String requetUrl, String result) {
            LogUtils.info("uploadPicture", result);
            // The result is parsed only to confirm it is JSON. If parsing fails, the stack trace
            // is printed and no success toast appears.
            try {
                new JSONObject(result);
                ToastUtils.getInstance().showShortToastText(ViewUtils.getString2(R.string.video_record_success));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
}
