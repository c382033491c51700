/*
 * Switches MainActivity between its four bottom tabs. Each click opens one fragment transaction
 * and passes it to hideFragments. It then marks both children of the clicked tab layout as
 * selected and clears the other three layouts. Finally it adds the tab's fragment on first use or
 * shows the existing one. Fragments are created lazily and kept in MainActivity's fields, so a
 * hidden fragment is reused rather than rebuilt.
 */
package com.renvifen.cookies.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;

import com.renvifen.cookies.R;
import com.renvifen.cookies.frag.CondensationFragment;
import com.renvifen.cookies.frag.GameFragment;
import com.renvifen.cookies.frag.MagazineFragment;
import com.renvifen.cookies.frag.MyFragment;

class MainTabClickListener implements OnClickListener {

	final MainActivity activity;

	MainTabClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		FragmentTransaction ft = activity.fragmentManager.beginTransaction();
		// Hiding is queued on the same transaction, so the hide and the following add or show take
		// effect in one commit.
		activity.hideFragments(ft);

		// An id that matches none of the four cases leaves the transaction uncommitted, so the
		// hides queued above never happen.
		switch (v.getId()) {
		case R.id.ll_main_btm_recommend:
			// 推荐

			activity.recommendTab.getChildAt(0).setSelected(true);
			// The first and second child of every tab layout are always set together. The three
			// unclicked tabs are cleared in each case, so exactly one tab reads as selected.
			activity.recommendTab.getChildAt(1).setSelected(true);
			activity.communityTab.getChildAt(0).setSelected(false);
			activity.communityTab.getChildAt(1).setSelected(false);
			activity.wishlistTab.getChildAt(0).setSelected(false);
			activity.wishlistTab.getChildAt(1).setSelected(false);
			activity.profileTab.getChildAt(0).setSelected(false);
			activity.profileTab.getChildAt(1).setSelected(false);

			// A null field means this tab was never opened. The fragment is then created and added
			// into fragment_content once, and later clicks only show it.
			if (activity.magazineFragment == null) {
				activity.magazineFragment = MagazineFragment.newInstance();
				ft.add(R.id.fragment_content, activity.magazineFragment)
						.commit();
			} else {
				ft.show(activity.magazineFragment).commit();
			}
			break;
		case R.id.ll_main_btm_community:
			// 社区
			activity.communityTab.getChildAt(0).setSelected(true);
			activity.communityTab.getChildAt(1).setSelected(true);
			activity.recommendTab.getChildAt(0).setSelected(false);
			activity.recommendTab.getChildAt(1).setSelected(false);
			activity.wishlistTab.getChildAt(0).setSelected(false);
			activity.wishlistTab.getChildAt(1).setSelected(false);
			activity.profileTab.getChildAt(0).setSelected(false);
			activity.profileTab.getChildAt(1).setSelected(false);

			// Same rule: the fragment is added on the first visit and only shown on later visits.
			if (activity.condensationFragment == null) {
				activity.condensationFragment = CondensationFragment
						.newInstance();
				ft.add(R.id.fragment_content, activity.condensationFragment)
						.commit();
			} else {
				ft.show(activity.condensationFragment).commit();
			}
			break;
		// This id opens GameFragment and stores it in gameFragment.
		case R.id.ll_main_btm_wishlist:
			// 游戏
			activity.wishlistTab.getChildAt(0).setSelected(true);
			activity.wishlistTab.getChildAt(1).setSelected(true);
			activity.recommendTab.getChildAt(0).setSelected(false);
			activity.recommendTab.getChildAt(1).setSelected(false);
			activity.communityTab.getChildAt(0).setSelected(false);
			activity.communityTab.getChildAt(1).setSelected(false);
			activity.profileTab.getChildAt(0).setSelected(false);
			activity.profileTab.getChildAt(1).setSelected(false);

			if (activity.gameFragment == null) {
				activity.gameFragment = GameFragment.newInstance();
				ft.add(R.id.fragment_content, activity.gameFragment).commit();
			} else {
				ft.show(activity.gameFragment).commit();
			}
			break;
		case R.id.ll_main_btm_profile:
			// 我的
			activity.profileTab.getChildAt(0).setSelected(true);
			activity.profileTab.getChildAt(1).setSelected(true);
			activity.recommendTab.getChildAt(0).setSelected(false);
			activity.recommendTab.getChildAt(1).setSelected(false);
			activity.communityTab.getChildAt(0).setSelected(false);
			activity.communityTab.getChildAt(1).setSelected(false);
			activity.wishlistTab.getChildAt(0).setSelected(false);
			activity.wishlistTab.getChildAt(1).setSelected(false);

			if (activity.myFragment == null) {
				activity.myFragment = MyFragment.newInstance();
				ft.add(R.id.fragment_content, activity.myFragment).commit();
			} else {
				ft.show(activity.myFragment).commit();
			}
			break;
		}
	}
}
