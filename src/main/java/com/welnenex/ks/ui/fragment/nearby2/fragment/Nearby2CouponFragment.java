/*
 * Shows a list of coupons passed in through fragment arguments and lets a logged-in user claim
 * each one. newInstance puts the list into a Bundle, and onCreate reads it back into coupons.
 * initViews builds the RecyclerView only when that list is non-empty; otherwise it shows the error
 * state. Tapping a child view of a row checks for a stored user_guid, sends the claim request
 * through receiveCoupon, and on success marks the coupon as claimed and redraws that row, while
 * SpaceItemDecoration spaces the rows.
 */
package com.welnenex.ks.ui.fragment.nearby2.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welnenex.ks.R;
import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.bean.CouponInfo;
import com.welnenex.ks.ui.activity.base.BaseFragment;
import com.welnenex.ks.ui.fragment.nearby2.adapter.Nearby2CouponAdapter;
import com.welnenex.ks.ui.fragment.personalcenter.login_register.LoginRegisterActivity;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.MiscUtils;
import com.welnenex.ks.util.ObjectUtils;
import com.welnenex.ks.util.SpUtils;

import java.util.ArrayList;

public class Nearby2CouponFragment extends BaseFragment {

    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ArrayList<CouponInfo> coupons;
    private Nearby2CouponAdapter adapter;

    /**
     * The key "CouponInfos" must match the one read in onCreate; a null list is stored as null and
     * later leads to the error state.
     */
    public static Nearby2CouponFragment newInstance(ArrayList<CouponInfo> coupons) {
        Nearby2CouponFragment fragment = new Nearby2CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("CouponInfos", coupons);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * position must be the row's adapter index, because the success callback passes it to
     * notifyItemChanged. The getStaus value of 1 set here is the same value the click handler
     * treats as already claimed. On failure only a toast is shown and nothing changes, so the row
     * can be tapped again.
     */
    public void receiveCoupon(final CouponInfo coupon, final int position) {
        ApiRequests.getCoupon(getActivity(),
                coupon.getCouponType(),
                coupon.getDiscountAmount(),
                coupon.getMerchantID(), new ObjectCallback<ArrayList<CommonInfo>>() {
                    @Override
                    public void onFailed(int code) {
                        CommonUtils.showToast("领取优惠券失败");
                    }

                    @Override
                    public void onSucceed(int code, ArrayList<CommonInfo> response) {
                        coupon.setGetStaus(1);
                        CommonUtils.showToast("领优惠券成功");
                        adapter.notifyItemChanged(position);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recy_layout;
    }

    @Override
    protected void initViews() {
        initStatusLayout(root, mRecyclerView);
        // A null list and an empty list both skip all RecyclerView setup, so in that case adapter
        // stays null.
        if (coupons != null && coupons.size() != 0) {
            showContent();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setBackgroundColor(0xFFF8F8F8);
            adapter = new Nearby2CouponAdapter(true);
            adapter.setNewData(coupons);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // An empty stored user_guid is treated as not logged in, so the user is sent
                    // to LoginRegisterActivity and no claim is attempted.
                    String userGuid = SpUtils.getString2("user_guid");
                    if (ObjectUtils.isEmpty2(userGuid)) {
                        MiscUtils.startActivity(getActivity(), LoginRegisterActivity.class);
                        return;
                    }
                    // The listener's adapter parameter shadows the field; the coupon is read from
                    // the adapter's current data at the tapped position.
                    CouponInfo couponInfo = (CouponInfo) adapter.getData().get(position);
                    if (couponInfo.getGetStaus() == 1) {
                        CommonUtils.showToast("您已领取过");
                    } else {
                        receiveCoupon(couponInfo, position);
                    }
                }
            });
            mRecyclerView.addItemDecoration(new SpaceItemDecoration());
            mRecyclerView.setAdapter(adapter);
        } else {
            showError();
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void applyImmersionBar() {
        super.applyImmersionBar();
        // Gives the screen a white status bar with dark status bar text and icons.
        immersionBar.statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created through newInstance so that the arguments bundle exists
        // when this line runs.
        coupons = getArguments().getParcelableArrayList("CouponInfos");
    }


    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The first adapter position gets 15dp above and below, and every other row gets only
            // 15dp below. Rows are therefore 15dp apart, with 20dp on both sides throughout. A
            // view being removed can report NO_POSITION, which takes the else branch.
            int pos = parent.getChildAdapterPosition(view);
            if (pos == 0) {
                outRect.set(CommonUtils.dpToPx(20), CommonUtils.dpToPx(15), CommonUtils.dpToPx(20), CommonUtils.dpToPx(15));
            } else {
                outRect.set(CommonUtils.dpToPx(20), 0, CommonUtils.dpToPx(20), CommonUtils.dpToPx(15));
            }
        }
    }

}
