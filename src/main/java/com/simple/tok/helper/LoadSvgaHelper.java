package com.simple.tok.helper;

import android.content.Context;

import com.opensource.svgaplayer.SVGADrawable;
import com.simple.tok.room.SvgaHelper;

import io.rong.imlib.model.MessageContent;

/**
 * The SVGA loader under the name the slot machine screens use; the loading is room.SvgaHelper's.
 */
public final class LoadSvgaHelper {

    private final SvgaHelper svgaHelper;

    private LoadSvgaHelper(SvgaHelper svgaHelper) {
        this.svgaHelper = svgaHelper;
    }

    public static LoadSvgaHelper getInstance(Context context) {
        return new LoadSvgaHelper(SvgaHelper.getInstance(context));
    }

    /**
     * Loads an SVGA file from assets through SvgaHelper and reports to the callback under its own
     * method names. A listener object sits between the two, since the screens are fragments whose
     * lifecycle onStart must not be taken for SvgaHelper's onStart.
     */
    public void loadSvgaAsset(String assetsName, final LoadSVGACallback callback) {
        svgaHelper.loadSvgaAsset(assetsName, new SvgaHelper.SvgaLoadListener() {
            @Override
            public void onStart() {
                callback.onStarLoadingSVGA();
            }

            @Override
            public void onLoaded(SVGADrawable drawable, MessageContent content) {
                callback.onLoadSVGASuccess(drawable, content);
            }

            @Override
            public void onFailed(MessageContent content) {
                callback.onLoadSVGAFail(content);
            }
        });
    }

    public interface LoadSVGACallback {
        void onStarLoadingSVGA();

        void onLoadSVGASuccess(SVGADrawable drawable, MessageContent content);

        void onLoadSVGAFail(MessageContent content);
    }
}
