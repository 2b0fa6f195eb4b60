/*
 * Edit form for a consignee's region, street detail, name and mobile. initViews2 fills the form
 * from the caller's extras, using stored ReceiverInfo data for a blank name or mobile and
 * splitting the address into region and detail. The region is picked through an AddressPicker
 * created in initData, and the chosen region reaches the form through setAddress. submitAddress
 * checks the form and, on success, onShow returns the three values under AddressSelectActivity's
 * keys with EDIT_ADDRESS_SELECT_RESULTCODE and finishes.
 */
package com.welnenex.ks.ui.ac.product.address;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnenex.ks.R;
import com.welnenex.ks.constant.JumpCode;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.fragment.personalcenter2.receiver.ReceiverInfo;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.ValidateUtils;

public class EditAddressActivity extends BaseTitleActivity implements AddressSelectContract.AddressSelectView {
    @BindView(R.id.tv_district_describe)
    TextView tvDistrictDescribe;
    @BindView(R.id.tv_address_detail)
    EditText tvAddressDetail;
    @BindView(R.id.tv_contacts_name)
    EditText tvContactsName;
    @BindView(R.id.tv_contacts_mobile)
    EditText tvContactsMobile;

    private String consigneeName;
    private String consigneeMobile;
    private String consigneeAddress;

    /**
     * The region and detail parts of the incoming address, as produced by splitTwoParts.
     */
    private String districtText = "";
    private String detailText = "";

    /**
     * Created in initData with this activity as both context and view; opens the region picker
     * dialog.
     */
    private AddressPicker addressSelectPresenter;

    private void submitAddress() {
        // The name and mobile fields are overwritten with the trimmed form text before validation,
        // even when a check then fails.
        String districtStr = tvDistrictDescribe.getText().toString().trim();
        String detailStr = tvAddressDetail.getText().toString().trim();
        consigneeName = tvContactsName.getText().toString().trim();
        consigneeMobile = tvContactsMobile.getText().toString().trim();
        // Checks run in order (region, detail, name, then mobile) and only the first failure is
        // shown; the mobile must also pass ValidateUtils.isMobileNumber.
        if (TextUtils.isEmpty(districtStr)) {
            CommonUtils.showToast("请选择地址");
        } else if (TextUtils.isEmpty(detailStr)) {
            CommonUtils.showToast("详细地址不能为空");
        } else if (TextUtils.isEmpty(consigneeName)) {
            CommonUtils.showToast("联系人姓名不能为空");
        } else if (TextUtils.isEmpty(consigneeMobile) || !ValidateUtils.isMobileNumber(consigneeMobile)) {
            CommonUtils.showToast("请填写正确的联系人手机号");
        } else {
            // The parts are joined with a newline, so region "A" and detail "B 12" give "A\nB 12";
            // AddressSelectActivity then passes the returned string through
            // ReceiverInfo.formatAddress.
            consigneeAddress = districtStr + "\n" + detailStr;
            onShow();
        }
    }

    /**
     * Contract callback that writes the chosen region into the region field, which submitAddress
     * later reads.
     */
    @Override
    public void setAddress(String address) {
        tvDistrictDescribe.setText(address);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_edit_address;
    }

    @Override
    public void initViews2() {
        titleText.setText("收货地址");

        Intent intent = getIntent();
        // A missing or empty name or mobile falls back to ReceiverInfo; a value that is given is
        // trimmed.
        consigneeName = intent.getStringExtra(AddressSelectActivity.CONSIGNEE_NAME_KEY);
        if (consigneeName == null || consigneeName.equals("")) {
            consigneeName = ReceiverInfo.getReceiverName();
        } else {
            consigneeName = consigneeName.trim();
        }
        consigneeMobile = intent.getStringExtra(AddressSelectActivity.CONSIGNEE_MOBILE_KEY);
        if (consigneeMobile == null || consigneeMobile.equals("")) {
            consigneeMobile = ReceiverInfo.getReceiverMobile();
        } else {
            consigneeMobile = consigneeMobile.trim();
        }

        // The incoming address is split into region and detail parts, and the detail cursor is
        // then placed at the end of its text.
        String[] addressPart = ReceiverInfo.splitTwoParts(intent.getStringExtra(AddressSelectActivity.CONSIGNEE_ADDRESS_KEY));
        districtText = addressPart[0];
        detailText = addressPart[1];

        tvDistrictDescribe.setText(districtText);
        tvAddressDetail.setText(detailText);
        tvAddressDetail.setSelection(detailText.length());
        tvContactsName.setText(consigneeName);
        tvContactsMobile.setText(consigneeMobile);

        // Detail input is capped at 120 characters. Pressing Send or Enter in it moves focus to
        // the name field, with the cursor at the length of the trimmed name, and returning true
        // consumes the key.
        tvAddressDetail.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120)});
        tvAddressDetail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    tvContactsName.requestFocus();
                    tvContactsName.setSelection(tvContactsName.getText().toString().trim().length());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {

        addressSelectPresenter = new AddressPicker(this, this);
    }

    /**
     * Part of the view contract; here it returns the current values and closes the screen, and
     * submitAddress calls it only after validation passes.
     */
    @Override
    public void onShow() {
        Intent intent = new Intent();
        intent.putExtra(AddressSelectActivity.CONSIGNEE_NAME_KEY, consigneeName);
        intent.putExtra(AddressSelectActivity.CONSIGNEE_MOBILE_KEY, consigneeMobile);
        intent.putExtra(AddressSelectActivity.CONSIGNEE_ADDRESS_KEY, consigneeAddress);

        setResult(JumpCode.EDIT_ADDRESS_SELECT_RESULTCODE, intent);
        finish();
    }

    @Override
    public void onHide() {

    }


    @Override
    public void onRelease() {

    }

    @OnClick({R.id.item_address_select, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_address_select:
                // The region row opens the picker dialog; submit validates the form and returns
                // the values only if every check passes.
                addressSelectPresenter.showDialog();
                break;
            case R.id.submit:
                submitAddress();
                break;
        }
    }
}
