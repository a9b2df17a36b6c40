/*
 * Keeps its own list of Purchase2 records and shows each one's product id and order id.
 * setPurchases replaces the list and removePurchase shrinks it. A long press reports the row's
 * current position to the OnItemActionListener, which can map it back with getPurchase.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.listener.OnItemActionListener;
import com.simple.tok.utils.billing.Purchase2;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchases whose delivery has not been confirmed: one row per order with its product. A long
 * press asks the listener to submit the order again.
 */
public class ChargeNoDoneAdapter extends RecyclerView.Adapter<ChargeNoDoneAdapter.PurchaseHolder> {

    private final Context context;
    private final OnItemActionListener listener;
    private final List<Purchase2> purchases = new ArrayList<>();

    public ChargeNoDoneAdapter(Context context, OnItemActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Shows these purchases instead of the current ones. */
    public void setPurchases(List<Purchase2> list) {
        purchases.clear();
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list don't affect it.
        purchases.addAll(list);
        notifyDataSetChanged();
    }

    /** The purchase at a row. */
    public Purchase2 getPurchase(int position) {
        return purchases.get(position);
    }

    /** Drops a purchase that has been settled. */
    public void removePurchase(Purchase2 purchase) {
        // indexOf matches by Purchase2 equality; a purchase not in the list is ignored.
        int index = purchases.indexOf(purchase);
        if (index >= 0) {
            purchases.remove(index);
            notifyItemRemoved(index);
        }
    }

    @Override
    public PurchaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PurchaseHolder(LayoutInflater.from(context).inflate(R.layout.item_charge_no_done, parent, false));
    }

    @Override
    public void onBindViewHolder(PurchaseHolder holder, int position) {
        Purchase2 purchase = purchases.get(position);
        holder.sku.setText(purchase.getSku());
        holder.order.setText(purchase.getOrderId());
        holder.itemView.setOnLongClickListener(v -> {
            // getAdapterPosition is read at press time, so rows removed above it since binding
            // don't shift the result. It is -1 when the row is no longer bound.
            listener.onItemLongClick(v, holder.getAdapterPosition());
            // Returning true consumes the long press.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return purchases.size();
    }

    static class PurchaseHolder extends RecyclerView.ViewHolder {
        final TextView sku;
        final TextView order;

        PurchaseHolder(View itemView) {
            super(itemView);
            sku = itemView.findViewById(R.id.tv_sku_item_charge_no_done);
            order = itemView.findViewById(R.id.tv_order_item_charge_no_done);
        }
    }
}
