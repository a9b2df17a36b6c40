package com.simple.tok.pullrefresh;

/**
 * Content of a PullToRefreshLayout that says when a pull may start: down at its top edge for a
 * refresh, up at its bottom edge for loading more.
 */
public interface Pullable {
    boolean canPullDown();

    boolean canPullUp();
}
