/*
 * Hosts the order management screen: a tab strip over a ViewPager holding four OrderListFragment
 * pages, one for each title. The launching intent's "page" extra picks the starting tab, and the
 * first tab is used when it is absent.
 */
package com.welnenex.ks.ui.ac.ordermanage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.welnenex.ks.R;
import com.welnenex.ks.adapter.base.TabPagerAdapter;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderManageActivity extends BaseTitleActivity {

    @BindView(R.id.tabLayout) SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpage) ViewPager mViewPager;

    private TabPagerAdapter pagerAdapter;
    String[] tabTitles = {"全部", "待付款", "待发货", "待收货"};

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_mall2;
    }

    @Override
    public void initViews2() {
        int position = getIntent().getIntExtra("page", 0);
        titleText.setText(R.string.mine_order);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), onShow(), tabTitles);
        mViewPager.setAdapter(pagerAdapter); //给ViewPager添加页面动态集合
        // A limit of 4 keeps all four pages alive, so each keeps its list and presenter when the
        // user switches tabs.
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setViewPager(mViewPager); //将ViewPager和TabLayout绑定
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void initData() {

    }

    /**
     * Tab i gets label i + 1 under the "lable" key, so labels run from 1 to 4 in title order. The
     * presenter sends this label as the state of its list requests.
     */
    public List<Fragment> onShow() {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            //创建最新Fragment并放入集合
            OrderListFragment fragment = new OrderListFragment();
            Bundle args = new Bundle();
            args.putInt("lable", i + 1);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        return fragments;
    }

}
