/*
 * Draws a horizontal track and a thumb, and lets the user drag a value between a minimum and a
 * maximum. The part of the track between the start value and the thumb is highlighted. The
 * position is held as a fraction from 0 to 1; setProgress, onDraw and touch tracking all convert
 * through toNormalized, getValue and toScreenX. The listener hears each move and the end of each
 * touch; setProgress does not call it.
 */
package com.zalvira.blue.gaia.settings.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalvira.blue.R;

/**
 * A seek bar whose range is drawn from the start point (0, or the minimum when 0 is outside the
 * range) to the thumb, e.g. a balance from -10 to 10.
 */
public class StartPointSeekBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mDefaultColor;
    private final int mRangeColor;
    private final Drawable mThumb;
    private final Drawable mThumbPressed;
    private final float mThumbRadius;
    private final float mLineHeight;
    private double mAbsoluteMinValue;
    private double mAbsoluteMaxValue;
    /**
     * Always kept between 0 and 1 by clamping.
     */
    private double mNormalizedValue;
    private boolean mIsDragging;
    private OnSeekBarChangeListener mListener;

    public interface OnSeekBarChangeListener {
        void onOnSeekBarValueChange(StartPointSeekBar seekBar, double value);

        void onStopTrackTouch(StartPointSeekBar seekBar, double value);
    }

    public StartPointSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StartPointSeekBar);
        mDefaultColor = a.getColor(R.styleable.StartPointSeekBar_defaultBackgroundColor, Color.GRAY);
        mRangeColor = a.getColor(R.styleable.StartPointSeekBar_defaultBackgroundRangeColor, Color.BLUE);
        mThumb = a.getDrawable(R.styleable.StartPointSeekBar_thumbDrawable);
        mThumbPressed = a.getDrawable(R.styleable.StartPointSeekBar_thumbPressedDrawable);
        // Without attributes the range is -100 to 100; this call also places the thumb at the
        // start value.
        setAbsoluteMinMaxValue(a.getFloat(R.styleable.StartPointSeekBar_minValue, -100),
                a.getFloat(R.styleable.StartPointSeekBar_maxValue, 100));
        a.recycle();
        float density = getResources().getDisplayMetrics().density;
        // Without a thumb drawable the radius is 10 dp, which is 20 px at density 2; with one, it
        // is half the drawable's intrinsic width.
        mThumbRadius = mThumb != null ? mThumb.getIntrinsicWidth() / 2f : 10 * density;
        mLineHeight = 2 * density;
    }

    public void setAbsoluteMinMaxValue(double min, double max) {
        mAbsoluteMinValue = min;
        mAbsoluteMaxValue = max;
        // Changing the range discards the current value and puts the thumb back at the start
        // value.
        setProgress(getStartValue());
    }

    public void setProgress(double value) {
        mNormalizedValue = toNormalized(value);
        invalidate();
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        mListener = listener;
    }

    private double getStartValue() {
        // For example, -10..10 gives 0, 0..100 gives 0, and 20..80 gives 20.
        return mAbsoluteMinValue <= 0 && 0 <= mAbsoluteMaxValue ? 0 : mAbsoluteMinValue;
    }

    private double toNormalized(double value) {
        double range = mAbsoluteMaxValue - mAbsoluteMinValue;
        // A zero-width range maps to 0 instead of dividing by zero; for example, 5 in -10..10
        // gives 15 / 20 = 0.75, and values outside the range are clamped.
        return range == 0 ? 0 : Math.max(0, Math.min(1, (value - mAbsoluteMinValue) / range));
    }

    private double getValue() {
        // The inverse of toNormalized: 0.75 in -10..10 gives -10 + 0.75 * 20 = 5.
        return mAbsoluteMinValue + mNormalizedValue * (mAbsoluteMaxValue - mAbsoluteMinValue);
    }

    private float toScreenX(double normalized) {
        // The thumb centre is inset by its radius so the thumb stays inside the padding; with
        // width 300, no padding and radius 20, 0.75 maps to 20 + 0.75 * 260 = 215.
        return (float) (getPaddingLeft() + mThumbRadius
                + normalized * (getWidth() - getPaddingLeft() - getPaddingRight() - 2 * mThumbRadius));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * mThumbRadius) + getPaddingTop() + getPaddingBottom();
        // The width is whatever the parent offers; the height fits the thumb plus the vertical
        // padding.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The vertical centre of the area inside the padding.
        float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
        float thumbX = toScreenX(mNormalizedValue);
        float startX = toScreenX(toNormalized(getStartValue()));

        mPaint.setColor(mDefaultColor);
        canvas.drawRect(toScreenX(0), centerY - mLineHeight, toScreenX(1), centerY + mLineHeight, mPaint);
        mPaint.setColor(mRangeColor);
        // min and max are used because the thumb can sit left of the start point.
        canvas.drawRect(Math.min(startX, thumbX), centerY - mLineHeight, Math.max(startX, thumbX), centerY + mLineHeight, mPaint);

        Drawable thumb = mIsDragging && mThumbPressed != null ? mThumbPressed : mThumb;
        if (thumb != null) {
            thumb.setBounds((int) (thumbX - mThumbRadius), (int) (centerY - mThumbRadius),
                    (int) (thumbX + mThumbRadius), (int) (centerY + mThumbRadius));
            thumb.draw(canvas);
        } else {
            // The fallback circle takes the range colour, because the paint was last set to
            // mRangeColor.
            canvas.drawCircle(thumbX, centerY, mThumbRadius, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIsDragging = true;
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                trackTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                trackTouchEvent(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                invalidate();
                if (mListener != null) {
                    // The final value is reported on cancel as well as on release.
                    mListener.onStopTrackTouch(this, getValue());
                }
                break;
        }
        // Returning true for every event keeps the move and up events of the gesture coming to
        // this view.
        return true;
    }

    private void trackTouchEvent(MotionEvent event) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * mThumbRadius;
        // The inverse of toScreenX: with the numbers above, a touch at x = 215 gives (215 - 20) /
        // 260 = 0.75; a view with no usable width gives 0.
        mNormalizedValue = width <= 0 ? 0
                : Math.max(0, Math.min(1, (event.getX() - getPaddingLeft() - mThumbRadius) / width));
        invalidate();
        if (mListener != null) {
            mListener.onOnSeekBarValueChange(this, getValue());
        }
    }
}
