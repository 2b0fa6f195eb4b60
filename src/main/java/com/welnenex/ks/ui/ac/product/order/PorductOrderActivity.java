/*
 * Runs the checkout screen for a product list handed in through the launching Intent. It shows the
 * products, their running total, the recommender and the chosen receiving mode, and turns a submit
 * tap into an order request. The receivingMode and consignee fields are shared state: they are
 * seeded from ReceiverInfo, replaced by the address-selection screen's result, and read on submit.
 * The order presenter reports back through onOrderCreated, which opens the payment screen and
 * closes this one, while quantity changes arrive as bus events that redraw the total.
 */
package com.welnenex.ks.ui.ac.product.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnenex.ks.R;
import com.welnenex.ks.click.SingleClickListener;
import com.welnenex.ks.adapter.OrderProductAdapter;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.bean.order.OrderBasisInfo;
import com.welnenex.ks.constant.JumpCode;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.ac.product.address.AddressSelectActivity;
import com.welnenex.ks.ui.fragment.personalcenter2.receiver.ReceiverInfo;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.ObjectUtils;
import com.welnenex.ks.util.SpUtils;

import java.util.List;

public class PorductOrderActivity extends BaseTitleActivity implements OrderCreateContract.OrderView {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.jump_address_select_icon)
    ImageView jumpAddressSelectIcon;
    @BindView(R.id.receiving_mode1)
    RelativeLayout receivingMode1;
    @BindView(R.id.receiving_mode2)
    RelativeLayout receivingMode2;
    @BindView(R.id.receiving_address_icon)
    ImageView receivingAddressIcon;
    @BindView(R.id.tv_consignee)
    TextView tvConsignee;
    @BindView(R.id.tv_receiving_address)
    TextView tvReceivingAddress;
    @BindView(R.id.jump_address_select)
    RelativeLayout jumpAddressSelect;
    @BindView(R.id.recommender)
    TextView recommender;
    @BindView(R.id.tv_pay_total_money)
    TextView tvPayTotalMoney;
    @BindView(R.id.submit_order)
    TextView submitOrder;
    @BindView(R.id.tv_receiving_ziti)
    TextView tvReceivingZiti;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.nsv_container)
    NestedScrollView nsvContainer;
    @BindView(R.id.v_divider)
    View vDivider;
    private OrderProductAdapter productAdapter;
    /**
     * Created in initData; both the submit branch of the click listener and onOrderCreated call
     * through it.
     */
    private OrderSubmitter orderPresenter;




    /**
     * Products read from the "productList" extra; the adapter is built on this list, and the
     * screen closes when it is empty.
     */
    List<CommonInfo> productList;
    private int receivingMode = 1;//收货方式

    /**
     * Value of the "isSc" extra (0 when absent), passed unchanged to submitCartOrder.
     */
    private int fromCart;

    /**
     * These are overwritten only when a result reports mode 2, so after a switch to mode 1 the
     * last consignee values are still sent on submit.
     */
    private String consigneeName;
    private String consigneePhone;
    private String consigneeAddress;

    /**
     *   receivingMode==0  未选择
     *
     *   receivingMode==1  自提
     *
     *   receivingMode==2  配送
     */

    SingleClickListener clickListener = new SingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
        // Only the two views registered in initViews2 use this listener, so other IDs fall through
        // and nothing happens.
        switch (v.getId()){
            case R.id.jump_address_select:
                Intent intent = new Intent(PorductOrderActivity.this,AddressSelectActivity.class);
                // The current mode and consignee details are sent so the selection screen can
                // start from them; its answer comes back through onActivityResult under the same
                // request code.
                intent.putExtra(AddressSelectActivity.RECEIVING_MODE_KEY,receivingMode);

                intent.putExtra(AddressSelectActivity.CONSIGNEE_NAME_KEY,consigneeName);
                intent.putExtra(AddressSelectActivity.CONSIGNEE_MOBILE_KEY,consigneePhone);
                intent.putExtra(AddressSelectActivity.CONSIGNEE_ADDRESS_KEY,consigneeAddress);

                startActivityForResult(intent,JumpCode.ORDER_TO_ADDRESS_SELECT_REQUESTCODE);
                break;
            case R.id.submit_order:
                // Mode 0 means nothing has been chosen yet; the toast stops submission before any
                // request reaches the presenter.
                if(receivingMode==0){
                    CommonUtils.showToast("请选择收货方式");
                    return;
                }
                    // The trailing 0 and 0.0 are fixed arguments on every submit; the presenter
                    // answers through onOrderCreated.
                    orderPresenter.submitCartOrder(productAdapter.getItems(), fromCart,
                           receivingMode,consigneeName,consigneePhone,consigneeAddress,0,0.0);
                break;
        }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Mode 2 is chosen only when all three stored receiver values are non-empty; if any is
     * missing, the screen falls back to mode 0 and shows the prompt text. Either way, the field's
     * initial value of 1 does not survive this call.
     */
    private void loadReceivingMode() {
        consigneeName = ReceiverInfo.getReceiverName();
        consigneePhone = ReceiverInfo.getReceiverMobile();
        consigneeAddress = ReceiverInfo.getAddress();
        if (!TextUtils.isEmpty(consigneeName)
                && !TextUtils.isEmpty(consigneePhone)
                && !TextUtils.isEmpty(consigneeAddress)) {
            receivingMode = 2;
            showReceivingInfo(consigneeName,consigneePhone,consigneeAddress);
        } else {
            //还没选择收货方式
            receivingMode = 0;
            receivingMode1.setVisibility(View.VISIBLE);
            receivingMode2.setVisibility(View.GONE);
            tvReceivingZiti.setText(R.string.click_edittext);
        }
    }

    /**
     * Sums buyCount times presentPrice; for example, 2 × 9.5 plus 1 × 3.0 gives 22.0, which is
     * formatted and shown after the ￥ prefix. Unlike formatTotalMoney there is no null check, so
     * callers must pass a list.
     */
    private void showTotalMoney(List<CommonInfo> productList) {
        double totalMoney = 0;
        for (CommonInfo info:productList){
            double buyCount = info.buyCount;
            double price = info.presentPrice;
            totalMoney+=buyCount*price;
        }
        tvPayTotalMoney.setText("￥"+CommonUtils.formatPrice(totalMoney));
    }

    /**
     * Does the same sum as showTotalMoney but returns the text instead of showing it; a null or
     * empty list yields the formatted value of 0.
     */
    private String formatTotalMoney(List<CommonInfo> productList) {
        double totalMoney = 0;
        if(productList!=null&&productList.size()>0){
            for (CommonInfo info:productList){
                double buyCount = info.buyCount;
                double price = info.presentPrice;
                totalMoney+=buyCount*price;
            }
        }
        return CommonUtils.formatPrice(totalMoney);
    }

    /**
     * The stored mobile number wins over the real name; with neither stored, the literal 无 is
     * shown.
     */
    private void showRecommender() {
        String recommend_real_name = SpUtils.getString("recommend_real_name");
        String recommend_mobile_num = SpUtils.getString("recommend_mobile_num");
        if(!TextUtils.isEmpty(recommend_mobile_num)){
            recommender.setText(recommend_mobile_num);
        }else if(!TextUtils.isEmpty(recommend_real_name)){
            recommender.setText(recommend_real_name);
        }else{
            recommender.setText("无");
        }
    }


    @Override
    public void onOrderCreated(OrderBasisInfo orderBasisInfo) {
        //去支付
        List<CommonInfo> productList = productAdapter.getItems();
        // The adapter's items are read here, so the first product's title names the order and the
        // total is recomputed from those items rather than from the displayed label.
        Intent intent = new Intent(this,PayActivity.class);
        intent.putExtra("productName",productList.get(0).getTitle());
        intent.putExtra("RECEIVING_MODE", receivingMode);
        // The consignee and address texts are copied from the views as they are displayed, so in
        // mode 1 they carry whatever those views last held.
        intent.putExtra("tvConsignee", tvConsignee.getText().toString());
        intent.putExtra("tvReceivingAddress", tvReceivingAddress.getText().toString());
        intent.putExtra("orderInfoId", orderBasisInfo.getOrderId());
        intent.putExtra("totalMoney", formatTotalMoney(productList));
        startActivity(intent);


        //订单状态为0
        orderPresenter.updateOrderState(this, orderBasisInfo.getOrderId(), 0);

        // This runs after the payment screen has been started and the state update sent, so the
        // checkout screen is removed once the order exists.
        finish();
    }



    /**
     * Only modes 1 and 2 change the layout; any other value shows or hides nothing, which is why
     * callers handle mode 0 themselves. In mode 1 the three arguments are ignored.
     */
    public void showReceivingInfo(String consigneeName,String consigneePhone, String consigneeAddress) {
        if (receivingMode == 1) {//自提
            tvReceivingZiti.setText(R.string.receiving_mode_ziti);
            receivingMode1.setVisibility(View.VISIBLE);
            receivingMode2.setVisibility(View.GONE);
        } else if (receivingMode == 2) {
            tvConsignee.setText("收货人:  " + consigneeName + "    " + consigneePhone);
            tvReceivingAddress.setText("收货地址:" + consigneeAddress);
            receivingMode1.setVisibility(View.GONE);
            receivingMode2.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are acted on only when both the request code and the result code match; a cancel
        // or any other result leaves the mode and consignee fields untouched.
        if (requestCode == JumpCode.ORDER_TO_ADDRESS_SELECT_REQUESTCODE && resultCode == JumpCode.ORDER_TO_ADDRESS_SELECT_RESULTCODE) {
            //选择收货方式
            int receivingMode = data.getIntExtra(AddressSelectActivity.RECEIVING_MODE_KEY, 0);
          // The field is set before branching, so a later submit uses the returned mode; a missing
          // extra reads as 0, which brings back the prompt.
          this.receivingMode = receivingMode;
            if (receivingMode == 0) {
                receivingMode1.setVisibility(View.VISIBLE);
                receivingMode2.setVisibility(View.GONE);
                tvReceivingZiti.setText(R.string.click_edittext);
            } else if (receivingMode == 1) {
                showReceivingInfo(null,null, null);
            } else if (receivingMode == 2) {
                consigneeName = data.getStringExtra(AddressSelectActivity.CONSIGNEE_NAME_KEY);
                consigneePhone = data.getStringExtra(AddressSelectActivity.CONSIGNEE_MOBILE_KEY);
                consigneeAddress = data.getStringExtra(AddressSelectActivity.CONSIGNEE_ADDRESS_KEY);

                showReceivingInfo(consigneeName,consigneePhone, consigneeAddress);
            }
        }
    }

    /**
     * The OrderView show, hide and release callbacks do no work on this screen.
     */
    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onRelease() {

    }


    @Override
    public int getLayoutId2() {
        return R.layout.activity_order;
    }

    @Override
    public void initViews2() {
        titleText.setText("结算中心");
        // When this extra is empty or missing, the screen finishes before showing any data,
        // registering listeners or creating the adapter.
        productList = getIntent().getParcelableArrayListExtra("productList");

        fromCart = getIntent().getIntExtra("isSc", 0);

        if (ObjectUtils.isEmpty2(productList)) {
            finish();
        } else {
            showRecommender();
            showTotalMoney(productList);

            loadReceivingMode();

            jumpAddressSelect.setOnClickListener(clickListener);
            submitOrder.setOnClickListener(clickListener);

            productAdapter = new OrderProductAdapter(this, productList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(productAdapter);
        }
    }

    @Override
    public void initData() {
        orderPresenter = new OrderSubmitter(this,this);
        orderPresenter.clear();
    }

    /**
     * 数量改变
     */
    @com.squareup.otto.Subscribe
    public void unSubscribe(BusObj<List<CommonInfo>> data) {
        // Otto calls this for every posted BusObj of this type, so the code check filters out
        // other events. Only the total label is redrawn; the productList field is not replaced.
        if (data.code == RefreshCode.ORDER_PRODUCT_TOTAL_MONEY_REFRESH) {
            //计算总金额
            showTotalMoney(data.obj);
        }
    }

}
