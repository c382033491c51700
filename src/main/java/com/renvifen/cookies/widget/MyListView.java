/*
 * A ListView that sizes itself to hold all its rows instead of scrolling, for nesting inside a
 * scrolling parent.
 */
package com.renvifen.cookies.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在可滚动的父视图里的 ListView: 它量出全部行的高度, 由父视图负责滚动。
 */
public class MyListView extends ListView {

	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with the largest size a spec can carry makes the list measure every row.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// The shift keeps the size out of the spec's top two bits, which hold the mode. The width
		// spec passes through unchanged.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
