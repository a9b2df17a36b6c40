package com.simple.tok.listener;

/**
 * Reports only the selected position, not the selected item itself.
 */
public interface SelectionListener {
    void onSelected(int position);
}
