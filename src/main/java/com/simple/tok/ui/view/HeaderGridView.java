/*
 * Adds full-width header rows to a GridView by wrapping the caller's adapter in HeaderAdapter. The
 * wrapper reserves one grid row per header, placing the header in one cell and invisible blanks in
 * the others. Positions in the wrapper are shifted by headerCells(), and the click listener and
 * adapter methods subtract that offset. The wrapper is rebuilt whenever a header or an adapter is
 * set, and its counts are refreshed when the measured column count changes.
 */
package com.simple.tok.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.simple.tok.pullrefresh.Pullable;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with full-width header rows above its items. Each header takes one grid row; the item
 * listener still receives positions of the adapter that was set, and header taps are not reported.
 * In a PullToRefreshLayout, setCanDown(false) stops the pull-down refresh while a row inside is
 * being dragged.
 */
public class HeaderGridView extends GridView implements Pullable {

    /**
     * Each header is wrapped in a FrameLayout that measures itself to the grid's full inner width.
     */
    private final List<FrameLayout> headers = new ArrayList<>();
    private ListAdapter itemAdapter;
    private HeaderAdapter headerAdapter;
    /**
     * Column count seen at the last measure. It starts at 0, so the first measure with headers
     * triggers a recount.
     */
    private int measuredColumns;
    /**
     * Lets a dragged child switch off pull-down refresh; canPullDown reads it.
     */
    private boolean canDown = true;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addHeaderView(View header) {
        FrameLayout row = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // The grid gives each cell only one column's width. Forcing the wrapper to the
                // grid width minus padding lets the header spill over the invisible blank cells
                // beside it.
                int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight();
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        };
        row.addView(header);
        headers.add(row);
        if (itemAdapter != null) {
            // Rebuilds the wrapper so the new header is counted. Headers added before any adapter
            // are picked up later by setAdapter.
            setAdapter(itemAdapter);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (headerAdapter != null) {
            // Detaches the old wrapper from its item adapter, so item changes no longer notify a
            // wrapper that is out of use.
            headerAdapter.items.unregisterDataSetObserver(headerAdapter.observer);
        }
        itemAdapter = adapter;
        // A wrapper is built only when there is both an adapter and at least one header. Otherwise
        // the adapter is used as is, and headerCells() is 0.
        headerAdapter = adapter == null || headers.isEmpty() ? null : new HeaderAdapter(adapter);
        super.setAdapter(headerAdapter != null ? headerAdapter : adapter);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(listener == null ? null : new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With 3 columns and 1 header, positions 0 to 2 are header cells and position 5
                // becomes item 2. Negative results are header taps and are not reported.
                int itemPosition = position - headerCells();
                if (itemPosition >= 0) {
                    listener.onItemClick(parent, view, itemPosition, id);
                }
            }
        });
    }

    public void setCanDown(boolean canDown) {
        this.canDown = canDown;
    }

    @Override
    public boolean canPullDown() {
        // Pull-down is allowed only at the top of the list and only while canDown is true. Pull-up
        // is allowed only at the bottom.
        return canDown && !canScrollVertically(-1);
    }

    @Override
    public boolean canPullUp() {
        return !canScrollVertically(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The column count can change during measure, for example with auto-fit columns. The
        // header cell count depends on it, so the grid is told to recount.
        if (headerAdapter != null && columns() != measuredColumns) {
            measuredColumns = columns();
            headerAdapter.notifyDataSetChanged();
        }
    }

    private int columns() {
        // Math.max keeps the count at least 1, so the division and modulo in getView never use
        // zero or a negative count.
        return Math.max(1, getNumColumns());
    }

    private int headerCells() {
        // Two headers in 4 columns take 8 cells. Without a wrapper there is no offset.
        return headerAdapter == null ? 0 : headers.size() * columns();
    }

    /**
     * Puts each header in one cell of its row (the first cell, or the last one in right-to-left
     * layouts, so that it spreads over the row) and fills the other cells of the row with blanks.
     */
    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter items;
        private final DataSetObserver observer;

        HeaderAdapter(ListAdapter items) {
            this.items = items;
            observer = new DataSetObserver() {
                @Override
                public void onChanged() {
                    // Forwards the item adapter's change events, so the grid refreshes as if the
                    // wrapper itself had changed.
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            };
            items.registerDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return headerCells() + items.getCount();
        }

        @Override
        public Object getItem(int position) {
            int itemPosition = position - headerCells();
            return itemPosition < 0 ? null : items.getItem(itemPosition);
        }

        @Override
        public long getItemId(int position) {
            int itemPosition = position - headerCells();
            return itemPosition < 0 ? -1 : items.getItemId(itemPosition);
        }

        @Override
        public boolean isEnabled(int position) {
            int itemPosition = position - headerCells();
            return itemPosition >= 0 && items.isEnabled(itemPosition);
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Header and blank cells are disabled, so not all items are enabled.
            return false;
        }

        @Override
        public int getViewTypeCount() {
            return items.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int itemPosition = position - headerCells();
            // Header and blank cells use IGNORE_ITEM_VIEW_TYPE, so the grid does not recycle them
            // into item views or hand them back as convertView for items.
            return itemPosition < 0 ? IGNORE_ITEM_VIEW_TYPE : items.getItemViewType(itemPosition);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int itemPosition = position - headerCells();
            if (itemPosition >= 0) {
                return items.getView(itemPosition, convertView, parent);
            }
            // In right-to-left layouts the grid places the first column on the right, so the
            // header uses the last column index and spreads over the row from there.
            int headerCell = getLayoutDirection() == LAYOUT_DIRECTION_RTL ? columns() - 1 : 0;
            if (position % columns() == headerCell) {
                // With 3 columns, position 3 gives header index 1 in cell 0, and positions 4 and 5
                // become blanks.
                return headers.get(position / columns());
            }
            View blank = new View(getContext());
            // The blank is INVISIBLE, not GONE, so it still takes up its cell and the row height
            // stays in line.
            blank.setVisibility(INVISIBLE);
            return blank;
        }
    }
}
