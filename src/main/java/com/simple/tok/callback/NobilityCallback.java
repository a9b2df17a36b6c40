/*
 * Listener for nobility results: a list with powers and an unlocked flag, summary info, an update,
 * tip text, or a change with a coin count.
 */
package com.simple.tok.callback;

import com.simple.tok.bean.Nobility;
import com.simple.tok.bean.NobilityPower;

import java.util.List;

public interface NobilityCallback {
    void onNobilityList(List<Nobility> list, List<NobilityPower> powers, boolean unlocked, String... extras);
    /**
     * Here callUrl is an int, unlike the String callUrl that onNobilityUpdate takes.
     */
    void onNobilityInfo(int callUrl, String name, String level);
    void onNobilityUpdate(String type, String callUrl);
    void onNobilityTip(String tip);
    void onNobilityChanged(int coin, String name, Nobility nobility);
}
