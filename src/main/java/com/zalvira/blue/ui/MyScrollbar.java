/*
 * Draws a scroll indicator bitmap that is scaled to three fifths of the view's height and centered
 * horizontally. SetOffSet turns a scroll fraction into a top position, so 0 puts the bitmap at the
 * top and 1 puts it at the bottom of the space left below it.
 */
package com.zalvira.blue.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zalvira.blue.R;

public class MyScrollbar extends View {

    private Paint mPaint;
    private Bitmap mBitmap;
    private Context mContext;
    /**
     * Top of the bitmap in pixels, 20 until SetOffSet is called.
     */
    private float progress = 20;
    private float mVisvableTotal;
    private float visiableH;

    public MyScrollbar(Context context) {
        this(context, null);
    }

    public MyScrollbar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MyScrollbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView(context);
    }

    public MyScrollbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        mPaint = new Paint();
        mBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.progress_scroll_bars);
    }

    // 按视图高度缩放图片
    private void ScalBitmap(Bitmap mBitmap) {
        int bl_width = mBitmap.getWidth();
        int hl_height = mBitmap.getHeight();
        float width = (float) bl_width;
        float height = getHeight() / 5 * 3;
        Matrix mMatrix = new Matrix();
        float bl = width / bl_width;
        float hl = height / hl_height;
        mMatrix.postScale(bl, hl);
        this.mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, bl_width, hl_height, mMatrix, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //缩小图片
        ScalBitmap(mBitmap);
        // A negative offset is pinned so that the bitmap never starts above the view's top.
        if (progress < 0) {
            progress = 0;
        }
        canvas.drawBitmap(this.mBitmap, (getWidth() - mBitmap.getWidth()) / 2, progress, mPaint);
    }
    /**
     * progress is a fraction of the travel. Example: view height 500 and bitmap height 300 give
     * 200 of travel, so 0.5 puts the top of the bitmap at 100.
     */
    public void SetOffSet(float progress, float visibleH) {
        //总的滑动距离
        if (mVisvableTotal != getHeight() - mBitmap.getHeight()) {
            // Travel is recomputed from the current bitmap; before the first draw this is the
            // unscaled decoded bitmap.
            mVisvableTotal = getHeight() - mBitmap.getHeight();
        }
        //屏幕显示高度
        if (this.visiableH != visibleH) {
            this.visiableH = visibleH;
        }
        //当前进度
        this.progress = progress * mVisvableTotal;
        invalidate();
    }
}
