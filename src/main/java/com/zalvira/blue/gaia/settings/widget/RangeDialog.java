/*
 * Shows a titled slider for picking an integer in [min, max], labelled "L" plus the magnitude for
 * negatives, "R" plus the magnitude for positives, or "0". The seek bar works in offsets
 * 0..max-min, and each change is shifted back by min before it is stored, shown and passed to
 * RangeDialogListener. The window on screen comes from an AlertDialog.Builder made in
 * showRangeDialog; this instance keeps the bound views and the current value.
 */
package com.zalvira.blue.gaia.settings.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvira.blue.R;

public class RangeDialog extends AlertDialog {
    RangeDialogListener mRangeDialogListener;
    Context mContext;
    SeekBar mSeekbar;
    TextView mTv_SettingValue;          //后面实时显示设置值
    TextView mTv_Title;
    int mCurrentSelected;

    protected RangeDialog(Context context) {
        this(context, 0);
    }

    protected RangeDialog(Context context, int themeResId) {
        this(context, false, null);
    }

    /**
     * Both shorter constructors end here with cancelable false and no cancel listener.
     */
    protected RangeDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public AlertDialog.Builder showRangeDialog(String title, final int min, int max, int currentSelectValue, final RangeDialogListener treeSettingDialogListener) {
        mRangeDialogListener = treeSettingDialogListener;
        mCurrentSelected = currentSelectValue;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        View bassView = View.inflate(mContext, R.layout.widget_layout_range, null);
        mSeekbar = (SeekBar) bassView.findViewById(R.id.seekbar_balance);
        mTv_SettingValue = (TextView) bassView.findViewById(R.id.tv_balance_value);
        mTv_Title = (TextView) bassView.findViewById(R.id.tv_title);

        // Example: min -10, max 10, current 3 gives max 20 and progress 13, labelled "R3".
        mSeekbar.setMax((max - min));
        // Progress is set before the change listener is attached, so the start value fires no
        // callback; mCurrentSelected already holds it for the first label.
        mSeekbar.setProgress(currentSelectValue - min);
        mSeekbar.setSplitTrack(false);

        String str = getValuesString();
        mTv_SettingValue.setText(str);
        builder.setView(bassView);
        mTv_Title.setText(title);
        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (null != mRangeDialogListener) {
                    // Receives the raw progress, not shifted by min; with min -10 the centre
                    // position reports 10 here but 0 to onSeekBarValueChange.
                    mRangeDialogListener.onStopTrackTouch(seekBar, seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (null != mRangeDialogListener) {
                    mRangeDialogListener.onSeekBarValueChange(seekBar, (progress + min));
                }
                // With min -10, progress 6 stores -4, shown as "L4".
                mCurrentSelected = progress + min;
                String val = getValuesString();
                mTv_SettingValue.setText(val);

            }
        });
        // Builder.show() creates and shows a new AlertDialog; the caller gets the builder, not
        // that shown dialog.
        builder.show();
        return builder;
    }

    private String getValuesString() {
        String str;
        if (mCurrentSelected < 0) {
            str = "L" + Math.abs(mCurrentSelected);
        } else if (mCurrentSelected > 0) {
            str = "R" + Math.abs(mCurrentSelected);
        } else {
            str = mCurrentSelected + "";
        }
        return str;
    }

    public interface RangeDialogListener {
        void onSeekBarValueChange(SeekBar seekBar, double progress);

        void onStopTrackTouch(SeekBar seekBar, double progress);

        void onPositiveButtonClick(DialogInterface dialog, int which);
    }
}
