/*
 * Drives order payment for one activity: balance payment, Alipay and WeChat checkout, and the
 * follow-up server calls. Each outcome goes to the SendResultContract.View2 callback given at
 * construction. Most public methods issue an ApiRequests call and react in its callback. The
 * Alipay flows get an order string from the server and hand it to AlipayManager; payAlipay also
 * reads the paid total and reports it through queryPayResult before telling the view. The WeChat
 * flows create and register a shared IWXAPI on first use and fetch an XML prepay response, which
 * parseWxPayXml turns into a signed PayReq. A successful balance payment also refreshes the
 * account data cached in SpUtils and posts a user-level refresh event.
 */
package com.welnenex.ks.ui.ac.product.order;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Xml;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ApiRequests2;
import com.welnenex.ks.api.HttpCallback;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.CardInfo;
import com.welnenex.ks.bean.HttpResult;
import com.welnenex.ks.bean.MineAccountInfo;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.pay.zhifubao.AlipayManager;
import com.welnenex.ks.pay.zhifubao.AlipayResult;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.SignUtils;
import com.welnenex.ks.util.SpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.IOException;
import java.io.StringReader;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** 负责订单的支付相关操作 */
public class OrderPayer {

	int state;
	/**
	 * Used as the context for every request and for the dialogs shown by parseWxPayXml.
	 */
	Activity activity;
	SendResultContract.View2 callback;
	/**
	 * Created on first use by payWechat or payWechatV2 and then reused; parseWxPayXml does nothing
	 * while this is null.
	 */
	private com.tencent.mm.opensdk.openapi.IWXAPI wxApi;

	public OrderPayer(Activity context, SendResultContract.View2 callback) {
		this.state = 0;
		activity = context;
		this.callback = callback;
	}

	/** 单笔订单余额支付 */
	public void payWithBalance(String orderId, String pass, String msg, final String price) {
		// The price arrives as text and is parsed only on success, so the view gets the amount the
		// caller passed in, not a figure from the server.
		ApiRequests.payCustomerBalance(activity, orderId, pass, msg, new HttpCallback<String>() {

			@Override
			public void onSucceed(int what, Response<String> response) {
				Gson gson = new Gson();
				HttpResult<String> resultBean = gson.fromJson(response.get(), new TypeToken<HttpResult<String>>() {}.getType());
				// A status of 0 with exactly the wrong-password message goes to showSendFailure.
				// This test must come before the generic status check, which would otherwise send
				// it to showError.
				if (resultBean.status == 0 && "交易密码错误".equals(resultBean.msg)) {
					callback.showSendFailure();
					return;
				}
				if (resultBean.status != 1) {
					callback.showError();
					return;
				}
				// Only status 1 reaches here. The view gets a null Alipay result and the parsed
				// price, and then the account data is refreshed.
				callback.onPayResult(null, CommonUtils.parsePrice(price));
				loadAccountInfo();
			}

			@Override
			public void onFailed(int what, Response<String> response) {
				callback.showError();
			}
		});

	}

	/** 提交代付信息 */
	public void verifyPayPassword(String address, String password) {
		// The response body is not inspected: success shows the second loading state and failure
		// hides loading.
		ApiRequests.addReplacePayInfo(activity, address, password, new ObjectCallback<String>() {

			@Override
			public void onSucceed(int code, String json) {
				callback.showLoading2();
			}

			@Override
			public void onFailed(int code) {
				callback.hideLoading();
			}

		});
	}

	/** 检测代付是否成功 */
	public void checkPayStatus(String orderId) {
		// Handled the same way as verifyPayPassword: success shows the second loading state and
		// failure hides loading.
		ApiRequests.replacePaySuccess(activity, orderId, new ObjectCallback<String>() {

			@Override
			public void onSucceed(int code, String json) {
				callback.showLoading2();
			}

			@Override
			public void onFailed(int code) {
				callback.hideLoading();
			}

		});
	}

	/** 刷新账户信息 */
	private void loadAccountInfo() {
		ApiRequests2.queryBankCards(activity, false, new HttpCallback<String>() {

			@Override
			public void onSucceed(int what, Response<String> response) {
				LogUtils.logInfo("mineAccountReq:==>" + response.get());
				String result = response.get();
				Gson gson = new Gson();
				HttpResult<MineAccountInfo<CardInfo>> resultBean = null;
				// A malformed body leaves resultBean null, so nothing is cached.
				try {
					resultBean = gson.fromJson(result, new TypeToken<HttpResult<MineAccountInfo<CardInfo>>>() {}.getType());
				} catch (JsonSyntaxException e) {
					com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
				}
				if (resultBean != null) {
					// The token is saved whenever present, even when status is not 1.
					if (resultBean.token != null) {
						SpUtils.putValue("token", (Object) resultBean.token);
					}
					if (resultBean.status == 1) {
						MineAccountInfo<CardInfo> info = resultBean.result;
						// The balance is turned into text by string concatenation before saving,
						// while both level fields are saved as they are.
						SpUtils.putValue("balance", (Object) (info.balance + ""));
						SpUtils.putValue("user_level", info.userLevel);
						SpUtils.putValue("parterLevel", info.parterLevel);
						// The event is posted after the values are saved, so listeners that read
						// SpUtils see the new data.
						EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_USER_LEVEL));
					}
				}
			}

			@Override
			public void onFailed(int what, Response<String> response) {
			}
		});
	}

	/** 微信支付 */
	private void parseWxPayXml(String xmlString) {
		// Without an IWXAPI nothing is parsed or sent; payWechat and payWechatV2 set it before
		// calling here.
		if (wxApi != null) {
			String return_code = null;
			String errCode = null;
			String errCodeDes = null;
			// Text from the matching tags is copied into the request or into the status variables;
			// any other tag is passed over.
			com.tencent.mm.opensdk.modelpay.PayReq pay = new com.tencent.mm.opensdk.modelpay.PayReq();
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(new StringReader(xmlString));
				int event = parser.getEventType();
				// Walks every parser event to the end of the document; nextText reads the text
				// inside the current element.
				while (event != XmlPullParser.END_DOCUMENT) {
					switch (event) {
					case XmlPullParser.START_TAG:
						if ("appid".equals(parser.getName())) {
							pay.appId = parser.nextText();
						} else if ("mch_id".equals(parser.getName())) {
							pay.partnerId = parser.nextText();
						} else if ("nonce_str".equals(parser.getName())) {
							pay.nonceStr = parser.nextText();
						} else if ("prepay_id".equals(parser.getName())) {
							pay.prepayId = parser.nextText();
						} else if ("return_code".equals(parser.getName())) {
							return_code = parser.nextText();
						} else if ("err_code".equals(parser.getName())) {
							errCode = parser.nextText();
						} else if ("err_code_des".equals(parser.getName())) {
							errCodeDes = parser.nextText();
						}
						break;
					}
					event = parser.next();
				}

				// A FAIL return_code takes priority over an error code. An err_code is shown only
				// when its description is also present; otherwise the request is signed and sent.
				if (return_code != null && return_code.equals("FAIL")) {
					new android.support.v7.app.AlertDialog.Builder(activity)
						.setMessage("发起支付失败，请联系客服")
						.setPositiveButton(android.R.string.ok, null)
						.show();
				} else if (errCode != null && errCodeDes != null) {
					new android.support.v7.app.AlertDialog.Builder(activity)
						.setMessage(errCodeDes)
						.setPositiveButton(android.R.string.ok, null)
						.show();
				} else {
					// The package and timestamp values do not come from the XML and are set here
					// before signing.
					pay.packageValue = "Sign=WXPay";
					pay.timeStamp = String.valueOf(SignUtils.getTimeStamp());
					// The TreeMap keeps keys sorted, so SignUtils.sign gets appid, noncestr,
					// package, partnerid, prepayid, timestamp in that order. The keys differ from
					// the XML tag names, for example partnerid here against mch_id there.
					SortedMap<Object, Object> signParams = new TreeMap<>();
					signParams.put("appid", pay.appId);
					signParams.put("partnerid", pay.partnerId);
					signParams.put("noncestr", pay.nonceStr);
					signParams.put("prepayid", pay.prepayId);
					signParams.put("package", pay.packageValue);
					signParams.put("timestamp", pay.timeStamp);
					pay.sign = SignUtils.sign(signParams);
					wxApi.sendReq(pay);
				}
			} catch (XmlPullParserException e) {
				// Parse and read errors are only printed, and the view gets no callback.
				com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
			} catch (IOException e) {
				com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
			}
		}
	}

	/** 提交支付金额 */
	public void submitAmount(final String orderId, final double amount) {
		// The amount is sent as Java's default double text, so 12.5 becomes "12.5". Success and
		// failure both report the same amount to the view.
		ApiRequests.wxPayCallback(activity, orderId, amount + "", new ObjectCallback<String>() {

			@Override
			public void onSucceed(int code, String json) {
				callback.onPayResult(null, amount);
			}

			@Override
			public void onFailed(int code) {
				callback.onPayResult(null, amount);
			}

		});
	}

	/** 上报支付方式 */
	public void reportPayment(String orderId, double amount, int payType) {
		// Both callbacks are empty, so the outcome of this call never reaches the view.
		ApiRequests.payGroupOrder(activity, orderId, amount, payType + "", new ObjectCallback<String>() {

			@Override
			public void onFailed(int what) {

			}

			@Override
			public void onSucceed(int what, String json) {

			}

		});
	}

	/** 查询支付结果 */
	public void queryPayResult(final String orderId, final double amount, final AlipayResult result) {
		// Whether the server call succeeds or fails, the view gets the Alipay result with an
		// amount of 0.
		ApiRequests.aliPayCallback(activity, orderId, amount + "", new ObjectCallback<String>() {

			@Override
			public void onSucceed(int code, String json) {
				callback.onPayResult(result, 0);
			}

			@Override
			public void onFailed(int code) {
				callback.onPayResult(result, 0);
			}

		});
	}

	/** 支付宝请求成功->支付 */
	public void payAlipay(final String orderId) {

		// A null order id ends the call without any callback to the view.
		if (orderId == null) return;

		// Type 1 requests the Alipay order string; payWechat passes 2 to the same request.
		ApiRequests.getAliPayOrderString(activity, orderId, 1, new ObjectCallback<String>() {

			@Override
			public void onSucceed(int code, String result) {
				if (!TextUtils.isEmpty(result)) {
					AlipayManager.getInstance().pay(activity, result, new AlipayManager.PayCallback() {

						@Override
						public void onSuccess(AlipayResult payResult) {
							LogUtils.logInfo("orderInfoPay==>" + payResult.toString());
							if (payResult != null) {
								try {
									// The response object is nested as a string inside the result
									// and has to be parsed again. For example, a total_amount of
									// 9.90 gives 9.9, which is passed to queryPayResult.
									JSONObject bodyJson = new JSONObject(payResult.getResult());
									String response = bodyJson.getString("alipay_trade_app_pay_response");
									JSONObject responseJson = new JSONObject(response);
									double total = responseJson.getDouble("total_amount");

									// 查询支付结果
									queryPayResult(orderId, total, payResult);

								} catch (JSONException e) {
									// If that JSON is missing or malformed, the view still gets
									// the payment result, with an amount of 0 and without the
									// server call.
									com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
									callback.onPayResult(payResult, 0);
								}
							} else {
								callback.onPayResult(payResult, 0);
							}
						}

						@Override
						public void onCancel() {
							// A cancel is reported with showSendSuccess, while an SDK failure goes
							// to showError.
							callback.showSendSuccess();
						}

						@Override
						public void onFailure() {
							callback.showError();
						}

					});
				} else {
					// An empty order string is never passed to the Alipay SDK.
					CommonUtils.showToast("支付失败:001");
				}
			}

			@Override
			public void onFailed(int code) {

			}

		});
	}

	/** 支付宝请求成功->支付 */
	public void payAlipaySdk(final String orderId) {
		if (orderId == null) return;

		// This differs from payAlipay in two ways: it uses the group order-string request, and it
		// passes the SDK result straight to the view. It neither reads the total nor calls
		// aliPayCallback.
		ApiRequests.getGroupAliPayOrderString(activity, orderId, 1, new ObjectCallback<String>() {

			@Override
			public void onSucceed(int code, String result) {
				if (!TextUtils.isEmpty(result)) {
					AlipayManager.getInstance().pay(activity, result, new AlipayManager.PayCallback() {

						@Override
						public void onSuccess(AlipayResult payResult) {
							callback.onPayResult(payResult, 0);
						}

						@Override
						public void onCancel() {
							callback.showSendSuccess();
						}

						@Override
						public void onFailure() {
							callback.showError();
						}

					});
				} else {
					CommonUtils.showToast("支付失败:001");
				}
			}

			@Override
			public void onFailed(int code) {

			}

		});
	}

	/**
	 * 微信支付
	 */
	public void payWechat(final String orderId) {
		if (orderId == null) return;

		// The API object is created and registered only once and then kept in wxApi for later
		// calls and for parseWxPayXml.
		if (wxApi == null) {
			wxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true);
			wxApi.registerApp("YOUR_WX_APP_ID");
		}
		// 微信客户端支持的 API 版本过低时不能支付
		int wxSdkVersion = wxApi.getWXAppSupportAPI();
		// Below this support level only a toast is shown and no order request is made.
		if (wxSdkVersion < 570425345) {
			CommonUtils.showToast("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
		} else {
			// Type 2 on the Alipay order-string request returns a body that is handled as WeChat
			// XML.
			ApiRequests.getAliPayOrderString(activity, orderId, 2, new ObjectCallback<String>() {

				@Override
				public void onSucceed(int code, String result) {
					if (!TextUtils.isEmpty(result)) {
						parseWxPayXml(result);
					} else {
						CommonUtils.showToast("支付失败:001");
					}
				}

				@Override
				public void onFailed(int code) {

				}
			});
		}

	}

	/**
	 * 微信支付
	 */
	public void payWechatV2(final String orderId) {
		if (orderId == null) return;

		if (wxApi == null) {
			wxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true);
			wxApi.registerApp("YOUR_WX_APP_ID");
		}
		// 微信客户端支持的 API 版本过低时不能支付
		int wxSdkVersion = wxApi.getWXAppSupportAPI();
		if (wxSdkVersion < 570425345) {
			CommonUtils.showToast("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
		} else {
			// This differs from payWechat only in fetching through getGroupAliPayOrderString, the
			// same pairing as payAlipay and payAlipaySdk.
			ApiRequests.getGroupAliPayOrderString(activity, orderId, 2, new ObjectCallback<String>() {

				@Override
				public void onSucceed(int code, String result) {
					if (!TextUtils.isEmpty(result)) {
						parseWxPayXml(result);
					} else {
						CommonUtils.showToast("支付失败:001");
					}
				}

				@Override
				public void onFailed(int code) {

				}

			});
		}

	}

	/** 查询交易密码错误次数 */
	public void queryPayChannel(final String orderInfo) {
		// Only fetches the wrong-password count, which the view receives together with the
		// orderInfo passed in, unchanged.
		ApiRequests.getErroPasswordCount(activity, new ObjectCallback<Integer>() {

			@Override
			public void onSucceed(int code, Integer erroPasswordCount) {
				callback.onOrderResult(erroPasswordCount, orderInfo);
			}

			@Override
			public void onFailed(int code) {
				callback.showError();
			}

		});
	}
}
