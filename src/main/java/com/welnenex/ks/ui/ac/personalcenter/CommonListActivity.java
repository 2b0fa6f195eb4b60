/*
 * Shows a titled screen with four tabs ("全部", "最新", "最热", "好评"), each backed by a `CommonFragment`
 * in a `ViewPager` that is linked to a `SlidingTabLayout`. `start` passes the title as the
 * `titleText` extra. `onCreate` inflates the layout, binds views and then calls `initViewPager`.
 * Every fragment gets its tab index as `position` and the screen title as `pageType`. If the title
 * is empty, no tabs or pages are created.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.welnenex.ks.R;
import com.welnenex.ks.ui.ac.page.CommonFragment;
import com.welnenex.ks.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonListActivity extends FragmentActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.TabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpage)
    ViewPager mViewPager;
    @BindView(R.id.tv_left)
    TextView tvLeft;

    /**
     * Tab labels, indexed by the same position as the fragments, and read by
     * `PageAdapter.getPageTitle`.
     */
    private List<String> titles = new ArrayList<>();
    private String titleText;
    /**
     * With four pages, an off-screen limit of 4 keeps every created page alive while the user
     * swipes between tabs.
     */
    private int pageLimit = 4;


    public static void start(Context context, String title) {
        Intent intent = new Intent(context, CommonListActivity.class);
        intent.putExtra("titleText", title);
        context.startActivity(intent);
    }

    public void initViewPager() {
        titleText = getIntent().getStringExtra("titleText");
        // Returning here skips both adding titles and setting the adapter, so `titles` stays empty
        // and the pager has no adapter.
        if (ObjectUtils.isEmpty2(titleText)) {
            return;
        }
        title.setText(titleText);
        titles.add("全部");
        titles.add("最新");
        titles.add("最热");
        titles.add("好评");
        // `createFragments` reads `titleText`, which was assigned above, so it has to run after
        // the extra is read.
        PageAdapter pageAdapter = new PageAdapter(getSupportFragmentManager(), createFragments());
        mViewPager.setOffscreenPageLimit(pageLimit);
        mViewPager.setAdapter(pageAdapter);
        mTabLayout.setViewPager(mViewPager);
    }

    public List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // The count of 4 has to match the four labels added in `initViewPager`. `getPageTitle`
        // looks up `titles` by the same index, so an extra page would fail the lookup.
        for (int i = 0; i < 4; i++) {
            CommonFragment commonFragment = new CommonFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putString("pageType", titleText);
            commonFragment.setArguments(bundle);
            fragments.add(commonFragment);
        }
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_commonlist);
        // Binding has to happen before `initViewPager`, which uses `title`, `mViewPager` and
        // `mTabLayout`.
        ButterKnife.bind(this);
        initViewPager();
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * An inner class, so that `getPageTitle` can read the outer `titles` list. The page count
     * always equals the number of fragments handed in.
     */
    public class PageAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;

        public PageAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        // 返回指定位置的页面
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
