/*
 * Shows nearby merchants in a list with refresh and load-more, plus an error view that carries
 * loading, locating and failure messages. loadData reads the point from the LocationHost. It then
 * either starts a page-one request through MerchantListPresenter or only sets a status message.
 * The refresh and load-more gestures reuse the stored point. Replies land in onMerchantsLoaded,
 * which updates the shared merchants list and switches the error view state. A bus event for a
 * successful location fix runs loadData again once data has been loaded.
 */
package com.welnenex.ks.ui.fragment.nearby.list;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnenex.ks.R;
import com.welnenex.ks.adapter.NearbyMerchantAdapter;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.MerchantInfoData;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.helper.RecyclerViewHelper;
import com.welnenex.ks.ui.activity.base.BaseLoadingFragment;
import com.welnenex.ks.ui.fragment.nearby.LocationHost;
import com.welnenex.ks.util.NetworkUtils;
import com.welnenex.ks.scroll.ListItemDecoration;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class ShopFragment extends BaseLoadingFragment implements XRecyclerView.LoadingListener, MerchantListContract.MerchantListView {
    @BindView(R.id.XRecyclerView)
    XRecyclerView mXRecyclerView;

    /**
     * Backs the adapter: it is cleared and refilled on refresh replies and extended on load-more
     * replies.
     */
    private ArrayList<MerchantInfoData> merchants = new ArrayList<>();

    private MerchantListPresenter presenter;

    private NearbyMerchantAdapter adapter;

    private LocationHost locationProvider;

    /**
     * Null until loadData gets a point from the host. refresh and load-more send whatever value is
     * stored here.
     */
    LatLonPoint location;

    private void finishLoading() {
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
    }

    public void setLocationProvider(LocationHost locationProvider) {
        this.locationProvider = locationProvider;
    }

    @Override
    public void onMerchantsLoaded(ArrayList<MerchantInfoData> result, boolean refresh) {
        if (refresh) {
            merchants.clear();
            merchants.addAll(result);
            adapter.setItems(merchants);
        } else {
            merchants.addAll(result);
            adapter.setItems(merchants);
        }
        // State 2 is set after every reply, even an empty one, while loadData sets state 1 before
        // it requests.
        setErrorState(2);
        finishLoading();
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore(location);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xrecy_layout;
    }


    @Override
    public void onRefresh() {
        presenter.refresh(location);
    }

    @Override
    protected void initViews() {
        adapter = new NearbyMerchantAdapter(getActivity());
        RecyclerViewHelper.setupList(getActivity(), mXRecyclerView, adapter);
        mXRecyclerView.setLoadingListener(this);
        mXRecyclerView.addOnScrollListener(new ListItemDecoration());
        presenter = new MerchantListPresenter(getActivity(), this);
        presenter.init();
    }

    @Override
    protected void loadData() {
        setErrorState(1);
        if (locationProvider != null) {
            location = locationProvider.getLocation();
        }
        // Without a point no request is sent, and the message stays until a location event calls
        // loadData again.
        if (null == (location)) {
            errorView.setErrorMessage("正在定位...");
        } else {
            // A point at 0,0 is only requested when the network is available
            if (location.getLongitude() == 0.0 && location.getLatitude() == 0.0) {
                if (NetworkUtils.isNetworkAvailable()) {
                    presenter.refresh(location);
                } else {
                    setErrorState(5);
                    errorView.setErrorMessage("定位失败,\r\n 请检查您的网络后,点击重新加载...");
                }
            } else {
                errorView.setErrorMessage("数据加载中...");
                presenter.refresh(location);
            }
        }
    }

    @Override
    protected boolean isErrorViewEnabled() {
        return true;
    }

    @Override
    public void onRetry() {
        // Requests nothing itself. It only resets the error view and stops location on the host.
        setErrorState(1);
        errorView.setErrorMessage("定位中...");
        if (locationProvider != null)
            locationProvider.stopLocation();
    }

    @Override
    public int getLabel() {
        return getArguments().getInt("lable", 1);
    }

    @Override
    public int getPageType() {
        // Sent to the server as the page type string. MerchantListFragment sends 4 here instead.
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stop();
    }

    @Override
    public void onShow() {
        finishLoading();
    }

    @Override
    public void onHide() {
        // The error view switches to state 4 only when no merchants are shown.
        if (merchants.isEmpty()) {
            setErrorState(4);
        }
    }

    @Override
    public void onRelease() {
        finishLoading();
        if (merchants.isEmpty()) {
            setErrorState(5);
        }
    }

    @Subscribe
    public void refreshDataReq(BusObj obj) {
        // Because of the isDataLoaded check, the event reruns loadData only for a fragment that
        // has already loaded its data.
        if (obj.code == RefreshCode.LOCATION_SUCCESS_REFRESH_LIST && isDataLoaded) {
            loadData();
        }
    }
}
