/*
 * Feeds a ViewPager with banner images. Each page is an ImageView inflated from item_banner,
 * loaded from that banner's image URL, and wired to pass its page index to the listener given at
 * construction. The adapter adds pages to the container and removes them itself, and
 * isViewFromObject relies on the returned page object being that same view. setData swaps in a new
 * list and asks the pager to refresh.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.simple.tok.R;
import com.simple.tok.bean.Banner;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import e.g.a.y.c_2;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    private Context context;
    private List<Banner> banners;
    private LayoutInflater inflater;
    private OnBannerClickListener listener;

    public BannerPagerAdapter(Context context, List<Banner> banners, OnBannerClickListener listener) {
        this.context = context;
        this.banners = banners;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns null when the list is null or empty; otherwise the index must be in range, or get
     * throws.
     */
    public Banner getBanner(int postion){
        Banner res = null;
        if(banners != null && banners.size() > 0){
            res = banners.get(postion);
        }
        return res;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast matches instantiateItem, which always returns the ImageView it added to the
        // container.
        container.removeView((ImageView) object);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = (ImageView) inflater.inflate(R.layout.item_banner, container, false);
        LogUtils.debug("adapter", "banner url=" + getBanner(position).getImage_url());
        GlideImageUtils.loadUrlOrPlaceholder(context, ApiUrls.buildImageWebpUrl(banners.get(position).getImage_url()), imageView);

        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                c_2.n(v);
                // Reports only the page index, which the caller can turn back into a Banner
                // through getBanner.
                listener.onClick(position);
            }

        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setData(List<Banner> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    public interface OnBannerClickListener {
        void onClick(int position);
    }

}
