// Stand-in for ConvenientBanner's OnItemClickListener (the same role as the obfuscated f.b_2).
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
