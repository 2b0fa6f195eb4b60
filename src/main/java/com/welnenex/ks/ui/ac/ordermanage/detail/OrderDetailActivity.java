/*
 * Shows one order passed in through the "orderinfo" intent extra: its status, order code, creation
 * time, logistics number, receiving info, a product list with a price-summary footer, and the
 * referrer name. initViews2 reads the order, chooses status labels and button styling, then fills
 * the receiving block and the list. One debounced listener routes cancel, status-button and
 * friend-pay taps to OrderListPresenter, PayActivity or SendOrderDialogHelper. Friend pay runs
 * from the dialog, through an optional contact pick and a mobile check, to sendPayReminder, which
 * answers in onSendSuccess or onSendFailure. Status changes come back in onOrderActionResult,
 * which closes the screen and posts bus events.
 */
package com.welnenex.ks.ui.ac.ordermanage.detail;

import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welnenex.ks.R;
import com.welnenex.ks.adapter.PaymentOrderAdapter2;
import com.welnenex.ks.api.ApiRequests2;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.bean.order.OrderBasisInfo;
import com.welnenex.ks.bean.order.OrderInfo;
import com.welnenex.ks.bean.order.OrderProductInfo;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.click.SingleClickListener;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.ac.ordermanage.OrderListContract;
import com.welnenex.ks.ui.ac.ordermanage.OrderListPresenter;
import com.welnenex.ks.ui.ac.product.ProductDetailsActivity2;
import com.welnenex.ks.ui.ac.product.order.PayActivity;
import com.welnenex.ks.ui.ac.product.order.SendOrderDialogHelper;
import com.welnenex.ks.ui.ac.product.order.SendResultActivity;
import com.welnenex.ks.util.AppManager;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.MiscUtils;
import com.welnenex.ks.util.ObjectUtils;
import com.welnenex.ks.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseTitleActivity implements BaseQuickAdapter.OnItemClickListener, OrderListContract.OrderListView {
    @BindView(R.id.tv_total_title)
    TextView tvTotalTitle;
    @BindView(R.id.tv_pay_total_money)
    TextView tvPayTotalMoney;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.logistics_num)
    TextView logisticsNum;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.btn_cancel_order)
    TextView btnCancelOrder;
    @BindView(R.id.btn_order_state)
    TextView btnOrderState;

    @BindView(R.id.receiving_mode1)
    LinearLayout receivingMode1;
    @BindView(R.id.receiving_mode2)
    TextView receivingMode2;
    @BindView(R.id.receiving_name_and_mobile)
    TextView receivingNameAndMobile;
    @BindView(R.id.receiving_address)
    TextView receivingAddress;

    @BindView(R.id.btn_friend_pay)
    TextView btnFriendPay;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;

    /**
     * Whole order from the intent, set in onShow and read again by the click handlers and the
     * friend-pay callback.
     */
    private OrderInfo orderInfo;
    /**
     * Basis part of orderInfo, cached in initViews2 and used by setupProductList for the footer
     * totals.
     */
    private OrderBasisInfo order;

    private PaymentOrderAdapter2 adapter;
    private TextView tvProductOriginalPrice;//订单原价
    private TextView tvProductPostage;//邮费
    private TextView tvProductDiscountAmount;//优惠总额
    private TextView tvProductRealAmount;//实付款
    private RelativeLayout rlKailedou;
    private TextView tvKailedou;

    private OrderListPresenter orderPresenter;

    /**
     * Created only for status 0; the friend-pay button, the dialog callbacks and onActivityResult
     * all use it.
     */
    private SendOrderDialogHelper payPresenter;
    /**
     * Real amount without postage, formatted once for the summary the dialog shows after the
     * mobile check.
     */
    private String payAmount;
    private String productName;
    /**
     * Stays 0 until showReceivingInfo runs, then becomes 1 for the alternative receiving mode or 2
     * when name, mobile and address are all shown; it is passed to PayActivity as RECEIVING_MODE.
     */
    int receivingModeType = 0;

    private SendOrderDialogHelper.Callback sendOrderCallback = new SendOrderDialogHelper.Callback() {
        @Override
        public void onMailListClick() {
            // Request code 0 is matched in onActivityResult, which hands the picked contact's
            // phone back to the dialog.
            startActivityForResult(
                    new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI),
                    0);
        }

        @Override
        public void onUserNameConfirmed(String str) {
            // The request is kept in request2, which is not declared in this class. Only on
            // success is the dialog swapped for the order summary; on failure the dialog stays as
            // it is.
            request2 = ApiRequests2.checkMobileNum(OrderDetailActivity.this, str, new ObjectCallback<String>() {
                @Override
                public void onFailed(int errCode) {

                }

                @Override
                public void onSucceed(int resultCode, String result) {
                    payPresenter.dismissDialogs();
                    payPresenter.showSendOrderDialog(productName,payAmount);
                }
            });
        }

        @Override
        public void onSendConfirmed(final String msg) {
            // Sends the entered message with this order's id; the presenter answers through
            // onSendSuccess or onSendFailure.
            orderPresenter.sendPayReminder(msg,orderInfo.getOrder().getOrderId());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields; the view setup in initViews2 relies on them being filled.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created in initData, so it is checked before being detached.
        if (orderPresenter != null) {
            orderPresenter.cancelRequests();
        }
    }

    /**
     * Shared by the cancel, status and friend-pay buttons; the order is read fresh from orderInfo
     * on every click.
     */
    SingleClickListener clickListener = new SingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            OrderBasisInfo order = orderInfo.getOrder();
            switch (v.getId()) {
                case R.id.btn_cancel_order://取消订单
                    // The presenter is asked to confirm action -1 (cancel) for the cancel button.
                    orderPresenter.onOrderAction(order.getOrderId(), -1);
                    break;
                case R.id.btn_order_state:
                    // Status 0 (awaiting payment) opens PayActivity. showReceivingInfo runs first
                    // so that receivingModeType is current before it goes into the intent.
                    if (order.getStaus() == 0) {

                        List<OrderProductInfo> orderproduct = orderInfo.getOrderproduct();

                        showReceivingInfo(order);
                        Intent intent = new Intent(OrderDetailActivity.this, PayActivity.class);
                        // Only the first product's description is sent, so the order must have at
                        // least one product.
                        intent.putExtra("productName", orderproduct.get(0).getProductDescribe());
                        intent.putExtra("RECEIVING_MODE",receivingModeType);
                        intent.putExtra("tvConsignee", "收货人: " + order.getReceiverName() + "    " + order.getReceiveMobileNum());
                        intent.putExtra("tvReceivingAddress", order.getReceiveAddress());
                        intent.putExtra("orderInfoId", order.getOrderId());
                        // The payment total includes postage, e.g. real amount 98 plus postage 10
                        // gives 108 before CommonUtils formats it.
                        intent.putExtra("totalMoney", CommonUtils.formatPrice(order.getRealAmount() + order.getPostageAmount()));
                        startActivity(intent);
                    }else if (order.getStaus() == 1){
                        // Status 1 only shows a toast; no request is made.
                        CommonUtils.showToast("提醒发货成功");
                    } else {
                        // Every other status passes its current value to the presenter.
                        orderPresenter.onOrderAction(order.getOrderId(), order.getStaus());
                    }
                    break;
                case R.id.btn_friend_pay:
                    payPresenter.showFriendPayDialog();

                    break;

            }
        }
    };

    /**
     * A long press on the order number copies the order code; it returns false so the event is not
     * consumed.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            switch (v.getId()) {
                case R.id.tv_order_num:
                    MiscUtils.copyToClipboard(orderInfo.getOrder().getOrderCode(), OrderDetailActivity.this);
                    break;
            }
            return false;
        }
    };


    public void onShow() {
        // finish() is requested when the extra is absent.
        orderInfo = getIntent().getParcelableExtra("orderinfo");
        if (orderInfo == null) {
            finish();
        }
    }

    @Override
    public void initData() {
        // The activity is passed to the presenter twice, and its results return through the
        // OrderListView methods below.
        orderPresenter = new OrderListPresenter(this, this);
    }

    @Override
    public int getLabel() {
        return 0;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_order_detail2;
    }

    //收货信息完整时显示收货人和地址，否则显示另一种收货方式
    private void showReceivingInfo(OrderBasisInfo order2) {
        // The text "null" is treated the same as a missing value, so it never appears on screen.
        String orderreceiverName = order2.getReceiverName();
        String orderreceiveMobileNum = order2.getReceiveMobileNum();
        String orderreceiveAddress = order2.getReceiveAddress();

        if (orderreceiverName == null || orderreceiverName.equals("null")) {
            orderreceiverName = "";
        }
        if (orderreceiveMobileNum == null || orderreceiveMobileNum.equals("null")) {
            orderreceiveMobileNum = "";
        }
        if (orderreceiveAddress == null || orderreceiveAddress.equals("null")) {
            orderreceiveAddress = "";
        }
        // Mode 1 is chosen when any of the three fields is empty, or when the status is 4 and
        // isEmpty2 finds no logistics code. For example, a name and mobile with the address "null"
        // give mode 1.
        if ((TextUtils.isEmpty(orderreceiverName) || TextUtils.isEmpty(orderreceiveMobileNum) ||
                TextUtils.isEmpty(orderreceiveAddress)) || (order2.getStaus() == 4 && ObjectUtils.isEmpty2(order2.getLogisticsCode()))) {
            receivingMode1.setVisibility(View.GONE);
            receivingMode2.setVisibility(View.VISIBLE);
            receivingModeType = 1;
        } else {
            receivingMode1.setVisibility(View.VISIBLE);
            receivingMode2.setVisibility(View.GONE);
            receivingNameAndMobile.setText("收货人：" + orderreceiverName + "     " + orderreceiveMobileNum);
            // Line breaks in the address become ", ", so "A\nB" is shown as "A, B".
            receivingAddress.setText("收货地址：" + orderreceiveAddress.replace("\n",", "));
            receivingModeType = 2;
        }

    }

    @Override
    public void initViews2() {
        titleText.setText("订单详情");
        // onShow must run first because it fills orderInfo, which the next line reads.
        onShow();
        if (orderInfo == null) {
            return;
        }
        order = orderInfo.getOrder();
        String left = "";
        String right = "";


        // The status picks the state label and the button text and style. Statuses other than 0,
        // 1, 3 and 4 leave both strings empty.
        int staus = order.getStaus();
        if (staus == 0) {
            // Only this branch shows the cancel and friend-pay buttons, attaches their listener
            // and caches the dialog inputs.
            payAmount = CommonUtils.formatPrice(order.getRealAmount());
            btnCancelOrder.setVisibility(View.VISIBLE);
            btnCancelOrder.setOnClickListener(clickListener);
            btnFriendPay.setVisibility(View.VISIBLE);
            btnFriendPay.setOnClickListener(clickListener);
            payPresenter = new SendOrderDialogHelper(this);
            payPresenter.setCallback(sendOrderCallback);
            // The first product's description is the name shown in the dialog's order summary.
            productName = orderInfo.getOrderproduct().get(0).getProductDescribe();

            right = "付款";
            left = "等待付款";
            btnOrderState.setBackgroundResource(R.drawable.group_order_bg_shape2);
            btnOrderState.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
        } else if (staus == 1) {
            left = "等待发货";
            right = "提醒发货";
            btnOrderState.setBackgroundResource(R.drawable.group_order_bg_shape1);
            btnOrderState.setTextColor(ContextCompat.getColor(this, R.color.black_3));

        } else if (staus == 3) {
            left = "等待收货";
            right = "确认收货";
            btnOrderState.setBackgroundResource(R.drawable.group_order_bg_shape2);
            btnOrderState.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
        } else if (staus == 4) {
            left = "完成订单";
            right = "删除订单";
            btnOrderState.setBackgroundResource(R.drawable.group_order_bg_shape1);
            btnOrderState.setTextColor(ContextCompat.getColor(this, R.color.black_3));
        }

        btnOrderState.setText(right);
        tvOrderState.setText(left);
        btnOrderState.setOnClickListener(clickListener);


        tvOrderNum.setText("订单编号:" + order.getOrderCode());
        tvOrderNum.setOnLongClickListener(longClickListener);
        tvOrderTime.setText("创建时间:" + CommonUtils.formatDateTime(order.getOrderDatetime()));

        // The logistics line appears only for statuses 3 and 4; an empty code shows the
        // placeholder "暂无".
        if (staus == 3 || staus == 4) {
            logisticsNum.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(order.getLogisticsCode())) {
                logisticsNum.setText("物流单号:暂无");
            } else {
                logisticsNum.setText("物流单号:" + order.getLogisticsCode());
            }
        } else {
            logisticsNum.setVisibility(View.GONE);
        }

        // Runs on load as well as before paying, so the visible receiving block and
        // receivingModeType match the order.
        showReceivingInfo(order);

        setupProductList();
    }

    /**
     * Builds the list and a footer with the price breakdown from order, so it must run after
     * initViews2 has set that field.
     */
    private void setupProductList() {
        // use a linear layout manager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        adapter = new PaymentOrderAdapter2(orderInfo.getOrderproduct());

        View view = View.inflate(this, R.layout.item_order_product_footer, null);
        tvProductOriginalPrice = (TextView) view.findViewById(R.id.tv_product_original_price2);
        tvProductPostage = (TextView) view.findViewById(R.id.tv_product_Postage);
        tvProductDiscountAmount = (TextView) view.findViewById(R.id.tv_product_discount_amount);
        tvProductRealAmount = (TextView) view.findViewById(R.id.tv_product_real_amount);
        rlKailedou = (RelativeLayout) view.findViewById(R.id.rl_kailedou);
        tvKailedou = (TextView) view.findViewById(R.id.tv_kailedou);

        tvProductOriginalPrice.setText("￥" + CommonUtils.formatPrice(order.getTotalAmount()));
        tvProductPostage.setText("￥" + CommonUtils.formatPrice(order.getPostageAmount()));
        // The discount is what remains of the total after the real amount and the bean amount are
        // taken off, e.g. total 120, real 100 and bean 5 give -￥15.
        tvProductDiscountAmount.setText("-￥" + CommonUtils.formatPrice(order.getTotalAmount() - order.getRealAmount() - order.getKallerBeanAmount()));
        // The amount paid adds postage to the real amount, e.g. 100 + 10 shows ￥110.
        tvProductRealAmount.setText("￥" + CommonUtils.formatPrice(order.getRealAmount() + order.getPostageAmount()));
        // A bean amount below 1 hides the row, e.g. 0 hides it, while 5 shows it with a minus
        // sign.
        if (orderInfo.getOrder().getKallerBeanAmount() < 1) {
            rlKailedou.setVisibility(View.GONE);
        } else {
            rlKailedou.setVisibility(View.VISIBLE);
            tvKailedou.setText("-￥" + CommonUtils.formatPrice((double) order.getKallerBeanAmount()));
        }
        // The footer and the click listener are set before the adapter is attached to the list.
        adapter.addFooterView(view);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        //推荐人
        String recommend_real_name = SpUtils.getString2("recommend_real_name");
        String recommend_name;
        if (recommend_real_name == null || TextUtils.isEmpty(recommend_real_name)) {
            recommend_name = "无";
        } else {
            recommend_name = recommend_real_name;
        }
        tvRecommend.setText(recommend_name);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data; a detail page opens only when the product id is
        // not empty.
        OrderProductInfo info = (OrderProductInfo) adapter.getData().get(position);
        if (info != null && ObjectUtils.isNotEmpty(info.getProductId())) {
            ProductDetailsActivity2.start2(this, new CommonInfo(info.getProductId()), false);
        }
    }

    @Override
    public void showData(ArrayList<OrderInfo> orders, boolean canLoadMore) {

    }


    @Override
    public void onSendSuccess() {
        payPresenter.dismissDialogs();

        Intent intent = new Intent(this, SendResultActivity.class);
        intent.putExtra("sendState", 1);
        startActivity(intent);
    }

    @Override
    public void onSendFailure() {
        Intent intent = new Intent(this, SendResultActivity.class);
        intent.putExtra("sendState", 2);
        startActivity(intent);
    }


    @Override
    public void setLoadMore(boolean isLoading) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    @Override
    public void onOrderActionResult(int orderId, int staus, String addInfo, int logisticsType) {
        // Any successful status change closes this screen and posts event 1010 with addInfo.
        AppManager.getInstance().finish(this);

        EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_REMOVE_ORDER, addInfo));
        // Event 10010 is posted only for status 2 together with logisticsType -1.
        if (staus == 2 && logisticsType == -1) {
            EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_MINE_DATA));
        }

    }

    @Override
    public void onOrderActionError(int orderId, int staus, String eMsg, int logisticsType) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With request code 0 and data present, the picked phone goes to the dialog and super is
        // still called after the break. With code 0 and no data, it returns without calling super.
        // Other codes go straight to super.
        switch (requestCode) {
            //获取联系人手机号返回界面
            case 0:
                if (data != null) {
                    String phone = MiscUtils.getContactPhone(this, data.getData());
                    payPresenter.setPhone(phone);
                    break;
                }
                return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
