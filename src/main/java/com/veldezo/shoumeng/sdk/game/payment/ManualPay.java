/*
 * Records a manual bank order on the server and, once it exists, tells the player to contact
 * customer service to top up. The listener hears success as soon as the order is created, not when
 * money arrives.
 */
package com.veldezo.shoumeng.sdk.game.payment;

import com.veldezo.shoumeng.sdk.base.request.RequestContext;
import com.veldezo.shoumeng.sdk.game.model.OrderResultInfo;
import com.veldezo.shoumeng.sdk.game.model.parser.OrderResultParser;
import com.veldezo.shoumeng.sdk.net.HttpRequestTask;
import com.veldezo.shoumeng.sdk.net.ResponseCallback;

public class ManualPay extends BasePay {
	private boolean orderCreated = false;

	@Override
	public void startPay() {
		String api = "https://www.gamesdk.example/payment/bank";
		HttpRequestTask<OrderResultInfo> request = new HttpRequestTask<OrderResultInfo>(
				activity,
				new RequestContext(activity),
				new OrderResultParser(),
				new ManualPayCallback());
		request.execute(api, payOrder.toJsonString());
	}
	
	private class ManualPayCallback implements ResponseCallback<OrderResultInfo> {
		@Override
		public void onSuccess(OrderResultInfo object) {
			// Only result 1 counts as created; a null reply fails with -1, and any other result
			// fails with that result as the code.
			if (object == null || object.getResult() != 1) {
				onFailure(object == null ? -1 : object.getResult(), "创建订单失败");
				return;
			}
			
			orderCreated = true;
			makeToast("创建订单成功,请联系客服进行充值");
			payListener.onPaySuccess();
		}

		@Override
		public void onFailure(int errorCode, String errorMessage) {
			// Shown for both server-side refusals and request failures.
			makeToast("创建订单失败");
			payListener.onPayFailed(errorCode, errorMessage);
		}
	}
}
