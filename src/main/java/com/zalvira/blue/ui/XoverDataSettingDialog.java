/*
 * Shows a dialog for choosing a crossover filter type and a frequency between a minimum and a
 * maximum, and reports each choice to a listener as a (type, frequency) pair. The type is a code
 * from 1 to 3 tied to three radio buttons. The frequency is held as seek bar progress offset by
 * mMinValue, which every read adds and every write subtracts. The text field and the seek bar
 * update each other in both directions. A pair is sent when the radio choice changes, every 500 ms
 * while the seek bar is dragged, and once on release; the confirm button only closes the dialog.
 */
package com.zalvira.blue.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvira.blue.R;

import java.util.Timer;
import java.util.TimerTask;

public class XoverDataSettingDialog extends AlertDialog implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    private EditText mEd_seekbar_value_show;
    private RadioButton mFilter_apc;
    private RadioButton mFilter_butterworth;
    private RadioButton mFilter_linkwitz_riley;
    private RadioGroup mFilter_radiogroup;
    /**
     * Frequency bounds in Hz; the seek bar runs from 0 to mMaxValue - mMinValue.
     */
    private int mMaxValue;
    private int mMinValue;
    private TextView mTv_seekbar_max_show;
    private TextView mTv_seekbar_min_show;
    private XoverDataSetDialogLisenter mLisenter = null;
    /**
     * Current filter type code, sent as the first value of every notification; it is set from the
     * constructor's type and then from the radio group.
     */
    private int mValue = 0;
    private SeekBar mXover_seekbar = null;

    /**
     * Receives the filter type code first and the frequency in Hz second.
     */
    public interface XoverDataSetDialogLisenter {
        void onXoverTypeSelectedAndValuePrepare(int i, int i2);
    }

    /**
     * initUI attaches the listeners before initData sets the starting state, so those setters fire
     * them; no listener is registered yet at that point, so nothing is sent.
     */
    public XoverDataSettingDialog(Context context, int type, int value, int minValue, int maxValue) {
        super(context);
        View content = View.inflate(context, R.layout.xover_data_settings_dialog, null);
        initUI(content);
        initData(type, value, minValue, maxValue);
        setView(content);
    }

    private void initData(int type, int value, int minValue, int maxValue) {
        int temp;
        this.mMaxValue = maxValue;
        this.mMinValue = minValue;
        setFileterType(type);
        // The seek bar covers the span, and the start value is clamped only at the top: min 20,
        // max 200 and value 250 give a max of 180 and a progress of 180.
        int tmp = maxValue - minValue;
        this.mXover_seekbar.setMax(tmp);
        int tmp2 = value - minValue;
        if (tmp2 > tmp) {
            temp = tmp;
        } else {
            temp = tmp2;
        }
        this.mXover_seekbar.setProgress(temp);
        // This runs after setProgress, whose change callback has already written progress + min
        // into the field, so the field shows value as given, e.g. "250" while the seek bar sits at
        // 200 Hz.
        this.mEd_seekbar_value_show.setText("" + value);
        this.mTv_seekbar_max_show.setText(maxValue + "Hz");
        this.mTv_seekbar_min_show.setText(minValue + "Hz");
    }

    /**
     * Code 1 checks Linkwitz-Riley, 2 checks Butterworth and 3 checks the APC button; any other
     * code also checks APC, but mValue keeps the code as given.
     */
    private void setFileterType(int type) {
        this.mValue = type;
        switch (type) {
            case 1:
                this.mFilter_apc.setChecked(false);
                this.mFilter_butterworth.setChecked(false);
                this.mFilter_linkwitz_riley.setChecked(true);
                return;
            case 2:
                this.mFilter_apc.setChecked(false);
                this.mFilter_butterworth.setChecked(true);
                this.mFilter_linkwitz_riley.setChecked(false);
                return;
            case 3:
                this.mFilter_apc.setChecked(true);
                this.mFilter_butterworth.setChecked(false);
                this.mFilter_linkwitz_riley.setChecked(false);
                return;
            default:
                this.mFilter_apc.setChecked(true);
                this.mFilter_butterworth.setChecked(false);
                this.mFilter_linkwitz_riley.setChecked(false);
                return;
        }
    }

    private void initUI(View parent) {
        this.mFilter_radiogroup = (RadioGroup) parent.findViewById(R.id.filter_radiogroup);
        this.mFilter_apc = (RadioButton) parent.findViewById(R.id.filter_apc);
        this.mFilter_butterworth = (RadioButton) parent.findViewById(R.id.filter_butterworth);
        this.mFilter_linkwitz_riley = (RadioButton) parent.findViewById(R.id.filter_linkwitz_riley);
        this.mFilter_radiogroup.setOnCheckedChangeListener(this);
        ((TextView) parent.findViewById(R.id.ensure_button_xover)).setOnClickListener(this);
        this.mXover_seekbar = (SeekBar) parent.findViewById(R.id.xover_seekbar);
        this.mEd_seekbar_value_show = (EditText) parent.findViewById(R.id.seekbar_value_show);
        this.mTv_seekbar_max_show = (TextView) parent.findViewById(R.id.seekbar_max_show);
        this.mTv_seekbar_min_show = (TextView) parent.findViewById(R.id.seekbar_min_show);
        this.mXover_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Both exist for one drag only: they are created on touch and dropped on release.
            private Timer mDdataSendTimer;
            private TimerTask mDataTimerTask;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This fires for drags and for programmatic setProgress calls alike; with min 20,
                // a progress of 80 shows "100".
                XoverDataSettingDialog.this.mEd_seekbar_value_show.setText("" + (progress + XoverDataSettingDialog.this.mMinValue));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Periodically send the current value while the user drags the seek bar
                if (this.mDdataSendTimer == null) {
                    this.mDdataSendTimer = new Timer();
                }
                if (this.mDataTimerTask == null) {
                    this.mDataTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            XoverDataSettingDialog.this.notifyXoverTypeSelectedAndValuePrepare(XoverDataSettingDialog.this.mValue, XoverDataSettingDialog.this.getProgressSendValue());
                        }
                    };
                }
                // The first send comes after 100 ms and then every 500 ms; java.util.Timer runs
                // the task on its own background thread, so the listener is called off the UI
                // thread during a drag.
                this.mDdataSendTimer.schedule(this.mDataTimerTask, 100L, 500L);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A cancelled Timer or TimerTask cannot be scheduled again, so both are cleared
                // and rebuilt on the next touch; the final send carries the release position.
                this.mDataTimerTask.cancel();
                this.mDdataSendTimer.cancel();
                this.mDdataSendTimer = null;
                this.mDataTimerTask = null;
                XoverDataSettingDialog.this.notifyXoverTypeSelectedAndValuePrepare(XoverDataSettingDialog.this.mValue, XoverDataSettingDialog.this.getProgressSendValue());
            }
        });
        this.mXover_seekbar.setSplitTrack(false);
        this.mEd_seekbar_value_show.addTextChangedListener(new TextWatcher() {
            private String beforeValue;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The text from before the edit is kept so that onTextChanged can put it back.
                this.beforeValue = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String afterValue = s.toString();
                // Empty or non-digit text is left as is, and so is a number below 20, which may be
                // the first digits of a frequency. Digit text above 20000 is replaced by the
                // previous text. These bounds are fixed and do not follow mMinValue or mMaxValue.
                if (!TextUtils.isEmpty(afterValue) && TextUtils.isDigitsOnly(afterValue)) {
                    int value = Integer.parseInt(afterValue);
                    if (value <= 20000) {
                        return;
                    }
                    // setText re-enters this watcher with the restored text; e.g. appending 0 to
                    // "20000" gives 200000, which is replaced by "20000".
                    XoverDataSettingDialog.this.mEd_seekbar_value_show.setText(this.beforeValue);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Moves the seek bar to the typed frequency, at most 20000, and keeps the cursor at
                // the end of the text. Below 20 the frequency is still being typed, so the seek bar
                // and the text stay as they are.
                String beforeValue = s.toString();
                if (!TextUtils.isEmpty(beforeValue) && TextUtils.isDigitsOnly(beforeValue)) {
                    int tempS = Integer.parseInt(beforeValue);
                    if (tempS < 20) {
                        return;
                    }
                    if (tempS > 20000) {
                        tempS = 20000;
                    }
                    // The new progress calls onProgressChanged, which rewrites the field as
                    // progress + mMinValue; with min 20, a typed 150 gives progress 130 and the
                    // text "150" again.
                    XoverDataSettingDialog.this.mXover_seekbar.setProgress(tempS - XoverDataSettingDialog.this.mMinValue);
                    XoverDataSettingDialog.this.mEd_seekbar_value_show.setSelection(beforeValue.length());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only closes the dialog and sends nothing; typing in the field moves the seek bar but
        // reports nothing either.
        if (v.getId() == R.id.ensure_button_xover) {
            dismiss();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Unknown ids fall back to 3, the APC code; the new type goes out with the seek bar's
        // current frequency.
        int value = 3;
        if (checkedId == R.id.filter_apc) {
            value = 3;
        } else if (checkedId == R.id.filter_butterworth) {
            value = 2;
        } else if (checkedId == R.id.filter_linkwitz_riley) {
            value = 1;
        }
        this.mValue = value;
        notifyXoverTypeSelectedAndValuePrepare(this.mValue, getProgressSendValue());
    }

    /**
     * Set this after construction; until then notifications are dropped.
     */
    public void setmLisenter(XoverDataSetDialogLisenter mLisenter) {
        this.mLisenter = mLisenter;
    }

    /**
     * Frequency in Hz from the seek bar: progress 80 with min 20 gives 100.
     */
    private int getProgressSendValue() {
        int value = this.mXover_seekbar.getProgress() + this.mMinValue;
        return value;
    }

    /**
     * A null listener makes this a no-op. It runs on the Timer thread as well as the UI thread.
     */
    private void notifyXoverTypeSelectedAndValuePrepare(int type, int value) {
        if (this.mLisenter != null) {
            this.mLisenter.onXoverTypeSelectedAndValuePrepare(type, value);
        }
    }
}
