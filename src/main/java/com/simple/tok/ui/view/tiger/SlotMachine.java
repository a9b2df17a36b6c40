/*
 * Each reel holds a float offset counted in pictures, and onDraw draws the picture at its floor
 * and the next one, shifted by the fraction, in that reel's third of the width. startSpin gives
 * every reel a decelerating animator from its offset to a whole-number target of several laps plus
 * the steps to the wanted gift, so it ends with that gift centred. Each animator's end goes
 * through onReelStopped, which counts stops and reports the spin's end once all three reels have
 * stopped.
 */
package com.simple.tok.ui.view.tiger;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.simple.tok.bean.SlotMachineGift;

import java.util.ArrayList;
import java.util.List;

/**
 * Three reels of gift pictures. startSpin turns the reels and stops them one after another on the
 * gifts whose index the server returned; each stop is reported with onReelStop and the end of the
 * spin with onSpinEnd.
 */
public class SlotMachine extends View {

    private static final int REELS = 3;

    public interface SlotMachineListener {
        /**
         * Reel index stopped; returning false stops the remaining reels at once.
         */
        boolean onReelStop(int index);

        void onSpinEnd(com.simple.tok.bean.SlotMachine machine, int result1, int result2, int result3);
    }

    private final List<SlotMachineGift> gifts = new ArrayList<>();
    /** Position of each reel in pictures; the picture at floor(offset) is in the middle. */
    private final float[] offsets = new float[REELS];
    /**
     * Last animator of each reel, kept so a refused stop can end the others and detaching can
     * cancel them.
     */
    private final ValueAnimator[] spins = new ValueAnimator[REELS];
    private final Rect source = new Rect();
    private final RectF target = new RectF();
    private SlotMachineListener listener;
    /**
     * Reels stopped in the current spin; reset by each startSpin.
     */
    private int stopped;

    public SlotMachine(Context context) {
        super(context);
    }

    public SlotMachine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<SlotMachineGift> data) {
        gifts.clear();
        // Offsets are kept, so the reels stay at their positions within the new list.
        gifts.addAll(data);
        invalidate();
    }

    public void setSlotMachineListener(SlotMachineListener listener) {
        this.listener = listener;
    }

    public void startSpin(final com.simple.tok.bean.SlotMachine machine, final int[] results) {
        // Without gifts or without three results, the spin ends at once and reports zeros.
        if (gifts.isEmpty() || results == null || results.length < REELS) {
            if (listener != null) {
                listener.onSpinEnd(machine, 0, 0, 0);
            }
            return;
        }
        stopped = 0;
        int count = gifts.size();
        for (int i = 0; i < REELS; i++) {
            final int reel = i;
            int start = (int) offsets[i];
            // Pictures from the reel's current picture to the wanted gift's position, wrapped into
            // 0..count-1: with 8 gifts, offset 5.0 and the gift at position 2, (2 - 5 + 8) % 8 = 5
            // steps.
            int steps = (giftPosition(results[i]) - start % count + count) % count;
            // Adds 3, 4 or 5 full laps per reel and ends on a whole number, so the gift sits
            // centred. Reel 1 from 5 with 8 gifts ends at 5 + 4 * 8 + 5 = 42, and 42 % 8 = 2.
            ValueAnimator spin = ValueAnimator.ofFloat(offsets[i], start + (3 + i) * count + steps);
            // 1.5 s, 2 s and 2.5 s, so the reels stop one after another from left to right.
            spin.setDuration(1500L + 500L * i);
            spin.setInterpolator(new DecelerateInterpolator());
            spin.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    offsets[reel] = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            spin.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    onReelStopped(reel, machine, results);
                }
            });
            spins[i] = spin;
            spin.start();
        }
    }

    public void showResult(com.simple.tok.bean.SlotMachine machine, int[] results) {
        startSpin(machine, results);
    }

    private void onReelStopped(int reel, com.simple.tok.bean.SlotMachine machine, int[] results) {
        // The stop is counted before the listener is asked. Ending the other animators calls this
        // method again for each of them, so each one is counted and reported, and onSpinEnd fires
        // when the count reaches three.
        int count = ++stopped;
        if (listener != null && !listener.onReelStop(reel)) {
            for (ValueAnimator spin : spins) {
                if (spin != null && spin.isRunning()) {
                    spin.end();
                }
            }
        }
        if (count == REELS && listener != null) {
            listener.onSpinEnd(machine, results[0], results[1], results[2]);
        }
    }

    private int giftPosition(int giftIndex) {
        for (int i = 0; i < gifts.size(); i++) {
            if (gifts.get(i).getIndex() == giftIndex) {
                return i;
            }
        }
        // A gift index missing from the list falls back to the first position.
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (gifts.isEmpty()) {
            return;
        }
        float reelWidth = getWidth() / (float) REELS;
        // Each picture cell is the full view height, so a whole offset shows exactly one picture
        // per reel.
        float cell = getHeight();
        int count = gifts.size();
        for (int i = 0; i < REELS; i++) {
            canvas.save();
            canvas.clipRect(i * reelWidth, 0, (i + 1) * reelWidth, cell);
            // Only the picture at the floor and the next one can reach the window: offset 2.25
            // puts picture 2 at top -0.25 * cell and picture 3 at 0.75 * cell.
            int first = (int) Math.floor(offsets[i]);
            for (int k = first; k <= first + 1; k++) {
                float top = (k - offsets[i]) * cell;
                // The offset grows without bound over laps, and the modulo maps it back to an
                // index in 0..count-1.
                android.graphics.Bitmap bitmap = gifts.get(((k % count) + count) % count).getBitmap();
                if (bitmap == null) {
                    continue;
                }
                // Each picture is a square 80% of the smaller of the reel width and the height,
                // centred in its cell.
                float side = Math.min(reelWidth, cell) * 0.8f;
                float left = i * reelWidth + (reelWidth - side) / 2;
                source.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                target.set(left, top + (cell - side) / 2, left + side, top + (cell + side) / 2);
                canvas.drawBitmap(bitmap, source, target, null);
            }
            canvas.restore();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (ValueAnimator spin : spins) {
            if (spin != null) {
                // Listeners are removed before cancelling, so a detached view reports no reel stop
                // or spin end.
                spin.removeAllListeners();
                spin.cancel();
            }
        }
    }
}
