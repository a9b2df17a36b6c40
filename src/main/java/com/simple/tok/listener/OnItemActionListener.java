/*
 * Reports long clicks and swipes on a list item, with its view and position.
 */
package com.simple.tok.listener;

import android.view.View;

public interface OnItemActionListener {

    void onItemLongClick(View view, int position);

    void onItemSwipe(View view, int position);
}
