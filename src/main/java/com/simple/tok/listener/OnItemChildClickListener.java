package com.simple.tok.listener;

import android.view.View;

/**
 * Taps on a row of a list whose rows hold their own buttons. The adapter reports the tap as
 * onItemChildClick, which goes to the screen's onItemClick.
 */
public interface OnItemChildClickListener {

    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);

    default void onItemChildClick(View view, int position) {
        onItemClick(view, position);
    }
}
