/*
 * Shows one category page with an inner tab strip of four product list pages, one per entry in
 * titles. Each page gets the same category plus a 1-based sort index. initPager reads the category
 * from the "TitleInfo" argument before it builds the pages. Views are bound in onCreateView and
 * released in onDestroyView.
 */
package com.welnenex.ks.ui.fragment.mall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.welnenex.ks.R;
import com.welnenex.ks.adapter.base.TabPagerAdapter;
import com.welnenex.ks.bean.ProductClassifyInfo;
import com.welnenex.ks.ui.fragment.mall.product.ProductListFragment;

import java.util.ArrayList;
import java.util.List;

public class SecondLevelFragment extends Fragment {
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpage)
    ViewPager mViewPager;
    private Unbinder unbinder;
    /**
     * The position of each title fixes the "table" value its product list receives.
     */
    private String[] titles = {"推荐", "最新", "销量", "价格"};
    private ProductClassifyInfo classifyInfo;

    protected void initPager() {
        // Must run before createChildFragments, which copies this category into every child page.
        classifyInfo = getArguments().getParcelable("TitleInfo");
        TabPagerAdapter adapter = new TabPagerAdapter<String>(getChildFragmentManager(), createChildFragments(), titles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager);
    }

    public List<Fragment> createChildFragments() {
        List<Fragment> list = new ArrayList<>();
        ProductListFragment fragment;
        for (int i = 0; i < titles.length; i++) {
            fragment = new ProductListFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("TitleInfo", classifyInfo);
            // 1-based, so the first title gets 1 and the fourth gets 4.
            bundle.putInt("table", i + 1);
            fragment.setArguments(bundle);
            list.add(fragment);
        }
        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall2, container, false);
        // Binding has to come before initPager, which uses mViewPager and mTabLayout.
        unbinder = ButterKnife.bind(this, view);
        initPager();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guard lets unbind run once per view; a second unbind would throw.
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
