/*
 * Shows a mall screen with one tab and one page per product category. initData creates a
 * MallPresenter and starts loading, and the presenter answers with showClassifyList on success or
 * onRelease on failure, which moves the status layout to content or to error. onReload retries
 * after a network or other error. showClassifyList copies the categories, builds one
 * SecondLevelFragment per category, binds the tabs and rebuilds a drop-down popup grid of the same
 * categories. Popup clicks and page swipes keep the pager and the popup highlight in sync. A bus
 * subscription keeps the cart badge count current.
 */
package com.welnenex.ks.ui.fragment.mall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.welnenex.ks.R;
import com.welnenex.ks.adapter.base.TabPagerAdapter;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.ProductClassifyInfo;
import com.welnenex.ks.click.SingleClickListener;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.ui.activity.base.BaseFragment;
import com.welnenex.ks.ui.fragment.home2.adapter.PopupAdapter;
import com.welnenex.ks.ui.fragment.home2.model.TabItem;
import com.welnenex.ks.ui.fragment.mall.activity.ShopCarActivity;
import com.welnenex.ks.ui.fragment.personalcenter.login_register.LoginRegisterActivity;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.MiscUtils;
import com.welnenex.ks.util.ObjectUtils;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.view.CustomCornerView;
import com.welnenex.ks.view.status.ErrorCode;

import java.util.ArrayList;
import java.util.List;

public class MallFragment extends BaseFragment implements MallContract.MallView {

    /**
     * Holds the categories of the latest successful load; showClassifyList replaces its contents.
     */
    ArrayList<ProductClassifyInfo> classifyList = new ArrayList<>();

    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpage)
    ViewPager mViewPager;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ccvShopCar)
    CustomCornerView ccvShopCar;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.root)
    RelativeLayout root;
    private MallPresenter presenter;
    @BindView(R.id.content)
    RelativeLayout content;

    /**
     * These three are rebuilt together by initPopupWindow on each successful load, and popupItems
     * mirrors classifyList index for index, so a popup position is also a pager page.
     */
    private PopupWindow popupWindow;
    private List<TabItem> popupItems;
    private PopupAdapter popupAdapter;

    /**
     * Until a successful load has built the popup, clicks do nothing; the popup is anchored under
     * the more icon and lifted 40 dp.
     */
    SingleClickListener moreClickListener = new SingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            if (popupWindow != null) {
                popupWindow.showAsDropDown(ivMore, 0, -CommonUtils.dpToPx(40));
            }
        }
    };

    /**
     * Returns early on an empty category list, so an earlier popup stays in place. popupHeight is
     * the screen height minus the toolbar height, for example 1920 − 144 = 1776 px.
     */
    private void initPopupWindow(int popupHeight) {
        if (ObjectUtils.isEmpty(classifyList)) return;
        popupItems = new ArrayList<>();
        for (ProductClassifyInfo info : classifyList) {
            popupItems.add(new TabItem(info.id, info.name, false));
        }

        View view = View.inflate(getActivity(), R.layout.mall_popup, null);
        TextView tvTilte = (TextView) view.findViewById(R.id.tv_tilte);
        tvTilte.setText("全部分类");
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        popupAdapter = new PopupAdapter(R.layout.item_mall_popup, popupItems);
        // Highlights the first category to match the pager's first page after a new adapter;
        // popupAdapter is already assigned, so the refresh reaches the new grid.
        updateSelectedCategory(0);
        // Picking a grid item moves the pager, and the page change listener added in
        // showClassifyList then moves the highlight.
        popupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(position);
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // A tap on the container area outside the grid also closes the popup.
        view.findViewById(R.id.ll_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // Four categories per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setAdapter(popupAdapter);
        // The focusable flag gives the popup input focus while shown.
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                popupHeight, true);
        popupWindow.setAnimationStyle(R.style.alpha_anim_style);
        ImageView ivBack = (ImageView) view.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Clears every item's flag, sets only the one at position and refreshes the grid. Callers pass
     * a pager page or 0, which index popupItems directly because both lists share classifyList's
     * order. Does nothing before the first popup is built.
     */
    private void updateSelectedCategory(int position) {
        if (popupItems != null) {
            for (TabItem tabItem : popupItems) {
                tabItem.setSelected(false);
            }
            if (position < 0 && position > popupItems.size()) {
                position = 0;
            }
            popupItems.get(position).setSelected(true);
            if (popupAdapter != null) {
                popupAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds one page per category in classifyList order, which must match the titles list given
     * to TabPagerAdapter. Each page gets its category under "TitleInfo", the key
     * SecondLevelFragment.initPager reads back.
     */
    public List<Fragment> createFragments() {
        List<Fragment> list = new ArrayList<>();
        SecondLevelFragment fragment;
        for (int i = 0; i < classifyList.size(); i++) {
            fragment = new SecondLevelFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("TitleInfo", classifyList.get(i));
            fragment.setArguments(bundle);
            list.add(fragment);
        }
        return list;
    }

    /**
     * Only network and other errors trigger a retry, and only once initData has created the
     * presenter.
     */
    @Override
    protected void onReload(int id) {
        if (ErrorCode.NETWORK_ERROR.getCode() == id || ErrorCode.OTHER_ERROR.getCode() == id) {
            if (presenter != null) {
                statusLayout.showLoading();
                presenter.requestClassifyList();
            }
        }
    }

    @Override
    public void showClassifyList(ArrayList<ProductClassifyInfo> classifyList) {
        statusLayout.showContent();
        // The field keeps its own list instance; only its contents are replaced, so
        // createFragments, the adapter and the popup all read the new categories.
        this.classifyList.clear();
        this.classifyList.addAll(classifyList);
        TabPagerAdapter adapter = new TabPagerAdapter<ProductClassifyInfo>(getChildFragmentManager(), createFragments(), this.classifyList);
        mViewPager.setAdapter(adapter);
        // Keeps one neighbouring category page alive on each side of the current one.
        mViewPager.setOffscreenPageLimit(1);
        // Drops the listener added by an earlier load so repeated loads don't stack listeners. It
        // runs before the tab layout is attached, so anything the tab layout registers in
        // setViewPager survives.
        mViewPager.clearOnPageChangeListeners();
        mTabLayout.setViewPager(mViewPager);
        initPopupWindow(getResources().getDisplayMetrics().heightPixels - mToolbar.getLayoutParams().height);
        // Keeps the popup highlight on the page reached by swiping.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
               updateSelectedCategory(position);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall;
    }

    @Override
    public void initViews() {
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        // Hands the root and content layouts to the base class, which owns statusLayout and its
        // loading, content and error states.
        initStatusLayout(root, content);
        back.setVisibility(View.GONE);
        title.setText(R.string.mall);
        ivMore.setOnClickListener(moreClickListener);
    }

    @Override
    public void initData() {
        // The presenter must exist before onReload can retry; load also asks for a refreshed cart
        // count.
        presenter = new MallPresenter(getActivity(), this);
        presenter.load();
    }

    @Override
    protected void applyImmersionBar() {
        immersionBar
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view has to be focusable and hold focus to receive key events, so focus and a
        // fresh listener are set on every resume.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // the back key is consumed here and only closes the category popup
                if (event.getAction() == KeyEvent.ACTION_UP &&
                        keyCode == KeyEvent.KEYCODE_BACK) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    /**
     * A missing or empty stored token leads to the login screen; otherwise the cart opens.
     */
    @OnClick(R.id.ccvShopCar)
    public void onViewClicked() {
        String token = SpUtils.getString("token");
        if (ObjectUtils.isEmpty(token)) {
            MiscUtils.startActivity(getActivity(), LoginRegisterActivity.class);
        } else {
            startActivityOf(ShopCarActivity.class);
        }
    }

    /**
     * Called by the presenter when the category request fails.
     */
    @Override
    public void onRelease() {
        statusLayout.showError();
    }

    /**
     * Handles only cart count refresh events. Their payload must be an Integer, or the cast throws
     * ClassCastException.
     */
    @Subscribe
    public void updateData(BusObj busObj) {
        if (busObj.getCode() == RefreshCode.REFRESH_SC_COUNT) {
            ccvShopCar.setCornerCount((Integer) busObj.getObj());
        }
    }

}
