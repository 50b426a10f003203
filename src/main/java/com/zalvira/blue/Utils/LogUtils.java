/*
 * Gates Android logging behind one static switch that starts off, so all five level methods drop
 * their messages until setIsShowlog(true) is called.
 */
package com.zalvira.blue.Utils;

import android.util.Log;

import com.airoha.liblogger.AirohaLogger;

public class LogUtils {



    private static boolean mIsShowlog = false;

    public static void setIsShowlog(boolean enable) {
        LogUtils.mIsShowlog = enable;
        if (mIsShowlog) {
            // Enabling also sets the AirohaLogger level to 0; disabling later leaves that level as
            // it was.
            AirohaLogger.getInstance().setLogLevel(0);
        }
    }

    private static boolean isShowLog() {
        return mIsShowlog;
    }


    public static void v(String tag, String msg) {
        if (!isShowLog())
            return;
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (!isShowLog())
            return;
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (!isShowLog())
            return;
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (!isShowLog())
            return;
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (!isShowLog())
            return;
        Log.e(tag, msg);
    }

}
