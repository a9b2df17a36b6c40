/*
 * Pairs a bitmap drawable and a general drawable with an integer position and a path. compareTo
 * orders instances by ascending index, so sorting a list of them puts them back in index order.
 */
package com.simple.tok.bean;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class DrawableIndex implements Comparable<DrawableIndex> {
    
    /**
     * The two drawables are set on their own; nothing here keeps drawable and realDrawable in
     * step.
     */
    private BitmapDrawable drawable;
    private Drawable realDrawable;
    
    private int index;
    private String path;
    
    public BitmapDrawable getDrawable() {
        return this.drawable;
    }
    
    public int getIndex() {
        return this.index;
    }
    
    public String getPath() {
        return this.path;
    }
    
    public Drawable getRealDrawable() {
        return realDrawable;
    }
    
    public void setDrawable(BitmapDrawable drawable) {
        this.drawable = drawable;
    }
    
    public void setIndex(int index) {
        this.index = index;
    }
    
    public void setPath(String path) {
        this.path = path;
    }
    
    public void setRealDrawable(Drawable realDrawable) {
        this.realDrawable = realDrawable;
    }
    
    @NonNull
    @Override
    public String toString() {
        // Debug text shows only index and path, on two lines; neither drawable is printed.
        return "j=" + index + "\npath=" + path;
    }
    
    @Override
    public int compareTo(@NonNull DrawableIndex o) {
        // The sign of the difference gives the order: index 2 against 5 yields -3, so 2 sorts
        // first, and equal indices yield 0.
        return index - o.getIndex();
    }
}
