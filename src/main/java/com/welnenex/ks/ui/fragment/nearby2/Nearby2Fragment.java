/*
 * Shows merchants near a point. The point comes from LocationHelper callbacks, or from event-bus
 * messages carrying a searched place or a fresh location fix. MerchantListPresenter is asked to
 * load merchants around the stored point, and pages come back through onMerchantsLoaded into the
 * adapter. Swipe-to-refresh and load-more call the presenter again with the same point. Two tabs
 * share one drop-down popup, and the selected tab decides whether a picked row changes the
 * category code or the sort code. Those codes are exposed through getPageType and getLabel. The
 * locationResolved flag keeps the automatic first load to a single run.
 */
package com.welnenex.ks.ui.fragment.nearby2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.functions.Consumer;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.squareup.otto.Subscribe;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.MerchantInfo;
import com.welnenex.ks.bean.MerchantInfoData;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.ui.activity.base.BaseFragment;
import com.welnenex.ks.ui.activity.base.CommonWebActivity;
import com.welnenex.ks.ui.ac.nearby.search.LocationSearchActvtiy;
import com.welnenex.ks.ui.fragment.nearby.LocationHelper;
import com.welnenex.ks.ui.fragment.nearby.LocationHost;
import com.welnenex.ks.ui.fragment.nearby.NearbyCallbacks;
import com.welnenex.ks.ui.fragment.nearby.list.MerchantListContract;
import com.welnenex.ks.ui.fragment.nearby.list.MerchantListPresenter;
import com.welnenex.ks.ui.fragment.nearby2.activity.MerchantDetail2Activity;
import com.welnenex.ks.ui.fragment.nearby2.adapter.Nearby2MerchantsAdapter;
import com.welnenex.ks.ui.fragment.nearby2.adapter.Nearby2PopupAdapter;
import com.welnenex.ks.util.ClickUtils;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.NetworkUtils;
import com.welnenex.ks.util.ObjectUtils;
import com.welnenex.ks.view.status.ErrorCode;
import com.welnenex.ks.view.dialog.ConfirmDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class Nearby2Fragment extends BaseFragment implements NearbyCallbacks.LocationCallback, LocationHost, MerchantListContract.MerchantListView {
    public static int defaultType = 0;
    @BindView(R.id.product_title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.ll_tab1)
    LinearLayout llTab1;
    @BindView(R.id.ll_tab2)
    LinearLayout llTab2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srlRefresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.root)
    LinearLayout root;

    private LinearLayoutManager layoutManager;
    private PopupWindow popupWindow;
    private LatLonPoint location;
    private LocationHelper nearbyPresenter;
    private MerchantListPresenter listPresenter;
    private Nearby2MerchantsAdapter merchantsAdapter;
    private Nearby2PopupAdapter popupAdapter;
    private View leftMask;
    private View rightMask;
    /**
     * Popup rows for the first tab; the row position, not the text, is mapped to a category code
     * in the popup click handler.
     */
    private String[] categoryNames = {"全部", "休闲娱乐", "餐饮美食", "酒店住宿"};
    /**
     * Popup rows for the second tab; positions are mapped to sort codes in the popup click
     * handler.
     */
    private String[] sortNames = {"热门推荐", "离我最近", "好评优先", "提供wifi"};

    /**
     * Starts at 4, the code that position 0 maps to, so it matches the first-tab text set to
     * categoryNames[0] in initViews.
     */
    private int categoryType = 4;
    /**
     * Starts at 2, the code for position 0 of sortNames, matching the initial second-tab text.
     */
    private int sortType = 2;

    /**
     * Guards the first list load so that it runs once, whichever location source answers first.
     * Later fixes only update the stored point and the title; a searched place or a fix asked for
     * in location search always reloads.
     */
    protected boolean locationResolved = false;

    /**
     * requestEach emits one Permission result per requested permission, so the consumer runs once
     * here.
     */
    private void requestLocationPermission(final Activity activity) {
        new RxPermissions(activity)
                .requestEach(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})

                .subscribe(new Consumer<Permission>() {

                    @Override
                    public void accept(Permission permissionResult) {
                        if (permissionResult.granted) {
                            // Great! User has granted permission, proceed to privileged actions.
                            startActivityOf(LocationSearchActvtiy.class);
                            // Runs right after starting the search screen so that it enters with
                            // the slide-up animation instead of the default one.
                            getActivity().overridePendingTransition(R.anim.up_show_anim, 0);
                        }
                        else {
                            // A denial that can still be asked again is only logged, and the user
                            // stays on this screen.
                            if (permissionResult.shouldShowRequestPermissionRationale) {
                                // User denied your request, but not denied with prejudice. You can ask again if you like.
                                LogUtils.logInfo("requestPermissions permission.shouldShowRequestPermissionRationale1 = " + permissionResult);
                            } else {
                                // User has denied your request and also has ticked the "Never ask again" flag.
                                // You need to redirect user to app settings manually, because prompts are not shown.
                                ConfirmDialogFragment.newInstance(R.string.permission_location_hint_title, R.string.permission_location_hint_msg, 0)
                                        .showWithListener(activity.getFragmentManager(), ConfirmDialogFragment.class.getSimpleName(),
                                                new ConfirmDialogFragment.ConfirmListener() {
                                                    @Override
                                                    public void onPositive() {
                                                        ClickUtils.openAppSettings(getActivity());
                                                    }

                                                    @Override
                                                    public void onNegative() {

                                                    }
                                                });
                            }
                        }
                    }
                });
    }

    /**
     * Builds the shared popup once. The caller passes a height that fills the screen below the tab
     * row and toolbar, for example 1920 − 120 − 150 = 1650 px.
     */
    private void showPopup(int popupHeight) {
        @SuppressLint("InflateParams")
        View view = View.inflate(getActivity(), R.layout.nearby2_popup, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        leftMask = view.findViewById(R.id.vLeft);
        rightMask = view.findViewById(R.id.vRight);
        popupAdapter = new Nearby2PopupAdapter(null);
        popupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Which tab is selected tells which list the popup is showing. Positions map as
                // 0→4, 1→1, 2→3, 3→2 for category, and 0→2, 1→1, 2→5, 3→3 for sort.
                if (tvTab1.isSelected()) {
                    switch (position) {
                        case 0:
                            categoryType = 4;
                            break;
                        case 1:
                            categoryType = 1;
                            break;
                        case 2:
                            categoryType = 3;
                            break;
                        case 3:
                            categoryType = 2;
                            break;
                        default:
                            break;
                    }
                    // The trailing space matches the tab text format set in initViews.
                    tvTab1.setText(popupAdapter.getData().get(position) + " ");
                    tvTab1.setSelected(false);
                }
                if (tvTab2.isSelected()) {
                    switch (position) {
                        case 0:
                            sortType = 2;
                            break;
                        case 1:
                            sortType = 1;
                            break;
                        case 2:
                            sortType = 5;
                            break;
                        case 3:
                            sortType = 3;
                            break;
                        default:
                            break;
                    }
                    tvTab2.setText(popupAdapter.getData().get(position) + " ");
                    tvTab2.setSelected(false);
                }
                popupWindow.dismiss();
                // A new choice drops the old list: the loading state is shown, and
                // initImmersionBar reloads at the stored point. If no point is known yet, nothing
                // is requested and the loading state stays until a location arrives.
                showLoading();
                listPresenter.init();
                initImmersionBar();
            }
        });
        // A tap on the dimmed area outside the list closes the popup and clears both tab
        // selections, so the next tab tap opens it again.
        view.findViewById(R.id.ll_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                tvTab1.setSelected(false);
                tvTab2.setSelected(false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(popupAdapter);
        // The popup is not focusable, so key events stay with the fragment view. Its back-key
        // listener in onResume does the dismissing.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight, false);
        popupWindow.setAnimationStyle(R.style.alpha_anim_style);
    }


    /**
     * Reloads the first page at the stored point. (0,0) is what onLocationFailed stores, and that
     * point is only sent while the network is available; offline, the empty view is shown instead.
     */
    protected void initImmersionBar() {
        if (location != null) {
            if (location.getLongitude() == 0 && location.getLatitude() == 0) {
                if (NetworkUtils.isNetworkAvailable()) {
                    listPresenter.refresh(location);
                } else {
                    showEmpty();
                }
            } else {
                listPresenter.refresh(location);
            }

        }
    }

    @Override
    protected void onReload(int errorCode) {
        super.onReload(errorCode);
        // Only network and other errors retry; any other error code only gets the base handling.
        if (errorCode == ErrorCode.NETWORK_ERROR.getCode() || errorCode == ErrorCode.OTHER_ERROR.getCode()) {
            listPresenter.init();
            listPresenter.refresh(location);
        }
    }

    @Override
    public void onLocationSuccess(AMapLocation location) {
        // Each fix replaces the stored point and the title, but only the first resolution triggers
        // a load. Later fixes are used by the next refresh or load-more.
        this.location = new LatLonPoint(location.getLatitude(), location.getLongitude());
        title.setText(location.getCity() + location.getDistrict());
        if (!locationResolved) {
            initImmersionBar();
            locationResolved = true;
        }
    }

    @Override
    public void onMerchantsLoaded(ArrayList<MerchantInfoData> merchantInfoDatas, boolean isPullToRefresh) {
        if (isPullToRefresh) {
            // An empty or null first page shows the error view through onHide.
            if (merchantInfoDatas != null && merchantInfoDatas.size() > 0) {
                onShow();
                merchantsAdapter.setNewData(merchantInfoDatas);
                layoutManager.scrollToPosition(0);
                merchantsAdapter.disableLoadMoreIfNotFullPage();
                // A page under 10 items is taken as the last one: with 7 results, load-more is
                // ended at once.
                if (merchantInfoDatas.size() < 10) {
                    merchantsAdapter.loadMoreEnd();
                }
            } else {
                onHide();
            }
        } else {
            // For load-more, a non-empty page is appended, and an empty one ends paging.
            if (merchantInfoDatas != null && merchantInfoDatas.size() > 0) {
                merchantsAdapter.loadMoreComplete();
                merchantsAdapter.addData(merchantInfoDatas);
            } else {
                merchantsAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby2;
    }

    @Override
    public void onLocationFailed(AMapLocation location) {
        // A failure keeps any earlier good point. A fallback of (0,0) and the failure title are
        // only set when nothing was ever resolved.
        if (this.location == null) {
            this.location = new LatLonPoint(0, 0);
            title.setText("定位失败");
        }
        if (!locationResolved) {
            initImmersionBar();
            locationResolved = true;
        }
    }

    @Override
    protected void initViews() {
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        title.setText("正在定位中...");
        tvTab1.setText(categoryNames[0] + ' ');
        tvTab2.setText(sortNames[0] + ' ');
        // The status layout is set up before showLoading so the loading state has a container to
        // switch.
        initStatusLayout(root, srlRefresh);
        srlRefresh.setColorSchemeColors(CommonUtils.getColor2(R.color.gray_c));
        showLoading();
        final Activity activity = getActivity();
        merchantsAdapter = new Nearby2MerchantsAdapter(null);
        merchantsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Merchants with no web link open the native detail screen; those with one open
                // the link in the in-app web page.
                MerchantInfo merchantInfo = merchantsAdapter.getData().get(position).getMerchantInfo();
                if (ObjectUtils.isEmpty2(merchantInfo.webLink)) {
                    Intent intent = MerchantDetail2Activity.newIntent(activity, merchantInfo);
                    activity.startActivity(intent);
                } else {
                    CommonWebActivity.start(activity, merchantInfo.webLink, "商家");
                }
            }
        });
        // Passing recyclerView lets the adapter watch scrolling and call this when the list end is
        // reached.
        merchantsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                listPresenter.init();
                listPresenter.loadMore(location);
            }
        }, recyclerView);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(merchantsAdapter);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listPresenter.init();
                listPresenter.refresh(location);
            }
        });
        // Built last because its height is read from the tab row and toolbar layout params.
        showPopup(getResources().getDisplayMetrics().heightPixels - llTab1.getLayoutParams().height - mToolbar.getLayoutParams().height);
    }

    @Override
    protected void initData() {
        // Location lookup starts here, while the list is only prepared. The first load waits for a
        // location callback, or a search event, to call initImmersionBar.
        nearbyPresenter = new LocationHelper(getActivity(), this);
        nearbyPresenter.start();
        listPresenter = new MerchantListPresenter(getActivity(), this);
        listPresenter.init();
    }

    @Override
    protected void applyImmersionBar() {
        immersionBar
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    public int getLabel() {
        // The sort code chosen in the second tab, as set by the popup click handler.
        return sortType;
    }

    @Override
    public int getPageType() {
        // The category code chosen in the first tab.
        return categoryType;
    }

    @Override
    public void stopLocation() {
        // Asks the helper for a new location request.
        nearbyPresenter.requestLocation();
    }

    @Override
    public LatLonPoint getLocation() {
        return location;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both helpers are stopped with the view, since their callbacks touch bound views.
        nearbyPresenter.stop();
        listPresenter.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view must be focusable and hold focus, or its key listener gets no key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the key release is handled, and every back release is consumed here,
                // closing the popup and clearing both tabs. It never reaches the activity while
                // this view has focus.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    if (i == KeyEvent.KEYCODE_BACK) {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        tvTab1.setSelected(false);
                        tvTab2.setSelected(false);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @OnClick({R.id.ll_tab1, R.id.ll_tab2, R.id.product_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_tab1:
                // A second tap on the open tab closes the popup. Otherwise the popup is filled
                // with that tab's rows, and the mask on the far side is shown before it drops
                // below the tab.
                if (tvTab1.isSelected()) {
                    popupWindow.dismiss();
                } else {
                    popupAdapter.setNewData(Arrays.asList(categoryNames));
                    leftMask.setVisibility(View.GONE);
                    rightMask.setVisibility(View.VISIBLE);
                    popupWindow.showAsDropDown(llTab1);
                }
                // Selection is toggled after the popup call, so the check above reads the state
                // from before the tap. The other tab is always cleared, so at most one stays
                // selected.
                tvTab2.setSelected(false);
                tvTab1.setSelected(!tvTab1.isSelected());
                break;
            case R.id.ll_tab2:
                if (tvTab2.isSelected()) {
                    popupWindow.dismiss();
                } else {
                    popupAdapter.setNewData(Arrays.asList(sortNames));
                    leftMask.setVisibility(View.VISIBLE);
                    rightMask.setVisibility(View.GONE);
                    popupWindow.showAsDropDown(llTab2);
                }
                tvTab1.setSelected(false);
                tvTab2.setSelected(!tvTab2.isSelected());
                break;
            case R.id.product_title:
                // Tapping the title leads to location search once permission is granted, and
                // closes any open popup.
                requestLocationPermission(getActivity());
                tvTab1.setSelected(false);
                tvTab2.setSelected(false);
                popupWindow.dismiss();
                break;
        }
    }

    @Override
    public void onShow() {
        showContent();
        srlRefresh.setRefreshing(false);
    }

    @Override
    public void onHide() {
        srlRefresh.setRefreshing(false);
        showError();
    }

    @Override
    public void onRelease() {
        srlRefresh.setRefreshing(false);
        showEmpty();
    }

    @Subscribe
    public void seachRefresh(BusObj busObj) {
        // A searched place replaces the point and reloads. It also marks the location as resolved,
        // so later automatic fixes don't reload over it.
        if (busObj.code == RefreshCode.SEARCH_REFRESH) {
            Tip tip = (Tip) busObj.obj;
            location = tip.getPoint();
            title.setText("" + tip.getName());
            initImmersionBar();
            locationResolved = true;
        } else if (busObj.code == RefreshCode.LOCATION_SUCCESS_REFRESH) {
            AMapLocation amapLocation = (AMapLocation) busObj.obj;
            if (amapLocation != null) {

                // An error code of 0 is success. Resetting the flag first makes onLocationSuccess
                // reload and set it again.
                if (amapLocation.getErrorCode() == 0) {
                    showToast("定位成功");
                    locationResolved = false;
                    onLocationSuccess(amapLocation);
                } else {
                    // A failed fix keeps the current point, and it only triggers a load if nothing
                    // has been resolved yet.
                    onLocationFailed(amapLocation);
                }
            }
        }
    }
}
