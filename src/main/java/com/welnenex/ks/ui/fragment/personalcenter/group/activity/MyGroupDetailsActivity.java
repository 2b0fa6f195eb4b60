/*
 * Shows one group-purchase order: product header, order facts, merchant block, and an action
 * button and ticket section that depend on the order status. The data comes either from a
 * `MyGroupInfo` passed in the intent or, when only an order guid is passed, from
 * `getGroupOrderInfo` in `loadGroupDetail`; either way `onShow` fills the views and caches the
 * order's parts in fields. `initViews2` chooses the source from the fields `handleArguments` sets.
 * Clicks open payment, a refund request, the merchant's project list, image details or the order
 * code screen. A refund result code of 1 switches the screen to the refunding state.
 */
package com.welnenex.ks.ui.fragment.personalcenter.group.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnenex.ks.R;
import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.MerchantInfo;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.ac.product.order.PayActivity;
import com.welnenex.ks.ui.fragment.nearby2.activity.GroupOrderActivity;
import com.welnenex.ks.ui.fragment.nearby2.activity.GroupPurchaseActivity;
import com.welnenex.ks.ui.fragment.nearby2.activity.ImageDetailsActivity;
import com.welnenex.ks.ui.fragment.nearby2.adapter.GroupDetailAdapter;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupDetailsInfo;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupOrderInfo;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupPurchaseInfo;
import com.welnenex.ks.ui.fragment.nearby2.utils.MerchantViewBinder;
import com.welnenex.ks.ui.fragment.personalcenter.group.model.GroupOrderProjectInfo;
import com.welnenex.ks.ui.fragment.personalcenter.group.model.MyGroupInfo;
import com.welnenex.ks.ui.fragment.personalcenter.group.model.RefundInfo;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.ImageLoader2;
import com.welnenex.ks.util.LogUtils;
import com.yanzhenjie.nohttp.rest.Request;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MyGroupDetailsActivity extends BaseTitleActivity {
    @BindView(R.id.rv_group_details)
    RecyclerView rvGroupDetails;
    @BindView(R.id.iv_product_icon)
    ImageView ivProductIcon;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_sedond_title)
    TextView tvProductSedondTitle;
    @BindView(R.id.tv_present_price)
    TextView tvPresentPrice;
    @BindView(R.id.rl_group_details)
    RelativeLayout rlGroupDetails;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_phone)
    TextView tvOrderPhone;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_order_detail)
    TextView tvOrderDetail;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.tv_use_count)
    TextView tvUseCount;
    @BindView(R.id.tv_deadline)
    TextView tvDeadline;
    @BindView(R.id.tv_use_code)
    TextView tvUseCode;
    @BindView(R.id.ll_group_ticket)
    LinearLayout llGroupTicket;
    @BindView(R.id.ll_use_code)
    LinearLayout llUseCode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.tv_group_detail)
    TextView tvGroupDetail;
    @BindView(R.id.nsv_container)
    NestedScrollView nsvContainer;
    /**
     * Holds the whole order; null until `handleArguments` or a successful `loadGroupDetail` sets
     * it.
     */
    private MyGroupInfo myGroupInfo;
    private String groupPurchaseOrderGuid;
    /**
     * Holds only the project-list call from `startGroupPurchase`, so `onDestroy` can cancel it.
     */
    private Request<String> request;
    /**
     * This field and the next three are copied out of `myGroupInfo` by `onShow`; they stay null
     * until it runs, and the click handlers and listeners read them.
     */
    private GroupPurchaseInfo groupPurchaseInfo;
    private GroupOrderInfo groupOrderInfo;
    private MerchantInfo merchantInfo;
    private GroupOrderProjectInfo orderProjectInfo;
    /**
     * Fetched from the system on the first copy and reused after that.
     */
    private ClipboardManager clipboardManager = null;

    /**
     * The extra keys match the ones `handleArguments` reads; passing a null `myGroupInfo` with a
     * guid makes the screen load the order from the server instead.
     */
    public static Intent newIntent(Context context, MyGroupInfo myGroupInfo, String groupPurchaseOrderGuid) {
        Intent intent = new Intent(context, MyGroupDetailsActivity.class);
        intent.putExtra("myGroupInfo", myGroupInfo);
        intent.putExtra("groupPurchaseOrderGUID", groupPurchaseOrderGuid);
        return intent;
    }

    /**
     * On success, opens `GroupPurchaseActivity` on this order's project, together with the
     * merchant's full project list. `groupPurchaseInfo` and `merchantInfo` are read when the
     * callback fires, so `onShow` must already have run.
     */
    private void startGroupPurchase(final String merchantId) {
        request = ApiRequests.getGroupProjectList(this, merchantId, new ObjectCallback<ArrayList<GroupPurchaseInfo>>() {
            @Override
            public void onFailed(int ex) {
                showToast("加载失败");
            }

            @Override
            public void onSucceed(int what, ArrayList<GroupPurchaseInfo> result) {
                Intent intent = GroupPurchaseActivity.newIntent(MyGroupDetailsActivity.this, groupPurchaseInfo.getGroupPurchaseProjectGuid(), result, merchantInfo);
                startActivity(intent);
            }
        });
    }

    /**
     * A successful call with a non-null result stores it, switches to the content view and renders
     * it; a failure or a null result shows the error view.
     */
    private void loadGroupDetail(String groupPurchaseOrderGuid) {
        LogUtils.logInfo("reqMyGroupDetails");
        ApiRequests.getGroupOrderInfo(this, groupPurchaseOrderGuid, new ObjectCallback<MyGroupInfo>() {
            @Override
            public void onFailed(int ex) {
                showError();
            }

            @Override
            public void onSucceed(int what, MyGroupInfo result) {
                LogUtils.logInfo("reqMyGroupDetails result = " + result);
                myGroupInfo = result;
                if (myGroupInfo == null) {
                    showError();
                } else {
                    showContent();
                    onShow();
                }
            }
        });
    }

    /**
     * Turns a date-time with a "T" between date and time into "yyyy-MM-dd HH:mm" form. Parsing
     * reads only up to the minutes, so any seconds after them are dropped. Unparseable text yields
     * "".
     */
    private String formatDate(String date) {
        String formatDate = "";
        try {
            date = date.replace("T", " ");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            formatDate = simpleDateFormat.format(simpleDateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatDate;
    }

    /**
     * Copies the order's parts into fields, then fills the header, detail list, order facts and
     * merchant block. It then sets the submit button and ticket section from the order status.
     */
    private void onShow() {
        List<GroupDetailsInfo> showList = myGroupInfo.getDetails();
        groupPurchaseInfo = myGroupInfo.getProject();
        groupOrderInfo = myGroupInfo.getOrder();
        orderProjectInfo = myGroupInfo.getOrderProject();
        merchantInfo = myGroupInfo.getMerchant();
        ImageLoader2.loadImage(groupPurchaseInfo.getMainPic(), ivProductIcon);
        tvProductName.setText(groupPurchaseInfo.getProjectName());
        tvProductSedondTitle.setText(groupPurchaseInfo.getProjectSecondTitle());
        // The price gets a yuan sign in front of the formatted amount.
        tvPresentPrice.setText("￥" + CommonUtils.formatPrice(groupPurchaseInfo.getPresentPrice()));
        GroupDetailAdapter groupDetailsAdapter = new GroupDetailAdapter(showList);
        rvGroupDetails.setAdapter(groupDetailsAdapter);
        tvOrderCode.setText(groupOrderInfo.getOrderCode());
        tvOrderTime.setText(formatDate(groupOrderInfo.getOrderDatetime()));
        tvOrderPhone.setText(groupOrderInfo.getContactsMobileNum());
        // Appending "" makes the count a string, so `setText` shows the number rather than
        // treating it as a resource id.
        tvOrderCount.setText(orderProjectInfo.getProjectCount() + "");
        tvOrderAmount.setText("￥" + CommonUtils.formatPrice(groupOrderInfo.getRealAmount()));
        MerchantViewBinder.getInstance().bindView(this, root, merchantInfo);
        // Each status sets its own button text, enabled state, background and ticket section.
        // Statuses 2 and 3 render the same way, 4 is shared with `onActivityResult`, and any other
        // value leaves the layout's defaults.
        switch (groupOrderInfo.getStatus()) {
            case 0:
                tvSubmit.setText("付款");
                tvSubmit.setEnabled(true);
                tvSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.theme_r2_bg));
                llGroupTicket.setVisibility(View.GONE);
                break;
            case 1:
                // `getIsReturn` of 0 gives a disabled grey button; any other value gives an
                // enabled white button with dark text that starts the refund flow in
                // `onViewClicked`.
                if (groupPurchaseInfo.getIsReturn() == 0) {//是否退款
                    tvSubmit.setText("不可退款");
                    tvSubmit.setEnabled(false);
                    tvSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.gray_r2_bg));
                } else {
                    tvSubmit.setText("申请退款");
                    tvSubmit.setEnabled(true);
                    tvSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.white_r2_bg));
                    tvSubmit.setTextColor(ContextCompat.getColor(this, R.color.black_6));
                }
                llGroupTicket.setVisibility(View.VISIBLE);
                // Only this status shows the use-code row, which is also the only state where
                // tapping it or long-pressing the code does anything useful.
                llUseCode.setVisibility(View.VISIBLE);
                tvRefundTime.setVisibility(View.GONE);
                // For example, a project count of 3 shows "可使用（3张）".
                tvUseCount.setText("可使用（" + orderProjectInfo.getProjectCount() + "张）");
                tvDeadline.setText("有效期至" + CommonUtils.formatDate(groupPurchaseInfo.getDeadline()));
                // The use code shown is the order code itself.
                tvUseCode.setText(groupOrderInfo.getOrderCode());
                break;
            case 2:
                tvSubmit.setText("已使用");
                tvSubmit.setEnabled(false);
                tvSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.gray_r2_bg));
                llGroupTicket.setVisibility(View.VISIBLE);
                llUseCode.setVisibility(View.GONE);
                tvRefundTime.setVisibility(View.VISIBLE);
                tvRefundTime.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
                tvRefundTime.setText("已完成");

                tvUseCount.setText("已使用（" + orderProjectInfo.getProjectCount() + "张）");
                tvDeadline.setText("有效期至" + CommonUtils.formatDate(groupPurchaseInfo.getDeadline()));
                tvUseCode.setText(groupOrderInfo.getOrderCode());
                // Grey text plus strike-through marks the code as no longer usable.
                tvUseCode.setTextColor(0xFF999999);
                // Strike-through is added to the existing paint flags, rather than replacing them.
                tvUseCode.getPaint().setFlags(tvUseCode.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                break;
            // Renders exactly like status 2.
            case 3:
                tvSubmit.setText("已使用");
                tvSubmit.setEnabled(false);
                tvSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.gray_r2_bg));

                llGroupTicket.setVisibility(View.VISIBLE);
                llUseCode.setVisibility(View.GONE);
                tvRefundTime.setVisibility(View.VISIBLE);
                tvRefundTime.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
                tvRefundTime.setText("已完成");

                tvUseCount.setText("已使用（" + orderProjectInfo.getProjectCount() + "张）");
                tvDeadline.setText("有效期至" + CommonUtils.formatDate(groupPurchaseInfo.getDeadline()));
                tvUseCode.setText(groupOrderInfo.getOrderCode());
                tvUseCode.setTextColor(0xFF999999);
                tvUseCode.getPaint().setFlags(tvUseCode.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                break;
            // Shares its layout with the state shown after a refund request returns result code 1.
            case 4:
                showRefundingState();
                break;
            case 5:
                tvSubmit.setText("已退款");
                tvSubmit.setEnabled(false);
                tvSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.gray_r2_bg));
                llGroupTicket.setVisibility(View.VISIBLE);
                llUseCode.setVisibility(View.GONE);
                tvRefundTime.setVisibility(View.VISIBLE);
                tvRefundTime.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
                tvRefundTime.setText("退款成功");

                tvUseCount.setText("已退款（" + orderProjectInfo.getProjectCount() + "张）");
                tvDeadline.setText("有效期至" + CommonUtils.formatDate(groupPurchaseInfo.getDeadline()));
                tvUseCode.setText(groupOrderInfo.getOrderCode());
                tvUseCode.setTextColor(0xFF999999);
                tvUseCode.getPaint().setFlags(tvUseCode.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                break;
            case 6:
                tvSubmit.setText("已取消");
                tvSubmit.setEnabled(false);
                tvSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.gray_r2_bg));
                llGroupTicket.setVisibility(View.GONE);
                break;
        }

        // The long press copies the code only while the status read at press time is 1. It returns
        // true in every status, so the press is always consumed.
        tvUseCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                switch (groupOrderInfo.getStatus()) {
                    case 1:
                        copyOrderCode();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * A null order code does nothing: no copy and no toast.
     */
    private void copyOrderCode() {
        String orderCode = groupOrderInfo.getOrderCode();


        if (orderCode != null) {
            if (clipboardManager == null) {
                clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            }
            ClipData clipData = ClipData.newPlainText("orderCode", orderCode);
            clipboardManager.setPrimaryClip(clipData);
            showToast("复制成功");
        }
    }

    /**
     * Disables the button, shows the ticket section without the use-code row, and shows the refund
     * apply time when `RefundInfo` is present, or a fixed text otherwise. When called from
     * `onActivityResult`, it uses the already loaded `myGroupInfo` without reloading it.
     */
    private void showRefundingState() {
        tvSubmit.setText("申请退款中");
        tvSubmit.setEnabled(false);
        tvSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.gray_r2_bg));
        tvSubmit.setTextColor(ContextCompat.getColor(this, R.color.white));
        llGroupTicket.setVisibility(View.VISIBLE);
        llUseCode.setVisibility(View.GONE);
        tvRefundTime.setVisibility(View.VISIBLE);
        tvRefundTime.setTextColor(ContextCompat.getColor(this, R.color.black_6));
        RefundInfo refundInfo = myGroupInfo.getRefundInfo();
        String text;
        if (refundInfo != null) {
            text = CommonUtils.formatDate(refundInfo.getApplyTime()) + "提交申请";
        } else {
            text = "申请退款中";
        }
        tvRefundTime.setText(text);

        tvUseCount.setText("申请退款中（" + orderProjectInfo.getProjectCount() + "张）");
        // A fixed processing estimate replaces the validity date in this state.
        tvDeadline.setText("预计用时1-7个工作日");
        tvUseCode.setText(groupOrderInfo.getOrderCode());
        tvUseCode.setTextColor(0xFF999999);
        tvUseCode.getPaint().setFlags(tvUseCode.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Reads the two extras written by `newIntent`; either may be null.
     */
    @Override
    public void handleArguments(Bundle arguments) {
        myGroupInfo = arguments.getParcelable("myGroupInfo");
        groupPurchaseOrderGuid = arguments.getString("groupPurchaseOrderGUID");
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_my_group_details;
    }

    @Override
    public void initViews2() {
        titleText.setText("团购详情");
        initStatusLayout(root, nsvContainer);
        rvGroupDetails.setLayoutManager(new LinearLayoutManager(this));
        // Turning off nested scrolling makes the list scroll with the surrounding
        // `NestedScrollView` instead of on its own.
        rvGroupDetails.setNestedScrollingEnabled(false);
        // A passed-in order takes precedence over the guid; with neither, nothing is rendered or
        // loaded.
        if (myGroupInfo != null) {
            showContent();
            onShow();
        } else if (groupPurchaseOrderGuid != null) {
            showLoading();
            loadGroupDetail(groupPurchaseOrderGuid);
        }
    }

    @Override
    public void initData() {
    }

    /**
     * Only result code 1 is handled, whatever the request code; the refund screen is started with
     * request code 1 from the submit button.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 1:
                showRefundingState();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    @OnClick({R.id.rl_group_details, R.id.tv_group_detail, R.id.tv_submit, R.id.ll_use_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_group_details:
                // Reads `merchantInfo` directly, so it needs `onShow` to have run.
                startGroupPurchase(merchantInfo.id);
                break;
            case R.id.tv_group_detail:
                if (groupPurchaseInfo != null) {
                    startActivity(ImageDetailsActivity.newIntent(this, groupPurchaseInfo.getGroupPurchaseProjectGuid()));
                }
                break;
            case R.id.tv_submit:
                // Only statuses 0 and 1 act; the other statuses disable the button in `onShow`, as
                // does status 1 when refunds are not allowed.
                switch (groupOrderInfo.getStatus()) {
                    case 0:
                        // `PayActivity` receives the order part of `myGroupInfo` under the key
                        // "GroupOrderInfo".
                        Intent intent = new Intent(this, PayActivity.class);
                        intent.putExtra("GroupOrderInfo", myGroupInfo.getOrder());
                        startActivity(intent);
                        break;
                    case 1:
                        // Request code 1; a result code of 1 from this screen switches to the
                        // refunding state.
                        Intent intent1 = GroupOrderActivity.createIntent(this, null, myGroupInfo);
                        startActivityForResult(intent1, 1);
                        break;
                }
                break;
            case R.id.ll_use_code:
                // The use-code row that triggers this is visible only for status 1.
                startActivity(OrderCodeActivity.createIntent(this, myGroupInfo));
                break;
        }
    }
}
