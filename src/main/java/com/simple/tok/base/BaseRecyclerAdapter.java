package com.simple.tok.base;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with an optional header view (view type 0) and footer view (view type 1) around the
 * data rows (view type 2). Subclasses create the holders and bind the rows; the item position they
 * get is the adapter position, which counts the header.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_ITEM = 2;

    protected Context mContext;
    protected List<T> mDatas;
    protected View headerView;
    protected View footerView;
    private AdapterView.OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.mDatas = datas != null ? datas : new ArrayList<T>();
    }

    private int headerCount() {
        return headerView != null ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (footerView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return mDatas.size() + headerCount() + (footerView != null ? 1 : 0);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                onBindHeaderView(holder);
                break;
            case TYPE_FOOTER:
                onBindFooterView(holder);
                break;
            default:
                final int dataPosition = position - headerCount();
                onBindItemView(holder, mDatas.get(dataPosition), position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(null, v, dataPosition, dataPosition);
                        }
                    }
                });
                break;
        }
    }

    protected void onBindHeaderView(VH holder) {
    }

    protected void onBindFooterView(VH holder) {
    }

    /**
     * Row binding hook; the subclasses that name it bindItem are reached from here.
     */
    protected void onBindItemView(VH holder, T item, int position) {
        bindItem(holder, item, position);
    }

    protected void bindItem(VH holder, T item, int position) {
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        super.onViewAttachedToWindow(holder);
        onViewAttached(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
        super.onViewDetachedFromWindow(holder);
        onViewDetached(holder);
    }

    protected void onViewAttached(VH holder) {
    }

    protected void onViewDetached(VH holder) {
    }

    /**
     * The listener gets the data position of the tapped row, without the header, and no
     * AdapterView.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public void setData(List<T> datas) {
        // Copied first, so passing the adapter's own list back in does not empty it.
        List<T> fresh = datas != null ? new ArrayList<T>(datas) : new ArrayList<T>();
        mDatas.clear();
        mDatas.addAll(fresh);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> datas) {
        setData(datas);
    }

    public void addData(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void addAll(List<T> datas) {
        addData(datas);
    }
}
