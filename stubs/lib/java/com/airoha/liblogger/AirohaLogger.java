// Stands in for the Airoha SDK (class AirohaLogger): gates the SDK's own log lines by level.
package com.airoha.liblogger;

import android.util.Log;

public class AirohaLogger {
    private static final AirohaLogger sInstance = new AirohaLogger();
    private volatile int mLogLevel = Log.INFO;

    public static AirohaLogger getInstance() {
        return sInstance;
    }

    public void setLogLevel(int level) {
        mLogLevel = level;
    }

    public void d(String tag, String msg) {
        if (mLogLevel <= Log.DEBUG) {
            Log.d(tag, msg);
        }
    }
}
