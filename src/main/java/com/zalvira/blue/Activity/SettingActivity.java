/*
 * Shows the current Bluetooth A2DP codec settings as rows and lets the user change each one
 * through a choice dialog. Each row's view tag (202 to 208) is the key passed to Util for its
 * summary, its options and the value to write. The same number is the Handler message code that
 * redraws that row. A change goes through Util.setValue, and a message sent 500 ms later redraws
 * the row. reFreshData redraws every row on resume, 500 ms after setup and 500 ms after any
 * adapter or connection broadcast. Some choices first show a hint dialog whose showings are
 * counted in shared preferences.
 */
package com.zalvira.blue.Activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.zalvira.blue.R;
import com.zalvira.blue.Utils.A2dpSettingsHelper;
import com.zalvira.blue.Utils.SharePrefenceTool;
import com.zalvira.blue.Utils.Util;
import com.zalvira.blue.gaia.settings.widget.CustomListViewDialog;
import com.zalvira.blue.gaia.settings.widget.MessageDialog;
import com.zalvira.blue.ui.UserInfoItem3;

import java.lang.ref.WeakReference;

public class SettingActivity extends BaseActivity implements View.OnClickListener{
	public final String Tag="SettingActivity";
	/**
	 * Shared-preference keys that count how often the hint dialog has been shown for tag 203 and
	 * for tag 207. Once a count reaches TIMES, that hint is skipped.
	 */
	public static String SA_SHOWDIALOGTIMES = "sample_show_dialog_times";
    public static String BI_SHOWDIALOGTIMES = "bit_show_dialog_times";
	/**
	 * Cap on hint showings. Ticking the hint dialog's checkbox sets the count straight to this
	 * value.
	 */
	public  static int TIMES = 3;
	private Context mApplicationContext;
	private UserInfoItem3 mAudioCodec;
	private UserInfoItem3 mSampleRate;
	private UserInfoItem3 mBits_per_sample;
	private UserInfoItem3 mChannel_set;
	private UserInfoItem3 mUatConfig;
	private UserInfoItem3 mLdacConfig;
	private UserInfoItem3 mUat_set;
	/**
	 * The choice dialog opened last, kept so the item and confirm callbacks can dismiss it.
	 */
	private CustomListViewDialog mDialog;

	/**
	 * Created during activity construction, so its messages and posted runnables run on the main
	 * thread. It holds the activity only weakly.
	 */
	SettingHandler handler=new SettingHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_layout);
			mApplicationContext = getApplicationContext();
		initView();
		initBluetoothConnectReceiver();
	}
	
	/**
	 * Reads the codec from A2dpSettingsHelper. Index 1 is its name and index 0 is the number to
	 * store. When the name is empty, the summary for tag 202 stands in. Every row's summary is
	 * then redrawn, and the codec name decides which config rows respond.
	 */
	private  void reFreshData( ) {
		String codecName[]=A2dpSettingsHelper.getInstance().getCodecName();
		String audioCodec; 
		
		if(TextUtils.isEmpty(codecName[1])) {
			audioCodec= Util.getSummary(SettingActivity.this,(Integer)mAudioCodec.getTag());
		} else {
			audioCodec=codecName[1];
			
		}

		// Stores the codec number in preferences, keyed by the codec name.
		saveDateToLocal(codecName[0], audioCodec);


		mAudioCodec.setinfo(audioCodec);

		mSampleRate.setinfo(Util.getSummary(mApplicationContext,(Integer) mSampleRate.getTag()));
		mBits_per_sample.setinfo(Util.getSummary(mApplicationContext,(Integer)mBits_per_sample.getTag()));
		mChannel_set.setinfo(Util.getSummary(mApplicationContext,(Integer) mChannel_set.getTag()));
		mLdacConfig.setinfo(Util.getSummary(mApplicationContext,(Integer) mLdacConfig.getTag()));
		mUatConfig.setinfo(Util.getSummary(mApplicationContext,(Integer)mUatConfig.getTag()));
		mUat_set.setinfo(Util.getSummary(mApplicationContext,(Integer)mUat_set.getTag()));
		// The tag 207 row responds only while the codec is UAT, and the tag 206 row only while it
		// is LDAC. The tag 207 row is shown only for device models in Util's supported list.
		if ("UAT".equals(audioCodec)) {
			mUatConfig.setEnabled(true);
		} else {
			mUatConfig.setEnabled(false);
		}
		if (Util.getSupportUATmodlelist() != null && Util.getSupportUATmodlelist().contains(Build.MODEL)) {
			mUatConfig.setVisibility(View.VISIBLE);
		} else {
			mUatConfig.setVisibility(View.GONE);
		}
		if ("LDAC".equals(audioCodec)) {
			mLdacConfig.setEnabled(true);
		} else {
			mLdacConfig.setEnabled(false);
		}
	}




	/**
	 * Skips the write when either string is empty or the number holds anything but digits, so
	 * Integer.parseInt only sees digit strings. A digit string too long for an int would still
	 * make parseInt throw.
	 */
	private void saveDateToLocal(String audioCodec, String audioCodecSyummary) {
		if (TextUtils.isEmpty(audioCodecSyummary) || TextUtils.isEmpty(audioCodec) || !TextUtils.isDigitsOnly(audioCodec))
			return;
		SharePrefenceTool.getInstance().setIntSharedPreference(audioCodecSyummary,Integer.parseInt(audioCodec),this);
	}

	/**
	 * Binds the rows, gives each its tag key and click handling, and schedules the first full
	 * refresh for 500 ms later rather than running it at once.
	 */
	private void initView() {
		mAudioCodec = (UserInfoItem3) this.findViewById(R.id.audio_codec);
		mSampleRate = (UserInfoItem3) this.findViewById(R.id.sample_rate);
		mBits_per_sample = (UserInfoItem3) this.findViewById(R.id.bits_per_sample);
		mChannel_set = (UserInfoItem3) this.findViewById(R.id.channel_set1);
		mUatConfig = (UserInfoItem3) this.findViewById(R.id.uat_config);
		mLdacConfig = (UserInfoItem3) this.findViewById(R.id.ldac_confiig);
		mUat_set = (UserInfoItem3) this.findViewById(R.id.uat_set);
		ImageButton back = (ImageButton) findViewById(R.id.btn_nav_back);
		// These tags are the keys that every Util call and Handler message in this class uses, so
		// they must stay in step with the view ids checked in onClick.
		mAudioCodec.setTag(202);
		mSampleRate.setTag(203);
		mBits_per_sample.setTag(204);
		mChannel_set.setTag(205);
		mLdacConfig.setTag(206);
		mUatConfig.setTag(207);
		mUat_set.setTag(208);

		mAudioCodec.setEnabled(true);
		mSampleRate.setEnabled(true);
		mBits_per_sample.setEnabled(true);
		mUat_set.setEnabled(true);

		mAudioCodec.setOnClickListener(this);
		mSampleRate.setOnClickListener(this);
		mBits_per_sample.setOnClickListener(this);
		mChannel_set.setOnClickListener(this);
		mUatConfig.setOnClickListener(this);
		mLdacConfig.setOnClickListener(this);
		mUat_set.setOnClickListener(this);
		back.setOnClickListener(this);
		// The tag 208 row, which opens UatAdvancedActivity, is made visible here only in debug
		// builds. Otherwise its visibility is left as the layout sets it.
		if (Util.isApkInDebug(this)) {
			mUat_set.setVisibility(View.VISIBLE);
		}
		Log.d(Tag, "model: " + Build.MODEL);

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				reFreshData();
			}
		},500);
	}


	@Override
	public void onClick(View view) {
		// Every row except back and the tag 208 row opens the choice dialog with that row's tag.
		int id = view.getId();
		if (id == R.id.audio_codec) {
			showCustomDialog(this,(int) view.getTag());
		} else if (id == R.id.sample_rate) {
			showCustomDialog(this,(int) view.getTag());
		} else if (id == R.id.bits_per_sample) {
			showCustomDialog(this,(int) view.getTag());
		} else if (id == R.id.channel_set1) {
			showCustomDialog(this,(int) view.getTag());
		} else if (id == R.id.uat_config) {
			showCustomDialog(this, (int) view.getTag());
		} else if (id == R.id.ldac_confiig) {
			showCustomDialog(this, (int) view.getTag());
		} else if (id == R.id.btn_nav_back) {
			finish();
		} else if (id == R.id.uat_set) {
			startActivity(new Intent(this, UatAdvancedActivity.class));
		}
	}
	/**
	 * Holds the activity through a WeakReference so pending delayed messages do not keep a
	 * finished activity alive. Each message's what value is a row tag.
	 */
	private static class SettingHandler extends Handler{
		private WeakReference<SettingActivity> mActivity;
		public SettingHandler(SettingActivity context) {
			super();
			this.mActivity = new WeakReference<SettingActivity>(context);
		}
		
		@Override
		public void handleMessage(Message msg) {
			// Drops the message once the activity has been collected.
			if(mActivity.get()==null)
				return;
			
			switch (msg.what) {
			// A codec change (tag 202) can alter several rows, so it redraws them all. Tags 203 to
			// 207 redraw just their own row, and anything else falls to default.
			case 202:
				mActivity.get().reFreshData();
				break;
			case 203:
				mActivity.get().mSampleRate.setinfo(Util.getSummary(mActivity.get(),203));
				break;
			case 204:
				mActivity.get().mBits_per_sample.setinfo(Util.getSummary(mActivity.get(),204));
				
				break;
			case 205:
				mActivity.get().mChannel_set.setinfo(Util.getSummary(mActivity.get(),205));
				
				break;
			case 206:
				mActivity.get().mLdacConfig.setinfo(Util.getSummary(mActivity.get(),206));
				
				break;
			case 207:
				mActivity.get().mUatConfig.setinfo(Util.getSummary(mActivity.get(),207));
				
				break;
			default:
				break;
			}
		}

		}

		/**
		 * Builds the option list for a row from the current codec, found the same way as in
		 * reFreshData. It reads both hint counters once and opens a dialog with the position from
		 * Util.getValuePostion preselected.
		 */
		private void showCustomDialog(Context contenxt, int tag) {
		String codecName[]=A2dpSettingsHelper.getInstance().getCodecName();
		String audioCodec;
		if(TextUtils.isEmpty(codecName[1])) {
			audioCodec= Util.getSummary(contenxt.getApplicationContext(),(Integer)mAudioCodec.getTag());
		} else {
			audioCodec=codecName[1];
			
		}
		String datas[] = Util.getCurrentCodecSupportList(contenxt.getApplicationContext(), tag,audioCodec);

		// These counts are fixed for this dialog's lifetime. The listener captures them, so a
		// second tap in the same dialog sees the old count and writes the same value again.
		int sa_times = SharePrefenceTool.getInstance().getIntShareprefence(SA_SHOWDIALOGTIMES, contenxt,0);
		int bi_times = SharePrefenceTool.getInstance().getIntShareprefence(BI_SHOWDIALOGTIMES, contenxt,0);

		 CustomListViewDialog.CustomListViewDialogListener listener = new CustomListViewDialog.CustomListViewDialogListener() {
		 	@Override
		 	public void onItemClick(View view, int postion) {
		 		// Show a hint dialog for certain choices, up to TIMES times.
				if (203 == tag&& postion == 6 && sa_times < TIMES) {
					// Example: with sa_times at 2 and TIMES at 3, picking position 6 on tag 203
					// shows the hint and stores 3, so the next dialog opened applies position 6
					// directly. The value is not written here; only the hint's confirm button
					// writes it.
					shoWMessageDialog(tag, postion);
					SharePrefenceTool.getInstance().setIntSharedPreference(SA_SHOWDIALOGTIMES, sa_times + 1, SettingActivity.this);
				} else if (207 == tag &&postion == 2 && bi_times < TIMES) {
					shoWMessageDialog(tag, postion);
					SharePrefenceTool.getInstance().setIntSharedPreference(BI_SHOWDIALOGTIMES, bi_times + 1, SettingActivity.this);
				} else {
					// Any other pick writes the value at once, closes the dialog and refreshes
					// that row through the handler 500 ms later.
					Util.setValue(contenxt, tag, postion);
					handler.sendEmptyMessageDelayed(tag, 500);
					if (mDialog != null)
						mDialog.dismiss();
				}
		 	}
		 };


		 // mDialog is replaced on each call, so the callbacks dismiss the most recent dialog.
		 mDialog = new CustomListViewDialog(contenxt, datas, Util.getStringList(contenxt,
				tag), Util.getValuePostion(contenxt, tag),
				Util.getTitle(this, tag), listener) ;	
		 mDialog.show();
		 mDialog.setClickSelectorColorChange(true);
	}

	/**
	 * Hint shown before applying a position for tag 203 or 207. The choice is applied only if the
	 * user presses confirm, and the list dialog stays open until then.
	 */
	private void shoWMessageDialog( int tag,int postion) {
		MessageDialog messageDialog;
		if (203 == tag)
		 messageDialog = MessageDialog.showDialog(this,getString(R.string.saprate_uat_hint_string_text));
		else
		messageDialog = MessageDialog.showDialog(this,getString(R.string.bit_uat_hint_string_text));
		messageDialog.updateTitle(getString(R.string.uat_hint_title));
		messageDialog.updateCanceledOnTouchOutside(true);
		messageDialog.show();
		// Confirm does the same as a direct pick: it writes the value, refreshes the row after 500
		// ms and closes the list dialog.
		messageDialog.setEnsureButton(R.string.button_confirm, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Util.setValue(SettingActivity.this, tag, postion);
				handler.sendEmptyMessageDelayed(tag, 500);
				if (mDialog != null)
					mDialog.dismiss();
			}
		});
		// Ticking the checkbox sets that tag's counter to TIMES, so the hint is not shown again
		// for it. Unticking writes nothing.
		messageDialog.setNotHintCheckBox(new MessageDialog.CheckBoxIsCheckedLisenner() {
			@Override
			public void onChange(boolean ischeck) {
				if (ischeck) {
					if (203 == tag)
						SharePrefenceTool.getInstance().setIntSharedPreference(SA_SHOWDIALOGTIMES, TIMES, SettingActivity.this);
					else
						SharePrefenceTool.getInstance().setIntSharedPreference(BI_SHOWDIALOGTIMES, TIMES, SettingActivity.this);
				}

			}
		});
	}


	private BluetoothConnectStateReceiver connectStateReceiver;

	/**
	 * Listens for adapter on/off and adapter connection-state broadcasts. An existing receiver
	 * object is reused, but each call registers it again.
	 */
	private void initBluetoothConnectReceiver() {
		if (connectStateReceiver == null) {
			connectStateReceiver = new BluetoothConnectStateReceiver();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
		registerReceiver(connectStateReceiver, filter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws everything on each return to the activity, so changes made on other screens,
		// such as UatAdvancedActivity, appear.
		reFreshData();
   }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (connectStateReceiver != null) {
			unregisterReceiver(connectStateReceiver);
		}
	}

	/**
	 * Both broadcast actions trigger the same full refresh, delayed 500 ms. The intent's contents
	 * are not read.
	 */
	public class BluetoothConnectStateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					reFreshData();
				}
			},500);

		}
	}
	
}
