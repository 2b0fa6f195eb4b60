/*
 * Supplies a fixed list of fragments to a ViewPager and gives each page a title. The constructor
 * chooses the title source: an item list or a String array. getPageTitle delegates to getTitle,
 * which uses items whenever they are set and titles otherwise.
 */
package com.welnenex.ks.adapter.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welnenex.ks.bean.ProductClassifyInfo;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter<T> extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    ArrayList<T> items;
    String[] titles;

    public TabPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, ArrayList<T> items) {
        super(fragmentManager);
        this.fragments = fragments;
        this.items = items;
    }

    public TabPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, String[] titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override

    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * A String item is returned as-is and a ProductClassifyInfo gives its name. Any other item
     * type, or neither source set, yields "".
     */
    public String getTitle(int position) {
        if (items != null) {
            T t = items.get(position);
            if (t instanceof String) {
                return (String) t;
            } else if (t instanceof ProductClassifyInfo) {
                return ((ProductClassifyInfo) t).name;
            }
        } else if (titles != null) {
            return titles[position];
        }
        return "";
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone, so items or titles need at least that many
        // entries for every page to get a title.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTitle(position);
    }
}
