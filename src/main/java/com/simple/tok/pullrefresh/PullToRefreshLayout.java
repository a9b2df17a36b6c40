/*
 * Turns a vertical drag into a signed offset in dispatchTouchEvent, and applyOffset copies that
 * offset onto the translations of the content, head and foot. One state value drives the head and
 * foot texts through changeState, and release uses it to pick the next step when the finger lifts.
 * Every slide runs through animateTo, which keeps a single animator in backAnimator; stopBack
 * cancels it before a new pull, an auto refresh or another slide. While REFRESHING or LOADING,
 * moves go to the child untouched until the listener calls a finish method.
 */
package com.simple.tok.pullrefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Layout that wraps one scrolling child. Pulling the child down past the head height and letting
 * go starts a refresh; pulling it up past the foot height at its end starts loading more. The
 * listener does the work and reports back through refreshFinish / loadMoreFinish (or their
 * finishRefresh / finishLoadMore forms) with SUCCEED or FAIL, after which the child slides back.
 */
public class PullToRefreshLayout extends RelativeLayout {

    /**
     * Any value other than SUCCEED given to a finish method shows the failure text.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /**
     * DONE lasts from a finish call until the slide back reaches 0; these values are a separate
     * set from SUCCEED and FAIL.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    /**
     * The finger moves this many times further than the content, so a pull feels heavy.
     */
    private static final float PULL_RATIO = 2f;
    /**
     * Milliseconds for every slide, whatever the distance.
     */
    private static final long BACK_DURATION = 200;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnRefreshListener listener;
    private int state = INIT;
    private final TextView headView;
    private final TextView footView;
    /**
     * Used both as the pull threshold and as the height of the head and foot views.
     */
    private final int triggerDistance;
    /**
     * Positive while pulled down, negative while pulled up.
     */
    private float offset = 0;
    /**
     * Y of the previous event, so each move adds only its own delta.
     */
    private float lastY;
    /**
     * Set once this gesture has moved the offset; it decides whether UP or CANCEL is consumed.
     */
    private boolean pulling = false;
    /**
     * The running slide, or null.
     */
    private ValueAnimator backAnimator;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 60 dp in pixels, truncated; at density 2.75 this gives 165.
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        headView = createEdgeView(context, ALIGN_PARENT_TOP);
        footView = createEdgeView(context, ALIGN_PARENT_BOTTOM);
        // Sets the first texts, and the zero offset hides the head above and the foot below.
        changeState(INIT);
        applyOffset(0);
    }

    private TextView createEdgeView(Context context, int verb) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        // Its height equals triggerDistance, so a translation of one height hides it fully.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, triggerDistance);
        params.addRule(verb);
        addView(view, params);
        return view;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the head and starts a refresh as if the user had pulled.
     */
    public void autoRefresh() {
        // Jumps straight to the open head with no slide.
        stopBack();
        changeState(REFRESHING);
        applyOffset(triggerDistance);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void refreshFinish(int result) {
        headView.setText(result == SUCCEED ? "Refreshed" : "Refresh failed");
        finish();
    }

    public void finishRefresh(int result) {
        refreshFinish(result);
    }

    public void loadMoreFinish(int result) {
        footView.setText(result == SUCCEED ? "Loaded" : "Loading failed");
        finish();
    }

    public void finishLoadMore(int result) {
        loadMoreFinish(result);
    }

    private void finish() {
        // DONE is set before the slide so that reaching 0 resets the texts; in DONE new pulls are
        // not blocked.
        state = DONE;
        animateTo(0);
    }

    /**
     * The scrolling child: the first child that is neither the head nor the foot.
     */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The head and foot were added as children in the constructor, so they are skipped
            // here.
            if (child != headView && child != footView) {
                return child;
            }
        }
        return null;
    }

    private boolean canPullDown(View content) {
        if (content instanceof Pullable) {
            return ((Pullable) content).canPullDown();
        }
        // A plain child may be pulled down only when it cannot scroll further up; without a child
        // nothing is pulled.
        return content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp(View content) {
        if (content instanceof Pullable) {
            return ((Pullable) content).canPullUp();
        }
        return content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is positive while the finger moves down.
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // lastY is still updated above, so the first move after a finish does not jump.
                if (state == REFRESHING || state == LOADING) {
                    break;
                }
                View content = getContentView();
                // Once pulled down, the pull follows the finger whatever the child could scroll,
                // clamped at 0: offset 10 with dy -40 gives 10 - 20 = -10, clamped to 0, so one
                // move never turns a pull down into a pull up.
                if (offset > 0 || (offset == 0 && dy > 0 && canPullDown(content))) {
                    // With PULL_RATIO 2, a 120 px finger move moves the content 60 px.
                    offset = Math.max(0, offset + dy / PULL_RATIO);
                } else if (offset < 0 || (offset == 0 && dy < 0 && canPullUp(content))) {
                    offset = Math.min(0, offset + dy / PULL_RATIO);
                } else {
                    break;
                }
                if (!pulling) {
                    pulling = true;
                    stopBack();
                    // The child has been scrolling with this gesture; it is told to stop.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    // Dispatched through super so the child sees the cancel; later moves of this
                    // pull are consumed and never reach it.
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                // With triggerDistance 165, an offset of 170 arms a refresh; dropping back below
                // resets to INIT, which rewrites both texts.
                if (offset >= triggerDistance) {
                    changeState(RELEASE_TO_REFRESH);
                } else if (offset <= -triggerDistance) {
                    changeState(RELEASE_TO_LOAD);
                } else {
                    changeState(INIT);
                }
                applyOffset(offset);
                // Consuming the move keeps the child from scrolling while the layout is pulled.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a gesture that moved the offset is consumed; taps and plain scrolls reach
                // the child.
                if (pulling) {
                    pulling = false;
                    release();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void release() {
        if (state == RELEASE_TO_REFRESH) {
            changeState(REFRESHING);
            // Stays open at the head height until refreshFinish is called.
            animateTo(triggerDistance);
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else if (state == RELEASE_TO_LOAD) {
            changeState(LOADING);
            animateTo(-triggerDistance);
            if (listener != null) {
                listener.onLoadMore(this);
            }
        } else {
            // Below the threshold it slides back without calling the listener.
            animateTo(0);
        }
    }

    /**
     * Only INIT writes both texts; other states leave the opposite edge's text, and DONE keeps the
     * finish text.
     */
    private void changeState(int newState) {
        state = newState;
        switch (state) {
            case INIT:
                headView.setText("Pull down to refresh");
                footView.setText("Pull up to load more");
                break;
            case RELEASE_TO_REFRESH:
                headView.setText("Release to refresh");
                break;
            case REFRESHING:
                headView.setText("Refreshing...");
                break;
            case RELEASE_TO_LOAD:
                footView.setText("Release to load more");
                break;
            case LOADING:
                footView.setText("Loading...");
                break;
            default:
                break;
        }
    }

    /**
     * Stores the offset too, so animation frames keep it current; the head sits one height above
     * the content and the foot one height below.
     */
    private void applyOffset(float value) {
        offset = value;
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(value);
        }
        headView.setTranslationY(value - triggerDistance);
        footView.setTranslationY(value + triggerDistance);
    }

    private void stopBack() {
        if (backAnimator != null) {
            backAnimator.cancel();
            backAnimator = null;
        }
    }

    /**
     * Slides to target. Reaching 0 after a finished refresh or load resets the texts for the next
     * pull.
     */
    private void animateTo(final float target) {
        // Cancelling first keeps two slides from writing the offset at once.
        stopBack();
        // Already at target, no animator is made; a finish at offset 0 resets the texts at once.
        if (offset == target) {
            if (target == 0 && state == DONE) {
                changeState(INIT);
            }
            return;
        }
        // Starts from the current offset, so a slide that takes over another carries on from where
        // it stopped.
        final ValueAnimator animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(BACK_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                // Android still calls onAnimationEnd after a cancel; this flag keeps a cancelled
                // slide from snapping to its target over a newer pull.
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    applyOffset(target);
                    // INIT covers a release below the threshold; slides that open the head or foot
                    // keep their busy texts.
                    if (target == 0 && (state == DONE || state == INIT)) {
                        changeState(INIT);
                    }
                }
            }
        });
        backAnimator = animator;
        animator.start();
    }
}
