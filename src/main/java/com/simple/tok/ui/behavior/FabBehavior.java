/*
 * Coordinator behavior that reacts to vertical nested scrolling of a sibling by sliding the
 * attached view below its resting place on downward scrolls and returning it on upward scrolls.
 * Both the pre-scroll and scroll callbacks feed the same checks. Those checks read the view's
 * visibility and the shared animating flag, so a hide runs once per direction and an upward scroll
 * during a hide reverses it.
 */
package com.simple.tok.ui.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Slides the child out of view while the content scrolls down and brings it back when it scrolls up.
 */
public class FabBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * Shared by every instance; it only shapes the translation curve.
     */
    private static final Interpolator interpolator = new FastOutSlowInInterpolator();
    /**
     * True only while a hide animation is running, from its start to its end or cancel; showFab
     * clears it at once because the show animation has no listener to do so.
     */
    private boolean animating = false;

    /**
     * The context-and-attributes signature lets the behavior be named in a layout and created by
     * CoordinatorLayout; neither argument is used.
     */
    public FabBehavior(Context context, AttributeSet attrs) {
        super();
    }

    private void showFab(View view) {
        animating = false;
        // Made visible before animating, since a finished hide leaves the view INVISIBLE.
        view.setVisibility(View.VISIBLE);
        // Clearing the listener keeps the hide callbacks off this animation, so they cannot mark
        // the view INVISIBLE once it is back at translation 0.
        ViewCompat.animate(view).translationY(0).setInterpolator(this.interpolator).withLayer().setListener(null).start();
    }

    private void hideFab(final View view) {
        // Moves the view down by its own height plus its bottom margin, e.g. 150 px tall with a 48
        // px margin gives 198 px, enough to clear the edge it rests against.
        ViewCompat.animate(view).translationY(getBottomMargin(view) + view.getHeight()).setInterpolator(interpolator).withLayer().setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationCancel(View view) {
                animating = false;
            }

            @Override
            public void onAnimationEnd(View view) {
                animating = false;
                // Hidden only after the slide ends, so the view stays drawn while it moves.
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationStart(View view) {
                animating = true;
            }
        }).start();

    }

    /**
     * Returns 0 when the layout params carry no margins.
     */
    private int getBottomMargin(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            return marginLayoutParams.bottomMargin;
        }
        return 0;
    }


    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        Log.i("behavior", " onStartNestedScroll" + nestedScrollAxes);
        // Accepting any vertical scroll makes the coordinator deliver the following pre-scroll and
        // scroll calls; horizontal-only scrolls are ignored.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        Log.i("behavior", " onNestedPreScroll = dx =" + dx);
        Log.i("behavior", " onNestedPreScroll = dy =" + dy);
        // Positive dy is the content scrolling down. The visibility and animating checks keep
        // repeated events in one direction from restarting the same animation.
        if (dy > 0 && !animating && child.getVisibility() == View.VISIBLE) {
            hideFab(child);
        } else if (dy < 0 && (animating || child.getVisibility() != View.VISIBLE)) {
            showFab(child);
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        Log.i("behavior", " onNestedScroll dxConsumed =" + dxConsumed);
        Log.i("behavior", " onNestedScroll dyConsumed =" + dyConsumed);
        // Same checks on the consumed distance; when both callbacks fire for one gesture, the
        // second finds the state already changed and does nothing.
        if (dyConsumed > 0 && !animating && child.getVisibility() == View.VISIBLE) {
            hideFab(child);
        } else if (dyConsumed < 0 && (animating || child.getVisibility() != View.VISIBLE)) {
            showFab(child);
        }
    }

}
