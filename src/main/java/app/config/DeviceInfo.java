/*
 * Supplies fixed results for device identity, network and logging helpers, and none of them reads
 * its Context or other arguments; each method stands alone, with no shared state and no required
 * call order.
 */
package app.config;

import android.content.Context;

import androidx.annotation.Nullable;

import analytics.logging.core.EventCallback;
import analytics.logging.engine.EventLogger;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Device information helpers. Collection is disabled: every accessor returns a fixed placeholder.
 */
public class DeviceInfo {

    /**
     * Shared empty-string constant that callers can compare against or return instead of building
     * their own.
     */
    public static final String EMPTY = "";

    public static void appendLog(EventLogger eventLogger, StringBuilder textBuilder, JSONObject jsonObject) {
    }

    /**
     * Returns false for every argument, null included, so callers branching on this result take
     * the non-empty path.
     */
    public static boolean isNullOrEmpty(@Nullable String str) {
        return false;
    }

    public static boolean isEmptyArray(@Nullable JSONArray jsonArray) {
        return false;
    }

    public static void addCustomHeaders(EventLogger eventLogger, JSONObject header, Map<String, String> headerCustom, boolean isOversea, EventCallback eventCallback) {
    }

    public static String getMacAddress(Context context) {
        // The same fixed MAC string comes back on every call, whatever context is passed.
        return "02:00:00:00:00:00";
    }

    public static String getWifiMacAddress(Context context) {
        return "02:00:00:00:00:00";
    }

    public static JSONArray getCellInfo(Context context) {
        // A new empty array is built on each call, so a caller that adds entries does not affect
        // other callers.
        return new JSONArray();
    }

    public static JSONArray getWifiInfo(Context context) {
        return new JSONArray();
    }

    public static String getSerialNumber(Context context) {
        // Returns null rather than an empty string, so callers must check for null before using
        // the result.
        return null;
    }

    public static String[] getSimSerials(Context context) {
        return null;
    }

}
