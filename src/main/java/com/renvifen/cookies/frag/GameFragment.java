/*
 * Hosts the game tabs. It inflates a title bar and a ViewPager, fills the pager from a
 * GamePagerAdapter and links a SlidingTabLayout to it, so the tabs and pages stay in step. It
 * loads no data itself.
 */
package com.renvifen.cookies.frag;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvifen.cookies.R;
import com.renvifen.cookies.adapter.GamePagerAdapter;
import com.renvifen.cookies.widget.SlidingTabLayout;

/**
 * @Description 比赛fragment
 */
public class GameFragment extends BaseFrag {
    private ViewPager pager;

    public static GameFragment newInstance() {
        return new GameFragment();
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_game, container, false);
        titleText = (TextView) findView(R.id.tv_title);
        titleText.setText("比赛");
        pager = (ViewPager) findView(R.id.pager);
        // The pager adapter uses the host activity's support fragment manager, not this fragment's
        // child manager.
        GamePagerAdapter pagerAdapter = new GamePagerAdapter(getActivity().getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) findView(R.id.sliding_tabs);
        // The tab layout's view, indicator colour and even spacing are all set before
        // setViewPager, which is the call that hands it the pager.
        slidingTabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        slidingTabLayout.setSelectedIndicatorColors(new int[]{getResources().getColor(R.color.color_purple)});
        slidingTabLayout.setDistributeEvenly(true);
        slidingTabLayout.setViewPager(pager);
        return rootView;
    }
}
