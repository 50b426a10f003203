/*
 * Shows a message box with an optional title, optional confirm and cancel buttons and an optional
 * "don't show again" checkbox, sized to 88% of the screen width. Callers build it (or use
 * showDialog), call show(), and only then use the update and button setters, because the child
 * views are bound in onCreate, which runs on the first show. Either button runs the caller's click
 * listener and then dismiss(), and dismiss() reports the checkbox state to the listener registered
 * through setNotHintCheckBox. Outside-touch cancelling starts off and is switched by updateMessage
 * and updateMessageCannotOutSize.
 */
package com.zalvira.blue.gaia.settings.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.zalvira.blue.R;

public class MessageDialog extends Dialog {
    /**
     * Text from the constructor; initViews copies it into the message view, and later changes go
     * through the update methods.
     */
    private String mMessageString; // 对话框显示的文字信息
    private Context   mContext;
    /**
     * Made visible by either button setter.
     */
    private View      mContainer_Btn;     // 装确定按钮和取消按钮的容器VIew
    private TextView  mTv_Title;          // 对话框的标题
    private TextView  mTv_Message;        // 对话框显示的文字信息
    private TextView  mTv_Cancel;         // 取消按钮
    private TextView  mTv_Ensure;         // 确定按钮
    /**
     * setNotHintCheckBox makes this row visible.
     */
    private LinearLayout mCheckbox_ll_group ;   //附加的不在提示选项
    private AppCompatCheckBox mCheckbox_isnothint;      //附加的不在提示选项
    /**
     * Set by setNotHintCheckBox and notified from dismiss(); while null, dismissing reports
     * nothing.
     */
    private CheckBoxIsCheckedLisenner mLisenner;




    /**
     * Receives the checkbox's checked state on each dismiss() call, whether the dialog closes
     * through a button, the back key or code.
     */
    public interface CheckBoxIsCheckedLisenner{
        void onChange(boolean isCheck);

    }

    /**
     * 两个参数的构造方法，主题id使用默认值
     * @param  context       上下文句柄
     * @param  message       对话框上显示的提示信息
     */
    public MessageDialog(Context context, String message) {
        // Theme id 0 makes Dialog fall back to the default dialog theme of the context.
        this(context, 0, message);
    }

    /**
     * 消息对话框构造函数
     * @param  context       上下文句柄
     * @param  theme 　　　　　主题id
     * @param  message       对话框上显示的提示信息
     */
    public MessageDialog(Context context, int theme, String message) {
        super(context, theme);

        // init() runs inside the constructor because requestWindowFeature must come before
        // setContentView in onCreate; mMessageString is assigned after it but still before
        // onCreate reads it.
        init();
        mMessageString = message;
        mContext       = context;
    }

    /**
     * 初始化函数
     */
    private void init() {
        // 初始化为不能点击dialog以外区域取消
        updateCanceledOnTouchOutside(false);

        // 设置按手机返回键可以取消对话框
        setCancelable(true);

        // 隐藏系统标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 更新点击dialog后的取消情况
     * @param isModifiable 点击dialog以外区域是否可以取消，可以取消时传true，其他任何情况均传false
     */
    public void updateCanceledOnTouchOutside(boolean isModifiable) {
                  if (isModifiable) {
                        setCanceledOnTouchOutside(true);
                  } else {
                        setCanceledOnTouchOutside(false);
                  }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // 隐藏系统标题栏
        super.onCreate(savedInstanceState);
                   // The system title view may be absent; when present it is hidden so only the
                   // layout's own title shows.
                   View titleView = findViewById(android.R.id.title);
         if (null != titleView ) {
                   titleView.setVisibility(View.GONE);
         }

        // 为对话框设置布局
        setContentView(R.layout.widget_layout_message);

        // 初始化控件
        initViews();


    }

    /**
     * 初始化控件
     */
    private void initViews() {

        // Views are bound only here, so before the first show() every view field is null and the
        // setters and update methods, except updataEnsureButtonText, fail with a
        // NullPointerException.
        mTv_Message       = (TextView) findViewById(R.id.tv_message);
        mContainer_Btn    = findViewById(R.id.container_btn);
        mTv_Title         = (TextView) findViewById(R.id.tv_title);
        mTv_Cancel        = (TextView) findViewById(R.id.tv_cancel);
        mTv_Ensure        = (TextView) findViewById(R.id.tv_ensure);
        mCheckbox_ll_group = (LinearLayout)findViewById(R.id.checkbox_ll_group);
        mCheckbox_isnothint = (AppCompatCheckBox) findViewById(R.id.checkbox_isnothint);

        mTv_Message.setText(mMessageString);
    }

    /**
     * 外界调用显示当前对话框的方法
     * @param context
     * @param message
     */
    public static  MessageDialog showDialog(Context context, String message) {

        // Returns the dialog already showing, so the caller can then add a title or buttons.
        MessageDialog messageDialog = new MessageDialog(context, message);

        messageDialog.show();

        return messageDialog;
    }

    /**
     * 显示对话框
     */
    public void show() {
        // A repeat call while visible returns early, so the width is not applied again.
        if(isShowing()){
            return;
        }
        super.show();

        // Width is set after super.show(), once the window exists and onCreate has run.
        setDialogsize();
    }

    @Override
    public void dismiss() {
        // Runs before super.dismiss(); after a button click the caller's listener has already run,
        // so this checkbox callback comes second.
        if(mLisenner != null){
            mLisenner.onChange(mCheckbox_isnothint.isChecked());
        }
        super.dismiss();
           };

    /**
     * 更新消息内容为不可取消，并将message进行显示
     * @param message
     */
    public void updateMessageCannotOutSize(String message){
        // Null or empty text leaves both the message and the outside-touch setting unchanged.
        if(TextUtils.isEmpty(message)){
            return;
        }
        // Unlike updateMessage, this turns outside-touch cancelling off.
        setCanceledOnTouchOutside(false);
        mTv_Message.setText(message);
    }

    /**
     * Registers the checkbox callback and reveals the checkbox row; the row is bound in onCreate,
     * so call this after show().
     */
    public void setNotHintCheckBox(CheckBoxIsCheckedLisenner lisenner){
        this.mLisenner = lisenner;
        mCheckbox_ll_group.setVisibility(View.VISIBLE);
    }

    /**
     * 更新消息内容，并将message进行显示
     * @param message
     */
    public void updateMessage(String message) {
            if (TextUtils.isEmpty(message)) {
                return;
            }
            // Tapping outside now cancels the dialog, which also goes through dismiss() and the
            // checkbox callback.
            setCanceledOnTouchOutside(true);
            mTv_Message.setText(message);
    }

    /**
     * 更新标题，并将title进行显示
     * @param title
     */
    public void updateTitle(String title) {
            // A null or empty title hides the title view instead of leaving a blank line.
            if (!TextUtils.isEmpty(title)) {
                mTv_Title.setVisibility(View.VISIBLE);
                mTv_Title.setText(title);
            } else {
                mTv_Title.setVisibility(View.GONE);
            }
    }

    /**
     * 设置确定按钮，并添加事件处理
     * @param resID
     * @param clickListener 设置null，点击确定按钮不进行变化，也可以是直接传自己的事件处理
     */
    public  void setEnsureButton(int resID, android.view.View.OnClickListener clickListener) {

        // Resolves the string resource and delegates; getString throws Resources.NotFoundException
        // for an unknown id.
        setEnsureButton(mContext.getString(resID), clickListener);
    }

    /**
     * 设置确定按钮，并添加事件处理
     * @param text
     * @param clickListener 设置null，点击确定按钮不进行变化，也可以是直接传自己的事件处理
     */
    public  void setEnsureButton(String text, android.view.View.OnClickListener clickListener) {
        // Passing both null dismisses the dialog instead of configuring the button.
        if (text == null && clickListener == null) {
            dismiss();
            return;
        }

        mContainer_Btn.setVisibility(View.VISIBLE);
        mTv_Ensure.setVisibility(View.VISIBLE);
        mTv_Ensure.setText(text);
        // Every click dismisses the dialog; the given listener, if any, runs first.
        mTv_Ensure.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (null != clickListener) {
                    clickListener.onClick(v);
                }

                dismiss(); // 当前对话框消失
            }
        });
    }

    public void updataEnsureButtonText(String text){
        // The null check makes a call before show() do nothing.
        if(mTv_Ensure != null){
            mTv_Ensure.setText(text);
        }
    }

    /**
     * 设置取消按钮，并添加事件处理，并做处理
     * @param resID
     * @param clickListener 设置null，点击取消按钮不进行变化，也可以是直接传自己的事件处理
     */
    public  void setCancelButton(int resID, android.view.View.OnClickListener clickListener) {

          setCancelButton(mContext.getString(resID), clickListener);
    }

    /**
     * 设置取消按钮，并添加事件处理，并做处理
     * @param text
     * @param clickListener 设置null，点击取消按钮不进行变化，也可以是直接传自己的事件处理
     */
    public  void setCancelButton(String text, android.view.View.OnClickListener clickListener) {

          // Same rule as the confirm button: both null dismisses the dialog.
          if (text == null && clickListener == null) {
              dismiss();
              return;
          }

          mContainer_Btn.setVisibility(View.VISIBLE);
          mTv_Cancel.setVisibility(View.VISIBLE);
          mTv_Cancel.setText(text);
          mTv_Cancel.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (null != clickListener) {
                          clickListener.onClick(v);
                    }
                    // Dismissal follows the caller's listener, so that listener still sees the
                    // dialog open.
                    dismiss(); // 当前对话框消失
                }
          });
    }

    /**
     * 调整对话框的高度
     * @param activity
     */
    public void adjustDialogHeight(Activity activity) {
        // Screen height comes from the activity's display, not from the dialog's window.
        Display mDisplay = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取对话框当前的参数值

        // 30% of display height, e.g. 2000 px gives 600 px; WRAP_CONTENT (-2) and MATCH_PARENT
        // (-1) are negative, so those heights are always replaced by this fixed minimum.
        int minHeight = (int)(mDisplay.getHeight() * 0.3);
        if (lp.height < minHeight) {
            lp.height = minHeight;
            getWindow().setAttributes(lp);
        }
    }

    private void setDialogsize(){
        Window window = getWindow();
        if (window != null) {
            WindowManager windowManager = window.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);

            WindowManager.LayoutParams lp = window.getAttributes();

            // Example: a 1080-pixel-wide display gives 1080 * 0.88 = 950.4, cast down to 950
            // pixels; the height keeps its current value.
            lp.width = (int) (metrics.widthPixels * 0.88);
            window.setAttributes(lp);
        }
    }
}
