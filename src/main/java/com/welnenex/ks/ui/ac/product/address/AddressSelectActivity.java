/*
 * Lets the user choose between self pickup (mode 1) and delivery (mode 2) and returns that choice
 * to the calling screen. onShow reads the incoming mode and consignee extras, uses ReceiverInfo
 * data for blank values, and shows either the consignee block or a hint. Tapping the address row
 * opens EditAddressActivity with request code 10001, and its result refills the fields and ticks
 * delivery. The two check boxes work as a pair in onCheckedChanged, with 0 meaning neither is
 * ticked. Submit returns the mode, and for delivery only it also returns the consignee data.
 */
package com.welnenex.ks.ui.ac.product.address;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnenex.ks.R;
import com.welnenex.ks.click.SingleClickListener;
import com.welnenex.ks.constant.JumpCode;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.fragment.personalcenter2.receiver.ReceiverInfo;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.SpUtils;

public class AddressSelectActivity extends BaseTitleActivity implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.checkbox_address)
    CheckBox checkboxAddress;
    @BindView(R.id.checkbox_ziti)
    CheckBox checkboxZiti;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.tv_consignee_name)
    TextView tvConsigneeName;
    @BindView(R.id.tv_consignee_mobile_num)
    TextView tvConsigneeMobileNum;
    @BindView(R.id.tv_receiving_address)
    TextView tvReceivingAddress;
    @BindView(R.id.address_edit)
    RelativeLayout addressEdit;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_consignee)
    TextView tvConsignee;

    //收货方式，1，自提，2.物流
    private int receivingMode;
    /**
     * Intent extra keys shared with EditAddressActivity, which reads and writes its extras under
     * these same names; this class never reads CONSIGNEE_STATUS_KEY.
     */
    public static String RECEIVING_MODE_KEY = "receiving_mode";//收货方式key
    public static String CONSIGNEE_NAME_KEY = "consignee_name";
    public static String CONSIGNEE_MOBILE_KEY = "consignee_mobile";
    public static String CONSIGNEE_ADDRESS_KEY = "consignee_address";
    public static String CONSIGNEE_STATUS_KEY = "consignee_status";

    private String consigneeName;
    private String consigneeMobile;
    private String consigneeAddress;


    /**
     * The 1 set here is replaced in onShow, which takes the mode from the launching intent and
     * uses 0 when that extra is absent.
     */
    public AddressSelectActivity() {
        receivingMode = 1;
    }

    private void onShow() {
        receivingMode = getIntent().getIntExtra(RECEIVING_MODE_KEY, 0);
        // Mode 0 leaves both boxes unticked, 1 ticks only the pickup box and 2 ticks only the
        // address box; any other value ticks neither but stays in receivingMode.
        if (receivingMode == 0) {
            checkboxAddress.setChecked(false);
            checkboxZiti.setChecked(false);
        } else {
            checkboxZiti.setChecked(receivingMode == 1);
            checkboxAddress.setChecked(receivingMode == 2);
        }

        consigneeName = getIntent().getStringExtra(CONSIGNEE_NAME_KEY);
        consigneeMobile = getIntent().getStringExtra(CONSIGNEE_MOBILE_KEY);
        consigneeAddress = getIntent().getStringExtra(CONSIGNEE_ADDRESS_KEY);

        // A missing or empty name or mobile extra falls back to the stored receiver data from
        // ReceiverInfo.
        if (consigneeName == null || consigneeName.equals("")) {
            consigneeName = ReceiverInfo.getReceiverName();
        }

        if (consigneeMobile == null || consigneeMobile.equals("")) {
            consigneeMobile = ReceiverInfo.getReceiverMobile();
        }
        // The address always goes through ReceiverInfo.formatAddress, and only an empty result
        // falls back to the stored address.
        consigneeAddress = ReceiverInfo.formatAddress(consigneeAddress);
        if (consigneeAddress.equals("")) {
            consigneeAddress = ReceiverInfo.getAddress();
        }

        // The consignee block is shown only when all three values are non-empty; if any one is
        // empty, the hint is shown instead.
        if (!TextUtils.isEmpty(consigneeName)
                && !TextUtils.isEmpty(consigneeMobile)
                && !TextUtils.isEmpty(consigneeAddress)) {
            tvConsigneeName.setText(consigneeName);
            tvConsigneeMobileNum.setText(consigneeMobile);
            tvReceivingAddress.setText(consigneeAddress);

            tvHint.setVisibility(View.GONE);
            tvConsigneeName.setVisibility(View.VISIBLE);
            tvConsignee.setVisibility(View.VISIBLE);
            tvConsigneeMobileNum.setVisibility(View.VISIBLE);
            tvReceivingAddress.setVisibility(View.VISIBLE);
        } else {
            // When any value is missing, the three stored receiver preference entries are reset to
            // empty strings.
            SpUtils.putValue("user_receiver_name", (Object) "");
            SpUtils.putValue("user_receive_mobilenum", (Object) "");
            SpUtils.putValue("user_receive_address", (Object) "");

            tvHint.setVisibility(View.VISIBLE);
            tvConsigneeName.setVisibility(View.GONE);
            tvConsignee.setVisibility(View.GONE);
            tvConsigneeMobileNum.setVisibility(View.GONE);
            tvReceivingAddress.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_address_select;
    }

    @Override
    public void initViews2() {
        titleText.setText("收货方式");
        divider.setVisibility(View.GONE);
        // onShow runs before the check-box listeners are attached, so its setChecked calls do not
        // reach onCheckedChanged and cannot change receivingMode or open the editor.
        onShow();

        addressEdit.setOnClickListener(clickListener);
        submit.setOnClickListener(clickListener);
        checkboxAddress.setOnCheckedChangeListener(this);
        checkboxZiti.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {

    }


    /**
     * Receives clicks on the address row and the submit button through SingleClickListener's
     * onSingleClick hook.
     */
    SingleClickListener clickListener = new SingleClickListener() {
        @Override
        protected void onSingleClick(View view) {
            switch (view.getId()) {
                case R.id.address_edit:
                    // The current consignee values are passed so the editor opens pre-filled; its
                    // reply comes back through onActivityResult with request code 10001.
                    Intent intent = new Intent(AddressSelectActivity.this, EditAddressActivity.class);

                    intent.putExtra(CONSIGNEE_NAME_KEY, consigneeName);
                    intent.putExtra(CONSIGNEE_MOBILE_KEY, consigneeMobile);
                    intent.putExtra(CONSIGNEE_ADDRESS_KEY, consigneeAddress);
                    startActivityForResult(intent, 10001);
                    break;
                case R.id.submit:
                    // Submit always returns the mode, even 0 when nothing is ticked, but adds
                    // name, mobile and address only for delivery (2); the caller gets
                    // ORDER_TO_ADDRESS_SELECT_RESULTCODE.
                    intent = new Intent();
                    intent.putExtra(RECEIVING_MODE_KEY, receivingMode);
                    if (receivingMode == 2) {
                        intent.putExtra(CONSIGNEE_NAME_KEY, consigneeName);
                        intent.putExtra(CONSIGNEE_MOBILE_KEY, consigneeMobile);
                        intent.putExtra(CONSIGNEE_ADDRESS_KEY, consigneeAddress);
                    }

                    setResult(JumpCode.ORDER_TO_ADDRESS_SELECT_RESULTCODE, intent);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a reply carrying EDIT_ADDRESS_SELECT_RESULTCODE is applied; any other result leaves
        // the current values and boxes as they were.
        if (requestCode == 10001 && resultCode == JumpCode.EDIT_ADDRESS_SELECT_RESULTCODE) {
            consigneeName = data.getStringExtra(CONSIGNEE_NAME_KEY);
            consigneeMobile = data.getStringExtra(CONSIGNEE_MOBILE_KEY);
            consigneeAddress = data.getStringExtra(CONSIGNEE_ADDRESS_KEY);

            tvConsigneeName.setText(consigneeName);
            tvConsigneeMobileNum.setText(consigneeMobile);
            // The returned address goes through formatAddress before it is stored and shown, as
            // onShow does.
            consigneeAddress = ReceiverInfo.formatAddress(consigneeAddress);
            tvReceivingAddress.setText(consigneeAddress);
            tvHint.setVisibility(View.GONE);
            tvConsigneeName.setVisibility(View.VISIBLE);
            tvConsignee.setVisibility(View.VISIBLE);
            tvConsigneeMobileNum.setVisibility(View.VISIBLE);
            tvReceivingAddress.setVisibility(View.VISIBLE);

            // Ticking the address box runs onCheckedChanged, which checks the three fields just
            // filled and, when all are non-empty, sets receivingMode to 2 and unticks pickup.
            checkboxAddress.setChecked(true);
            checkboxZiti.setChecked(false);
        }
    }

    /**
     * Keeps at most one box ticked and keeps receivingMode in step with them. Each setChecked call
     * on the other box re-enters this method with isChecked false, and that call only reaches the
     * closing check.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.checkbox_address:
                if (isChecked) {
                    // Delivery can be ticked only with a full consignee record. Otherwise a toast
                    // asks for an address, the editor opens without extras so it uses stored data,
                    // and the box is unticked again. For example, with an empty mobile the nested
                    // call sets the mode to 0 if pickup is also unticked.
                    if (!TextUtils.isEmpty(consigneeName)
                            && !TextUtils.isEmpty(consigneeMobile)
                            && !TextUtils.isEmpty(consigneeAddress)) {
                        receivingMode = 2;
                        checkboxZiti.setChecked(false);
                    } else {
                        CommonUtils.showToast("请先添加地址");
                        startActivityForResult(new Intent(AddressSelectActivity.this, EditAddressActivity.class), 10001);
                        checkboxAddress.setChecked(false);
                    }
                }
                break;
            case R.id.checkbox_ziti:
                if (isChecked) {
                    checkboxAddress.setChecked(false);
                    receivingMode = 1;
                }

                break;
            default:
                break;
        }
        // Two unticked boxes mean no choice has been made, and that is recorded as mode 0.
        if (!checkboxAddress.isChecked() && !checkboxZiti.isChecked()) {
            receivingMode = 0;
        }
    }


}
