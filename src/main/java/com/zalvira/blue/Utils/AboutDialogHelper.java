/*
 * Shows a list dialog pinned to the top right of the screen, just below the status bar, and routes
 * each tapped item by comparing the row's tag with localized strings. The about item opens the
 * about screen. The beginner guide item opens either the product list or the guide screen, chosen
 * by the scan flag, and then calls HIbyBlueUtils.setHasRedGuidView. Any other item opens a message
 * dialog built from the messages array. The helper also keeps the firmware version cached in
 * shared preferences and finds the current product's index in the guide list.
 */
package com.zalvira.blue.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalvira.blue.Activity.AboutActivity;
import com.zalvira.blue.Activity.NewMemberGuideActivity;
import com.zalvira.blue.Activity.ProductListActivity;
import com.zalvira.blue.R;
import com.zalvira.blue.gaia.settings.model.AudioEffectInfo;
import com.zalvira.blue.gaia.settings.model.DeviceInfo;
import com.zalvira.blue.gaia.settings.widget.CustomListViewDialog;
import com.zalvira.blue.ui.MessageDialog2;

import java.util.List;

public class AboutDialogHelper {
    private CustomListViewDialog mDialog;
    static AboutDialogHelper helper;
    /**
     * This flag is read when an item is tapped, not when the dialog is built, so it must be set
     * through the setter before the user picks the beginner guide item.
     */
    private boolean isDevicesScanIn = false;

    public void setIsDevicesScanIn(boolean isDevicesScanIn) {
        this.isDevicesScanIn = isDevicesScanIn;
    }

    public void showCustomDialog(final Activity context, final String[] content, final String[] messages) {

        beginshowCustomDialog(context, content, messages);
    }

    private void beginshowCustomDialog(final Activity context, String[] content, final String[] messages) {
        // The listener dismisses mDialog after it acts, so mDialog is assigned here before any tap
        // can reach it.
        mDialog = CustomListViewDialog.showDialog(context, content, -1, new CustomListViewDialog.CustomListViewDialogListener() {
            @Override
            public void onItemClick(View view, int position) {
                if ((context.getString(R.string.about_hiby)).equals(view.getTag())) {
                    startAboutActivity(context);
                } else if ((context.getString(R.string.beginner_guide_title)).equals(view.getTag())) {
                    if (isDevicesScanIn) {
                        StartProductListActivity(context);
                    } else {
                        showNewMemberGuideActivity(context);
                    }
                    HIbyBlueUtils.setHasRedGuidView(context);
                } else {
                    showProductMessagedialog(context, messages);
                }
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
        // Showing is skipped when the activity is finishing, but the styling and window layout
        // below still run on the dialog.
        if (!context.isFinishing()) {
            mDialog.show();
        }
        mDialog.setClickSelectorColorChange(true);
        mDialog.setUserLongBackgroundImage(true);
        setPositionAndSize(mDialog, context);
    }

    private void StartProductListActivity(Context context) {
        Intent intent = new Intent(context, ProductListActivity.class);
        context.startActivity(intent);
    }

    private void showNewMemberGuideActivity(Context context) {
        Intent intent = new Intent(context, NewMemberGuideActivity.class);
        context.startActivity(intent);
    }

    private void showProductMessagedialog(Context context, String[] messages) {
        // If the array is too short for every branch, the dialog shows empty text, for example an
        // Airoha device with only one message.
        String message = "";

        // Airoha devices show up to three instruction paragraphs, TWS products up to four
        if (DeviceInfo.getInstance().isAirohaDevices()) {
            if (messages.length >= 3) {
                message = messages[0] + "\n\n" + messages[1] + "\n\n" + messages[2];
            } else if (messages.length >= 2) {
                message = messages[0] + "\n\n" + messages[1];
            }
        } else if (HIbyBlueUtils.isTWSProduct() && messages.length >= 4) {
            message = messages[0] + "\n\n" + messages[1] + "\n\n" + messages[2] + "\n\n" + messages[3];
        } else if (messages.length >= 2) {
            message = messages[0] + "\n\n" + messages[1];
        }

        final MessageDialog2 messageDialog = MessageDialog2.showDialog(context, message);
        messageDialog.setEnsureButton(R.string.button_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageDialog.dismiss();
            }
        });
        messageDialog.setCanceledOnTouchOutside(true);
        messageDialog.show();
    }

    /**
     * 设置Dialog的位置和大小
     */
    public void setPositionAndSize(CustomListViewDialog dialog, Context context) {
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = (int) (context.getResources().getDimension(R.dimen.text_size_about_dialog_width));
            // With RIGHT gravity, x is measured from the right edge; y equal to the status bar
            // height places the dialog just under it.
            lp.x = 17;
            lp.y = NotchScreenUtils.getStatusBarHeight(context);
            dialogWindow.setGravity(Gravity.RIGHT | Gravity.TOP);
            dialogWindow.setAttributes(lp);
        }
    }

    private void startAboutActivity(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    public static String F_VERSION = "firmware version";

    /**
     * Starts from the stored value, or the "unknown" string if none is stored. A differing
     * non-null device version replaces it and is saved: stored "1.0" and device "1.2" give "1.2".
     * If the device version is null, the cached value is returned.
     */
    public String getFFVersion(Context context) {
        String ffVersion = SharePrefenceTool.getInstance().getStringShareprefence(F_VERSION, context, context.getResources().getString(R.string.unknow));
        String applicationVersion = DeviceInfo.getInstance().getApplicationVersion();
        if (!ffVersion.equals(applicationVersion)) {
            if (applicationVersion != null) {
                ffVersion = applicationVersion;
                SharePrefenceTool.getInstance().setStringSharedPreference(F_VERSION, applicationVersion, context);
            }
        }
        return ffVersion;
    }

    public int getCurrentProductPosition() {
        int currentProductListPostion = -1;
        List<ProductBeginerGiudeInfo> productBeginerGiudeInfoList = DeviceInfo.getInstance().getProductBeginerGiudeInfoList();
        AudioEffectInfo audioEffectInfo = DeviceInfo.getInstance().getAudioEffectInfo();
        if (audioEffectInfo != null && productBeginerGiudeInfoList != null) {
            // The loop does not break, so the last matching name wins; -1 is returned when the
            // list or the effect info is null, or nothing matches.
            for (ProductBeginerGiudeInfo info : productBeginerGiudeInfoList) {
                if (audioEffectInfo.getProductName().equals(info.getPrductName())) {
                    currentProductListPostion = productBeginerGiudeInfoList.indexOf(info);
                }
            }
        }
        return currentProductListPostion;
    }
}
