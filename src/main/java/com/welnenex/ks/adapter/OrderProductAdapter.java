/*
 * Shows cart order rows, each with a product's present price and struck-through original price, a
 * quantity stepper, per-row totals and a free-text note field. Add and reduce taps change
 * info.buyCount in place on the shared items list. updateItemSummary then refreshes only that
 * row's text, and postCartUpdate sends the whole list on the EventBus so a listener can recompute
 * the order total. The note field writes to info.msg through a TextWatcher that bindItem replaces
 * on every bind.
 */
package com.welnenex.ks.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnenex.ks.R;
import com.welnenex.ks.adapter.base.BaseRecyclerAdapter;
import com.welnenex.ks.adapter.holder.ClickableHolder;
import com.welnenex.ks.adapter.holder.CommonHolder;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.ImageLoader2;
import com.welnenex.ks.util.LogUtils;

import java.util.List;

/**
 * 购物车订单列表
 */

public class OrderProductAdapter extends BaseRecyclerAdapter<CommonInfo> implements ClickableHolder.OnItemClickListener<CommonHolder> {
    public OrderProductAdapter(Activity activity, List<CommonInfo> items) {
        super(activity);
        // Assigned directly rather than through setItems, so no notifyDataSetChanged is issued;
        // adapter and caller share this one list object.
        this.items = items;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_order_product_list;
    }

    @Override
    protected CommonHolder createViewHolder(View itemView) {
        return new CommonHolder(itemView);
    }

    boolean selected = false;

    @Override
    public void onItemClick(View view, int position, CommonHolder holder) {
        // Moving focus onto the tapped control pulls it away from whatever held it, such as the
        // note field.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        CommonInfo info = items.get(position);
        // product_bg taps are also registered in bindItem but match no case here, so they do
        // nothing.
        switch (view.getId()) {
            case R.id.btn_add_count:
                info.buyCount ++;
                updateItemSummary(holder, info);
                postCartUpdate();
                break;
            case R.id.btn_reduce_count:
                // buyCount never drops below 1 through this button; at 1 the row is still
                // refreshed and an update is still posted.
                if (info.buyCount > 1) {
                    info.buyCount--;
                }
                updateItemSummary(holder, info);
                postCartUpdate();
                break;
        }
    }

    private void updateItemSummary(CommonHolder holder, CommonInfo info) {
        LogUtils.logInfo("购买数量==>" + info.buyCount);
        holder.setText(R.id.btn_count, info.buyCount + "");
        // Discount is (originalPrice - presentPrice) × buyCount. For example, original 15, present
        // 10 and count 3 give 15 here, and the next line shows 10 × 3 = 30.
        holder.setText(R.id.tv_preferential_amount, CommonUtils.formatPrice((info.originalPrice - info.presentPrice) * info.buyCount));
        holder.setText(R.id.tv_product_money, CommonUtils.formatPrice(info.presentPrice * info.buyCount));
        // The order_pay_txt1 string is used as a format pattern with buyCount as its only
        // argument.
        holder.setText(R.id.tv_buy_count, String.format(activity.getResources().getString(R.string.order_pay_txt1), info.buyCount));
    }

    @Override
    protected void bindItem(CommonHolder holder, final CommonInfo info) {
        final EditText editText = (EditText) holder.findView(R.id.et);
        LinearLayout linearLayout = (LinearLayout) holder.findView(R.id.product_bg);
        linearLayout.setBackgroundColor(CommonUtils.getColor2(R.color.product_item_bg));
        ImageLoader2.loadImage(info.thumbnailLink, holder.findImageView(R.id.product_icon));
        holder.setText(R.id.product_title, info.title);
        holder.setText(R.id.product_describe, info.txtDescription);
        holder.setText(R.id.product_present_price, CommonUtils.formatPrice(info.presentPrice) + "");
        TextView tv = holder.findTextView(R.id.product_original_price);
        // OR-ing adds strike-through while keeping the paint's other flags; repeating it on a
        // recycled row changes nothing further.
        tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.setText(R.id.product_original_price, "￥" + info.originalPrice);
        updateItemSummary(holder, info);
        holder.setItemClickListener(this, R.id.btn_reduce_count, R.id.btn_add_count, R.id.product_bg);
        // The watcher of the item this row showed before is removed before a new one is added.
        Object oldWatcher = editText.getTag(R.id.et);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // Empty text leaves info.msg as it was, so clearing the field keeps the last
                // non-empty note.
                if (!TextUtils.isEmpty(text)) {
                    // '#' and '|' are stripped before the text is written to info.msg.
                    if (text.contains("#") || text.contains("|")) {
                        text = text.replace("#", "").replace("|", "");
                        // setText re-enters this same watcher. That nested pass finds no '#' or
                        // '|' and stores the cleaned text, then this outer pass stores the same
                        // text again.
                        editText.setText(text);
                        // setText resets the selection, so the cursor is put back at the end of
                        // the cleaned text.
                        editText.setSelection(text.length());
                    }
                    info.msg = text;
                }
            }
        };
        editText.addTextChangedListener(watcher);
        // Keeping the watcher under R.id.et is what lets the next bind of this row find and remove
        // it.
        editText.setTag(R.id.et, watcher);
    }

    private void postCartUpdate() {
        BusObj obj = new BusObj();
        obj.code = RefreshCode.ORDER_PRODUCT_TOTAL_MONEY_REFRESH;
        // The list itself is posted, so receivers read the live buyCount values just changed.
        obj.obj = items;
        EventBus.getDefault().post(obj);
    }

    public List<CommonInfo> getItems() {
        return items;
    }

}
