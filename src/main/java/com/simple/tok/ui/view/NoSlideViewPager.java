/*
 * A ViewPager that ignores touch. While swipeEnabled is false, both touch methods return false
 * without calling the base pager, so it neither intercepts nor handles drags and leaves touches to
 * its children. Pages can still be changed in code.
 */
package com.simple.tok.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 禁止view 滑动
 */
public class NoSlideViewPager extends ViewPager {
    public NoSlideViewPager(Context context) {
        super(context);
    }

    public NoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 当值为 true 时，可以进行左右滑动，为 false 时，禁止左右滑动
     */
    private boolean swipeEnabled = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swipeEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swipeEnabled) {
            return super.onTouchEvent(ev);
        }
        return false;
    }
}
