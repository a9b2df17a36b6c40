/*
 * Hands back a loaded drawable with the list position it belongs to.
 */
package com.simple.tok.listener;

import android.graphics.drawable.Drawable;

public interface ImageLoadListener {
    void onImageLoaded(Drawable drawable, int position);
}
