// Stand-in for PermissionGen under its real name; the work is done by the obfuscated-name stand-in i.a.a.a.d_2.
package kr.co.namee.permissiongen;

import android.app.Activity;

import i.a.a.a.d_2;

public class PermissionGen {
    private final d_2 request;

    private PermissionGen(d_2 request) {
        this.request = request;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(d_2.o(activity));
    }

    public PermissionGen addRequestCode(int requestCode) {
        request.a(requestCode);
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        request.k(permissions);
        return this;
    }

    public void request() {
        request.l();
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        d_2.i(activity, requestCode, permissions, grantResults);
    }
}
