// Stand-in for wysaid gpuimage-plus CameraInstance under its obfuscated name (e = getInstance, u = stopCamera); there is no camera to stop.
package l.f.b;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 e() {
        return INSTANCE;
    }

    public void u() {
    }
}
