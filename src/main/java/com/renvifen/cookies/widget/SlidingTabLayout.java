/*
 * A scrolling tab bar driven by a ViewPager. setViewPager reads the adapter's page count and
 * titles, inflates one tab per page into TabStrip, and installs a page listener. Both a tap on a
 * tab and the pager's onPageSelected end in selectTab, which marks the child, records its index
 * for the indicator, and scrolls it into view.
 */
package com.renvifen.cookies.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与 ViewPager 联动的标签栏: 每页一个标签, 文字取自适配器的 getPageTitle;
 * 点标签翻到那一页; 当前页的标签被选中, 下方画一条指示线。
 * The styling setters must come before setViewPager, which builds the tabs.
 */
public class SlidingTabLayout extends HorizontalScrollView {

	/**
	 * The only child of the scroll view; child i is page i.
	 */
	private final TabStrip tabStrip;
	private int tabViewLayoutId;
	private int tabViewTextViewId;
	private boolean distributeEvenly;
	private ViewPager viewPager;

	public SlidingTabLayout(Context context) {
		this(context, null);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// The strip fills the width, so evenly distributed tabs span the whole bar.
		setFillViewport(true);
		tabStrip = new TabStrip(context);
		addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Each tab is inflated from layoutId (textViewId may be the layout's root), and its title goes
	 * into the TextView textViewId. Required before setViewPager.
	 */
	public void setCustomTabView(int layoutId, int textViewId) {
		tabViewLayoutId = layoutId;
		tabViewTextViewId = textViewId;
	}

	/** Tab i's indicator takes colors[i % colors.length]. */
	public void setSelectedIndicatorColors(int... colors) {
		tabStrip.indicatorColors = colors;
		tabStrip.invalidate();
	}

	public void setDistributeEvenly(boolean distributeEvenly) {
		this.distributeEvenly = distributeEvenly;
	}

	public void setViewPager(ViewPager viewPager) {
		// Clearing first lets setViewPager be called again without duplicating tabs.
		tabStrip.removeAllViews();
		this.viewPager = viewPager;
		// This replaces any listener set on the pager before.
		viewPager.setOnPageChangeListener(new PageListener());
		populateTabStrip();
	}

	private void populateTabStrip() {
		PagerAdapter adapter = viewPager.getAdapter();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (int i = 0; i < adapter.getCount(); i++) {
			// Passing the strip as parent lets the layout's attributes resolve; the tab is
			// attached later with the params built below.
			View tabView = inflater.inflate(tabViewLayoutId, tabStrip, false);
			TextView tabTitleView = (TextView) tabView.findViewById(tabViewTextViewId);
			tabTitleView.setText(adapter.getPageTitle(i));
			// When evenly distributed, width 0 with weight 1 splits the width equally, so 3 tabs
			// on 360 px get 120 px each. Otherwise each tab is as wide as its content.
			LinearLayout.LayoutParams params = distributeEvenly
					? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
					: new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.MATCH_PARENT);
			// Copied into a final local so each click listener keeps its own page index.
			final int position = i;
			tabView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
			tabStrip.addView(tabView, params);
		}
		// Marks the current page right away, because onPageSelected fires only on later changes.
		selectTab(viewPager.getCurrentItem());
	}

	private void selectTab(int position) {
		for (int i = 0; i < tabStrip.getChildCount(); i++) {
			tabStrip.getChildAt(i).setSelected(i == position);
		}
		tabStrip.selectedPosition = position;
		tabStrip.invalidate();
		// getChildAt returns null when the index is out of range, for example when there are no
		// pages.
		View selected = tabStrip.getChildAt(position);
		if (selected != null) {
			smoothScrollTo(selected.getLeft(), 0);
		}
	}

	private class PageListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			selectTab(position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	/** The row of tabs; it draws the selected tab's indicator along its bottom edge. */
	private static class TabStrip extends LinearLayout {
		/**
		 * Package-visible so the outer class can set it; with a single entry every tab uses that
		 * color.
		 */
		int[] indicatorColors = { 0xFF33B5E5 };
		int selectedPosition;
		private final int indicatorThickness;
		private final Paint paint = new Paint();

		TabStrip(Context context) {
			super(context);
			// LinearLayout skips onDraw when it has no background; this turns drawing on so the
			// indicator shows.
			setWillNotDraw(false);
			// 3 dp rounded to pixels: density 2.0 gives 6 px and 1.5 gives 5 px.
			indicatorThickness = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			View selected = getChildAt(selectedPosition);
			if (selected == null) {
				return;
			}
			paint.setColor(indicatorColors[selectedPosition % indicatorColors.length]);
			canvas.drawRect(selected.getLeft(), getHeight() - indicatorThickness, selected.getRight(),
					getHeight(), paint);
		}
	}
}
