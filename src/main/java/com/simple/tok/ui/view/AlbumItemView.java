/*
 * Shows one album entry as either an image or a video thumbnail inside a FrameLayout. Each
 * constructor inflates the item layout and binds the two ImageView fields through ButterKnife, so
 * setData can only be used after construction. setData then picks the URL, the visible views and
 * the click behaviour from the entry's resource type. Image taps go to the optional
 * OnPicClickListener, while video entries show a play button that opens VideoActivity for the
 * resource id.
 */
package com.simple.tok.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.Album;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.ui.activity.VideoActivity;
import com.simple.tok.utils.GlideImageUtils;

import track.view.click.hook.ClickTracker;

public class AlbumItemView extends FrameLayout {

    /**
     * Constructor context, used for the Glide loads and for starting VideoActivity from the play
     * button.
     */
    private Context context;

    @BindView(R.id.niv_picture_activity)
    ImageView imageView;

    @BindView(R.id.iv_play_album_item)
    ImageView iv_play;

    private Album album;

    private OnPicClickListener picClickListener;


    public AlbumItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AlbumItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void initView() {
        // Inflated without a parent, so the layout root's own layout_ params are not applied;
        // addView below attaches it with this FrameLayout's default params. Binding runs before
        // addView, so both fields are set once the constructor returns.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_album_detail, null);
        ButterKnife.bind(this, view);
        addView(view);
    }


    public void setData(final Album album) {
        this.album = album;

        // Only "image" and "video" are handled; any other type leaves both views, their visibility
        // and their listeners as they were.
        switch (album.getRes_type()) {
            case "image":
                GlideImageUtils.loadUrlWithPlaceholder(context, ApiUrls.buildImageWebpUrl(album.getRes_id()), R.mipmap.test, imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracker.trackViewClick(v);
                        // The listener is read at click time, so it can be set before or after
                        // setData.
                        if (picClickListener != null) {
                            picClickListener.onPicClick();
                        }
                    }
                });
                iv_play.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                break;
            case "video":
                GlideImageUtils.loadUrlWithPlaceholder(context,ApiUrls.buildVideoFrameUrl(album.getRes_id()), R.mipmap.test, imageView);
                imageView.setVisibility(View.VISIBLE);
                iv_play.setVisibility(View.VISIBLE);
                iv_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracker.trackViewClick(v);
                        VideoActivity.start(context,album.getRes_id() , false, null);
                    }
                });
                break;
        }

    }

    public void setOnPicClickListener(OnPicClickListener picClickListener) {
        this.picClickListener = picClickListener;
    }

    public interface OnPicClickListener {
        void onPicClick();
    }


}
