/*
 * Posts the order as JSON and reads back the pay info, then passes it with the wap flag to
 * LtPayClient. The client's status comes back through onClientResult.
 */
package com.veldezo.shoumeng.sdk.game.payment;

import com.lt.pay.LtPayClient;
import com.veldezo.shoumeng.sdk.base.request.RequestContext;
import com.veldezo.shoumeng.sdk.game.model.PayQueryInfo;
import com.veldezo.shoumeng.sdk.game.model.parser.PayQueryParser;
import com.veldezo.shoumeng.sdk.net.HttpRequestTask;
import com.veldezo.shoumeng.sdk.net.ResponseCallback;

public class LtAppPay extends BasePay {
	/**
	 * Subclass constructors overwrite api and wap. Field initializers run before the subclass
	 * constructor body, so the subclass values win.
	 */
	protected String api = "https://www.gamesdk.example/payment/lt_appay/";
	protected boolean wap = false;

	@Override
	public void startPay() {
		HttpRequestTask<PayQueryInfo> request = new HttpRequestTask<PayQueryInfo>(
				activity,
				new RequestContext(activity),
				new PayQueryParser(), new ResponseCallback<PayQueryInfo>() {

					@Override
					public void onSuccess(PayQueryInfo info) {
						if (info == null) {
							onFailure(-1, "创建订单失败");
							return;
						}
						// Only result code "0" continues. Any other code, null included, fails
						// with -1 and the server's message.
						if (!"0".equals(info.getResultCode())) {
							onFailure(-1, info.getMessage());
							return;
						}
						LtPayClient.pay(activity, info.getPayInfo(), wap, new LtPayClient.ResultListener() {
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
