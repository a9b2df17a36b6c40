package com.simple.tok.bean;

import android.graphics.Bitmap;

/**
 * A loaded prize image of the lucky wheel: its slot index, the url it came from and the bitmap.
 */
public class DialBitmap {
    private int index;
    private String path;
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getIndex() {
        return index;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
