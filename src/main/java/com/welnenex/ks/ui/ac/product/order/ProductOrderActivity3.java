/*
 * Checkout screen for a list of products passed in the launching intent. It shows the items, the
 * recommender, a delivery choice, a bean-discount switch and the amount to pay, then submits the
 * order through OrderSubmitter. initViews reads the intent, builds the bean-count dialog, loads
 * the receiver info and calls updatePrices. updatePrices is the only place that recomputes
 * productTotal, kailedouAvailable and postage. Later events only redraw the totals from those
 * fields plus kailedouUsed and receivingMode: bus code 1004, the switch, the dialog and the
 * address picker result. When the presenter reports success, onOrderCreated passes the order id
 * and total to PayActivity and closes this screen.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.gyf.barlibrary.ImmersionBar;
import com.welnenex.ks.R;
import com.welnenex.ks.adapter.OrderProductAdapter3;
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

public class ProductOrderActivity3 extends AppCompatActivity implements OrderCreateContract.OrderView {

    private InputMethodManager inputMethodManager;
    //收货方式  0未选择 1自提  2上门配送
    private int receivingMode = 1;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.jump_address_select)
    RelativeLayout jumpAddressSelect;
    @BindView(R.id.jump_address_select_icon)
    ImageView jumpAddressSelectIcon;

    //自提
    @BindView(R.id.receiving_mode1)
    RelativeLayout receivingMode1;
    //上门配送
    @BindView(R.id.receiving_mode2)
    RelativeLayout receivingMode2;

    //配送地址图标
    @BindView(R.id.receiving_address_icon)
    ImageView receivingAddressIcon;
    //收货人 联系方式
    @BindView(R.id.tv_consignee)
    TextView tvConsignee;
    //收货地址
    @BindView(R.id.tv_receiving_address)
    TextView tvReceivingAddress;
    //收货人
    private String consignee;
    //联系方式
    private String mobile;
    //收货地址
    private String address;

    @BindView(R.id.recommender)
    TextView recommender;

    @BindView(R.id.tv_pay_total_money)
    TextView tvPayTotalMoney;

    @BindView(R.id.submit_order)
    TextView submitOrder;

    private OrderProductAdapter3 orderAdapter;
    /**
     * Parcelable list from the launching intent; initViews finishes the activity when it is empty
     * or missing.
     */
    List<CommonInfo> productList;

    /**
     * Value of the isSc extra, 0 when absent, passed unchanged to submitCartOrder.
     */
    private int scFlag;//采购单
    /**
     * Created in initPresenter, which onCreate runs after initViews, so it is still null while
     * initViews executes.
     */
    private OrderSubmitter presenter;

    private EditText etBuyCount;
    /**
     * Footer views are looked up from item_order_product_footer2 in initViews. updatePrices writes
     * the item count and product money into them, so it must not run before the footer is
     * inflated.
     */
    private TextView tvBuyCount;
    private TextView tvProductMoney;
    @BindView(R.id.tv_receiving_ziti)
    TextView tvReceivingZiti;

    /**
     * Launch helper; the list and flag travel under the productList and isSc keys that initViews
     * reads back.
     */
    public static void start(Context context, ArrayList<CommonInfo> list, int isSc) {
        Intent intent = new Intent(context, ProductOrderActivity3.class);
        intent.putParcelableArrayListExtra("productList", list);
        intent.putExtra("isSc", isSc);
        context.startActivity(intent);
    }

    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.nsv_container)
    NestedScrollView nsvContainer;

    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.v_divider2)
    View vDivider2;
    //凯乐豆下单用量
    private int kailedouUsed;
    //凯乐豆可用数量
    private int kailedouAvailable;
    //运费
    private double postage;
    //商品总金额
    private double productTotal;

    @BindView(R.id.tv_kailedou)
    TextView tvKailedou;
    @BindView(R.id.tv_product_Postage)
    TextView tvProductPostage;

    @BindView(R.id.s_kailedou)
    Switch sKailedou;
    /**
     * Built in initViews before the first updatePrices call, which calls setMaxCount on it, so
     * that order must be kept.
     */
    private KailedouDialog kailedouDialog;

    /**
     * Set up in onCreate and destroyed in onDestroy.
     */
    protected ImmersionBar immersionBar;

    /**
     * onShow, onHide and onRelease from OrderView do nothing on this screen.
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

    //更新商品总金额
    @Subscribe
    public void unSubscribe(BusObj<List<CommonInfo>> busObj) {
        // Only code 1004 is acted on. Its payload is the current product list, and the totals are
        // rebuilt from it; other codes are ignored.
        switch (busObj.code) {

            case RefreshCode.ORDER_PRODUCT_TOTAL_MONEY_REFRESH:
                List<CommonInfo> list = busObj.obj;
                updatePrices(list);
                break;
            default:
                break;
        }
    }

    /**
     * Recomputes count, product total and bean allowance from scratch on every call. Example:
     * items (buyCount 2, presentPrice 30.0, kallerBeanAmount 5) and (1, 50.0, 10) give buyCount 3,
     * productTotal 110.0 and kailedouAvailable 20. With a stored UnKailedouCount of 12, the
     * allowance becomes 12. postage is overwritten on each pass, so it ends as the last product's
     * value; an empty list leaves it unchanged and zeroes the rest.
     */
    private void updatePrices(List<CommonInfo> list) {
        productTotal = 0;
        kailedouAvailable = 0;
        int buyCount = 0;
        for (CommonInfo product : list) {
            //购买数量
            buyCount += product.buyCount;
            //总价格
            productTotal += (product.buyCount * product.presentPrice);
            //可用凯乐豆
            kailedouAvailable += (product.buyCount * product.kallerBeanAmount);
            //运费
            postage = product.postage;
        }
        //未领凯乐豆
        int unKailedouCount = SpUtils.getInt2("UnKailedouCount");
        //取总可用凯乐豆和未领凯乐豆中较小值
        kailedouAvailable = kailedouAvailable < unKailedouCount ? kailedouAvailable : unKailedouCount;
        if (kailedouUsed > kailedouAvailable) {
            kailedouUsed = 0;
            sKailedou.setChecked(false);
        }
        //凯乐豆
        if (!sKailedou.isChecked()) {
            // The available-bean label is rewritten only while the switch is off, so a label
            // showing beans already used is kept.
            tvKailedou.setText("凯乐豆(可用" + kailedouAvailable + "个抵用￥" + CommonUtils.formatInt(kailedouAvailable) + ")");
        }
        // Caps the dialog's input at the newly computed allowance.
        kailedouDialog.setMaxCount(kailedouAvailable);
        //共多少件商品
        String total = String.format(getResources().getString(R.string.order_pay_txt1), buyCount);
        tvBuyCount.setText(total);
        //商品总金额
        tvProductMoney.setText(CommonUtils.formatPrice(productTotal));
        // Postage is charged only for home delivery (mode 2); otherwise the fee shows as zero.
        // Example: productTotal 110.0, kailedouUsed 12 and postage 8.0 give 106.0 in mode 2 and
        // 98.0 otherwise, before formatPrice. Beans are subtracted one for one as money.
        if (receivingMode == 2) {
            //运费
            tvProductPostage.setText("快递￥" + CommonUtils.formatPrice(postage));
            //总计需要付的价格
            tvPayTotalMoney.setText("￥" + CommonUtils.formatPrice(productTotal - kailedouUsed + postage));
        } else {
            //运费
            tvProductPostage.setText("快递￥" + CommonUtils.formatPrice(0.0));
            //总计需要付的价格
            tvPayTotalMoney.setText("￥" + CommonUtils.formatPrice(productTotal - kailedouUsed));
        }
    }

    /**
     * Prefers the stored recommender mobile number, falls back to the real name, and shows 无 when
     * both are empty; TextUtils.isEmpty treats null as empty.
     */
    private void showRecommender() {
        String name = SpUtils.getString2("recommend_real_name");
        String mobile = SpUtils.getString2("recommend_mobile_num");
        if (!TextUtils.isEmpty(mobile)) {
            recommender.setText(mobile);
        } else if (!TextUtils.isEmpty(name)) {
            recommender.setText(name);
        } else {
            recommender.setText("无");
        }
    }

    /**
     * All three receiver fields must be non-empty for home delivery to be preselected. If any is
     * missing, the mode becomes 0 and the pickup row shows a prompt, and submission is refused
     * until the user picks an option in the address screen.
     */
    private void loadReceivingInfo() {
        consignee = ReceiverInfo.getReceiverName();
        mobile = ReceiverInfo.getReceiverMobile();
        address = ReceiverInfo.getAddress();
        if (!TextUtils.isEmpty(consignee) && !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(address)) {
            receivingMode = 2;
            setReceivingInfo(consignee, mobile, address);
        } else {
            receivingMode = 0;
            receivingMode1.setVisibility(View.VISIBLE);
            receivingMode2.setVisibility(View.GONE);
            tvReceivingZiti.setText(R.string.click_edittext);
        }
    }

    @Override
    public void onOrderCreated(OrderBasisInfo orderBasisInfo) {
        // Uses the first item's title as the product name, so the adapter must hold at least one
        // product; initViews ensures that for the launching list.
        List<CommonInfo> orderList = orderAdapter.getData();
        Intent intent = new Intent(this, PayActivity.class);
        //商品名称
        intent.putExtra("productName", orderList.get(0).getTitle());

        intent.putExtra("RECEIVING_MODE", receivingMode);
        intent.putExtra("tvConsignee", tvConsignee.getText().toString());
        intent.putExtra("tvReceivingAddress", tvReceivingAddress.getText().toString());
        //订单id
        intent.putExtra("orderInfoId", orderBasisInfo.getOrderId());
        //总金额
        if (receivingMode == 2) {
            // Same formula as the on-screen total, so the pay screen receives the amount the user
            // saw.
            intent.putExtra("totalMoney", CommonUtils.formatPrice(productTotal - kailedouUsed + postage));
        } else {
            intent.putExtra("totalMoney", CommonUtils.formatPrice(productTotal - kailedouUsed));
        }
        startActivity(intent);
        //更新订单状态
        presenter.updateOrderState(this, orderBasisInfo.getOrderId(), 0);
        // Runs after PayActivity is started and the order-state update with 0 is requested, so
        // checkout leaves the back stack once the order exists.
        finish();
    }


    /**
     * Shared by the address row and the submit button; SingleClickListener routes taps to
     * onSingleClick.
     */
    SingleClickListener clickListener = new SingleClickListener() {
        @Override
        protected void onSingleClick(View view) {
            switch (view.getId()) {
                //地址选择
                case R.id.jump_address_select:
                    // Sends the current mode and receiver fields so the picker can show them. The
                    // result returns to onActivityResult under request code 10001.
                    Intent intent = new Intent(ProductOrderActivity3.this, AddressSelectActivity2.class);
                    intent.putExtra(AddressSelectActivity.RECEIVING_MODE_KEY, receivingMode);
                    intent.putExtra(AddressSelectActivity.CONSIGNEE_NAME_KEY, consignee);
                    intent.putExtra(AddressSelectActivity.CONSIGNEE_MOBILE_KEY, mobile);
                    intent.putExtra(AddressSelectActivity.CONSIGNEE_ADDRESS_KEY, address);
                    intent.putExtra(AddressSelectActivity.CONSIGNEE_STATUS_KEY, 1);
                    startActivityForResult(intent, JumpCode.ORDER_TO_ADDRESS_SELECT_REQUESTCODE);
                    break;
                case R.id.submit_order:
                    // Mode 0 only shows a toast. Modes 1 and 2 submit the same arguments except
                    // postage: self-pickup always sends 0.00.
                    if (receivingMode == 0)
                        CommonUtils.showToast("请选择收货方式");
                    else if (receivingMode == 1) {
                        presenter.submitCartOrder(
                                orderAdapter.getData(),
                                scFlag,
                                receivingMode,
                                consignee,
                                mobile,
                                address,
                                kailedouUsed,
                                0.00
                        );
                    } else if (receivingMode == 2) {
                        presenter.submitCartOrder(
                                orderAdapter.getData(),
                                scFlag,
                                receivingMode,
                                consignee,
                                mobile,
                                address,
                                kailedouUsed,
                                postage
                        );
                    }
                    break;
                default:
                    break;
            }
        }
    };

    //设置收货人、联系方式、收货地址
    public void setReceivingInfo(String consignee, String mobile, String address) {
        // Mode 1 ignores the arguments and shows the pickup text, and mode 2 fills both address
        // rows. Any other mode changes nothing, which is why mode 0 callers set the rows
        // themselves.
        if (receivingMode == 1) {
            tvReceivingZiti.setText(R.string.receiving_mode_ziti);
            receivingMode1.setVisibility(View.VISIBLE);
            receivingMode2.setVisibility(View.GONE);
        } else if (receivingMode == 2) {
            //收货地址
            tvConsignee.setText("收货人：" + consignee + "     " + mobile);
            tvReceivingAddress.setText("收货地址：" + address);
            receivingMode1.setVisibility(View.GONE);
            receivingMode2.setVisibility(View.VISIBLE);
        }
    }

    public void initViews() {
        title.setText("结算中心");
        productList = this.getIntent().getParcelableArrayListExtra("productList");
        scFlag = this.getIntent().getIntExtra("isSc", 0);
        // A missing or empty list ends the screen before any dialog or listener is created;
        // onCreate still goes on to initPresenter.
        if (ObjectUtils.isEmpty2(productList)) {
            finish();
            return;
        }
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        showRecommender();
        //凯乐豆数量输入弹窗
        kailedouDialog = new KailedouDialog(this, new KailedouDialog.OnDialogButtonListener() {
            @Override
            public void onResult(Dialog dialog, boolean flag) {
                // Mirrors the dialog outcome on the switch. Turning it off this way fires the
                // switch listener, which also clears kailedouUsed and restores the available
                // label.
                sKailedou.setChecked(flag);
                if (flag) {
                    // The count is stored before it is checked, so a rejected value stays in
                    // kailedouUsed while the dialog stays open showing its error.
                    kailedouUsed = kailedouDialog.getCount();

                    // Checks run in order: empty input, below 1, above the allowance. Each one
                    // sets an error and returns without dismissing the dialog.
                    if (kailedouDialog.isEmpty()) {
                        kailedouDialog.setError("凯乐豆数量不能为空");
                        return;
                    } else if (kailedouUsed < 1) {
                        kailedouDialog.setError("凯乐豆数量不能为0");
                        return;
                    } else if (kailedouUsed > kailedouAvailable) {
                        kailedouDialog.setError("凯乐豆数量超限");
                        return;
                    } else {
                        //隐藏键盘
                        inputMethodManager.hideSoftInputFromWindow(kailedouDialog.countInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    dialog.dismiss();
                    kailedouDialog.clearInput();
                    //凯乐豆 用凯乐豆数量+抵用金额
                    tvKailedou.setText("凯乐豆(已用" + kailedouUsed + "个抵用￥" + CommonUtils.formatInt(kailedouUsed) + ")");
                    if (receivingMode == 2) {
                        tvPayTotalMoney.setText("￥" + CommonUtils.formatPrice(productTotal - kailedouUsed + postage));
                    } else {
                        tvPayTotalMoney.setText("￥" + CommonUtils.formatPrice(productTotal - kailedouUsed));
                    }
                } else {
                    //flag==false，用0个凯乐豆
                    kailedouUsed = 0;
                    //隐藏键盘
                    inputMethodManager.hideSoftInputFromWindow(kailedouDialog.countInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    dialog.dismiss();
                    kailedouDialog.clearInput();
                }
            }
        });
        // Runs after the dialog exists but before updatePrices, so the first totals already
        // reflect the mode it picks.
        loadReceivingInfo();
        jumpAddressSelect.setOnClickListener(clickListener);
        submitOrder.setOnClickListener(clickListener);
        orderAdapter = new OrderProductAdapter3(productList);
        View footerView = View.inflate(this, R.layout.item_order_product_footer2, null);
        etBuyCount = (EditText) footerView.findViewById(R.id.et);
        tvBuyCount = (TextView) footerView.findViewById(R.id.tv_buy_count);
        tvProductMoney = (TextView) footerView.findViewById(R.id.tv_product_money);

        // Footer views are found just before this, so updatePrices can write to them a few lines
        // below.
        orderAdapter.addFooterView(footerView);
        //底线
        vDivider2.setVisibility(View.VISIBLE);
        // First price calculation, taken from the intent list.
        updatePrices(productList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(orderAdapter);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏键盘
                inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                // Hides the keyboard first, then removes this activity through AppManager, where
                // onCreate registered it.
                AppManager.getInstance().finish(ProductOrderActivity3.this);
            }
        });

        sKailedou.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning the switch on opens the dialog only when some beans are available. With
                // none, it shows a toast and flips the switch back off, which re-enters this
                // listener in the off branch.
                if (b) {
                    //如果可用抵用数量不为0,显示凯乐豆对话框
                    if (kailedouAvailable > 0) {
                        kailedouDialog.show();
                        //弹出软键盘
                        inputMethodManager.showSoftInput(kailedouDialog.countInput, InputMethodManager.SHOW_IMPLICIT);
                    } else {
                        CommonUtils.showToast("无凯乐豆可用");
                        sKailedou.setChecked(false);
                    }
                } else {
                    // Turning the switch off drops the discount and redraws the total, adding
                    // postage only in mode 2.
                    kailedouUsed = 0;
                    tvKailedou.setText("凯乐豆(可用" + kailedouAvailable + "个抵用￥" + CommonUtils.formatInt(kailedouAvailable) + ")");
                    if (receivingMode == 2) {
                        tvPayTotalMoney.setText("￥" + CommonUtils.formatPrice(productTotal + postage));
                    } else {
                        tvPayTotalMoney.setText("￥" + CommonUtils.formatPrice(productTotal));
                    }
                }
            }
        });
    }

    public void initPresenter() {
        // The activity serves both as context and as the OrderView that receives onOrderCreated;
        // clear() runs right after construction.
        presenter = new OrderSubmitter(this, this);
        presenter.clear();

    }

    //收货地址
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 10002 for request 10001 is handled; any other result leaves the mode
        // and receiver fields untouched.
        if (requestCode == JumpCode.ORDER_TO_ADDRESS_SELECT_REQUESTCODE && resultCode == JumpCode.ORDER_TO_ADDRESS_SELECT_RESULTCODE) {
            // A missing mode extra reads as 0, which shows the prompt and makes submit refuse.
            receivingMode = data.getIntExtra(AddressSelectActivity.RECEIVING_MODE_KEY, 0);
            consignee = data.getStringExtra(AddressSelectActivity.CONSIGNEE_NAME_KEY);
            mobile = data.getStringExtra(AddressSelectActivity.CONSIGNEE_MOBILE_KEY);
            address = data.getStringExtra(AddressSelectActivity.CONSIGNEE_ADDRESS_KEY);
            //receivingMode=0未选择, 1自提，2上门配送
            if (receivingMode == 0) {
                receivingMode1.setVisibility(View.VISIBLE);
                receivingMode2.setVisibility(View.GONE);
                tvReceivingZiti.setText(R.string.click_edittext);

                //运费
                tvProductPostage.setText("快递￥" + CommonUtils.formatPrice(0.0));
                //总计需要付的价格
                tvPayTotalMoney.setText("￥" + CommonUtils.formatPrice(productTotal - kailedouUsed));
            } else if (receivingMode == 1) {
                // Nulls are passed because mode 1 never reads the arguments.
                setReceivingInfo(null, null, null);

                //运费
                tvProductPostage.setText("快递￥" + CommonUtils.formatPrice(0.0));
                //总计需要付的价格
                tvPayTotalMoney.setText("￥" + CommonUtils.formatPrice(productTotal - kailedouUsed));
            } else if (receivingMode == 2) {
                setReceivingInfo(consignee, mobile, address);

                //运费
                tvProductPostage.setText("快递￥" + CommonUtils.formatPrice(postage));
                //总计需要付的价格
                tvPayTotalMoney.setText("￥" + CommonUtils.formatPrice(productTotal - kailedouUsed + postage));
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order2);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy.
        EventBus.getInstance().register(this);//重点 不写就接收不到通知
        // Paired with the AppManager finish calls in onDestroy and in the back button handler.
        AppManager.getInstance().push(this);

        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();

        // initViews runs before initPresenter, so nothing reached from initViews may call the
        // presenter synchronously.
        initViews();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null)
            immersionBar.destroy();

        // Stops bus updates before the activity is removed from AppManager.
        EventBus.getInstance().unregister(this);
        AppManager.getInstance().finish(this);
    }
}
