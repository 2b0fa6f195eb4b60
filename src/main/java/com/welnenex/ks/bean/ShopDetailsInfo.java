package com.welnenex.ks.bean;

import java.util.List;

/**
 * 商家详情实体
 */
public class ShopDetailsInfo {

    /**
     * 轮播图
     */
    public List<BannerInfo> banners;

    /**
     * 商品列表
     */
    public List<CommonInfo> productList;

}
