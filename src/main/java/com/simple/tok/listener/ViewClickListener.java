/*
 * Separates primary and secondary clicks; each passes the clicked view.
 */
package com.simple.tok.listener;

import android.view.View;

public interface ViewClickListener {

    void onPrimaryClick(View view);

    void onSecondaryClick(View view);

}
