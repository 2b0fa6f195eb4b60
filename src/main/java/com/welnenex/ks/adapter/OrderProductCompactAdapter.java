/*
 * Shows a compact variant of the cart order rows, with a quantity stepper, row total, "x" count
 * label and a free-text note field, but no original price or discount line. Add and reduce taps
 * change info.buyCount on the shared items list. updateItemSummary then refreshes that row, and
 * postCartUpdate broadcasts the whole list on the EventBus with ORDER_PRODUCT_TOTAL_MONEY_REFRESH.
 * bindItem swaps in a new TextWatcher on each bind, which copies the note into info.msg. The
 * constructor's list is held by reference, so changes show through getItems and the caller's own
 * list.
 */
package com.welnenex.ks.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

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

public class OrderProductCompactAdapter extends BaseRecyclerAdapter<CommonInfo> implements ClickableHolder.OnItemClickListener<CommonHolder> {
    public OrderProductCompactAdapter(Activity activity, List<CommonInfo> items) {
        super(activity);
        // Stored without notifyDataSetChanged; the adapter and the caller share this list.
        this.items = items;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_order_product_list4;
    }

    @Override
    protected CommonHolder createViewHolder(View itemView) {
        return new CommonHolder(itemView);
    }

    boolean selected = false;

    @Override
    public void onItemClick(View view, int position, CommonHolder holder) {
        // Focus moves to the tapped control, taking it off whichever view held it before, such as
        // the note field.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        CommonInfo info = items.get(position);
        // Taps on product_bg are registered but reach no case, so nothing happens for them.
        switch (view.getId()) {
            case R.id.btn_add_count:
                info.buyCount ++;
                updateItemSummary(holder, info);
                postCartUpdate();
                break;
            case R.id.btn_reduce_count:
                // The count stops at 1. At 1 the row is still refreshed and the event still posts.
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
        // Row total is presentPrice × buyCount. For example, price 10 and count 3 give 30, and the
        // label below reads "x3".
        holder.setText(R.id.tv_product_money, CommonUtils.formatPrice(info.presentPrice * info.buyCount));
        holder.setText(R.id.tv_buy_count, String.format(activity.getResources().getString(R.string.order_pay_txt1), info.buyCount));
        holder.setText(R.id.tv_product_count, "x" + info.buyCount);
    }

    @Override
    protected void bindItem(CommonHolder holder, final CommonInfo info) {
        final EditText editText = (EditText) holder.findView(R.id.et);
        ImageLoader2.loadImage(info.thumbnailLink, holder.findImageView(R.id.product_icon));
        holder.setText(R.id.product_title, info.title);
        holder.setText(R.id.product_present_price, CommonUtils.formatPrice(info.presentPrice) + "");
        updateItemSummary(holder, info);
        // Re-registered on every bind, so a recycled holder reports taps on these three ids to
        // this adapter.
        holder.setItemClickListener(this, R.id.btn_reduce_count, R.id.btn_add_count, R.id.product_bg);
        // The watcher from the previous bind is removed so a recycled row only writes to its current item.
        TextWatcher oldWatcher = (TextWatcher) editText.getTag(R.id.et);
        if (oldWatcher != null) {
            editText.removeTextChangedListener(oldWatcher);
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
                // An empty field leaves info.msg unchanged.
                if (!TextUtils.isEmpty(text)) {
                    // '#' and '|' are removed and the cursor is moved to the end; info.msg is
                    // set to the remaining text.
                    if (text.contains("#") || text.contains("|")) {
                        text = text.replace("#", "").replace("|", "");
                        // This setText fires afterTextChanged again. The nested call sees clean
                        // text and sets info.msg, and then this call sets it to the same value.
                        editText.setText(text);
                        editText.setSelection(text.length());
                    }
                    info.msg = text;
                }
            }
        };
        // The tag is set before the listener is added; the next bind reads it back to remove this
        // watcher.
        editText.setTag(R.id.et, watcher);
        editText.addTextChangedListener(watcher);
    }

    private void postCartUpdate() {
        BusObj obj = new BusObj();
        obj.code = RefreshCode.ORDER_PRODUCT_TOTAL_MONEY_REFRESH;
        // The live list is posted, not a snapshot.
        obj.obj = items;
        EventBus.getDefault().post(obj);
    }

    public List<CommonInfo> getItems() {
        return items;
    }

}
