package com.simple.tok.adapter.holder;

import android.content.Context;
import android.view.View;

/**
 * The banner page holder of the hot chat tab; the same page as widget.banner.BannerHolder.
 */
public class BannerHolder extends com.simple.tok.widget.banner.BannerHolder {

    public BannerHolder(View itemView, Context context) {
        super(itemView, context);
    }
}
