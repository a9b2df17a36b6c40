package com.simple.tok.dynamic;

import com.simple.tok.bean.DynamicComment;

/**
 * A dynamic is identified here by its int position in the list.
 */
public interface DynamicCommentCallback {
    void onCommentFailed(int position, String error);
    void onCommentSent(int position, DynamicComment comment);
    void onCommentDeleted(int position, DynamicComment comment);
}
