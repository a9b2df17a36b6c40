/*
 * Animates a one-shot shower of falling bitmaps. setRaining builds 20 items at random positions
 * above the view. Each onDraw moves every item one step, draws it scaled and translated, and posts
 * another redraw while any item is still at or above the bottom edge. The emojis list is shared:
 * its bitmaps are recycled before a new batch is created and once all items have fallen out of
 * view. setImgResId only affects batches created by a later setRaining call.
 */
package com.simple.tok.ui.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.simple.tok.R;
import com.simple.tok.bean.ItemEmoje;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RainView extends View {

    private int imageResId = R.mipmap.ic_agent_service_small;
    private Paint paint;
    private Matrix matrix;
    private Random random;
    private boolean running;
    private List<ItemEmoje> emojis;

    public RainView(Context context) {
        this(context, null);
    }


    public RainView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RainView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        matrix = new Matrix();
        random = new Random();
        emojis = new ArrayList<>();
    }

    /**
     * Each item gets x in 100..979, y in -1919..0 so it starts above the top, a horizontal drift
     * of -2..1 px and a fixed fall of 12 px per frame, plus a scale of (80..119)/200, that is 0.40
     * to 0.595.
     */
    private void createEmojis() {
        recycleEmojis();
        for (int i = 0; i < 20; i++) {
            ItemEmoje itemEmoje = new ItemEmoje();
            // Each item decodes its own bitmap, so a batch holds 20 separate bitmaps.
            itemEmoje.bitmap = BitmapFactory.decodeResource(this.getResources(), imageResId);
            itemEmoje.x = random.nextInt(880) + 100;
            itemEmoje.y = -random.nextInt(1920);

            itemEmoje.offsetX = random.nextInt(4)-2;
            itemEmoje.offsetY = 12;
            itemEmoje.scale = ((random.nextInt(40) +80) / 200.0f);
            emojis.add(itemEmoje);
        }
    }

    private void recycleEmojis() {
        if (emojis != null && emojis.size() > 0) {

            for (ItemEmoje e : emojis
            ) {
                if (!e.bitmap.isRecycled()) {
                    e.bitmap.recycle();
                }
            }
            emojis.clear();
        }

    }

    /**
     * A new batch is created even when isRun is false, but onDraw draws nothing unless running is
     * true.
     */
    public void setRaining(boolean isRun) {
        running = isRun;
        createEmojis();
        postInvalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (running) {
            boolean hasDraw = false;
            for (int i = 0; i < emojis.size(); i++) {
                matrix.reset();
                matrix.setScale(emojis.get(i).scale, emojis.get(i).scale);
                emojis.get(i).x += emojis.get(i).offsetX;
                emojis.get(i).y += emojis.get(i).offsetY;
                // For example, in a 1920 px tall view an item starting at y = -1919 needs about
                // 320 frames of 12 px to pass the bottom.
                hasDraw = hasDraw || emojis.get(i).y <= this.getHeight();
                matrix.postTranslate(emojis.get(i).x, emojis.get(i).y);
                canvas.drawBitmap(emojis.get(i).bitmap, matrix, paint);
            }


            // keep redrawing while any item is still above the bottom edge
            if (hasDraw) {
                postInvalidate();
            } else {
                // When every item is below the bottom, the bitmaps are freed and the list is
                // emptied. Later draws show nothing until setRaining is called again.
                recycleEmojis();
            }
        }

    }

    public void setImgResId(int resId) {
        this.imageResId = resId;
    }
}
