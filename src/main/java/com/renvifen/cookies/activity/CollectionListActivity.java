/*
 * Sets up the favorites screen: a ViewPager fed by CollectionPagerAdapter with fragments from the
 * support fragment manager, and a SlidingTabLayout bound to it. The tab settings are applied
 * before setViewPager, the call that attaches the tabs to the pager.
 */
package com.renvifen.cookies.activity;

import android.support.v4.view.ViewPager;

import com.renvifen.cookies.R;
import com.renvifen.cookies.adapter.CollectionPagerAdapter;
import com.renvifen.cookies.widget.SlidingTabLayout;

/**
 * 我的收藏: magazines, posts and contests under sliding tabs.
 */
public class CollectionListActivity extends BaseActivity {
	ViewPager pager;

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_collection_list);
	}

	@Override
	protected void initViews() {
		leftImage.setImageResource(R.drawable.btn_back_normal);
		titleText.setText("我的收藏");
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new CollectionPagerAdapter(getSupportFragmentManager()));
		// All three pages keep their views, so a page is not loaded again onto the rows it has.
		pager.setOffscreenPageLimit(2);
		SlidingTabLayout tabs = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
		tabs.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
		// An array of one color, so every tab uses the same black indicator.
		tabs.setSelectedIndicatorColors(new int[] { getResources().getColor(android.R.color.black) });
		tabs.setDistributeEvenly(true);
		tabs.setViewPager(pager);
	}
}
