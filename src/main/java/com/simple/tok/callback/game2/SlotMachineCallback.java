/*
 * Delivers a SlotMachine on load or update; load errors bring a message, spin failures a code too.
 */
package com.simple.tok.callback.game2;

import com.simple.tok.bean.SlotMachine;

public interface SlotMachineCallback {
    void onSlotLoaded(SlotMachine slotMachine);
    void onSlotError(String errorMsg);
    void onSlotSpinFailed(String code, String message);
    void onSlotUpdated(SlotMachine slotMachine);
}
