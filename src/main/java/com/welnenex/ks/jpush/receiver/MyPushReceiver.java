/*
 * Receives JPush broadcasts and branches on the intent action: registration, custom message,
 * notification received, notification opened, or anything else, which is only logged. A custom
 * message carries a JSON extras string whose integer "type" selects a case. Types 1, 2, 3 and 5
 * parse the message body with Gson into a bean, post a local notification through
 * NotificationHelper with an activity intent, then post two refresh codes on the EventBus. Type 4
 * compares a "token|deviceId" body with the stored token and device id and may show a relogin
 * dialog. Exceptions thrown while handling a custom message are caught and printed.
 */
package com.welnenex.ks.jpush.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.welnenex.ks.App;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.CashapplyInfo;
import com.welnenex.ks.bean.CommissionInfo;
import com.welnenex.ks.bean.order.ReplaceBasisInfo;
import com.welnenex.ks.bean.order.ReplaceInfo;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.helper.UserManager;
import com.welnenex.ks.jpush.alias.NotificationHelper;
import com.welnenex.ks.jpush.alias.PushHelper;
import com.welnenex.ks.ui.ac.msg.MsgCashapplyActivity;
import com.welnenex.ks.ui.ac.msg.MsgCommissionActivity;
import com.welnenex.ks.ui.ac.msg.MsgDetailActivity;
import com.welnenex.ks.ui.ac.msg.MsgRefundActivity;
import com.welnenex.ks.util.DeviceUtils;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.PreferenceUtils;

import org.json.JSONObject;

/**
 * 自定义接收器
 * <p/>
 */
public class MyPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.d("MyPushReceiver", "JPush用户注册成功");
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d("MyPushReceiver", "接受到推送下来的自定义消息");
            String title = bundle.getString(JPushInterface.EXTRA_TITLE);
            String regMsg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);

            LogUtils.logInfo("onReceive title = " + title + ", extras = " + extras);

            // Without extras there is no type to switch on, so the message is dropped.
            if (PushHelper.isEmpty(extras)) {
                return;
            }

            try {
                JSONObject object = new JSONObject(extras);
                // getInt throws JSONException when "type" is missing or not numeric; the catch
                // below then swallows it and nothing is shown. A type outside 1 to 5 matches no
                // case and does nothing.
                int type = object.getInt("type");

                switch (type) {
                    //代付通知
                    case 1: {
                        ReplaceInfo replaceInfo = new Gson().fromJson(regMsg, ReplaceInfo.class);
                        // A body without basis info leaves this null, and the next getter throws
                        // NullPointerException, which ends in the catch.
                        ReplaceBasisInfo replaceBasisInfo = replaceInfo.getReplaceBasisInfo();
                        //判断用户是买家还是卖家
                        String payUserGUID = replaceBasisInfo.getPayUserGUID();
                        String payer = replaceBasisInfo.getPayer();

                        String userGuid = PreferenceUtils.getString2("user_guid");


                        boolean isSell = false;

                        // isSell is false only when payer and payUserGUID are both non-null,
                        // equal, and differ from the stored user guid; for payer "A", payUserGUID
                        // "A" and user guid "B" the payment-success text is shown, while user guid
                        // "A" or either value being null gives the pay-request text.
                        if (payer != null && payUserGUID != null && payer.equals(payUserGUID) && !payer.equals(userGuid)) {
                            isSell = false;
                        } else {
                            isSell = true;
                        }

                        // Both branches open the same detail screen and use the pay info GUID as
                        // the notification id, so a later message for the same payment replaces
                        // the earlier notification.
                        Intent outIntent = new Intent(context, MsgDetailActivity.class);
                        outIntent.putExtra("replacePayInfoGUID", replaceBasisInfo.getReplacePayInfoGUID());
                        if (isSell) {
                            String sell_notify_title = "[求代付]来自: " + replaceBasisInfo.getLaunchUserName();
                            String sell_notify_cnt = "我在优选铺上相中了好货，快来帮我付款~";

                            NotificationHelper.getInstance(context).showNotification(sell_notify_title, sell_notify_cnt,
                                    outIntent, replaceBasisInfo.getReplacePayInfoGUID());
                        } else {
                            String buy_notify_title = "[代付成功]来自: " + replaceBasisInfo.getPayUserName();
                            String buy_notify_cnt = "买了买了买了，都给你买~";

                            NotificationHelper.getInstance(context).showNotification(buy_notify_title, buy_notify_cnt,
                                    outIntent, replaceBasisInfo.getReplacePayInfoGUID());
                        }
                        // Posted after the notification so that subscribers can reload the message
                        // count and the message list.
                        EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_MSG_COUNT));
                        EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_MSG_LIST));

                    }
                    break;
                    //你的佣金到账了
                    case 2: {
                        CommissionInfo commissionInfo = new Gson().fromJson(regMsg, CommissionInfo.class);

                        String notify_title = "";
                        String sourceUserName = commissionInfo.getSouresUserName();
                        // A missing or empty source name falls back to a fixed default label in
                        // the title.
                        if (sourceUserName == null || sourceUserName.equals("")) {
                            sourceUserName = "推荐联创董事";
                        }
                        notify_title = "[佣金来啦]来自：" + sourceUserName;
                        String notify_cnt = "你有一笔新佣金入账，请查收~";

                        // The remarks value serves both as the activity's guid and as the
                        // notification id; null remarks would throw in NotificationHelper and land
                        // in the catch.
                        NotificationHelper.getInstance(context).showNotification(notify_title, notify_cnt,
                                MsgCommissionActivity.createIntentWithGuid(context, commissionInfo, commissionInfo.getRemarks()),
                                commissionInfo.getRemarks());
                        EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_MSG_COUNT));
                        EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_MSG_LIST));
                    }
                    break;
                    //提现成功
                    case 3: {
                        CashapplyInfo cashapplyInfo = new Gson().fromJson(regMsg, CashapplyInfo.class);

                        String notify_title = "[提现成功]";
                        String notify_cnt = "哎呦喂，秒秒钟就提现成功~";

                        // As in type 2, remarks is reused as the notification id.
                        NotificationHelper.getInstance(context).showNotification(notify_title, notify_cnt,
                                MsgCashapplyActivity.createIntentWithGuid(context, cashapplyInfo, cashapplyInfo.getRemarks()),
                                cashapplyInfo.getRemarks());
                        EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_MSG_COUNT));
                        EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_MSG_LIST));
                    }
                    break;

                    //被提出通知
                    case 4:
                        // 格式：token|deviceId
                        if (regMsg != null && regMsg.contains("|")) {
                            // split takes a regular expression, so the pipe is escaped; "t2|d2"
                            // gives two parts, while "t2|" gives one, because trailing empty
                            // strings are dropped, and the length check then skips it.
                            String[] array = regMsg.split("\\|");
                            if (array != null && array.length > 1) {
                                String oldUserName = PreferenceUtils.getString2("token");
                                String oldDeviceId = DeviceUtils.getDeviceId2();

                                // The dialog path is reached only when both the token and the
                                // device id differ from the stored ones, compared trimmed and
                                // ignoring case; with stored "t1" and "d1", the body "t2|d2"
                                // continues, but "t2|d1" or "t1|d2" returns.
                                if (array[0] == null || array[1] == null
                                        || oldUserName == null || oldDeviceId == null
                                        || array[0].trim().equalsIgnoreCase(oldUserName.trim())
                                        || array[1].trim().equalsIgnoreCase(oldDeviceId.trim())) {
                                    return;
                                }

                                //判断是否是前台，如果不是前台不需要提示用户
                                boolean isForeground = PushHelper.isForeground(context);
                                if (isForeground) {
                                    // The dialog is attached to the activity that App reports as
                                    // currently started.
                                    UserManager.showReloginDialog(App.getInstance().getStartedActivity(), "账号在其他地方登陆");
                                }
                            }
                        }

                        break;
                    case 5: {
                        // Unlike type 1, the body here is parsed directly as ReplaceBasisInfo, and
                        // its pay info GUID becomes the notification id.
                        ReplaceBasisInfo replaceBasisInfo = new Gson().fromJson(regMsg, ReplaceBasisInfo.class);
                        String notify_title = "[退款到账]";
                        String notify_cnt = "您的退款已到账，快快查收！";

                        NotificationHelper.getInstance(context).showNotification(notify_title, notify_cnt,
                                MsgRefundActivity.newIntent(context, replaceBasisInfo),
                                replaceBasisInfo.getReplacePayInfoGUID());
                        EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_MSG_COUNT));
                        EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_MSG_LIST));
                    }
                    break;
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d("MyPushReceiver", "接受到推送下来的通知");
            // A long toast is shown each time JPush reports a notification arriving.
            Toast.makeText(context, "来通知啦！", Toast.LENGTH_LONG).show();
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d("MyPushReceiver", "用户点击打开了通知");

        } else {
            Log.d("MyPushReceiver", "Unhandled intent - " + intent.getAction());
        }
    }

}
