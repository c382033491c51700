/*
 * Uses a plain GridView built from this layout's attributes as the inner view, with the base
 * class's indicators above and below it.
 */
package com.renvifen.cookies.widget.refreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 可下拉刷新的 GridView. Callers set the adapter and item clicks on getRefreshableView(); grid
 * positions are the adapter's.
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

	public PullToRefreshGridView(Context context) {
		super(context);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		return new GridView(context, attrs);
	}
}
