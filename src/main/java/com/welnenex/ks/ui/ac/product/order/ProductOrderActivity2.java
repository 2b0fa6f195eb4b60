/*
 * Checkout screen for a list of products. It sums price, postage and usable 凯乐豆 from the
 * CommonInfo items passed in through start, shows the pickup or delivery details and the amount to
 * pay, and hands the order to OrderSubmitter on submit. Every handler shares receivingMode,
 * totalPrice, postage, usableKailedou and usedKailedou, and each one rewrites the total label as
 * totalPrice - usedKailedou, adding postage only when receivingMode is 2. onCreate must bind the
 * views before initView runs, and initView must create kailedouDialog and load the receiving info
 * before calculateTotals. When onOrderCreated reports success, the screen opens PayActivity and
 * finishes.
 */
package com.welnenex.ks.ui.ac.product.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.welnenex.ks.R;
import com.welnenex.ks.adapter.OrderProductCompactAdapter;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.bean.order.OrderBasisInfo;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.click.SingleClickListener;
import com.welnenex.ks.constant.JumpCode;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.ui.ac.product.address.AddressSelectActivity;
import com.welnenex.ks.ui.ac.product.address.AddressSelectActivity2;
import com.welnenex.ks.ui.fragment.personalcenter2.receiver.ReceiverInfo;
import com.welnenex.ks.util.AppManager;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.ObjectUtils;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.view.dialog.KailedouDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算中心
 */
public class ProductOrderActivity2 extends AppCompatActivity implements OrderCreateContract.OrderView{

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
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
    @BindView(R.id.tv_kailedou)
    TextView tvKailedou;
    @BindView(R.id.tv_product_Postage)
    TextView tvProductPostage;
    @BindView(R.id.s_kailedou)
    Switch sKailedou;

    protected ImmersionBar immersionBar;

    /**
     * Items read from the "productList" extra in initView, and the adapter is built on this same
     * list. A BusObj with code 1004 recalculates totals from the event's own list rather than from
     * this field.
     */
    List<CommonInfo> productList;
    private OrderProductCompactAdapter productAdapter;

    /**
     * 处理提交点击
     */
    private OrderSubmitter orderPresenter;

    /*收货方式：0:未选择； 1:自提（运费为0）; 2:快递（计算运费）*/
    private int receivingMode = 1;
    /*收货人*/
    private String receiverName;
    /*收货人联系方式*/
    private String receiverPhone;
    /*收货地址*/
    private String receiverAddress;

    /*商品总金额*/
    private double totalPrice;
    /**
     * Postage of the last item visited in calculateTotals. It is added to the totals and passed to
     * the submitter only when receivingMode is 2.
     */
    private double postage;
    /*总的可用凯乐豆数量*/
    private int usableKailedou;
    /*已使用的凯乐豆数量*/
    private int usedKailedou;

    /**
     * Value of the "isSc" extra, defaulting to 0, passed unchanged to submitCartOrder.
     */
    private int scFlag;

    /**
     * Dialog where the user enters how many beans to use. Every calculateTotals run sets its
     * maximum to usableKailedou.
     */
    private KailedouDialog kailedouDialog;
    /**
     * Shows the keyboard for the dialog input, and hides it when the dialog closes or the screen
     * is left.
     */
    private InputMethodManager inputMethodManager;

    /**
     * Starts the checkout. The keys "productList" and "isSc" must match the ones initView reads
     * back. A null or empty list makes the screen finish at once.
     */
    public static void start(Context context, ArrayList<CommonInfo> infos, int isSc) {
        Intent intent = new Intent(context, ProductOrderActivity2.class);

        intent.putParcelableArrayListExtra("productList", infos);
        intent.putExtra("isSc", isSc);

        context.startActivity(intent);
    }

    /**
     * Shared by the address row and the submit button. It is attached in initView, so neither
     * reacts until initView has run.
     */
    SingleClickListener clickListener = new SingleClickListener() {
        @Override
        protected void onSingleClick(View view) {
            switch (view.getId()) {
                case R.id.jump_address_select:
                    // Opens address selection with the current mode and receiver details filled
                    // in. Request code 10001 must match the check in onActivityResult.
                    Intent intent = new Intent(ProductOrderActivity2.this, AddressSelectActivity2.class);
                    intent.putExtra(AddressSelectActivity.RECEIVING_MODE_KEY, receivingMode);
                    intent.putExtra(AddressSelectActivity.CONSIGNEE_NAME_KEY, receiverName);
                    intent.putExtra(AddressSelectActivity.CONSIGNEE_MOBILE_KEY, receiverPhone);
                    intent.putExtra(AddressSelectActivity.CONSIGNEE_ADDRESS_KEY, receiverAddress);
                    intent.putExtra(AddressSelectActivity.CONSIGNEE_STATUS_KEY, 1);
                    startActivityForResult(intent, JumpCode.ORDER_TO_ADDRESS_SELECT_REQUESTCODE);
                    break;
                case R.id.submit_order:
                    //点击结算(提交订单信息)
                    if(receivingMode == 0) {
                        CommonUtils.showToast("请选择收货方式");
                    } else if(receivingMode == 1) {
                        // Self-pickup always submits postage 0, even though postage may hold a
                        // nonzero value from calculateTotals.
                        orderPresenter.submitCartOrder(productAdapter.getItems(), scFlag, receivingMode, receiverName, receiverPhone,
                                receiverAddress, usedKailedou, 0);
                    } else {
                        // Mode 2 submits the stored postage, together with the same usedKailedou
                        // count that the on-screen total deducts.
                        orderPresenter.submitCartOrder(productAdapter.getItems(), scFlag, receivingMode, receiverName, receiverPhone,
                                receiverAddress, usedKailedou, postage);
                    }
                    break;
            }
        }
    };

    /**
     * Recomputes the totals from infos and refreshes the labels, both at start and when a 1004
     * event arrives. Example: buyCount 2 at presentPrice 30 with kallerBeanAmount 5, plus buyCount
     * 1 at 40 with 10, gives totalPrice 100 and 20 beans; with 15 in the account, usableKailedou
     * becomes 15. An empty list leaves totalPrice and usableKailedou at 0 and leaves postage
     * unchanged.
     */
    private void calculateTotals(List<CommonInfo> infos) {
        totalPrice = 0;
        usableKailedou = 0;
        for(CommonInfo info: infos) {
            totalPrice = totalPrice + info.buyCount * info.presentPrice;
            //每件商品可用凯乐豆数量 = 商品购买数量 x 商品最大可用凯乐豆数量
            usableKailedou = usableKailedou + info.buyCount * info.kallerBeanAmount;
            //邮费（取最后一件商品的邮费）
            postage = info.postage;
        }
        // Account-level bean balance read from local storage, which caps the per-item sum on the
        // next line.
        int userUsableKailedou = SpUtils.getInt2("UnKailedouCount");
        //商品可用凯乐豆数量 > 账号可用凯乐豆数量时，总的凯乐豆数量为账号可用凯乐豆数量
        usableKailedou = usableKailedou < userUsableKailedou ? usableKailedou : userUsableKailedou;
        if(usedKailedou > usableKailedou) {
            usedKailedou = 0;
            sKailedou.setChecked(false);
        }

        // While the switch is on, the label keeps showing the used count, so the new usable figure
        // appears only in the unchecked state.
        if(!sKailedou.isChecked()) {
            tvKailedou.setText("凯乐豆(可用" + usableKailedou + "个抵用￥" + CommonUtils.formatInt(usableKailedou) + ")");
        }
        // Keeps the dialog's upper limit in step with the recalculated usable count.
        kailedouDialog.setMaxCount(usableKailedou);

        // Example for mode 2: totalPrice 100, usedKailedou 15 and postage 8 give 93, formatted by
        // formatPrice. Any other mode leaves out postage and shows 85.
        if(receivingMode == 2) {
            tvProductPostage.setText("快递￥" + CommonUtils.formatPrice(postage));
            tvPayTotalMoney.setText("￥" + CommonUtils.formatPrice(totalPrice - usedKailedou + postage));
        } else {
            tvProductPostage.setText("快递￥" + CommonUtils.formatPrice(0));
            tvPayTotalMoney.setText("￥" + CommonUtils.formatPrice(totalPrice - usedKailedou));
        }
    }

    /*显示推荐人*/
    private void loadRecommender() {
        // Prefers the stored real name and falls back to the mobile number. It shows 无 when both
        // are empty or missing.
        String recommendRealName = SpUtils.getString2("recommend_real_name");
        String recommendMobileNum = SpUtils.getString2("recommend_mobile_num");
        if(!TextUtils.isEmpty(recommendRealName)) {
            recommender.setText(recommendRealName);
        } else if(!TextUtils.isEmpty(recommendMobileNum)) {
            recommender.setText(recommendMobileNum);
        } else {
            recommender.setText("无");
        }
    }

    /*读取本地保存的收货信息并展示*/
    private void loadReceivingInfo() {
        // All three saved details must be non-empty to preselect express delivery (mode 2).
        // Otherwise mode 0 asks the user to choose. Either way, the field's initial value 1 is
        // replaced once initView reaches this call.
        receiverName = ReceiverInfo.getReceiverName();
        receiverPhone = ReceiverInfo.getReceiverMobile();
        receiverAddress = ReceiverInfo.getAddress();
        if(!TextUtils.isEmpty(receiverName) && !TextUtils.isEmpty(receiverPhone) &&
                !TextUtils.isEmpty(receiverAddress)) {
            receivingMode = 2;
            showReceivingInfo(receiverName, receiverPhone, receiverAddress);
        } else {
            receivingMode = 0;
            receivingMode1.setVisibility(View.VISIBLE);
            receivingMode2.setVisibility(View.GONE);
            tvReceivingZiti.setText(R.string.click_edittext);
        }
    }

    /**
     * Runs after an order is created. It passes PayActivity the display strings, the mode, the
     * order id and a total built with the same formula used on screen.
     */
    @Override
    public void onOrderCreated(OrderBasisInfo result) {
        //创建成功
        List<CommonInfo> productsList = productAdapter.getItems();
        Intent intent = new Intent(this, PayActivity.class);
        // Uses the first item's title; initView already finishes the screen when the list is
        // empty.
        intent.putExtra("productName", productsList.get(0).getTitle());
        intent.putExtra("RECEIVING_MODE", receivingMode);
        intent.putExtra("tvConsignee", tvConsignee.getText().toString());
        intent.putExtra("tvReceivingAddress", tvReceivingAddress.getText().toString());
        intent.putExtra("orderInfoId", result.getOrderId());

        if(receivingMode == 2) {
            intent.putExtra("totalMoney", CommonUtils.formatPrice(totalPrice - usedKailedou + postage));
        } else {
            intent.putExtra("totalMoney", CommonUtils.formatPrice(totalPrice - usedKailedou));
        }
        startActivity(intent);
        // Reports state 0 for the new order id. finish then removes the checkout, so going back
        // from payment does not return here.
        orderPresenter.updateOrderState(this, result.getOrderId(), 0);

        finish();
    }

    /**
     * Empty callbacks required by OrderCreateContract.OrderView.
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

    /**
     * Picks the pickup panel (receivingMode1) or the receiver panel (receivingMode2) from the
     * current receivingMode, not from the arguments. Mode 0 changes nothing, and mode 1 ignores
     * the arguments, so nulls may be passed.
     */
    public void showReceivingInfo(String receiverName, String receiverPhone, String receiverAddress) {
        if(receivingMode == 1) {
            tvReceivingZiti.setText(R.string.receiving_mode_ziti);
            receivingMode1.setVisibility(View.VISIBLE);
            receivingMode2.setVisibility(View.GONE);
        } else if(receivingMode == 2) {
            tvConsignee.setText("收货人：" + receiverName + "     " + receiverPhone);
            tvReceivingAddress.setText("收货地址：" + receiverAddress);
            receivingMode1.setVisibility(View.GONE);
            receivingMode2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the extras, builds the dialog and the listeners, then computes the totals. On an empty
     * list it finishes and returns early, so no listeners are attached.
     */
    public void initView() {
        title.setText("结算中心");
        productList = getIntent().getParcelableArrayListExtra("productList");
        scFlag = getIntent().getIntExtra("isSc", 0);
        if(ObjectUtils.isEmpty2(productList)) {
            finish();
            return;
        }

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        loadRecommender();
        // A value of true means confirm. usedKailedou is taken from the dialog before validation,
        // and on error the dialog stays open showing the message. Example: with usableKailedou 15,
        // entering 20 shows 凯乐豆数量超限; entering 10 closes the dialog and turns a total of 100 into
        // 90.
        kailedouDialog = new KailedouDialog(this, new KailedouDialog.OnDialogButtonListener () {
            @Override public void onResult(Dialog dialog, boolean value) {
                // Setting the switch fires its listener only when its state changes. A cancel
                // while the switch is on therefore also runs the unchecked branch below, which
                // restores the usable label and the full total.
                sKailedou.setChecked(value);
                if (value) {
                    usedKailedou = kailedouDialog.getCount();
                    if(kailedouDialog.isEmpty()) {
                        kailedouDialog.setError("凯乐豆数量不能为空");
                    } else if (usedKailedou < 1) {
                        kailedouDialog.setError("凯乐豆数量不能为0");
                    } else if(usedKailedou > usableKailedou) {
                        kailedouDialog.setError("凯乐豆数量超限");
                    } else {
                        inputMethodManager.hideSoftInputFromWindow(kailedouDialog.countInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        dialog.dismiss();
                        kailedouDialog.clearInput();
                        tvKailedou.setText("凯乐豆(已用"+ usedKailedou +"个抵用￥"+ CommonUtils.formatInt(usedKailedou)+")");
                        if(receivingMode == 2) {
                            tvPayTotalMoney.setText("￥" + CommonUtils.formatPrice(totalPrice - usedKailedou + postage));
                        } else {
                            tvPayTotalMoney.setText("￥" + CommonUtils.formatPrice(totalPrice - usedKailedou));
                        }
                    }
                } else {
                    // A cancel clears any deduction, then closes the dialog and empties its input
                    // so the next opening starts blank.
                    usedKailedou = 0;
                    inputMethodManager.hideSoftInputFromWindow(kailedouDialog.countInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    dialog.dismiss();
                    kailedouDialog.clearInput();
                }
            }
        });

        // Must run before calculateTotals, so the postage decision there sees the loaded mode.
        loadReceivingInfo();
        jumpAddressSelect.setOnClickListener(clickListener);
        submitOrder.setOnClickListener(clickListener);

        productAdapter = new OrderProductCompactAdapter(this, productList);
        // kailedouDialog already exists at this point, which calculateTotals needs for
        // setMaxCount.
        calculateTotals(productList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(productAdapter);
        back.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Hides the keyboard first, then finishes through AppManager so its record of open
                // screens stays in step.
                inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                AppManager.getInstance().finish(ProductOrderActivity2.this);
            }
        });
        // Turning the switch on opens the dialog only when beans are available. Otherwise it turns
        // itself back off, which re-enters this listener with false and resets usedKailedou to 0.
        sKailedou.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (usableKailedou > 0) {
                        kailedouDialog.show();
                        inputMethodManager.showSoftInput(kailedouDialog.countInput, InputMethodManager.SHOW_IMPLICIT);
                    } else {
                        CommonUtils.showToast("无凯乐豆可用");
                        sKailedou.setChecked(false);
                    }
                } else {
                    // Turning the switch off removes the deduction and shows the total without
                    // beans, adding postage only in mode 2.
                    usedKailedou = 0;
                    tvKailedou.setText("凯乐豆(可用"+ usableKailedou +"个抵用￥"+ CommonUtils.formatInt(usableKailedou)+")");
                    if(receivingMode == 2) {
                        tvPayTotalMoney.setText("￥" + CommonUtils.formatPrice(totalPrice + postage));
                    } else {
                        tvPayTotalMoney.setText("￥" + CommonUtils.formatPrice(totalPrice));
                    }
                }
            }
        });
    }

    /**
     * Runs after initView, so orderPresenter is used only from the click and result callbacks,
     * never during setup.
     */
    public void initPresenter() {
        orderPresenter = new OrderSubmitter(this, this);
        orderPresenter.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Accepts only result code 10002 for request 10001; any other result keeps the current
        // mode and details. A missing mode extra reads as 0. Each branch then redraws the panels,
        // the postage label and the total the same way calculateTotals would for that mode.
        if (requestCode == JumpCode.ORDER_TO_ADDRESS_SELECT_REQUESTCODE && resultCode == JumpCode.ORDER_TO_ADDRESS_SELECT_RESULTCODE) {
            receivingMode = data.getIntExtra(AddressSelectActivity.RECEIVING_MODE_KEY, 0);
            receiverName = data.getStringExtra(AddressSelectActivity.CONSIGNEE_NAME_KEY);
            receiverPhone = data.getStringExtra(AddressSelectActivity.CONSIGNEE_MOBILE_KEY);
            receiverAddress = data.getStringExtra(AddressSelectActivity.CONSIGNEE_ADDRESS_KEY);
            if(receivingMode == 0) {
                receivingMode1.setVisibility(View.VISIBLE);
                receivingMode2.setVisibility(View.GONE);
                tvReceivingZiti.setText(R.string.click_edittext);
                tvProductPostage.setText("快递￥" + CommonUtils.formatPrice(0));
                tvPayTotalMoney.setText("￥" + CommonUtils.formatPrice(totalPrice - usedKailedou));
            } else if(receivingMode == 1) {
                showReceivingInfo(null, null, null);
                tvProductPostage.setText("快递￥" + CommonUtils.formatPrice(0));
                tvPayTotalMoney.setText("￥" + CommonUtils.formatPrice(totalPrice - usedKailedou));
            } else if(receivingMode == 2) {
                showReceivingInfo(receiverName, receiverPhone, receiverAddress);
                tvProductPostage.setText("快递￥" + CommonUtils.formatPrice(postage));
                tvPayTotalMoney.setText("￥" + CommonUtils.formatPrice(totalPrice - usedKailedou + postage));
            }
        }
    }

    /**
     * Views are bound before initView uses them. Registering with EventBus lets unSubscribe
     * receive list updates while the screen exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order2);
        ButterKnife.bind(this);

        EventBus.getInstance().register(this);
        AppManager.getInstance().push(this);

        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();

        initView();
        initPresenter();
    }

    /**
     * Undoes the registrations made in onCreate, with EventBus and with AppManager.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null)
            immersionBar.destroy();

        EventBus.getInstance().unregister(this);
        AppManager.getInstance().finish(this);
    }

    /**
     * Only code 1004 recomputes the totals, using the event's list. productList and the adapter's
     * items are not touched here.
     */
    @com.squareup.otto.Subscribe @SuppressWarnings("unused")
    public void unSubscribe(BusObj<List<CommonInfo>> obj) {

        if(obj.code == RefreshCode.ORDER_PRODUCT_TOTAL_MONEY_REFRESH) {
            calculateTotals(obj.obj);
        }
    }

}
