/*
 * Builds and sends the app's HTTP calls for shopping, orders, group purchases, coupons, payments,
 * account records and notifications. Each method creates a NoHttp POST string request for one of
 * the static URLs. It fills form fields from its arguments and from values stored through
 * PreferenceUtils, such as "user_guid" and "token", plus a device id from DeviceUtils. It then
 * hands the request, a response type and the callback to the shared HttpManager instance, which
 * runs it and reports back through the callback. The request is returned so the caller keeps a
 * handle on it; a few methods return null and send nothing when no user id is stored, and file
 * downloads use a separate GET queue.
 */
package com.welnenex.ks.api;

import android.app.Activity;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.welnenex.ks.bean.BannerInfo;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.bean.CouponInfo;
import com.welnenex.ks.bean.HomeInfo;
import com.welnenex.ks.bean.MerchantInfoData;
import com.welnenex.ks.bean.PersonalCenterInfo;
import com.welnenex.ks.bean.ProductClassifyInfo;
import com.welnenex.ks.bean.ProductInfo;
import com.welnenex.ks.bean.RecordDetailsInfo;
import com.welnenex.ks.bean.ShoppingCartInfo;
import com.welnenex.ks.bean.UserInfo;
import com.welnenex.ks.bean.order.OrderBasisInfo;
import com.welnenex.ks.bean.order.OrderInfo;
import com.welnenex.ks.bean.order.OrderResult;
import com.welnenex.ks.bean.order.OrderStateInfo;
import com.welnenex.ks.bean.order.ReplaceInfo;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupOrderInfo;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupPageInfo;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupPurchaseInfo;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupRatingInfo;
import com.welnenex.ks.ui.fragment.personalcenter.group.model.MyGroupInfo;
import com.welnenex.ks.ui.fragment.personalcenter2.entity.AccountRecordBean;
import com.welnenex.ks.ui.fragment.personalcenter2.entity.CustomerGroupItem;
import com.welnenex.ks.util.DeviceUtils;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.ObjectUtils;
import com.welnenex.ks.util.PreferenceUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The endpoint fields are public, mutable statics, and each method reads its field when called, so
 * reassigning one redirects later requests for that endpoint. Some are written as absolute
 * addresses and the rest are ApiRequests2.baseUrl plus a relative path. That concatenation runs
 * once, when this class is initialised, so a later change to ApiRequests2.baseUrl does not reach
 * fields already built here.
 */
public class ApiRequests {
	// 主页数据绑定
	public static String mainPageUrl = "http://api.shop.example/Api/CommodityInfo/GetMainPageInfo";

	// 获取购物车商品数量
	public static String shoppingCartCountUrl = "http://api.shop.example/Api/ElectronicCommerce/PostGetShoppingCartCount";

	// 商品信息
	public static String commodityInfoUrl = "http://api.shop.example/Api/CommodityInfo/GetCommodityInfo";

	// 判断是否有上级
	public static String parentUserVerifyUrl = "http://api.shop.example/Api/CustomerRegister/PostParentUserVertiry";


	// 提交设置上级
	public static String setParentUrl = "http://api.shop.example/Api/CustomerRegister/PostSetCustomerParent";


	// 设置收货地址
	public static String setReceiverInfoUrl = "http://api.shop.example/Api/CustomerRegister/PostSetCustomerReceiverInfo";


	// 提交订单 下单用
	public static String submitOrderUrl = "http://api.shop.example/Api/ElectronicCommerce/PostSubmitOrder";

	// 微信，支付宝支付
	public static String aliPayOrderStringUrl = ApiRequests2.baseUrl + "Api/ElectronicCommerce/PostGetaliPayOrderString";

	// 加入购物车
	public static String addShoppingCartUrl = "http://api.shop.example/Api/ElectronicCommerce/PostAddShoppingCart";


	// 商品类型信息
	public static String commodityTypeInfoUrl = "http://api.shop.example/Api/CommodityInfo/GetCommodityTypeInfo";

	// 二级商品信息
	public static String commodityInfoDataBindUrl = "http://api.shop.example/Api/CommodityInfo/CommdityInfoDataBing";

	// 会员卡余额及积分
	public static String moneyIntegralUrl = ApiRequests2.baseUrl + "Api/UserLogin/PostSelectMoneyIntegral";

	// 个人中心订单查询
	public static String personCoreOrderInfoUrl = ApiRequests2.baseUrl + "Api/ElectronicCommerce/PostPersonCoreGetOrderInfo";

	// 订单状态修改接口
	public static String updateOrderStatusUrl = ApiRequests2.baseUrl + "Api/ElectronicCommerce/PostUpdateOrderStaus";

	// 微信，支付宝充值接口
	public static String customerRechargeUrl = ApiRequests2.baseUrl + "Api/CustomerRegister/PostCustomerRecharge";

	// 这是根据坐标拿去商户列表接口
	public static String merchantListUrl = ApiRequests2.baseUrl + "Api/Merchant/PostMerchantListInfo";


	// 设置用户头像接口
	public static String setPhotoUrl = ApiRequests2.baseUrl + "Api/CustomerRegister/PostSetCustomerPhoto";

	// 获取用户优惠卷列表
	public static String myCouponListUrl = ApiRequests2.baseUrl + "Api/Merchant/PostMyCouponList";


	// 商户详情优惠卷列表
	public static String couponListInfoUrl = ApiRequests2.baseUrl + "Api/Merchant/PostCouponListInfo";

	// 商户详情中商品列表
	public static String merchantCommodityListUrl = ApiRequests2.baseUrl + "Api/Merchant/PostMerchantInfoCommodityListInfo";

	// 领取优惠券
	public static String getCouponUrl = ApiRequests2.baseUrl + "Api/Merchant/PostGetCoupon";


	// 优惠券使用
	public static String useCouponUrl = ApiRequests2.baseUrl + "Api/Merchant/PostUseCoupon";

	// 查询购物车
	public static String getShoppingCartInfoUrl = ApiRequests2.baseUrl + "Api/ElectronicCommerce/PostGetShoppingCartInfo";

	// 删除购物车
	public static String delShoppingCartUrl = ApiRequests2.baseUrl + "Api/ElectronicCommerce/PostDelShoppingCart";

	// 获取积分记录接口
	public static String integralInfoUrl = ApiRequests2.baseUrl + "Api/UserLogin/PostCustomerIntegralInfo";

	// 获取余额记录接口
	public static String moneyInfoUrl = ApiRequests2.baseUrl + "Api/UserLogin/PostCustomerMoneyInfo";

	// 替换支付信息增加接口
	public static String addReplacePayInfoUrl = ApiRequests2.baseUrl + "Api/ElectronicCommerce/PostAddReplacePayInfo";

	// 用户未读替换支付信息数量接口
	public static String unreadMessageCountUrl = ApiRequests2.baseUrl + "Api/CustomerRegister/PostNotifyMessageUnReadCount";

	// 用户替换支付信息列表接口
	public static String customerNotifyMessageUrl = ApiRequests2.baseUrl + "Api/CustomerRegister/PostGetCustomerNotifyMessage";

	// 单个替换支付信息接口
	public static String oneNotifyMessageUrl = ApiRequests2.baseUrl + "Api/CustomerRegister/PostGetOneCustomerNotifyMessage";

	// 通知信息已读接口
	public static String notifyMessageReadUrl = ApiRequests2.baseUrl + "Api/CustomerRegister/PostNotifyMessageRead";

	// 替换支付成功后处理接口
	public static String replacePaySuccessUrl = ApiRequests2.baseUrl + "Api/ElectronicCommerce/PostReplacePaySuccessedHandle";

	// 获取订单商品信息
	public static String orderProductInfoUrl = ApiRequests2.baseUrl + "Api/ElectronicCommerce/PostGetOrderProductInfo";

	// 好玩项目列表
	public static String groupProjectDataUrl = ApiRequests2.baseUrl + "Api/GroupPurchase/PostGroupPurchaseProjectData";

	// 好玩项目详情页
	public static String groupProjectDetailUrl = ApiRequests2.baseUrl + "Api/GroupPurchase/GetGroupPurchaseProjectDetalisInfo";

	// 好玩项目详情页的顶部的轮播图数据等
	public static String groupProjectDetailImageUrl = ApiRequests2.baseUrl + "Api/GroupPurchase/GetGroupPurchaseProjectDetalisImageInfo";

	// 提交团购订单
	public static String groupSubmitOrderUrl = ApiRequests2.baseUrl + "Api/GroupPurchase/PostSubmitOrder";

	// 团购微信支付宝支付接口
	public static String groupAliPayOrderStringUrl = ApiRequests2.baseUrl + "Api/GroupPurchase/PostGetaliPayOrderString";

	// 我的团购订单列表
	public static String myGroupOrderListUrl = ApiRequests2.baseUrl + "Api/GroupPurchase/PostMyGroupPurchaseOrderList";

	// 团购订单状态修改
	public static String groupUpdateOrderStatusUrl = ApiRequests2.baseUrl + "Api/GroupPurchase/PostUpdateOrderStaus";

	// 团购申请退款
	public static String groupRefundApplyUrl = ApiRequests2.baseUrl + "Api/GroupPurchase/PostReFundApply";

		// 获取单个订单信息
	public static String myGroupOrderInfoUrl = ApiRequests2.baseUrl + "Api/GroupPurchase/PostMyGroupPurchaseOrderInfo";


// 团购订单支付--余额支付成功后处理接口
	public static String groupPayCompletedUrl = ApiRequests2.baseUrl + "Api/GroupPurchase/PostPayCompletedHandle";

// 订单评价列表查询接口
	public static String orderEvaluateListUrl = ApiRequests2.baseUrl + "Api/GroupPurchase/PostOrderEvaluateInfoList";

		// 订单评价发表接口
	public static String orderEvaluatePublicUrl = ApiRequests2.baseUrl + "Api/GroupPurchase/PostOrderEvaluatePublic";

	// 其他方式登陆判断接口
	public static String checkOtherLoginUrl = ApiRequests2.baseUrl + "Api/CustomerRegister/PostCheckOtherLoginOpenID";

	// 其他方式注册接口
	public static String openIdRegisterUrl = ApiRequests2.baseUrl + "Api/CustomerRegister/PostOpenIDRegister";
	// 余额支付接口
	public static String customerBalancePayUrl = ApiRequests2.baseUrl + "Api/ElectronicCommerce/PostCustomerBalancePayHandle";

	// 意见反馈接口
	public static String feedbackPublicUrl = ApiRequests2.baseUrl + "Api/Commerce/PostFeedbackPublic";

	// 获取余额密码错误次数
	public static String erroPasswordCountUrl = ApiRequests2.baseUrl + "Api/Commerce/PostGetErroPasswordCount";

// 获取与用户的手机号相关联的用户信息列表
	public static String oneMobileUserListUrl = ApiRequests2.baseUrl + "Api/UserLogin/PostGetOneMobileUserList";

	// 获取豆账户信息列表接口
	public static String kallerBeanAccountUrl = ApiRequests2.baseUrl + "Api/UserLogin/PostCustomerKallerBeanAccountInfo";

	// 注册检查姓名接口
	public static String checkUserNameUrl = ApiRequests2.baseUrl + "Api/CustomerRegister/PostCheckUserName";

	// 豆赠送接口
	public static String kallerBeanDonationUrl = ApiRequests2.baseUrl + "Api/UserLogin/PostKallerBeanDonation";

	// 获取人脉关系网接口
	public static String relationshipNetworkUrl = ApiRequests2.baseUrl + "Api/CustomerRegister/PostCustomerRealtionshipNetwork";

	// 微信充值回调接口
	public static String wxPayCallbackUrl = ApiRequests2.baseUrl + "Api/ElectronicCommerce/PostWXPayCallBack";

	// 支付宝充值回调接口
	public static String aliPayCallbackUrl = ApiRequests2.baseUrl + "Api/ElectronicCommerce/PostAliPayCallBack";

	// 下载文件
	public static DownloadRequest createDownloadRequest(String url, String fileFolder, String fileName,DownloadListener listener){
		// Makes a GET download that saves into fileFolder under fileName. In NoHttp the two
		// booleans enable a ranged (resumable) download and leave an existing file in place
		// instead of deleting it first.
		DownloadRequest request = NoHttp.createDownloadRequest(url, RequestMethod.GET,
				fileFolder,fileName, true, false);
		// The download is queued here, so the caller does not have to start it. Every download
		// from this method is added with the same id, 0, so a listener shared by several downloads
		// cannot tell them apart by that id.
		HttpManager.getDownloadQueue().add(0, request, listener);
		// The returned request lets the caller keep track of, or cancel, the download it just
		// queued.
		return request;
	}

	// 提交团购订单
	public static Request<String> submitGroupOrder(Activity activity, double DiscountAmount, double RealAmount, String ReceiverName, String ReceiveMobileNum, String projectStr, ObjectCallback<GroupOrderInfo> callback){
		// Token, user id and device id are read from stored preferences, not taken from the
		// arguments, so the caller passes only amounts, recipient details and the encoded project
		// list.
		Request<String> stringRequest = NoHttp.createStringRequest(groupSubmitOrderUrl, RequestMethod.POST);
		String Token = PreferenceUtils.getString2("token");
		String CustomerGUID = PreferenceUtils.getString2("user_guid");
		String DeviceID = DeviceUtils.getDeviceId2();
		stringRequest.add("Token", Token);
		stringRequest.add("DeviceID", DeviceID);
		stringRequest.add("UserGUID", CustomerGUID);
		stringRequest.add("DiscountAmount", DiscountAmount);
		stringRequest.add("RealAmount", RealAmount);
		stringRequest.add("ReceiverName", ReceiverName);
		stringRequest.add("ReceiveMobileNum", ReceiveMobileNum);
		// projectStr is forwarded exactly as given; nothing here builds or checks it, so the
		// caller must pass it already in the form the endpoint reads.
		stringRequest.add("projectStr", projectStr);

		// Logs the project payload before sending, so a failed submission can be matched to the
		// exact string that went out.
		LogUtils.logInfo("orderproStr==>>" + projectStr);

		// The reply is parsed into GroupOrderInfo and passed to callback. The trailing true,true
		// pair is the same one submitOrder uses.
		HttpManager.getInstance().requestObjectWithDialog(activity, stringRequest, GroupOrderInfo.class, callback,true,true);

		return stringRequest;
	}

	// 提交订单
	public static Request<String> submitOrder(Activity activity, int isSC, double TotalAmount, double RealAmount,
											  int KallerBeanAmount, double PostageAmount, String ReceiverName,
											  String ReceiveMobileNum, String ReceiveAddress, String orderProStr, ObjectCallback<OrderBasisInfo> callback){
		//创建String请求
		Request<String> stringRequest = createStringRequest(submitOrderUrl);
		// Unlike submitGroupOrder, the request here comes from createStringRequest, which produces
		// the same kind of POST request, so the two paths build equivalent requests.
		String Token = PreferenceUtils.getString2("token");
		String CustomerGUID = PreferenceUtils.getString2("user_guid");
		stringRequest.add("Token", Token);
		// The form key is isSc, with a lower-case c, while the parameter is isSC. Keys are sent
		// verbatim, so the key string, not the Java name, decides which field the server sees.
		stringRequest.add("isSc", isSC);
		stringRequest.add("DeviceID", DeviceUtils.getDeviceId2());
		stringRequest.add("UserGUID", CustomerGUID);
		stringRequest.add("TotalAmount", TotalAmount);
		stringRequest.add("RealAmount", RealAmount);
		// KallerBeanAmount is an int, so only whole amounts go out, while the money fields around
		// it are doubles.
		stringRequest.add("KallerBeanAmount", KallerBeanAmount);
		stringRequest.add("PostageAmount", PostageAmount);
		stringRequest.add("ReceiverName", ReceiverName);
		stringRequest.add("ReceiveMobileNum", ReceiveMobileNum);
		stringRequest.add("ReceiveAddress", ReceiveAddress);
		// This endpoint gets the key orderproStr, whereas the group order call sends projectStr.
		// Each call must keep the key it is written with.
		stringRequest.add("orderproStr", orderProStr);

		LogUtils.logInfo("orderproStr==>>" + orderProStr);
		// The reply is parsed into OrderBasisInfo for the callback.
		HttpManager.getInstance().requestObjectWithDialog(activity, stringRequest, OrderBasisInfo.class, callback,true,true);
		return stringRequest;
	}

	// 领取优惠券
	public static Request<String> getCoupon(Activity activity, int couponType, double coupon, String merchantInfoGuid, ObjectCallback<ArrayList<CommonInfo>> callback){
		//创建String请求
		Request<String>stringRequest=NoHttp.createStringRequest(getCouponUrl,RequestMethod.POST);
		// No token or device id is sent for claiming a coupon; only the stored user id identifies
		// the claimant.
		String CustomerGUID = PreferenceUtils.getString2("user_guid");
		// Each value is joined with an empty string, so a null id is sent as the text "null"
		// instead of being dropped.
		stringRequest.add("UserGUID", CustomerGUID + "");
		stringRequest.add("CouponType", couponType + "");
		// coupon is a double, so its text follows Java's double form: 5 is sent as "5.0" and 0.5
		// as "0.5".
		stringRequest.add("Coupon", coupon + "");
		stringRequest.add("MerchantInfoGUID", merchantInfoGuid + "");

		// requestList parses the reply as a list of CommonInfo. This overload takes no flags,
		// unlike the calls that pass a false,false pair.
		HttpManager.getInstance().requestList(activity, stringRequest, CommonInfo.class, callback);

		return stringRequest;
	}

	// 获取好玩订单列表
	public static Request<String> getMyGroupOrderList(Activity activity, int operateType, int pageSize, int pageRows, ObjectCallback<ArrayList<MyGroupInfo>> callback){
		//创建String请求
		Request<String> stringRequest = NoHttp.createStringRequest(myGroupOrderListUrl, RequestMethod.POST);
		String CustomerGUID = PreferenceUtils.getString2("user_guid");
		// The stored user id goes out here under CustomerGUID. Other calls send the same value as
		// UserGUID, so when copying a method the key must follow the endpoint, not the value.
		stringRequest.add("CustomerGUID", CustomerGUID);
		stringRequest.add("OperateType", operateType);
		// Paging uses two keys, pageSize and pagerows. Both are sent as ints, and they differ in
		// case, which must be kept.
		stringRequest.add("pageSize", pageSize);
		stringRequest.add("pagerows", pageRows);
		// The reply is parsed as a list of MyGroupInfo, the same type getGroupOrderInfo returns
		// for a single order.
		HttpManager.getInstance().requestList(activity, stringRequest, MyGroupInfo.class, callback);
		return stringRequest;
	}

	// 个人中心订单列表
	public static Request<String> getOrderList(Activity activity, int OperateType,int pageSize, ObjectCallback<OrderResult> callback){
		//创建String请求
		Request<String> stringRequest = NoHttp.createStringRequest(personCoreOrderInfoUrl, RequestMethod.POST);
		String CustomerGUID = PreferenceUtils.getString2("user_guid");
		stringRequest.add("CustomerGUID", CustomerGUID);
		// OperateType is turned into text here, for example 2 becomes "2", while pageSize is added
		// as an int. Both end up as form values.
		stringRequest.add("OperateType", "" + OperateType);
		stringRequest.add("pageSize", pageSize);

		// The reply is parsed as one OrderResult object rather than a list, with both flags false,
		// as in getHomeInfo.
		HttpManager.getInstance().requestObjectWithDialog(activity, stringRequest, OrderResult.class, callback, false, false);

		return stringRequest;
	}

	// 微信，支付宝充值
	public static Request<String> recharge(Activity activity,int type, ObjectCallback<String> callback){
		// 创建String请求request
		Request<String> stringRequest = NoHttp.createStringRequest(customerRechargeUrl, RequestMethod.POST);
		// The recharge request carries the stored user id and session token together with the
		// device id read on each call.
		String CustomerGUID = PreferenceUtils.getString2("user_guid");
		String Token = PreferenceUtils.getString2("token");
		stringRequest.add("CustomerGUID", CustomerGUID + "");
		stringRequest.add("Token", Token + "");
		stringRequest.add("DeviceID", DeviceUtils.getDeviceId2() + "");
		// type is forwarded as text, so 1 becomes "1". This method gives the value no meaning of
		// its own.
		stringRequest.add("Type", type + "");

		// The reply is passed on as a plain String, so any parsing of the recharge answer is left
		// to the callback.
		HttpManager.getInstance().requestObjectWithDialog(activity, stringRequest, String.class, callback,true,true);
		return stringRequest;
	}

	// 主页数据绑定
	public static Request<String> getHomeInfo(Activity activity, ObjectCallback<HomeInfo> callback) {
		// No form fields are added, so the request is the same for every user.
		Request<String> request = createStringRequest(mainPageUrl);
		// Goes to the network first and, only if that request fails, falls back to the last cached
		// response, so a failed fetch can still yield saved home data. No other method here sets a
		// cache mode.
		request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
		// Parsed into HomeInfo with both flags false.
		HttpManager.getInstance().requestObjectWithDialog(activity, request, HomeInfo.class, callback, false, false);
		return request;
	}

	// 团购订单支付--余额支付成功后处理接口
	public static Request<String> payGroupOrder(Activity activity, String groupOrderGuid,double payAmount, String payType,ObjectCallback<String> callback) {
		// 创建String请求request
		Request<String> stringRequest = NoHttp.createStringRequest(groupPayCompletedUrl, RequestMethod.POST);
		// Neither a user id nor a token is added; the group order GUID alone names the order being
		// completed. A null GUID is sent as the text "null" because of the concatenation.
		stringRequest.add("GroupPurchaseOrderGUID", groupOrderGuid + "");
		// PayAmount is added as a double and PayType as the caller's string, unchanged.
		stringRequest.add("PayAmount", payAmount);
		stringRequest.add("PayType", payType);
		HttpManager.getInstance().requestObjectWithDialog(activity, stringRequest, String.class, callback,true,true);
		return stringRequest;
	}

		// 订单评价列表查询接口
	public static Request<String> getOrderEvaluateList(Activity activity, String groupProjectGuid,int operateType,
													   int pageSize, int pageRows, ObjectCallback<ArrayList<GroupRatingInfo>> callback){
		// Ratings are requested per group project. Paging uses the same pageSize and pagerows pair
		// as the other list calls.
		Request<String> stringRequest = NoHttp.createStringRequest(orderEvaluateListUrl, RequestMethod.POST);
		stringRequest.add("GroupPurchaseProjectGUID", groupProjectGuid);
		stringRequest.add("OperateType", operateType);
		stringRequest.add("pageSize", pageSize);
		stringRequest.add("pagerows", pageRows);
		// The reply is parsed as a list of GroupRatingInfo.
		HttpManager.getInstance().requestList(activity, stringRequest, GroupRatingInfo.class, callback);
		return stringRequest;
	}

	// 其他方式登陆判断
	public static Request<String> checkOtherLogin(Activity activity, String openId, int type, HttpCallback<String> httpCallback){
		// 创建String请求request
		Request<String> stringRequest = NoHttp.createStringRequest(checkOtherLoginUrl, RequestMethod.POST);
		// The third-party OpenID and its type are the only inputs; no stored session value is
		// read.
		stringRequest.add("OpenID", openId);
		stringRequest.add("Type", type);
		// executeWithDialog gets no bean class and the callback is typed for String, so the caller
		// receives the reply without it being mapped to a bean here.
		HttpManager.getInstance().executeWithDialog(activity, stringRequest, httpCallback, true,true);
		return stringRequest;
	}

	// 订单状态修改
	public static Request<String> updateOrderStatus(Activity activity, String orderGuid, int status, ObjectCallback<OrderStateInfo> callback){
		// 创建String请求request
		Request<String> stringRequest = NoHttp.createStringRequest(updateOrderStatusUrl, RequestMethod.POST);
		// The stored user id, order GUID and status are each prefixed with "", so a null becomes
		// the text "null".
		String userGuid = PreferenceUtils.getString2("user_guid");
		stringRequest.add("UserGUID", "" + userGuid);
		stringRequest.add("OrderGUID", "" + orderGuid);
		// Status goes out as text, for example 4 becomes "4". The key is sent verbatim, so
		// changing the spelling of Staus would change the field the server receives.
		stringRequest.add("Staus", "" + status);
		// Parsed into OrderStateInfo with the true,true flags.
		HttpManager.getInstance().requestObjectWithDialog(activity, stringRequest, OrderStateInfo.class, callback,true,true);
		return stringRequest;
	}

	/**
	 * Loads product data for one commodity type and parses it into ProductInfo through
	 * requestObject, which takes no flags.
	 */
	public static Request<String> getCommodityInfo(Activity activity, String commodityTypeGUID, ObjectCallback<ProductInfo> callback) {
		Request<String> request = createStringRequest(commodityInfoUrl);
		request.add("CommodityTypeGUID", commodityTypeGUID);
		HttpManager.getInstance().requestObject(activity, request, ProductInfo.class, callback);
		return request;
	}

	// 赠送豆交易安全密码接口
	public static Request<String> deductKaidou(Activity activity, String toUserGuid,String safePwd, int kallerBeanAmount, HttpCallback<String> callback){
		// 创建String请求request
		Request<String> stringRequest = NoHttp.createStringRequest(kallerBeanDonationUrl, RequestMethod.POST);
		// The sender is the stored user, and the recipient and amount come from the arguments.
		String userGUID= PreferenceUtils.getString2("user_guid");

		stringRequest.add("ToUserGUID", toUserGuid);
		stringRequest.add("UserGUID", userGUID);
		// The safety password is sent as typed, under the key swPWD. The payCustomerBalance call
		// uses SafePw instead, so the two keys are not interchangeable.
		stringRequest.add("swPWD", safePwd);
		// KallerBeanAmount is an int, so only whole amounts can be given.
		stringRequest.add("KallerBeanAmount", kallerBeanAmount);

		// The raw reply goes to callback; no bean type is parsed here.
		HttpManager.getInstance().executeWithDialog(activity, stringRequest, callback, true,true);
		return stringRequest;
	}

	// 这是根据坐标去拿商户列表接口
	public static Request<String> getMerchantList(Activity activity, String type, String SecendType, LatLonPoint latLonPoint,
												  int pageSize, int pagerows, ObjectCallback<ArrayList<MerchantInfoData>> callback){
		// 创建String请求request
		Request<String> stringRequest = NoHttp.createStringRequest(merchantListUrl, RequestMethod.POST);
		// 15000 ms is 15 seconds. This is the only request in the class that overrides the
		// connection timeout.
		stringRequest.setConnectTimeout(15000);      // 设置连接超时时间
		// Joining with "" makes a null type go out as the text "null", so the field is always
		// present.
		stringRequest.add("Type", type + "");   // 商户类别
		// SecendType must not be null, since equals is called on it below to decide whether a page
		// size is sent.
		stringRequest.add("SecendType", SecendType + "");   // 二级分类
		// Sent as latitude, a comma, then longitude: latitude 30.5 and longitude 114.3 give
		// "30.5,114.3". latLonPoint must not be null.
		stringRequest.add("Origins", latLonPoint.getLatitude() + "," + latLonPoint.getLongitude() + ""); // 用户当前的经纬度坐标
		// 二级分类为"1"时不传pageSize
		if (!SecendType.equals("1"))
			stringRequest.add("pageSize", pageSize);

		// Logs the second-level type as the request starts.
		LogUtils.logInfo("开始请求==>" + SecendType);
		// The reply is parsed as a list of MerchantInfoData, with both flags false.
		HttpManager.getInstance().requestList(activity, stringRequest, MerchantInfoData.class, callback,false,false);

		return stringRequest;
	}

	// 替换支付信息增加接口
	public static Request<String> addReplacePayInfo(Activity activity, String userName, String orderGuid,ObjectCallback<String> callback) {
		// Only the user name and order GUID are sent; no stored session value is read.
		Request<String> stringRequest = NoHttp.createStringRequest(addReplacePayInfoUrl, RequestMethod.POST);
		stringRequest.add("UserName", userName);
		stringRequest.add("OrderGUID", orderGuid);
		// The reply is delivered as a plain String.
		HttpManager.getInstance().requestObjectWithDialog(activity, stringRequest, String.class, callback,true,true);
		return stringRequest;
	}

	// 余额支付
	public static Request<String> payCustomerBalance(Activity activity, String orderGuid, String groupOrderGuid,String SafePw,HttpCallback<String> httpCallback){
		// 创建String请求request
		Request<String> stringRequest = NoHttp.createStringRequest(customerBalancePayUrl, RequestMethod.POST);
		// The user id comes from preferences, while both order GUIDs come from the arguments.
		String userGuid = PreferenceUtils.getString2("user_guid");

		stringRequest.add("OrderGUID", orderGuid + "");
		// Both order GUID fields are sent on every call. A null argument goes out as the text
		// "null" because of the concatenation with "".
		stringRequest.add("GroupPurchaseOrderGUID", groupOrderGuid + "");
		stringRequest.add("UserGUID", userGuid + "");
		// SafePw is added without concatenation, so it is passed exactly as the caller gave it.
		stringRequest.add("SafePw", SafePw);
		// The raw reply goes to httpCallback without parsing.
		HttpManager.getInstance().executeWithDialog(activity, stringRequest, httpCallback, true,true);
		return stringRequest;
	}

	// 二级商品
	public static Request<String> getCommodityDataBind(Activity activity, String CommodityTypeGUID, String SecendType,String pageSize, ObjectCallback<ArrayList<CommonInfo>> callback){
		//创建String请求
		Request<String> stringRequest = NoHttp.createStringRequest(commodityInfoDataBindUrl, RequestMethod.POST);
		// Neither a user id nor a token is sent for this listing.
		stringRequest.add("CommodityTypeGUID", CommodityTypeGUID);
		stringRequest.add("SecendType", SecendType + "");
		// pageSize is already a String here; appending "" leaves it unchanged unless it is null,
		// in which case the text "null" is sent.
		stringRequest.add("pageSize", pageSize + "");

		// The reply is parsed as a list of CommonInfo with both flags false.
		HttpManager.getInstance().requestList(activity, stringRequest, CommonInfo.class, callback, false, false);

		return stringRequest;
	}

	// 评价内容发表接口
	public static Request<String> submitRating(Activity activity, String groupOrderGuid, String groupProjectGuid,
												   String merchantInfoGuid, String orderCode, String projectName, int isAnonymous,
												   float projectScore, float merchantScore, String evaluateMessage,
												   List<File> myFiles, ObjectCallback<String> callback){

		// 创建String请求request
		Request<String> stringRequest = NoHttp.createStringRequest(orderEvaluatePublicUrl, RequestMethod.POST);

		// User id, display name and avatar path come from preferences, so the rating is credited
		// to the stored user rather than to any argument.
		String userGuid = PreferenceUtils.getString2("user_guid");
		String userName = PreferenceUtils.getString2("user_name");
		String userPhoto = PreferenceUtils.getString2("user_head_icon_path");

		// GUIDs, order code and project name are joined with "", so a null becomes the text
		// "null". The user values below are added as read.
		stringRequest.add("GroupPurchaseOrderGUID", groupOrderGuid + "");
		stringRequest.add("GroupPurchaseProjectGUID", groupProjectGuid + "");
		stringRequest.add("MerchantInfoGUID", merchantInfoGuid + "");
		stringRequest.add("UserGUID", userGuid);
		stringRequest.add("OrderCode", orderCode + "");
		stringRequest.add("ProjectName", projectName + "");
		stringRequest.add("UserName", userName);
		stringRequest.add("PhotoPath", userPhoto);
		// IsAnonymous is an int flag, and the two scores are floats that the caller fills in.
		stringRequest.add("IsAnonymous", isAnonymous);
		stringRequest.add("ProjectScore", projectScore);
		stringRequest.add("MerchantScore", merchantScore);
		stringRequest.add("EvaluateMessage", evaluateMessage);

		// Each file is added under the same key, file_list, so several images arrive as repeated
		// parts. Adding a File makes NoHttp send the body as multipart form data, and a null or
		// empty list adds no file part at all.
		if (myFiles != null && myFiles.size() > 0)
			for (File file : myFiles)
				stringRequest.add("file_list", file); // 上传图片

		// The reply comes back as a String, with both flags false.
		HttpManager.getInstance().requestObjectWithDialog(activity, stringRequest, String.class, callback, false, false);
		return stringRequest;
	}

	/**
	 * Registers an account tied to a third-party OpenID. The device id goes under the key deviceID
	 * with a lower-case d, unlike the DeviceID key used elsewhere, and the raw reply goes to
	 * httpCallback.
	 */
	public static Request<String> registerOpenId(Activity activity, String mobilNum, String checkCode, String photoPath, String functionID,String openId, int type, HttpCallback<String> httpCallback){
			//创建StringRequest
		Request<String> stringRequest = NoHttp.createStringRequest(openIdRegisterUrl, RequestMethod.POST);
		stringRequest.add("MobileNum", mobilNum);
		stringRequest.add("CheckCode", checkCode);
		stringRequest.add("deviceID", DeviceUtils.getDeviceId2());
		stringRequest.add("PhotoPath", photoPath);
		stringRequest.add("FunctionID", functionID);
		stringRequest.add("OpenID", openId);
		stringRequest.add("Type", type);

		// Uses the same executeWithDialog true,true flags as checkOtherLogin.
		HttpManager.getInstance().executeWithDialog(activity, stringRequest, httpCallback, true,true);

		return  stringRequest;
	}

	// 提交意见反馈
	public static Request<String> submitSuggestion(Activity activity, String feedbackMessage, List<File> myFiles, ObjectCallback<String> callback){

		// 创建String请求request
		Request<String> stringRequest = NoHttp.createStringRequest(feedbackPublicUrl, RequestMethod.POST);

		// The feedback is credited to the stored user id and name; no token or device id is sent.
		String userGuid = PreferenceUtils.getString2("user_guid");
		String userName = PreferenceUtils.getString2("user_name");

		stringRequest.add("UserGUID", userGuid);
		stringRequest.add("UserName", userName);
		stringRequest.add("FeedbackMessage", feedbackMessage);

		// As in submitRating, every file goes under file_list and turns the body into multipart
		// form data, while a null or empty list sends text fields only.
		if (myFiles != null && myFiles.size() > 0)
			for (File file : myFiles)
				stringRequest.add("file_list", file); // 上传图片

		HttpManager.getInstance().requestObjectWithDialog(activity, stringRequest, String.class, callback, false, false);
		return stringRequest;
	}

	/**
	 * A shared factory for POST string requests. Several methods call NoHttp directly with the
	 * same URL and method instead, and both produce the same kind of request.
	 */
	public static Request<String> createStringRequest(String url) {
		return NoHttp.createStringRequest(url, RequestMethod.POST);
	}

	// 用户替换支付信息列表接口
	public static Request<String> getNotifyMessages(Activity activity, int pageSize, int pageRows, ObjectCallback<ArrayList<ReplaceInfo>> callback) {
		// 创建String请求request
		Request<String> stringRequest = NoHttp.createStringRequest(customerNotifyMessageUrl, RequestMethod.POST);
		// The stored user id goes under CustomerGUID, with paging in pageSize and pagerows.
		String userGuid = PreferenceUtils.getString2("user_guid");

		stringRequest.add("CustomerGUID", userGuid);
		stringRequest.add("pageSize", pageSize);
		stringRequest.add("pagerows", pageRows);

		// The reply is parsed as a list of ReplaceInfo. getOneNotifyMessage returns a single item
		// of that type.
		HttpManager.getInstance().requestList(activity, stringRequest, ReplaceInfo.class, callback);

		return stringRequest;
	}

	// 获取积分
	public static Request<String> getIntegralInfo(Activity activity,int pageSize,ObjectCallback<ArrayList<RecordDetailsInfo>> callback){
		//创建String请求
		Request<String> stringRequest = NoHttp.createStringRequest(integralInfoUrl, RequestMethod.POST);

		// The stored id, token and device id are all sent together.
		String userGuid = PreferenceUtils.getString2("user_guid");
		String token = PreferenceUtils.getString2("token");
		stringRequest.add("DeviceID", DeviceUtils.getDeviceId2());
		stringRequest.add("CustomerGUID", userGuid);
		// pageSize is turned into text here, for example 1 becomes "1", unlike the list calls that
		// add it as an int.
		stringRequest.add("pageSize", pageSize+"");
		stringRequest.add("Token", token);
		// The reply is parsed as a list of RecordDetailsInfo, the same type getMoneyInfo returns.
		HttpManager.getInstance().requestList(activity, stringRequest, RecordDetailsInfo.class, callback);

		return stringRequest;
	}

	// 获取购物车数量
	public static Request<String> getShoppingCartCount(Activity activity, ObjectCallback<Integer> callback) {
		// 创建String请求request
		Request<String> stringRequest = createStringRequest(shoppingCartCountUrl);
		// The request above is created before this check.
		String userGuid = PreferenceUtils.getString2("user_guid");
		// When no user id is stored, the method returns null and nothing is sent, so callers must
		// null-check the result.
		if (TextUtils.isEmpty(userGuid))
			return null;
		stringRequest.add("CustomerGUID", userGuid);
		// The reply is parsed as a single Integer for the callback.
		HttpManager.getInstance().requestObject(activity, stringRequest, Integer.class, callback);

		return stringRequest;
	}

	// 支付宝微信需要后台返回的支付字符串信息
	public static Request<String> getAliPayOrderString(Activity activity, String orderGuid, int type,ObjectCallback<String> callback){
		// 创建String请求request
		Request<String> stringRequest = NoHttp.createStringRequest(aliPayOrderStringUrl, RequestMethod.POST);
		// Only the order GUID and payment type are sent; the reply string is delivered unparsed.
		stringRequest.add("OrderGUID", orderGuid + "");
		stringRequest.add("Type", type + "");
		HttpManager.getInstance().requestObjectWithDialog(activity, stringRequest, String.class, callback,true,true);
		return stringRequest;
	}

	// 提交设置上级
	public static Request<String> setCustomerParent(Activity activity, String UserName,ObjectCallback<String> callback){
		// 创建String请求request
		Request<String> stringRequest = createStringRequest(setParentUrl);
		// The id and token are both read before the check below, though only the id decides
		// whether the call goes ahead.
		String userGUID = PreferenceUtils.getString2("user_guid");
		String token = PreferenceUtils.getString2("token");

		// With no stored user id the method returns null and sends nothing, so callers must handle
		// a null result.
		if (TextUtils.isEmpty(userGUID))
			return null;

		stringRequest.add("DeviceID", DeviceUtils.getDeviceId2());
		stringRequest.add("CustomerGUID", userGUID);
		stringRequest.add("Token", token);
		stringRequest.add("UserName", UserName);

		HttpManager.getInstance().requestObjectWithDialog(activity, stringRequest, String.class, callback,true,true);

		return stringRequest;
	}

	// 微信支付回调接口
	public static Request<String> wxPayCallback(Activity activity,String OrderGUID, String amount, ObjectCallback<String> callback){
		// 创建String请求request
		Request<String> stringRequest = NoHttp.createStringRequest(wxPayCallbackUrl, RequestMethod.POST);

		// OrderGUID and amount are forwarded exactly as given. The amount is already a String, so
		// no number formatting happens here.
		stringRequest.add("OrderGUID", OrderGUID);
		stringRequest.add("Amount", amount);

		// Uses the true,false flag pair, as do aliPayCallback and getUserInfo.
		HttpManager.getInstance().requestObjectWithDialog(activity, stringRequest, String.class, callback,true,false);

		return stringRequest;
	}

	// 豆账户信息列表接口
	public static Request<String> getAccountRecords(Activity activity, int pageSize, int pageRows, ObjectCallback<ArrayList<AccountRecordBean>> callback){
		// This call sends the stored id, token and device id, plus paging.
		Request<String> stringRequest = NoHttp.createStringRequest(kallerBeanAccountUrl, RequestMethod.POST);
		String userGuid = PreferenceUtils.getString2("user_guid");
		String token = PreferenceUtils.getString2("token");

		stringRequest.add("CustomerGUID", userGuid);
		stringRequest.add("Token", token);
		stringRequest.add("DeviceID", DeviceUtils.getDeviceId2());
		stringRequest.add("pageSize", pageSize);
		stringRequest.add("pagerows", pageRows);

		// requestList is called with the false,true pair, the same one getOneMobileUserList uses.
		HttpManager.getInstance().requestList(activity, stringRequest, AccountRecordBean.class, callback, false, true);

		return stringRequest;
	}

	// 获取余额记录接口
	public static Request<String> getMoneyInfo(Activity activity, int pageSize, ObjectCallback<ArrayList<RecordDetailsInfo>> callback){
		//创建String请求
		Request<String> stringRequest = NoHttp.createStringRequest(moneyInfoUrl, RequestMethod.POST);

		// This call has the same shape as getIntegralInfo but posts to moneyInfoUrl. Its reply
		// also parses into RecordDetailsInfo.
		String userGuid = PreferenceUtils.getString2("user_guid");

		String token = PreferenceUtils.getString2("token");

		stringRequest.add("DeviceID", DeviceUtils.getDeviceId2());
		stringRequest.add("CustomerGUID", userGuid);
		// pageSize is converted to text, for example 3 becomes "3".
		stringRequest.add("pageSize", pageSize + "");
		stringRequest.add("Token", token);

		HttpManager.getInstance().requestList(activity, stringRequest, RecordDetailsInfo.class, callback);

		return stringRequest;
	}

	// 判断是否有上级
	public static Request<String> verifyParentUser(Activity activity,ObjectCallback<String> callback){
		// The request is built first, then dropped if the check below fails.
		Request<String> stringRequest = createStringRequest(parentUserVerifyUrl);

		String userGUID = PreferenceUtils.getString2("user_guid");
		String token = PreferenceUtils.getString2("token");

		// With no stored user id the method returns null without sending, so callers must handle
		// null.
		if (TextUtils.isEmpty(userGUID))
			return null;
		stringRequest.add("CustomerGUID", userGUID);
		stringRequest.add("Token", token);

		// The reply is delivered as a String with the true,true flags.
		HttpManager.getInstance().requestObjectWithDialog(activity, stringRequest, String.class, callback,true,true);
		return stringRequest;
	}

	// 支付宝充值回调接口
	public static Request<String> aliPayCallback(Activity activity,String OrderGUID, String amount, ObjectCallback<String> callback){
		// 创建String请求request
		Request<String> stringRequest = NoHttp.createStringRequest(aliPayCallbackUrl, RequestMethod.POST);

		// This call mirrors wxPayCallback, sending the same two fields to the Alipay callback URL.
		stringRequest.add("OrderGUID", OrderGUID);
		stringRequest.add("Amount", amount);

		HttpManager.getInstance().requestObjectWithDialog(activity, stringRequest, String.class, callback,true,false);

		return stringRequest;
	}

	// 加入购物车
	public static Request<String> addShoppingCart(Activity activity,String productId, ObjectCallback<ShoppingCartInfo> callback){
		// Both values are read before the request exists.
		String token = PreferenceUtils.getString2("token");
		String userGuid = PreferenceUtils.getString2("user_guid");
		// The request is created only after the id check, so with no stored user id nothing is
		// built and null is returned.
		Request<String> stringRequest = null;
		if (TextUtils.isEmpty(userGuid))
			return stringRequest;

		stringRequest = NoHttp.createStringRequest(addShoppingCartUrl, RequestMethod.POST);
		stringRequest.add("CustomerGUID", userGuid);
		// Token here is the session token. getShoppingCart and deleteShoppingCart send a cart
		// token under the same Token key, so the key alone does not tell which value an endpoint
		// expects.
		stringRequest.add("Token", token);
		stringRequest.add("CommodityGUID", productId);// 编号
		// The reply is parsed into ShoppingCartInfo, the same type the cart query and delete calls
		// return.
		HttpManager.getInstance().requestObjectWithDialog(activity, stringRequest, ShoppingCartInfo.class, callback, true ,true);

		return stringRequest;
	}

	// 好玩订单支付支付宝微信支付需要后台返回的支付字符串信息
	public static Request<String> getGroupAliPayOrderString(Activity activity, String groupOrderGuid, int type,
															ObjectCallback<String> callback){
		// 创建String请求request
		Request<String> stringRequest = NoHttp.createStringRequest(groupAliPayOrderStringUrl, RequestMethod.POST);
		// This call mirrors getAliPayOrderString but sends the group order GUID under
		// GroupPurchaseOrderGUID.
		stringRequest.add("GroupPurchaseOrderGUID", groupOrderGuid + "");
		stringRequest.add("Type", type + "");
		HttpManager.getInstance().requestObjectWithDialog(activity, stringRequest, String.class, callback,true,true);
		return stringRequest;
	}

	// 团购订单状态修改
	public static Request<String> updateGroupOrderStatus(Activity activity, String groupOrderGuid, int status,
														 ObjectCallback<String> callback){
		// 创建String请求request
		Request<String> stringRequest = NoHttp.createStringRequest(groupUpdateOrderStatusUrl, RequestMethod.POST);
		stringRequest.add("GroupPurchaseOrderGUID", groupOrderGuid);
		// Status is added as an int here, whereas updateOrderStatus sends it as text under the
		// same Staus key.
		stringRequest.add("Staus", status);
		HttpManager.getInstance().requestObjectWithDialog(activity, stringRequest, String.class, callback,true,true);
		return stringRequest;
	}

	/**
	 * Uploads the avatar as a Base64 string in an ordinary form field, not as a file part,
	 * together with the stored id, token and device id. A null value in any field is sent as the
	 * text "null".
	 */
	public static Request<String> setCustomerPhoto(Activity activity, String base64, ObjectCallback<String> callback){
		//创建String请求
		Request<String>stringRequest=NoHttp.createStringRequest(setPhotoUrl,RequestMethod.POST);

		String userGuid = PreferenceUtils.getString2("user_guid");
		String token = PreferenceUtils.getString2("token");

		stringRequest.add("CustomerGUID", userGuid + "");
		stringRequest.add("Base64", base64 + "");
		stringRequest.add("Token", token + "");
		stringRequest.add("DeviceID", DeviceUtils.getDeviceId2() + "");
		HttpManager.getInstance().requestObjectWithDialog(activity, stringRequest, String.class, callback,true,true);

		return stringRequest;
	}

	// 商品类型信息接口
	public static Request<String> getProductClassify(Activity activity, ObjectCallback<ArrayList<ProductClassifyInfo>> callback){
		// No fields are sent. The reply is parsed as a list of ProductClassifyInfo with both flags
		// false.
		Request<String> stringRequest = NoHttp.createStringRequest(commodityTypeInfoUrl, RequestMethod.POST);
		HttpManager.getInstance().requestList(activity, stringRequest, ProductClassifyInfo.class, callback, false, false);
		return stringRequest;
	}

	/**
	 * Loads balance and points data for the stored user from moneyIntegralUrl and parses it into a
	 * single PersonalCenterInfo.
	 */
	public static Request<String> getPersonalCenterInfo(Activity activity, ObjectCallback<PersonalCenterInfo> callback){
		Request<String> stringRequest = NoHttp.createStringRequest(moneyIntegralUrl, RequestMethod.POST);

		String userGuid = PreferenceUtils.getString2("user_guid");
		String token = PreferenceUtils.getString2("token");

		stringRequest.add("DeviceID", DeviceUtils.getDeviceId2());
		stringRequest.add("CustomerGUID", userGuid);
		stringRequest.add("Token", token);
		HttpManager.getInstance().requestObjectWithDialog(activity, stringRequest, PersonalCenterInfo.class, callback, false, false);

		return stringRequest;
	}

	// 优惠券查询接口
	public static Request<String> getCouponList(Activity activity, String merchantInfoGuid, ObjectCallback<ArrayList<CouponInfo>> callback){
		Request<String> stringRequest = NoHttp.createStringRequest(couponListInfoUrl, RequestMethod.POST);

		// isEmpty2 decides whether the stored id counts as empty.
		String userGuid = PreferenceUtils.getString2("user_guid");//用户id
		// 如果用户为空的话给个默认值
		userGuid = ObjectUtils.isEmpty2(userGuid)?"00000000-0000-0000-0000-000000000000":userGuid;
		// When the stored id is empty, a fixed placeholder GUID is sent instead, so this request
		// goes out even without a stored user id.
		stringRequest.add("UserGUID", userGuid + "");
		stringRequest.add("MerchantInfoGUID", merchantInfoGuid + "");

		// The reply is parsed as a list of CouponInfo, the same type getMyCouponList returns.
		HttpManager.getInstance().requestList(activity, stringRequest, CouponInfo.class, callback);

		return stringRequest;
	}

	// 商户详情中商品列表接口
	public static Request<String> getMerchantCommodityList(Activity activity, String merchantInfoGuid,ObjectCallback<ArrayList<CommonInfo>> callback){
		Request<String> stringRequest = NoHttp.createStringRequest(merchantCommodityListUrl, RequestMethod.POST);

		// Only the merchant GUID is sent, so the list does not depend on the user.
		stringRequest.add("MerchantInfoGUID", merchantInfoGuid + "");
		HttpManager.getInstance().requestList(activity, stringRequest, CommonInfo.class, callback);

		return stringRequest;
	}

	// 获取用户优惠券列表接口
	public static Request<String> getMyCouponList(Activity activity, ObjectCallback<ArrayList<CouponInfo>> callback){
		Request<String> stringRequest= NoHttp.createStringRequest(myCouponListUrl, RequestMethod.POST);

		String userGuid = PreferenceUtils.getString2("user_guid");

		// A null stored id is sent as the text "null". Unlike getCouponList, no placeholder is put
		// in its place.
		stringRequest.add("UserGUID", userGuid + "");

		HttpManager.getInstance().requestList(activity, stringRequest, CouponInfo.class, callback, false, false);

		return stringRequest;
	}

	// 获取用户未读通知信息数量
	public static Request<String> getIntegral(Activity activity, ObjectCallback<Integer> callback) {
		// 创建String请求request
		Request<String> stringRequest = NoHttp.createStringRequest(unreadMessageCountUrl, RequestMethod.POST);

		// This call posts to unreadMessageCountUrl and parses the reply as one Integer, the unread
		// count the header comment describes.
		String userGuid = PreferenceUtils.getString2("user_guid");

		stringRequest.add("CustomerGUID", userGuid);
		// Uses the true,true flag pair, unlike getErroPasswordCount, which also returns an Integer
		// but passes false,false.
		HttpManager.getInstance().requestObjectWithDialog(activity, stringRequest, Integer.class, callback, true,true);

		return stringRequest;
	}

	// 优惠券使用
	public static Request<String> useCoupon(Activity activity, String couponCode, ObjectCallback<CouponInfo> callback){
		//创建String请求
		Request<String> stringRequest = NoHttp.createStringRequest(useCouponUrl, RequestMethod.POST);
		// The stored id and couponCode are each joined with "", so a null goes out as the text
		// "null".
		String userGuid = PreferenceUtils.getString2("user_guid");
		stringRequest.add("UserGUID", userGuid + "");
		stringRequest.add("CouponCode", "" + couponCode);
		// A single CouponInfo is parsed from the reply.
		HttpManager.getInstance().requestObject(activity, stringRequest, CouponInfo.class, callback);

		return stringRequest;
	}

	// 获取余额密码错误次数
	public static Request<String> getErroPasswordCount(Activity activity, ObjectCallback<Integer> callback){
		//创建String请求
		Request<String>stringRequest = NoHttp.createStringRequest(erroPasswordCountUrl, RequestMethod.POST);

		String userGuid = PreferenceUtils.getString2("user_guid");

		// Only the stored user id is sent to read the error count.
		stringRequest.add("CustomerGUID", userGuid);
		HttpManager.getInstance().requestObjectWithDialog(activity, stringRequest, Integer.class, callback, false, false);

		return stringRequest;
	}

	// 查询购物车
	public static Request<String> getShoppingCart(Activity activity, String shoppingCartToken, ObjectCallback<ShoppingCartInfo> callback){
		Request<String> stringRequest= NoHttp.createStringRequest(getShoppingCartInfoUrl, RequestMethod.POST);

		String userGuid = PreferenceUtils.getString2("user_guid");

		// An empty cart token, as judged by isEmpty2, is replaced with "0", while a non-empty one
		// such as "a1" is sent unchanged.
		shoppingCartToken = ObjectUtils.isEmpty2(shoppingCartToken)?"0":shoppingCartToken;

		LogUtils.logInfo("shoppingCartToken==>" + shoppingCartToken);

		stringRequest.add("CustomerGUID", "" + userGuid);
		// The cart token goes under the Token key, the same key addShoppingCart uses for the
		// session token.
		stringRequest.add("Token", "" + shoppingCartToken);

		// The reply is parsed through requestObject into ShoppingCartInfo.
		HttpManager.getInstance().requestObject(activity, stringRequest, ShoppingCartInfo.class, callback);

		return stringRequest;
	}

	// 获取与用户的手机号相关联的用户信息列表
	public static Request<String> getOneMobileUserList(Activity activity, ObjectCallback<ArrayList<UserInfo>> callback){
		Request<String> stringRequest = NoHttp.createStringRequest(oneMobileUserListUrl, RequestMethod.POST);
		// The phone number is read from the "user_moble" preference key; the key must keep that
		// exact spelling to find the stored value.
		String phone = PreferenceUtils.getString2("user_moble");
		stringRequest.add("MobileNum", phone);
		// The reply is parsed as a list of UserInfo with the false,true flags.
		HttpManager.getInstance().requestList(activity, stringRequest, UserInfo.class, callback, false, true);

		return stringRequest;
	}

	// 删除购物车
	public static Request<String> deleteShoppingCart(Activity activity, String productId, ObjectCallback<ShoppingCartInfo> callback){
		Request<String> stringRequest = NoHttp.createStringRequest(delShoppingCartUrl, RequestMethod.POST);
		String userGuid = PreferenceUtils.getString2("user_guid");
		// Here the cart token comes from the "Shopping_Cart_token" preference, while
		// getShoppingCart takes it as an argument.
		String shoppingCartToken = PreferenceUtils.getString2("Shopping_Cart_token");

		stringRequest.add("CustomerGUID", "" + userGuid);
		stringRequest.add("CommodityGUID", "" + productId);
		stringRequest.add("Token", "" + shoppingCartToken);

		// Logs the id, product and token sent, in the same order they were added.
		LogUtils.logInfo("CustomerGUID==>" + userGuid);
		LogUtils.logInfo("productId==>" + productId);
		LogUtils.logInfo("Token==>" + shoppingCartToken);

		HttpManager.getInstance().requestObjectWithDialog(activity, stringRequest, ShoppingCartInfo.class, callback,true,true);

		return stringRequest;
	}

	// 获取人脉关系网接口
	public static Request<String> getRelationList(Activity activity,  ObjectCallback<ArrayList<CustomerGroupItem>> callback){
		Request<String>stringRequest = NoHttp.createStringRequest(relationshipNetworkUrl, RequestMethod.POST);
		String userGuid = PreferenceUtils.getString2("user_guid");

		// The stored user id is sent under UserGUID.
		stringRequest.add("UserGUID", userGuid);

		// The reply is parsed as a list of CustomerGroupItem with both flags false.
		HttpManager.getInstance().requestList(activity, stringRequest, CustomerGroupItem.class, callback, false, false);

		return stringRequest;
	}

	// 替换支付后，通知状态修改接口
	public static Request<String> markNotifyMessageRead(Activity activity, String replacePayInfoGUID, ObjectCallback<String> callback){
		Request<String> stringRequest = NoHttp.createStringRequest(notifyMessageReadUrl, RequestMethod.POST);
		// One replace-pay record GUID is the only field; no user id is sent.
		stringRequest.add("ReplacePayInfoGUID", replacePayInfoGUID);

		HttpManager.getInstance().requestObjectWithDialog(activity, stringRequest, String.class, callback,true,true);

		return stringRequest;
	}

	// 单个替换支付信息id
	public static Request<String> getOneNotifyMessage(Activity activity, String replayPayInfoGuid, ObjectCallback<ReplaceInfo> callback){

		Request<String> stringRequest = NoHttp.createStringRequest(oneNotifyMessageUrl, RequestMethod.POST);
		// The same key as markNotifyMessageRead, but the reply is parsed into a single
		// ReplaceInfo.
		stringRequest.add("ReplacePayInfoGUID", replayPayInfoGuid);

		HttpManager.getInstance().requestObjectWithDialog(activity, stringRequest, ReplaceInfo.class, callback,true,true);

		return stringRequest;
	}

	// 替换支付成功后，状态修改接口
	public static Request<String> replacePaySuccess(Activity activity, String order_guid, ObjectCallback<String> callback){
		Request<String> stringRequest = NoHttp.createStringRequest(replacePaySuccessUrl, RequestMethod.POST);

		// The stored user id is read inline and sent alongside the order GUID.
		stringRequest.add("UserGUID", PreferenceUtils.getString2("user_guid"));

		stringRequest.add("OrderGUID", order_guid);

		HttpManager.getInstance().requestObjectWithDialog(activity, stringRequest, String.class, callback,true,true);

		return stringRequest;
	}

	// 获取订单信息
	public static Request<String> getOrderProductInfo(Activity activity, String orderGUID, ObjectCallback<OrderInfo> callback){
		Request<String> stringRequest = NoHttp.createStringRequest(orderProductInfoUrl, RequestMethod.POST);
		// The order GUID alone selects the order; the reply is parsed into OrderInfo.
		stringRequest.add("OrderGUID", orderGUID);

		HttpManager.getInstance().requestObjectWithDialog(activity, stringRequest, OrderInfo.class, callback,true,true);

		return stringRequest;
	}

	// 好玩项目列表
	public static Request<String> getGroupProjectList(Activity activity, String id,ObjectCallback<ArrayList<GroupPurchaseInfo>> callback){
		Request<String> stringRequest = NoHttp.createStringRequest(groupProjectDataUrl, RequestMethod.POST);
		// The id argument is sent as MerchantInfoGUID, so it must be a merchant GUID.
		stringRequest.add("MerchantInfoGUID", id);

		HttpManager.getInstance().requestList(activity, stringRequest, GroupPurchaseInfo.class, callback);

		return stringRequest;
	}

	// 好玩项目详情
	public static Request<String> getGroupProjectDetail(Activity activity, String projectGuid, ObjectCallback<GroupPageInfo> callback){
		Request<String> stringRequest = NoHttp.createStringRequest(groupProjectDetailUrl, RequestMethod.POST);
		// The project GUID selects the detail page, which is parsed into one GroupPageInfo.
		stringRequest.add("GroupPurchaseProjectGUID", projectGuid);
		HttpManager.getInstance().requestObjectWithDialog(activity, stringRequest, GroupPageInfo.class, callback,true,true);
		return stringRequest;
	}

	// 好玩项目详情的顶部的轮播图数据等
	public static Request<String> getGroupProjectBanners(Activity activity, String projectGuid,ObjectCallback<ArrayList<BannerInfo>> callback){
		Request<String> stringRequest = NoHttp.createStringRequest(groupProjectDetailImageUrl, RequestMethod.POST);
		// The same project GUID key as the detail call, but the reply is a list of BannerInfo.
		stringRequest.add("GroupPurchaseProjectGUID", projectGuid);

		HttpManager.getInstance().requestList(activity, stringRequest, BannerInfo.class, callback);
		return stringRequest;
	}

	// 团购申请退款
	public static Request<String> refundGroupOrder(Activity activity, String groupOrderGuid, ObjectCallback<String> callback){
		Request<String> stringRequest = NoHttp.createStringRequest(groupRefundApplyUrl, RequestMethod.POST);
		// A null GUID is sent as the text "null" because of the concatenation.
		stringRequest.add("GroupPurchaseOrderGUID", groupOrderGuid + "");

		HttpManager.getInstance().requestObjectWithDialog(activity, stringRequest, String.class, callback,true,true);

		return stringRequest;
	}

	// 获取单个订单信息
	public static Request<String> getGroupOrderInfo(Activity activity, String groupOrderGuid, ObjectCallback<MyGroupInfo> callback){
		Request<String> stringRequest = NoHttp.createStringRequest(myGroupOrderInfoUrl, RequestMethod.POST);
		// The same GUID key as refundGroupOrder, but the reply is parsed into one MyGroupInfo.
		stringRequest.add("GroupPurchaseOrderGUID", groupOrderGuid + "");

		HttpManager.getInstance().requestObjectWithDialog(activity, stringRequest, MyGroupInfo.class, callback, true, true);

		return stringRequest;
	}

	//检查用户名接口
	public static Request<String> getUserInfo(Activity activity, String userName, ObjectCallback<UserInfo> callback){
		Request<String> stringRequest = NoHttp.createStringRequest(checkUserNameUrl, RequestMethod.POST);
		// The user name is the only field sent to checkUserNameUrl.
		stringRequest.add("UserName",userName);

		// The reply is parsed into UserInfo with the true,false flag pair.
		HttpManager.getInstance().requestObjectWithDialog(activity,stringRequest,UserInfo.class,callback,true,false);
		return stringRequest;
	}
}
