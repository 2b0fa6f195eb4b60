/*
 * Lazily loaded screen that lists nearby merchants in a recycler view with pull-to-refresh and
 * load-more. initViews builds the adapter and a MerchantListPresenter. loadData takes the current
 * point from the LocationHost and asks the presenter for page one. The refresh and load-more
 * gestures pass the stored point back to the presenter. Each reply arrives in onMerchantsLoaded,
 * which replaces or extends the shared merchants list. A bus event for a successful location fix
 * runs loadData again.
 */
package com.welnenex.ks.ui.fragment.nearby.list;

import android.os.Bundle;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnenex.ks.R;
import com.welnenex.ks.adapter.NearbyMerchantAdapter;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.MerchantInfoData;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.helper.RecyclerViewHelper;
import com.welnenex.ks.ui.activity.base.BaseLazyLoadFragment;
import com.welnenex.ks.ui.fragment.nearby.LocationHost;
import com.welnenex.ks.util.NetworkUtils;
import com.welnenex.ks.scroll.ListItemDecoration;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class MerchantListFragment extends BaseLazyLoadFragment implements XRecyclerView.LoadingListener, MerchantListContract.MerchantListView {
    @BindView(R.id.XRecyclerView)
    XRecyclerView mXRecyclerView;

    /**
     * Single list behind the adapter: a refresh reply replaces its contents and a load-more reply
     * appends to it.
     */
    private ArrayList<MerchantInfoData> merchants = new ArrayList<>();

    private MerchantListPresenter presenter;

    private NearbyMerchantAdapter adapter;

    private LocationHost locationProvider;

    /**
     * Last point read from the LocationHost in loadData. onRefresh and onLoadMore reuse it, so
     * they pass null if no point has been obtained yet.
     */
    LatLonPoint location = null;

    /**
     * Ends both the refresh and the load-more indicators, because the same reply path serves
     * either gesture.
     */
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
        showContent();
        finishLoading();
    }

    @Override
    protected void onReload(int type) {
        // Shows the loading state and stops location on the host. No request is sent from here.
        showLoading();
        if (locationProvider!=null)
        locationProvider.stopLocation();
    }

    public Bundle buildArguments(int label) {
        Bundle args = new Bundle();
        // Stored under the key "lable", the same key getLabel reads.
        args.putInt("lable", label);
        return args;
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
        initStatusLayout(rootLayout, refreshLayout);
        adapter = new NearbyMerchantAdapter(getActivity());
        RecyclerViewHelper.setupList(getActivity(), mXRecyclerView, adapter);
        mXRecyclerView.setLoadingListener(this);
        mXRecyclerView.addOnScrollListener(new ListItemDecoration());
        // init reads getLabel and getPageType once, so the arguments Bundle must be set before
        // initViews runs.
        presenter = new MerchantListPresenter(getActivity(), this);
        presenter.init();
    }

    @Override
    protected void loadData() {
        showLoading();
        if (locationProvider != null) {

            location = locationProvider.getLocation();
        }
        // With no point, nothing is requested and the loading state stays until a location event
        // calls loadData again.
        if (location != null) {
            // A point at 0,0 is only requested when the network is available
            if (location.getLongitude() == 0.0 && location.getLatitude() == 0.0) {
                if (NetworkUtils.isNetworkAvailable()) {
                    presenter.refresh(location);
                } else {
                    showEmpty();
                }
            } else {
                presenter.refresh(location);
            }
        }
    }

    @Override
    public int getLabel() {
        // Defaults to 1 when no label was stored, and label 1 limits the list to its first page.
        return getArguments().getInt("lable", 1);
    }

    @Override
    public int getPageType() {
        return 4;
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
        // The error state is shown only when nothing has been loaded, so a filled list stays
        // visible.
        if (merchants.isEmpty()) {
            showError2();
        }
    }

    @Override
    public void onRelease() {
        finishLoading();
        if (merchants.isEmpty()) {
            showEmpty();
        }
    }

    @Subscribe
    public void refreshDataReq(BusObj obj) {
        // Because of the isLoaded check, the event reruns loadData only after the fragment has
        // done its first load.
        if (obj.code == RefreshCode.LOCATION_SUCCESS_REFRESH_LIST && isLoaded) {
            loadData();
        }
    }
}
