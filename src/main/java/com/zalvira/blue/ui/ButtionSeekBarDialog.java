/*
 * A dialog for choosing a minute value between a minimum and a maximum on a seekbar, with a
 * checkbox that enables the bar and an image button for an immediate action. setDialogValues fills
 * in the range, the current value, the initial checkbox state and the listener. Seekbar progress
 * is stored as an offset from the minimum, so every reported value is minValue plus progress. The
 * listener hears about value changes when the thumb is released and about a changed checkbox on
 * dismiss. The immediate action asks for confirmation through PowerOfDevicesDialog until the user
 * opts out of that prompt.
 */
package com.zalvira.blue.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvira.blue.R;
import com.zalvira.blue.Utils.SharePrefenceTool;

public class ButtionSeekBarDialog extends AlertDialog {

    private Context mContext;
    private ImageView mPower_off_now;
    private SeekBar mSeekBar;
    private TextView mCurrentValue;
    private TextView mMaxValue;
    private TextView mMin_value;
    /**
     * Checkbox state passed to setDialogValues; the dismiss listener compares the final state
     * against it.
     */
    private boolean timeingOffbuttonIsOpen;
    private int maxValue;
    private int minValue;
    private int currentValue;
    private ButtionSeekBarDialogClickListener mClickLstener;
    /**
     * Holds seekbar progress, which is the offset from minValue, not the displayed value.
     */
    private int mSetCurrentValuePro;
    private AdvancedItem3 mPower_off_timing;
    private TextView mTitle;
    /**
     * Mirrors the confirmation dialog's checkbox, but is stored only when yes is pressed.
     */
    private boolean mIsNOtHint = false;

    public ButtionSeekBarDialog(Context context) {
        super(context);
        mContext = context;
        View view = View.inflate(mContext, R.layout.buttion_seekbar_dialog_layout, null);
        initUI(view);
        setView(view);
        initListener();
    }

    private void initListener() {
        if (mPower_off_timing != null) {
            mPower_off_timing.setEnabled(true);
            // A toggle only enables or disables the bar and its label; the listener learns of the
            // change on dismiss.
            mPower_off_timing.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mSeekBar.setEnabled(isChecked);
                    mCurrentValue.setEnabled(isChecked);
                }
            });
        }
        if (mSeekBar != null){
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // With minValue 10 and progress 20 the label shows 30.
                    mCurrentValue.setText((minValue + progress) + "");
                    mSetCurrentValuePro = progress;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (mClickLstener != null){
                        // Reports once per drag, on release, with the offset added back to
                        // minValue.
                        mClickLstener.ProgressChange(mPower_off_timing.getCheckBox().isChecked(),mSetCurrentValuePro + minValue);
                    }
                }
            });
        }
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Reports only when the checkbox ends up different from its initial state, so
                // toggling it twice reports nothing; a value change made while the state is
                // unchanged has already gone out through onStopTrackingTouch.
                if (mClickLstener != null&&mPower_off_timing.getCheckBox().isChecked()!=timeingOffbuttonIsOpen){
                    mClickLstener.ProgressChange(mPower_off_timing.getCheckBox().isChecked(),mSetCurrentValuePro + minValue);
                }
            }
        });
        if (mPower_off_now != null){
            mPower_off_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Missing preference reads as false, so the confirmation appears until the
                    // user opts out.
                    boolean booleanShareprefence = SharePrefenceTool.getInstance().getBooleanShareprefence("not_hint_agin", mContext, false);
                    if (booleanShareprefence){
                        if (mClickLstener != null){
                            mClickLstener.PowerOffNowClick();
                        }
                    }else{
                        showMessageDialog();
                    }
                }
            });
        }
    }

    private void showMessageDialog() {
       final PowerOfDevicesDialog  messageDialog = PowerOfDevicesDialog.showDialog(mContext, mContext.getString(R.string.is_power_off_bluedevices_now));
        messageDialog.setCancelButton(R.string.button_no, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageDialog.dismiss();
            }
        });
        messageDialog.setEnsureButton(R.string.button_yes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This resolves to the outer seekbar dialog, which also runs its dismiss listener.
                dismiss();
                // Only choosing yes stores the opt-out; choosing no leaves the prompt in place.
                SharePrefenceTool.getInstance().setBooleanSharedPreference("not_hint_agin",mIsNOtHint,mContext);
                if (mClickLstener != null){
                    mClickLstener.PowerOffNowClick();
                }
            }
        });
        messageDialog.setNotHintCheckBox(new PowerOfDevicesDialog.CheckBoxIsCheckedLisenner() {
            @Override
            public void onChange(boolean isChecked) {
                mIsNOtHint = isChecked;
            }
        });
        messageDialog.setCanceledOnTouchOutside(true);
    }

    private void initUI(View view) {
        mPower_off_now = (ImageView) view.findViewById(R.id.power_off_now);
        mPower_off_timing = (AdvancedItem3) view.findViewById(R.id.power_off_timing);
        mCurrentValue = (TextView) view.findViewById(R.id.title_value);
        mSeekBar = (SeekBar)view.findViewById(R.id.my_seekbar);
        mMaxValue = (TextView)view.findViewById(R.id.max_value);
        mMin_value = (TextView)view.findViewById(R.id.min_value);
        mTitle = (TextView)view.findViewById(R.id.title_power_off);
        // Draws the track as one piece under the thumb instead of leaving a gap around it.
        mSeekBar.setSplitTrack(false);
    }

    public void upDataTitle(String title){
        if (mTitle != null && title != null){
            mTitle.setText(title);
        }
    }

    /**
     * With min 10, max 60 and current 30, the bar's max becomes 50 and its progress 20, and both
     * the bar and the label follow the initial checkbox state.
     */
    private void setData() {
        if (mMaxValue != null){
            mMaxValue.setText(maxValue + "min");
        }
        if (mMin_value != null){
            mMin_value.setText(minValue + "min");
        }
        if (mCurrentValue != null){
            mCurrentValue.setText(currentValue+"");
            mCurrentValue.setEnabled(timeingOffbuttonIsOpen);
        }
        if (mSeekBar != null){
            mSeekBar.setMax(maxValue - minValue);
            mSeekBar.setProgress(currentValue -minValue);
            mSeekBar.setEnabled(timeingOffbuttonIsOpen);
        }
        if (mPower_off_timing != null){
            mPower_off_timing.getCheckBox().setChecked(timeingOffbuttonIsOpen);
        }
    }

    /**
     * The views are inflated in the constructor, so the values can be set before show; currentInt
     * is expected to lie between mininut and maxInt.
     */
    public void setDialogValues(boolean isTimingOffButtionIsOpen, int maxInt, int mininut, int currentInt , ButtionSeekBarDialogClickListener  lisenner){
        maxValue = maxInt;
        minValue = mininut;
        currentValue = currentInt;
        mClickLstener = lisenner;
        timeingOffbuttonIsOpen = isTimingOffButtionIsOpen;
        setData();
    }

    public interface ButtionSeekBarDialogClickListener{
        void  PowerOffNowClick();
        void  ProgressChange(boolean timeingOffbuttonIsOpen, int currentInt);
    }

}
