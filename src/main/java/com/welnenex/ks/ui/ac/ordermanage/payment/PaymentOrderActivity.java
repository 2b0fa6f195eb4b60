/*
 * Shows an order awaiting payment and hands it on to the pay screen. The order arrives as a
 * parcelable intent extra read by onShow, which initViews2 calls before filling in the total, the
 * receiving block, the recommender and the product list. updateReceivingInfo sets receivingMode,
 * which both the submit click and the success callback pass on in their intents. The three
 * PaymentView callbacks, reached through the presenter created in initData, make submit clickable
 * again and then either start the result screen or show a toast.
 */
package com.welnenex.ks.ui.ac.ordermanage.payment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnenex.ks.R;
import com.welnenex.ks.click.SingleClickListener;
import com.welnenex.ks.adapter.PaymentOrderAdapter;
import com.welnenex.ks.bean.order.OrderBasisInfo;
import com.welnenex.ks.bean.order.OrderInfo;
import com.welnenex.ks.bean.order.OrderProductInfo;
import com.welnenex.ks.pay.zhifubao.AlipayResult;
import com.welnenex.ks.pay.zhifubao.PayResultActivity;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.ac.product.order.PayActivity;
import com.welnenex.ks.util.AppManager;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.SpUtils;

import java.util.List;

public class PaymentOrderActivity extends BaseTitleActivity implements PaymentContract.PaymentView {

    @BindView(R.id.tv_pay_total_money)
    TextView tvPayTotalMoney;
    @BindView(R.id.submit_order)
    TextView submitOrder;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.receiving_mode1)
    LinearLayout receivingMode1;
    @BindView(R.id.receiving_mode2)
    TextView receivingMode2;
    @BindView(R.id.receiving_name_and_mobile)
    TextView receivingNameAndMobile;
    @BindView(R.id.receiving_address)
    TextView receivingAddress;
    @BindView(R.id.recommender)
    TextView recommender;
    private PaymentOrderAdapter adapter;
    /**
     * Stays 0 until updateReceivingInfo runs; it is then 1 when any receiver field is missing and
     * the alternate text is shown, or 2 when name, mobile and address are all present.
     */
    int receivingMode = 0;
    /**
     * Set from the intent in onShow; when it is null the screen finishes and initViews2 stops
     * early.
     */
    private OrderInfo orderInfo;
    SingleClickListener submitListener = new SingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            // Only the submit button id is handled here; any other view id falls to default and is
            // ignored.
            int id = v.getId();
            switch (id) {
                case R.id.submit_order:
                    // Made unclickable while the hand-off runs; each of the three payment
                    // callbacks sets it clickable again.
                    submitOrder.setClickable(false);

                    List<OrderProductInfo> orderproduct = orderInfo.getOrderproduct();
                    Intent intent = new Intent(PaymentOrderActivity.this, PayActivity.class);
                    // The product name sent on is the first product's description, so the order's
                    // product list is read at index 0.
                    intent.putExtra("productName", orderproduct.get(0).getProductDescribe());
                    intent.putExtra("RECEIVING_MODE", receivingMode);
                    // Receiver text is read back from the views, so in mode 1, where
                    // updateReceivingInfo sets neither view, it is whatever text those views
                    // already hold.
                    intent.putExtra("tvConsignee", receivingNameAndMobile.getText().toString());
                    intent.putExtra("tvReceivingAddress", receivingAddress.getText().toString());
                    intent.putExtra("orderInfoId", orderInfo.getOrder().getOrderId());

                    // The total sent on is recomputed from the product lines rather than taken
                    // from the order's real amount shown on screen.
                    intent.putExtra("totalMoney",
                            calculateTotalMoney(orderproduct));
                    startActivity(intent);

                    // This screen closes right after starting the pay screen, so going back does
                    // not return here.
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sums buyCount times realPrice over every line, e.g. 2 × 10.5 plus 1 × 3.0 gives 24.0, then
     * passes it to CommonUtils.formatPrice; a null or empty list passes 0.
     */
    private String calculateTotalMoney(List<OrderProductInfo> orderproduct) {
        double totalMoney = 0;
        if (orderproduct != null && orderproduct.size() > 0) {
            for (OrderProductInfo item : orderproduct) {
                double buyCount = item.getBuyCount();
                totalMoney = buyCount * (item.getRealPrice()) + totalMoney;
            }
        }
        return CommonUtils.formatPrice(totalMoney);
    }

    /**
     * onShow must run first because every later step reads orderInfo.
     */
    @Override
    public void initViews2() {
        titleText.setText("支付订单");
        onShow();
        // onShow has already called finish for a missing order; returning here keeps the rest of
        // the method from dereferencing null.
        if (orderInfo == null) {
            return;
        }
        OrderBasisInfo basic = orderInfo.getOrder();
        updateReceivingInfo(basic);
        //商品总额
        tvPayTotalMoney.setText("￥" + CommonUtils.formatPrice(basic.getRealAmount()));

        // The recommender view shows the stored mobile number when present, else the stored real
        // name; if both are empty it keeps its layout text.
        String recommend_real_name = SpUtils.getString2("recommend_real_name");
        String recommend_mobile_num = SpUtils.getString2("recommend_mobile_num");
        if (!TextUtils.isEmpty(recommend_mobile_num)) {
            recommender.setText(recommend_mobile_num);
        } else if (!TextUtils.isEmpty(recommend_real_name)) {
            recommender.setText(recommend_real_name);
        }
        submitOrder.setOnClickListener(submitListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 设置具有确定的大小
        mRecyclerView.setHasFixedSize(true);
        // The adapter gets the same product list that the submit click later sums and reads at
        // index 0.
        adapter = new PaymentOrderAdapter(orderInfo.getOrderproduct());
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * A null or the literal text "null" counts as empty, so, for example, a set name and address
     * with a mobile of "null" gives mode 1 and the alternate view.
     */
    private void updateReceivingInfo(OrderBasisInfo basic) {
        String tvConsignee = basic.getReceiverName();
        String tvMobile = basic.getReceiveMobileNum();
        String tvDetail = basic.getReceiveAddress();
        if (tvConsignee == null || tvConsignee.equals("null")) {
            tvConsignee = "";
        }

        if (tvMobile == null || tvMobile.equals("null")) {
            tvMobile = "";
        }
        if (tvDetail == null || tvDetail.equals("null")) {
            tvDetail = "";
        }
        if (TextUtils.isEmpty(tvConsignee) || TextUtils.isEmpty(tvMobile) || TextUtils.isEmpty(tvDetail)) {
            receivingMode1.setVisibility(View.GONE);
            receivingMode2.setVisibility(View.VISIBLE);
            receivingMode = 1;
        } else {
            receivingMode = 2;
            receivingMode1.setVisibility(View.VISIBLE);
            receivingMode2.setVisibility(View.GONE);
            // Built from the getters again; in this branch all three values passed the checks, so
            // they are non-empty and not "null".
            receivingNameAndMobile.setText("收货人: " + basic.getReceiverName() + "    " + basic.getReceiveMobileNum());
            receivingAddress.setText(basic.getReceiveAddress());
        }
    }

    /**
     * Created in initData and released in onDestroy, so initData has to run before the activity
     * can be destroyed.
     */
    private PaymentOrderPresenter presenter;

    @Override
    public void initData() {
        presenter = new PaymentOrderPresenter(this, this);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_payment_order;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    /**
     * Reads the "orderinfo" parcelable extra; finish only asks for the activity to close and does
     * not stop this code, so callers still check orderInfo for null.
     */
    public void onShow() {
        Intent transIntent = getIntent();
        orderInfo = transIntent.getParcelableExtra("orderinfo");
        if (orderInfo == null) {
            finish();
        }
    }

    @Override
    public void onPayFailed() {
        submitOrder.setClickable(true);
        //未支付或支付失败
        Intent intent = new Intent(this, PayResultActivity.class);
        //0表示支付失败
        intent.putExtra("table", 0);
        startActivity(intent);
    }

    @Override
    public void onPaySuccess(AlipayResult result) {
        submitOrder.setClickable(true);
        Intent intent = new Intent(this, PayResultActivity.class);
        // Success carries the payment result plus receivingMode and the two receiver strings under
        // arg1 and arg2.
        intent.putExtra("PayResult", result);
        intent.putExtra("isSuccess", true);
        intent.putExtra("receiving_mode", receivingMode);
        intent.putExtra("arg1", receivingNameAndMobile.getText().toString());
        intent.putExtra("arg2", receivingAddress.getText().toString());

        startActivity(intent);
        // AppManager's finishAll is called only after the result screen has been started.
        AppManager.getInstance().finishAll();
    }

    @Override
    public void onPayCancel() {
        // Cancellation keeps this screen open: it only makes submit clickable again and shows a
        // toast.
        submitOrder.setClickable(true);
        CommonUtils.showToast("支付已取消");
    }
}
