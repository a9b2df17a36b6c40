// Stand-in for SVGAPlayer's SVGAImageView (obfuscated h = startAnimation): an ImageView that reports each started animation finished.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final Handler main = new Handler(Looper.getMainLooper());
    private SVGACallback callback;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void h() {
        startAnimation();
    }

    public void startAnimation() {
        // Plays nothing and only posts the finished callback to the main thread, whereas
        // SVGAPlayer animates the drawable first.
        SVGACallback finished = callback;
        if (finished != null) {
            main.post(finished::a);
        }
    }
}
