/*
 * Lays out one child per adapter item in a horizontal row and rebuilds every child whenever the
 * adapter reports a change.
 */
package com.renvifen.cookies.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向排列适配器条目的视图: 每个条目一个子视图, 从左到右; notifyDataSetChanged 时重新生成。
 * It does not scroll by itself: a layout that can overflow puts it in a HorizontalScrollView.
 */
public class HorizontialListView extends LinearLayout {

	private ListAdapter adapter;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillViews();
		}
	};

	public HorizontialListView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public HorizontialListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		adapter.registerDataSetObserver(observer);
		fillViews();
	}

	private void fillViews() {
		removeAllViews();
		// Only reached after setAdapter has stored an adapter.
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView means every rebuild inflates fresh views. Nothing is recycled, so
			// this suits short lists.
			addView(adapter.getView(i, null, this));
		}
	}
}
