/*
 * Shows the details of one commission entry. The intent extras supply the amount, the source name
 * and an optional type parsed from the commission message. The layout is set up like the
 * withdrawal screen: handleArguments reads the extras, and initViews2 fills the views and then
 * marks the message read. A successful mark-read call posts refresh events for the message list
 * and the unread count. The back button is hidden, and a "完成" title action closes the screen
 * instead.
 */
package com.welnenex.ks.ui.ac.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnenex.ks.R;
import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.CommissionInfo;
import com.welnenex.ks.bean.order.ReplaceBasisInfo;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.jpush.alias.NotificationHelper;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.ValidateUtils;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;

public class MsgCommissionActivity extends BaseTitleActivity {


    @BindView(R.id.tv_right1)
    TextView tvRight1;
    @BindView(R.id.tv_right2)
    TextView tvRight2;
    @BindView(R.id.tv_right3)
    TextView tvRight3;
    @BindView(R.id.rl_item3)
    RelativeLayout rlItem3;

    private CommissionInfo commissionInfo;
    private String replacePayInfoGuid;
    private ReplaceBasisInfo replaceBasisInfo;

    public static Intent createIntentWithBasis(Context context, CommissionInfo commissionInfo,
                                               ReplaceBasisInfo basisInfo) {
        Intent intent = new Intent(context, MsgCommissionActivity.class);
        intent.putExtra("commissionInfo", commissionInfo);
        intent.putExtra("replaceBasisInfo", basisInfo);
        return intent;
    }

    public static Intent createIntentWithGuid(Context context, CommissionInfo commissionInfo,
                                              String guid) {
        Intent intent = new Intent(context, MsgCommissionActivity.class);
        intent.putExtra("commissionInfo", commissionInfo);
        intent.putExtra("replacePayInfoGUID", guid);
        return intent;
    }

    @Override
    public void handleArguments(Bundle b) {
        commissionInfo = b.getParcelable("commissionInfo");
        replaceBasisInfo = b.getParcelable("replaceBasisInfo");
        replacePayInfoGuid = b.getString("replacePayInfoGUID");
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_msg_commission;
    }

    @Override
    public void initViews2() {
        // The title bar views are null-checked, because the base activity's layout may not provide
        // them.
        if (backButton != null) {
            backButton.setVisibility(View.GONE);
        }
        if (rightText != null) {
            rightText.setVisibility(View.VISIBLE);
            rightText.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
            rightText.setText("完成");
            rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        titleText.setText("佣金");
        // The commission extra is dereferenced with no check, so both factories must be given a
        // CommissionInfo.
        tvRight1.setText("￥" + CommonUtils.formatPrice(commissionInfo.getCommissionAmount()));
        String merchantName;
        String cname = commissionInfo.getSouresUserName();
        // An empty or null source name falls back to a fixed label, matching the list row in
        // MsgAdapter.
        if (cname == null || cname.equals("")) {
            cname = "推荐联创董事";
        }
        merchantName = cname;
        tvRight2.setText(merchantName);
        // b records whether a type was found. Unlike MsgAdapter, which shows an empty type, a
        // missing tag here hides the whole third row.
        boolean b = false;
        String commissionMsg = commissionInfo.getCommissionMessage();
        if (commissionInfo != null && commissionMsg != null && commissionMsg.length() > 0) {
            String tag = "类型：";
            // The last occurrence of the tag wins, and the text after it is kept with every "]"
            // removed; for example, "x类型：abc]" shows "abc".
            int pos = commissionMsg.lastIndexOf(tag);
            if (pos != -1) {
                commissionMsg = commissionMsg.substring(pos + tag.length()).replace("]", "");
                b = true;
            }
        }
        if (b) {
            tvRight3.setText(commissionMsg);
        } else {
            rlItem3.setVisibility(View.GONE);
        }
        // A valid GUID from a notification is marked read unconditionally, and its notification is
        // dismissed.
        if (replacePayInfoGuid != null && ValidateUtils.isGuid(replacePayInfoGuid)) {
            markReplaceRead(replacePayInfoGuid);
            NotificationHelper.getInstance(this).cancel(replacePayInfoGuid);
        }
        if (replaceBasisInfo != null) {
            // When opened from the list, only an unread message with status 0 triggers the server
            // call.
            if (replaceBasisInfo.getReadStaus() == 0) {
                markReplaceRead(replaceBasisInfo.getReplacePayInfoGUID());
            }
        }
    }

    @Override
    public void initData() {
    }

    /**
     * Failures are silently ignored. On success, the list and count refresh events let other
     * screens reload their read state.
     */
    public void markReplaceRead(String guid){
        ApiRequests.markNotifyMessageRead(this, guid, new ObjectCallback<String>(){

            @Override
            public void onFailed(final int code) {
            }

            @Override
            public void onSucceed(int code, String result) {
                EventBus.getDefault().post(new BusObj<>(RefreshCode.REFRESH_MSG_LIST));
                EventBus.getDefault().post(new BusObj<>(RefreshCode.REFRESH_MSG_COUNT));
            }
        });
    }

}
