/*
 * Pays with a carrier recharge card. It posts the order, including the card number and password,
 * through toCardJsonString, and reports success only when the server returns result 1.
 */
package com.veldezo.shoumeng.sdk.game.payment;

import com.veldezo.shoumeng.sdk.base.request.RequestContext;
import com.veldezo.shoumeng.sdk.game.model.OrderResultInfo;
import com.veldezo.shoumeng.sdk.game.model.parser.OrderResultParser;
import com.veldezo.shoumeng.sdk.net.HttpRequestTask;
import com.veldezo.shoumeng.sdk.net.ResponseCallback;

/** 手机充值卡支付（移动、联通、电信） */
public class CarrierPay extends BasePay {

	@Override
	public void startPay() {
		String api = "https://www.gamesdk.example/payment/card/";
		HttpRequestTask<OrderResultInfo> request = new HttpRequestTask<OrderResultInfo>(
				activity,
				new RequestContext(activity),
				new OrderResultParser(),
				new CarrierPayCallback());
		request.execute(api, payOrder.toCardJsonString());
	}

	private class CarrierPayCallback implements ResponseCallback<OrderResultInfo> {
		@Override
		public void onSuccess(OrderResultInfo object) {
			// A null reply reports -1. Any other result is passed on as the error code, so a
			// result of 0 becomes onPayFailed(0, ...).
			if (object == null || object.getResult() != 1) {
				onFailure(object == null ? -1 : object.getResult(), "充值卡支付失败");
				return;
			}
			payListener.onPaySuccess();
		}

		@Override
		public void onFailure(int errorCode, String errorMessage) {
			payListener.onPayFailed(errorCode, errorMessage);
		}
	}
}
