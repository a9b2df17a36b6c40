/*
 * Reports item binding by position, and selection changes with an untyped tag.
 */
package com.simple.tok.listener;

import android.view.View;

public interface ViewHolderListener {
    void onItemBind(View view, int position);

    void onViewStateChanged(View view, boolean selected, Object tag);
}
