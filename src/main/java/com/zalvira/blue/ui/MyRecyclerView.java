/*
 * A RecyclerView that takes over a move gesture only once the finger has moved more than 300px
 * sideways from where it went down; until then its children keep receiving the move events.
 */
package com.zalvira.blue.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView
{
	private float downx;
	public MyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public MyRecyclerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MyRecyclerView(Context context )
	{
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent (MotionEvent ev)
	{
		switch (ev.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				downx = ev.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				float xl =  Math.abs(ev.getX() - downx);
				if(xl > 300){
					break;
				}else {
					// Under the threshold the move is not intercepted, so a child such as the
					// equalizer bar keeps the drag.
					return false;
				}
		}
		return super.onInterceptTouchEvent(ev);
	}


}
