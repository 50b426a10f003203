/*
 * Shows the page named in the URL extra in a WebView from the layout, placed below the status bar,
 * with back and confirm buttons that both close the screen. onCreate reads the URL first because
 * initWebView loads it straight away. setDisplay runs last because initWebView looks up the
 * container it adjusts.
 */
package com.zalvira.blue.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zalvira.blue.R;
import com.zalvira.blue.Utils.NotchScreenUtils;

import java.lang.ref.WeakReference;

public class ServerAndLegalActivity extends BaseActivity {

    private FrameLayout mRe_view;
    private WebView mWebView;
    /**
     * Null when the activity is started without extras.
     */
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_argument_activity_layout);
        initURL();
        initBAck();
        initWebView();
        setDisplay();

    }

    private void initURL(){
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            mUrl =  extras.getString("URL");
        }
    }

    private void setDisplay(){
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mRe_view.getLayoutParams();
        lp.setMargins(0, NotchScreenUtils.getStatusBarHeight(this), 0, 0);
    }

    /**
     * init webview
     * */
    private void initWebView() {
        // mRe_view is set here, which is why setDisplay must run after this method.
        mRe_view = findViewById(R.id.re_view);
        mWebView =  findViewById(R.id.web_user);
        initSetting();

        mWebView.loadUrl(mUrl);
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
        // JavaScript and zoom are on, while pages loaded from file URLs may not read other files
        // or other origins.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        webSettings.setUserAgentString("");
        webSettings.setAllowFileAccess(true);
        // Disable local access
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

    }

    /**
     * init btn_nav_back and ensure_button
     * */
    private void initBAck() {

        MyClickListener clickListener = new MyClickListener(this);
        findViewById(R.id.btn_nav_back).setOnClickListener(clickListener);
        findViewById(R.id.ensure_button).setOnClickListener(clickListener);
    }


    /**
     * Holds the activity through a WeakReference so that the listener does not keep it reachable;
     * once the reference is cleared, clicks do nothing.
     */
    private static class MyClickListener implements View.OnClickListener {

        private WeakReference<ServerAndLegalActivity> weakReference;

        public MyClickListener(ServerAndLegalActivity activity){
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onClick(View view) {
            if (weakReference.get() == null){
                return;
            }
            int id = view.getId();
            // Both buttons simply close the screen.
            if (id == R.id.btn_nav_back || id == R.id.ensure_button) {
                weakReference.get().finish();
            }


        }
    }
}
