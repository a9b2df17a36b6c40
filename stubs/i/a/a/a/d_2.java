// Stand-in for PermissionGen under its obfuscated name (o/p = with(Activity/Fragment), a = addRequestCode, k = permissions, l = request, i/j = onRequestPermissionsResult): asks through the Android permission API and calls the caller's success/fail method for the request code by reflection.
package i.a.a.a;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class d_2 {
    private final Object target;
    private int requestCode;
    private String[] permissions = new String[0];

    private d_2(Object target) {
        this.target = target;
    }

    public static d_2 o(Activity activity) {
        return new d_2(activity);
    }

    public static d_2 p(Fragment fragment) {
        return new d_2(fragment);
    }

    public d_2 a(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public d_2 k(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void l() {
        Activity activity = target instanceof Fragment ? ((Fragment) target).requireActivity() : (Activity) target;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            deliver(target, requestCode, true);
        } else if (target instanceof Fragment) {
            ((Fragment) target).requestPermissions(missing.toArray(new String[0]), requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    public static void i(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        deliver(activity, requestCode, allGranted(grantResults));
    }

    public static void j(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        deliver(fragment, requestCode, allGranted(grantResults));
    }

    private static boolean allGranted(int[] grantResults) {
        // A null or empty result counts as denied here, so the fail method runs. PermissionGen
        // only looks for entries that are not granted, so it sends an empty result to its success
        // method.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Calls the method marked as granted (or denied) for this request code, under either annotation name. */
    private static void deliver(Object target, int requestCode, boolean granted) {
        // This search climbs through superclasses. PermissionGen looks only at the methods the
        // target's own class declares, so a callback inherited from a base class is found here but
        // not there.
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (matches(method, requestCode, granted)) {
                    // An exception thrown by the callback is rethrown from here. PermissionGen
                    // catches it, prints the stack trace and goes on.
                    try {
                        method.setAccessible(true);
                        method.invoke(target);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
                    }
                    return;
                }
            }
        }
    }

    private static boolean matches(Method method, int requestCode, boolean granted) {
        for (Annotation annotation : method.getDeclaredAnnotations()) {
            if (granted && annotation instanceof e_2 && ((e_2) annotation).requestCode() == requestCode
                    || granted && annotation instanceof kr.co.namee.permissiongen.PermissionSuccess
                    && ((kr.co.namee.permissiongen.PermissionSuccess) annotation).requestCode() == requestCode
                    || !granted && annotation instanceof c_2 && ((c_2) annotation).requestCode() == requestCode
                    || !granted && annotation instanceof kr.co.namee.permissiongen.PermissionFail
                    && ((kr.co.namee.permissiongen.PermissionFail) annotation).requestCode() == requestCode) {
                return true;
            }
        }
        return false;
    }
}
