/*
 * Declares the view callback through which order creation hands back the newly created order.
 */
package com.welnenex.ks.ui.ac.product.order;

import com.welnenex.ks.bean.order.OrderBasisInfo;
import com.welnenex.ks.ui.activity.base.LifecycleCallbacks;

public class OrderCreateContract {

	interface OrderView extends LifecycleCallbacks{

		/** 创建订单成功的回调 */
		void onOrderCreated(OrderBasisInfo info);
	}
}
