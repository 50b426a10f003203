/*
 * Shows a web page whose address comes from the "show_url" intent extra, inside a WebView added at
 * runtime to a FrameLayout. onCreate builds the WebView, configures it, moves the container below
 * the status bar and only then loads the page, so initUI must run before the other steps. Links
 * followed in the page load in the same view, and onDestroy detaches and destroys it.
 */
package com.zalvira.blue.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.zalvira.blue.R;
import com.zalvira.blue.Utils.NotchScreenUtils;

public class UserArguementActivity extends BaseActivity {
    private static final String TAG = "UserArguementActivity";
    private WebView mWebView;
    private String mShow_url;
    private FrameLayout mRl_wview;
    private WebViewClient mWebViewClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_show_layout);
        initUI();
        initSetting();
        setDisplay();
        initDate();
    }

    private void initDate() {
        Bundle data = this.getIntent().getExtras();
        if (data != null) {
            mShow_url = data.getString("show_url");
        } else {
            // With no extras, mShow_url stays null, so the load below is skipped and the activity
            // just closes.
            this.finish();
        }
        if (!TextUtils.isEmpty(mShow_url)) {
            mWebView.loadUrl(mShow_url);
        }
    }

    private void initUI() {
        mRl_wview = findViewById(R.id.re_view);
        // Built with the application context and added in code, so the layout holds only the
        // container.
        mWebView = new WebView(getApplicationContext());
        mRl_wview.addView(mWebView);

        findViewById(R.id.btn_nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserArguementActivity.this.finish();
            }
        });

        if (mWebViewClient == null)
            mWebViewClient = new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    Log.d(TAG, "shouldOverrideUrlLoading: WebResourceRequest");
                    view.loadUrl(request.getUrl().toString());
                    return true;
                }
            };
        mWebView.setWebViewClient(mWebViewClient);
    }

    private void setDisplay() {
        int status_height = NotchScreenUtils.getStatusBarHeight(this);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRl_wview.getLayoutParams();
        // The top margin equals the status bar height, set on the existing params object.
        params.setMargins(0, status_height, 0, 0);
    }

    private void initSetting() {
        // Starts from empty history, cache and form data each time the screen opens.
        mWebView.clearHistory();
        mWebView.clearCache(true);
        mWebView.clearFormData();
        WebSettings wss = mWebView.getSettings();
        if (wss == null) return;
        wss.setJavaScriptEnabled(true);
        wss.setCacheMode(WebSettings.LOAD_DEFAULT);
        wss.setSupportZoom(true);
        wss.setBuiltInZoomControls(true);
        wss.setUserAgentString("");//设置空代表不改变
        wss.setAllowFileAccess(true);
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // Detached from its parent before destroy, then nulled so a second call skips this
            // block.
            mRl_wview.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

}
