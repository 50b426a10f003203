/*
 * A dialog with up and down image buttons that call a ButtonSetLissenner, an optional title, and
 * optional cancel and ensure text buttons that run their callback and then dismiss. The layout is
 * inflated in onCreate, so the button and title setters need the dialog to have been created
 * first, for example by calling show. The one-argument constructor stores the context and applies
 * the window setup that the resource-id setters and the no-title feature rely on.
 */
package com.zalvira.blue.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalvira.blue.R;

public class ButtonSetDialog extends Dialog{

    private TextView mTv_Cancel;
    private TextView mTv_Ensure;
    private TextView mTv_Title;
    private Context mContext;
    private View mContainer_Btn;
    private ButtonSetLissenner mLissenner;

    public ButtonSetDialog(Context context) {
        // mContext and init run only on this path, after the themed constructor returns.
        this(context,0);
        mContext = context;
        init();
    }

    public ButtonSetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void init() {
        setCanceledOnTouchOutside(false);
        // Back cancels the dialog, but an outside touch does not.
        setCancelable(true);
        // Has to run before setContentView, which happens later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_button_item);
        // initViews finds the views in the content set on the line above, so the two must stay in
        // this order.
        initViews();
    }
    public void setmLissenner(ButtonSetLissenner lissenner){
        mLissenner = lissenner;
    }

    private void initViews() {
        ImageButton down_button = findViewById(R.id.button_down);
        ImageButton up_button = findViewById(R.id.button_up);
        mContainer_Btn = findViewById(R.id.container_btn);
        mTv_Cancel = findViewById(R.id.tv_cancel);
        mTv_Ensure = findViewById(R.id.tv_ensure);
        mTv_Title = findViewById(R.id.tv_title);
        down_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLissenner != null){
                    mLissenner.onclickDown();
                }
            }
        });
        up_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLissenner != null){
                    mLissenner.onclickUp();
                }
            }
        });
    }

    public void setEnsureButton(int resId, final View.OnClickListener  lisntener){
        setEnsureButton(mContext.getString(resId),lisntener);
    }

    public void setEnsureButton(String ensure, final View.OnClickListener lisntener){
        // Passing null for both arguments dismisses the dialog instead of adding a button.
        if (ensure == null&&lisntener==null){
            dismiss();
            return;
        }
        // The shared button container stays hidden until at least one button is configured.
        mContainer_Btn.setVisibility(View.VISIBLE);
        mTv_Ensure.setVisibility(View.VISIBLE);
        mTv_Ensure.setText(ensure);
        mTv_Ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lisntener != null){
                    lisntener.onClick(view);
                }
                // Dismisses after the callback even when no listener was given.
                dismiss();
            }
        });
    }

    public void setCancelButton(int resId, final View.OnClickListener lisntener){
        setCancelButton(mContext.getString(resId),lisntener);
    }

    public void setCancelButton(String text, final View.OnClickListener lisntener){
        if (text == null&&lisntener==null){
            dismiss();
            return;
        }
        mContainer_Btn.setVisibility(View.VISIBLE);
        mTv_Cancel.setVisibility(View.VISIBLE);
        mTv_Cancel.setText(text);
        mTv_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lisntener != null){
                    lisntener.onClick(view);
                }
                dismiss();
            }
        });
    }

    public void updateTitle(String Title){
        // A null or empty title hides the title view.
        if (!TextUtils.isEmpty(Title)){
            mTv_Title.setVisibility(View.VISIBLE);
            mTv_Title.setText(Title);
        }else{
            mTv_Title.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        super.show();
        // The width is applied after super.show, once onCreate has set the content, at 88% of the
        // screen width, truncated (1080 px gives 950).
        setDialogsize();
    }

    private void setDialogsize() {
        Window window = getWindow();
        if (window!= null){
            WindowManager windowManager = window.getWindowManager();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Display defaultDisplay = windowManager.getDefaultDisplay();
            defaultDisplay.getMetrics(displayMetrics);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = (int) (displayMetrics.widthPixels * 0.88);
            window.setAttributes(attributes);
        }
    }

    public interface  ButtonSetLissenner{
        void  onclickDown();
        void  onclickUp();
    }
}
