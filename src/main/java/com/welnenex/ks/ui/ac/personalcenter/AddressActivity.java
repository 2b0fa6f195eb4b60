/*
 * Lets the user pick a region from a bottom dialog and type a detailed address, then returns both
 * joined by a comma under "address" with result code 200. onAddressSelected writes the region into
 * tvAddress, and onShow checks both parts before returning.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.welnenex.ks.R;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;

public class AddressActivity extends BaseTitleActivity implements OnAddressSelectedListener {

    @BindView(R.id.et1)
    TextView tvAddress;
    @BindView(R.id.btn_ll)
    LinearLayout btnLl;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * A new dialog is made on each tap of btn_ll. This field holds the latest one, which
     * onAddressSelected dismisses.
     */
    private BottomDialog addressDialog;
    @Override
    public int getLayoutId2() {
        return R.layout.activity_address;
    }

    @Override
    public void initViews2() {
        titleText.setText("修改地址");
        divider.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.btn_ll, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ll:
                addressDialog = new BottomDialog(this);
                addressDialog.setOnAddressSelectedListener(this);
                addressDialog.show();
                break;
            case R.id.btn_submit:
                // Despite its name, onShow validates and returns the address; it opens no dialog.
                onShow();
                break;
            default:
                break;
        }
    }

    private void onShow() {
        String province = tvAddress.getText().toString().trim();
        String detailAddress = etAddress.getText().toString().trim();
        // The region text stays empty until a selection is made, so this catches a submit before
        // one is chosen.
        if (TextUtils.isEmpty(province)) {
            showToast("请选择省/市/区");
        } else if (TextUtils.isEmpty(detailAddress)) {
            showToast("请选填写详细地址");
        } else {
            Intent intent = new Intent();
            // For example, region "AB" and detail "12 Road" give "AB,12 Road".
            intent.putExtra("address", province + "," + detailAddress);
            setResult(200, intent);
            finish();
        }
    }

    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        // Names are joined with no separator and null levels are skipped, so province "P", no city
        // and county "C" give "PC".
        String cityName = "";
        if (province != null) {
            cityName += province.name;
        }
        if (city != null) {
            cityName += city.name;
        }
        if (county != null) {
            cityName += county.name;
        }
        if (street != null) {
            cityName += street.name;
        }
        tvAddress.setText(cityName);
        if (addressDialog != null) {
            addressDialog.dismiss();
        }
    }
}
