/*
 * Lazily created singleton that opens the system developer-options screen, optionally after a
 * codec hint dialog. showHintDialog shows the dialog while the NOT_HINT_AGIN_IN_ANDROID10
 * preference is true (its default). Otherwise it opens settings directly.
 */
package com.zalvira.blue.Utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.zalvira.blue.ui.CodecHintDialog;

public class HiByBlueUIUpdataUtils {
    /**
     * volatile together with the second null check inside the lock keeps double-checked locking
     * from publishing a half-built instance.
     */
    private static volatile HiByBlueUIUpdataUtils Utils;
    private HiByBlueUIUpdataUtils() {

    }
    public static HiByBlueUIUpdataUtils getInstance() {
        if (Utils == null) {
            synchronized (HiByBlueUIUpdataUtils.class) {
                if (Utils == null) {
                    Utils = new HiByBlueUIUpdataUtils();
                }
            }
        }
        return Utils;
    }

    public void showHintDialog(final Context context){
        boolean isNeverReminder = SharePrefenceTool.getInstance().getBooleanShareprefence(HiByBlueKey.NOT_HINT_AGIN_IN_ANDROID10,context,true);
        if(isNeverReminder){
            CodecHintDialog codecHintDialog =new CodecHintDialog(context);
            codecHintDialog.setLisenter(new CodecHintDialog.CodecHintDialogLisenter() {
                @Override
                public void OnClickKnow(boolean isNie_OK_Dialog) {
                    // Stores the negation of the dialog flag, so a true answer stops future hints;
                    // settings open after every acknowledgement.
                    SharePrefenceTool.getInstance().setBooleanSharedPreference(HiByBlueKey.NOT_HINT_AGIN_IN_ANDROID10,!isNie_OK_Dialog,context);
                    startDeveloperOfSetting(context);
                }
            });
            codecHintDialog.show();
            codecHintDialog.setCanceledOnTouchOutside(true);

        }else {
            startDeveloperOfSetting(context);
        }
    }
    private void startDeveloperOfSetting(Context context){
        // Tries three ways to open developer settings: the public Settings action, an explicit
        // component, then a settings-package action. Each runs only if the previous one threw, and
        // a failure of the last is only printed.
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                ComponentName comp = new ComponentName("com.android.settings","com.android.settings.DevelopmentSettings");
                Intent intent = new Intent();
                intent.setComponent(comp);
                intent.setAction("android.intent.action.View");
                context.startActivity(intent);
            } catch (Exception ex) {
                try {
                    Intent intent = new Intent("com.android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
                    context.startActivity(intent);
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
        }
    }
}
