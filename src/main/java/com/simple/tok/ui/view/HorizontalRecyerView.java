/*
 * A RecyclerView nested in a HeaderGridView. While a finger is on it, it calls setCanDown(false)
 * on the grid and asks the grid and the grid's parent not to intercept touches, then restores both
 * on ACTION_UP or ACTION_CANCEL. It never decides interception itself: the result comes from
 * RecyclerView, so its own scrolling still works. setHeaderGridView must be called before the
 * first touch, because every handled action dereferences headerGridView.
 */
package com.simple.tok.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalRecyerView extends RecyclerView {

    private int moveX;
    private int moveY;
    private HeaderGridView headerGridView;
    private int downX;
    private int downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Block the grid view from scrolling down while this list is being touched
        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                headerGridView.setCanDown(false);
                headerGridView.requestDisallowInterceptTouchEvent(true);
                headerGridView.getParent().requestDisallowInterceptTouchEvent(true);
                Log.i("HorizontalRecyerView","ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                // Sent again on every move event, so the grid keeps these settings for the whole
                // drag.
                headerGridView.setCanDown(false);
                headerGridView.requestDisallowInterceptTouchEvent(true);
                headerGridView.getParent().requestDisallowInterceptTouchEvent(true);
                Log.i("HorizontalRecyerView","ACTION_MOVE");
                break;
            case MotionEvent.ACTION_UP:
                // The gesture is over: the grid may scroll down and intercept touches again.
                headerGridView.setCanDown(true);
                headerGridView.requestDisallowInterceptTouchEvent(false);
                headerGridView.getParent().requestDisallowInterceptTouchEvent(false);
                Log.i("HorizontalRecyerView","ACTION_UP");
                break;
            case MotionEvent.ACTION_CANCEL:
                headerGridView.setCanDown(true);
                headerGridView.requestDisallowInterceptTouchEvent(false);
                headerGridView.getParent().requestDisallowInterceptTouchEvent(false);
                Log.i("HorizontalRecyerView","ACTION_CANCEL");
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    public HorizontalRecyerView(Context context) {
        super(context);
    }

    public void setHeaderGridView(HeaderGridView headerGridView) {
        this.headerGridView = headerGridView;
    }

    public HorizontalRecyerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
