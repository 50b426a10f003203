/*
 * Reads a RangeSettingInfo's name, min and max and opens a new RangeDialog slider with them and
 * the current value, handing over the caller's listener. A static helper finds the index of a
 * value in an integer list.
 */
package com.zalvira.blue.gaia.settings.widget;

import android.content.Context;

import com.zalvira.blue.gaia.settings.model.AudioEffectInfo;

import java.util.List;

public class RangeSettingDialog {
    private Context mContext;
    private String mTitleString;
    private int mMinValue;
    private int mMaxValue;
    private int mCurrentSettingValue;

    public RangeSettingDialog(Context context) {
        mContext = context;
    }

    /**
     * 弹出设置范围值的对话框,标题,最小,最大值都封装到RangeSettingInfo中
     * @param rangeEffect
     * @param currentSettingValue
     * @param rangeDialogListener
     */
    public void showDiaog(AudioEffectInfo.RangeSettingInfo rangeEffect, int currentSettingValue, RangeDialog.RangeDialogListener rangeDialogListener) {
        // A null setting opens nothing and leaves the stored fields unchanged.
        if (rangeEffect == null) {
            return;
        }
        mTitleString = rangeEffect.getName();
        mMinValue = rangeEffect.getMin();
        mMaxValue = rangeEffect.getMax();
        mCurrentSettingValue = currentSettingValue;
        // A fresh RangeDialog on each call; its protected constructor is reachable because both
        // classes share a package.
        RangeDialog selectDialog = new RangeDialog(mContext);

        selectDialog.showRangeDialog(mTitleString, mMinValue, mMaxValue, mCurrentSettingValue, rangeDialogListener);
    }

    /**
     * 返回当前在数组中的下标
     *
     * @param values
     * @param value
     * @return
     */
    public static int getSelectPosition(List<Integer> values, int value) {
        // Linear search for the first match, e.g. [5, 10, 5] with 5 gives 0 and with 7 gives -1;
        // each element is unboxed, so values are compared, not references.
        for (int i = 0; i < values.size(); i++) {
            if (value == values.get(i)) {
                return i;
            }
        }
        return -1;
    }
}
