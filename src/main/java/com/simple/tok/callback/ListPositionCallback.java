/*
 * Listener that pairs a raw, untyped List with an int position, or reports a failure for a page
 * number.
 */
package com.simple.tok.callback;

import java.util.List;

public interface ListPositionCallback {
    void onItems(List items, int position);
    void onItemsFailed(int page);
}
