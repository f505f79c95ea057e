/*
 * Replaces the parent's height constraint with an effectively unbounded one before measuring.
 */
package com.melvinia.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid that takes the height of all its rows, so that it can sit in a scrolling page.
 */
public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps the mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
		// size it can hold; AT_MOST lets the grid grow to fit every row.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
