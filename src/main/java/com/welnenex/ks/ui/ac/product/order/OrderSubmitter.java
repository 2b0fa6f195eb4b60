/*
 * Builds and submits an order from cart items. submitCartOrder totals the items, encodes them into
 * one delimited string and checks the spending limit. The private submitOrder then sends the
 * order; on success it posts refresh events and passes the created order to the
 * OrderCreateContract.OrderView callback. updateOrderState changes an order's status on the server
 * and posts the result on the event bus under code 1006.
 */
package com.welnenex.ks.ui.ac.product.order;

import android.app.Activity;

import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.bean.order.OrderBasisInfo;
import com.welnenex.ks.bean.order.OrderStateInfo;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.constant.AppConfig;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.LogUtils;

import java.util.List;

/** 创建订单 */
public class OrderSubmitter{

	int state;
	Activity activity;
	OrderCreateContract.OrderView callback;

	public OrderSubmitter(Activity context, OrderCreateContract.OrderView callback) {
		this.state = 0;
		activity = context;
		this.callback = callback;
	}

	/**
	 * 提交购物车清单
	 */
	public void submitCartOrder(List<CommonInfo> orders, int orderType, int sendMode, String name, String phone, String address, int useFriday, double freight) {
		// total sums original price times quantity and realTotal sums present price times
		// quantity. For example, two items at 10/8 and one at 5/5 give a total of 25 and a
		// realTotal of 21.
		double total = 0;
		double realTotal = 0;
		StringBuffer orderStrBuffer = new StringBuffer();
		for (CommonInfo info : orders) {
			total += info.originalPrice * info.buyCount;
			realTotal += info.presentPrice * info.buyCount;
			//拼接购物车订单表述串
			orderStrBuffer.append(info.id);
			// # and | are removed from the note because they separate fields and items; a null
			// note becomes empty.
			String msg = info.msg == null ? "" : info.msg.replace("#", "").replace("|", "");
			// Each item is written as id#count#original#present#note|, and the | after the last
			// item is kept.
			orderStrBuffer.append("#").append(info.buyCount).append("#").append(info.originalPrice).append("#").append(info.presentPrice).append("#").append(msg).append("|");
		}
		// useFriday is subtracted after the loop, so the limit check uses the amount after that
		// deduction.
		realTotal -= useFriday;
		// Over the limit the order is not sent and onOrderCreated is not called.
		if (realTotal > AppConfig.MAX_BUY_MONEY) {
			CommonUtils.showToast("超出单笔交易最大限额10W,请分批购买");
			return;
		}
		LogUtils.logInfo("total==>" + total);
		LogUtils.logInfo("realTotal==>" + realTotal);
		LogUtils.logInfo("orderStrBuffer==>" + orderStrBuffer.toString());

		// A sendMode of 1 sends an empty name, phone and address; any other value sends the given
		// contact details.
		if (sendMode == 1) {
			submitOrder(orderType, "", "", "", total, realTotal, useFriday, freight, orderStrBuffer);
		} else {
			submitOrder(orderType, name, phone, address, total, realTotal, useFriday, freight, orderStrBuffer);
		}
	}

	/**
	 * 提交订单
	 */
	private void submitOrder(int orderType, String personName, String phone, String address, 
		double totalAmount, double realPayAmount, int ft, double freight, StringBuffer orderStrBuffer) {
		ApiRequests.submitOrder(activity, orderType, totalAmount, realPayAmount, ft, freight, personName, phone, address,
			orderStrBuffer.toString(), new ObjectCallback<OrderBasisInfo>() {

				@Override
				public void onSucceed(int code, OrderBasisInfo basisOrderInfo) {

					// An orderType of 1 also posts REFRESH_DELETE_SC_INFO, before the general data
					// refresh.
					if (orderType == 1) {
						EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_DELETE_SC_INFO));
					}

					EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_MINE_DATA));
					callback.onOrderCreated(basisOrderInfo);
				}

				@Override
				public void onFailed(int code) {
					// On failure only a toast is shown, and the view is not called back.
					CommonUtils.showToast("请求订单失败");
				}

			});
	}

	/** 修改订单状态 */
	public void updateOrderState(Activity context, String id, int currentState) {
		// This request uses the context argument, not the stored activity.
		ApiRequests.updateOrderStatus(context, id, currentState, new ObjectCallback<OrderStateInfo>() {

			@Override
			public void onSucceed(int code, OrderStateInfo info) {
				EventBus.getInstance().post(new BusObj<>(1006, info));
			}

			@Override
			public void onFailed(int code) {
				LogUtils.logInfo("修改订单状态失败");
			}

		});
	}

	/**
	 * Holds no resources, so calling this has no effect.
	 */
	public void clear() {
	}

}
