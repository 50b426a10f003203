/*
 * A cancelable, untitled Dialog that lists strings in a ListView, marks one row as selected, and
 * can add a title and confirm or cancel buttons. The constructors only store the strings, selected
 * index, listener and title. The layout, the view fields and the adapter are created in onCreate,
 * which Dialog runs when it is first shown or created. Methods that touch mAdapter or the button
 * views therefore need show() to have run first. A row tap calls the listener and then dismisses,
 * and dismissal drops the context and listener. show() widens the window to 88% of the screen.
 */
package com.zalvira.blue.gaia.settings.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvira.blue.R;
import com.zalvira.blue.Utils.HIbyBlueUtils;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class CustomListViewDialog extends Dialog {

	private TextView mTv_Cancel;
	private TextView mTv_Ensure;
	private View mContainer_Btn;
	private TextView mTitle;
	/**
	 * -1 means the layout's own text size is kept. setTextSize replaces it, and each row reads it
	 * when it is bound.
	 */
	private float mTextSize = -1f;
	private String mTitle_values;
	private Context mContext;

	private CustomListViewDialogListener mListener;
	private String[] mDisplayStringArray;
	private int mCurrentSelected;
	private Badge mBadge;
	
	private String[] mSupportList;
	/**
	 * Rows whose label equals one of these two strings get an info icon.
	 */
	private String SampleRatetips = "192.0 kHz";
	private String BitTips = "1200kbps";
	
	private MyAdapter mAdapter;

	/**
	 * Chooses between the long-background layouts and the normal ones. onCreate reads it only
	 * once, so it must be set before show() to change the dialog layout, while rows read it every
	 * time they are bound.
	 */
	private boolean  IsUserLongBackgroundImage = false;
	
	
	public void setUserLongBackgroundImage(boolean longBackgroundImage) {
		IsUserLongBackgroundImage = longBackgroundImage;
	}
	
	/**
	 * dialog点击回调
	 */
	public interface CustomListViewDialogListener {
		void onItemClick(View view, int position);
	}

	/**
	 * init() runs first because requestWindowFeature must come before setContentView, which
	 * onCreate calls later. The display strings are also stored as the list that
	 * supportListIsContans searches.
	 */
	public CustomListViewDialog(Context context, String[] stringArray, int theme, String[] supportList, int currentSelected, String titleValues,
			CustomListViewDialogListener listener) {
		super(context, theme);
		init();
		this.mContext = context;
		this.mDisplayStringArray = stringArray;
		this.mCurrentSelected = currentSelected;
		this.mListener = listener;
		this.mTitle_values = titleValues;
		setSupportList(stringArray);
	}

	/**
	 * 构造函数
	 * 
	 * @param context 上下文对象
	 * @param stringArray 需要展示的ListView字符串数组
	 * @param listener 选项选择监听
	 */
	public CustomListViewDialog(Context context, String[] stringArray, int currentSelected,
			CustomListViewDialogListener listener) {
		// Theme 0 lets Dialog use the context's default dialog theme.
		this(context, 0, stringArray, currentSelected, listener);
	}
	 
	/**
	 * 构造函数
	 * 
	 * @param context 上下文对象
	 * @param stringArray 需要展示的ListView字符串数组
	 * @param listener 选项选择监听
	 */
	public CustomListViewDialog(Context context, String[] stringArray, String[] supportList, int currentSelected,
			String titleValues, CustomListViewDialogListener listener) {
		this(context, stringArray, 0, supportList, currentSelected,titleValues, listener);
	}


	public CustomListViewDialog(Context context, int theme, String[] stringArray, int currentSelected,
			CustomListViewDialogListener listener) {
		// Passes a null title, so initViews keeps whatever title text the layout has.
		this(context, stringArray, theme, stringArray, currentSelected,null, listener);
	}

	private void init() {
		setCanceledOnTouchOutside(true);// 点击dialog外取消dialog
		setCancelable(true);// 连续点击取消dialog，否则出现底层的界面
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if( IsUserLongBackgroundImage){
			setContentView(R.layout.widget_layout_listview_longbackground);//背景长图
		}else{
			setContentView(R.layout.widget_layout_listview);
		}
		initViews();
	}

	/**
	 * A null title is ignored. Otherwise the title view is looked up if it is not cached yet,
	 * given the text and made visible.
	 */
	public void updataTitle(String title) {
		if (title == null)
			return;
		mTitle_values  = title;
		if(mTitle == null){
			mTitle = (TextView) findViewById(R.id.title_dialog);;
		}
		mTitle.setText(mTitle_values);
		mTitle.setVisibility(View.VISIBLE);
	}

	private void initViews() {
		mTitle = (TextView) findViewById(R.id.title_dialog);
		if(mTitle_values != null){
			mTitle.setText(mTitle_values);
		}
		mContainer_Btn = findViewById(R.id.container_btn);
		mTv_Cancel = (TextView) findViewById(R.id.tv_cancel);
		mTv_Ensure = (TextView) findViewById(R.id.tv_ensure);
		ListView lv = (ListView) findViewById(R.id.listview);
		// The adapter exists only from here on, so setHollowCircleBackground and
		// setClickSelectorColorChange need onCreate to have run.
		mAdapter = new MyAdapter(mContext, mDisplayStringArray, mCurrentSelected);
		lv.setAdapter(mAdapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The listener receives the adapter row position. The dialog then closes, so each
				// showing yields at most one pick.
				if (mListener != null) {
					mListener.onItemClick(view, position);
				}
				dismiss();
			}
		});
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Clearing these drops the references to the caller. After dismissal,
				// ShowMessageDialog and the resource-id button setters, which read mContext, can
				// no longer be used.
				mContext = null;
				mListener = null;
			}
		});
	}

	/**
	 * 创建dialog（不显示）
	 * 
	 * @param context 上下文对象
	 * @param stringArray 需要展示的ListView字符串数组
	 * @param listener 选项选择监听
	 */
	public static CustomListViewDialog showDialog(Context context, String[] stringArray, int currentSelected,
			CustomListViewDialogListener listener) {

		// Despite its name, this does not show the dialog; the caller must call show().
		CustomListViewDialog customListViewDialog = new CustomListViewDialog(context, stringArray, currentSelected,
				listener);
		return customListViewDialog;
	}

	public void setHollowCircleBackground() {
		mAdapter.setHollowCircleBackground();
	}

	public void setClickSelectorColorChange(boolean change){
		mAdapter.setClickSelectorColorChange(change);
	}

	/**
	 * Raises the window height to at least 30% of the display height. On a 2000 px display the
	 * floor is 600. WRAP_CONTENT (-2) and MATCH_PARENT (-1) are below any positive floor, so they
	 * are replaced too.
	 */
	public void adjustDialogHeight(Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		int height = (int) (display.getHeight() * 0.3);
		if (lp.height < height) {
			lp.height = height;
			getWindow().setAttributes(lp);
		}
	}
	
	public void setSupportList(String[] supportList){
		mSupportList = supportList;
	}
	
	/**
	 * True if any non-null entry equals tips. Null input or a null list gives false.
	 */
	private boolean supportListIsContans(String tips){
		if(mSupportList == null ||tips == null)
			return false;
		boolean support = false;
		for (int i = 0; i < mSupportList.length; i++) {
			if(mSupportList[i] != null && mSupportList[i].equals(tips)){
				support = true;
			}
		}
		return support;
	}

	public void setTextSize(Float size) {
		mTextSize = size;
	}
	
	
	public class MyAdapter extends BaseAdapter {
		private Context mContext;
		private String[] strings;
		/**
		 * Index of the row to mark, where -1 marks none.
		 */
		private int selPostion;
		private boolean isHollow = false;
		private boolean isSetSelector = false;	//是否改变选中item

		public MyAdapter(Context context, String[] string, int selPostion) {
			this.mContext = context;
			this.strings = string;
			this.selPostion = selPostion;
		}

		@Override
		public int getCount() {
			return strings.length;
		}

		@Override
		public Object getItem(int position) {
			return strings[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		public void setHollowCircleBackground() {
			isHollow = true;
			notifyDataSetChanged();
		}
		
		public void setClickSelectorColorChange(boolean change){
			isSetSelector = change;
			notifyDataSetChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View inflate  ;
			// A new row is inflated on each call and convertView is not reused, so no state
			// carries over between bindings.
			if(IsUserLongBackgroundImage ){
				inflate = LayoutInflater.from(mContext).inflate(R.layout.item_custom_list_background_long, parent,
						false);
			}else{
				inflate = LayoutInflater.from(mContext).inflate(R.layout.item_custom_list, parent,
						false);
			}
			TextView item_text = (TextView) inflate.findViewById(R.id.item_text);
			if (mTextSize != -1f) {
				item_text.setTextSize(mTextSize);
			}
			item_text.setText(strings[position]);
			inflate.setTag(strings[position]);
			// The row labelled with the beginner-guide title gets a red badge until HIbyBlueUtils
			// reports that the guide has been seen.
			if(mContext.getResources().getString(R.string.beginner_guide_title).equals(strings[position])){
				if(!HIbyBlueUtils.hasRedTheGuidView(mContext)){
					setRedPointShow(item_text);
				}
			}
			int colorPrimaryId = R.color.dialog_text_primary_color;
			item_text.setTextColor(mContext.getResources().getColor(colorPrimaryId));
			ImageView userinfo_exclamation = (ImageView) inflate.findViewById(R.id.userinfo_exclamation);
			// Tapping the icon opens a hint dialog chosen by this row's label.
			if (SampleRatetips.equals(strings[position]) || BitTips.equals(strings[position]) ) {
				userinfo_exclamation.setVisibility(View.VISIBLE);
				userinfo_exclamation.setOnClickListener(new userinfoExclamationClickLissener(strings[position] ));
			} else {
				userinfo_exclamation.setVisibility(View.GONE);
			}
			
			ImageView selectImageView = (ImageView) inflate.findViewById(R.id.item_selected_bg);
			// Hollow mode shows the indicator on every row with the hollow drawable. Otherwise the
			// selected row shows the layout's indicator, and only when isSetSelector is on do the
			// other rows show the not-set drawable.
			if (isHollow) {
				selectImageView.setBackgroundResource(R.drawable.selector_btn_hollow_circle);
				selectImageView.setVisibility(View.VISIBLE);
			} else {
				if (position == selPostion && selPostion != -1) {
					selectImageView.setVisibility(View.VISIBLE);
				}else{
					if(isSetSelector) {
						selectImageView.setBackgroundResource(R.drawable.selector_btn_hollow_circle_not_set);
						selectImageView.setVisibility(View.VISIBLE);
					}
				}
			}
			return inflate;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return true;
		}
	}

	/**
	 * Uses the sample-rate hint only for an exact SampleRatetips match and the bit-rate hint for
	 * any other label.
	 */
	private void ShowMessageDialog(String title) {

		String strContent = null;
		if (SampleRatetips.equals(title)) {
			strContent = mContext.getString(R.string.saprate_uat_hint_string_text);
		} else {
			strContent = mContext.getString(R.string.bit_uat_hint_string_text);
		}

		final MessageDialog dialog = MessageDialog.showDialog(mContext, strContent);
		dialog.updateTitle(mContext.getString(R.string.uat_hint_title));
		dialog.updateCanceledOnTouchOutside(true);
		dialog.show();
		dialog.setEnsureButton(R.string.button_confirm, new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}


	public class userinfoExclamationClickLissener implements android.view.View.OnClickListener {

		public String mName;

		public userinfoExclamationClickLissener(String name) {
			this.mName = name;
		}

		@Override
		public void onClick(View v) {
			ShowMessageDialog(mName);
		}
	}
	
	
	/**
	 * The width is set after super.show() so the window's own attributes are adjusted. A 1080 px
	 * wide screen gives 1080 × 0.88 = 950.4, cut to 950.
	 */
	public void show() {
		super.show();
		Window dialogWindow = getWindow();
		if (dialogWindow != null) {
			// 获取Dialog的Window对象
			WindowManager m = dialogWindow.getWindowManager();
			// 获取手机屏幕宽度
			DisplayMetrics d = new DisplayMetrics();
			Display display = m.getDefaultDisplay();
			display.getMetrics(d);
			android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes();
			// 设置Dialog宽度为屏幕宽度的88%
			p.width = (int) (d.widthPixels * 0.88);
			dialogWindow.setAttributes(p);
		}
	}


	public void setEnsureButton(int resid, final View.OnClickListener linstener) {
		setEnsureButton(mContext.getString(resid), linstener);
	}

	/**
	 * If both text and listener are null, the dialog is dismissed at once. Otherwise the button
	 * container is revealed, and a click runs the listener and then dismisses. The button views
	 * are null until onCreate has run.
	 */
	public void setEnsureButton(String Text, final View.OnClickListener linstener) {
		if (Text == null && linstener == null) {
			dismiss();
			return;
		}
		mContainer_Btn.setVisibility(View.VISIBLE);
		mTv_Ensure.setVisibility(View.VISIBLE);
		mTv_Ensure.setText(Text);
		mTv_Ensure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (linstener != null) {
					linstener.onClick(v);
				}
				dismiss();
			}
		});

	}

	public void setCancelButton(int resid, final View.OnClickListener linstener) {
		setCancelButton(mContext.getString(resid), linstener);
	}

	public void setCancelButton(String Text, final View.OnClickListener linstener) {

		if (Text == null && linstener == null) {
			dismiss();
			return;
		}
		mContainer_Btn.setVisibility(View.VISIBLE);
		mTv_Cancel.setVisibility(View.VISIBLE);
		mTv_Cancel.setText(Text);
		mTv_Cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (linstener != null) {
					linstener.onClick(v);
				}
				dismiss();
			}
		});
	}
	/*************************************添加小红点****************************************/
	private void setRedPointShow(View tab) {
		// The badge text is the same red as its background and only 5 units high, so the number 1
		// shows as a small red dot at the top end of the row text.
		mBadge = new QBadgeView(mContext).bindTarget(tab);
		mBadge.setBadgeBackgroundColor(mContext.getResources().getColor(R.color.brand_red));
		mBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
		mBadge.setBadgeNumber(1);
		mBadge.setBadgeTextSize(5, false);
		mBadge.setBadgeTextColor(mContext.getResources().getColor(R.color.brand_red));
	}

	/**
	 * Hides the last badge created, with animation.
	 */
	private void notShowRedPoint() {
		if (mBadge != null) {
			mBadge.hide(true);
		}
	}
}
