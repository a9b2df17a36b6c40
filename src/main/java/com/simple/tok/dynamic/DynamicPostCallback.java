package com.simple.tok.dynamic;

/**
 * A failed like carries only the error message; a like carries the new state and the int list position.
 */
public interface DynamicPostCallback {
    void onLikeFailed(String error);
    void onDynamicLiked(boolean isLiked, int position);
}
