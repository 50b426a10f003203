/*
 * A TextView whose myTextType XML attribute selects its font. Type 1 loads a semibold font from
 * the app's assets; any other value keeps the default typeface. initType must run before
 * initTextType, because it fills mTextType.
 */
package com.zalvira.blue.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalvira.blue.R;

public class HBTextView extends TextView {
    private int mTextType = 0;

    public HBTextView(Context context) {
        // With no attributes to read, mTextType stays 0 and the default typeface is kept.
        super(context);
        initTextType(context);
    }

    public HBTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initType(context, attrs, 0);
        initTextType(context);
    }

    public HBTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        initType(context, attrs, defStyleAttr);
        initTextType(context);
    }

    public HBTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initType(context, attrs, defStyleAttr);
        initTextType(context);
    }

    private void initType(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.HBTextView, defStyleAttr, 0);

        mTextType = a.getInt(R.styleable.HBTextView_myTextType, 0);
        // The TypedArray is released once the value has been read, as the platform requires for
        // arrays from obtainStyledAttributes.
        a.recycle();
    }

    private void initTextType(Context context) {
        // The font is loaded from assets again for each view created with type 1.
        if (mTextType == 1) {

        /*添加字体*/
            Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SF_UI_Display_Semibold.ttf");
            setTypeface(typeFace);
        }
    }
}
