package com.simple.tok.myinterface;

import android.view.View;

import com.simple.tok.listener.OnChildActionListener;

/**
 * Taps and long presses on a list row, by row position. It serves wherever an adapter takes an
 * OnChildActionListener.
 */
public interface OnRecyItemClickListener extends OnChildActionListener {

    @Override
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);

    @Override
    default void onChildLongClick(View childView, int childPosition) {
        onItemLongClick(childView, childPosition);
    }
}
