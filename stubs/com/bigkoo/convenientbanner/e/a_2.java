// Stand-in for ConvenientBanner's CBViewHolderCreator under its obfuscated name (a = getLayoutId, b = createHolder).
package com.bigkoo.convenientbanner.e;

import android.view.View;

public interface a_2 {
    int a();

    b_2 b(View itemView);
}
