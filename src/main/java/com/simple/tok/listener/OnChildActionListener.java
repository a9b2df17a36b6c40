package com.simple.tok.listener;

import android.view.View;

/**
 * Title clicks and child long-clicks each take their own position argument.
 * <p>
 * The row click is reported under several names: adapters call onChildClick, onItemClick or
 * onChildAction, and screens implement onChildClick, onItemClick or onTitleClick. Each name passes
 * on to the next (onChildAction, onItemClick, onTitleClick, onChildClick), so a click reaches the
 * name the screen implements.
 */
public interface OnChildActionListener {

    default void onChildAction(View view, int position) {
        onItemClick(view, position);
    }

    default void onItemClick(View view, int position) {
        onTitleClick(view, position);
    }

    default void onTitleClick(View view, int titlePosition) {
        onChildClick(view, titlePosition);
    }

    default void onChildClick(View childView, int childPosition) {
    }

    void onChildLongClick(View childView, int childPosition);

}
