/*
 * Shows the receiver's single delivery address in a list and lets the user edit it, or add one,
 * through ModifyAddressActivity2. initViews2 creates the adapter and its edit-button handler, and
 * initData then reads the address from the launching Intent and fills the list, so initData
 * depends on initViews2 having run first. The edit button and the add-address empty view both
 * start the editor with request code 500. onActivityResult rebuilds the one-item list from the
 * edited values and passes them back as this screen's own result.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welnenex.ks.R;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.fragment.personalcenter2.adapter.AddressAdapter;
import com.welnenex.ks.ui.fragment.personalcenter2.entity.AddressInfo;
import com.welnenex.ks.ui.fragment.personalcenter2.receiver.ReceiverInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址
 *
 */
public class AddressActivity2
        extends BaseTitleActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.root)
    LinearLayout root;

    /**
     * Backing list for the adapter. It holds at most one entry, because initData starts it fresh
     * and onActivityResult clears it before adding.
     */
    private List<AddressInfo> addresses;
    private String receiverName;
    private String receiveMobileNum;
    private String address;
    private String addressDetails;

    private AddressAdapter addressAdapter;

    @Override
    public int getLayoutId2() {
        return R.layout.recy_layout;
    }


    @Override
    public void initViews2() {
        titleText.setText("修改地址");

        // Created with no data; rows arrive later through setNewData.
        addressAdapter = new AddressAdapter(null);
        addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_modify:
                        // The row's current values prefill the editor, so the user edits the
                        // address rather than retyping it.
                        AddressInfo addressInfo = (AddressInfo) addressAdapter.getData().get(position);
                        Intent intent = new Intent(AddressActivity2.this, ModifyAddressActivity2.class);
                        intent.putExtra("receiverName", addressInfo.getReceiverName());
                        intent.putExtra("receiveMobileNum", addressInfo.getReceiveMobileNum());
                        intent.putExtra("address", addressInfo.getAddress());
                        intent.putExtra("addressDetails", addressInfo.getAddressDetails());
                        startActivityForResult(intent, 500);
                        break;
                }
            }
        });
        recyclerView.setBackgroundColor(0xfff8f8f8);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(addressAdapter);

    }

    @Override
    public void initData() {
        addresses = new ArrayList<>();

        Intent intent = getIntent();
        receiverName = intent.getStringExtra("receiverName");
        receiveMobileNum = intent.getStringExtra("receiveMobileNum");
        // A missing or empty name or mobile falls back to the value held by ReceiverInfo.
        if (receiverName == null || receiverName.equals("")) {
            receiverName = ReceiverInfo.getReceiverName();
        }
        if (receiveMobileNum == null || receiveMobileNum.equals("")) {
            receiveMobileNum = ReceiverInfo.getReceiverMobile();
        }
        address = intent.getStringExtra("address");
        addressDetails = intent.getStringExtra("addressDetails");

        // The literal text "null" is treated like a missing extra, so an extra of "null" becomes
        // "" and adds nothing to the row.
        if (address == null || address.equals("null")) {
            address = "";
        }
        if (addressDetails == null || addressDetails.equals("null")) {
            addressDetails = "";
        }
        // A row is added when either part is non-empty: address "" with details "Room 3" still
        // gives one row, while both empty leaves the list empty so the add-address view shows.
        if (!(address.equals("") && addressDetails.equals(""))) {
            addresses.add(new AddressInfo(receiverName, receiveMobileNum, address, addressDetails, true));
            addressAdapter.setNewData(addresses);
        }

        //添加 添加地址 空视图
        final View view = View.inflate(this, R.layout.item_add_address, null);
        // The add tile starts the editor with blank address fields but passes the current name and
        // mobile so those are prefilled.
        view.findViewById(R.id.item_add_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressActivity2.this, ModifyAddressActivity2.class);
                intent.putExtra("receiverName", receiverName);
                intent.putExtra("receiveMobileNum", receiveMobileNum);
                intent.putExtra("address", "");
                intent.putExtra("addressDetails", "");
                startActivityForResult(intent, 500);
            }
        });
        addressAdapter.setEmptyView(view);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 500:
                if (resultCode == RESULT_OK) {
                    // Unlike initData, name and mobile take the returned values as given, with no
                    // fallback to ReceiverInfo.
                    receiverName = data.getStringExtra("receiverName");

                    receiveMobileNum = data.getStringExtra("receiveMobileNum");

                    address = data.getStringExtra("address");
                    addressDetails = data.getStringExtra("addressDetails");

                    // Because the list is cleared before the re-check, an editor that returns both
                    // parts empty leaves the list empty and brings the add tile back.
                    addresses.clear();
                    if (address == null || address.equals("null")) {
                        address = "";
                    }
                    if (addressDetails == null || addressDetails.equals("null")) {
                        addressDetails = "";
                    }
                    if (!(address.equals("") && addressDetails.equals(""))) {
                        addresses.add(new AddressInfo(receiverName, receiveMobileNum, address, addressDetails, true));
                    }
                    addressAdapter.setNewData(addresses);

                    // Sets this activity's own result, so whoever opened it receives the edited
                    // address when it finishes; without this, the caller would keep its old
                    // values.
                    Intent intent = new Intent();
                    intent.putExtra("receiverName", receiverName);
                    intent.putExtra("receiveMobileNum", receiveMobileNum);
                    intent.putExtra("address", address);
                    intent.putExtra("addressDetails", addressDetails);
                    setResult(RESULT_OK, intent);
                }
                break;
        }
    }
}
