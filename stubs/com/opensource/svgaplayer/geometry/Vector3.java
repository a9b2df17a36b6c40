// Stand-in for SVGAPlayer's geometry.Vector3, used by the project's own path/SvgPath.kt.
package com.opensource.svgaplayer.geometry;

public class Vector3 {
    public final float x;
    public final float y;
    public final float z;

    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
