/*
 * A ScrollView that drives an external MyScrollbar. onMeasure caches the content height and the
 * visible height. On each scroll, the vertical offset becomes a fraction of the scrollable range,
 * which is passed to the scrollbar with the visible height, and the scrollbar is shown. With no
 * scrollbar set, scrolling behaves like a plain ScrollView.
 */
package com.zalvira.blue.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/*
 * ScrollView 监听滑动
 */

public class HBScrollView extends ScrollView {
    Context mContext;
    //消息内容滚动控件总高度
    private int noticeScrollViewTotleHeight;
    //消息内容滚动空间可见高度
    private int noticeScrollViewVisibleHeight;

    private MyScrollbar scrollbar;

    public HBScrollView(Context context) {
        super(context);
        mContext = context;
    }

    public HBScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public HBScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for onScrollChanged: the full content height of the first child and this view's
        // measured height.
        noticeScrollViewTotleHeight = this.getChildAt(0).getMeasuredHeight();
        noticeScrollViewVisibleHeight = this.getMeasuredHeight();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int sy = getScrollY();

        // The fraction runs from 0 at the top to 1 at the bottom. For example, content 1000,
        // visible 400 and t 300 give 300 / 600 = 0.5.
        float k = (float) t / (noticeScrollViewTotleHeight-noticeScrollViewVisibleHeight);
        if (scrollbar != null){
            scrollbar.SetOffSet(k,noticeScrollViewVisibleHeight);
            scrollbar.setVisibility(View.VISIBLE);
        }
    }

    public void setScrollbar(MyScrollbar myScrollbar) {
        this.scrollbar = myScrollbar;
    }
}
