/*
 * Listener for skins: the list, an applied skin URL with status, a use failure, or position-based
 * updates when a skin changes or is used.
 */
package com.simple.tok.callback.misc;

import com.simple.tok.bean.Skin;

import java.util.List;

public interface SkinCallback {
    void onSkinList(List<Skin> list);
    void onSkinApplied(String skinUrl, String status);
    void onSkinUseFailed(String code, String message);
    void onSkinChanged(int position, boolean msg, String old);
    void onSkinUsed(int position, String image);
}
