/*
 * Extends RecyclerView with two scroll aids. The first is an external scrollbar view: on every
 * scroll the list estimates the pixels hidden above and below from the first visible child's
 * height, passes the ratio and total to the scrollbar, and hides the bar 1200 ms after scrolling
 * stops. The second is an optional IndexScroller overlay. It is drawn on top of the list, gets
 * touch events before the list, is shown on a fling, and is given the last known size and the
 * adapter.
 */
package com.zalvira.blue.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class IndexableRecyclerView extends RecyclerView {

    /**
     * Kept so the index scroller and gesture detector, both created lazily, can be built after
     * construction.
     */
    private Context mContext;
    private IndexScroller mScroller;
    private GestureDetector mGestureDetector;
    private boolean mIsFastScrollEnabled = false;

    private MyScrollbar scrollbar;
    /**
     * Messages go through this handler so a delayed hide can be cancelled when scrolling resumes.
     */
    private MyHander hander=new MyHander(this);

    public IndexableRecyclerView(Context context) {
        super(context);

        this.mScroller = null;
        this.mContext = context;

        initScrollBars(context);
    }

    public IndexableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mScroller = null;
        this.mContext = context;

        initScrollBars(context);
    }

    public IndexableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.mScroller = null;
        this.mContext = context;

        initScrollBars(context);
    }

    public void setScrollbar(MyScrollbar scrollbar){
        this.scrollbar=scrollbar;
    }

    private void initScrollBars(final Context context) {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Both estimates return the sentinel -50000 when there is no child, and the update
                // is then skipped. Example: 360 px above and 840 px below gives an offset of 0.3
                // and a total of 1200.
                float distance1=getUpDistance();
                float distance2=getDownDistance();
                if (distance1==-50000 || distance2==-50000)return;

                if (scrollbar!=null)
                {
                    scrollbar.SetOffSet(distance1/(distance1 + distance2),distance1+distance2);
                    // The bar is only shown while the list is dragging or settling, not on
                    // programmatic scrolls while idle.
                    if (recyclerView.getScrollState()!=RecyclerView.SCROLL_STATE_IDLE){
                        scrollbar.setVisibility(VISIBLE);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (scrollbar!=null)
                {
                    // Cancels any pending hide, so a new scroll keeps the bar visible. Only
                    // reaching idle schedules a new hide.
                    hander.removeMessages(0);
                    if (newState==RecyclerView.SCROLL_STATE_IDLE)//静止了
                    {
                        hander.sendEmptyMessageDelayed(0,1200);
                    }
                }
            }
        });
    }

    /**
     * Assumes a LinearLayoutManager and that every item is as tall as the first visible child.
     * Example: 20 items, first visible 3, height 100, view height 800, child bottom 40 gives
     * (20-3-1)*100-800+40 = 840 px left below.
     */
    private int getDownDistance(){
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.getLayoutManager();
        View Itemview = this.getChildAt(0);
        if (Itemview!=null)
        {
            int pos = layoutManager.findFirstVisibleItemPosition();//当前界面第一个元素的位置
            int count = layoutManager.getItemCount();//列表总数
            int Recyclerview_height = getHeight();
            return (count-pos-1)*Itemview.getHeight()-Recyclerview_height+layoutManager.getDecoratedBottom(Itemview);
        }
        return -50000;
    }
    /**
     * Pixels scrolled above the viewport, under the same equal-height assumption. Example: first
     * visible 3, height 100, child bottom 40 gives 4*100-40 = 360.
     */
    private int getUpDistance(){
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.getLayoutManager();
        View Itemview = this.getChildAt(0);
        int pos = layoutManager.findFirstVisibleItemPosition();
        if (Itemview!=null) {
            int height = Itemview.getHeight();
            int bottom = layoutManager.getDecoratedBottom(Itemview);
            return (pos+1)*height-bottom;
        }
        return -50000;
    }


    /**
     * Holds the view only weakly, so a message queued for 1200 ms does not keep a detached list
     * alive. A collected view turns the message into a no-op.
     */
    private static class MyHander extends Handler {
        private final WeakReference<IndexableRecyclerView> viewWeakReference;
        public MyHander(IndexableRecyclerView view){
            viewWeakReference =new WeakReference<>(view);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (viewWeakReference.get()!=null)
                viewWeakReference.get().scrollbar.setVisibility(INVISIBLE);
        }
    }

    /**
     * Enabling creates the scroller once. Its refresh callback re-binds the whole adapter.
     */
    public void setFastScrollEnabled(boolean enabled) {
        mIsFastScrollEnabled = enabled;

        if (mIsFastScrollEnabled) {
            if (mScroller == null) {
                mScroller = new IndexScroller(mContext, this);
                mScroller.setOnCallBackRefreshListener(() -> {
                    if (getAdapter() == null) {
                        return;
                    }
                    getAdapter().notifyDataSetChanged();
                });
            }
            // A nonzero width means onSizeChanged has already run. The stored size is passed on so
            // a scroller created after layout still gets its dimensions.
            if (w != 0) {
                mScroller.onSizeChanged(w, h, oldw, oldh);
            }
        } else {
            // Disabling hides and drops the scroller. Re-enabling builds a new one, which needs
            // setAdapter and the touch-up listener again.
            if (mScroller != null) {
                mScroller.hide();
                mScroller = null;
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Overlay index bar
        if (mScroller != null) {
            mScroller.draw(canvas);
        }

    }

    // Let the index bar handle touch events first
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A touch consumed by the index bar triggers a redraw and is kept from list scrolling and
        // the fling detector.
        if (mScroller != null && mScroller.onTouchEvent(ev)) {
            invalidate();
            return true;
        }

        if (null == mGestureDetector) {
            mGestureDetector = new GestureDetector(mContext, new OnGestureListener());
        }

        mGestureDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mScroller != null) {
            // While the bar is shown, touches inside it are intercepted so child items never
            // receive them.
            if (mScroller.isShow() && mScroller.contains(ev.getX(), ev.getY())) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // Only an existing scroller is given the adapter, so fast scroll must be enabled before
        // the adapter is set.
        if (null != mScroller) {
            mScroller.setAdapter(adapter);
        }
    }


    private class OnGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (mScroller != null) {
                mScroller.show();
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    /**
     * Last size reported by onSizeChanged, kept for a scroller created later.
     */
    int w, h;
    int oldw, oldh;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.w = w;
        this.h = h;
        this.oldw = oldw;
        this.oldh = oldh;

        if (mScroller != null) {
            mScroller.onSizeChanged(w, h, oldw, oldh);
        }
    }

    public void setSelection(int position) {
        super.scrollToPosition(position);
    }

    public void setOnIndexScrollTouchUpListener(IndexScroller.OnIndexScrollerTouchUpListener mOnIndexScrollTouchUpListener) {
        // Dropped silently when no scroller exists yet. Call this after enabling fast scroll.
        if (mOnIndexScrollTouchUpListener != null) {
            if (mScroller != null) {
                mScroller.setOnIndexScrollerTouchUpListener(mOnIndexScrollTouchUpListener);
            }
        }
    }
}
