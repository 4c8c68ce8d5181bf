/*
 * Starts an Alipay payment in two steps. It posts the order as JSON to the server, which answers
 * with signed order data, then hands that data to AlipayClient. The client's status is routed
 * through onClientResult to the pay listener.
 */
package com.veldezo.shoumeng.sdk.game.payment;

import com.alipay.client.AlipayClient;
import com.veldezo.shoumeng.sdk.base.request.RequestContext;
import com.veldezo.shoumeng.sdk.game.GameSdkManager;
import com.veldezo.shoumeng.sdk.game.model.PayOrderInfo;
import com.veldezo.shoumeng.sdk.game.model.parser.OrderInfoParser;
import com.veldezo.shoumeng.sdk.net.HttpRequestTask;
import com.veldezo.shoumeng.sdk.net.ResponseCallback;

public class AlipayPay extends BasePay {

	@Override
	public void startPay() {
		String api = "";
		// GameSdkManager.themeId selects which server creates the order; the values 1 and 2 each
		// pick their own endpoint.
		if (GameSdkManager.themeId == 1) {
			api = "https://www.gamesdk.example/payment/alipay/";
		} else if (GameSdkManager.themeId == 2) {
			api = "https://api.partnerpay.example/apay/alipay";
		}

		HttpRequestTask<PayOrderInfo> request = new HttpRequestTask<PayOrderInfo>(
				activity,
				new RequestContext(activity),
				new OrderInfoParser(), new ResponseCallback<PayOrderInfo>() {

					@Override
					public void onSuccess(PayOrderInfo order) {
						// A null order means the reply parsed to nothing. This calls the
						// callback's own onFailure, which reports -1 to the pay listener.
						if (order == null) {
							onFailure(-1, "创建订单失败");
							return;
						}
						AlipayClient.pay(activity, order.getOrderInfo(), order.getSign(), order.getSignType(),
								new AlipayClient.ResultListener() {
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
