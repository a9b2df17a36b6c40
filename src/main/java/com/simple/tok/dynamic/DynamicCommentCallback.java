package com.simple.tok.dynamic;

import com.simple.tok.bean.DynamicComment;

/**
 * A dynamic is identified here by an int id, unlike the String uid in DynamicDeleteCallback.
 */
public interface DynamicCommentCallback {
    void onCommentSent(int dynamicId, String text);
    void onCommentLiked(int dynamicId, DynamicComment comment);
    void onCommentDeleted(int dynamicId, DynamicComment comment);
}
