/*
 * Supplies the profile screen's three tabs, with titles from a fixed array that also sets the page
 * count. Position 0 gets a UserCondenFragment, and positions 1 and 2 each get their own
 * OldWishFragment instance. Each fragment is built on first request and cached in a SparseArray by
 * position.
 */
package com.renvifen.cookies.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import com.renvifen.cookies.frag.BaseFrag;
import com.renvifen.cookies.frag.OldWishFragment;
import com.renvifen.cookies.frag.UserCondenFragment;

/**
 * 资料 成就 动态的适配器
 */
public class ProfilePagerAdapter extends FragmentPagerAdapter {

	private static final String[] titles = new String[] {"资料", "成就", "动态" };

	private SparseArray<BaseFrag> fragments = new SparseArray<BaseFrag>();
	public ProfilePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		BaseFrag frag = fragments.get(position);

		if (frag == null) {
			switch (position) {
			case 0:// 资料
				frag = UserCondenFragment.newInstance();
				break;
			case 1:// 成就
				frag = OldWishFragment.newInstance();
				break;
			case 2:// 动态
				frag = OldWishFragment.newInstance();
				break;
			}

			// A position outside 0 to 2 caches and returns null.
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
