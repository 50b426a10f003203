package com.zalvira.blue.gaia.settings.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The root of layout_eq_slider: a title, a value and a seek bar with its bounds.
 */
public class SliderLayout extends LinearLayout {

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
