/*
 * Shows a seek-bar dialog in one of two modes. The one-argument constructor inflates a layout with
 * a persisted checkbox, but installs no content until setValuseofDialog copies range, step and
 * unit into fields and iniDialog maps them onto the bar and labels; listeners then receive
 * converted values. The tag constructor instead loads limits, title and a saved value from Util
 * and SharePrefenceTool for one numeric tag. It writes each new value back under that tag and
 * keeps tags 302 and 303 consistent through their stored values. show then sets the window width
 * to 88% of the screen.
 */
package com.zalvira.blue.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvira.blue.R;
import com.zalvira.blue.Utils.SharePrefenceTool;
import com.zalvira.blue.Utils.Util;

public class TestForSeekBarDialog extends AlertDialog {

    private String title = "";
    private String unit = "";
    private int min = 0;
    private int max = 0;
    private int value = 0 ;
    /**
     * Offset used only in the below-zero mode: progress shifts by series*2 and the labels by
     * series. The listeners read it live, but it must be set before setValuseofDialog to affect
     * the initial bar and labels.
     */
    private int series = 0;
    /**
     * Value per progress unit in the normal mode; iniDialog divides by it, so zero throws
     * ArithmeticException.
     */
    private int step = 1;
    private View mView;
    private SeekBar mSeekBar;
    private TextView tv_min;
    private TextView tv_title;
    private TextView tv_max;
    private TextView tv_currentValues;
    /**
     * Selects the half-step mode in iniDialog, where each progress unit is 0.5 of the displayed
     * value.
     */
    private boolean minValuesIsBelowZero;
    private Context mContext;
    private OnSeekbarChangedListener mListener;
    private CheckBox mCheckbox_test;
    private static final String TESTFORSEEKBARDIALOG_CHECKBOX ="TestForSeekBarDialog_checkbox" ;
    /**
     * Mirrors the checkbox and its stored flag; callers read it through isConnectOtherOpen.
     */
    boolean isConnectOther = false;

    /**
     * mView is kept so that setValuseofDialog can install it later; until then the dialog has no
     * content view.
     */
    public TestForSeekBarDialog(Context context) {
        super(context);
        mContext = context;
        mView = getLayoutInflater().inflate(R.layout.test_fordialog, null);
        mSeekBar = mView.findViewById(R.id.my_seekbar);
        tv_min = mView.findViewById(R.id.min_value);
        tv_title = mView.findViewById(R.id.title);
        tv_max = mView.findViewById(R.id.max_value);
        tv_currentValues = mView.findViewById(R.id.current_value);
        initCheckBox();
        mSeekBar.setSplitTrack(false);
    }

    public TestForSeekBarDialog(Context context, final int tag) {
        super(context);
        // This local shadows the field, which stays null in this constructor; the listener below
        // uses the local.
        final Context mContext = context;
        View view = getLayoutInflater().inflate(R.layout.mydialog, null);
        mSeekBar = view.findViewById(R.id.my_seekbar);
        tv_min = view.findViewById(R.id.min_value);
        tv_title = view.findViewById(R.id.title);
        tv_max = view.findViewById(R.id.max_value);
        tv_currentValues = view.findViewById(R.id.current_value);
        //设置值
        tv_max.setText(Util.getUatMaxValue(tag));
        mSeekBar.setMax(Util.getUatProgressMax(tag));
        // The stored value is keyed by the tag number, falls back to Util's default for that tag,
        // and is converted to a bar position.
        value = SharePrefenceTool.getInstance().getIntShareprefence(String.valueOf(tag),context, Util.getUatDefValue(tag));
        mSeekBar.setProgress(Util.valueToProgress(tag,value));
        String string = Util.getUatTitle(context, tag);
        title = string;
        tv_title.setText(string);
        tv_currentValues.setText(value+unit);
        mSeekBar.setSplitTrack(false);
        // The assignment inside the argument also stores the tag's minimum in the min field.
        tv_min.setText(String.valueOf(min = Util.getUatMinValue(tag)));
        setView(view);

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For tag 303, progress above the stored 302 value minus one is snapped back.
                // setProgress re-enters this listener with the capped value, and the return skips
                // storing the rejected one. Example: a stored 302 of 10 caps 303 at 9.
                if (tag == 303&&progress>getMaxQValue(mContext)){
                    mSeekBar.setProgress(getMaxQValue(mContext));
                    return;
                }

                // Moving 302 below the stored 303 value minus one writes progress+1 under key 303,
                // so 303's stored value follows 302 downward.
                if (tag == 302&&progress<getMinQValue(mContext)){
                    SharePrefenceTool.getInstance().setIntSharedPreference(String.valueOf(303),progress+1,mContext);
                }

                int parseValue = Util.progressToValue(tag,progress);
                tv_currentValues.setText(String.valueOf(parseValue));
                SharePrefenceTool.getInstance().setIntSharedPreference(String.valueOf(tag),parseValue,mContext);
                if (mListener!=null){
                    // Here the listener gets the raw progress, not the converted value stored
                    // above.
                    mListener.onChange(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    public OnSeekbarChangedListener getmListener() {
        return mListener;
    }

    public void setmListener(OnSeekbarChangedListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 设置对话框的标题、单位、范围、当前值和步长
     */
    public void setValuseofDialog(String title, String unit, int min, int max, int value, boolean minValuesIsBelowZero ,int step){
        // Works on mView, which only the one-argument constructor assigns; each call rebuilds the
        // bar and replaces its change listener.
        this.title = title;
        this.min = min;
        this.max = max;
        this.value = value;
        this.unit = unit;
        this.step = step;

        this.minValuesIsBelowZero = minValuesIsBelowZero;

        iniDialog(mView);
    }

    private void initCheckBox() {
        mCheckbox_test = (CheckBox) mView.findViewById(R.id.checkbox_test);
        // Restores the last checkbox state, or false when nothing is stored; each toggle writes it
        // straight back.
        boolean beforeIsCheckBox = SharePrefenceTool.getInstance().getBooleanShareprefence(TESTFORSEEKBARDIALOG_CHECKBOX, mContext, false);
        mCheckbox_test.setChecked(beforeIsCheckBox);
        isConnectOther = beforeIsCheckBox;
        mCheckbox_test.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isConnectOther = isChecked;
                SharePrefenceTool.getInstance().setBooleanSharedPreference(TESTFORSEEKBARDIALOG_CHECKBOX, isConnectOther, mContext);
            }
        });
    }

    public boolean isConnectOtherOpen() {
        return isConnectOther;
    }

    private void iniDialog(View view){
        tv_title.setText(title);
        if (minValuesIsBelowZero){
            // Half-step mode: the bar runs from 0 to max*2, so every unit is 0.5, and the labels
            // shift by series. Example: max 10 and series 0 give a 0..20 bar, and progress 7 shows
            // 3.5.
            float current_value = (float) (value*0.5);
            tv_currentValues.setText(current_value+unit);
            mSeekBar.setMax(max*2);
            mSeekBar.setProgress(value+series*2);
            tv_max.setText(max-series+"");
            tv_min.setText(min-series+"");
        }else {
            tv_currentValues.setText(value+unit);
            // Normal mode maps value to progress by integer division, so values off the step grid
            // round toward zero. Example: min 10, max 50, step 5 and value 25 give a 0..8 bar at
            // progress 3, and the listener turns 3 back into 3*5+10 = 25.
            mSeekBar.setMax((max-min)/step);
            mSeekBar.setProgress((value-min)/step);
            tv_max.setText((max)+"");
            tv_min.setText((min)+"");
        }
        setView(view);

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (minValuesIsBelowZero){
                    tv_currentValues.setText(String.valueOf((float) ((progress - series*2) * 0.5))+unit);
                    if (mListener !=null){
                        // Reports progress minus series*2, which is twice the displayed value.
                        mListener.onChange(progress - series*2);
                    }
                }else {
                    int current_value = progress * step + min;
                    tv_currentValues.setText(String.valueOf(current_value)+unit);
                    if (mListener !=null){
                        mListener.onChange(current_value);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Computed up front but used only in the normal branch.
                int current_value = seekBar.getProgress() * step + min;
                if (minValuesIsBelowZero){
                    // progress*0.5 - series equals the (progress - series*2)*0.5 shown while
                    // dragging, so the text does not jump on release.
                    tv_currentValues.setText(String.valueOf((float) (seekBar.getProgress()*0.5)-series)+unit);
                    if (mListener!=null){
                        mListener.onStopTrackingTouch(seekBar.getProgress() - series*2);
                    }
                }else {
                    tv_currentValues.setText(String.valueOf(current_value)+unit);
                    if (mListener!=null){
                        mListener.onStopTrackingTouch(current_value);
                    }
                }

            }
        });
    }

    public void setSeries(int series){
        this.series = series;
    }

    private int getMaxQValue(Context context){
        // Returns the stored tag-302 value (default 20) minus one; used as the ceiling for tag
        // 303.
        return SharePrefenceTool.getInstance().getIntShareprefence(String.valueOf(302),context,20)-1;
    }

    private int getMinQValue(Context context){
        // Returns the stored tag-303 value (default 20) minus one; used as the threshold that
        // makes tag 302 push tag 303 down.
        return SharePrefenceTool.getInstance().getIntShareprefence(String.valueOf(303),context,20)-1;
    }

    @Override
    public void show() {
        super.show();
        // Sizing follows super.show, so every show resets the width.
        setDialogsize();
    }
    private void setDialogsize() {
        Window window=this.getWindow();
        if (window!=null){
            WindowManager wm = window.getWindowManager();
            DisplayMetrics dm=new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Example: a 1080-pixel-wide display gives a 950-pixel dialog, because the cast
            // truncates 950.4.
            attributes.width=(int) (dm.widthPixels*0.88);
            window.setAttributes(attributes);
        }

    }

    /**
     * In the iniDialog listener, onChange fires on every progress change and onStopTrackingTouch
     * only on release; the tag constructor calls onChange alone.
     */
    public interface OnSeekbarChangedListener {
        void onChange(int itemProgress);
        void onStopTrackingTouch(int itemProgress);
    }

}
