/*
 * A modal message dialog without a title bar. It inflates its layout and finds its views in
 * onCreate, which runs on the first show. Because of that, the update methods and button setters
 * need the dialog to have been shown or created first. Only setMargin and setPading check for
 * missing views. The Back key cancels the dialog. Outside touches are ignored until updateMessage
 * turns them on.
 */
package com.zalvira.blue.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvira.blue.R;

public class MessageDialog2 extends Dialog {

	private TextView mTv_Message;
	private TextView mTv_Cancel;
	private TextView mTv_Ensure;
	private TextView mTv_Title;

	private String mMessageString;
	private Context mContext;
	private View mContainer_Btn;

	/**
	 * Raises the window height to 30% of the display when it is smaller. Example: a 1920 px
	 * display gives 576. WRAP_CONTENT (-2) and MATCH_PARENT (-1) are negative, so both are
	 * replaced.
	 */
	public void adjustDialogHeight(Activity activity) {
		Display currentDisplay =  activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		int height = (int)(currentDisplay.getHeight() * 0.3);
		if (params.height < height){
			params.height = height;
			getWindow().setAttributes(params);
		}
	}

	public MessageDialog2(Context context, String msg) {
		// Theme 0 uses the context's default dialog theme.
		this(context, 0, msg);
	}

	public MessageDialog2(Context context, int theme, String msg) {
		super(context, theme);
		// requestWindowFeature has to run before setContentView, which only happens later in
		// onCreate.
		init();

		mMessageString = msg;
		mContext = context;
	}

	/**
	 * 初始化对话框的窗口属性
	 */
	private void init(){
		setCanceledOnTouchOutside(false);   // 设置非窗口外按钮，点击后是否消失
		setCancelable(true);    // 设置是否可以通过点击Back键取消
		requestWindowFeature(Window.FEATURE_NO_TITLE);  // 去掉窗口的title栏
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widget_layout_message2);
		initViews();
	}

	private void initViews() {
		mTv_Message = (TextView) findViewById(R.id.tv_message);
		mContainer_Btn = findViewById(R.id.container_btn);
		mTv_Title = (TextView) findViewById(R.id.tv_title);
		mTv_Cancel = (TextView) findViewById(R.id.tv_cancel);
		mTv_Ensure = (TextView) findViewById(R.id.tv_ensure);
		// The message given to the constructor becomes visible only here, once the views exist.
		mTv_Message.setText(mMessageString);
	}

	/**
	 * 用于快捷创建和不带title的Dialog显示(quick display)
	 */
	public static MessageDialog2 showDialog(Context context, String msg) {

		MessageDialog2 dialog = new MessageDialog2(context, msg);
		dialog.show();

		return dialog;
	}

	@Override
	public void show() {
		// Showing an already visible dialog is skipped rather than re-shown.
		if(!isShowing()) {
			super.show();
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	/**
	 * Empty or null text is ignored. Non-empty text also turns outside-touch cancel off, unlike
	 * updateMessage, which turns it on.
	 */
	public void updateMessageCannotOutSize(String msg) {

		if(!TextUtils.isEmpty(msg)) {
			setCanceledOnTouchOutside(false);
			mTv_Message.setText(msg);
		}

	}

	public void updateMessage(String msg) {

		if(!TextUtils.isEmpty(msg)) {
			setCanceledOnTouchOutside(true);
			mTv_Message.setText(msg);
		}
		
	}

	public void updateTitle(String title) {
		// An empty title hides the title view entirely instead of leaving a blank line.
		if (!TextUtils.isEmpty(title)){
			mTv_Title.setVisibility(View.VISIBLE);
			mTv_Title.setText(title);
		}else{
			mTv_Title.setVisibility(View.GONE);
		}
	}

	/**
	 * The parameter order is top, bottom, left, right, and it is reordered for setMargins. This
	 * assumes the message view sits in a LinearLayout.
	 */
	public void setMargin(int top, int bottom, int left, int right){
		if (mTv_Message != null){
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTv_Message.getLayoutParams();
			params.setMargins(left, top, right, bottom);
			mTv_Message.setLayoutParams(params);
		}

	}
	public void setPading(float top, float bottom, float left, float right){
		if (mTv_Message != null){
			// Fractions are truncated toward zero, so 7.9 becomes 7 px.
			mTv_Message.setPadding((int)left, (int)top, (int)right, (int)bottom);
		}

	}

	public void setEnsureButton(int resID, final View.OnClickListener listener){
		setEnsureButton(mContext.getString(resID), listener);
	}

	public void setEnsureButton(String buttonTitle, final View.OnClickListener listener) {

		// Passing both a null title and a null listener dismisses the dialog instead of adding a
		// button.
		if(buttonTitle == null && listener == null) {
			dismiss();
			return;
		}

		mContainer_Btn.setVisibility(View.VISIBLE);
		mTv_Ensure.setVisibility(View.VISIBLE);
		mTv_Ensure.setText(buttonTitle);
		// After the caller's listener runs, a click always dismisses the dialog. A null listener
		// makes this a plain close button.
		mTv_Ensure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null) {
					listener.onClick(v);
				}
				dismiss();
			}
		});
	}

	public void setCancelButton(int resId, final View.OnClickListener listener){
		setCancelButton(mContext.getString(resId), listener);
	}

	public void setCancelButton(String buttonTitle, final View.OnClickListener listener) {

		// Same rule as the ensure button: both null means dismiss.
		if(buttonTitle == null && listener == null) {
			dismiss();
			return;
		}

		mContainer_Btn.setVisibility(View.VISIBLE);
		mTv_Cancel.setVisibility(View.VISIBLE);
		mTv_Cancel.setText(buttonTitle);
		mTv_Cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null) {
					listener.onClick(v);
				}
				dismiss();
			}
		});
	}
}
