// Stand-in for ConvenientBanner's OnItemClickListener under its obfuscated name (a = onItemClick).
package com.bigkoo.convenientbanner.f;

public interface b_2 {
    void a(int position);
}
