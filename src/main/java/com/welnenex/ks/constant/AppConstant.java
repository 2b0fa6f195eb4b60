/*
 * Collects string keys and integer codes shared across the app as interface fields, which Java
 * makes implicitly public static final. The string constants name per-user, session and delivery
 * values. The int constants form separate code groups for edit actions, payment channels and item
 * jump types. A code only has meaning inside its own group, because values repeat across groups.
 */
package com.welnenex.ks.constant;

/**
 * Within each group the values are distinct, but groups overlap: BANK and MODIFY_LOGINPW are both
 * 2, and ZHIFUBAO and ITEM_TYPE are both 0. Jump types use 0 to 4 and 10, plus -1 to -4 as a
 * separate negative range. Always compare a value against the group it was chosen from.
 */
public interface AppConstant {

    /**
     * 默认用户Guid,用于标识未登录状态
     */
    String def_user_id = "00000000-0000-0000-0000-000000000000";
    /**
     * 用户gid
     */
    String USER_GUID = "user_guid";
    /**
     * 用户头像路径
     */
    String USER_HEAD_ICON_PATH = "user_head_icon_path";
    /**
     * 用户姓名
     */
    String USER_NAME = "user_name";
    /**
     * 用户真实姓名
     */
    String USER_REALNAME = "userrealname";
    /**
     * 用户优惠券数量
     */
    String USER_COUPON_COUNT = "couponCount";
    /**
     * 用户推荐人
     */
    String USER_RECOMMEND_REALNAME = "recommend_real_name";
    /**
     * 用户推荐人手机号
     */
    String USER_RECOMMEND_MOBILE_NUM = "recommend_mobile_num";

    /**
     * 用户余额
     */
    String USER_BALANCE = "balance";
    /**
     * 用户未读信息数量
     */
    String USER_UNREAD_MESSAGE_COUNT = "UnReadMessageCount";
    /**
     * 用户开乐豆数量
     */
    String USER_KAILEDOU_COUNT = "UnKailedouCount";
    /**
     * 用户等级
     */
    String USER_LEVEL = "user_level";
    /**
     * 用户是否身份验证
     */
    String USER_IS_VERIFY_IDCARD = "isVerifyIDCard";
    /**
     * 用户说明
     */
    String USER_CUSTOMERSTAUS = "customerstaus";
    /**
     * 用户积分
     */
    String USER_INTEGRAL = "integral";

    /**
     * 用户性别
     */
    String USER_SEX = "userSex";

    /**
     * 用户地址
     */
    String USER_ADDRESS = "userAddress";

    /**
     * 默认支付GUID
     */
    String USER_DEF_PAY_GUID = "defPayGuid";
    /**
     * 是否设置支付密码
     */
    String IS_SAFEPW = "isSafePw";
    /**
     * 是否是商户
     */
    String IS_MERCHANT = "is_merchant";
    /**
     * 用户身份证
     */
    String USER_IDCARD = "idcard";

    /**
     * 用户手机号码
     */
    String USER_MOBLE = "user_moble";
    /**
     * 用户等级名称
     */
    String PARTER_LEVEL = "parterLevel";
    /**
     * Key for the birth date. DEF_NULL_BRITHDAY below is the value that stands for no date set, so
     * compare against it rather than against null or an empty string.
     */
    String USER_BRITHDAY = "user_brithDay";
    /**
     * 默认空的出生日期
     */
    String DEF_NULL_BRITHDAY = "0001-01-01T00:00:00";
    /**
     * This string key shares its name with the int code RefreshCode.LOGIN_SUCCESS but is unrelated
     * to it, so check which one an import resolves to.
     */
    String LOGIN_SUCCESS = "login_success";
    /**
     * 用户密码
     */
    String USER_PW = "user_pw";
    /**
     * 购物车国内token
     */
    String SHOPPING_CART_TOKEN = "Shopping_Cart_token";

    /**
     * token
     */
    String TOKEN = "token";
    /**
     * 指定账单最少为2元支付
     */
    double MIN_MONEY = 2;
    /**
     * 用户收货地址
     */
    String USER_RECEIVE_ADDRESS = "user_receive_address";
    /**
     * Key for the receiver phone number. It sits beside USER_RECEIVE_ADDRESS and
     * USER_RECEIVER_NAME as one delivery destination.
     */
    String USER_RECEIVE_MOBILENUM = "user_receive_mobilenum";
    String USER_RECEIVER_NAME = "user_receiver_name";
    /**
     * The key string is "itemType", not the constant's name. Code reading stored or received data
     * must match that exact string.
     */
    String JUMP_TYPE = "itemType";
    /**
     * OPEN_ID and OPEN_ID_TYPE are two separate keys: one for the id and one for its type.
     */
    String OPEN_ID = "open_id";
    String OPEN_ID_TYPE = "open_id_type";

    /**
     * Unlike every other key here, this value contains a space. Any lookup must use the exact
     * string, space included.
     */
    String CONTACT_AUTHORITY = "Contact authority";

    /**
     * 点击修改登录密码进入忘记密码
     */
    int MODIFY_LOGINPW = 2;

    /**
     * 点击修改支付密码
     */
    int MODIFY_SAFEPW = 4;

    /**
     * 点击修改手机号码
     */
    int MODIFY_MOBLIE = 5;

    /**
     * 点击修改手机号码
     */
    int MODIFY_MOBLIE_2 = 6;

    /**
     * 点击忘记密码
     */
    int MODIFY_FORGET = 7;
    /**
     * 银行
     */
    int BANK = 2;

    /**
     * 支付宝
     */
    int ZHIFUBAO = 0;

    /**
     * 微信
     */
    int WEIXIN = 1;

    /**
     * 广告跳转
     */
    int ITEM_TYPE = 0;
    /**
     * 文章类型
     */
    int ITEM_TYPE_ARTICLE = 1;
    /**
     * 活动类型
     */
    int ITEM_TYPE_ACTIVITIES = 2;
    /**
     * 产品列表
     */
    int ITEM_TYPE_PRODUCTLIST = 3;
    /**
     * 视频
     */
    int ITEM_TYPE_ACTIVITIES_VIDEO = 4;
    /**
     * 项目列表
     */
    int ITEM_TYPE_NEARBY = 10;
    /**
     * 二级产品列表
     */
    int ITEM_TYPE1 = -1;

    /**
     * 二级产品列表
     */
    int ITEM_TYPE2 = -2;

    /**
     * 二级产品列表
     */
    int ITEM_TYPE3 = -3;

    /**
     * 二级产品列表
     */
    int ITEM_TYPE4 = -4;

    /**
     * 状态栏透明度
     */
    int statusBarAlpha = 70;

}
