/*
 * List adapter on the item_product_list row layout that casts each item to CouponInfo and passes
 * it to convertCoupon for binding.
 */
package com.welnenex.ks.ui.ac.nearby.detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.CouponInfo;

public class MerchantDetailAdapter extends BaseQuickAdapter {

  public MerchantDetailAdapter() {
    // Passing null data leaves the base adapter to start with its own empty list.
    super(R.layout.item_product_list, null);
  }

  protected void convertCoupon(BaseViewHolder holder, CouponInfo item) {

  }

  @Override protected void convert(BaseViewHolder helper, Object item) {
    // Any item that is not a CouponInfo fails here with a ClassCastException.
    convertCoupon(helper, (CouponInfo) item);
  }
}
