/*
 * Holds the context, the listener and the last picked index for a single-choice list.
 * showTimberSelectorDialog builds and shows a separate AlertDialog from a Builder rather than
 * showing this instance. Each row tap is passed to the listener and recorded, and the confirm
 * button reports the last recorded index, or the initial checked item if nothing was tapped.
 */
package com.zalvira.blue.gaia.settings.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zalvira.blue.R;

/**
 * @Description: listview显示的dialog
 */

public class ListViewDialog extends AlertDialog {

	Context mContext;
	int mCurrentSelected;
	ListViewDialogListener mListViewDialogListener;

	public interface ListViewDialogListener {

		public void onItemClick(DialogInterface dialog, int whichButton);
		
		public void onPositiveButtonClick(DialogInterface dialog , int currentselected);
	}

	public ListViewDialog(Context context) {
		this(context, 0);
	}

	protected ListViewDialog(Context context, int dialogMode) {
		// The dialogMode value is not used: the instance is built as non-cancelable with no cancel
		// listener.
		this(context, false, null);

	}

	protected ListViewDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.mContext = context;
	}

	/**
	 * 功能: listview显示的dialog
	 */
	public AlertDialog.Builder showTimberSelectorDialog(String title, String[] records, int checkeditem, ListViewDialogListener listViewDialogListener) {
		mListViewDialogListener = listViewDialogListener;
		mCurrentSelected = checkeditem;
		Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(title);

		// 设置listview选择监听
		builder.setSingleChoiceItems(records, checkeditem, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (mListViewDialogListener != null){
					mListViewDialogListener.onItemClick(dialog, which);
				}
				// Recorded after the listener runs, so during onItemClick mCurrentSelected still
				// holds the previous pick.
				mCurrentSelected = which;
			}
		});

		// 添加dialog的button功能
		builder.setPositiveButton(mContext.getString(R.string.button_confirm), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (mListViewDialogListener != null){
					mListViewDialogListener.onPositiveButtonClick(dialog , mCurrentSelected);
				}
			}
		});

		// Builder.show creates and shows a new dialog. The builder is returned, not that dialog.
		builder.show();

		return builder;
	}

}
