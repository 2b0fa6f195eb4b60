/*
 * Renders each of the user's group-purchase orders into item_my_group. Picture, name, quantity,
 * formatted total and deadline come from the order, project and order-project parts of
 * MyGroupInfo, and the order status picks the status label and the two action buttons. Clicks on
 * both buttons are registered with the adapter, so the owner can act by view id through the
 * adapter's child-click callback. What each button means depends on the status text set here.
 */
package com.welnenex.ks.ui.fragment.personalcenter.group.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.R;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupOrderInfo;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupPurchaseInfo;
import com.welnenex.ks.ui.fragment.personalcenter.group.model.GroupOrderProjectInfo;
import com.welnenex.ks.ui.fragment.personalcenter.group.model.MyGroupInfo;
import com.welnenex.ks.util.ImageLoader2;
import com.welnenex.ks.util.PriceFormatter;

import java.util.List;

public class MyGroupAdapter extends BaseQuickAdapter<MyGroupInfo, BaseViewHolder> {

    public MyGroupAdapter(List data) {
        super(R.layout.item_my_group, data);
    }

    /**
     * Reads project, orderProject and order without null checks, so each MyGroupInfo bound here
     * must carry all three.
     */
    protected void bindGroup(BaseViewHolder holder, MyGroupInfo item) {
        GroupOrderInfo order = item.getOrder();
        GroupPurchaseInfo project = item.getProject();
        GroupOrderProjectInfo orderProject = item.getOrderProject();
        ImageView ivPic = holder.getView(R.id.iv_group_icon);
        ImageLoader2.loadImage(project.getMainPic(), ivPic);
        // The total comes from the order's real amount, not from the order-project prices, and
        // both money and date go through PriceFormatter.
        holder.setText(R.id.tv_group_name, project.getProjectName())
                .setText(R.id.tv_count, "数量：" + orderProject.getProjectCount())
                .setText(R.id.tv_amount, "总价：￥" + PriceFormatter.formatPrice(order.getRealAmount()))
                .setText(R.id.tv_deadline, "有效期至" + PriceFormatter.formatDate(project.getDeadline()))
                .addOnClickListener(R.id.tv_operate1)
                .addOnClickListener(R.id.tv_operate2);
        // Status codes 0 to 7 map to pending payment, awaiting use, awaiting review, completed,
        // refunding, refunded, cancelled and deleted. Any other value skips every case, so a
        // recycled row keeps the label and button state of whatever order it showed before.
        switch (order.getStatus()) {
            case 0:
                holder.setText(R.id.tv_pay_state, "待付款")
                        .setText(R.id.tv_operate1, "取消订单")
                        .setText(R.id.tv_operate2, "付款")
                        .setVisible(R.id.tv_operate1, true)
                        .setVisible(R.id.tv_operate2, true);
                break;
            // Only the second button is shown here, offering the voucher code; the first button's
            // text is left untouched because it is hidden.
            case 1:
                holder.setText(R.id.tv_pay_state, "待消费")
                        .setText(R.id.tv_operate2, "查看券码")
                        .setVisible(R.id.tv_operate1, false)
                        .setVisible(R.id.tv_operate2, true);
                break;
            case 2:
                holder.setText(R.id.tv_pay_state, "待评价")
                        .setText(R.id.tv_operate1, "删除订单")
                        .setText(R.id.tv_operate2, "评价")
                        .setVisible(R.id.tv_operate1, true)
                        .setVisible(R.id.tv_operate2, true);
                break;
            case 3:
                holder.setText(R.id.tv_pay_state, "已完成")
                        .setText(R.id.tv_operate1, "删除订单")
                        .setText(R.id.tv_operate2, "再来一单")
                        .setVisible(R.id.tv_operate1, true)
                        .setVisible(R.id.tv_operate2, true);
                break;
            case 4:
                holder.setText(R.id.tv_pay_state, "退款中")
                        .setText(R.id.tv_operate2, "查看进度")
                        .setVisible(R.id.tv_operate1, false)
                        .setVisible(R.id.tv_operate2, true);
                break;
            // Refunded and cancelled orders share the same single delete action on the first
            // button.
            case 5:
                holder.setText(R.id.tv_pay_state, "已退款")
                        .setText(R.id.tv_operate1, "删除订单")
                        .setVisible(R.id.tv_operate1, true)
                        .setVisible(R.id.tv_operate2, false);
                break;
            case 6:
                holder.setText(R.id.tv_pay_state, "已取消")
                        .setText(R.id.tv_operate1, "删除订单")
                        .setVisible(R.id.tv_operate1, true)
                        .setVisible(R.id.tv_operate2, false);
                break;
            // A deleted order shows only its label, with no action buttons.
            case 7:
                holder.setText(R.id.tv_pay_state, "已删除")
                        .setVisible(R.id.tv_operate1, false)
                        .setVisible(R.id.tv_operate2, false);
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, MyGroupInfo item) {
        bindGroup(holder, (MyGroupInfo) item);
    }
}
