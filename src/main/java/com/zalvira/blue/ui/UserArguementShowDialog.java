/*
 * Shows a modal agreement dialog whose message embeds clickable terms links. onCreate reads the
 * app language and inflates the views, and Dialog runs it on first show. setTitle, setShowMessage
 * and ShowUserArgumentMessage therefore work only after that; before it, their null checks make
 * them do nothing. Neither the back key nor an outside touch closes the dialog, which leaves the
 * two buttons, and these only forward to the registered listener. A link click picks a remote
 * address when the network is up, or a bundled asset otherwise, then opens it in
 * UserArguementActivity.
 */
package com.zalvira.blue.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zalvira.blue.Activity.UserArguementActivity;
import com.zalvira.blue.R;
import com.zalvira.blue.Utils.HIbyBlueUtils;

public class UserArguementShowDialog extends Dialog {

    private TextView mTv_Title;
    private Button mCancle_button;
    private Button mEnsure_button;
    private TextView mText_Message;
    private Context mContext;
    private DialogButtonClickLisenter mLisenter;
    /**
     * Format with two %s slots: the language code, then the document type.
     */
    private String URI_STATEMENU_URL = "http://docs.vendor.example/Manual/Find?l=%s&p=product%s&type=1";
    private String mAppLanguageCurrent;

    public UserArguementShowDialog(Context context) {
        super(context);
        mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAppLanguageCurrent = HIbyBlueUtils.getAPPLanguage(mContext);

        // Must come before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.user_argument_dialog_layout);
        initView();
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        mTv_Title = (TextView) findViewById(R.id.title);
        mCancle_button = (Button)findViewById(R.id.cancle_button);
        mEnsure_button = (Button)findViewById(R.id.ensure_button);
        mText_Message = (TextView)findViewById(R.id.text_server_lagel);

        // The buttons do not dismiss the dialog themselves; the listener has to.
        mCancle_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLisenter != null){
                    mLisenter.onCancelButtonClick(v);
                }
            }
        });

        mEnsure_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLisenter != null){
                    mLisenter.onEnsureButtonClick(v);
                }
            }
        });

    }

    public void setTitle(String title) {
        if (mTv_Title != null){
            mTv_Title.setText(title);
        }
    }

    public void ShowUserArgumentMessage(){
        String message1 = mContext.getResources().getString(R.string.user_argument_message1);
        String message2 = mContext.getResources().getString(R.string.user_argument_message2);
        String message3 = mContext.getResources().getString(R.string.user_argument_message3);
        String message4 = mContext.getResources().getString(R.string.user_argument_message4);
        String message5 = mContext.getResources().getString(R.string.user_argument_message5);
        if (mText_Message != null){
            mText_Message.setText(message1);
            // A transparent highlight keeps a pressed link from being tinted.
            mText_Message.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));

            SpannableString msp = new SpannableString(message2);
            // Position 0 marks the user-terms span; position 1 below marks the privacy span.
            Clickable clickableSpan = new Clickable(0);
            msp.setSpan(clickableSpan, 0, msp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mText_Message.append(msp);

            // Only Chinese adds message3 and the privacy link; other languages get a space between
            // the terms link and message5.
            if ("zh".equals(mAppLanguageCurrent)){  // 显示中文，要显示隐私条款
                mText_Message.append(message3);
                SpannableString msp1 = new SpannableString(message4);
                Clickable clickableSpan1 = new Clickable(1);
                msp1.setSpan(clickableSpan1, 0, msp1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mText_Message.append(msp1);
            }else {   // 显示其它语言，暂不显示隐私条款
                mText_Message.append(" ");
            }
            mText_Message.append(message5);

            // Without LinkMovementMethod the spans would not receive clicks.
            mText_Message.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void setShowMessage(String message){
        if (mText_Message != null){
            mText_Message.setText(message);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consuming the back key means the dialog cannot be dismissed with it.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    public interface DialogButtonClickLisenter{
        void onCancelButtonClick(View view);
        void onEnsureButtonClick(View view);
    }

    public void setmLisenter(DialogButtonClickLisenter mLisenter) {
        this.mLisenter = mLisenter;
    }

    private class Clickable extends ClickableSpan{

        private int mPosition;

        public Clickable(int position) {
            this.mPosition = position;
        }

        @Override
        public void onClick(View view) {
            setShowUrl();
        }

        private void setShowUrl() {

            String appLanageTemp ="";
            String bundleType="";
            // Online example: language zh and position 1 fill the format with zh and Privacy.
            if (HIbyBlueUtils.isNetwork_Normal(mContext)){  // 网络正常, 加载服务器
                if(mPosition == 0){     // 用户条款
                    bundleType = "User";
                }else {
                    bundleType = "Privacy";
                }

                // Any non-Chinese language is rewritten to en in the shared field and loads the
                // privacy document whichever span was clicked; the rewrite persists for later
                // clicks.
                if (!"zh".equals(mAppLanguageCurrent)){   // 显示其它语言合并为英文，统一加载隐私条款
                    mAppLanguageCurrent = "en";
                    bundleType = "Privacy";
                }
                appLanageTemp = mAppLanguageCurrent;
                appLanageTemp = String.format(URI_STATEMENU_URL, appLanageTemp, bundleType);

            }else {  // 网络异常, 加载本地文件
                // Offline, Chinese picks the asset for the clicked document, while other languages
                // get one combined asset for both spans.
                if (mPosition == 0){    // 用户条款
                    if ("zh".equals(mAppLanguageCurrent)){
                        appLanageTemp = "file:////android_asset/hiby_blue_user_agreement.html";
                    }else { // 显示合并到英文
                        appLanageTemp = "file:////android_asset/hiby_blue_user_privacy_agreement_cn.html";
                    }
                }else { // 隐私条款
                    if ("zh".equals(mAppLanguageCurrent)){
                        appLanageTemp = "file:////android_asset/hiby_blue_privacy_policy.html";
                    }else { // 显示合并到英文
                        appLanageTemp = "file:////android_asset/hiby_blue_user_privacy_agreement_cn.html";
                    }
                }
            }

            Log.d("TAG", "onClick: Url: "+appLanageTemp);
            startWebsite(appLanageTemp);

        }

    }


    public void startWebsite(String urlStr){
        Intent intent = new Intent(mContext, UserArguementActivity.class);
        Bundle bundle = new Bundle();
        // The address travels to the activity under the show_url extra.
        bundle.putString("show_url",urlStr);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

}
