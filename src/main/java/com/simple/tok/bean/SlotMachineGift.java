package com.simple.tok.bean;

import android.graphics.Bitmap;

/**
 * One symbol of a slot machine reel: the result index it stands for and its picture.
 */
public class SlotMachineGift {
    private final int index;
    private final Bitmap bitmap;

    public SlotMachineGift(int index, Bitmap bitmap) {
        this.index = index;
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getIndex() {
        return index;
    }
}
