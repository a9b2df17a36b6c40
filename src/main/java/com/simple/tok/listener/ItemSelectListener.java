/*
 * Reports page, item and tab selections by position; item clicks also pass the view.
 */
package com.simple.tok.listener;

import android.view.View;

public interface ItemSelectListener {

    void onPageSelected(int position);

    void onItemClick(View view, int position);

    void onTabSelected(int position);

}
