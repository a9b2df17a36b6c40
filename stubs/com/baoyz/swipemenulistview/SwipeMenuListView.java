// Stand-in for SwipeMenuListView: a ListView whose rows carry the menu the creator builds; a left swipe on a row shows its menu, a right swipe hides it, and a menu tap reports (row, menu, index).
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private int openPosition = INVALID_POSITION;
    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;
    private final int touchSlop;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openPosition = INVALID_POSITION;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downPosition = pointToPosition((int) downX, (int) downY);
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                if (downPosition != INVALID_POSITION && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    // Unlike the library, which drags the row and animates its menu, this stub
                    // acts only on release: a mostly horizontal move past touch slop shows the
                    // row's menu when leftward and hides any menu when rightward, then cancels the
                    // list's own handling so no row click fires.
                    showMenu(dx < 0 ? downPosition : INVALID_POSITION);
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void showMenu(int position) {
        openPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            if (row instanceof LinearLayout && ((LinearLayout) row).getChildCount() == 2) {
                ((LinearLayout) row).getChildAt(1).setVisibility(
                        getFirstVisiblePosition() + i == position ? VISIBLE : GONE);
            }
        }
    }

    /** Wraps each row of the app's adapter with its menu; data changes reach the list through the app's adapter. */
    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter inner;

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            inner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            inner.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row;
            LinearLayout menuView;
            View content;
            if (convertView instanceof LinearLayout && ((LinearLayout) convertView).getChildCount() == 2) {
                row = (LinearLayout) convertView;
                menuView = (LinearLayout) row.getChildAt(1);
                View oldContent = row.getChildAt(0);
                content = inner.getView(position, oldContent, parent);
                if (content != oldContent) {
                    row.removeViewAt(0);
                    row.addView(content, 0);
                }
            } else {
                row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                content = inner.getView(position, null, parent);
                row.addView(content);
                menuView = new LinearLayout(parent.getContext());
                row.addView(menuView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            content.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            bindMenu(menuView, position);
            menuView.setVisibility(position == openPosition ? VISIBLE : GONE);
            return row;
        }

        private void bindMenu(LinearLayout menuView, int position) {
            menuView.removeAllViews();
            if (menuCreator == null) {
                return;
            }
            // A new menu is built each time a row is bound, and unlike the library this stub's
            // menu carries no view type for the creator to read.
            SwipeMenu menu = new SwipeMenu(getContext());
            menuCreator.create(menu);
            for (int index = 0; index < menu.items.size(); index++) {
                SwipeMenuItem item = menu.items.get(index);
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setBackground(item.background);
                button.setText(item.title);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                button.setTextColor(item.titleColor);
                int itemIndex = index;
                button.setOnClickListener(v -> {
                    boolean keepOpen = menuItemClickListener != null
                            && menuItemClickListener.onMenuItemClick(position, menu, itemIndex);
                    if (!keepOpen) {
                        showMenu(INVALID_POSITION);
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(
                        item.width, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
    }
}
