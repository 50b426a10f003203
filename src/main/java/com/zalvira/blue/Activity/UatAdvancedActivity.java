/*
 * Edits a vbr switch and six settings kept in shared preferences, and pushes them out through
 * Util.writeUatConfig. Each setting row carries its preference key as a tag (301 to 306). Five
 * rows open a SeekBarDialog, the genre row opens a list dialog, and tapping the vbr row toggles
 * its checkbox. Every change goes through sendWriteBlueMessage, which posts message 1 to the
 * handler after 200 ms, while message 2 rereads all preferences into the rows. The handler holds
 * the activity weakly and the application context strongly, so a pending write can still run after
 * the activity is gone.
 */
package com.zalvira.blue.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import com.zalvira.blue.R;
import com.zalvira.blue.Utils.SharePrefenceTool;
import com.zalvira.blue.Utils.Util;
import com.zalvira.blue.gaia.settings.widget.CustomListViewDialog;
import com.zalvira.blue.ui.AdvancedItem3;
import com.zalvira.blue.ui.SeekBarDialog;
import com.zalvira.blue.ui.UserInfoItem3;

import java.lang.ref.WeakReference;

public class UatAdvancedActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private AdvancedItem3 vbr_view;//vbr checkbox view
    private UserInfoItem3 bit_rate_setting;//bit_rate setting view
    private UserInfoItem3 max_q_setting;//max_q setting
    private UserInfoItem3 min_q_setting;//min_q setting
    private UserInfoItem3 spec_setting;//spec setting
    private UserInfoItem3 noise_setting;//noise setting
    private UserInfoItem3 genre_setting;//genre setting

    private SeekBarDialog seekBarDialog;

    /**
     * Created at field init so it exists before onCreate posts the first refresh; it keeps only a
     * weak link back to this activity.
     */
    private UatAdvanceHander handler = new UatAdvanceHander(this);

    /**
     * Built lazily for the first seek bar dialog and reused by every later one.
     */
    private SeekBarOnChangeLister changeLister;

    private CustomListViewDialog mDialog;
    /**
     * Application context, used for the genre dialog's preference write and for the handler's
     * config write.
     */
    private Context mApplicationContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uat_advanced);
        mApplicationContext = this.getApplicationContext();
        // Must be set before any message 1 is handled, since the handler passes it to
        // Util.writeUatConfig.
        handler.appContext = mApplicationContext;
        initBack();
        initView();
    }

    private void initBack() {//返回
        ImageButton btn_back = findViewById(R.id.btn_nav_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        vbr_view = findViewById(R.id.vbr_view);
        bit_rate_setting = findViewById(R.id.bit_rate_set);
        max_q_setting = findViewById(R.id.max_q_set);
        min_q_setting = findViewById(R.id.min_q_set);
        spec_setting = findViewById(R.id.spec_set);
        noise_setting = findViewById(R.id.noise_set);
        genre_setting = findViewById(R.id.genre_set);

        // Each tag is both the preference key, as its decimal string, and the key for
        // Util.getUatDefValue, so the bit rate value is stored under "301".
        bit_rate_setting.setTag(301);
        max_q_setting.setTag(302);
        min_q_setting.setTag(303);
        spec_setting.setTag(304);
        noise_setting.setTag(305);
        genre_setting.setTag(306);

        // Only the checkbox carries the change listener; tapping the row itself toggles the box in
        // onClick, which then fires this listener.
        vbr_view.getCheckBox().setOnCheckedChangeListener(this);
        UatItemOnclickListener l = new UatItemOnclickListener();
        bit_rate_setting.setOnClickListener(l);
        max_q_setting.setOnClickListener(l);
        min_q_setting.setOnClickListener(l);
        spec_setting.setOnClickListener(l);
        noise_setting.setOnClickListener(l);
        // The genre row is a list choice, so it goes through the activity's onClick instead of the
        // seek bar listener.
        genre_setting.setOnClickListener(this);

        vbr_view.setOnClickListener(this);

        // Message 2 fills every row from preferences once the views are wired.
        handler.sendEmptyMessage(2);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vbr_view:
                // Flipping the box fires onCheckedChanged, which saves the flag and schedules the
                // write.
                vbr_view.getCheckBox().setChecked(!vbr_view.getCheckBox().isChecked());
                break;
            case R.id.genre_set:
                showCustomDialog(mApplicationContext, 306);
                break;
        }
    }

    private void showCustomDialog(Context context, final int tag) {

        CustomListViewDialog.CustomListViewDialogListener mListener = new CustomListViewDialog.CustomListViewDialogListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The chosen list position itself is stored under the tag's key, e.g. picking the
                // third entry saves 2 under "306".
                SharePrefenceTool.getInstance().setIntSharedPreference(String.valueOf(tag), position, context);
                sendWriteBlueMessage();
                // Rereads the rows half a second later so the genre summary shows the new choice.
                handler.sendEmptyMessageDelayed(2, 500);
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        };
        // The dialog opens with the stored choice preselected, as looked up by
        // Util.getValuePostion.
        mDialog = new CustomListViewDialog(this, Util.getStringList(context, tag), Util.getValuePostion(context, tag), mListener);
        mDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        // Reports every menu item as handled, not just home.
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Also runs when updataData moves the box to a different state, so a refresh can schedule
        // a write of the value it just read.
        SharePrefenceTool.getInstance().setIntSharedPreference("vbr", isChecked ? 1 : 0, this);
        sendWriteBlueMessage();
    }

    private void showSeekBarDialog(int tag) {
        seekBarDialog = new SeekBarDialog(this, tag);
        // Cancelling the dialog rereads preferences so the rows show whatever value is now stored.
        seekBarDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                handler.sendEmptyMessage(2);
            }
        });
        if (changeLister == null) {
            changeLister = new SeekBarOnChangeLister();
        }
        seekBarDialog.setmListener(changeLister);
        seekBarDialog.show();
    }


    /**
     * Debounces config writes: each call drops any pending message 1 and reposts it 200 ms out, so
     * calls at 0, 100 and 250 ms give a single write at 450 ms.
     */
    private void sendWriteBlueMessage() {
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        handler.sendEmptyMessageDelayed(1, 200);
    }

    private void updataData() {
        int vbrEnable = SharePrefenceTool.getInstance().getIntShareprefence("vbr", this, 0);
        vbr_view.getCheckBox().setChecked(vbrEnable == 0 ? false : true);

        // The five numeric rows show the raw stored number; the genre row shows summary text from
        // Util.getSummary.
        bit_rate_setting.setinfo(getValues((Integer) bit_rate_setting.getTag()));
        max_q_setting.setinfo(getValues((Integer) max_q_setting.getTag()));
        min_q_setting.setinfo(getValues((Integer) min_q_setting.getTag()));
        spec_setting.setinfo(getValues((Integer) spec_setting.getTag()));
        noise_setting.setinfo(getValues((Integer) noise_setting.getTag()));
        genre_setting.setinfo(Util.getSummary(this, (Integer) genre_setting.getTag()));
    }

    /**
     * Returns the stored int as a string, falling back to the per-key default when nothing is
     * stored.
     */
    private String getValues(int key) {
        return "" + SharePrefenceTool.getInstance().getIntShareprefence(String.valueOf(key), this, Util.getUatDefValue(key));
    }

    class UatItemOnclickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Stays 0 for an id not listed, but this listener is set only on the five numeric
            // rows.
            int mTag = 0;
            switch (v.getId()) {
                case R.id.bit_rate_set:
                    mTag = 301;
                    break;
                case R.id.max_q_set:
                    mTag = 302;
                    break;
                case R.id.min_q_set:
                    mTag = 303;
                    break;
                case R.id.spec_set:
                    mTag = 304;
                    break;
                case R.id.noise_set:
                    mTag = 305;
                    break;
            }
            showSeekBarDialog(mTag);
        }
    }

    /**
     * Shared by all seek bar dialogs; only onChange acts, restarting the write delay on each
     * change.
     */
    class SeekBarOnChangeLister implements SeekBarDialog.OnSeekbarChangedListener {

        @Override
        public void onStopTrackingTouch(int progress) {

        }

        @Override
        public void onChange(int progress) {
            sendWriteBlueMessage();
        }
    }

    /**
     * Static with a weak reference so queued messages do not keep a finished activity alive;
     * message 1 writes the config and message 2 refreshes the rows.
     */
    private static class UatAdvanceHander extends Handler {
        private WeakReference<UatAdvancedActivity> activityWeakReference;
        /**
         * Set from onCreate; the application context outlives the activity, so a late write can
         * still use it.
         */
        private Context appContext;

        public UatAdvanceHander(UatAdvancedActivity activity) {
            this.activityWeakReference = new WeakReference<UatAdvancedActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // When the activity is gone, only the config write still runs.
            if (activityWeakReference.get() == null && msg.what != 1) {
                return;
            }
            switch (msg.what) {
                case 1:
                    Util.writeUatConfig(appContext);
                    break;
                case 2:
                    // Reached only after the check above found the activity present.
                    activityWeakReference.get().updataData();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
