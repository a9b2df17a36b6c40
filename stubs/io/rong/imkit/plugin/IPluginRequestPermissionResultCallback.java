// Stands in for RongCloud's SDK: a plugin that asked for permissions through the input panel gets the answer.
package io.rong.imkit.plugin;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;

public interface IPluginRequestPermissionResultCallback {
    boolean onRequestPermissionResult(Fragment fragment, RongExtension extension, int requestCode,
                                      @NonNull String[] permissions, @NonNull int[] grantResults);
}
