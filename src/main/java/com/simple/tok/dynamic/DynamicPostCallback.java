package com.simple.tok.dynamic;

/**
 * The posted id is a String but the liked id is an int; convert before matching them.
 */
public interface DynamicPostCallback {
    void onDynamicPosted(String dynamicId);
    void onDynamicLiked(boolean isLiked, int dynamicId);
}
