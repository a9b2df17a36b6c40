// Stand-in for ConvenientBanner's CBViewHolderCreator (the same role as the obfuscated e.a_2).
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
