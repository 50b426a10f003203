package com.zalvira.blue.Utils;

import android.content.Context;
import android.content.res.Resources;

public class NotchScreenUtils {

    /**
     * The status bar height in pixels from the system dimension, or 0 when the system has none.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
