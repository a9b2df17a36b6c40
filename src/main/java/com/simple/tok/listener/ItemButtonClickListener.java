package com.simple.tok.listener;

import android.view.View;

/**
 * Buttons of a shop row: buying the item and touching its preview.
 */
public interface ItemButtonClickListener {

    void onItemBuy(View view, int position);

    void onItemTouch(View view, int position);
}
