/*
 * A non-cancelable, untitled dialog showing a progress value on a SeekBar, with a percentage label
 * and an optional title. The constructor only stores the starting progress. onCreate inflates the
 * layout, wires the bar so each progress change rewrites the label, and then applies the stored
 * progress. Every setter returns silently when called before onCreate, because the view fields are
 * still null. showDialog shows the dialog only while the activity is not finishing.
 */
package com.zalvira.blue.gaia.settings.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvira.blue.R;

public class DownloadSeekbarDialog extends Dialog {

	private Context mContext;
	private int mCurrentProgress;
	private SeekBar mSeekbar;
	private TextView mDialog_Title;
	private TextView mTv_Title;

	private CustomListViewDialogListener mListener;
	
	/**
	 * dialog点击回调
	 */
	public interface CustomListViewDialogListener {
		void onItemClick(int position);
	}

	public DownloadSeekbarDialog(Context context, int theme, int Progress,
								 CustomListViewDialogListener listener) {
		super(context, theme);
		init();
		this.mCurrentProgress = Progress;
		this.mContext = context;
		this.mListener = listener;
	}

	/**
	 * 构造函数
	 * 
	 * @param context 上下文对象
	 * @param listener 选项选择监听
	 */
	public DownloadSeekbarDialog(Context context, int Progress, CustomListViewDialogListener listener) {
		this(context, 0, Progress, listener);
	}

	private void init() {
		// Neither the back key nor an outside touch closes it, so the caller must dismiss it.
		setCanceledOnTouchOutside(false);// 点击dialog外取消dialog   不可消失
		setCancelable(false);// 连续点击取消dialog，否则出现底层的界面
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widget_layout_seekbar);
		initViews();
	}

	private void initViews() {
		mSeekbar = (SeekBar) findViewById(R.id.seekbar);
		mTv_Title = (TextView) findViewById(R.id.tv_title);
		mDialog_Title = (TextView) findViewById(R.id.dialog_title);
		mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress 42 shows "42%". The raw value is shown whatever the maximum is, so with
				// max 200 a progress of 100 reads "100%".
				String curPROgress = progress +"%" ;
				mTv_Title.setText(curPROgress);
			}

		});
		// Set after the listener is attached so the label shows the starting value right away.
		mSeekbar.setProgress(mCurrentProgress);

	}

	/**
	 * 创建并显示dialog
	 * 
	 * @param acitivity 上下文对象
	 * @param listener 选项选择监听
	 */
	public static DownloadSeekbarDialog showDialog(Activity acitivity, int Progress ,CustomListViewDialogListener listener) {

		DownloadSeekbarDialog customListViewDialog = new DownloadSeekbarDialog(acitivity, Progress,listener);
		if(!acitivity.isFinishing())customListViewDialog.show();
		return customListViewDialog;
	}
	
	/**
	 * 功能: 设置进度条
	 */
	public void setProgress(int Progress) {
		// A call before onCreate is dropped and does not update mCurrentProgress either.
		if(mSeekbar == null)
			return;
		// Repeated values skip the SeekBar update.
		if (mCurrentProgress != Progress) {
			mCurrentProgress = Progress;
			mSeekbar.setProgress(mCurrentProgress);
		}
	}
	
	/**
	 * 功能: 设置进度最大值
	 */
	public void setMaxProgress(int Progress) {
		if(mSeekbar != null)
			mSeekbar.setMax(Progress);
	}

	/**
	 * 功能: 设置进度文字可见性
	 */
	public void  setIsShowProgress(boolean isShow){
		if(mTv_Title == null)
			return ;
		if(isShow){
			mTv_Title.setVisibility(View.VISIBLE);
		}else{
			mTv_Title.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 功能: 设置进度条可见性
	 */
	public void  setIsShowSeerbar(boolean isShow){
		if(mSeekbar == null)
			return ;
		if(isShow){
			mSeekbar.setVisibility(View.VISIBLE);
		}else{
			mSeekbar.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 功能: 设置dialog标题
	 */
	public void setDialogTitle(String text){
		if(mDialog_Title == null)
			return ;
		// Null or empty text hides the title instead of showing it blank.
		if(!TextUtils.isEmpty(text)){
			mDialog_Title.setVisibility(View.VISIBLE);
			mDialog_Title.setText(text);
		}else{
			mDialog_Title.setVisibility(View.GONE);
		}
	}

	/**
	 * On a 2000 px display the floor is 600. WRAP_CONTENT sets this as the decor view's minimum
	 * height, and an explicit height below 600 is raised to it. MATCH_PARENT (-1) is left alone.
	 */
	public void adjustDialogHeight(Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		int height = (int) (display.getHeight() * 0.3);
		if (lp.height == WindowManager.LayoutParams.WRAP_CONTENT) {
			getWindow().getDecorView().setMinimumHeight(height);
		} else if (lp.height >= 0 && lp.height < height) {
			lp.height = height;
			getWindow().setAttributes(lp);
		}
	}
	

}
