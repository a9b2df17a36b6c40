package com.simple.tok.listener;

import android.view.View;

/**
 * Screens whose list rows are tapped (onItemClick) and whose row buttons report through
 * onItemLongClick, so one screen serves as both listeners of its adapter.
 */
public interface ItemClickListener extends OnChildActionListener, OnItemActionListener {

    @Override
    void onItemClick(View view, int position);

    @Override
    void onItemLongClick(View view, int position);

    @Override
    default void onChildLongClick(View childView, int childPosition) {
        onItemLongClick(childView, childPosition);
    }

    @Override
    default void onItemSwipe(View view, int position) {
    }
}
