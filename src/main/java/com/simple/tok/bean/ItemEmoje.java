/*
 * Mutable holder of a bitmap with its position, offset and scale, in public fields that callers
 * read and write directly.
 */
package com.simple.tok.bean;

import android.graphics.Bitmap;

public class ItemEmoje {
    public int x;
    public int y;
    public Bitmap bitmap;
    public int offsetX;
    public int offsetY;
    public float scale;
}
