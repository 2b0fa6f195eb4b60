/*
 * Shows one screen in two modes chosen from the launch extras: placing a group-purchase order when
 * a GroupPurchaseInfo is present, otherwise requesting a refund for an existing group order when a
 * MyGroupInfo is present. handleArguments reads the extras and initViews2 shapes the layout for
 * the mode. The count buttons change the purchase's dataVersion, which this screen uses as the
 * quantity, and onShow then redraws the totals. The submit button sends either the order or the
 * refund request; both handles are kept so onDestroy can cancel them, and each success finishes
 * the screen.
 */
package com.welnenex.ks.ui.fragment.nearby2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnenex.ks.R;
import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.ac.product.order.PayActivity;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupOrderInfo;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupPurchaseInfo;
import com.welnenex.ks.ui.fragment.personalcenter.group.model.MyGroupInfo;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.SpUtils;
import com.yanzhenjie.nohttp.rest.Request;

/**
 *  团购提交订单
 */
public class GroupOrderActivity extends BaseTitleActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;//商品名
    @BindView(R.id.tv_unit)
    TextView tvUnit;//单价
    @BindView(R.id.iv_reduce_count)
    ImageView ivReduceCount;//减少商品
    @BindView(R.id.tv_count)
    TextView tvCount;//购买数
    @BindView(R.id.iv_add_count)
    ImageView ivAddCount;//增加商品
    @BindView(R.id.ll_count1)
    LinearLayout llCount1;//数量布局1
    @BindView(R.id.tv_count_back)
    TextView tvCountBack;//退款数量
    @BindView(R.id.tv_subtotal)
    TextView tvSubtotal;//金额
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_ordertotal)
    TextView tvOrdertotal;//订单总计
    @BindView(R.id.tv_phone)
    TextView tvPhone;//联系方式
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_refund_tint)
    TextView tvRefundTint;
    @BindView(R.id.v_divider_refund)
    View vDividerRefund;
    @BindView(R.id.tv_ordertotal_tint)
    TextView tvOrdertotalTint;
    @BindView(R.id.tv_count_tint)
    TextView tvCountTint;
    @BindView(R.id.tv_subtotal_tint)
    TextView tvSubtotalTint;
    @BindView(R.id.ll_ordertotal)
    LinearLayout llOrdertotal;
    @BindView(R.id.v_ordertotal)
    View vOrdertotal;

    private GroupPurchaseInfo groupPurchase;
    private MyGroupInfo myGroup;

    /**
     * The extra keys here must match the ones handleArguments reads. If both objects are non-null,
     * order mode wins, because initViews2 and the submit handler test groupPurchase first.
     */
    public static Intent createIntent(Context context, GroupPurchaseInfo groupPurchaseInfo, MyGroupInfo myGroupInfo){
        Intent intent = new Intent(context, GroupOrderActivity.class);
        intent.putExtra("groupPurchaseInfo", groupPurchaseInfo);
        intent.putExtra("myGroupInfo", myGroupInfo);
        return intent;
    }

    /**
     * Both pending requests are kept here so that they are cancelled on destroy.
     */
    private Request<String> orderRequest;
    private Request<String> refundRequest;
    /**
     * Present price per unit, which onShow multiplies by the count.
     */
    private double price;
    private int quantity = 0;
    private String phone;

    /**提交订单*/
    private void submitOrder(double totalAmount, double payAmount, String username, String userTel, String remarks){
        // The handle goes into orderRequest for onDestroy. With a non-null GroupOrderInfo it opens
        // PayActivity with the order under the key "GroupOrderInfo" and finishes, so this form is
        // not returned to. A null body or a failure only shows a toast and leaves the form open
        // for another try.
        orderRequest = ApiRequests.submitGroupOrder(this, totalAmount, payAmount, username, userTel, remarks, new ObjectCallback<GroupOrderInfo>() {
            @Override
            public void onFailed(int i) {
                showToast("提交失败");
            }

            @Override
            public void onSucceed(int i, GroupOrderInfo groupOrderInfo) {
                if (groupOrderInfo == null){
                    showToast("返回结果错误");
                } else {
                    Intent intent = new Intent(GroupOrderActivity.this, PayActivity.class);
                    intent.putExtra("GroupOrderInfo", groupOrderInfo);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Both total views get the same string. Example: price 12.5 and dataVersion 3 give 37.5, shown
     * as "￥" followed by CommonUtils.formatPrice(37.5).
     */
    private void onShow(){
        int quantity = groupPurchase.dataVersion;
        //数量
        String price = "￥" + CommonUtils.formatPrice(this.price * quantity);
        tvCount.setText(quantity + "");
        //小计
        tvSubtotal.setText(price);
        //订单总计
        tvOrdertotal.setText(price);
    }

    /**
     * The name and mobile come from SpUtils, and both totals come from the current count:
     * dataVersion 2, price 50 and present price 40 give totalAmount 100 and payAmount 80. remarks
     * joins the project guid, count, price, present price and the purchase's own remarks with "#"
     * in that fixed order, so a "#" inside getRemarks() adds further separators.
     */
    private void submitGroupOrder(){
        String username = SpUtils.getString2("user_name");
        String userTel = SpUtils.getString2("user_moble");
        double totalAmount = groupPurchase.dataVersion * groupPurchase.getPrice();
        double payAmount = groupPurchase.dataVersion * groupPurchase.getPresentPrice();
        String remarks = groupPurchase.getGroupPurchaseProjectGuid() + "#" +
                groupPurchase.dataVersion + "#" +
                groupPurchase.getPrice() + "#" +
                groupPurchase.getPresentPrice() + "#" +
                groupPurchase.getRemarks();
        submitOrder(totalAmount - payAmount, payAmount, username, userTel, remarks);
    }

    @Override
    public void handleArguments(Bundle bundle) {
        // A missing extra leaves its field null. If both are null, neither branch of initViews2
        // runs and the layout keeps its defaults.
        groupPurchase = bundle.getParcelable("groupPurchaseInfo");
        myGroup = bundle.getParcelable("myGroupInfo");
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_group_order;
    }

    @Override
    public void initViews2() {
        if (groupPurchase != null) {
            titleText.setText("提交订单");
            tvCoupon.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
            tvRefundTint.setVisibility(View.GONE);
            vDividerRefund.setVisibility(View.GONE);
            tvUnit.setVisibility(View.VISIBLE);

            tvCountTint.setText("数量");
            tvSubtotalTint.setText("小计");

            // This must be set before the onShow call below, because onShow reads this field.
            price = groupPurchase.getPresentPrice();

            tvTitle.setText(groupPurchase.getProjectName());
            phone = SpUtils.getString2("user_moble");
            llCount1.setVisibility(View.VISIBLE);
            tvCountBack.setVisibility(View.GONE);
            //联系方式
            llPhone.setVisibility(View.VISIBLE);
            tvPhone.setText(phone);
            //提交按钮
            btnSubmit.setText("提交订单");

            onShow();
            tvUnit.setText("￥" + CommonUtils.formatPrice(price));

            llOrdertotal.setVisibility(View.GONE);
            vOrdertotal.setVisibility(View.GONE);
        } else if (myGroup != null){
            titleText.setText("退款");
            tvCoupon.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
            tvRefundTint.setVisibility(View.VISIBLE);
            vDividerRefund.setVisibility(View.VISIBLE);
            tvUnit.setVisibility(View.GONE);
            //联系方式
            llPhone.setVisibility(View.GONE);

            tvTitle.setText(myGroup.getProject().getProjectName());
            llCount1.setVisibility(View.GONE);
            tvCountBack.setVisibility(View.VISIBLE);
            tvCountBack.setText(myGroup.getOrderProject().getProjectCount() + "");

            tvSubtotal.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
            tvSubtotal.setText("￥" + CommonUtils.formatPrice(myGroup.getOrder().getRealAmount()));

            // Only the tint text of the total row stays visible. It is reused to show the refund
            // route, with an icon drawn on its right.
            tvOrdertotal.setVisibility(View.GONE);

            //订单总计
            tvOrdertotalTint.setText("原路返回(1-7个工作日内退款到原支付方)");
            tvOrdertotalTint.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.icon_order_selected2,0);

            tvCountTint.setText("退款数量");
            tvSubtotalTint.setText("退款金额");

            btnSubmit.setText("确认退款");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orderRequest != null){
            orderRequest.cancel();
            orderRequest = null;
        }
        if (refundRequest != null){
            refundRequest.cancel();
            refundRequest = null;
        }
    }

    /**
     * The handle goes into refundRequest for onDestroy. The success body is not inspected: any
     * success sets result code 1, posts a BusObj carrying RefreshCode.REFRESH_GROUP_LIST on the
     * app's EventBus, and finishes. A failure only shows a toast.
     */
    public void requestRefund(String orderId){
        refundRequest = ApiRequests.refundGroupOrder(this, orderId, new ObjectCallback<String>() {
            @Override
            public void onFailed(int i) {
                showToast("申请失败");
            }

            @Override
            public void onSucceed(int i, String s) {
                setResult(1);

                BusObj<Integer> busObj = new BusObj<>(RefreshCode.REFRESH_GROUP_LIST);
                EventBus.getInstance().post(busObj);

                finish();
            }
        });
    }

    @OnClick({R.id.iv_reduce_count, R.id.iv_add_count, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_reduce_count://减少数量
                // The count never drops below 1, and the add branch sets no upper limit.
                if (groupPurchase.dataVersion > 1){
                    groupPurchase.dataVersion--;
                    onShow();
                }
                break;
            case R.id.iv_add_count://增加数量
                groupPurchase.dataVersion++;
                onShow();
                break;
            case R.id.btn_submit://提交订单
                // This uses the same precedence as initViews2. With neither object present, the
                // tap does nothing.
                if (groupPurchase != null){
                    submitGroupOrder();
                } else if (myGroup != null){
                    requestRefund(myGroup.getOrder().getPurchaseOrderGuid());
                }
                break;
        }
    }
}
