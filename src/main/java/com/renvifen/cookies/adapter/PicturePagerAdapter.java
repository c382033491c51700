/*
 * Pages a ViewPager through a list of ImageViews. Each view is added to the container when its
 * page is built and removed when the page is destroyed. The view itself serves as the page's key
 * object.
 */
package com.renvifen.cookies.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 图片查看的ViewPager适配器: one page per view of the list. The list is kept, not copied, so a
 * view removed from it disappears after notifyDataSetChanged.
 */
public class PicturePagerAdapter extends PagerAdapter {

    private List<ImageView> views;

    public PicturePagerAdapter(List<ImageView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view, so the key and the page are the same object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A View can have only one parent, and addView throws if the view still sits in an old
        // container, so it is detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Every page is looked up again after a change, so a deleted picture's page goes away.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
