/*
 * Shows a single-choice settings dialog built from a settings info object. Its value list supplies
 * the row labels and its key list maps each row back to a setting value. showDiaog copies both
 * lists and marks the row whose key equals the current value. It then hands the labels to
 * CustomListViewDialog and turns each tapped row index into its key before calling the listener.
 */
package com.zalvira.blue.gaia.settings.widget;

import android.app.Activity;
import android.view.View;

import com.zalvira.blue.gaia.settings.model.AudioEffectInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项设置dialog
 */

public class CheckBoxSettingDialog {

	private Activity mContext;

	private CheckBoxSettingListener mListener;
	private String [] mDisplayStringArrays;


	private int mSelectPosition; //底层的选项
	private int mCurrentSettingValue;
	
	private String  mTitleString;
	private List<Integer> mKeyList = new ArrayList<>();
	private List<String>  mValueList = new ArrayList<>();;
	
	/**
	 * dialog点击回调
	 */
	public interface CheckBoxSettingListener {
		void onItemClick(int position);
	}

	public CheckBoxSettingDialog(Activity activity){
		this.mContext = activity;
	}


	public void showDiaog(AudioEffectInfo.CheckBoxSettingInfo checkBoxSettingInfo , int currentSettingValue, CheckBoxSettingListener listener){
		if(checkBoxSettingInfo == null)
			return;
		mTitleString = checkBoxSettingInfo.getName();
		mKeyList.clear();
		mValueList.clear();
		mKeyList.addAll(checkBoxSettingInfo.getKeyList());
		mValueList.addAll(checkBoxSettingInfo.getValueList());
		mDisplayStringArrays = mValueList.toArray(new String[0]);
		mCurrentSettingValue = currentSettingValue;

		// Returns -1 when no key matches, and then the adapter marks no row.
		mSelectPosition = getSelectPosition(mKeyList,currentSettingValue);
		mListener = listener;

		final CustomListViewDialog dialog = CustomListViewDialog.showDialog(mContext, mDisplayStringArrays, mSelectPosition,new CustomListViewDialog.CustomListViewDialogListener() {
			@Override
			public void onItemClick(View view, int position) {
				// With keys [0, 2, 5], tapping row 1 reports 2. An index outside the key list is
				// passed on unchanged.
				if(position >= 0 && position < mKeyList.size())
					position = mKeyList.get(position);
				if(mListener != null){
					mListener.onItemClick(position);
				}
			}
		});
		// The dialog is built but not shown once the activity is finishing.
		if(mContext.isFinishing())
			return;
		dialog.show();
		dialog .setClickSelectorColorChange(true);
		dialog.updataTitle(checkBoxSettingInfo.getName());
	}
	
	
	/**
	 * Linear scan that returns the index of the first equal key, or -1 when none matches or the
	 * list is empty.
	 */
	public static int  getSelectPosition(List<Integer> keyList,int currentSettingValue){
		for (int i = 0; i < keyList.size(); i++) {
			if (currentSettingValue == keyList.get(i)) {
				return i;
			}
		}
		return  -1;
	}
}
