/*
 * Shows the outcome of paying for a group order, based on the isSuccess flag and the
 * GroupOrderInfo in the launch intent. Success needs both; the order code is then shown as text
 * and as a QR image, and a long press or the copy view copies it to the clipboard. Otherwise the
 * failure panel is shown. Leaving through the main-page button or the back view closes every
 * activity AppManager tracks, while the return-to-order button finishes only this screen.
 */
package com.welnenex.ks.ui.fragment.nearby2.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupOrderInfo;
import com.welnenex.ks.ui.fragment.personalcenter.group.activity.MyGroupDetailsActivity;
import com.welnenex.ks.ui.fragment.personalcenter.group.qrcode.QrCodeUtil;
import com.welnenex.ks.util.AppManager;
import com.welnenex.ks.util.CommonUtils;

/**
 *  支付结果
 */
public class GroupPayResultActivity extends BaseTitleActivity {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_hint1)
    TextView tvHint1;
    @BindView(R.id.ll_pay_failed)
    LinearLayout llPayFailed;
    @BindView(R.id.iv_order_code)
    ImageView ivOrderCode;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.ll_qr_code)
    LinearLayout llQrCode;
    @BindView(R.id.btn_return_main_page2)
    Button btnReturnMainPage2;
    @BindView(R.id.btn_return_order2)
    Button btnReturnOrder2;

    /**
     * This is set only on success, so copying does nothing after a failed payment.
     */
    private String orderCode;
    private ClipboardManager clipboardManager = null;

    /**
     * The clipboard service is fetched on the first copy and then reused. Each call replaces the
     * primary clip with the code, labelled "orderCode".
     */
    private void onShow(){
        if (orderCode != null){
            if (clipboardManager == null){
                clipboardManager  = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            }
            ClipData clipData = ClipData.newPlainText("orderCode", orderCode);
            clipboardManager.setPrimaryClip(clipData);
            showToast("复制成功");
        }
    }

    private boolean paySuccess;
    private GroupOrderInfo orderInfo;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_group_pay_result;
    }

    @Override
    public void initViews2() {
        titleText.setText("支付结果");

        Intent intent = getIntent();
        paySuccess = intent.getBooleanExtra("isSuccess", false);
        orderInfo = intent.getParcelableExtra("GroupOrderInfo");

        if (paySuccess && orderInfo != null){
            llPayFailed.setVisibility(View.GONE);
            llQrCode.setVisibility(View.VISIBLE);

            orderCode = orderInfo.getOrderCode();
            tvOrderCode.setText(orderCode);
            tvOrderCode.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    onShow();
                    return true;
                }
            });

            // The QR image is square, 170dp converted to pixels on each side, with the app icon
            // passed in as its logo.
            int dp170 = CommonUtils.dpToPx(170);
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
            Bitmap bitmap = QrCodeUtil.createQrCode(orderCode, dp170, dp170, logo);

            ivOrderCode.setImageBitmap(bitmap);

            tvHint1.setText("恭喜您!购买成功!");
            Glide.with(this)
                    .load(Integer.valueOf(R.mipmap.sancode_success))
                    .asBitmap()
                    .into(ivIcon);
        } else {
            llPayFailed.setVisibility(View.VISIBLE);
            llQrCode.setVisibility(View.GONE);

            tvHint1.setText("您购买失败了!");
            Glide.with(this)
                    .load(Integer.valueOf(R.mipmap.sancode_fail))
                    .asBitmap()
                    .into(ivIcon);
        }
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv_copy, R.id.btn_return_main_page2, R.id.btn_return_order2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                onShow();
                break;
            case R.id.btn_return_main_page2://跳转主页
                // This posts MAIN_PAGE_REFRESH with the value 2 and then calls finishAll.
                BusObj<Integer> busObj = new BusObj<>(RefreshCode.MAIN_PAGE_REFRESH, 2);
                EventBus.getInstance().post(busObj);
                AppManager.getInstance().finishAll();
                break;
            case R.id.btn_return_order2:
                finish();
                break;
        }
    }

    @Override
    protected void initBackButton() {
        View mBack = findViewById(R.id.back);
        if (mBack != null) {
            mBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (paySuccess && orderInfo != null){
                        startActivity(MyGroupDetailsActivity.newIntent(GroupPayResultActivity.this, null, orderInfo.getPurchaseOrderGuid()));
                    }
                    AppManager.getInstance().finishAll();
                }
            });
        }
    }
}
