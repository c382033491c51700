/*
 * Builds the "比赛" screen, a ViewPager of game pages with a sliding tab strip above it. The pages
 * come from GamePagerAdapter, backed by the activity's support fragment manager. The tab strip
 * must be configured before setViewPager builds its tabs.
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

public class WishFragment extends BaseFrag {

    private ViewPager viewPager;

    public static WishFragment newInstance() {
        return new WishFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view from super is not kept; rootView is replaced by the inflated fragment_wish
        // layout before any lookup.
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_wish, container, false);
        titleText = (TextView) findView(R.id.tv_title);
        titleText.setText("比赛");
        viewPager = (ViewPager) findView(R.id.pager);
        // Uses the activity's fragment manager, not getChildFragmentManager, so the page fragments
        // are handled by the activity.
        GamePagerAdapter adapter = new GamePagerAdapter(getActivity().getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) findView(R.id.sliding_tabs);
        // The custom tab layout and its text view id must be set before setViewPager, which
        // creates the tabs.
        slidingTabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        // A single color is given, so every tab's selected indicator is black.
        slidingTabLayout.setSelectedIndicatorColors(new int[]{getResources().getColor(android.R.color.black)});
        slidingTabLayout.setDistributeEvenly(true);
        // Called last, once the adapter is set, because the strip reads its tabs from the pager's
        // adapter.
        slidingTabLayout.setViewPager(viewPager);

        return rootView;
    }
}
