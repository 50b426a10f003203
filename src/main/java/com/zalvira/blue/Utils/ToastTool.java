/*
 * Shows short toasts through one shared Toast, which is created with the first caller's context
 * and afterwards only given new text, so a new message replaces the one on screen instead of
 * queueing.
 */
package com.zalvira.blue.Utils;

import android.content.Context;
import android.widget.Toast;

public class ToastTool {
    private static Toast toast;
    private static long oneTime = 0;
    private static long twoTime = 0;
    private static String oldMsg;

    public static void setToast(Context context, String hello) {
        if(toast == null){
            toast = Toast.makeText(context, hello, Toast.LENGTH_SHORT);

        }else{
            toast.setText(hello);
        }
        toast.show();
    }

    public static void showToast(Context context, String s) {
        if (toast == null) {
            toast = Toast.makeText(context, s, Toast.LENGTH_SHORT);
            toast.show();
            oneTime = System.currentTimeMillis();
            oldMsg = s;
        } else {
            twoTime = System.currentTimeMillis();
            if (s.equals(oldMsg)) {
                if (twoTime - oneTime > 0) {
                    toast.setText(s);
                    toast.show();
                }
            } else {
                oldMsg = s;
                toast.setText(s);
                toast.show();
            }
        }
        // oneTime takes this call's twoTime, so a repeat of the previous text is skipped only when
        // it arrives in the same millisecond. After the first call oneTime is 0, so the next
        // repeat always shows.
        oneTime = twoTime;
    }

    public static void showToast(Context context, int strResId) {
        showToast(context, context.getString(strResId));
    }

}
