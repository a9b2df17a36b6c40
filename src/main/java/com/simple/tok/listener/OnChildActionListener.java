package com.simple.tok.listener;

import android.view.View;

/**
 * Title clicks and child long-clicks each take their own position argument.
 */
public interface OnChildActionListener {

    void onTitleClick(View view, int titlePosition);

    void onChildLongClick(View childView, int childPosition);

}
