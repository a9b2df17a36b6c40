/*
 * ScrollView that takes every touch for itself and reports a press released at the exact point
 * where it went down as a single tap. onInterceptTouchEvent always returns true, so children never
 * receive touches. onTouchEvent tracks the down and current points, keeps the parent from
 * intercepting, and either consumes the tap or passes the event on to normal scrolling.
 */
package com.simple.tok.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class SingleTouchScrollView extends ScrollView {
    PointF downPoint = new PointF();
    PointF currentPoint = new PointF();

    public interface OnSingleTouchListener {
        void onSingleTap();
    }

    /**
     * Typed with SingleTouchViewPager's listener interface; the setter takes the same type.
     */
    SingleTouchViewPager.OnSingleTouchListener singleTouchListener;

    public SingleTouchScrollView(Context context) {
        super(context);
    }

    public SingleTouchScrollView(Context context, AttributeSet attrs) {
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
        // Coordinates are compared as exact floats, so an up at (100.5, 200) after a down at (100,
        // 200) is not a tap and falls through to scrolling.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // released exactly where it went down: treat as a single tap
            if (downPoint.x == currentPoint.x && downPoint.y == currentPoint.y) {
                notifySingleTap();
                return true;
            }
        }

        return super.onTouchEvent(ev);
    }

    public void setOnSingleTouchListener(SingleTouchViewPager.OnSingleTouchListener onSingleTouchListener) {
        this.singleTouchListener = onSingleTouchListener;
    }
}
