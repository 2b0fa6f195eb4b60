/*
 * Integer codes that name refresh and result events, one per screen or data set to reload. Every
 * value in the interface is distinct. The 1000s cover shop, order, cart and login events, the
 * 2000s location and search, the 10000s home, profile, message and list refreshes, and the 30000s
 * payment outcomes. A new code must not reuse an existing value, or anything reacting to the older
 * event would also react to the new one.
 */
package com.welnenex.ks.constant;

public interface RefreshCode {

    /**
     * 分类刷新
     */
    int CLASSIFY_REFRESH = 1001;
    /**
     * 首页刷新
     */
    int MAIN_PAGE_REFRESH = 1000;
    /**
     * 支付成功刷新
     */
    int REFRESH_USER_BASE_INFO = 1005;
    /**
     * 支付成功刷新
     */
    int REFRESH_USER_LEVEL = 1007;
    /**
     * 刷新订单状态
     */
    int REFRESH_ORDER_STATE = 1008;
    /**
     * 刷新订单管理页面
     */
    int REFRESH_ORDER_MANAGE_PAGE = 1009;
    /**
     * 支付成功刷新
     */
    int ORDER_PRODUCT_TOTAL_MONEY_REFRESH = 1004;
    /**
     * 购物车界面删除项目刷新
     */
    int REFRESH_DELETE_SC_INFO = 1031;
    /**
     * 购物车界面修改项目刷新
     */
    int REFRESH_SC_INFO = 1030;
    /**
     * 购物车界面修改项目价格刷新
     */
    int REFRESH_SC_PRICE = 1032;
    /**
     * 微信支付成功
     */
    int WX_PAY_SUCCEED = 30000;
    /**
     * 微信支付失败
     */
    int WX_PAY_FAILED = 30001;
    /**
     * 微信支付取消
     */
    int WX_PAY_CANCEL = 30002;

    /**
     * This is part of the 10000 block, which uses 10001 through 10015 with no gaps, so the next
     * free value there is 10016.
     */
    int REFRESH_MINE_DATA= 10010;

    int REFRESH_SC_COUNT = 10001;

    int REFRESH_HOME2 = 10003;

    int REFRESH_HOME2_UI = 10014;

    int REFRESH_HOME2_UI2 = 10015;

    int REFRESH_MINE_MOBILE = 10013;

    int REFRESH_MSG_COUNT = 10002;

    /**
     * Payment results use the 30000 block, but this login refresh sits in the 10000 block.
     */
    int REFRESH_WX_LOGIN = 10009;
    /**
     * 地址选择刷新
     */
    int REFRESH_ORDER_INFO = 1006;
    /**
     * 刷新优惠券
     */
    int REFRESH_COUPON = 10004;
    /**
     * The group list uses 10005 and the side group list uses 10006, so the two can be refreshed
     * separately.
     */
    int REFRESH_GROUP_LIST = 10005;

    /***
     * 监听项目移除
     */
    int REFRESH_REMOVE_ORDER = 1010;

    int REFRESH_SIDE_GROUP_LIST = 10006;

    int REFRESH_MSG_LIST = 10007;

    /**
     * 修改商铺信息成功
     */
    int REFRESH_MERCHANT_INFO = 1020;

    /**
     * 我的页面回到最顶部
     */
    int REFRESH_MINE_TO_TOP = 10011;

    /**
     * 退出登陆
     */
    int REFRESH_MINE_SIGN_OUT = 10012;

    /**
     * 刷新首页选择
     */
    int Home2_PAGE_SELECT = 10008;
    /**
     * 定位成功，请求数据
     */
    int LOCATION_SUCCESS_REFRESH = 2000;
    /**
     * 定位成功，请求数据
     */
    int LOCATION_SUCCESS_REFRESH_LIST = 2001;
    /**
     * 定位成功，请求数据
     */
    int LOCATION_RESET_SUCCESS_REFRESH = 2002;

    /**
     * Continues the 2000 location block at 2003. LOCATION_RESET_SUCCESS_REFRESH takes 2002.
     */
    int SEARCH_REFRESH = 2003;

    //登陆成功
    int LOGIN_SUCCESS= 1035;
}
