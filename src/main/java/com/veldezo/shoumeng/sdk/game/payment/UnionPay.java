/*
 * Fetches a UnionPay transaction number (tn) from the server and launches the UnionPay plugin with
 * it. The plugin's result comes back through onActivityResult as a pay_result extra.
 */
package com.veldezo.shoumeng.sdk.game.payment;

import android.content.Intent;

import com.veldezo.shoumeng.sdk.base.request.RequestContext;
import com.veldezo.shoumeng.sdk.game.model.PayResult;
import com.veldezo.shoumeng.sdk.game.model.parser.PayResultParser;
import com.veldezo.shoumeng.sdk.net.HttpRequestTask;
import com.veldezo.shoumeng.sdk.net.ResponseCallback;
import com.unionpay.UPPayAssistEx;

public class UnionPay extends BasePay {
	@Override
	public void startPay() {
		String api = "https://www.gamesdk.example/payment/upmp/";
		HttpRequestTask<PayResult> request = new HttpRequestTask<PayResult>(
				activity,
				new RequestContext(activity),
				new PayResultParser(),
				new UnionPayCallback());
		request.execute(api, payOrder.toJsonString());
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data == null) {
			return;
		}

		String payResult = data.getExtras().getString("pay_result");
		// Compared ignoring case; a value other than success, fail or cancel leaves the listener
		// uncalled.
		if (payResult.equalsIgnoreCase("success")) {
			payListener.onPaySuccess();
		} else if(payResult.equalsIgnoreCase("fail")) {
			payListener.onPayFailed(99, "银联支付失败");
		} else if(payResult.equalsIgnoreCase("cancel")) {
			payListener.onPayCancelled();
		}
	}
	
	private class UnionPayCallback implements ResponseCallback<PayResult> {
		@Override
		public void onSuccess(PayResult object) {
			// && binds tighter than ||, so the payment goes ahead when either code or result is 1;
			// for example, code 0 with result 1 proceeds.
			if(object == null || object.getCode() != 1 && object.getResult() != 1){
				payListener.onPayFailed(99, "银联支付失败！！");
				return;
			}
			
			try {
				String serverMode = "00";	
				UPPayAssistEx.startPayByJAR(activity, com.unionpay.uppay.PayActivity.class,
						null, null, object.getTn(), serverMode);
			} catch (Exception e) {
				payListener.onPayFailed(99, "银联支付失败");
			}
		}

		@Override
		public void onFailure(int errorCode, String errorMessage) {
			payListener.onPayFailed(errorCode, errorMessage);
		}
	}
}
