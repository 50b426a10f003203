/*
 * A plain Button subclass that has only the attribute constructor used when a layout is inflated.
 */
package com.zalvira.blue.gaia.settings.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * An EQ preset button of layout_presets.
 */
public class PresetButton extends Button {

    public PresetButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
