/*
 * Draws a divider drawable after each child of a RecyclerView: below children in a vertical list,
 * or to their right in a horizontal one. The constructor reads the divider from the theme's
 * listDivider attribute. getItemOffsets reserves a gap the size of the drawable's intrinsic height
 * or width, and onDraw paints the drawable into that gap for each child currently laid out. The
 * stored orientation picks between drawVertical and drawHorizontal.
 */
package com.simple.tok.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Holds a single attribute, so the divider drawable is read back at index 0.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    public static final int HORIZONTAL = 0;

    public static final int VERTICAL = 1;

    private Drawable divider;

    private int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        // getDrawable(0) reads the themed drawable before recycle() releases the TypedArray, so
        // nothing is read from it afterwards.
        final TypedArray array = context.obtainStyledAttributes(ATTRS);
        divider = array.getDrawable(0);
        array.recycle();
        setOrientation(orientation);
    }

    /**
     * Only HORIZONTAL (0) or VERTICAL (1) pass; any other value throws. The constructor also goes
     * through here, so orientation always holds one of the two.
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Only the bottom edge (vertical) or the right edge (horizontal) gets space, equal to the
        // divider's intrinsic size; for example, a 2 px tall divider adds 2 px below every item.
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        // Each divider spans the parent's padded height and starts just past the child's right
        // margin, with the divider's intrinsic width.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        // Each divider spans the padded width, and its top sits at the child's bottom plus its
        // bottom margin. For example, a child bottom of 300, an 8 px margin and a 2 px divider
        // give bounds from 308 to 310.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            new RecyclerView(parent.getContext());
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
