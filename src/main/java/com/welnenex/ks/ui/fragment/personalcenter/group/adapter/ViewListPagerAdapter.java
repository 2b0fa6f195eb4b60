/*
 * Pages through a fixed array of ready-made views, adding each to the pager container when it is
 * requested and removing it when it is destroyed.
 */
package com.welnenex.ks.ui.fragment.personalcenter.group.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class ViewListPagerAdapter extends PagerAdapter {

    private View[] views;

    public ViewListPagerAdapter(View[] views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.length;
    }

    /**
     * The view itself is returned as the page key, which is why isViewFromObject is a plain
     * identity check.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views[position]);
        return views[position];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
