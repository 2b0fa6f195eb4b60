/*
 * Shows one group-purchase package of a merchant: a selectable strip of the merchant's sibling
 * packages, a banner, sales and booking flags, detail text, prices and a ratings preview.
 * newIntent supplies the chosen package id, the sibling list and the merchant. initViews2 builds
 * the strip and merchant header, and initData creates the NearbyLoader and requests the first
 * detail. The loader answers through showDetail, which stores the package in detail and, when it
 * has ratings, requests them so they arrive in showItems. Tapping another strip item reloads
 * showDetail for that package, and the click handlers act on whichever detail was loaded last.
 */
package com.welnenex.ks.ui.fragment.nearby2.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.BannerInfo;
import com.welnenex.ks.bean.MerchantInfo;
import com.welnenex.ks.helper.GlideImageLoader;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.fragment.nearby2.adapter.GroupDetailAdapter;
import com.welnenex.ks.ui.fragment.nearby2.adapter.GroupRatingAdapter;
import com.welnenex.ks.ui.fragment.nearby2.adapter.GroupTitleAdapter;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupDetailsInfo;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupPageInfo;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupPurchaseInfo;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupPurchaseState;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupRatingInfo;
import com.welnenex.ks.ui.fragment.nearby2.presenter.NearbyContract;
import com.welnenex.ks.ui.fragment.nearby2.presenter.NearbyLoader;
import com.welnenex.ks.ui.fragment.nearby2.utils.GroupLayoutManager;
import com.welnenex.ks.ui.fragment.nearby2.utils.MerchantViewBinder;
import com.welnenex.ks.ui.fragment.personalcenter.login_register.LoginRegisterActivity;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.ImageLoader2;
import com.welnenex.ks.util.SpUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class GroupPurchaseActivity extends BaseTitleActivity implements NearbyContract.NearbyView {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_banner_title)
    TextView tvBannerTitle;
    @BindView(R.id.tv_banner_subtitle)
    TextView tvBannerSubtitle;

    @BindView(R.id.tv_is_order)
    TextView tvIsOrder;
    @BindView(R.id.tv_is_return)
    TextView tvIsReturn;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.rv_group_list)
    RecyclerView rvGroupList;
    @BindView(R.id.ll_footer)
    LinearLayout llFooter;
    @BindView(R.id.tv_footer)
    TextView tvFooter;

    @BindView(R.id.tv_group_detail1)
    TextView tvGroupDetail1;
    @BindView(R.id.v_group_detail2)
    View vGroupDetail2;
    @BindView(R.id.rv_group_details)
    RecyclerView rvGroupDetails;

    @BindView(R.id.tv_group_detail2)
    TextView tvGroupDetail2;

    @BindView(R.id.tv_group_detail3)
    TextView tvGroupDetail3;
    @BindView(R.id.iv_notes)
    ImageView ivNotes;

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.tv_map)
    TextView tvMap;

    @BindView(R.id.tv_present_price)
    TextView tvPresentPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_pay)
    Button btnPay;

    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.ll_rating)
    LinearLayout llRating;
    @BindView(R.id.tv_rating_count)
    TextView tvRatingCount;

    @BindView(R.id.rv_ratings)
    RecyclerView rvRatings;


    /**
     * Created in initData and released in onDestroy. Every detail and rating request, including
     * those from strip clicks, goes through it.
     */
    private NearbyLoader presenter;
    /**
     * Package id from the intent. It picks the strip item that starts selected and is the id of
     * the first detail load.
     */
    private String groupPurchaseId;
    /**
     * Sibling packages from the intent; when null, initGroupList builds no strip at all.
     */
    private List<GroupPurchaseInfo> groupItems;
    private MerchantInfo merchant;
    /**
     * The package most recently returned by showDetail. It stays null until the first load
     * succeeds, which is why every click handler checks it before opening another screen.
     */
    private GroupPurchaseInfo detail;

    /**
     * The three extra keys written here must match the keys handleArguments reads back.
     */
    public static Intent newIntent(Context context, String groupPurchaseId, ArrayList<GroupPurchaseInfo> groupItems, MerchantInfo merchant) {
        Intent intent = new Intent(context, GroupPurchaseActivity.class);
        intent.putExtra("GroupPurchaseId", groupPurchaseId);
        intent.putExtra("GroupPurchaseInfos", groupItems);
        intent.putExtra("BusinessmenDetail", merchant);
        return intent;
    }


    /**
     * Wraps each sibling with a selected flag that is true only for the one whose guid equals
     * groupPurchaseId. For example, with packages A, B and C and an id of B, the strip opens with
     * B highlighted.
     */
    private void initGroupList() {
        List<GroupPurchaseState> groupStates = new ArrayList<>();
        if (groupItems != null) {
            for (GroupPurchaseInfo item : groupItems) {
                if (item.getGroupPurchaseProjectGuid().equals(groupPurchaseId)) {
                    groupStates.add(new GroupPurchaseState(item, true));
                } else
                    groupStates.add(new GroupPurchaseState(item, false));

            }
            GroupLayoutManager layoutManager = new GroupLayoutManager();
            layoutManager.setCanScroll(true);
            rvGroupList.setLayoutManager(layoutManager);
            GroupTitleAdapter adapter = new GroupTitleAdapter(groupStates);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                    // Reloads the detail for the tapped package first, then moves the highlight.
                    // All flags are cleared and only the tapped one is set, so exactly one item
                    // stays selected.
                    presenter.loadDetail(adapter.getData().get(position).getProjectInfo()
                            .getGroupPurchaseProjectGuid());

                    List<GroupPurchaseState> data = adapter.getData();
                    for (GroupPurchaseState item : data) {
                        item.setSelected(false);
                    }
                    data.get(position).setSelected(true);
                    adapter.notifyDataSetChanged();
                }
            });
            rvGroupList.setAdapter(adapter);
            // Posted so the check runs after the RecyclerView has laid out and the layout
            // manager's line count is known. The footer appears only when the lines reach the
            // maximum; with 1 line and a maximum of 2 it stays hidden.
            rvGroupList.post(new Runnable() {
                @Override
                public void run() {
                    if (layoutManager.getLineCount() < layoutManager.getMaxLines()) {
                        llFooter.setVisibility(View.GONE);
                    } else {
                        llFooter.setVisibility(View.VISIBLE);
                    }
                }
            });
            llFooter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The footer text's selected state doubles as the expanded flag: when
                    // selected, the label changes and the manager becomes unlimited.
                    // notifyDataSetChanged forces a relayout so the new limit takes effect.
                    tvFooter.setSelected(!tvFooter.isSelected());
                    if (tvFooter.isSelected()) {
                        tvFooter.setText("收起");
                        layoutManager.setUnlimited(true);
                    } else {
                        tvFooter.setText("更多");
                        layoutManager.setUnlimited(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Counts as logged in only when the stored token is neither null nor empty.
     */
    private boolean isNotLoggedIn() {
        String token = SpUtils.getString2("token");
        return TextUtils.isEmpty(token);
    }

    @Override
    public void handleArguments(Bundle data) {
        groupPurchaseId = data.getString("GroupPurchaseId");
        groupItems = data.getParcelableArrayList("GroupPurchaseInfos");
        merchant = data.getParcelable("BusinessmenDetail");
    }

    @Override
    public void showDetail(GroupPageInfo data) {
        // A null page leaves the screen exactly as it was.
        if (data != null) {
            List<BannerInfo> banners = data.getBanners();
            detail = data.getProject();
            int evaluateCount = data.getEvaluateCount();
            // The ratings block and the follow-up ratings request happen only when the count is
            // above zero. Otherwise showItems is never requested from here and the count label
            // shows zero.
            if (evaluateCount > 0) {
                llRating.setVisibility(View.VISIBLE);
                tvRatingCount.setText(evaluateCount + "条评价 ");
                presenter.loadList(detail.getGroupPurchaseProjectGuid());
            } else {
                llRating.setVisibility(View.GONE);
                tvRatingCount.setText("0条评价 ");
            }

            // An isOrder of 0 picks the first label and any other value picks the second; an
            // isReturn of 0 hides the return flag.
            tvIsOrder.setText(detail.getIsOrder() == 0 ? "  免预约" : "  需预约");
            tvIsReturn.setVisibility(detail.getIsReturn() == 0 ? View.GONE : View.VISIBLE);
            // Sales below 10000 are shown as they are. From 10000 up they are divided by 10000
            // with integer division and get the ten-thousand suffix, so 25800 becomes "2万".
            tvSales.setText("  已售 " + (detail.getSalesVolumes() < 10000 ? String.valueOf(detail.getSalesVolumes()) : detail.getSalesVolumes() / 10000 + "万"));
            List<GroupDetailsInfo> detailsList = data.getDetailsList();

            if (banners != null && banners.size() > 0) {
                mBanner.setVisibility(View.VISIBLE);
                List<String> imgs = new ArrayList<>();
                // Entries with a null or empty picLink are skipped. The title and subtitle are set
                // only on this branch, so without banners they keep their earlier text.
                for (BannerInfo banner : banners) {
                    if (!TextUtils.isEmpty(banner.picLink))
                        imgs.add(banner.picLink);
                }
                mBanner.setImages(imgs).start();
                tvBannerTitle.setText(detail.getProjectName());
                tvBannerSubtitle.setText(detail.getProjectSecondTitle());
            } else {
                // Without banners, autoplay stops and the banner becomes INVISIBLE, which, unlike
                // GONE, keeps its space in the layout.
                mBanner.stopAutoPlay();
                mBanner.setVisibility(View.INVISIBLE);
            }
            String projectChoseMessage = detail.getProjectChoseMessage();
            // The selection message is shown only when it is non-empty; otherwise its text view is
            // removed from the layout.
            if (projectChoseMessage != null && !TextUtils.isEmpty(projectChoseMessage)) {
                tvGroupDetail1.setVisibility(View.VISIBLE);
                tvGroupDetail1.setText(projectChoseMessage);
            } else {
                tvGroupDetail1.setVisibility(View.GONE);
            }

            // A fresh adapter and layout manager are attached on every load, replacing the
            // previous package's detail rows.
            final GroupDetailAdapter detailAdapter = new GroupDetailAdapter(detailsList);
            rvGroupDetails.setLayoutManager(new LinearLayoutManager(this));
            rvGroupDetails.setAdapter(detailAdapter);
            String projectDetails = detail.getProjectDetails();
            // Null or empty details both hide the text and its divider view. Otherwise the literal
            // backslash-r backslash-n character sequences become real line breaks, so details sent
            // as "a\r\nb" display on two lines.
            if (projectDetails == null) {
                vGroupDetail2.setVisibility(View.GONE);
                tvGroupDetail2.setVisibility(View.GONE);
            } else {
                vGroupDetail2.setVisibility(View.VISIBLE);
                tvGroupDetail2.setVisibility(View.VISIBLE);
                if (projectDetails != null && !TextUtils.isEmpty(projectDetails)) {
                    tvGroupDetail2.setVisibility(View.VISIBLE);
                    vGroupDetail2.setVisibility(View.VISIBLE);
                    projectDetails = projectDetails.replace("\\r\\n", "\n");
                    tvGroupDetail2.setText(projectDetails);
                } else {
                    tvGroupDetail2.setVisibility(View.GONE);
                    vGroupDetail2.setVisibility(View.GONE);
                }
            }

            // The notice picture and both prices are refreshed on every load, with prices
            // formatted by CommonUtils.formatPrice after a currency sign.
            ImageLoader2.loadImage(detail.getNoticePic(), ivNotes);
            tvPresentPrice.setText("￥" + CommonUtils.formatPrice(detail.getPresentPrice()));
            tvPrice.setText("￥" + CommonUtils.formatPrice(detail.getPrice()));
        }
    }

    @Override
    public void showItems(ArrayList<GroupRatingInfo> items) {
        // A null or empty result leaves whatever rating list was shown before untouched.
        if (items != null && items.size() != 0) {
            rvRatings.setLayoutManager(new LinearLayoutManager(this));
            GroupRatingAdapter ratingAdapter = new GroupRatingAdapter(items);
            rvRatings.setAdapter(ratingAdapter);
            // Nested scrolling is turned off so the ratings move with the page instead of
            // scrolling on their own.
            rvRatings.setNestedScrollingEnabled(false);
        }
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_group_purchase;
    }

    @Override
    public void initViews2() {
        titleText.setText("团购详情");
        // The banner loads images sized to the screen width by 200 dp and switches slides every
        // 3000 ms once showDetail starts it.
        mBanner.setImageLoader(new GlideImageLoader(CommonUtils.getScreenWidth(this), CommonUtils.dpToPx(200)))
                .setBannerStyle(2).setIndicatorGravity(7)
                .setDelayTime(3000);

        initGroupList();
        // The merchant header is filled in only when a merchant came with the intent.
        if (merchant != null) {
            MerchantViewBinder.getInstance().bindView(this, root, merchant);
        }
        // Strike-through is added to the paint's existing flags, so the original price appears
        // crossed out next to the present price.
        tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void initData() {
        // The activity is passed both as context and as the view, so the loader reports back
        // through the NearbyView callbacks below.
        presenter = new NearbyLoader(this, this);
        presenter.loadDetail(groupPurchaseId);
    }

    @Override
    public void onShow() {
        // onShow, onHide and onRelease map the loader's states onto the base class's content,
        // empty and error views.
        showContent();
    }

    @Override
    public void onHide() {
        showEmpty();
    }

    @Override
    public void onRelease() {
        showError();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is still null if the activity is destroyed before initData has run.
        if (presenter != null) {
            presenter.release();
        }
    }

    @OnClick({R.id.btn_pay, R.id.tv_rating_count, R.id.tv_all_rating, R.id.tv_group_detail3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                if (isNotLoggedIn()) {
                    startActivityOf(LoginRegisterActivity.class);
                } else {
                    if (detail != null)
                        startActivity(GroupOrderActivity.createIntent(this, detail, null));
                }
                break;
            case R.id.tv_rating_count:
            case R.id.tv_all_rating:
                if (detail != null)
                    startActivity(GroupRatingsActivity.newIntent(this, detail.getGroupPurchaseProjectGuid()));
                break;
            case R.id.tv_group_detail3:
                if (detail != null)
                    startActivity(ImageDetailsActivity.newIntent(this, detail.getGroupPurchaseProjectGuid()));
                break;
        }
    }
}
