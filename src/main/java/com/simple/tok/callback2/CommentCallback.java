package com.simple.tok.callback2;

import com.simple.tok.bean.DynamicComment;
import com.simple.tok.dynamic.DynamicCallback;
import com.simple.tok.dynamic.DynamicCommentCallback;
import com.simple.tok.dynamic.DynamicDeleteCallback;
import com.simple.tok.dynamic.DynamicListCallback;
import com.simple.tok.dynamic.DynamicPostCallback;
import com.simple.tok.dynamic.DynamicRefreshCallback;

import j.y;

import java.util.List;

public interface CommentCallback {

    void fetchDynamic(String dynamicId, int pageIndex, DynamicCallback dynamicCallback);

    void sendComment(String commentText, String replyTo, int pageIndex, DynamicCommentCallback dynamicCommentCallback);

    void fetchDynamicList(int pageIndex, DynamicListCallback dynamicListCallback);

    void postDynamic(String titleText, boolean enabled, int pageIndex, DynamicPostCallback dynamicPostCallback);

    void uploadDynamicImages(List<y.b_2> imageList, DynamicRefreshCallback dynamicRefreshCallback);

    void likeComment(DynamicComment dynamicComment, int pageIndex, DynamicCommentCallback dynamicCommentCallback);

    void deleteDynamic(String dynamicId, int pageIndex, DynamicDeleteCallback dynamicDeleteCallback);
}
