/*
 * Handles the about screen's actions by launching ACTION_VIEW intents for fixed web addresses,
 * showing a toast when no installed app can open them. The privacy address starts as a default and
 * is replaced at construction by the website from SupportDevicesInfo when that is non-empty. It
 * also returns a fixed version string and shows commit details in a dialog.
 */
package com.zalvira.blue.Presenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zalvira.blue.Interface.IAboutActivityInterfance;
import com.zalvira.blue.R;
import com.zalvira.blue.Utils.SupportDevicesInfo;
import com.zalvira.blue.Utils.ToastTool;
import com.zalvira.blue.gaia.settings.widget.MessageDialog;

public class AboutActivityPresenter implements IAboutActivityInterfance {
    private Activity mActivity;
    private String URI_FACEBOOK = "https://www.facebook.com/examplevendor";
    /**
     * Default only; initWebSit overwrites it when the supported-device info provides a website.
     */
    private String URI_HiBY = "http://www.examplevendor.example/webassist.html";
    private String URI_WEIBO = "http://weibo.com/u/0000000000";
    private String URI_INSTAGRAM = "https://www.instagram.com/examplevendor/?utm_source=ig_profile_share&igshid=0000000000";
    private String tag = "AboutActivityPresenter";

    public AboutActivityPresenter(Activity mActivity) {
        this.mActivity = mActivity;
        initWebSit();
    }

    /**
     * Runs once from the constructor, so a website value that changes later is not picked up; a
     * null or empty value keeps the default.
     */
    private void initWebSit() {
        String hibyWebUrl = SupportDevicesInfo.getInfo().getWebSite();
        if (!TextUtils.isEmpty(hibyWebUrl)){
            URI_HiBY = hibyWebUrl;
        }
    }

    @Override
    public void onClickWeibo() {
        Uri uri = Uri.parse(URI_WEIBO);
        Intent it=new Intent(Intent.ACTION_VIEW, uri);
        // startActivity throws ActivityNotFoundException when no app handles the view intent, for
        // example with no browser installed; the catch turns that into a toast instead of a crash.
        try {
            mActivity.startActivity(it);
        } catch (ActivityNotFoundException e) {
            ToastTool.showToast(mActivity, R.string.start_fail);
        }
    }

    @Override
    public void onClickWeixin() {
    }

    @Override
    public void onClickFaceboook() {
        Uri uri = Uri.parse(URI_FACEBOOK);
        Intent it=new Intent(Intent.ACTION_VIEW, uri);
        try {
            mActivity.startActivity(it);
        } catch (ActivityNotFoundException e) {
            ToastTool.showToast(mActivity, R.string.start_fail);
        }
    }

    @Override
    public void onClickInstagram() {
        Uri uri = Uri.parse(URI_INSTAGRAM);
        Intent it=new Intent(Intent.ACTION_VIEW, uri);
        try {
            mActivity.startActivity(it);
        } catch (ActivityNotFoundException e) {
            ToastTool.showToast(mActivity, R.string.start_fail);
        }
    }

    @Override
    public String getVersionCode() {
        // Hard-coded rather than read from the package's version info, so the shown version
        // changes only when this line does.
        String versionName = "1.92";
        return versionName;
    }

    @Override
    public void showGitCommitCode() {
        MessageDialog messagehibyPrivacy = MessageDialog.showDialog(mActivity,"GIT_CODE: ababe67\r\n\nBUILD_TIME: 202409271209");
        // Lets the user close the dialog by tapping outside it.
        messagehibyPrivacy.updateCanceledOnTouchOutside(true);
        messagehibyPrivacy.updateTitle("Git commit id code");
    }

    @Override
    public void showHiByPrivacyStatement() {
        Uri uri = Uri.parse(URI_HiBY);
        Intent it=new Intent(Intent.ACTION_VIEW,uri);
        try {
            mActivity.startActivity(it);
        } catch (ActivityNotFoundException e) {
            ToastTool.showToast(mActivity, R.string.start_fail);
        }
    }
}
