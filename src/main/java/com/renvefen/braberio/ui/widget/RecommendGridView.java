/*
 * GridView that, unless haveScrollbar is set, measures itself at the full height of all its rows,
 * so it can sit inside a scrolling parent and show every row without an inner scroll.
 */
package com.renvefen.braberio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 自定义GridView，可按内容高度完整展开
 * 
 * 
 */
public class RecommendGridView extends GridView {
	
	private boolean haveScrollbar = false;
	public RecommendGridView(Context context) {
		super(context);
	}

	public RecommendGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RecommendGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置不滚动
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(!haveScrollbar){
		// Integer.MAX_VALUE >> 2 is large enough never to constrain and still fits the size bits a
		// MeasureSpec keeps beside its mode bits; AT_MOST with it lets GridView report its full
		// content height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
		}else{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
	
	/**
	 * Does not request a new layout; the flag only takes effect on the next measure pass.
	 */
	public void setHaveScrollbar(boolean haveScrollbar) {
		this.haveScrollbar = haveScrollbar;
	}
}
