// Stand-in for SVGAPlayer's SVGAParser (obfuscated p = decode from URL, l = decode from assets): reports the parse finished, decodes nothing.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Handler main = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public void p(URL url, ParseCompletion callback) {
        complete(callback);
    }

    public void l(String assetsName, ParseCompletion callback) {
        complete(callback);
    }

    private void complete(ParseCompletion callback) {
        if (callback != null) {
            main.post(() -> callback.onComplete(new SVGAVideoEntity()));
        }
    }
}
