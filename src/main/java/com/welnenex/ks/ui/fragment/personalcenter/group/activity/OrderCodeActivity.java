/*
 * Shows a group-purchase order's code as text and as a square QR bitmap, copies that code to the
 * clipboard, and opens the merchant's group-purchase page when the product header is tapped.
 * createIntent stores a MyGroupInfo under "myGroupInfo", handleArguments reads it back, and
 * initViews2 then builds the screen from it, so handleArguments must run first. A header tap sends
 * a project-list request, and the reply's callback starts GroupPurchaseActivity. request3 is
 * shared by onShow and onDestroy so that any pending request is cancelled when the screen goes
 * away.
 */
package com.welnenex.ks.ui.fragment.personalcenter.group.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnenex.ks.R;
import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.fragment.nearby2.activity.GroupPurchaseActivity;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupPurchaseInfo;
import com.welnenex.ks.ui.fragment.personalcenter.group.model.MyGroupInfo;
import com.welnenex.ks.ui.fragment.personalcenter.group.qrcode.QrCodeUtil;
import com.welnenex.ks.util.CommonUtils;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;

public class OrderCodeActivity extends BaseTitleActivity {

    /**
     * These fields are filled by OrderCodeActivity_ViewBinding and are null after it unbinds.
     */
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_sedond_title)
    TextView tvProductSedondTitle;
    @BindView(R.id.rl_group_details)
    RelativeLayout rlGroupDetails;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.iv_order_code)
    ImageView ivOrderCode;

    /**
     * Looked up lazily on the first copy and reused afterwards.
     */
    private ClipboardManager clipboardManager = null;
    private MyGroupInfo myGroupInfo;
    /**
     * Set in initViews2; until then copyOrderCode does nothing.
     */
    private String orderCode;
    /**
     * Only the most recent project-list request, or null when none is pending.
     */
    private Request<String> request3;

    /**
     * The extra key must match the one read in handleArguments.
     */
    public static Intent createIntent(Context context,MyGroupInfo myGroupInfo){
        Intent intent = new Intent(context,OrderCodeActivity.class);
        intent.putExtra("myGroupInfo",myGroupInfo);
        return intent;
    }

    @Override
    public void handleArguments(Bundle savedInstanceState) {
        myGroupInfo = savedInstanceState.getParcelable("myGroupInfo");
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_order_code;
    }

    @Override
    public void initViews2() {
        titleText.setText("二维码");
        // Assumes the passed MyGroupInfo carries both a project and an order.
        GroupPurchaseInfo groupPurchaseInfo = myGroupInfo.getProject();
        tvProductName.setText(groupPurchaseInfo.getProjectName());
        tvProductSedondTitle.setText(groupPurchaseInfo.getProjectSecondTitle());
        orderCode = myGroupInfo.getOrder().getOrderCode();
        tvOrderCode.setText(orderCode);
        // 170 dp is converted to pixels and used for both width and height, so the QR bitmap is
        // square.
        int size = CommonUtils.dpToPx(170);
        // The app icon resource is decoded and passed to QrCodeUtil together with the code text.
        Bitmap qrcode = QrCodeUtil.createQrCode(orderCode,
                size, size,
                BitmapFactory.decodeResource(getResources(),
                        R.mipmap.app_icon));
        ivOrderCode.setImageBitmap(qrcode);
        // A long press copies just like the copy button, and returning true consumes the event.
        tvOrderCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copyOrderCode();
                return true;
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps the success callback from calling startActivity on a destroyed
        // activity.
        if (request3 != null) {
            request3.cancel();
            request3 = null;
        }
    }

    /**
     * This no-argument overload serves only the header row, which the binding wires to it.
     */
    @OnClick(R.id.rl_group_details)
    public void onViewClicked() {
        onShow();
    }

    @OnClick({R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only tv_copy is wired to this overload, so no other id reaches the switch.
            case R.id.tv_copy:
                copyOrderCode();
                break;
        }
    }

    // Loads the shop's group-purchase projects, then opens the group purchase page
    private void onShow() {
        // Each tap cancels the earlier request before issuing a new one, so only the latest one
        // is pending and cancelled on destroy.
        if (request3 != null) {
            request3.cancel();
        }
        request3 = ApiRequests.getGroupProjectList(OrderCodeActivity.this,
                myGroupInfo.getMerchant().id,
                new ObjectCallback<ArrayList<GroupPurchaseInfo>>() {

                    @Override
                    public void onFailed(int code) {
                        // On failure the user sees a toast and must tap again to retry.
                        showToast("加载失败");
                    }

                    @Override
                    public void onSucceed(int code, ArrayList<GroupPurchaseInfo> arrayList) {
                        // Passes the current project's id, the fetched list and the merchant, so
                        // the new page can show this project among the merchant's others.
                        Intent intent = GroupPurchaseActivity.newIntent(OrderCodeActivity.this,
                                myGroupInfo.getProject().getGroupPurchaseProjectGuid(),
                                arrayList, myGroupInfo.getMerchant());
                        startActivity(intent);
                    }
                });
    }

    private void copyOrderCode(){
        // Guards against a copy attempt before initViews2 has set the code.
        if(orderCode != null){
            if (clipboardManager == null){
                clipboardManager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
            }
            ClipData clipData = ClipData.newPlainText("orderCode",this.orderCode);
            clipboardManager.setPrimaryClip(clipData);
            showToast("复制成功");
        }
    }
}
