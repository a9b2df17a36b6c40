// Stand-in for ByteDance AppLog's InitConfig under its obfuscated name: keeps the settings the app makes.
package e.g.a;

import com.bytedance.applog.picker.a_2;

public class n_2 {
    private final String appId;
    private final String channel;
    private int uriConfig;
    private a_2 picker;
    private boolean flagN0;
    private boolean flagV0;

    public n_2(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    /** setUriConfig */
    public void k1(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    /** setPicker */
    public void Z0(a_2 picker) {
        this.picker = picker;
    }

    public void n0(boolean enabled) {
        flagN0 = enabled;
    }

    public void v0(boolean enabled) {
        flagV0 = enabled;
    }
}
