// Stand-in for ConvenientBanner's Holder (the same class as the obfuscated e.b_2).
package com.bigkoo.convenientbanner.holder;

import android.view.View;

import com.bigkoo.convenientbanner.e.b_2;

public abstract class Holder<T> extends b_2<T> {

    public Holder(View itemView) {
        super(itemView);
    }
}
