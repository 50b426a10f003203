/*
 * Shows a product's beginner guide as a local HTML page in a WebView created in code. The guide
 * entry can come from a list position passed by the product list screen, which is looked up in the
 * shared DeviceInfo list. With no extras, it comes instead from an online lookup by the connected
 * device's product name, run on a background thread. showWebViwe opens a loading dialog, asks
 * WebViewFileDownLoadManger for a local file path and loads it as a file URL. The dialog closes
 * when page progress reaches 100 or the fetch fails, and a no-products message appears whenever no
 * guide can be found or loaded.
 */
package com.zalvira.blue.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalvira.blue.R;
import com.zalvira.blue.Utils.NotchScreenUtils;
import com.zalvira.blue.Utils.ProductBeginerGiudeInfo;
import com.zalvira.blue.Utils.ProductListGetOlineHelper;
import com.zalvira.blue.gaia.settings.manager.WebViewFileDownLoadManger;
import com.zalvira.blue.gaia.settings.model.AudioEffectInfo;
import com.zalvira.blue.gaia.settings.model.DeviceInfo;
import com.zalvira.blue.gaia.settings.widget.DownloadSeekbarDialog;
import com.zalvira.blue.gaia.settings.widget.MessageDialog;

import java.util.List;

public class NewMemberGuideActivity extends BaseActivity {
    private FrameLayout mRl_wview;
    private WebView mWebView;
    private TextView mNo_products;
    private DownloadSeekbarDialog mDownloadSeekbarDialog;
    private String TAG = NewMemberGuideActivity.class.getSimpleName();
    private MessageDialog mMessageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_member_guide_layout);


        // initUI must run before initSetting and setDisplay, since both use the WebView and the
        // container set up here.
        initUI();

        initSetting();

        setDisplay();

        initDate();

    }

    private void initUI() {
        mRl_wview = findViewById(R.id.re_view);
        // The WebView is built with the application context and added to the re_view frame by
        // hand; onDestroy detaches it and destroys it.
        mWebView = new WebView(getApplicationContext());
        mNo_products = findViewById(R.id.no_products);
        mRl_wview.addView(mWebView);
        findViewById(R.id.btn_nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                // Any page-progress report hides the dialog's seek bar, which until then shows
                // file-download progress.
                if (mDownloadSeekbarDialog != null){
                    mDownloadSeekbarDialog.setIsShowSeerbar(false);
                }
                // The page has fully loaded, so the loading dialog is closed.
                if (100 == newProgress){
                    if (mDownloadSeekbarDialog != null){
                        mDownloadSeekbarDialog.dismiss();
                    }
                }
            }

        });
    }

    private void initDate() {
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            mNo_products.setVisibility(View.GONE);
            // getInt returns 0 when the key is missing, so an extras bundle without clickPosition
            // opens the first entry.
            int clickPositon =  extras.getInt("clickPosition");
            // ProductListActivity stores this list just before it starts this screen.
            List<ProductBeginerGiudeInfo> productBeginerGiudeInfoList = DeviceInfo.getInstance().getProductBeginerGiudeInfoList();
            if (clickPositon != -1) {
                // The position must index the list: with three entries, position 3 fails size() >
                // 3 and the no-products message is shown.
                if (productBeginerGiudeInfoList != null && productBeginerGiudeInfoList.size() > clickPositon) {
                    ProductBeginerGiudeInfo productBeginerGiudeInfo = productBeginerGiudeInfoList.get(clickPositon);
                    showWebViwe(productBeginerGiudeInfo);
                }else {
                    mNo_products.setVisibility(View.VISIBLE);
                }
            }else {
                mNo_products.setVisibility(View.VISIBLE);
            }
        }else {

            // No extras: the guide for the connected device is looked up off the UI thread, and
            // every view change is posted back with runOnUiThread.
            new Thread() {
                @Override
                public void run() {
                    //first set infor before threat new member guide information
                    AudioEffectInfo mAudioEffectInfo = DeviceInfo.getInstance().getAudioEffectInfo();
                    if (mAudioEffectInfo != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mNo_products.setVisibility(View.GONE);
                            }
                        });
                        List<ProductBeginerGiudeInfo> productBeginerGiudeInfoList = ProductListGetOlineHelper.getInstances().getProductListInfor(getApplicationContext(), mAudioEffectInfo.getProductName());
                        // Only the first returned entry is shown.
                        if (productBeginerGiudeInfoList != null && productBeginerGiudeInfoList.size() > 0) {
                            ProductBeginerGiudeInfo productBeginerGiudeInfo = productBeginerGiudeInfoList.get(0);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showWebViwe(productBeginerGiudeInfo);
                                }
                            });

                        } else {
                            notShowWebView();
                        }
                    } else {
                        notShowWebView();
                    }
                }
            }.start();
        }

    }

    /**
     * Shows the no-products message from any thread by posting the change to the UI thread.
     */
    private void notShowWebView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNo_products.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The WebView is removed from its parent first, so it is no longer in the view tree when
        // it is stopped and destroyed.
        ViewParent parent = mWebView.getParent();
        if (parent != null){
            ((ViewGroup)parent).removeView(mWebView);
        }
        mWebView.stopLoading();
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    private void showWebViwe(ProductBeginerGiudeInfo productBeginerGiudeInfo) {
        // The dialog opens before the fetch so that it covers both the file download and the page
        // load that follows.
        ShowSeekBarDialog();


        new WebViewFileDownLoadManger(getApplicationContext()).getWebViewFileInfo(new WebViewFileDownLoadManger.WebDataRedyListener() {
            @Override
            public void WebViewDataGetSuccess(String url) {
                // The listener hands back a file path, so the file scheme is prepended to load it
                // as a local page.
                String startUrl =  "file://"+ url;
                mWebView.loadUrl(startUrl);
                mNo_products.setVisibility(View.GONE);
            }

            @Override
            public void WebViewDataGetFaild() {
                mNo_products.setVisibility(View.VISIBLE);
                if (mDownloadSeekbarDialog != null){
                    mDownloadSeekbarDialog.dismiss();
                }

                // The dialog's confirm button closes this screen, and the dialog is only shown
                // while the activity is not finishing.
                mMessageDialog = new MessageDialog(NewMemberGuideActivity.this,getString(R.string.web_load_failed));
                mMessageDialog.updateCanceledOnTouchOutside(false);
                if (!isFinishing()) {
                    mMessageDialog.show();
                    mMessageDialog.setEnsureButton(R.string.button_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();

                        }
                    });
                }

            }

            @Override
            public void FileDownloadProgressChange(long totalSize, long currentSize) {
                if (mDownloadSeekbarDialog != null){
                    // Sizes are narrowed from long to int for the seek bar.
                    mDownloadSeekbarDialog.setMaxProgress((int)totalSize);
                    mDownloadSeekbarDialog.setProgress((int)currentSize);
                }

            }
        },productBeginerGiudeInfo);

    }

    private void ShowSeekBarDialog() {

        // The dialog is created once and then reused; later calls only reset its title and show it
        // again.
        if (mDownloadSeekbarDialog == null){
            mDownloadSeekbarDialog = DownloadSeekbarDialog.showDialog(NewMemberGuideActivity.this, 0,null);
            mDownloadSeekbarDialog.setDialogTitle(getString(R.string.web_data_loading));
            // The progress display is hidden at first; the download callback still updates its
            // maximum and value.
            mDownloadSeekbarDialog.setIsShowProgress(false);
            mDownloadSeekbarDialog.setCanceledOnTouchOutside(true);
            mDownloadSeekbarDialog.setProgress(0);
        }else {
            mDownloadSeekbarDialog.setTitle(R.string.web_data_loading);
            mDownloadSeekbarDialog.show();
        }

    }


    private void setDisplay(){
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mRl_wview.getLayoutParams();
        // Moves the web container down by the status bar height so its content starts below the
        // bar.
        lp.setMargins(0, NotchScreenUtils.getStatusBarHeight(this), 0, 0);
    }

    /**
     * init webview setting
     * */
    private void initSetting() {
        mWebView.clearHistory();
        mWebView.clearCache(true);
        mWebView.clearFormData();
        WebSettings webSettings = mWebView.getSettings();
        if (webSettings == null){
            return;
        }
        // JavaScript and zoom are on for the guide page, while pages loaded from file URLs may not
        // read other files or other origins.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        webSettings.setUserAgentString("");
        webSettings.setAllowFileAccess(true);
        // Disable local access
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);


    }
}
