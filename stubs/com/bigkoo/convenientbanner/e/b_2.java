// Stand-in for ConvenientBanner's Holder under its obfuscated name: a page's view holder; updateUI shows one item.
package com.bigkoo.convenientbanner.e;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class b_2<T> extends RecyclerView.ViewHolder {

    public b_2(View itemView) {
        super(itemView);
    }

    public abstract void updateUI(T data);
}
