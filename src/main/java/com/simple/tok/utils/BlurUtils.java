/*
 * Shrinks the source by scale, then runs three rounds of a horizontal and then a vertical box blur
 * that pass the pixels back and forth between two int arrays. The result is a new ARGB_8888 bitmap
 * of the shrunken size, not of source's size.
 */
package com.simple.tok.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurred backgrounds made from cover images. The bitmap is first scaled down by scale, which
 * makes the blur both cheaper and wider, and then box-blurred with the given radius in three
 * passes, which comes close to a Gaussian blur.
 */
public class BlurUtils {

    private BlurUtils() {
    }

    /**
     * Returns exactly what blur returns.
     */
    public static Bitmap renderScriptBlur(Context context, Bitmap source, int radius, float scale) {
        return blur(context, source, radius, scale);
    }

    public static Bitmap blur(Context context, Bitmap source, int radius, float scale) {
        // Each side is divided by scale and rounded, but never drops below one pixel: a 1080 by
        // 1920 cover with scale 8 becomes 135 by 240.
        int width = Math.max(1, Math.round(source.getWidth() / scale));
        int height = Math.max(1, Math.round(source.getHeight() / scale));
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Horizontal writes into buffer and vertical writes back into pixels, so after every round
        // the latest result is in pixels, which is the array copied out below.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, radius, true);
            boxBlur(buffer, pixels, width, height, radius, false);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Averages each pixel with its neighbours within radius along one direction, keeping running
     * sums so each line costs one pass.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            long a = 0, r = 0, g = 0, b = 0;
            int count = 0;
            // Primes the window for position 0 with positions 0 to radius, cut off at the line's
            // end. count is how many pixels were summed, so edge pixels average fewer neighbours
            // instead of being padded. With radius 2 and length 5, the windows hold 3, 4, 5, 4 and
            // 3 pixels.
            for (int k = 0; k <= Math.min(length - 1, radius); k++) {
                int p = in[index(line, k, width, horizontal)];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
                count++;
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, width, horizontal)] =
                        (int) (a / count) << 24 | (int) (r / count) << 16 | (int) (g / count) << 8 | (int) (b / count);
                // After position i is written, the window slides on: i - radius drops out and i +
                // radius + 1 comes in, so the window covers i + 1 plus or minus radius.
                int leaving = i - radius;
                if (leaving >= 0) {
                    int p = in[index(line, leaving, width, horizontal)];
                    a -= p >>> 24;
                    r -= (p >> 16) & 0xff;
                    g -= (p >> 8) & 0xff;
                    b -= p & 0xff;
                    count--;
                }
                int entering = i + radius + 1;
                if (entering < length) {
                    int p = in[index(line, entering, width, horizontal)];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
            }
        }
    }

    private static int index(int line, int position, int width, boolean horizontal) {
        return horizontal ? line * width + position : position * width + line;
    }
}
