/*
 * Builds the About screen, which shows the version string from AboutActivityPresenter and sends
 * the back and four social buttons through one click handler. It also turns two text resources
 * into tappable links that open UserArguementActivity with either a formatted online address or a
 * bundled HTML asset, depending on network state and app language. Two title views double as
 * hidden switches, each counting five taps within three seconds. mContext is assigned last in
 * onCreate, which works because every use of it sits in a click callback that cannot run before
 * onCreate returns.
 */
package com.zalvira.blue.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalvira.blue.Interface.IAboutActivityInterfance;
import com.zalvira.blue.Presenter.AboutActivityPresenter;
import com.zalvira.blue.R;
import com.zalvira.blue.Utils.HIbyBlueUtils;
import com.zalvira.blue.Utils.SharePrefenceTool;
import com.zalvira.blue.Utils.TestDebugUtils;
import com.zalvira.blue.Utils.ToastTool;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in initData, after initView has registered the click listeners; onClick dereferences
     * it, which is fine because taps arrive only once onCreate has finished.
     */
    private IAboutActivityInterfance mPresenter;

    private TextView mVersion;

    private TextView mEmail;

    private TextView mWeb;

    private ImageButton mWeibo;

    private ImageButton mInstagram;

    private ImageButton mFacebook;

    private ImageButton mWeixin;

    private TextView mTv_ser_leg;

    private ImageButton mBack;

    private String F_VERSION = "firmware version";

    /**
     * Tap counters for the hidden switches; each is reset to 0 three seconds after its first tap,
     * so all five taps must fall inside that window.
     */
    private int clicktimes = 0;
    private int Flownclicktimes = 0;

    private Handler mHander = new Handler();
    /**
     * Two %s slots, filled in setShowUrl with the language code and then the document kind.
     */
    private String URI_STATEMENU_URL = "http://track.vendor.example/Manual/Find?l=%s&p=appname%s&type=1";
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_layout);

        initView();
        initData();
        initDebugTestState();
        initUserArgument();

        mContext = this;
    }

    private void initUserArgument() {
        String message2 = getResources().getString(R.string.user_argument_message2);
        String message4 = getResources().getString(R.string.user_argument_message4);
        // A transparent highlight stops LinkMovementMethod painting a coloured block over the span
        // while it is pressed.
        mTv_ser_leg.setHighlightColor(getResources().getColor(android.R.color.transparent));

        //设置新字符串的点击事件
        SpannableString spannable_2 = new SpannableString(message2);
        // Position 0 marks the first message and 1 the second; setShowUrl maps 0 to "User" and
        // anything else to "Privacy".
        Clickable cs_2 = new Clickable(0);
        spannable_2.setSpan(cs_2, 0, spannable_2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTv_ser_leg.setText(spannable_2);

        SpannableString spannable_4 = new SpannableString(message4);
        Clickable cs_4 = new Clickable(1);
        spannable_4.setSpan(cs_4, 0, spannable_4.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTv_ser_leg.append(spannable_4);

        // Without a LinkMovementMethod the TextView never forwards touches to
        // ClickableSpan.onClick.
        mTv_ser_leg.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件

        mTv_ser_leg.setTextColor(getResources().getColor(R.color.dialog_text_title));
    }

    private void initDebugTestState() {

        TextView test_title = findViewById(R.id.about_title);
        TextView test_follow = findViewById(R.id.about_follow);

        test_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clicktimes++;
                // Only the first tap schedules the reset, so one timer covers the whole burst;
                // e.g. taps at 0.0, 0.6, 1.2, 1.8 and 2.4 s reach 5 and toggle, while a fifth tap
                // at 3.1 s lands after the counter went back to 0.
                if (clicktimes == 1) {
                    mHander.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clicktimes = 0;
                        }
                    }, 3 * 1000);
                }
                // Equality rather than >= means taps six and later in the same window do nothing;
                // the stored flag defaults to false, is inverted and written back, and the toast
                // reflects the new value.
                if (clicktimes == 5) {
                    boolean debug_isOpen = SharePrefenceTool.getInstance().getBooleanShareprefence(HIbyBlueUtils.Test_debug_isopen, AboutActivity.this, false);
                    SharePrefenceTool.getInstance().setBooleanSharedPreference(HIbyBlueUtils.Test_debug_isopen, !debug_isOpen, AboutActivity.this);

                    if (!debug_isOpen) {
                        ToastTool.showToast(AboutActivity.this, "测试模式打开");
                    } else {
                        ToastTool.showToast(AboutActivity.this, "测试模式关闭");
                    }
                }
            }
        });

        test_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flownclicktimes++;
                if (Flownclicktimes == 1) {
                    mHander.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Flownclicktimes = 0;
                        }
                    }, 3 * 1000);
                }
                // Same five-taps-in-three-seconds pattern as the title, but the fifth tap only
                // calls ismIsOpenTest on the TestDebugUtils singleton.
                if (Flownclicktimes == 5) {
                    TestDebugUtils.getInstance().ismIsOpenTest();
                }
            }
        });
    }

    private void initData() {
        mPresenter = new AboutActivityPresenter(this);
        String versionCode = mPresenter.getVersionCode();
        mVersion.setText(versionCode);

        // Long-pressing the version asks the presenter to show the commit code; returning false
        // leaves the event unconsumed.
        mVersion.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mPresenter.showGitCommitCode();
                return false;
            }
        });
    }

    private void initView() {
        mBack = (ImageButton) findViewById(R.id.btn_nav_back);
        mVersion = (TextView) findViewById(R.id.app_about_version);
        mEmail = (TextView) findViewById(R.id.email);
        mWeb = (TextView) findViewById(R.id.web);
        mWeibo = (ImageButton) findViewById(R.id.weibo);
        mInstagram = (ImageButton) findViewById(R.id.instagram);
        mFacebook = (ImageButton) findViewById(R.id.facebook);
        mWeixin = (ImageButton) findViewById(R.id.weixin);
        mTv_ser_leg = (TextView) findViewById(R.id.tv_ser_leg);


        mBack.setOnClickListener(this);
        mEmail.setOnClickListener(this);
        mWeb.setOnClickListener(this);
        mWeibo.setOnClickListener(this);
        mInstagram.setOnClickListener(this);
        mFacebook.setOnClickListener(this);
        mWeixin.setOnClickListener(this);

        // One span instance is set on both texts; the instanceof checks skip a text that is not
        // Spannable, where the cast would throw.
        NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
        if (mEmail.getText() instanceof Spannable) {
            Spannable spannable_email = (Spannable) mEmail.getText();
            spannable_email.setSpan(noUnderlineSpan, 0, spannable_email.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (mWeb.getText() instanceof Spannable) {
            Spannable spannable_website = (Spannable) mWeb.getText();
            spannable_website.setSpan(noUnderlineSpan, 0, spannable_website.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: back closes the screen and each of the four social ids forwards
        // to its matching presenter method.
        int id = v.getId();
        if (id == R.id.btn_nav_back) {
            finish();
        } else if (id == R.id.weibo) {
            mPresenter.onClickWeibo();
        } else if (id == R.id.weixin) {
            mPresenter.onClickWeixin();
        } else if (id == R.id.facebook) {
            mPresenter.onClickFaceboook();
        } else if (id == R.id.instagram) {
            mPresenter.onClickInstagram();
        } else if (id == R.id.email) {

        } else if (id == R.id.web) {

        }
    }


    /**
     * Keeps UnderlineSpan's type but its draw state switches underlining off, so the text it
     * covers shows no underline.
     */
    public class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            if (ds != null) {
                ds.setUnderlineText(false);
            }
        }
    }

    /**
     * 设置点击事件
     */
    private class Clickable extends ClickableSpan {

        private int mPosition = 999;

        public Clickable(int position) {
            mPosition = position;
        }

        public void onClick(View widget) {
            setShowUrl();
        }

        /**
         * Replaces ClickableSpan's default link styling without calling super, so the text keeps
         * the colour set on the TextView and gets no underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            if (ds != null) {
                ds.setUnderlineText(false);
            }
        }

        /**
         * Online, position 0 yields "User" and others "Privacy", but any language other than "zh"
         * is forced to "en" with "Privacy"; e.g. zh and position 0 fill the template with zh and
         * User, while fr and position 0 give en and Privacy. Offline, a bundled asset is chosen
         * from position and whether the language is "zh".
         */
        private void setShowUrl() {
            boolean network_normal = HIbyBlueUtils.isNetwork_Normal(mContext);
            String APPLanguage = HIbyBlueUtils.getAPPLanguage(getApplicationContext());
            String Url = "";
            if (network_normal) {
                String Purl = "";
                if (mPosition == 0) {
                    Purl = "User";
                } else {
                    Purl = "Privacy";
                }

                if ("zh".equals(APPLanguage)) {
                    APPLanguage = "zh";
                } else {
                    // non-Chinese languages only have the privacy document
                    APPLanguage = "en";
                    Purl = "Privacy";
                }
                Url = String.format(URI_STATEMENU_URL, APPLanguage, Purl);
            } else {

                if (mPosition == 0) {
                    if ("zh".equals(APPLanguage)) {
                        Url = "file:////android_asset/hiby_blue_user_agreement.html";
                    } else {
                        Url = "file:////android_asset/hiby_blue_user_privacy_agreement_cn.html";
                    }
                } else {
                    if ("zh".equals(APPLanguage)) {
                        Url = "file:////android_asset/hiby_blue_privacy_policy.html";
                    } else {
                        Url = "file:////android_asset/hiby_blue_user_privacy_agreement_cn.html";
                    }
                }
            }
            Log.d("TAG", "onClick: Url: " + Url);

            startWebsite(Url);
        }
    }

    /**
     * Hands the address to UserArguementActivity in a Bundle under the key "show_url", started
     * from this activity through mContext.
     */
    public void startWebsite(String address){
        Intent it = new Intent(mContext,UserArguementActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("show_url",address);
        it.putExtras(bundle);
        mContext.startActivity(it);
    }

}
