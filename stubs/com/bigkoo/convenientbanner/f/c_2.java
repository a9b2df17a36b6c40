// Stand-in for ConvenientBanner's OnPageChangeListener under its obfuscated name (a = onScrollStateChanged, b = onScrolled).
package com.bigkoo.convenientbanner.f;

import androidx.recyclerview.widget.RecyclerView;

public interface c_2 {
    void a(RecyclerView recyclerView, int newState);

    void b(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int index);
}
