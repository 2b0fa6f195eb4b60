/*
 * Shows one merchant tab as a list, either hot products or coupons, chosen by the label passed in
 * its arguments. On lazy load it creates a presenter and requests data. The presenter answers with
 * onShow or onRelease, then showProducts or showCoupons. Swipe-to-refresh and the activity's bus
 * event both call the presenter again. Tapping a coupon first requires a stored user id, then
 * claims through the presenter, which marks the coupon and has this fragment redraw its row.
 */
package com.welnenex.ks.ui.ac.nearby.detail;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.squareup.otto.Subscribe;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welnenex.ks.R;
import com.welnenex.ks.adapter.CouponAdapter;
import com.welnenex.ks.adapter.ProductListAdapter2;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.bean.CouponInfo;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.ui.activity.base.BaseLazyLoadFragment;
import com.welnenex.ks.ui.activity.base.CommonWebActivity;
import com.welnenex.ks.ui.ac.product.ProductDetailsActivity;
import com.welnenex.ks.ui.fragment.personalcenter.login_register.LoginRegisterActivity;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.MiscUtils;
import com.welnenex.ks.util.ObjectUtils;
import com.welnenex.ks.util.SpUtils;

import java.util.ArrayList;

/**
 * 商家详情商品列表 && 优惠券 fragment
 */
public class MerchantDetailFragment extends BaseLazyLoadFragment
    implements SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.OnItemClickListener, MerchantDetailContract.View2 {
  /**
   * When set, this is told after each lazy-load request is sent.
   */
  DataRequestListener listener;

  interface DataRequestListener {
    void onDataRequested();
  }

  private BaseQuickAdapter adapter;
  /**
   * These keys are shared by newArguments and handleArguments, so the two always agree.
   */
  private String labelKey = "lable";
  private String hotProductTab = "热门商品";
  private String couponTab = "优惠券";

  private String merchantIdKey = "merchantId";
  private String merchantId;
  private String tabType;
  private MerchantDetailPresenter presenter;

  /**
   * This is an instance method, so callers build the fragment first and then set these arguments
   * on it before it is attached.
   */
  public Bundle newArguments(String lable, String merchantId) {
    Bundle bundle = new Bundle();
    bundle.putString(labelKey, lable);
    bundle.putString(merchantIdKey, merchantId);
    return bundle;
  }

  /**
   * The presenter has already set the coupon's status to 1, so redrawing only this row shows it as
   * claimed.
   */
  @Override public void onCouponClaimed(int position) {
    CommonUtils.showToast("领优惠券成功");
    adapter.notifyItemChanged(position);
  }

  @Override protected void handleArguments(Bundle args) {
    tabType = args.getString(labelKey);
    merchantId = args.getString(merchantIdKey);
  }

  @Override public void showProducts(ArrayList<CommonInfo> products) {
    adapter.setNewData(products);
  }

  public void stopRefresh() {
    if (refreshLayout != null && refreshLayout.isRefreshing()) {
      refreshLayout.setRefreshing(false);
    }
  }

  /**
   * Claimable coupons (status 0) go first and claimed ones (status 1) after, each group in arrival
   * order. For example, statuses 1,0,0 become 0,0,1. A coupon with any other status is not shown.
   */
  @Override public void showCoupons(ArrayList<CouponInfo> coupons) {
    //将可领取的优惠券放在前面，不可领取的放后面
    ArrayList<CouponInfo> canClaimUpon = new ArrayList<>();
    ArrayList<CouponInfo> canNotClaimUpon = new ArrayList<>();
    for (CouponInfo coupon : coupons) {
      if (coupon.getGetStaus() == 0) {
        canClaimUpon.add(coupon);
      } else if (coupon.getGetStaus() == 1) {
        canNotClaimUpon.add(coupon);
      }
    }
    canClaimUpon.addAll(canNotClaimUpon);
    adapter.setNewData(canClaimUpon);
  }

  /**
   * presenter exists only after loadData has run.
   */
  @Override public void onRefresh() {
    presenter.loadData(tabType, merchantId);
  }

  @Override protected int getLayoutId() {
    return R.layout.recy_layout;
  }

  @Override protected void initViews() {
    initStatusLayout(rootLayout, refreshLayout);
    refreshLayout.setEnabled(true);
    refreshLayout.setOnRefreshListener(this);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    // Calling equals on the constant keeps a null tabType from throwing; such a fragment takes the
    // coupon branch.
    if (hotProductTab.equals(tabType)) {
      adapter = new ProductListAdapter2();
      mRecyclerView.setAdapter(adapter);
      adapter.setOnItemClickListener(this);
    } else {
      adapter = new CouponAdapter(true);
      // Only the coupon list gets the spacing decoration.
      mRecyclerView.addItemDecoration(new SpaceItemDecoration());
      mRecyclerView.setAdapter(adapter);
      // Coupons react to child-view clicks for claiming, while products react to whole-row clicks.
      adapter.setOnItemChildClickListener(this);
    }
  }

  /**
   * The presenter is created here, so onRefresh and the bus handler can only use it after the
   * first lazy load.
   */
  @Override protected void loadData() {
    presenter = new MerchantDetailPresenter(getActivity(), this);
    presenter.loadData(tabType, merchantId);
    if (listener != null) {
      listener.onDataRequested();
    }
  }

  /**
   * Detaching cancels any list requests still running, so their callbacks do not reach a destroyed
   * fragment.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.detach();
    }
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // An empty stored user id means no login, so the login screen opens and no claim is made.
    if (ObjectUtils.isEmpty2(SpUtils.getString2("user_guid"))) {
      MiscUtils.startActivity(getActivity(), LoginRegisterActivity.class);
    } else {
      //领优惠券
      CouponInfo couponInfo = (CouponInfo) adapter.getData().get(position);
      // Status 1 marks a claimed coupon, so no request is sent for it.
      if (couponInfo.getGetStaus() == 1) {
        CommonUtils.showToast("您已领取过");
      } else {
        presenter.claimCoupon(couponInfo, position);
      }
    }
  }

  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    CommonInfo data = (CommonInfo) adapter.getData().get(position);
    // Products with a web link open in the web screen, and the rest open the native product page.
    if (TextUtils.isEmpty(data.webLink)) {

      ProductDetailsActivity.start(getActivity(), data, true);
    } else {
      CommonWebActivity.start(getActivity(), data.webLink, data.title);
    }
  }

  /**
   * Both tab fragments can receive this event. The visibility check means only the tab on screen
   * reloads.
   */
  @Subscribe public void onRefresh(BusObj busObj) {
    if (busObj.getCode() == RefreshCode.REFRESH_MERCHANT_INFO && getUserVisibleHint()) {
      presenter.loadData(tabType, merchantId);
    }
  }

  /**
   * Called by the presenter before it delivers data, to end the spinner and show the list area.
   */
  @Override public void onShow() {
    stopRefresh();
    showContent();
  }

  /**
   * This fragment's onHide swaps an empty list for the error view.
   */
  @Override public void onHide() {
    if (adapter.getData().isEmpty()) {
      showError2();
    }
  }

  /**
   * Called on load failure. It stops the spinner and shows the empty view only when nothing loaded
   * earlier.
   */
  @Override public void onRelease() {
    stopRefresh();
    if (adapter.getData().isEmpty()) {
      showEmpty();
    }
  }

  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;

  /**
   * Adds 20dp on both sides and 15dp below every item, plus 15dp above the first item only. For
   * example, item 0 gets a 15dp top and item 1 gets 0, so each gap between items is exactly 15dp.
   */
  public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);
      int top = 0;
      if (parent.getChildAdapterPosition(view) == 0) {
        top = CommonUtils.dpToPx(15);
      }
      outRect.set(CommonUtils.dpToPx(20), top,
          CommonUtils.dpToPx(20), CommonUtils.dpToPx(15));
    }
  }
}
