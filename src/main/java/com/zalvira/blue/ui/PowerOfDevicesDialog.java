/*
 * A confirmation dialog, built from power_off_dialog_layout, with a message, an optional title, up
 * to two buttons and an optional checkbox row. The constructor only stores the message and context
 * and sets window behaviour. The views are looked up in onCreate, which Android runs on the first
 * show, so setters that touch views (updateMessage, updateTitle, the button and checkbox setters)
 * must be called after show(). The static showDialog helper calls show before it returns the
 * dialog. A button click runs the caller's listener and then dismisses, and show() widens the
 * window to 88% of the screen width.
 */
package com.zalvira.blue.ui;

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
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.zalvira.blue.R;

public class PowerOfDevicesDialog extends Dialog{
    private TextView mTv_Message;
    private View     mContainer_Btn;
    private TextView mTv_Title;
    private TextView mTv_Cancel;
    private TextView mTv_Ensure;
    private Context mContext;
    /**
     * Message given at construction; it is copied into the message view in initViews, because that
     * view does not exist yet when the constructor runs.
     */
    private String mMessageString;
    private AppCompatCheckBox mCheckbox_isnothint;
    private LinearLayout mCheckbox_ll_group;
    /**
     * Checkbox listener, read each time the box changes, so it can be set or replaced after the
     * views exist; while it is null, changes are ignored.
     */
    private CheckBoxIsCheckedLisenner mLisenner;

    public PowerOfDevicesDialog(Context context, String ensurestr) {
        // Theme 0 lets Dialog fall back to the context's default dialog theme.
        this(context, 0, ensurestr);
    }

    public PowerOfDevicesDialog(Context context, int themeResId, String ensurestr) {
        super(context, themeResId);
        // 在构造方法里设置Dialog的样式
        init();
        mMessageString=ensurestr;
        mContext=context;
    }

    /**
     * requestWindowFeature has to run before any content is set, so it runs from the constructor
     * rather than from onCreate. By default the back key cancels the dialog but touches outside it
     * do not.
     */
    private void init() {
        updateCanceledOnTouchOutside(false);
        setCancelable(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 是否可以取消
     */
    public void updateCanceledOnTouchOutside(boolean b) {
        if (b) {
            setCanceledOnTouchOutside(true);
        } else {
            setCanceledOnTouchOutside(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the platform title view when the theme supplies one; otherwise nothing changes.
        View divider = findViewById(android.R.id.title);
        if (divider != null) {
            divider.setVisibility(View.GONE);
        }
        setContentView(R.layout.power_off_dialog_layout);
        initViews();
    }

    private void initViews() {
        mTv_Message = (TextView) findViewById(R.id.tv_message);
        mContainer_Btn = findViewById(R.id.container_btn);
        mTv_Title=(TextView)findViewById(R.id.tv_title);
        mTv_Cancel=(TextView)findViewById(R.id.tv_cancel);
        mTv_Ensure=(TextView)findViewById(R.id.tv_ensure);
        mCheckbox_ll_group=(LinearLayout)findViewById(R.id.checkbox_ll_group);
        mCheckbox_isnothint=findViewById(R.id.checkbox_isnothint);
        // Applies the message stored by the constructor; later updateMessage calls overwrite it.
        mTv_Message.setText(mMessageString);
        mCheckbox_isnothint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mLisenner!=null){
                    mLisenner.onChange(isChecked);
                }
            }
        });


    }

    public static PowerOfDevicesDialog showDialog(Context context, String ensurestr) {
        PowerOfDevicesDialog dialog = new PowerOfDevicesDialog(context, ensurestr);
        dialog.show();
        return dialog;
    }

    @Override
    public void show() {
        // A second call while the dialog is visible does nothing, so the window is not shown or
        // resized again.
        if (isShowing()) {
            return;
        }
        super.show();
        // The width is set after super.show so it overrides the layout's width: on a
        // 1080-pixel-wide screen the dialog becomes (int)(1080 * 0.88) = 950 pixels.
        setDialogsize();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 更新消息内容
     *
     * @param message
     */
    public void updateMessageCannotOutSize(final String message) {
        // A null or empty message leaves the text unchanged. A non-empty one also turns off
        // closing by an outside touch, while updateMessage turns it on.
        if (!TextUtils.isEmpty(message)) {
            setCanceledOnTouchOutside(false);
            mTv_Message.setText(message);
        }
    }
    
    /**
     * 添加checkbox
     */
    public void setNotHintCheckBox(final CheckBoxIsCheckedLisenner lisenner){
    	mLisenner=lisenner;
    	// Only reveals the checkbox row; its checked state is then reported through the listener
    	// stored here.
    	mCheckbox_ll_group.setVisibility(View.VISIBLE);
    }
    
    public interface CheckBoxIsCheckedLisenner{
    	 void onChange(boolean isChecked);
    }
    /**
     * 更新消息内容
     *
     * @param message
     */
    public void updateMessage(final String message) {
        if (!TextUtils.isEmpty(message)) {
            setCanceledOnTouchOutside(true);
            mTv_Message.setText(message);
        }
    }

    public void updateTitle(final String title) {
        // A null or empty title hides the title view instead of leaving a blank line.
        if (!TextUtils.isEmpty(title)) {
            mTv_Title.setVisibility(View.VISIBLE);
            mTv_Title.setText(title);
        } else {
            mTv_Title.setVisibility(View.GONE);
        }
    }

    /**
     * 确定
     *
     * @param text
     * @param click
     */
    public void setEnsureButton(int text, final View.OnClickListener click) {
        // Resolves the string resource through the context stored at construction.
        setEnsureButton(mContext.getString(text), click);
    }

    /**
     * 确定
     *
     * @param text
     * @param listener
     */
    public void setEnsureButton(String text,
                                final View.OnClickListener listener) {
        // Passing both text and listener as null dismisses the dialog instead of showing the
        // button.
        if(text==null && listener==null){
            dismiss();
            return;
        }

        mContainer_Btn.setVisibility(View.VISIBLE);
        mTv_Ensure.setVisibility(View.VISIBLE);
        mTv_Ensure.setText(text);
        mTv_Ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes after every click, whether or not a listener was given.
                if (listener!=null){
                        listener.onClick(view);
                }
                dismiss();
            }
        });
    }

    /**
     * 取消
     *
     * @param text
     */
    public void setCancelButton(int text, final View.OnClickListener listener) {
        setCancelButton(mContext.getString(text), listener);
    }

    /**
     * 取消
     *
     * @param text
     * @param listener
     */
    public void setCancelButton(String text,
                                final View.OnClickListener listener) {
        // As with the confirm button, passing both as null dismisses the dialog instead.
        if(text==null && listener==null){
            dismiss();
            return;
        }

        mContainer_Btn.setVisibility(View.VISIBLE);
        mTv_Cancel.setVisibility(View.VISIBLE);
        mTv_Cancel.setText(text);
        mTv_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onClick(view);
                }
                dismiss();
            }
        });
    }

    /**
     * 根据屏幕的大小来调整Dialog的大小
     */
    public void adjustDialogHeight(Activity context) {
        // Raises the window height to at least 30% of the display height and never lowers it: on a
        // 2000-pixel display the floor is 600. WRAP_CONTENT and MATCH_PARENT heights are negative,
        // so they are replaced by the floor as well.
        Display defaultDisplay = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // 至少调整成屏幕高度的0.3
        int i = (int) (defaultDisplay.getHeight() * 0.3);

        if (attributes.height < i) {
            attributes.height = i;
            getWindow().setAttributes(attributes);
        }
    }

    /**
     * 设置dialog的宽度
     */
    private void setDialogsize() {
        Window dialogWindow = getWindow();
        // Without a window, the size is left alone.
        if (dialogWindow !=null){
            WindowManager m = dialogWindow.getWindowManager();
            DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
            m.getDefaultDisplay().getMetrics(d);

            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.width = (int) (d.widthPixels * 0.88);
            dialogWindow.setAttributes(lp);
        }
    }

}
