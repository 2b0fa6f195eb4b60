/*
 * Groups goods-page data: the category list, banner items and default goods items.
 */
package com.welnenex.ks.bean;

import java.util.List;

/**
 * Explain : 商品页面的bean
 */

public class GoodsPageBean {
    public List<GoodsClassif> goodsClassify;
    public List<CommonInfo> banners;
    public List<CommonInfo> defGoods;
}
