/*
 * Supplies the three tabs of a ViewPager as fragments (magazine, condensed and game), with page
 * titles taken from the titles array. getItem builds each fragment the first time its position is
 * requested and keeps it in a SparseArray keyed by position. A later request for the same position
 * returns that same instance.
 */
package com.renvifen.cookies.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import com.renvifen.cookies.frag.BaseFrag;
import com.renvifen.cookies.frag.CollectionCondenFragment;
import com.renvifen.cookies.frag.CollectionGameFragment;
import com.renvifen.cookies.frag.CollectionMagazineFragment;

/****
 * viewPager 适配器
 */
public class CollectionPagerAdapter extends FragmentPagerAdapter {

    /**
     * The array's length sets getCount, so a new title also needs a matching case in getItem;
     * without one, that position would cache and return null.
     */
    private static final String[] titles = {"杂志","凝聚","比赛"};

    private SparseArray<BaseFrag> fragments = new SparseArray<>();


    public CollectionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        BaseFrag fragment = null;


        // Looks up the cache first, so each of positions 0 to 2 builds its fragment at most once
        // in this adapter's life.
        fragment = fragments.get(position);

        if (fragment == null) {

            switch (position) {

                case 0:
                    fragment = CollectionMagazineFragment.newInstance();
                    break;

                case 1:

                    fragment = CollectionCondenFragment.newInstance();
                    break;

                case 2:

                    fragment = CollectionGameFragment.newInstance();
                    break;

            }

            fragments.put(position, fragment);

        }

        return fragment;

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
