/*
 * Lets the user choose between self pickup (mode 1) and delivery (mode 2) with a pair of radio
 * buttons. initData reads the mode, a status value and the consignee extras. It splits the address
 * into a region line and a detail part with ReceiverInfo.splitTwoParts, then shows either the
 * address card or an add-address row. Adding or editing opens ModifyAddressActivity2 with request
 * code 500, and a RESULT_OK reply replaces the fields and switches to delivery. onShow sets the
 * result for the caller whenever the screen is left through the title back button or the system
 * back key.
 */
package com.welnenex.ks.ui.ac.product.address;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnenex.ks.R;
import com.welnenex.ks.constant.JumpCode;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.fragment.personalcenter2.activity.ModifyAddressActivity2;
import com.welnenex.ks.ui.fragment.personalcenter2.receiver.ReceiverInfo;

public class AddressSelectActivity2 extends BaseTitleActivity {

    //收货方式，1，自提，2.物流
    public static String RECEIVING_MODE_KEY = "receiving_mode";//收货方式key
    /**
     * These values match AddressSelectActivity's keys, so callers of either screen use the same
     * extra names.
     */
    public static String CONSIGNEE_NAME_KEY = "consignee_name";
    public static String CONSIGNEE_MOBILE_KEY = "consignee_mobile";
    public static String CONSIGNEE_ADDRESS_KEY = "consignee_address";
    public static String CONSIGNEE_STATUS_KEY = "consignee_status";
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.rb_address)
    RadioButton rbAddress;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_moblie)
    TextView tvMoblie;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.ll_add_address)
    LinearLayout llAddAddress;
    @BindView(R.id.rb_address_self)
    RadioButton rbAddressSelf;
    /**
     * Read from the CONSIGNEE_STATUS_KEY extra and passed unchanged to ModifyAddressActivity2 as
     * "status".
     */
    private int addressStatus = 0;
    private int receivingMode;
    private String consigneeName;
    private String consigneeMobile;
    private String consigneeAddress;
    /**
     * The two address parts; the result and the card text join them as "line, details".
     */
    private String addressLine;
    private String addressDetails;

    /**
     * 跳转新增地址/编辑地址
     */
    private void openModifyAddress(String name, String mobile, String city, String detail) {
        // ModifyAddressActivity2 uses its own extra names rather than the CONSIGNEE keys, and
        // request code 500 sends its reply to onActivityResult. The add row passes an empty region
        // and detail, so those fields start blank.
        Intent intent = new Intent(this, ModifyAddressActivity2.class);
        intent.putExtra("receiverName", name);
        intent.putExtra("receiveMobileNum", mobile);
        intent.putExtra("address", city);
        intent.putExtra("addressDetails", detail);
        intent.putExtra("status", addressStatus);
        startActivityForResult(intent, 500);
    }

    private void onShow() {
        // Sets the result without finishing, so every caller finishes afterwards. The address is
        // rebuilt from the two parts: "Region" and "12 Street" give "Region, 12 Street", and two
        // empty parts give ", ".
        Intent intent = new Intent();
        intent.putExtra(RECEIVING_MODE_KEY, receivingMode);
        intent.putExtra(CONSIGNEE_NAME_KEY, consigneeName);
        intent.putExtra(CONSIGNEE_MOBILE_KEY, consigneeMobile);
        intent.putExtra(CONSIGNEE_ADDRESS_KEY, addressLine+ ", " + addressDetails);
        setResult(JumpCode.ORDER_TO_ADDRESS_SELECT_RESULTCODE, intent);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_select_address2;
    }

    @Override
    public void initViews2() {
        titleText.setText("收货方式");
        // Both address blocks start hidden; initData then makes one of them visible, depending on
        // whether an address is present.
        llAddAddress.setVisibility(View.GONE);
        rlAddress.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        // The mode defaults to 0 (nothing chosen) and the status to 0 when their extras are
        // missing.
        receivingMode = intent.getIntExtra(RECEIVING_MODE_KEY, 0);
        addressStatus = intent.getIntExtra(CONSIGNEE_STATUS_KEY, 0);
        consigneeName = intent.getStringExtra(CONSIGNEE_NAME_KEY);
        consigneeMobile = intent.getStringExtra(CONSIGNEE_MOBILE_KEY);

        if (consigneeName == null || consigneeName.equals("")) {
            consigneeName = ReceiverInfo.getReceiverName();
        }

        if (consigneeMobile == null || consigneeMobile.equals("")) {
            consigneeMobile = ReceiverInfo.getReceiverMobile();
        }

        consigneeAddress = intent.getStringExtra(CONSIGNEE_ADDRESS_KEY);
        // The incoming address seeds addressLine and addressDetails; when both parts are empty
        // there is no address, so the add row is shown.
        String[] addressPart = ReceiverInfo.splitTwoParts(consigneeAddress);
        addressLine = addressPart[0];
        addressDetails = addressPart[1];
        if (addressLine.equals("") && addressDetails.equals("")) {
            //无地址
            llAddAddress.setVisibility(View.VISIBLE);
        } else {
            rlAddress.setVisibility(View.VISIBLE);
        }
        tvUserName.setText(consigneeName);
        tvMoblie.setText(consigneeMobile);
        // tvAddress shows the incoming string exactly as passed, while after an edit it shows the
        // rebuilt "line, details" form.
        tvAddress.setText(consigneeAddress);

        vDivider.setVisibility(View.GONE);
        // Any mode other than 1 or 2, including 0, leaves both radio buttons unticked.
        if (receivingMode == 1) {
            rbAddressSelf.setChecked(true);
            rbAddress.setChecked(false);
        } else if (receivingMode == 2) {
            rbAddressSelf.setChecked(false);
            rbAddress.setChecked(true);
        } else {
            rbAddressSelf.setChecked(false);
            rbAddress.setChecked(false);
        }
        // The title back button sets the result before finishing, as onBackPressed does for the
        // system back key, so the caller gets the current choice either way.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShow();
                finish();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 500://修改地址
                if (resultCode == RESULT_OK) {

                    // The reply uses ModifyAddressActivity2's extra names. A null part, or the
                    // literal text "null", becomes an empty string, so the emptiness check and the
                    // joined text both treat it as missing.
                    consigneeName = data.getStringExtra("receiverName");
                    consigneeMobile = data.getStringExtra("receiveMobileNum");
                    addressLine = data.getStringExtra("address");
                    addressDetails = data.getStringExtra("addressDetails");
                    if (addressLine == null || addressLine.equals("null")) {
                        addressLine = "";
                    }
                    if (addressDetails == null || addressDetails.equals("null")) {
                        addressDetails = "";
                    }
                    // Clearing both parts hides the card, shows the add row and resets the mode to
                    // 0; a non-empty address fills the card and selects delivery (mode 2).
                    if (addressLine.equals("") && addressDetails.equals("")) {
                        llAddAddress.setVisibility(View.VISIBLE);
                        rlAddress.setVisibility(View.GONE);

                        receivingMode = 0;
                    } else {
                        llAddAddress.setVisibility(View.GONE);
                        rlAddress.setVisibility(View.VISIBLE);

                        receivingMode = 2;
                        tvUserName.setText(consigneeName);
                        tvMoblie.setText(consigneeMobile);
                        tvAddress.setText(addressLine + ", " + addressDetails);

                        rbAddressSelf.setChecked(false);
                        rbAddress.setChecked(true);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // onShow runs before the base back handling so that the result is already set when the
        // screen closes.
        onShow();
        super.onBackPressed();
    }

    @OnClick({R.id.rl_address, R.id.rb_address, R.id.rb_address_self, R.id.iv_modify, R.id.item_add_address, R.id.item_address_self})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_modify:
                openModifyAddress(consigneeName, consigneeMobile, addressLine, addressDetails);
                break;
            case R.id.item_add_address://添加地址
                openModifyAddress(consigneeName, consigneeMobile, "", "");
                break;
            case R.id.rl_address:
            case R.id.rb_address:
                rbAddress.setChecked(true);
                rbAddressSelf.setChecked(false);

                receivingMode = 2;
                break;
            case R.id.rb_address_self:
            case R.id.item_address_self:
                rbAddress.setChecked(false);
                rbAddressSelf.setChecked(true);

                receivingMode = 1;
                break;
        }
    }
}
