/*
 * Swipe handling for a stack of cards: a swipe removes the top item from the list shared with the
 * adapter, and during the drag the cards beneath are scaled and lifted toward the next slot.
 * onChildDraw turns the drag offset into a ratio clamped to -1..1, measured against 9% of the
 * RecyclerView width, and that ratio drives each lower card's scale and shift. The list given here
 * must be the one the adapter counts, because onSwiped removes from it and then asks
 * adapter.getItemCount() whether to notify the EmptyListener.
 */
package com.simple.tok.ui.view.momo;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

public class CardSwipeCallback extends ItemTouchHelper.SimpleCallback {

    private final RecyclerView.Adapter adapter;
    private List dataList;
    private EmptyListener listener;

    public CardSwipeCallback(@NonNull RecyclerView.Adapter adapter, @NonNull List dataList) {
        // No drag directions; swipe flags 15 are UP|DOWN|LEFT|RIGHT (1+2+4+8), so a card can leave
        // in any direction.
        super(0, 15);
        this.adapter = checkNotNull(adapter);
        this.dataList = checkNotNull(dataList);
    }

    private <T> T checkNotNull(T reference) {
        return Objects.requireNonNull(reference);
    }



    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // Ignores the passed default and uses 0.09 pixels per second, so even a slow release in a
        // swipe direction can count as a fling.
        return 0.09f;
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // A card is dismissed once it moves 9% of its own size in the swipe direction;
        // swipeDistance reuses this fraction against the RecyclerView width.
        return 0.09f;
    }


    /**
     * Offset at which the stack animation is complete; a 1000 px wide RecyclerView gives 90 px.
     */
    private float swipeDistance(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return recyclerView.getWidth() * getSwipeThreshold(viewHolder);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The item is removed before the refresh, so getItemCount below already sees the shorter
        // list; swiping the last card makes it 0 and fires onEmpty.
        int position = viewHolder.getAdapterPosition();
        dataList.remove(position);
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() == 0) {
            if (listener != null) {
                listener.onEmpty();
            }
        }
    }

    public void setListener(EmptyListener listener) {
        this.listener = listener;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // ItemTouchHelper reuses item views, so the rotation is reset when the interaction ends.
        viewHolder.itemView.setRotation(0);
    }

    public CardSwipeCallback(@NonNull RecyclerView.Adapter adapter, @NonNull List dataList, EmptyListener listener) {
        // Unlike the two-argument constructor, this one allows only LEFT|RIGHT (4+8) swipes and
        // sets the empty listener at once.
        super(0, 12);
        this.adapter = checkNotNull(adapter);
        this.dataList = checkNotNull(dataList);
        this.listener = listener;
    }


    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View itemView = viewHolder.itemView;
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Example: dX 45 over a 90 px distance gives 0.5; any drag past 90 px either way is
            // clamped to ±1.
            float ratio = dX / swipeDistance(recyclerView, viewHolder);
            if (ratio > 1) {
                ratio = 1;
            } else if (ratio < -1) {
                ratio = -1;
            }
            itemView.setRotation(0 * ratio);
            // The layout manager adds the deepest card first, so the last child is the top card
            // being swiped and both loops stop before it.
            int childCount = recyclerView.getChildCount();
            // With more than three children, child 0 is the fourth card laid out behind the third,
            // so it keeps its layout scale.
            if (childCount > 3) {
                for (int position = 1; position < childCount - 1; position++) {
                    View view = recyclerView.getChildAt(position);
                    // Depth below the top: with 4 children, child 1 is two levels down (0.1) and
                    // child 2 one level down (0.05). At ratio 1 each card grows by 0.05 and rises
                    // one height/25 step, so child 2 goes from scale 0.95 to 1.0 with no shift.
                    float offsetRatio = (childCount - position - 1) * 0.05f;
                    view.setScaleX(1 - offsetRatio + Math.abs(ratio) * 0.05f);//按照比例缩放
                    view.setScaleY(1 - offsetRatio + Math.abs(ratio) * 0.05f);
                    //移动该缩小的view  1.该view的高   2.移动比例
                    view.setTranslationY((childCount - position - 1 - Math.abs(ratio)) * itemView.getMeasuredHeight() / 25);//平移
                }

            } else {
                // Stacks of three or fewer include child 0 in the same animation.
                for (int position = 0; position < childCount - 1; position++) {
                    View view = recyclerView.getChildAt(position);
                    float offsetRatio = (childCount - position - 1) * 0.05f;
                    view.setScaleX(1 - offsetRatio + Math.abs(ratio) * 0.05f);//按照比例缩放
                    view.setScaleY(1 - offsetRatio + Math.abs(ratio) * 0.05f);
                    //移动该缩小的view  1.该view的高   2.移动比例
                    view.setTranslationY((childCount - position - 1 - Math.abs(ratio)) * itemView.getMeasuredHeight() / 25);//平移
                }

            }
        }
    }

}
