/*
 * Declares operations on dynamic posts and their comments: paged listing, publishing, liking,
 * shielding and deleting. Most calls pass an int position together with the target id or comment.
 * publishDynamic instead takes a list of prebuilt OkHttp multipart parts.
 */
package com.simple.tok.callback2;

import com.simple.tok.bean.DynamicComment;
import com.simple.tok.dynamic.DynamicCallback;
import com.simple.tok.dynamic.DynamicCommentCallback;
import com.simple.tok.dynamic.DynamicDeleteCallback;
import com.simple.tok.dynamic.DynamicListCallback;
import com.simple.tok.dynamic.DynamicPostCallback;
import com.simple.tok.dynamic.DynamicRefreshCallback;

import okhttp3.MultipartBody;

import java.util.List;

public interface CommentCallback {

    void deleteDynamic(String dynamicId, int position, DynamicCallback dynamicCallback);

    void publishDynamicComment(String dynamicId, String content, int position, DynamicCommentCallback dynamicCommentCallback);

    void getDynamicList(int page, DynamicListCallback dynamicListCallback);

    void likeDynamic(String dynamicId, boolean like, int position, DynamicPostCallback dynamicPostCallback);

    void publishDynamic(List<MultipartBody.Part> resource, DynamicRefreshCallback dynamicRefreshCallback);

    void deleteDynamicComment(DynamicComment dynamicComment, int position, DynamicCommentCallback dynamicCommentCallback);

    void shieldDynamic(String dynamicId, int position, DynamicDeleteCallback dynamicDeleteCallback);
}
