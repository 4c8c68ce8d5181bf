/*
 * Posts the order as JSON to get prepay parameters, then passes them to WxPayClient to open the
 * client payment. The status comes back through onClientResult.
 */
package com.veldezo.shoumeng.sdk.game.payment;

import com.tencent.wxpay.WxPayClient;
import com.veldezo.shoumeng.sdk.base.request.RequestContext;
import com.veldezo.shoumeng.sdk.game.model.WeixinPayResult;
import com.veldezo.shoumeng.sdk.game.model.parser.WeixinPayParser;
import com.veldezo.shoumeng.sdk.net.HttpRequestTask;
import com.veldezo.shoumeng.sdk.net.ResponseCallback;

public class WxPay extends BasePay {

	@Override
	public void startPay() {
		String api = "https://www.gamesdk.example/payment/wxpay/";
		HttpRequestTask<WeixinPayResult> request = new HttpRequestTask<WeixinPayResult>(
				activity,
				new RequestContext(activity),
				new WeixinPayParser(), new ResponseCallback<WeixinPayResult>() {

					@Override
					public void onSuccess(WeixinPayResult result) {
						// A null reply fails with -1 through this callback's own onFailure.
						if (result == null) {
							onFailure(-1, "创建订单失败");
							return;
						}
						// The arguments go in the order appId, partnerId, prepayId, nonceStr,
						// timestamp, package, sign, which must match the parameter order of
						// WxPayClient.pay.
						WxPayClient.pay(activity, result.getAppId(), result.getPartnerId(), result.getPrepayId(),
								result.getNonceStr(), result.getTimestamp(), result.getPackage(), result.getSign(),
								new WxPayClient.ResultListener() {
									@Override
									public void onResult(String status, String message) {
										onClientResult(status, message);
									}
								});
					}

					@Override
					public void onFailure(int errorCode, String errorMessage) {
						payListener.onPayFailed(errorCode, errorMessage);
					}
				});
		request.execute(api, payOrder.toJsonString());
	}
}
