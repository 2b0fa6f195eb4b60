/*
 * A screen for one shop: its header holds a banner, the shop name, contact name, address, a phone
 * icon and a map area, and a scrolling product list follows it. A NearbyPresenter is created in
 * initViews2 and answers through the NearbyView callbacks showMerchant, showBanners and
 * onLoadResult. initData shows the loading state and asks for banners, pull-to-refresh asks for
 * banners again, and load-more asks for products. Every load result first stops the list's refresh
 * and load-more indicators, then picks a screen state from its status code.
 */
package com.welnenex.ks.ui.ac.nearby;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnenex.ks.R;
import com.welnenex.ks.click.SingleClickListener;
import com.welnenex.ks.adapter.GoodsListAdapter;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.bean.MerchantInfo;
import com.welnenex.ks.helper.BannerUtil;
import com.welnenex.ks.helper.RecyclerViewHelper;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class ShopDetailsAc extends BaseTitleActivity implements
        XRecyclerView.LoadingListener, NearbyView, OnBannerListener {

    @BindView(R.id.root)
    FrameLayout root;
    @BindView(R.id.XRecyclerView)
    XRecyclerView mXRecyclerView;

    private NearbyPresenter presenter;
    private Banner bannerView;
    private TextView shopNameView;
    private TextView addressView, nameView;
    private RelativeLayout mapLayout;
    // 适配器
    private GoodsListAdapter adapter;

    /**
     * Routes the header's phone icon to callMerchant and its map area to openMap, and ignores any
     * other view id.
     */
    SingleClickListener clickListener = new SingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_phone:
                    presenter.callMerchant(ShopDetailsAc.this);
                    break;
                case R.id.rl_map:
                    presenter.openMap(ShopDetailsAc.this);
                    break;
            }
        }
    };

    private void onShow() {
        // XRecyclerView refreshComplete and loadMoreComplete; both run after every load result, whatever the
        // status.
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
    }

    @Override
    public void OnBannerClick(int position) {
        presenter.onPause(this);
    }

    @Override
    public void onLoadResult(int status, List<CommonInfo> orderLists) {
        onShow();
        // Status 2 shows the content and hands the list to the adapter, 5 shows the error state, 3
        // shows a "no more data" toast and 4 shows the empty state. Any other code only stops the
        // indicators.
        if (status == 2) {
            showContent();
            adapter.setItems(orderLists);
        } else if (status == 5) {
            showError();
        } else if (status == 3) {
            showToast("没有更多的数据了");
        } else if (status == 4) {
            showEmpty();
        }
    }

    @Override
    public void showMerchant(MerchantInfo item) {
        // A null item leaves the previous header text in place. Appending "" turns a null field
        // into the text "null".
        if (item != null) {
            shopNameView.setText(item.shopName + "");
            nameView.setText(item.contactsName + "");
            addressView.setText(item.address + "");
        }
    }

    @Override
    public void showBanners(List<String> images) {
        // The click listener is attached again each time a banner list arrives, before the banner
        // starts.
        bannerView.setOnBannerListener(this);
        bannerView.setImages(images);
        bannerView.start();
    }

    @Override
    public void onLoadMore() {
        // Load-more requests products with false, and the result comes back through onLoadResult.
        presenter.loadProducts(false);
    }

    @Override
    protected void onReload(int
                                    id) {
        // Reloads only once initViews2 has created the presenter.
        if (this.presenter != null)
            this.presenter.loadBanners();
    }

    @Override
    public void onRefresh() {
        this.presenter.loadBanners();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.xrecy_layout;
    }

    @Override
    public void initViews2() {
        initStatusLayout(root, mXRecyclerView);

        // The presenter is created before the header's click handlers are attached, because those
        // handlers call it.
        presenter = new NearbyPresenter(this);
        titleText.setText("商品");
        // The header is inflated without a parent and added as a list header, so it scrolls
        // together with the products.
        View headView = View.inflate(this, R.layout.nearbymerchants_head_layout, null);

        bannerView = headView.findViewById(R.id.banner);
        shopNameView = headView.findViewById(R.id.tv_shop_name);
        addressView = headView.findViewById(R.id.tv_address);
        nameView = headView.findViewById(R.id.tv_name);
        ImageView call = headView.findViewById(R.id.iv_phone);
        mapLayout = headView.findViewById(R.id.rl_map);
        call.setOnClickListener(clickListener);
        mapLayout.setOnClickListener(clickListener);
        new BannerUtil().setupBanner(bannerView);
        mXRecyclerView.addHeaderView(headView);
        adapter = new GoodsListAdapter(this);

        RecyclerViewHelper.setupList(this, mXRecyclerView, adapter);
        mXRecyclerView.setLoadingListener(this);
        // If readMerchant returns true the activity finishes, although every view above has
        // already been set up.
        if (presenter.readMerchant(this))
            finish();
    }

    @Override
    public void initData() {
        // The loading state stays until onLoadResult switches it to content, error or empty.
        showLoading();
        presenter.loadBanners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initViews2 has created the
        // presenter.
        if (presenter != null)
            presenter.onResume();
    }
}
