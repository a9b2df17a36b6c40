/*
 * Lays out at most the first four adapter items as a centered pile: each card is scaled down and
 * pushed lower the deeper it sits, so only the top card shows in full. Every layout pass scraps
 * all children and rebuilds the pile, adding views from the deepest position up to position 0 so
 * the first item is drawn last, on top. CardSwipeCallback relies on that child order and on the
 * same 0.05 scale step and height/25 shift when it animates the pile during a swipe.
 */
package com.simple.tok.ui.view.momo;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * 层叠布局的LayoutManager，处理排列、缩放、位移
 */
public class OverLayCardLayoutManager extends RecyclerView.LayoutManager {

    private RecyclerView recyclerView;
    private ItemTouchHelper itemTouchHelper;

    public OverLayCardLayoutManager(@NonNull RecyclerView recyclerView, @NonNull ItemTouchHelper itemTouchHelper) {
        // Both arguments are required; a null one throws NullPointerException here.
        this.recyclerView = checkNotNull(recyclerView);
        this.itemTouchHelper = checkNotNull(itemTouchHelper);
    }

    private <T> T checkNotNull(T reference) {
        return Objects.requireNonNull(reference);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(final RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        //只处理可见范围内的UI
        if (itemCount > 3) {
            // Position 3 is added first and so drawn at the bottom.
            for (int position = 3; position >= 0; position--) {
                View view = recycler.getViewForPosition(position);
                // 将view加入到recyclerView中 并且可以测量view
                addView(view);
                measureChildWithMargins(view, 0, 0);
                int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
                int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
                // Each card is centered in the RecyclerView; scaling works around the view's
                // center, so smaller cards stay centered.
                int left = widthSpace / 2;
                int top = heightSpace / 2;
                layoutDecoratedWithMargins(view, left, top, left + getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view));
                // The fourth card copies the third card's scale and shift, so it lies exactly
                // behind it.
                if (position == 3) {
                    //重叠并且缩小处理
                    view.setScaleX(1 - (position - 1) * 0.05f);//按照比例缩放
                    view.setScaleY(1 - (position - 1) * 0.05f);
                    // Integer math: with a 500 px card, position 2 gets 2*500/25 = 40 px down and
                    // scale 0.9.
                    view.setTranslationY((position - 1) * view.getMeasuredHeight() / 25);//平移
                } else if (position > 0) {
                    //重叠并且缩小处理
                    view.setScaleX(1 - position * 0.05f);//按照比例缩放
                    view.setScaleY(1 - position * 0.05f);
                    view.setTranslationY(position * view.getMeasuredHeight() / 25);//平移
                }
            }
        } else {
            // With 0 items nothing is added; position 0 gets no scale or shift in either branch.
            for (int position = itemCount - 1; position >= 0; position--) {
                View view = recycler.getViewForPosition(position);
                // 将view加入到recyclerView中 并且可以测量view
                addView(view);
                measureChildWithMargins(view, 0, 0);
                int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
                int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
                int left = widthSpace / 2;
                int top = heightSpace / 2;
                layoutDecoratedWithMargins(view, left, top, left + getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view));
                if (position > 0) {
                    //重叠并且缩小处理
                    view.setScaleX(1 - position * 0.05f);//按照比例缩放
                    view.setScaleY(1 - position * 0.05f);
                    view.setTranslationY(position * view.getMeasuredHeight() / 25);//平移
                }
            }
        }
    }
}
