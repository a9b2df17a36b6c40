package com.simple.tok.controller;

import android.text.TextUtils;

import com.simple.tok.R;
import com.simple.tok.bean.DynamicComment;
import com.simple.tok.dynamic.DynamicCallback;
import com.simple.tok.dynamic.DynamicCommentCallback;
import com.simple.tok.dynamic.DynamicDeleteCallback;
import com.simple.tok.dynamic.DynamicListCallback;
import com.simple.tok.dynamic.DynamicPostCallback;
import com.simple.tok.dynamic.DynamicRefreshCallback;
import com.simple.tok.callback2.CommentCallback;
import com.simple.tok.model.impl.DynamicModel;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.utils.ViewUtils;

import okhttp3.MultipartBody;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态控制层
 * 负责处理与动态相关的业务逻辑，包括加载动态列表、发布动态、点赞和评论等功能
 */
public class DynamicController {
    // 动态API接口，用于与服务器进行动态相关的数据交互
    private CommentCallback dynamicApi = new DynamicModel();

    /**
     * 删除动态
     * @param uuid 动态的唯一标识
     * @param position 动态在列表中的位置
     * @param callback 删除结果的回调
     */
    public void deleteDynamic(String uuid, int position, DynamicCallback callback) {
        // A null or empty uuid never reaches dynamicApi. The callback, if present, gets the
        // failure text instead.
        if (!TextUtils.isEmpty(uuid)) {
            dynamicApi.deleteDynamic(uuid, position, callback);
        } else {
            if(callback != null) callback.onDynamicError(ViewUtils.getString2(R.string.net_word_bad_please_try));
        }
    }

    /**
     * 删除评论
     * @param comment 评论对象
     * @param positionsPath 动态以及评论在评论列表中的位置
     * @param callback 删除结果的回调
     */
    public void deleteComment(DynamicComment comment, int positionsPath, DynamicCommentCallback callback) {
        // A null comment or an empty comment ID is dropped silently, and the callback is never
        // invoked.
        if(comment != null && !TextUtils.isEmpty(comment.getCommentID()))
            dynamicApi.deleteDynamicComment(comment, positionsPath, callback);
    }

    /**
     * 加载动态列表
     * @param page 当前页码
     * @param callback 加载结果的回调
     */
    public void loadDynamicList(int page, DynamicListCallback callback) {
        dynamicApi.getDynamicList(page, callback);
    }

    /**
     * 点赞动态
     * @param uuid 动态的唯一标识
     * @param isLike 是否点赞
     * @param position 动态在列表中的位置
     * @param callback 点赞结果的回调
     */
    public void likeDynamic(String uuid, boolean isLike, int position, DynamicPostCallback callback) {
        if (!TextUtils.isEmpty(uuid)) {
            dynamicApi.likeDynamic(uuid, isLike, position, callback);
        } else {
            // With an empty uuid, the failure text is delivered through onLikeFailed.
            if(callback != null) callback.onLikeFailed(ViewUtils.getString2(R.string.net_word_bad_please_try));
        }
    }

    /**
     * 发布动态
     * @param content 动态的文本内容
     * @param files 动态的图片列表
     * @param callback 发布结果的回调
     */
    public void publishDynamic(String content, List<File> files, DynamicRefreshCallback callback) {
        // 判断内容和文件是否为空
        if ((TextUtils.isEmpty(content.trim()) && files.size() <= 0) || callback == null) {
            // This branch also runs when callback is null, so the check is still needed before
            // reporting failure.
            if (callback != null) {
                callback.onPublishFailed(ViewUtils.getString2(R.string.fail));
            }
        } else {
            // onPublishStart fires before the request parts are built and sent.
            callback.onPublishStart();
            Map<String, String> body = null;
            Map<String, File> fileMap = null;

            // 构建文本内容
            if (!TextUtils.isEmpty(content.trim())) {
                body = new HashMap<>();
                // The untrimmed content is sent. Whitespace-only content leaves body null.
                body.put("text", content);
            }

            // 构建文件列表
            if (files.size() > 0) {
                fileMap = new HashMap<>();
                for (File file : files) {
                    // Files are keyed by name; a repeated name gets a numeric prefix so every
                    // file stays in the map.
                    String key = file.getName();
                    for (int i = 1; fileMap.containsKey(key); i++) {
                        key = i + "_" + file.getName();
                    }
                    fileMap.put(key, file);
                }
            }

            // Either map may be null here, for a text-only or image-only post; the branch above
            // rules out both being null. Files go under the part name "image".
            List<MultipartBody.Part> requestBody = RetrofitClient.getInstance().buildMixedParts("image", fileMap, body);
            dynamicApi.publishDynamic(requestBody, callback);
        }
    }

    /**
     * 回复评论
     * @param dynamicId 动态的唯一标识
     * @param text 评论的文本内容
     * @param currentPosition 当前动态在动态列表中的位置
     * @param callback 回复结果的回调
     */
    public void replyComment(String dynamicId, String text, int currentPosition, DynamicCommentCallback callback) {
        // text must be non-null. Whitespace-only text is dropped without calling back, and
        // dynamicId is not checked.
        if (!TextUtils.isEmpty(text.trim())) {
            dynamicApi.publishDynamicComment(dynamicId, text, currentPosition, callback);
        }
    }

    /**
     * 屏蔽动态
     * @param uuid 动态的唯一标识
     * @param currentPosition 当前动态在动态列表中的位置
     * @param callback 结果的回调
     */
    public void blockDynamic(String uuid, int currentPosition, DynamicDeleteCallback callback) {
        // An empty uuid is ignored without calling back.
        if (!TextUtils.isEmpty(uuid)) {
            dynamicApi.shieldDynamic(uuid, currentPosition, callback);
        }
    }
}
