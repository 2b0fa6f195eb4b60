/*
 * Lists the user's coupons in a pull-to-refresh RecyclerView and opens a QR screen for a tapped
 * coupon. initViews2 wires up the list, the row spacing, the refresh listener and the click
 * listener. initData shows the loading state and creates the CouponPresenter, which fetches the
 * list and reports back through showCoupons, onShow, onHide and onRelease. Pull-to-refresh and the
 * status layout's reload both call loadCoupons again, so they depend on initData having already
 * set the presenter.
 */
package com.welnenex.ks.ui.ac.coupon;

import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welnenex.ks.R;
import com.welnenex.ks.adapter.CouponAdapter;
import com.welnenex.ks.bean.CouponInfo;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.util.PriceFormatter;

import java.util.ArrayList;

/**
 * <p/>CouponActivity is used to display the coupons
 */
public class CouponActivity extends BaseTitleActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, CouponContract.CouponView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.root)
    LinearLayout root;
    private CouponAdapter adapter;
    private CouponPresenter presenter;

    @Override
    public int getLayoutId2() {
        return R.layout.recy_layout;
    }

    @Override
    public void initViews2() {
        initStatusLayout(root,mRecyclerView);
        refreshLayout.setEnabled(true);
        titleText.setText(R.string.coupon_str);
        refreshLayout.setOnRefreshListener(this);
        mRecyclerView.setBackgroundColor(0xfff8f8f8);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration());
        adapter = new CouponAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        showLoading();
        // The activity is passed twice: once as the Activity the request needs, and once as the
        // view the presenter reports to.
        presenter = new CouponPresenter(this,this);
        presenter.loadCoupons();
    }


    @Override
    public void showCoupons(ArrayList<CouponInfo> coupons) {
        adapter.setNewData(coupons);
    }

    @Override
    protected void onReload(int status) {
        presenter.loadCoupons();
    }

    @Override
    public void onRefresh() {
        presenter.loadCoupons();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The listener's adapter parameter hides the field of the same name, and the clicked item
        // is type-checked before the cast so any entry that is not a coupon is ignored.
        Object object = adapter.getData().get(position);
        if(object instanceof CouponInfo){
            CouponInfo couponInfo = (CouponInfo) object;
            startActivity(QrcodeActivity.createIntent(this,couponInfo));
        }
    }

    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The first row gets 15dp above and below it, and every other row gets only 15dp
            // below, so a list of three rows with 20dp side margins has 15dp gaps at the top,
            // between rows and at the bottom.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.set(PriceFormatter.dpToPx(20), PriceFormatter.dpToPx(15), PriceFormatter.dpToPx(20), PriceFormatter.dpToPx(15));
            } else {
                outRect.set(PriceFormatter.dpToPx(20), 0, PriceFormatter.dpToPx(20), PriceFormatter.dpToPx(15));
            }
        }
    }

    private void stopRefreshing(){
        if(refreshLayout != null && refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onShow() {
        stopRefreshing();
        showContent();
    }

    @Override
    public void onHide() {
        showEmpty();
    }

    @Override
    public void onRelease() {
        stopRefreshing();
        // A failed load keeps any coupons already on screen, and the error state only replaces an
        // empty list.
        if(adapter.getData().isEmpty()){
            showError();
        }
    }
}
