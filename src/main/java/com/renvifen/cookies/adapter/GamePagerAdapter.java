/*
 * Supplies the three pages for the join, vote and result tabs, with titles from a fixed array
 * whose length also sets the page count. Each page fragment is created once per position and
 * cached in a SparseArray, so a later getItem for the same position returns the same instance.
 */
package com.renvifen.cookies.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import com.renvifen.cookies.frag.BaseFrag;
import com.renvifen.cookies.frag.JoinGameFragment;
import com.renvifen.cookies.frag.ResultGameFragment;
import com.renvifen.cookies.frag.VoteGameFragment;

/**
 * 参赛 投票 结果的适配器
 */
public class GamePagerAdapter extends FragmentPagerAdapter {

	private static final String[] titles = new String[] {"参赛", "投票", "结果" };

	private SparseArray<BaseFrag> fragments = new SparseArray<BaseFrag>();
	public GamePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		BaseFrag frag = fragments.get(position);

		if (frag == null) {
			switch (position) {
			case 0:// 参赛
				frag = JoinGameFragment.newInstance();
				break;
			case 1:// 投票
				frag = VoteGameFragment.newInstance();
				break;
			case 2:// 结果
				frag = ResultGameFragment.newInstance();
				break;
			}

			// A position outside 0 to 2 leaves frag null, and that null is cached and returned.
			fragments.put(position, frag);
		}

		return frag;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

}
