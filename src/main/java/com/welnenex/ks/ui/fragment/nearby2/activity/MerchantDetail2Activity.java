/*
 * Shows a merchant's page: a banner of its images, its shop details, and three optional sections
 * for group purchases, commodities and coupons, which this code only ever makes visible when their
 * lists are non-empty. The MerchantInfo comes from the intent as a Parcelable. initViews2 builds
 * the banner and the two adapters. initData asks NearbyDataLoader for groups, commons and coupons,
 * all keyed by merchantInfo.id. The loader reports back through showGroups, showCommons and
 * showCoupons, which reveal each section, and through onShow, onHide and onRelease, which set the
 * page state. The loader is cancelled in onDestroy.
 */
package com.welnenex.ks.ui.fragment.nearby2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.bean.CouponInfo;
import com.welnenex.ks.bean.MerchantInfo;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.helper.BannerUtil;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.activity.base.CommonWebActivity;
import com.welnenex.ks.ui.fragment.home2.shortcuts.SpacingItemDecoration;
import com.welnenex.ks.ui.fragment.nearby2.adapter.GroupPurchaseAdapter;
import com.welnenex.ks.ui.fragment.nearby2.adapter.Nearby2ProductAdapter;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupPurchaseInfo;
import com.welnenex.ks.ui.fragment.nearby2.presenter.NearbyDataContract;
import com.welnenex.ks.ui.fragment.nearby2.presenter.NearbyDataLoader;
import com.welnenex.ks.ui.fragment.nearby2.utils.MerchantViewBinder;
import com.welnenex.ks.ui.ac.product.ProductDetailsActivity;
import com.welnenex.ks.util.AppManager;
import com.welnenex.ks.util.CommonUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class MerchantDetail2Activity extends BaseTitleActivity implements NearbyDataContract.NearbyDataView {

    @BindView(R.id.banner)
    Banner mBanner;

    @BindView(R.id.tv_coupon)
    TextView tvCoupon;

    @BindView(R.id.tv_group)
    TextView tvGroup;

    @BindView(R.id.rv_group)
    RecyclerView rvGroup;

    @BindView(R.id.tv_commodity)
    TextView tvCommodity;

    @BindView(R.id.rv_commodity)
    RecyclerView rvCommodity;

    @BindView(R.id.root)
    LinearLayout root;

    @BindView(R.id.v_divider)
    View vDivider;

    @BindView(R.id.v_coupon)
    View vCoupon;

    @BindView(R.id.v_group)
    View vGroup;

    @BindView(R.id.v_commodity)
    View vCommodity;

    @BindView(R.id.v_divider1)
    View vDivider1;

    /**
     * Created only in initData, so refreshCoupon and onDestroy depend on initData having run;
     * onDestroy checks for null first.
     */
    private NearbyDataLoader presenter;

    private MerchantInfo merchantInfo;

    /**
     * Holds the last non-empty coupon list; tvCoupon's click hands it to Nearby2CouponActivity,
     * and it keeps its old value when a later load returns nothing.
     */
    private ArrayList<CouponInfo> coupons;

    private GroupPurchaseAdapter groupAdapter;

    private Nearby2ProductAdapter productAdapter;

    /**
     * The full group list, including rows collapsed behind the footer; it is passed whole to
     * GroupPurchaseActivity whichever row is tapped.
     */
    private ArrayList<GroupPurchaseInfo> groups;

    /**
     * The "BusinessmenDetail" extra key must match handleArguments, which reads the MerchantInfo
     * back with getParcelable.
     */
    public static Intent newIntent(Context context, MerchantInfo merchantInfo) {
        Intent intent = new Intent(context, MerchantDetail2Activity.class);
        intent.putExtra("BusinessmenDetail", merchantInfo);
        return intent;
    }


    @Override
    public void handleArguments(Bundle arguments) {
        merchantInfo = arguments.getParcelable("BusinessmenDetail");
    }

    @Override
    public void showGroups(ArrayList<GroupPurchaseInfo> groupPurchases) {
        // Stored even when null or empty, so group clicks always pass the latest list.
        this.groups = groupPurchases;
        if (groupPurchases != null && groupPurchases.size() > 0) {
            vGroup.setVisibility(View.VISIBLE);
            tvGroup.setVisibility(View.VISIBLE);
            vDivider.setVisibility(View.VISIBLE);
            rvGroup.setVisibility(View.VISIBLE);

            View footerView = View.inflate(MerchantDetail2Activity.this, R.layout.item_nearby2_group_footer, null);
            TextView tvFooter = (TextView) footerView.findViewById(R.id.tv_group_footer);

            // With fewer than three groups, every row shows and no footer is added. From three up,
            // only the first two rows show and a footer toggles between those two and the full
            // list. For example, five groups show two rows and a footer counting the other 3.
            if (groupPurchases.size() < 3) {
                groupAdapter.setNewData(groupPurchases);
            } else {
                final ArrayList<GroupPurchaseInfo> temp = new ArrayList<>();
                temp.add(groupPurchases.get(0));
                temp.add(groupPurchases.get(1));

                final int otherNum = groupPurchases.size() - 2;
                tvFooter.setText("其他" + otherNum + "个团购  ");
                // The footer's selected state records whether the list is expanded, and it starts
                // collapsed.
                tvFooter.setSelected(false);
                footerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The state is flipped first, then the text and data are chosen from the
                        // new state.
                        tvFooter.setSelected(!tvFooter.isSelected());
                        if (tvFooter.isSelected()) {
                            tvFooter.setText("收起  ");
                            groupAdapter.setNewData(groupPurchases);
                        } else {
                            tvFooter.setText("其他" + otherNum + "个团购  ");
                            groupAdapter.setNewData(temp);
                        }
                    }
                });

                groupAdapter.setNewData(temp);
                // The footer is added after the collapsed data is set, so it sits below the two
                // rows.
                groupAdapter.addFooterView(footerView);
            }
        }
    }

    @Override
    public void showCommons(ArrayList<CommonInfo> commodities) {
        if (commodities != null && commodities.size() > 0) {
            vCommodity.setVisibility(View.VISIBLE);
            tvCommodity.setVisibility(View.VISIBLE);
            vDivider1.setVisibility(View.VISIBLE);
            rvCommodity.setVisibility(View.VISIBLE);
            // Grid rows come from the full commodity list; unlike groups, nothing is collapsed
            // here.
            productAdapter.setNewData(commodities);
        }
    }

    @Override
    public void showCoupons(ArrayList<CouponInfo> coupons) {
        if (coupons != null && coupons.size() > 0) {
            vCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setVisibility(View.VISIBLE);
            // Saved only when non-empty, which is also the only case where tvCoupon becomes
            // visible to be tapped.
            this.coupons = coupons;
        }
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_merchant_detail2;
    }

    @Override
    public void initViews2() {
        // Without a MerchantInfo there is nothing to show, so the activity is finished through
        // AppManager before any view is set up.
        if (merchantInfo == null) {
            AppManager.getInstance().finish(MerchantDetail2Activity.this);
            return;
        }
        titleText.setText("商家");

        // transformationBanners turns the merchant into the list of image strings that the banner
        // loads.
        List<String> images = merchantInfo.transformationBanners(merchantInfo);
        new BannerUtil().setupBanner(mBanner)
                .setIndicatorGravity(6)
                .setImages(images)
                .start();

        // MerchantViewBinder fills the shop detail views under root from merchantInfo.
        MerchantViewBinder.getInstance().bindView(this, root, merchantInfo);

        groupAdapter = new GroupPurchaseAdapter(null);
        groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupPurchaseInfo item = groupAdapter.getData().get(position);
                String groupPurchaseProjectGuid = item.getGroupPurchaseProjectGuid();
                Intent intent = GroupPurchaseActivity.newIntent(MerchantDetail2Activity.this, groupPurchaseProjectGuid, groups, merchantInfo);
                startActivity(intent);
            }
        });
        rvGroup.setLayoutManager(new LinearLayoutManager(this));
        rvGroup.setAdapter(groupAdapter);
        // Nested scrolling is turned off for both lists, so they do not take part in nested
        // scrolling with their parent layout.
        rvGroup.setNestedScrollingEnabled(false);

        productAdapter = new Nearby2ProductAdapter(null);
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonInfo item = productAdapter.getData().get(position);
                // A commodity with a webLink opens that link in a web page titled with item.title;
                // without one, the native product page opens.
                if (TextUtils.isEmpty(item.webLink)) {
                    ProductDetailsActivity.start(MerchantDetail2Activity.this, item, false);
                } else {
                    CommonWebActivity.start(MerchantDetail2Activity.this, item.webLink, item.title);
                }
            }
        });
        rvCommodity.setLayoutManager(new GridLayoutManager(this, 2));
        // The spacing is 3 dp in pixels, passed with twice that value and the column count 2,
        // which must match the GridLayoutManager span above.
        int space = CommonUtils.dpToPx(3);
        rvCommodity.addItemDecoration(new SpacingItemDecoration(space, 0, space, space * 2, 2));
        rvCommodity.setAdapter(productAdapter);
        rvCommodity.setNestedScrollingEnabled(false);

        tvCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the shop name and the coupons saved by showCoupons to the coupon screen.
                Intent intent = Nearby2CouponActivity.newIntent(MerchantDetail2Activity.this, merchantInfo.shopName, coupons);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        presenter = new NearbyDataLoader(this, this);
        // The three loads start together and may finish in any order; each show method touches
        // only its own section.
        presenter.loadGroups(merchantInfo.id);
        presenter.loadCommons(merchantInfo.id);
        presenter.loadCoupons(merchantInfo.id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cancel();
        }

    }

    @Override
    public void onShow() {
        // The loader's show, hide and release signals map to the base class content and empty
        // states, and to a toast.
        showContent();
    }

    @Override
    public void onHide() {
        showEmpty();
    }

    @Override
    public void onRelease() {
        showToast("加载失败");
    }


    @com.squareup.otto.Subscribe
    public void refreshCoupon(BusObj busObj) {
        // Reloads only the coupons, and only for code 10004, the code that Nearby2CouponActivity
        // posts from its onDestroy.
        if (busObj.getCode() == RefreshCode.REFRESH_COUPON) {
            presenter.loadCoupons(merchantInfo.id);
        }
    }
}
