package com.simple.tok.widget.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.simple.tok.bean.Banner;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.utils.GlideImageUtils;

/**
 * One page of a banner carousel: the page layout is a single ImageView that shows the banner's
 * picture. Taps are reported by the ConvenientBanner's item click listener.
 */
public class BannerHolder extends Holder<Banner> {

    private final Context context;

    public BannerHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void updateUI(Banner banner) {
        GlideImageUtils.loadUrlOrPlaceholder(context, ApiUrls.buildImageWebpUrl(banner.getImage_url()), (ImageView) itemView);
    }
}
