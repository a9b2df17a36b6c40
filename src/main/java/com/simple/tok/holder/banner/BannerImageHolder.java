package com.simple.tok.holder.banner;

import android.content.Context;
import android.view.View;

import com.simple.tok.widget.banner.BannerHolder;

/**
 * The banner page holder of the recharge screen; the same page as widget.banner.BannerHolder.
 */
public class BannerImageHolder extends BannerHolder {

    public BannerImageHolder(View itemView, Context context) {
        super(itemView, context);
    }
}
