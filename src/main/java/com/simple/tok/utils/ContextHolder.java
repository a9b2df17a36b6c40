package com.simple.tok.utils;

import android.app.Application;
import android.content.Context;

/**
 * The application context, taken from the framework rather than from BaseApp, so it is there
 * even before BaseApp.onCreate has run.
 */
public class ContextHolder {

    private ContextHolder() {
    }

    public static Context getContext() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Application) activityThread.getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application context", e);
        }
    }
}
