package com.simple.tok.callback;

public interface GeometryCallback {
    /**
     * All three values are floats passed by position. Swapping them compiles without error.
     */
    void onColor(float k, float x, float y);
    void onRect(int x, int y, int w, int h, boolean dirty, String material);
}
