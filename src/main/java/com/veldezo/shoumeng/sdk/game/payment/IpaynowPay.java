/*
 * Runs an Ipaynow payment in two steps. First it posts the order, tagged with the channel type
 * given to the constructor, to an endpoint chosen by theme. Then it passes the checkMsg of the
 * reply to IpaynowPlugin. Results can come back two ways, as an activity result or through the
 * ReceivePayResult callback this class registers on the plugin, and both map respCode onto
 * payListener.
 */
package com.veldezo.shoumeng.sdk.game.payment;

import android.content.Intent;

import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.veldezo.shoumeng.sdk.base.request.RequestContext;
import com.veldezo.shoumeng.sdk.game.GameLogger;
import com.veldezo.shoumeng.sdk.game.GameSdkManager;
import com.veldezo.shoumeng.sdk.game.model.OrderCheckResult;
import com.veldezo.shoumeng.sdk.game.model.parser.PayCheckParser;
import com.veldezo.shoumeng.sdk.net.HttpRequestTask;
import com.veldezo.shoumeng.sdk.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class IpaynowPay extends BasePay implements ReceivePayResult{
	/**
	 * Default channel code, replaced by whatever the constructor receives.
	 */
	String payChannelType = "13";
	public IpaynowPay(String type){
		payChannelType = type;
	}
	
	@Override
	public void startPay() {
		
		
		String api = "";
		GameSdkManager.requireInstance();
		// themeId 1 and 2 each pick an endpoint; any other value leaves api empty, and the request
		// is still executed with it.
		if (GameSdkManager.themeId == 1){
			api = "https://www.gamesdk.example/payment/now/get_order_id";
		}else{
			GameSdkManager.requireInstance();
			if (GameSdkManager.themeId == 2){
				api = "https://api.partnerpay.example/apay/now";
			}
		}
		
		HttpRequestTask<OrderCheckResult> request = new HttpRequestTask<OrderCheckResult>(
				activity,
				new RequestContext(activity),
				new PayCheckParser(), new ResponseCallback<OrderCheckResult>() {

					@Override
					public void onSuccess(OrderCheckResult nowPayResult) {
						GameLogger.debug("doPay   nowPayResult=" + nowPayResult);
						if(nowPayResult!=null){
							// The plugin is initialised with the activity before the receiver is
							// set, and setCallResultReceiver returns the plugin so pay can be
							// chained; passing this routes the outcome to onIpaynowTransResult.
							IpaynowPlugin.getInstance().init(activity);
				            //将重写接口作为参数传递，获取支付通道返回值
				            IpaynowPlugin.getInstance().setCallResultReceiver(IpaynowPay.this).pay(nowPayResult.getCheckMsg());
						}else{
							// A null parsed result is reported through the same failure path, with
							// code -1.
							onFailure(-1, "数据为空");
						}
					}

					@Override
					public void onFailure(int errorCode, String errorMessage) {
						GameLogger.debug("doPay   errorMessage=" + errorMessage + ", errorCode = "
								+ errorCode);
						payListener.onPayFailed(errorCode, errorMessage);

					}
		});
		
		JSONObject jsonObject = payOrder.toJsonObject();
		// If a put fails, the exception is only printed and the request goes out without the
		// remaining keys.
		try {
			jsonObject.put("pay_channel_type", payChannelType);
			jsonObject.put("pay_sdk_version", "2.0.0");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.execute(api, jsonObject.toString());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			String respCode = data.getExtras().getString("respCode");
			String errorCode = data.getExtras().getString("errorCode");
			String respMsg = data.getExtras().getString("respMsg");

			// The codes are tested in separate ifs, but at most one can match; a code other than
			// 00, 01, 02 or 03 produces no listener call here.
			if (respCode.equals("00")) {
				payListener.onPaySuccess();
			}
			if (respCode.equals("02")) {
				payListener.onPayCancelled();
			}
			if (respCode.equals("01")) {
				payListener.onPayFailed(-1, errorCode + ":" + respMsg);
			}
			if (respCode.equals("03")) {
				payListener.onPayFailed(-1, errorCode + ":" + respMsg);
			}

		}
	
	}

	@Override
	public void onIpaynowTransResult(ResponseParams responseParams) {

		String respCode = responseParams.respCode;
		String errorCode = responseParams.errorCode;
		String errorMsg = responseParams.respMsg;
		// Unlike onActivityResult, every code reaches the listener: 00 is success, 02 is cancel,
		// and anything else is a failure with -1 and "errorCode:respMsg".
		if (respCode.equals("00")) {
			payListener.onPaySuccess();
		} else if (respCode.equals("02")) {
			payListener.onPayCancelled();
		} else if (respCode.equals("01")) {
			payListener.onPayFailed(-1, errorCode + ":" + errorMsg);
		} else if (respCode.equals("03")) {
			payListener.onPayFailed(-1, errorCode + ":" + errorMsg);
		}else{
			payListener.onPayFailed(-1, errorCode + ":" + errorMsg);
		}
	}

}
