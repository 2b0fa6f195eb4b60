/*
 * Shows the home screen as a pull-to-refresh list whose header holds a banner, a five-column grid
 * of ten navigation entries and a horizontal product strip. HomePresenter loads the data and
 * pushes it back through the HomeContract.HomeView methods. The fragment creates the presenter in
 * initData, seeds it with the "HomeInfo" argument, restarts it on reload and refresh, and stops it
 * in onDestroy. Inside initViews, initHeader has to run before computeScrollRange and
 * setupRecyclerView, because both use the banner and header view it creates. Location events from
 * the Otto bus fill the address label. Scrolling fades the toolbar from transparent to the accent
 * colour over the banner's height.
 */
package com.welnenex.ks.ui.fragment.home;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.squareup.otto.Subscribe;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.activity.CaptureActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.welnenex.ks.R;
import com.welnenex.ks.adapter.HomeAdapter2;
import com.welnenex.ks.adapter.HorizontalProductAdapter;
import com.welnenex.ks.adapter.NavigationAdapter;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.bean.HomeInfo;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.click.SingleClickListener;
import com.welnenex.ks.constant.AppConstant;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.helper.BannerUtil;
import com.welnenex.ks.helper.GlideImageLoader;
import com.welnenex.ks.ui.activity.base.BaseFragment;
import com.welnenex.ks.ui.activity.base.CommonWebActivity;
import com.welnenex.ks.ui.ac.personalcenter.CommonListActivity;
import com.welnenex.ks.ui.ac.product.ProductDetailsActivity;
import com.welnenex.ks.ui.ac.update.VersionUpdateChecker;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.MiscUtils;
import com.welnenex.ks.util.ObjectUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, HomeContract.HomeView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    RecyclerView navigationView;
    private View headerView;
    Banner banner;
    private HorizontalProductAdapter headAdapter;
    private HomeAdapter2 homeAdapter;
    /**
     * Opens the code-scanning capture screen.
     */
    SingleClickListener scanListener = new SingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            //开启扫描
            MiscUtils.startActivity(getActivity(), CaptureActivity.class);
        }
    };
    /**
     * Forwards only the clicked banner position; the presenter decides where that position leads.
     */
    OnBannerListener bannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            presenter.onBannerClick(position);
        }
    };
    BaseQuickAdapter.OnItemClickListener itemClickListener;
    /**
     * Pixel distance over which the toolbar fades in. It is set once by computeScrollRange and
     * read by the scroll listener.
     */
    private int scrollRange;

    private HomePresenter presenter;

    /**
     * Builds the horizontal product strip inside the header and creates headAdapter, which
     * showHeadItems later fills.
     */
    private void initHeadRecycler(RecyclerView headrecyclerview) {
        // Keeps the nested horizontal list from taking focus inside the outer list.
        headrecyclerview.setFocusable(false);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);

        headrecyclerview.addItemDecoration(new SpaceItemDecoration());
        headrecyclerview.setLayoutManager(llm);
        headrecyclerview.setHasFixedSize(true);
        headAdapter = new HorizontalProductAdapter(getActivity());
        headrecyclerview.setAdapter(headAdapter);
    }


    /**
     * A non-empty webLink opens that page with the item's title; otherwise the item's product
     * details open.
     */
    private void openItem(CommonInfo info) {
        if (ObjectUtils.isNotEmpty(info.webLink)) {
            CommonWebActivity.start(getActivity(), info.webLink, info.title);
        } else {
            ProductDetailsActivity.start(getActivity(), info, false);
        }
    }

    /**
     * Puts 15 dp around the strip. The first item gets 15 dp on both sides, and every later item
     * only on its right, so each gap and both outer margins come to 15 dp. Every item also gets 15
     * dp at the bottom.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing = CommonUtils.dpToPx(15);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.left = spacing;
                outRect.right = spacing;
            } else {
                outRect.right = spacing;
            }
            outRect.bottom = spacing;
        }
    }

    /**
     * 计算滚动距离
     */
    private void computeScrollRange() {
        // Uses the declared layout heights, not measured ones, so it works before layout. For
        // example, a banner of 525 px, a toolbar of 168 px and a status bar of 72 px give 285 px
        // of fade distance.
        int bannerHeight = banner.getLayoutParams().height;
        int toolbarHeight = mToolbar.getLayoutParams().height;
        int statusBarHeight = ImmersionBar.getStatusBarHeight(getActivity());
        scrollRange = bannerHeight - toolbarHeight - statusBarHeight;
    }

    private void initHeader() {

        // Inflated without a parent; setupRecyclerView later attaches it as the list adapter's
        // header.
        headerView = View.inflate(getActivity(), R.layout.banner_layout, null);

        RecyclerView headrecyclerview = headerView.findViewById(R.id.head_RecyclerView);

        navigationView = headerView.findViewById(R.id.gateway_navigation);
        banner = headerView.findViewById(R.id.banner);
        BannerUtil bannerUtil = new BannerUtil();
        // Banner images are loaded at screen width by 175 dp.
        bannerUtil.setupBannerWithLoader(banner, new GlideImageLoader(CommonUtils.getScreenWidth(getActivity()),
                CommonUtils.dpToPx(175)));


        //导航条目
        navigationView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        // The adapter receives the indices 0 to 9, one per grid cell; onItemClick maps each index
        // to its target.
        List<Integer> stringList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            stringList.add(i);
        }
        NavigationAdapter navigationAdapter = new NavigationAdapter(stringList);
        // The fragment itself handles grid taps through onItemClick. The main list uses its own
        // itemClickListener, so onItemClick serves only this grid.
        navigationAdapter.setOnItemClickListener(this);
        navigationView.setAdapter(navigationAdapter);

        initHeadRecycler(headrecyclerview);
    }

    private void initTopBar() {
        // Placeholder text that stays until a location event arrives.
        tvAddress.setText("定位中..");
        ivScan.setOnClickListener(scanListener);
    }

    private void stopRefreshing() {
        // Guarded against a null layout, and does nothing when no refresh indicator is showing.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing((false));
        }
    }

    @Override
    protected void onReload(int batchId) {
        // Shows the loading state, then restarts the presenter and requests the home data again;
        // batchId is not used.
        showLoading();
        presenter.start();
        presenter.requestHomeData();
    }

    @Override
    public void showAddress(String address) {
        tvAddress.setText(address);
    }

    @Override
    public void showBanners(List<String> images) {
        banner.setImages(images);
        // The click listener is set again with every new image list before the banner starts
        // cycling.
        banner.setOnBannerListener(bannerListener);
        banner.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void showHeadItems(List<CommonInfo> infos) {
        headAdapter.setItems(infos);
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh asks for the home data first and then restarts the presenter, the
        // reverse of the order in onReload.
        presenter.requestHomeData();
        presenter.start();
    }

    @Override
    public void initViews() {
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        initStatusLayout(root, mSwipeRefreshLayout);
        initTopBar();
        initHeader();
        // Must follow initHeader, which assigns the banner this reads.
        computeScrollRange();

        // Must also follow initHeader, because the adapter adds headerView as its header.
        setupRecyclerView();


    }

    /**
     * Item数据处理
     */
    @Override
    public void showItems(List<CommonInfo> banners) {


        // An empty or null list leaves the old items in place; after a failed request
        // onLoadComplete shows the error state when there are none.
        if (ObjectUtils.isNotEmpty(banners)) {
            homeAdapter.setNewData(banners);
        }
    }

    @Override
    public void initData() {
        showLoading();

        // The fragment must be created with arguments that include a "HomeInfo" Parcelable;
        // without arguments, getArguments() returns null and this line throws.
        HomeInfo homeInfo = getArguments().getParcelable("HomeInfo");

        presenter = new HomePresenter(getActivity(), this);
        presenter.start();
        presenter.onHomeInfo(homeInfo);


        // Silent version check: the user sees something only when a newer version exists.
        VersionUpdateChecker checker = new VersionUpdateChecker();
        checker.checkUpdate(getActivity());

    }

    @Override
    protected void applyImmersionBar() {
        // Transparent status bar with light icons, drawn over the banner.
        immersionBar.statusBarColorTransformEnable(false).transparentStatusBar().statusBarDarkFont(false).init();
    }

    /**
     * 完成刷新
     */
    @Override
    public void onLoadComplete() {
        // Stops the refresh indicator. The error state is shown only when the list has no items,
        // so existing content stays visible.
        stopRefreshing();
        if (homeAdapter == null || ObjectUtils.isEmpty(homeAdapter.getData())) {
            showError();
        }
    }

    /**
     * Reacts only to LOCATION_SUCCESS_REFRESH events, whose payload is cast to an AMapLocation.
     */
    @Subscribe
    public void getLoactionInfo(BusObj busObj) {
        if (busObj.getCode() == RefreshCode.LOCATION_SUCCESS_REFRESH) {
            AMapLocation aMapLocation = (AMapLocation) busObj.getObj();
            // An error code of 0 means the fix succeeded, so the city is shown; any other code
            // shows the failure text.
            if (aMapLocation.getErrorCode() == 0) {
                showAddress(aMapLocation.getCity());
            } else {
                showAddress("定位失败");
            }
        }
    }

    @Override
    public void onLoadError() {
        // Makes the toolbar visible again, stops refreshing and switches from the loading state to
        // the content.
        mToolbar.setVisibility(View.VISIBLE);
        stopRefreshing();
        showContent();
    }

    public void setupRecyclerView() {

        LinearLayoutManager llm1 = new LinearLayoutManager(getActivity());

        llm1.setOrientation(LinearLayoutManager.VERTICAL);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(llm);

        mSwipeRefreshLayout.setColorSchemeColors(CommonUtils.getColor(R.color.gray_c));
        // The refresh spinner travels from 0 to 300 px below the top.
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setHasFixedSize(true);
        homeAdapter = new HomeAdapter2();
        // The header is added before the adapter is attached to the RecyclerView.
        if (homeAdapter != null)
            homeAdapter.addHeaderView(headerView);

        itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonInfo info = (CommonInfo) adapter.getData().get(position);
                // Only activity (2) and product (3) rows stand for an item; titles and the
                // article row do not.
                if (info.getItemType() == AppConstant.ITEM_TYPE_ACTIVITIES || info.getItemType() == AppConstant.ITEM_TYPE_PRODUCTLIST) {
                    openItem(info);
                }
            }
        };
        homeAdapter.setOnItemClickListener(itemClickListener);
        homeAdapter.setOnItemChildClickListener(this);
        homeAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(homeAdapter);

        // The scroll offset is summed from each dy inside the listener rather than read from the
        // views. Within the range, the colour mixes linearly: with a range of 285, a scrolledY of
        // 142 gives a rate of about 0.5, so the accent shows at half opacity.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int scrolledY = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrolledY += dy;
                if (scrolledY <= scrollRange) {
                    float rate = (float) scrolledY / scrollRange;
                    int argbColor = ColorUtils.blendARGB(0x00000000,
                            ContextCompat.getColor(getActivity(), R.color.colorAccent), rate);//转换颜色
                    mToolbar.setBackgroundColor(argbColor);//设置颜色

                } else {
                    // Past the range, the toolbar stays at the full accent colour.
                    mToolbar.setBackgroundColor(ColorUtils.blendARGB(0x00000000,
                            ContextCompat.getColor(getActivity(), R.color.colorAccent), 1.0f));
                }

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter after the base teardown.
        presenter.stop();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's own data is read first, because every branch below reads the tapped row.
        CommonInfo commonInfo = (CommonInfo) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_showAll:
                // The "show all" link on the row with this fixed title posts MAIN_PAGE_REFRESH
                // with the value 1 on the app event bus. Any other title opens CommonListActivity
                // with that title.
                if ("热门商品".equals(commonInfo.titleText))
                    EventBus.getInstance().post(new BusObj<Integer>(RefreshCode.MAIN_PAGE_REFRESH, 1));
                else {
                    Intent intent1 = new Intent(getActivity(), CommonListActivity.class);
                    intent1.putExtra("titleText", commonInfo.titleText);
                    getActivity().startActivity(intent1);
                }
                break;
            // The three buttons open the first, second and third entries of itemInfos, so these
            // rows must carry at least three entries.
            case R.id.item_btn1:
                openItem(commonInfo.itemInfos.get(0));
                break;
            case R.id.item_btn2:
                openItem(commonInfo.itemInfos.get(1));
                break;
            case R.id.item_btn3:
                openItem(commonInfo.itemInfos.get(2));
                break;
        }
    }


    /**
     * Handles taps on the navigation grid. Positions 1 and 2 open list screens titled from string
     * resources. Every other position from 0 to 9 opens a fixed web page under a fixed title. Any
     * position outside these cases would pass the empty url and title.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String url = "";
        String title = "";
        switch (position) {
            case 0:
                url = "http://i.meituan.com/?utm_source=waputm_baiduwap17&utm_medium=wap";
                title = "团购";
                break;
            case 1:
                CommonListActivity.start(getActivity(), CommonUtils.getString(R.string.txt1));
                break;
            case 2:
                CommonListActivity.start(getActivity(), CommonUtils.getString(R.string.txt2));
                break;
            case 3:
                url = "http://m.iqiyi.com/";
                title = "影片";
                break;
            case 4:
                url = "http://h.4399.com/android/";
                title = "游戏";
                break;
            case 5:
                url = "https://m.taobao.com/#index";
                title = "淘宝";
                break;
            case 6:
                url = "https://m.jd.com/?cu=true&utm_source=sogou-pinzhuan&utm_medium=cpc&utm_campaign=t_288551095_sogoupinzhuan&utm_term=2c79de348e08456c920b35050b62a5fb_0_ae2dcf688a1941ed9022471fe179a779";
                title = "京东";
                break;
            case 7:
                url = "http://m.txtuu.com/";
                title = "小说";
                break;
            case 8:
                url = "http://h5.m.taobao.com/app/cz/cost.html#/cost";
                title = "充值";
                break;
            case 9:
                url = "https://h5.ele.me/";
                title = "外卖";
                break;
        }

        // Positions 1 and 2 have already opened their own screens, so no web page is opened for
        // them.
        if (position != 1 && position != 2)
            CommonWebActivity.start(getActivity(), url, title);
    }
}
