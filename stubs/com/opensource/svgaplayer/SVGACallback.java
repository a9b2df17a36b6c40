// Stand-in for SVGAPlayer's SVGACallback, under the obfuscated member names the app implements (a = finished, c = repeat).
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void a();

    void c();

    void onStep(int frame, double percentage);
}
