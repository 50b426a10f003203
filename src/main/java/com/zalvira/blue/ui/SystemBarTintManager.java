/*
 * Reads the activity's status bar height once, through NotchScreenUtils, and holds it in an
 * immutable config object.
 */
package com.zalvira.blue.ui;

import android.app.Activity;

import com.zalvira.blue.Utils.NotchScreenUtils;

/**
 * System bar metrics of an activity's window.
 */
public class SystemBarTintManager {
    /**
     * Built in the constructor; the height is never read again.
     */
    private final SystemBarConfig mConfig;

    public SystemBarTintManager(Activity activity) {
        mConfig = new SystemBarConfig(NotchScreenUtils.getStatusBarHeight(activity));
    }

    public SystemBarConfig getConfig() {
        return mConfig;
    }

    public static class SystemBarConfig {
        private final int mStatusBarHeight;

        SystemBarConfig(int statusBarHeight) {
            mStatusBarHeight = statusBarHeight;
        }

        public int getStatusBarHeight() {
            return mStatusBarHeight;
        }
    }
}
