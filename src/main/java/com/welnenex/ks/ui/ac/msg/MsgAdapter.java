/*
 * Builds each row of the personal message list. Every item is cast to ReplaceInfo, and bindMessage
 * fills in the time, the unread dot, the title and the subtitle from the basis message type: 1 for
 * pay-for-me, 2 for commission, 3 for withdrawal and 4 for refund. Each bound type also registers
 * ll_msg_container as a child click target, so the host reacts to taps through the adapter's child
 * click listener instead of a plain item click.
 */
package com.welnenex.ks.ui.ac.msg;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.CashapplyInfo;
import com.welnenex.ks.bean.CommissionInfo;
import com.welnenex.ks.bean.order.OrderProductInfo;
import com.welnenex.ks.bean.order.ReplaceBasisInfo;
import com.welnenex.ks.bean.order.ReplaceInfo;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.util.CommonUtils;

import java.util.List;

public class MsgAdapter extends BaseQuickAdapter {
    public MsgAdapter(List data) {
        // Every row inflates this one layout, so all four message types share the same tv_time,
        // iv_dot, tv_title and tv_sub_title views.
        super(R.layout.item_persional_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The list must hold only ReplaceInfo items, because the unchecked cast throws
        // ClassCastException for anything else.
        ReplaceInfo data = (ReplaceInfo) item;
        bindMessage(helper, data);
    }

    /**
     * Picks the row text by message type 1 to 4; any other type, a null basis, or a type 2 without
     * its commission, leaves the recycled row showing its previous contents.
     */
    protected void bindMessage(BaseViewHolder helper, ReplaceInfo data) {
        ReplaceBasisInfo basisInfo = data.getReplaceBasisInfo();
        List<OrderProductInfo> orderProductList = data.getOrderproduct();
        if (basisInfo != null) {
            if (basisInfo.getMessageType() == 1) {  //代付消息
                String payGUID = basisInfo.getPayUserGUID();
                String shopGuid = basisInfo.getPayer();
                String loginGuid = SpUtils.getString2("user_guid");
                boolean isRequest;  //是否是未代付信息
                // This is a request when either GUID is missing, when the payer differs from the
                // paying user, or when the payer is the logged-in user. For example, payer "A",
                // pay user "A" and login "B" gives false and shows the success text, while a login
                // of "A" gives true.
                if ((shopGuid == null || payGUID == null)
                        || (!shopGuid.equals(payGUID) || shopGuid.equals(loginGuid))) {
                    isRequest = true;
                } else {
                    isRequest = false;
                }

                String msgTitle;        //标题
                String msgTitle2;   //内容
                String userName;  //资料卡名称
                userName = basisInfo.getLaunchUserName();
                // The request title names the launching user, and the success title names the user
                // who paid.
                msgTitle = isRequest ? "[求代付]来自: " + userName : "[代付成功]来自: " + basisInfo.getPayUserName();
                // The unread dot shows only when the read status is exactly 0; any other value
                // hides it.
                helper.setText(R.id.tv_time, CommonUtils.formatDateTime(basisInfo.getLaunchTime()))
                        .setVisible(R.id.iv_dot, basisInfo.getReadStaus() == 0)
                        .setText(R.id.tv_title, msgTitle)
                        .addOnClickListener(R.id.ll_msg_container);

                // With no products the subtitle is cleared.
                if (orderProductList != null && orderProductList.size() > 0) {
                    // Only the first product's description appears in the text, whatever the list
                    // size.
                    String waitMsg = "我在好物街上相中了好货，快来帮我付款~\n" + userName + "的" +
                            orderProductList.get(0).getProductDescribe() + ".." +
                            "还在等着您帮忙带走呢！";
                    String doneMsg = "买了买了买了！都给你买！\n" + "您想要的" + orderProductList.get(0).getProductDescribe()
                            + ".." + "已经付款成功了~快去[我的订单]看看吧！";
                    msgTitle2 = isRequest ? waitMsg : doneMsg;
                    helper.setText(R.id.tv_sub_title, msgTitle2);
                } else {
                    helper.setText(R.id.tv_sub_title, "");
                }
            } else if (basisInfo.getMessageType() == 2 && data.getCommission() != null) {  //佣金消息
                CommissionInfo commission = data.getCommission();
                // A null message counts as empty.
                String commissionMsg = commission.getCommissionMessage();
                if (commissionMsg == null) {
                    commissionMsg = "";
                }
                if (commission != null && commissionMsg.length() > 0) {
                    String tag = "类型：";
                    // The last occurrence of the tag wins, and the text after it is kept with
                    // every "]" removed. For example, "x类型：abc]" becomes "abc", and a message with
                    // no tag becomes empty, so the sentence reads with no type in it.
                    int pos = commissionMsg.lastIndexOf(tag);
                    commissionMsg = pos == -1 ? "" : commissionMsg.substring(pos + tag.length()).replace("]", "");
                }
                String merchantName = commission.getSouresUserName();
                // An empty or null source name falls back to a fixed label, the same one
                // MsgCommissionActivity uses.
                if (merchantName == null || merchantName.equals("")) {
                    merchantName = "推荐联创董事";
                }
                // The amount goes through CommonUtils.formatPrice, and the "￥" sign is added in
                // front of it here.
                String msg = "你有一笔新佣金入账，请查收！\n" + merchantName + "给您带来" + commissionMsg + "￥"
                        + CommonUtils.formatPrice(commission.getCommissionAmount())
                        + "元~快去[我的账户]看看吧！";
                helper.setText(R.id.tv_time, CommonUtils.formatDateTime(commission.getCreateTime()))
                        .setVisible(R.id.iv_dot, basisInfo.getReadStaus() == 0)
                        .setText(R.id.tv_title, "[佣金来啦]来自：" + merchantName)
                        .setText(R.id.tv_sub_title, msg)
                        .addOnClickListener(R.id.ll_msg_container);

            } else if (basisInfo.getMessageType() == 3) {  //提现消息
                // Unlike types 1, 2 and 4, the time column here shows the arrive time, while the
                // body quotes the apply time to the minute.
                CashapplyInfo cashapplyInfo = data.getCashapply();
                String msg = "哎呦喂，秒秒钟就提现成功！\n" +
                        "您在" + CommonUtils.formatDateMinute(cashapplyInfo.getApplyTime())
                        + "申请的提现已经成功了~ 快去确认确认吧！";
                helper.setText(R.id.tv_time, CommonUtils.formatDateTime(cashapplyInfo.getArriveTime()))
                        .setVisible(R.id.iv_dot, basisInfo.getReadStaus() == 0)
                        .setText(R.id.tv_title, "[提现成功]")
                        .setText(R.id.tv_sub_title, msg)
                        .addOnClickListener(R.id.ll_msg_container);
            } else if (basisInfo.getMessageType() == 4) {  //退款消息
                // A refund row takes its amount and time from the basis itself, because it reads
                // no related object.
                String msg = "您的退款已到账，快快查收！\n" +
                        "您申请的团购项目退款" + CommonUtils.formatPrice(basisInfo.getAmount())
                        + "元已成功退款到您的余额账户，请注意查收！";
                helper.setText(R.id.tv_time, CommonUtils.formatDateTime(basisInfo.getLaunchTime()))
                        .setVisible(R.id.iv_dot, basisInfo.getReadStaus() == 0)
                        .setText(R.id.tv_title, "[退款到账]")
                        .setText(R.id.tv_sub_title, msg)
                        .addOnClickListener(R.id.ll_msg_container);
            }
        }
    }
}
