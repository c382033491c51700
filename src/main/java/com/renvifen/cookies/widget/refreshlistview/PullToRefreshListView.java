/*
 * Wraps a ListView whose header row holds the pull-down indicator, so the indicator scrolls with
 * the list, and passes adapter and item-click calls through to that list.
 */
package com.renvifen.cookies.widget.refreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可下拉刷新的 ListView. The pull-down indicator is the list's one header row, so item positions
 * are one ahead of the adapter's: position 1 is adapter item 0.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new ListView(context, attrs);
	}

	@Override
	protected void addHeaderIndicator(View indicator) {
		// The frame keeps the row at zero height while the indicator is gone.
		FrameLayout frame = new FrameLayout(getContext());
		frame.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		// Not selectable, so the header row is not treated as a clickable item.
		getRefreshableView().addHeaderView(frame, null, false);
	}

	/** The pull-down row has no height while hidden, so the list is at its top when its first row is. */
	@Override
	protected boolean isReadyForPullStart() {
		ListView list = getRefreshableView();
		View first = list.getChildAt(0);
		// An empty list counts as being at the top. Otherwise the first child must be the header
		// or the first item, with its top at or below the top padding.
		return first == null || (list.getFirstVisiblePosition() <= 1 && first.getTop() >= list.getPaddingTop());
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}
}
