/*
 * A vertical equalizer-style slider. It draws a gradient track, a thumb bitmap and, while the user
 * drags, a popup that shows the value as (progress - 24) / 2. All drawing and hit-testing work
 * from courrent_Circley, the thumb's vertical offset from the view's center. setToProgress turns a
 * progress into that offset and getprogress turns it back, both using max and progressHeight.
 * dispatchTouchEvent filters gestures before onTouchEvent moves the thumb and reports to the
 * listener. setprogress called before layout polls until the view has a height, and detaching the
 * view cancels that polling.
 */
package com.zalvira.blue.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.zalvira.blue.R;
import com.zalvira.blue.Utils.HIbyBlueUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

public class MyEgualizerBar3 extends View {
    /**
     * Gets onchange on every drag step and onTouchUpchange once, with the snapped progress, when a
     * drag ends.
     */
    private onChangeListener cl;
    //点击的x
    private float down_x;
    //点击的y
    private float down_y;
    /**
     * Anchor for onTouchEvent, separate from down_x/down_y used by dispatchTouchEvent; downy is
     * moved to the latest touch after each drag step.
     */
    private float downx;
    private float downy;
    // 刻度的高度
    private float progressHeight;
    //当前要画图的X坐标
    private float courrent_CircleX = 0;
    //当前要画图的Y坐标
    private float courrent_Circley = 0;
    /**
     * True only while a drag that began on the thumb is active; each move in onTouchEvent is
     * ignored while false.
     */
    public boolean touchenable = false;
    private Bitmap sliderBitmapEnable;
    private Bitmap sliderBitmapDisable;
    /**
     * Any nonzero value makes onDraw use the thumb bitmap instead of the three drawn circles.
     */
    private int drawableId = R.drawable.eq_pragressbar;
    //滑动条的最大值
    private float max = 48;
    /**
     * Set while a drag is active; onDraw draws the value popup only when this and isEnablePop are
     * both true.
     */
    public boolean showPopWindow = false;
    private Bitmap popUpBg;
    /**
     * Height of the thumb bitmap, taken in onDraw and used to place the popup clear of the thumb;
     * stays 0 if the circle thumb is drawn.
     */
    private int tuo_Height = 0;
    /**
     * Gap in pixels between the thumb's edge and the popup.
     */
    private int POP_DISTANCE = 30;
    private Paint paint_verticalBar = new Paint();
    private Paint pain_unitBar = new Paint();
    private Paint blankPaint = new Paint();
    private Paint defaultSliderPaint = new Paint();
    /**
     * Reused by every popup draw to measure the value text.
     */
    private Rect popUpRect = new Rect();
    private Paint popUpPaint = new Paint();

    private static final String TAG = "MyEgualizerBar3";
    private int drawableResou = 0;
    public boolean mIsRed = false;
    private boolean isDrowScaleLine = true;
    private int mStartColor;
    private int mEndColor;
    /**
     * Half of the track's stroke width, and also how far the track's rectangle reaches past the
     * center line on each side.
     */
    private float mLine_weight;
    private boolean isEnablePop = true;

    public MyEgualizerBar3(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public MyEgualizerBar3(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributeSet(attrs, 0);
        mContext = context;
        init();
    }

    public MyEgualizerBar3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttributeSet(attrs, defStyleAttr);
        init();
    }

    /**
     * Runs after initAttributeSet in the attribute constructors, so the paints are set up once the
     * colors and line weight are read.
     */
    private void init() {
        resetVerticalBarPaint();
        reseUnitBarPaint();
        resetDefaultPaint();
    }

    private void resetDefaultPaint() {

    }

    /**
     * Both colors default to the same brand color, so the track is a solid color unless the layout
     * sets start_color or end_color; the line weight defaults to 1.
     */
    private void initAttributeSet(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MyEgualizerBar,
                defStyleAttr, 0);
        mIsRed = typedArray.getBoolean(R.styleable.MyEgualizerBar_is_indicator_red, false);
        mStartColor = typedArray.getColor(R.styleable.MyEgualizerBar_start_color,getResources().getColor(R.color.brand_blue_light_tone));
        mEndColor = typedArray.getColor(R.styleable.MyEgualizerBar_end_color,getResources().getColor(R.color.brand_blue_light_tone));
        mLine_weight = typedArray.getFloat(R.styleable.MyEgualizerBar_progress_background_line_weight,1);
        typedArray.recycle();
    }


    //设置背景画笔
    private void resetVerticalBarPaint() {
        paint_verticalBar.setColor(0xffD9D9D9);
        paint_verticalBar.setStyle(Paint.Style.FILL);
        paint_verticalBar.setAntiAlias(true);
        paint_verticalBar.setStrokeWidth(8f);
    }

    //设置单元格画笔
    private void reseUnitBarPaint() {
        pain_unitBar.setStyle(Paint.Style.FILL);
        pain_unitBar.setStrokeWidth(3);
    }


    /**
     * Decodes each of the three known drawables once and keeps it in its own field; any other id
     * returns null. Because scaling uses getWidth(), the first call must come after layout.
     */
    private Bitmap getBitmap(int resid) {
        if (resid == R.drawable.seekbar_thumb) {
            if (sliderBitmapEnable == null) {
                sliderBitmapEnable = initBitmapRes(R.drawable.seekbar_thumb, false);
            }
            return sliderBitmapEnable;
        } else if (resid == R.drawable.eq_bar_disabled) {
            if (sliderBitmapDisable == null) {
                sliderBitmapDisable = initBitmapRes(R.drawable.eq_bar_disabled, false);
            }
            return sliderBitmapDisable;
        } else if (resid == R.drawable.vod_player_popupwindow_bg2) {
            if (popUpBg == null) {
                popUpBg = initBitmapRes(R.drawable.vod_player_popupwindow_bg2, true);
            }
            return popUpBg;
        }
        return null;
    }

    /**
     * Shrinks a drawable to fit a width while keeping its aspect ratio, and never enlarges it.
     * Example: a 100x40 bitmap with isscale false in a 50-wide view gives a target of 50/5*3 = 30,
     * so scale = 3.33 and the result is 30x12.
     */
    private Bitmap initBitmapRes(int resid, boolean isscale) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the size, so the scale can be worked out before the full decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), resid, options);
        int screenWidth = 0;
        int bitMapWidth = options.outWidth;
        int bitMapHeight = options.outHeight;
        float scale = 1;
        if (isscale) {
            screenWidth = getWidth();
        } else {
            // Integer division comes first: a width of 52 gives 10*3 = 30, not 31.
            screenWidth = getWidth() / 5 * 3;
        }
        scale = (float) bitMapWidth / screenWidth;
        // A bitmap already narrower than the target stays at its own size.
        if (scale <= 1) {
            scale = 1;
        } else {
            bitMapWidth = screenWidth;
            bitMapHeight = (int) ((bitMapHeight / scale));
        }
        Bitmap bitMap = BitmapFactory.decodeResource(getResources(), resid);
        // The second decode loads the pixels, which are then resized to the computed size.
        bitMap = Bitmap.createScaledBitmap(bitMap, bitMapWidth, bitMapHeight, true);
        return bitMap;
    }

    /**
     * Draws the track as a rounded rectangle stroked with a gradient from mStartColor at (x1,y1)
     * to mEndColor at (x2,y2). With x1 == x2 the rectangle is 2*mLine_weight wide, so the stroke
     * of the same width makes a thin filled bar.
     */
    private void drawLine(Canvas canvas, int x1, int y1, int x2, int y2) {
        Paint paint = new Paint();
        paint.reset();//将其重置
        paint.setStyle(Paint.Style.STROKE);//设置空心矩形
        paint.setStrokeWidth(mLine_weight*2);
        paint.setShader(new LinearGradient(x1, y1, x2, y2, mStartColor,mEndColor, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true); //去除锯齿
        Log.w("drawLine","drawLine: mLine_weight："+mLine_weight);
        RectF rectF = new RectF(x1-mLine_weight, y1, x2+mLine_weight, y2);
        canvas.drawRoundRect(rectF,10,10,paint);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        resetVerticalBarPaint();
        reseUnitBarPaint();
        // Track inset at each end, e.g. width 50 gives 5*3 = 15, so the track runs from 15 to
        // height - 15.
        int top = getWidth() / 10 * 3;
        // Travel length leaves out 3/5 of the width and 12 more, as in setToProgress.
        progressHeight = getHeight() - getWidth() / 5 * 3 - 12;
        drawLine(canvas, getWidth() / 2, top, getWidth() / 2, getHeight() - top);


        paint_verticalBar.setColor(Color.argb(0, 0, 0, 0));
        if (drawableId == 0) {
            resetDefaultPaint();
            //画出外面边框
            defaultSliderPaint.setColor(Color.GRAY);
            // Outer ring with radius 3/10 of the width, centered on the thumb's current offset;
            // the next two calls draw a white fill 1px smaller and a 5px blue dot.
            canvas.drawCircle(getWidth() / 2 + courrent_CircleX, getHeight() / 2 + courrent_Circley, getWidth() / 10 * 3, defaultSliderPaint);
            defaultSliderPaint.setColor(Color.WHITE);
            canvas.drawCircle(getWidth() / 2 + courrent_CircleX, getHeight() / 2 + courrent_Circley, getWidth() / 10 * 3 - 1, defaultSliderPaint);
            defaultSliderPaint.setColor(Color.BLUE);
            canvas.drawCircle(getWidth() / 2 + courrent_CircleX, getHeight() / 2 + courrent_Circley, 5, defaultSliderPaint);
        } else {
            Bitmap bit_slider = getBitmap(R.drawable.seekbar_thumb);
            // Centered horizontally; the thumb bitmap is vertically centered on getHeight()/2 +
            // courrent_Circley.
            float left = getWidth() / 2 - bit_slider.getWidth() / 2;
            tuo_Height = bit_slider.getHeight();
            //画出滑动条
            canvas.drawBitmap(bit_slider, left, getHeight() / 2 + courrent_Circley - tuo_Height / 2, blankPaint);
        }

        if (showPopWindow && isEnablePop) {//画弹窗
            Bitmap bit_popupwindown = getBitmap(R.drawable.vod_player_popupwindow_bg2);
            float left = getWidth() / 2 - bit_popupwindown.getWidth() / 2;
            int height = bit_popupwindown.getHeight();
            // Decides whether there is room above the thumb. Example: height 300, thumb 20, popup
            // 40 and offset -100 give 60 - 100 - 40 - 10 - 30 = -120, so the popup goes below the
            // thumb.
            if ((0.4 * getHeight() / 2 + courrent_Circley) - height - tuo_Height / 2 - POP_DISTANCE <= 0) {//显示在滑动条的下面
                if (popUpMatrix == null) {
                    popUpMatrix = new Matrix();
                    // Mirrors the popup vertically so that when it is drawn below the thumb it
                    // points the other way; the matrix is built once and reused.
                    popUpMatrix.postScale(1, -1);
                }
                // A new flipped copy of the popup bitmap is made on each draw that takes this
                // branch.
                Bitmap afterBit = Bitmap.createBitmap(bit_popupwindown, 0, 0, bit_popupwindown.getWidth(), bit_popupwindown.getHeight(), popUpMatrix, true);
                canvas.drawBitmap(afterBit, left, getHeight() / 2 + courrent_Circley + tuo_Height / 2 + POP_DISTANCE, blankPaint);
            } else {
                canvas.drawBitmap(bit_popupwindown, left, getHeight() / 2 + courrent_Circley - height - tuo_Height / 2 - POP_DISTANCE, blankPaint);
            }
            Paint paint_font = popUpPaint;
            paint_font.setColor(Color.BLACK);
            paint_font.setTextSize(HIbyBlueUtils.dip2px(mContext, 13));
            //获取文字
            String str = "";
            // Shows progress as a signed half-step value, e.g. 30 gives "+3.0", 24 gives "0.0" and
            // 20 gives "-2.0".
            float text_value = (getprogress() - 24) / 2f;
            if (text_value > 0) {
                str = "+" + text_value;
            } else {
                str = "" + text_value;
            }
            //初始化rect准备设置范围
            Rect rectleft = popUpRect;
            //设置好范围
            paint_font.getTextBounds(str, 0, str.length(), rectleft);
            //得到字体的宽
            int fontwidth = rectleft.width();
            int fontheight = rectleft.height();
            // Repeats the placement test above so that the text lands inside whichever popup was
            // drawn.
            if ((0.4 * getHeight() / 2 + courrent_Circley) - height - tuo_Height / 2 - POP_DISTANCE <= 0) {//显示在滑动条的下面
                // The baseline sits half the popup's height plus the text height below the popup's
                // top edge.
                canvas.drawText(str, getWidth() / 2 - fontwidth / 2, getHeight() / 2 + courrent_Circley + tuo_Height / 2 + POP_DISTANCE + height / 2 + fontheight, paint_font);
            } else {
                canvas.drawText(str, getWidth() / 2 - fontwidth / 2, getHeight() / 2 + courrent_Circley - height / 2 - tuo_Height / 2 - POP_DISTANCE, paint_font);
            }
        }
    }

    private Matrix popUpMatrix;
    private Context mContext;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Screens gestures before onTouchEvent: a DOWN near the thumb sets flag, and sideways
        // drift cancels the drag.
        boolean result = true;
        switch (event.getAction()) {
            //当手指按下的时候
            case MotionEvent.ACTION_DOWN:
                down_x = event.getX();
                down_y = event.getY();
                //点击的位置x坐标与图片的x坐标的偏移量
                float pianyiX = Math.abs(down_x - courrent_CircleX - getWidth() / 2);
                //点击的位置Y坐标与图片的Y坐标的偏移量
                float pianyiY = Math.abs(down_y - courrent_Circley - getHeight() / 2);
                //半径
                float r = getWidth() / 2;
                System.out.println("xl   : " + pianyiX + "yl   : " + pianyiY + "  wl  :" + r);
                // The accepted area here is the view's width across and four half-widths above and
                // below the thumb, twice as tall as the one in onTouchEvent.
                if (pianyiX < r && pianyiY < r * 4) {
                    //表示响应区域按下的
                    flag = true;
                }
                // Passing the event to the View dispatch is what lets onTouchEvent see it.
                result = super.dispatchTouchEvent(event);
                break;

            case MotionEvent.ACTION_MOVE:
                // Move events are dropped unless flag has been set by a DOWN in the area.
                if (!flag) {
                    result = false;
                    break;
                }
                float moveX = event.getX();
                float moveY = event.getY();
                float xpianyi = Math.abs(down_x - moveX);
                float ypianyi = Math.abs(down_y - moveY);
                //左右偏移量大于200时不再响应滑动
                if (xpianyi > 200) {
                    // Re-anchors here, so a drift of more than 200px is measured again from this
                    // point.
                    down_x = moveX;
                    down_y = moveY;
                    //设置滑动不了
                    touchenable = false;
                    showPopWindow = false;
                    invalidate();
                    // The event is consumed without going to onTouchEvent, and the thumb stays
                    // where the drag left it.
                    result = true;
                } else {
                    result = super.dispatchTouchEvent(event);
                }
                break;

            default:
                result = super.dispatchTouchEvent(event);
                break;
        }
        return result;
    }

    private boolean flag;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Drags the thumb vertically, reports each step to the listener, and snaps to a whole
        // progress step on release.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downx = event.getX();
                downy = event.getY();
                //点击的位置x坐标与图片的x坐标的偏移量
                float pianyiX = Math.abs(downx - courrent_CircleX - getWidth() / 2);
                //点击的位置Y坐标与图片的Y坐标的偏移量
                float pianyiY = Math.abs(downy - courrent_Circley - getHeight() / 2);
                //半径
                float r = getWidth() / 2;
                // The accepted area is the view's width across and one full width above and below
                // the thumb's center.
                if (pianyiX < r && pianyiY < r * 2) {
                    //表示响应区域按下的
                    if (!isEnabled()) {
                        // A touch on a disabled bar shows a message; returning false means the
                        // later events of this gesture do not come back here.
                        Toast.makeText(mContext, R.string.eq_disable, Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    touchenable = true;
                    showPopWindow = true;
                } else {
                    touchenable = false;
                    showPopWindow = false;
                    invalidate();
                    // Touches away from the thumb hide the popup and are declined.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                // After a drag has been cancelled by sideways drift, moves only redraw so that the
                // hidden popup is removed.
                if (!touchenable) {
                    if (showPopWindow) {
                        invalidate();
                    }
                    return false;
                }
                if (!showPopWindow) {
                    showPopWindow = true;
                }
                // The thumb moves by the change since the previous event. It is then clamped to
                // half the travel on either side of center, and downy is re-anchored after each
                // step.
                float offSet = y - downy;
                courrent_Circley += offSet;
                if (Math.abs(courrent_Circley) > progressHeight / 2) {
                    if (courrent_Circley > 0) {
                        courrent_Circley = progressHeight / 2;
                    } else {
                        courrent_Circley = -progressHeight / 2;
                    }
                }
                invalidate();
                downy = event.getY();
                // Reports the progress truncated from the unsnapped thumb position.
                if (cl != null) {
                    cl.onchange(this, getprogress());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Log.d(TAG, "onTouchEvent: touchenable: " + touchenable + ",showPopWindow: " + showPopWindow);
                if (!touchenable) {
                    if (showPopWindow) {
                        invalidate();
                    }
                    return false;
                }
                showPopWindow = false;
                touchenable = false;
                // Snaps the thumb to the step it is in. Example: with 258px of travel and max 48,
                // an offset of -60 gives progress 36, which moves the thumb to -64.5.
                setprogress(getprogress());
                invalidate();
                downy = event.getY();
                if (cl != null) {
                    // Called after the snap, so the listener gets the final value.
                    cl.onTouchUpchange(this, getprogress());
                }
                break;
        }
        return true;
    }

    public void setCount(int connt) {
        this.connt = connt;
    }

    private int connt = 6;

    // 设置当前刻度
    public void setprogress(final int progress) {
        // Stops any earlier polling so that only the latest progress is applied.
        cancel();
        if (getHeight() == 0) {
            mPendingProgress = progress;
            // Before layout the height is 0 and the position can't be computed, so this checks
            // every 10ms on the main thread until the view has been measured.
            Observable.interval(0, 10, TimeUnit.MILLISECONDS)
                    .takeUntil(
                            new Predicate<Long>() {
                                @Override
                                public boolean test(Long aLong) {
                                    // takeUntil also emits the item that passes this test, so the
                                    // last onNext runs once the height is set and actually places
                                    // the thumb.
                                    return getHeight() != 0;
                                }
                            }
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposable = d;
                        }

                        @Override
                        public void onNext(Long o) {
                            // Earlier ticks do nothing, because setToProgress returns while the
                            // height is still 0.
                            setToProgress(progress);
                        }

                        @Override
                        public void onError(Throwable e) {
                            cancel();
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                            // The value has been applied, so there is nothing to restore in
                            // onAttachedToWindow.
                            mPendingProgress = null;
                            cancel();
                        }
                    });
        } else {
            mPendingProgress = null;
            setToProgress(progress);
        }
    }

    /**
     * Subscription of the layout-polling sequence; held so that cancel and detaching can stop it.
     */
    protected Disposable mDisposable;

    /**
     * Progress still waiting for layout; re-applied by onAttachedToWindow if the polling was
     * cancelled by a detach.
     */
    private Integer mPendingProgress;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPendingProgress != null) {
            setprogress(mPendingProgress);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the polling so it does not keep running for a view that is off screen.
        cancel();
        super.onDetachedFromWindow();
    }

    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Maps progress to the thumb offset. Example: height 300 and width 50 give 300 - 30 - 12 = 258
     * of travel, so progress 48 puts the thumb at -129 (top), 24 at 0 and 0 at +129 (bottom).
     * Out-of-range values pin to an end.
     */
    private void setToProgress(int progress) {
        // Counts steps down from the top: progress 48 gives value 0 and progress 0 gives value 48,
        // because a larger progress sits higher up.
        int value = (int) (max - progress);
        progressHeight = getHeight() - getWidth() / 5 * 3;
        // Leaves the thumb where it is until the view has a height.
        if (getHeight() == 0) return;
        progressHeight -= 12;
        if (max < value) {
            courrent_Circley = progressHeight / 2;
            invalidate();
            return;
        } else if (value < 0) {
            courrent_Circley = -progressHeight / 2;
            invalidate();
            return;
        } else {
            // Example: height 300, width 50 and progress 36 give value 12, so 12*258/48 - 129 =
            // -64.5.
            courrent_Circley = value * (progressHeight) / max - (progressHeight) / 2;
        }
        System.out.println("progress             " + courrent_Circley);
        invalidate();
    }

    // 获得当前刻度
    public int getprogress() {
        // Inverse of setToProgress, truncated to whole steps. Example: offset -60 with 258px of
        // travel and max 48 gives 69 / 5.375 = 12.8, truncated to 12, so the progress is 36.
        float crcley = (int) ((courrent_Circley + progressHeight / 2) / (progressHeight / max));
        return (int) (max - crcley);
    }

    /**
     * Doesn't move the thumb; getprogress and the next setprogress use the new max.
     */
    public void setMax(int max) {
        this.max = max;
    }

    public int getMax() {
        return (int) max;
    }

    public void setOnChangetListener(onChangeListener cl) {
        this.cl = cl;
    }

    /**
     * Callbacks for drag steps and for the end of a drag, each passing the bar and its current
     * progress.
     */
    public interface onChangeListener {
        public void onchange(MyEgualizerBar3 myEgualizerBar, int progress);

        void onTouchUpchange(MyEgualizerBar3 myEgualizerBar3, int progress);
    }

    public void setBitmapResour(int res) {
        this.drawableResou = res;
    }

    public void isDrowScaleLine(boolean isDrowScaleLine) {
        this.isDrowScaleLine = isDrowScaleLine;
    }

    public void setProgressColor(int color){

    }

    /**
     * When false, the popup is never drawn, even during a drag.
     */
    public void isEnablePop(boolean isEnablePop) {
        this.isEnablePop = isEnablePop;
    }
}
