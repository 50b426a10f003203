/*
 * Shows a dialog for choosing a crossover frequency between a minimum and a maximum and reports it
 * to a listener, always with type code 3. The isallownAllvalue flag picks one of two modes. In
 * free mode the editable text follows the seek bar, and values are sent while dragging and on
 * release. In list mode the text is disabled, and a released seek bar snaps to the nearest entry
 * of a sorted list. Three mode labels, whose texts come from DeviceInfo's crossover settings, jump
 * to the list's entries when it holds exactly three; the confirm button clamps the typed text into
 * range, moves the seek bar there, sends the result and closes.
 */
package com.zalvira.blue.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvira.blue.R;
import com.zalvira.blue.gaia.settings.model.AudioEffectInfo;
import com.zalvira.blue.gaia.settings.model.DeviceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

public class XoverDataSettingNewDialog extends AlertDialog implements View.OnClickListener {
    private static final String TAG = "XoverDataSettingNewDial";
    private EditText mEd_seekbar_value_show;
    private XoverDataSetDialogLisenter mLisenter;
    /**
     * Allowed frequencies, sorted ascending in initData; null until then.
     */
    private ArrayList<Integer> mList;
    /**
     * True selects free mode and false selects list mode; it is fixed at construction.
     */
    private boolean mIsallownAllvalue;
    private int mMaxValue;
    private int mMinValue;
    private TextView mMode1;
    private TextView mMode2;
    private TextView mMode3;
    private TextView mTitle;
    private TextView mTv_seekbar_max_show;
    private TextView mTv_seekbar_min_show;
    private int mValue;
    private SeekBar mXover_seekbar;

    public interface XoverDataSetDialogLisenter {
        void onXoverTypeSelectedAndValuePrepare(int i, int i2);
    }

    /**
     * The flag is set first because the seek bar callback reads it as soon as initData moves the
     * progress.
     */
    public XoverDataSettingNewDialog(Context context, int value, int minValue, int maxValue, ArrayList<Integer> list, boolean isallownAllvalue) {
        super(context);
        this.mLisenter = null;
        this.mValue = 0;
        this.mXover_seekbar = null;
        this.mIsallownAllvalue = isallownAllvalue;
        View content = View.inflate(context, R.layout.xover_data_settings_new_dialog, null);
        initUI(content);
        initData(value, minValue, maxValue, list);
        setView(content);
    }

    private void initData(int value, int minValue, int maxValue, ArrayList<Integer> list) {
        int temp;
        this.mMaxValue = maxValue;
        this.mMinValue = minValue;
        // Progress is value - min, clamped only at the top: min 20, max 300 and value 350 give a
        // max and a progress of 280.
        int tmp = maxValue - minValue;
        this.mXover_seekbar.setMax(tmp);
        int tmp2 = value - minValue;
        if (tmp2 > tmp) {
            temp = tmp;
        } else {
            temp = tmp2;
        }
        // This sorts the caller's list in place; the mode labels and the nearest-entry search rely
        // on ascending order.
        Collections.sort(list);
        this.mList = list;
        this.mXover_seekbar.setProgress(temp);
        if (this.mIsallownAllvalue) {
            this.mEd_seekbar_value_show.setText(getText(value));
            this.mEd_seekbar_value_show.setEnabled(true);
            // 0 is View.VISIBLE and 8 is View.GONE, so the range labels show only in free mode.
            this.mTv_seekbar_min_show.setVisibility(0);
            this.mTv_seekbar_max_show.setVisibility(0);
        } else {
            // The field shows the nearest allowed entry while the seek bar keeps the unsnapped
            // value: list [80, 120, 200] and value 100 give "120".
            int value1 = getCurrentValueFromList(value);
            this.mEd_seekbar_value_show.setText(getText(value1));
            this.mEd_seekbar_value_show.setEnabled(false);
            this.mTv_seekbar_min_show.setVisibility(8);
            this.mTv_seekbar_max_show.setVisibility(8);
        }
        this.mTv_seekbar_max_show.setText(maxValue + "Hz");
        this.mTv_seekbar_min_show.setText(minValue + "Hz");
    }

    private String getText(int value) {
        return String.format("%d", Integer.valueOf(value));
    }

    private void initUI(View parent) {
        ((TextView) parent.findViewById(R.id.ensure_button_xover)).setOnClickListener(this);
        this.mXover_seekbar = (SeekBar) parent.findViewById(R.id.xover_seekbar);
        this.mEd_seekbar_value_show = (EditText) parent.findViewById(R.id.seekbar_value_show);
        this.mTv_seekbar_max_show = (TextView) parent.findViewById(R.id.seekbar_max_show);
        this.mTv_seekbar_min_show = (TextView) parent.findViewById(R.id.seekbar_min_show);
        this.mTitle = (TextView) parent.findViewById(R.id.title_xover);
        this.mMode1 = (TextView) parent.findViewById(R.id.mode1);
        this.mMode2 = (TextView) parent.findViewById(R.id.mode2);
        this.mMode3 = (TextView) parent.findViewById(R.id.mode3);
        this.mMode1.setOnClickListener(this);
        this.mMode2.setOnClickListener(this);
        this.mMode3.setOnClickListener(this);
        this.mXover_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private Timer mDdataSendTimer;
            private TimerTask mDataTimerTask;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only free mode mirrors the progress into the text; list mode sets the text in
                // setValue on release.
                if (XoverDataSettingNewDialog.this.mIsallownAllvalue) {
                    XoverDataSettingNewDialog.this.mEd_seekbar_value_show.setText(XoverDataSettingNewDialog.this.getText(XoverDataSettingNewDialog.this.mMinValue + progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Periodically send the current value while the user drags the seek bar
                if (XoverDataSettingNewDialog.this.mIsallownAllvalue) {
                    if (this.mDdataSendTimer == null) {
                        this.mDdataSendTimer = new Timer();
                    }
                    if (this.mDataTimerTask == null) {
                        this.mDataTimerTask = new TimerTask() {
                            @Override
                            public void run() {
                                // Sends code 3 with the live position, first after 100 ms and then
                                // every 500 ms, on the Timer's own thread.
                                XoverDataSettingNewDialog.this.notifyXoverTypeSelectedAndValuePrepare(3, XoverDataSettingNewDialog.this.getProgressSendValue());
                            }
                        };
                    }
                    this.mDdataSendTimer.schedule(this.mDataTimerTask, 100L, 500L);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (XoverDataSettingNewDialog.this.mIsallownAllvalue) {
                    // A cancelled Timer or TimerTask cannot be rescheduled, so both are cleared
                    // for the next drag; in list mode no timer exists, which is why both drag
                    // callbacks check the flag.
                    this.mDataTimerTask.cancel();
                    this.mDdataSendTimer.cancel();
                    this.mDdataSendTimer = null;
                    this.mDataTimerTask = null;
                    XoverDataSettingNewDialog.this.notifyXoverTypeSelectedAndValuePrepare(3, XoverDataSettingNewDialog.this.getProgressSendValue());
                    return;
                }
                // Snap to the nearest allowed value
                int value = XoverDataSettingNewDialog.this.getCurrentValueFromList(XoverDataSettingNewDialog.this.mMinValue + seekBar.getProgress());
                XoverDataSettingNewDialog.this.setValue(seekBar, value);
            }
        });
        this.mXover_seekbar.setSplitTrack(false);
        this.mEd_seekbar_value_show.addTextChangedListener(new TextWatcher() {
            // All three callbacks are empty; typed text is read only by checkEdxtValue when the
            // confirm button is pressed.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        initTVShow();
    }

    /**
     * Reads the field and drops any "Hz" and spaces; digit-only text is clamped to [mMinValue,
     * mMaxValue] and moves the seek bar there, while empty or other text leaves the seek bar
     * unchanged.
     */
    private void checkEdxtValue(Editable s) {
        int tempS;
        String beforeValue = s.toString();
        String beforeValue2 = beforeValue.replace("Hz", "").trim();
        if (!TextUtils.isEmpty(beforeValue2) && TextUtils.isDigitsOnly(beforeValue2)) {
            try {
                tempS = Integer.parseInt(beforeValue2);
                if (tempS < this.mMinValue) {
                    tempS = this.mMinValue;
                }
                if (tempS > this.mMaxValue) {
                    tempS = this.mMaxValue;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // parseInt throws for digit strings beyond int range, such as "99999999999", and
                // those are treated as the maximum.
                tempS = this.mMaxValue;
            }
            // In free mode this progress change also rewrites the field through onProgressChanged.
            this.mXover_seekbar.setProgress(tempS - this.mMinValue);
            // The cursor goes before the last digit of the clamped number, kept within the text:
            // "5000" with max 300 gives min(3, 4) - 1 = 2.
            int length = Math.min(("" + tempS).length(), s.length());
            int selection = length - 1;
            if (selection >= 0) {
                this.mEd_seekbar_value_show.setSelection(selection);
            }
        }
    }

    private void initTVShow() {
        DeviceInfo deviceInfo = DeviceInfo.getInstance();
        AudioEffectInfo audioEffectInfo = deviceInfo.getAudioEffectInfo();
        // Without audio effect info, the layout's own title and label texts stay.
        if (audioEffectInfo == null) {
            return;
        }
        AudioEffectInfo.ContrlValueRangeSettingInfo contrlValueRangeSettingInfo = audioEffectInfo.getXoverSettingInfo();
        ArrayList<String> list = contrlValueRangeSettingInfo.getmValueList();
        // The labels change only when exactly three strings are given; the title is set either
        // way.
        if (list != null && list.size() == 3) {
            this.mMode1.setText(list.get(0));
            this.mMode2.setText(list.get(1));
            this.mMode3.setText(list.get(2));
        }
        this.mTitle.setText(contrlValueRangeSettingInfo.getName());
    }

    /**
     * Sets the text first, then the progress, then sends; in free mode setProgress rewrites the
     * text again with the same value.
     */
    private void setValue(SeekBar seekBar, int value) {
        this.mEd_seekbar_value_show.setText(getText(value));
        seekBar.setProgress(value - this.mMinValue);
        notifyXoverTypeSelectedAndValuePrepare(3, value);
    }

    // Returns the entry of mList closest to the given value, or -1 if none is found
    private int getCurrentValueFromList(int value) {
        // Ties go to the larger entry, since the list is ascending and lastIndexOf takes the last
        // minimum: [100, 200] and 150 give 200. Collections.min throws NoSuchElementException for
        // an empty list.
        ArrayList<Integer> tempMinusList = new ArrayList<>();
        Iterator<Integer> it = this.mList.iterator();
        while (it.hasNext()) {
            int v = it.next().intValue();
            tempMinusList.add(Integer.valueOf(Math.abs(value - v)));
        }
        int index = tempMinusList.lastIndexOf(Collections.min(tempMinusList));
        if (index >= 0 && index < this.mList.size()) {
            return this.mList.get(index).intValue();
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ensure_button_xover) {
            checkEdxtValue(this.mEd_seekbar_value_show.getText());
            // Sends the seek bar's position, so text that was not digits leaves the previous value
            // in effect.
            notifyXoverTypeSelectedAndValuePrepare(3, getProgressSendValue());
            dismiss();
        } else if (id == R.id.mode1) {
            // The mode labels work in both modes but only with exactly three entries; after
            // sorting, mode1 picks the smallest.
            if (this.mList.size() == 3) {
                setValue(this.mXover_seekbar, this.mList.get(0).intValue());
            }
        } else if (id == R.id.mode2) {
            if (this.mList.size() == 3) {
                setValue(this.mXover_seekbar, this.mList.get(1).intValue());
            }
        } else if (id == R.id.mode3) {
            if (this.mList.size() == 3) {
                setValue(this.mXover_seekbar, this.mList.get(2).intValue());
            }
        }
    }

    /**
     * Set this after construction; until then notifications are dropped.
     */
    public void setmLisenter(XoverDataSetDialogLisenter mLisenter) {
        this.mLisenter = mLisenter;
    }

    /**
     * Frequency from progress: progress 90 with min 20 gives 110.
     */
    private int getProgressSendValue() {
        int value = this.mXover_seekbar.getProgress() + this.mMinValue;
        return value;
    }

    /**
     * A null listener makes this a no-op; calls come from the UI thread and from the drag Timer's
     * thread.
     */
    private void notifyXoverTypeSelectedAndValuePrepare(int type, int value) {
        if (this.mLisenter != null) {
            this.mLisenter.onXoverTypeSelectedAndValuePrepare(type, value);
        }
    }
}
