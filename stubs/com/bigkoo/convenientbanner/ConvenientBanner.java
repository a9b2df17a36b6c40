// Stand-in for ConvenientBanner (obfuscated r = setPages, p = setPageIndicator, n = setOnItemClickListener, u/t = startTurning, s = setPointViewVisible, l = setCurrentItem, o = setOnPageChangeListener): pages the app's holders in a RecyclerView, with indicator dots and timed turning.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.e.a_2;
import com.bigkoo.convenientbanner.e.b_2;
import com.bigkoo.convenientbanner.f.c_2;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {
    private final RecyclerView pager;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final LinearLayout indicator;
    private final PageAdapter adapter = new PageAdapter();
    private a_2 creator;
    private List<T> items = new ArrayList<>();
    private int[] indicatorIds;
    private boolean pointsVisible = true;
    private com.bigkoo.convenientbanner.f.b_2 itemClickListener;
    private c_2 pageChangeListener;
    private int current;
    private long interval = 3000;
    private boolean turning;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (turning && items.size() > 1) {
                // Turns by an unanimated jump, wrapping from the last page back to the first,
                // unlike the library's smooth scroll to the next page.
                l((current + 1) % items.size());
                postDelayed(this, interval);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        pager.setAdapter(adapter);
        snapHelper.attachToRecyclerView(pager);
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (pageChangeListener != null) {
                    pageChangeListener.a(recyclerView, newState);
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapped = snapHelper.findSnapView(layoutManager);
                    if (snapped != null) {
                        select(layoutManager.getPosition(snapped));
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (pageChangeListener != null) {
                    pageChangeListener.b(recyclerView, dx, dy);
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(CENTER_HORIZONTAL);
        addView(indicator, indicatorParams);
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> data) {
        return r(new a_2() {
            @Override
            public int a() {
                return holderCreator.getLayoutId();
            }

            @Override
            public b_2 b(View itemView) {
                return holderCreator.createHolder(itemView);
            }
        }, data);
    }

    public ConvenientBanner<T> r(a_2 holderCreator, List<T> data) {
        creator = holderCreator;
        items = data == null ? new ArrayList<>() : data;
        current = Math.min(current, Math.max(items.size() - 1, 0));
        adapter.notifyDataSetChanged();
        pager.scrollToPosition(current);
        buildIndicator();
        return this;
    }

    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorIds) {
        return p(pageIndicatorIds);
    }

    public ConvenientBanner<T> p(int[] pageIndicatorIds) {
        indicatorIds = pageIndicatorIds;
        buildIndicator();
        return this;
    }

    public ConvenientBanner<T> s(boolean visible) {
        pointsVisible = visible;
        indicator.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public ConvenientBanner<T> l(int position) {
        if (position >= 0 && position < items.size()) {
            pager.scrollToPosition(position);
            select(position);
        }
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
        return n(listener == null ? null : listener::onItemClick);
    }

    public ConvenientBanner<T> n(com.bigkoo.convenientbanner.f.b_2 listener) {
        itemClickListener = listener;
        return this;
    }

    public ConvenientBanner<T> o(c_2 listener) {
        pageChangeListener = listener;
        return this;
    }

    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        return u(autoTurningTime);
    }

    public ConvenientBanner<T> u(long autoTurningTime) {
        interval = autoTurningTime;
        return t();
    }

    public ConvenientBanner<T> t() {
        removeCallbacks(turn);
        turning = true;
        postDelayed(turn, interval);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turn);
    }

    private void select(int position) {
        if (position == current) {
            return;
        }
        current = position;
        updateIndicator();
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        if (indicatorIds == null || indicatorIds.length < 2) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(5, 0, 5, 0);
            indicator.addView(dot);
        }
        updateIndicator();
        indicator.setVisibility(pointsVisible ? VISIBLE : GONE);
    }

    private void updateIndicator() {
        if (indicatorIds == null || indicatorIds.length < 2) {
            return;
        }
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((ImageView) indicator.getChildAt(i)).setImageResource(i == current ? indicatorIds[1] : indicatorIds[0]);
        }
    }

    private class PageAdapter extends RecyclerView.Adapter<b_2> {

        @NonNull
        @Override
        public b_2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(creator.a(), parent, false);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return creator.b(itemView);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull b_2 holder, int position) {
            holder.updateUI(items.get(position));
            holder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.a(holder.getBindingAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports one position per item, so pages never wrap past either end, unlike the
            // library, whose default looping mode reports more positions than items.
            return creator == null ? 0 : items.size();
        }
    }
}
