/*
 * A seek-bar dialog that maps slider progress to a displayed number, built in one of two ways.
 * With the one-argument constructor, the caller supplies the title, unit and range through
 * setValuseofDialog, calling setSeries first if an offset is needed. That method sets the content
 * view and reports mapped values to OnSeekbarChangedListener. With the item-id constructor, the
 * range, title and starting value come from Util and from shared preferences keyed by the item id,
 * and each accepted change is written back under that key. Items 302 and 303 are bounded by limits
 * read from each other's stored values, and in this path the listener receives raw progress rather
 * than a mapped value.
 */
package com.zalvira.blue.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvira.blue.R;
import com.zalvira.blue.Utils.SharePrefenceTool;
import com.zalvira.blue.Utils.Util;

public class SeekBarDialog extends AlertDialog {

	private OnSeekbarChangedListener mListener;

	public OnSeekbarChangedListener getmListener() {
		return mListener;
	}

	public void setmListener(OnSeekbarChangedListener mListener) {
		this.mListener = mListener;
	}

	private TextView tv_title, tv_max, tv_min, tv_currentValues;
	private String title = "";
	/**
	 * Range and current value used by iniDialog; in plain mode min is added back to the progress
	 * on every change.
	 */
	private int min = 0, max = 0, value = 0;
	/**
	 * Offset subtracted from displayed values in half-step mode. iniDialog reads it for the
	 * starting progress and labels, so setSeries must come before setValuseofDialog; the listeners
	 * also read it on each change.
	 */
	private int series=0;
	private SeekBar mSeekBar;
	private View mView;
	private String unit = "";
	/**
	 * Selects half-step mode: the slider has twice as many steps as max, and each step is 0.5 of a
	 * displayed unit.
	 */
	private boolean minValuesIsBelowZero;

	public SeekBarDialog(Context context) {
		super(context);
		// The view is only inflated here. In this path it becomes the dialog content only when
		// setValuseofDialog calls iniDialog, so that call has to come before show.
		mView = getLayoutInflater().inflate(R.layout.mydialog, null);
		mSeekBar = (SeekBar) mView.findViewById(R.id.my_seekbar);
		tv_min = (TextView) mView.findViewById(R.id.min_value);
		tv_title = (TextView) mView.findViewById(R.id.title);
		tv_max = (TextView) mView.findViewById(R.id.max_value);
		tv_currentValues=(TextView) mView.findViewById(R.id.current_value);
		mSeekBar.setSplitTrack(false);
	}

	public SeekBarDialog(final Context context, final int itemId) {
		super(context);
		View view = getLayoutInflater().inflate(R.layout.mydialog, null);
		mSeekBar = (SeekBar) view.findViewById(R.id.my_seekbar);
		tv_min = (TextView) view.findViewById(R.id.min_value);
		tv_title = (TextView) view.findViewById(R.id.title);
		tv_max = (TextView) view.findViewById(R.id.max_value);
		tv_currentValues=(TextView) view.findViewById(R.id.current_value);


		tv_max.setText(Util.getUatMaxValue(itemId));

		mSeekBar.setMax(Util.getUatProgressMax(itemId));

		int defValue=Util.getUatDefValue(itemId);
		// The stored value sits under the item id's string key and falls back to the item's
		// default; Util converts it to slider progress.
		value=SharePrefenceTool.getInstance().getIntShareprefence(String.valueOf(itemId),context,defValue);
		int progress=Util.valueToProgress(itemId,value);
		mSeekBar.setProgress(progress);
		tv_title.setText(title = Util.getUatTitle(context, itemId));
		// The unit is still empty in this path, so only the number is shown.
		tv_currentValues.setText(value+unit);
		
		mSeekBar.setSplitTrack(false);
		min = Util.getUatMinValue(itemId);
		tv_min.setText(String.valueOf(min));

		setView(view);
		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

			// item 303 may not exceed the limit derived from item 302
			if (itemId == 303) {
				// Calling setProgress inside the callback fires onProgressChanged again with the
				// clamped progress, and that call stores it. The return keeps the over-limit value
				// from being saved.
				if (progress > getMaxQValue(context)) {
					mSeekBar.setProgress(getMaxQValue(context));
					return;
				}

			}

			// moving item 302 below the limit of item 303 pushes 303 along
			if (itemId == 302) {
				// Example: if 303 is stored as 10, the limit is 9. Moving 302 to progress 5 then
				// stores 303 as 4.
				if (progress < getMinQValue(context)) {
					SharePrefenceTool.getInstance().setIntSharedPreference(
							String.valueOf(303), progress - 1, context);
				}
			}

				// Progress is converted to the item's value before it is shown and stored; the
				// listener below still gets raw progress.
				int value=Util.progressToValue(itemId,progress);
				tv_currentValues.setText(String.valueOf(value));
				SharePrefenceTool.getInstance().setIntSharedPreference(String.valueOf(itemId), value, context);
				if(mListener!=null){
					mListener.onChange(progress);
				}
			}
		});
	}

	public void setValuseofDialog(String title, String unit, int min, int max,
			int value, final boolean minValuesIsBelowZero) {
		this.title = title;
		this.min = min;
		this.max = max;
		this.value = value;
		this.unit = unit;
		this.minValuesIsBelowZero = minValuesIsBelowZero;
		iniDialog(mView);
	}

	private void iniDialog(View view) {
		tv_title.setText(title);

		if (minValuesIsBelowZero) {
			// Example for half-step mode: max 10, min -5, series 5 and value 4 give slider max 20,
			// progress 4 + 10 = 14, a shown value of 2.0, and labels of 5 for max and -10 for min.
			float displayValue = (float) (value * 0.5);

			tv_currentValues.setText(displayValue + unit);
			mSeekBar.setMax(max * 2);
			mSeekBar.setProgress(value + series * 2);
			tv_max.setText(max - series + "");
			tv_min.setText(min - series + "");
		} else {
			tv_currentValues.setText(value + unit);
			// Plain mode shifts the range to start at zero: min 10, max 40 and value 25 give
			// slider max 30 and progress 15, and a later progress of 20 maps back to 30.
			mSeekBar.setMax(max - min);
			mSeekBar.setProgress(value - min);
			tv_max.setText(max + "");
			tv_min.setText(min + "");
		}

		setView(view);
		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				int current = seekBar.getProgress() + min;
				if (minValuesIsBelowZero) {
					tv_currentValues.setText(String.valueOf((float) (seekBar
							.getProgress() * 0.5) - series)
							+ unit);
					if(mListener != null){
						// Reports progress minus the doubled offset, which counts half-steps
						// rather than the displayed decimal.
						mListener
								.onStopTrackingTouch(seekBar.getProgress() - series
										* 2);
					}
					
				} else {
					tv_currentValues.setText(String.valueOf(current) + unit);
					if(mListener != null){
						mListener.onStopTrackingTouch(current);
					}
					
				}

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				if (minValuesIsBelowZero) {
					// Removes the offset added at setup: progress 14 with series 5 gives 4, shown
					// as 2.0.
					int current = progress - series * 2;
					tv_currentValues.setText(String.valueOf((float) (current * 0.5))
							+ unit);
					if(mListener != null){
						mListener.onChange(current);
					}
					
				} else {
					int current = progress + min;
					tv_currentValues.setText(String.valueOf(current) + unit);
					if(mListener != null){
						mListener.onChange(current);
					}
				}
			}
		});
	}

	public void setSeries(int series) {
		this.series = series;
	}
	
	public static interface OnSeekbarChangedListener {
		public void onChange(int value);
		public void onStopTrackingTouch(int value);
	}

	
	private int getMaxQValue(Context mContect){
		// The limit for item 303 is item 302's stored value minus one; with nothing stored the
		// default is 20, giving 19.
		int val = SharePrefenceTool.getInstance().getIntShareprefence(String.valueOf(302), mContect,20);
		return val -1;
	}
	
	private int getMinQValue(Context mContect){
		// Defaults to 20 when item 303 has no stored value, giving a limit of 19.
		int val = SharePrefenceTool.getInstance().getIntShareprefence(String.valueOf(303), mContect,20);
		return (val-1);
	}
	
	@Override
	public void show() {
		super.show();
		// The width is set after super.show so it applies to the created window, at 88% of the
		// screen width.
		setDialogsize();
	}

	private void setDialogsize() {
		Window dialogWindow = getWindow();
		if (dialogWindow!=null){
			WindowManager m = dialogWindow.getWindowManager();
			DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
			m.getDefaultDisplay().getMetrics(d);
			WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
			lp.width = (int) (d.widthPixels * 0.88);
			dialogWindow.setAttributes(lp);
		}

	}
	

}
