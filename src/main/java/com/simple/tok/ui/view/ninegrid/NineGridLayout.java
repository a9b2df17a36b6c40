/*
 * setUrlList copies the URLs and adds one GridImageView per shown URL. Several pictures are loaded
 * at once through displayUrl, while a single one waits for onLayout to pass the grid width to
 * loadSingleUrl. The subclass answers through showSingleImage, which stores a size and requests
 * layout, so onMeasure gives the lone child that size instead of a plain cell. onMeasure makes
 * every cell a third of the width minus the gaps, and onLayout places children row by row,
 * mirrored for right-to-left layouts.
 */
package com.simple.tok.ui.view.ninegrid;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid of a moment: one picture alone at a size the subclass picks from the picture
 * (loadSingleUrl, then showSingleImage), four pictures in two columns, otherwise three columns.
 * Without setIsShowAll(true) at most nine pictures are shown. Tapping a picture calls onClickImage.
 */
public abstract class NineGridLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;

    protected Context context;
    /**
     * 4dp gap between cells and between rows, in pixels.
     */
    private final int spacing;
    private final List<String> urlList = new ArrayList<>();
    private boolean showAll;
    /**
     * Size set by showSingleImage; 0 means not known yet, and onMeasure then gives the single
     * picture one plain cell.
     */
    private int singleWidth;
    private int singleHeight;
    /**
     * Set for a one-picture list and cleared by the first onLayout that has a width, so
     * loadSingleUrl runs once per list.
     */
    private boolean singlePending;

    public NineGridLayout(Context context) {
        this(context, null);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setIsShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public void setUrlList(List<String> urls) {
        urlList.clear();
        if (urls != null) {
            urlList.addAll(urls);
        }
        singleWidth = 0;
        singleHeight = 0;
        removeAllViews();
        // With 12 URLs and showAll off, 9 cells are made; a tap still passes the full list to
        // onClickImage.
        int count = showAll ? urlList.size() : Math.min(urlList.size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            final int position = i;
            GridImageView imageView = new GridImageView(context);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickImage(position, urlList.get(position), urlList);
                }
            });
            addView(imageView);
            if (count > 1) {
                displayUrl(imageView, urlList.get(i));
            }
        }
        // The single picture is loaded in onLayout, once the grid width is known.
        singlePending = count == 1;
        requestLayout();
    }

    /**
     * Shows the only picture at width x height.
     */
    protected void showSingleImage(GridImageView imageView, Drawable drawable, int width, int height) {
        imageView.setImageDrawable(drawable);
        singleWidth = width;
        singleHeight = height;
        requestLayout();
    }

    protected abstract void displayResource(GridImageView imageView, int res);

    protected abstract void displayUrl(GridImageView imageView, String url);

    /**
     * Loads a single local picture; returns true when it should take a plain cell until sized.
     */
    protected abstract boolean loadSingleResource(GridImageView imageView, int res, int gridWidth);

    /**
     * Loads the only picture and sizes it through showSingleImage; returns true when it should be
     * shown in a plain cell instead.
     */
    protected abstract boolean loadSingleUrl(GridImageView imageView, String url, int gridWidth);

    protected abstract void onClickImage(int position, String url, List<String> urlList);

    private int columns() {
        // Four pictures form a 2x2 block; cells stay a third of the width, so the block does not
        // span the full width.
        return getChildCount() == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        // Three cells and two gaps fill the width: width 1000px with a 12px gap gives (1000 - 24)
        // / 3 = 325px cells.
        return (width - spacing * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = cellSize(width);
        int height = 0;
        if (count == 1) {
            // Until showSingleImage supplies a size, the single picture is measured as one plain
            // square cell.
            int childWidth = singleWidth > 0 ? singleWidth : cell;
            int childHeight = singleWidth > 0 ? singleHeight : cell;
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
            height = childHeight;
        } else if (count > 1) {
            // Rounds up: 5 pictures in 3 columns take 2 rows, and 4 pictures in 2 columns take 2
            // rows, so the height is 2 * cell + spacing.
            int rows = (count + columns() - 1) / columns();
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
            }
            height = rows * cell + (rows - 1) * spacing;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        // Waits for a layout with a real width; the width passed on is the whole grid's, not a
        // cell's.
        if (singlePending && count == 1 && getWidth() > 0) {
            singlePending = false;
            // A true result means the subclass wants a plain cell, so the picture is loaded the
            // way grid cells are.
            if (loadSingleUrl((GridImageView) getChildAt(0), urlList.get(0), getWidth())) {
                displayUrl((GridImageView) getChildAt(0), urlList.get(0));
            }
        }
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int column = count == 1 ? 0 : i % columns();
            int row = count == 1 ? 0 : i / columns();
            // Offsets use the child's measured size, so a single picture at its own size starts at
            // the left edge, or at the right edge in RTL.
            int left = column * (child.getMeasuredWidth() + spacing);
            if (rtl) {
                // Mirrors the column position for right-to-left layouts.
                left = getWidth() - left - child.getMeasuredWidth();
            }
            int top = row * (child.getMeasuredHeight() + spacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
