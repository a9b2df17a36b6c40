package com.simple.tok.utils;

import android.util.Log;

/**
 * Static logging helpers over android.util.Log. The many names are the forms callers use; each one
 * writes at the level its name says. A null message is written as "null", since Log rejects null.
 */
public class LogUtils {

    private LogUtils() {
    }

    private static String text(Object msg) {
        return String.valueOf(msg);
    }

    public static void log(String tag, Object msg) {
        Log.d(tag, text(msg));
    }

    public static void debug(String tag, Object msg) {
        Log.d(tag, text(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, text(msg));
    }

    public static void c(String tag, Object msg) {
        Log.d(tag, text(msg));
    }

    public static void logDebug(String tag, Object msg) {
        Log.d(tag, text(msg));
    }

    public static void print(String tag, Object msg) {
        Log.d(tag, text(msg));
    }

    public static void v(String tag, Object msg) {
        Log.v(tag, text(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, text(msg));
    }

    public static void info(String tag, Object msg) {
        Log.i(tag, text(msg));
    }

    public static void logInfo(String tag, Object msg) {
        Log.i(tag, text(msg));
    }

    public static void logWarn(String tag, Object msg) {
        Log.w(tag, text(msg));
    }

    public static void logWarning(String tag, Object msg) {
        Log.w(tag, text(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, text(msg));
    }

    public static void error(String tag, Object msg) {
        Log.e(tag, text(msg));
    }

    public static void logError(String tag, Object msg) {
        Log.e(tag, text(msg));
    }
}
