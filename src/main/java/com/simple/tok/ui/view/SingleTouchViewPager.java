/*
 * ViewPager that claims every touch and reports a press released where it went down as a single
 * tap through OnSingleTouchListener. Intercepting all events keeps them from the page children.
 * onTouchEvent records the down and current points and asks the parent not to intercept on down
 * and move. On up it either notifies and consumes the event or lets the pager handle paging.
 */
package com.simple.tok.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SingleTouchViewPager extends ViewPager {
    PointF downPoint = new PointF();
    PointF currentPoint = new PointF();

    /**
     * Also the listener type taken by SingleTouchScrollView.
     */
    public interface OnSingleTouchListener {
        void onSingleTap();
    }

    OnSingleTouchListener singleTouchListener;

    public SingleTouchViewPager(Context context) {
        super(context);
    }

    public SingleTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    public void notifySingleTap() {
        if (singleTouchListener != null) {
            singleTouchListener.onSingleTap();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // currentPoint is updated for every action, so on ACTION_UP it holds the release position.
        currentPoint.x = ev.getX();
        currentPoint.y = ev.getY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downPoint.x = ev.getX();
            downPoint.y = ev.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        if (ev.getAction() == MotionEvent.ACTION_MOVE) {

            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Exact float match: a finger that drifts even half a pixel between down and up is treated
        // as a swipe and goes to the pager instead.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // released exactly where it went down: treat as a single tap
            if (downPoint.x == currentPoint.x && downPoint.y == currentPoint.y) {
                notifySingleTap();
                return true;
            }
        }

        return super.onTouchEvent(ev);
    }

    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.singleTouchListener = onSingleTouchListener;
    }
}
