/*
 * Draws a section index bar and a large preview of the touched section over a RecyclerView, and
 * turns touches on the bar into scrolls. The host view must pass its size changes, draws and touch
 * events through. setAdapter supplies the section labels and onSizeChanged the bar rectangle, and
 * the bar neither draws nor takes touches until both exist. A press inside the shown bar sets
 * mIsIndexing, and each move then maps y to a section and scrolls there. Lifting clears the
 * preview and calls the touch-up and refresh listeners in that order.
 */
package com.zalvira.blue.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Index bar along the right edge of a list whose adapter is a SectionIndexer. While it shows,
 * touching or dragging on it scrolls the list to the touched section and shows that section large
 * in the middle.
 */
public class IndexScroller {
    /**
     * These sizes are in dp and are multiplied by mDensity to get pixels.
     */
    private static final float BAR_WIDTH_DP = 20;
    private static final float BAR_MARGIN_DP = 10;
    private static final float PREVIEW_SIZE_DP = 80;

    private final RecyclerView mListView;
    private final float mDensity;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mBarRect;
    private SectionIndexer mIndexer;
    private String[] mSections;
    /**
     * -1 means no preview; otherwise it is an index into mSections, set while dragging.
     */
    private int mCurrentSection = -1;
    private boolean mShow;
    private boolean mIsIndexing;
    private OnCallBackRefreshListener mRefreshListener;
    private OnIndexScrollerTouchUpListener mTouchUpListener;

    public interface OnCallBackRefreshListener {
        void onRefresh();
    }

    public interface OnIndexScrollerTouchUpListener {
        void onTouchUp();
    }

    public IndexScroller(Context context, RecyclerView listView) {
        mListView = listView;
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnCallBackRefreshListener(OnCallBackRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnIndexScrollerTouchUpListener(OnIndexScrollerTouchUpListener listener) {
        mTouchUpListener = listener;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // Any adapter that is not a SectionIndexer, null included, leaves no sections and so no
        // bar.
        mIndexer = adapter instanceof SectionIndexer ? (SectionIndexer) adapter : null;
        mSections = null;
        if (mIndexer != null) {
            Object[] sections = mIndexer.getSections();
            // Labels are copied as strings here, so changed sections show only after setAdapter is
            // called again.
            mSections = new String[sections.length];
            for (int i = 0; i < sections.length; i++) {
                mSections[i] = String.valueOf(sections[i]);
            }
        }
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        float margin = BAR_MARGIN_DP * mDensity;
        // Example: density 2 and a 1080 by 1920 view give a margin of 20 and a width of 40, so the
        // bar is (1020, 20, 1060, 1900).
        mBarRect = new RectF(w - margin - BAR_WIDTH_DP * mDensity, margin, w - margin, h - margin);
    }

    public void show() {
        mShow = true;
        mListView.invalidate();
    }

    public void hide() {
        mShow = false;
        mListView.invalidate();
    }

    public boolean isShow() {
        return mShow;
    }

    public boolean contains(float x, float y) {
        return hasBar() && mBarRect.contains(x, y);
    }

    private boolean hasBar() {
        return mSections != null && mSections.length > 0 && mBarRect != null;
    }

    public void draw(Canvas canvas) {
        if (!mShow || !hasBar()) {
            return;
        }
        float corner = 5 * mDensity;
        mPaint.setColor(0x40000000);
        canvas.drawRoundRect(mBarRect, corner, corner, mPaint);
        // Each section gets an equal slice of the bar's height.
        float sectionHeight = mBarRect.height() / mSections.length;
        mPaint.setColor(Color.WHITE);
        // With a 1880 px bar and 26 sections, a slice is about 72 px and 80% of it about 58, so at
        // density 2 the 24 px cap wins.
        mPaint.setTextSize(Math.min(sectionHeight * 0.8f, 12 * mDensity));
        for (int i = 0; i < mSections.length; i++) {
            // drawText places text on a baseline, so adding a third of the text size moves each
            // label down to sit near the middle of its slice.
            canvas.drawText(mSections[i], mBarRect.centerX(), mBarRect.top + sectionHeight * (i + 0.5f) + mPaint.getTextSize() / 3, mPaint);
        }
        if (mCurrentSection >= 0) {
            float size = PREVIEW_SIZE_DP * mDensity;
            // An 80 dp square centred in the list, with the label drawn at half its size.
            RectF preview = new RectF((mListView.getWidth() - size) / 2, (mListView.getHeight() - size) / 2,
                    (mListView.getWidth() + size) / 2, (mListView.getHeight() + size) / 2);
            mPaint.setColor(0x80000000);
            canvas.drawRoundRect(preview, corner, corner, mPaint);
            mPaint.setColor(Color.WHITE);
            mPaint.setTextSize(size / 2);
            canvas.drawText(mSections[mCurrentSection], preview.centerX(), preview.centerY() + mPaint.getTextSize() / 3, mPaint);
        }
    }

    /**
     * Takes the touches that start on the shown bar and the drag that follows.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press that starts inside the shown bar is claimed; other presses return
                // false and go to the list.
                if (!mShow || !contains(ev.getX(), ev.getY())) {
                    return false;
                }
                mIsIndexing = true;
                scrollToSection(ev.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                // After a claimed press, moves keep scrolling even when the finger leaves the bar;
                // scrollToSection clamps the index.
                if (mIsIndexing) {
                    scrollToSection(ev.getY());
                }
                return mIsIndexing;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mIsIndexing) {
                    return false;
                }
                mIsIndexing = false;
                // With the section cleared, the next draw shows no preview.
                mCurrentSection = -1;
                if (mTouchUpListener != null) {
                    mTouchUpListener.onTouchUp();
                }
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh();
                }
                return true;
            default:
                return false;
        }
    }

    private void scrollToSection(float y) {
        // y is measured from the bar top as a fraction of its height, scaled by the section count
        // and truncated. Example: top 20, height 1880, 26 sections, y 500 gives 480 / 1880 * 26 ≈
        // 6.6, which is section 6.
        int section = (int) ((y - mBarRect.top) / mBarRect.height() * mSections.length);
        // The clamp turns touches above or below the bar into the first or last section. The
        // layout manager must be a LinearLayoutManager for the cast, and offset 0 puts the
        // section's first item at the top.
        mCurrentSection = Math.max(0, Math.min(mSections.length - 1, section));
        ((LinearLayoutManager) mListView.getLayoutManager())
                .scrollToPositionWithOffset(mIndexer.getPositionForSection(mCurrentSection), 0);
    }
}
