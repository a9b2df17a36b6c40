package com.simple.tok.banner.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.simple.tok.bean.ChatRoomMatter;
import com.simple.tok.utils.GlideImageUtils;

/**
 * One page of the voice room's activity carousel (gift event, lucky wheel): the page layout is a
 * single ImageView that shows the entry's bundled picture.
 */
public class ActivityBannerHolder extends Holder<ChatRoomMatter> {

    private final Context context;

    public ActivityBannerHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void updateUI(ChatRoomMatter matter) {
        GlideImageUtils.loadResource(context, matter.getResId(), (ImageView) itemView);
    }
}
