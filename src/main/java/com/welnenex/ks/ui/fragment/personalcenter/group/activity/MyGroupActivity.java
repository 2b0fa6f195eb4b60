/*
 * Shows the user's group-purchase orders as four tabs over a swipeable pager. `initViews2` builds
 * one `MyGroupFragment` per entry in `titles`, hands the fragments and titles to
 * `TabPagerAdapter`, and links the pager to the sliding tab strip so tabs and pages stay in step.
 */
package com.welnenex.ks.ui.fragment.personalcenter.group.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.welnenex.ks.R;
import com.welnenex.ks.adapter.base.TabPagerAdapter;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.fragment.personalcenter.group.fragment.MyGroupFragment;

import java.util.ArrayList;
import java.util.List;

public class MyGroupActivity extends BaseTitleActivity {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpage)
    ViewPager viewpage;
    /**
     * The order of these titles sets both the tab text and the int each page's fragment receives
     * in `onShow`.
     */
    String[] titles=new String[]{"全部","待付款","待消费","退款"};
    private TabPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_my_group;
    }

    @Override
    public void initViews2() {
        titleText.setText("我的团购");
        pagerAdapter=new TabPagerAdapter(getSupportFragmentManager(),onShow(),titles);
        viewpage.setAdapter(pagerAdapter);
        // With four pages, a limit of 4 keeps every page's fragment alive, so switching tabs does
        // not recreate them.
        viewpage.setOffscreenPageLimit(4);
        tabLayout.setViewPager(viewpage);
    }

    @Override
    public void initData() {

    }
    public List<Fragment> onShow(){
        List<Fragment> list=new ArrayList<>();
        for(int i=0;i<titles.length;i++){
            MyGroupFragment list1=new MyGroupFragment() ;
            Bundle bundle=new Bundle();
            // Pages get 1 to 4, never 0; for example the second title, at index 1, gets 2.
            bundle.putInt("lable",i+1);
            list1.setArguments(bundle);
            list.add(list1);
        }
        return list;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white).init();
    }
}
