/*
 * Pays through the Tenpay service in two steps. After checking that the service is installed, it
 * asks the server for a token, then passes token_id and bargainor_id to TenpayServiceHelper.pay
 * along with handler and message code 100. The service reports back by posting a message to
 * handler, and the message's JSON payload decides which listener call is made.
 */
package com.veldezo.shoumeng.sdk.game.payment;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.veldezo.shoumeng.sdk.base.request.RequestContext;
import com.veldezo.shoumeng.sdk.game.GameLogger;
import com.veldezo.shoumeng.sdk.game.model.PayTokenResult;
import com.veldezo.shoumeng.sdk.game.model.parser.PayTokenParser;
import com.veldezo.shoumeng.sdk.net.HttpRequestTask;
import com.veldezo.shoumeng.sdk.net.ResponseCallback;
import com.tenpay.android.service.TenpayServiceHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TenpayPay extends BasePay {
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this object.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				// obj holds a JSON string with statusCode, info and result.
				String jsonStr = (String)msg.obj;

				String statusCode = null;
				String info = null;  
				String result = null;
				
				// getString throws on a missing key, so the keys after it stay null; if parsing
				// fails, statusCode stays null and the outcome is a failure with code 99.
				try {
					JSONObject jo = new JSONObject(jsonStr);
					if(jo!=null){
						statusCode = jo.getString("statusCode");
						info = jo.getString("info");
						result = jo.getString("result");
					}
		        } catch (JSONException e) {
		        	e.printStackTrace();
				}
				String ret = "statusCode = " + statusCode 
						+ ", info = " + info 
						+ ", result = " + result;
				GameLogger.debug(ret);
				
				// "0" is success and "66200003" is cancellation; every other status, including
				// null, fails with code 99 and the info text.
				if("0".equals(statusCode)){
					payListener.onPaySuccess();
				}else if("66200003".equals(statusCode)){
					payListener.onPayCancelled();
					GameLogger.info("财付通取消");
				}else{
					payListener.onPayFailed(99, info);
				}
				break;
			default:
				payListener.onPayFailed(99, "支付未知错误");
				break;
			}
			
		}
	};
	
	@Override
	public void startPay() {
		final TenpayServiceHelper tenpayHelper = new TenpayServiceHelper(activity);
		tenpayHelper.setLogEnabled(false);
		// When the service is missing, the install prompt is shown and startPay returns without
		// any listener call; cancelling the prompt only shows a toast.
		if (!tenpayHelper.isTenpayServiceInstalled(9)) {
			// 调用安装接口
			tenpayHelper
					.installTenpayService(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							makeToast("使用财付通支付需要安装财付通插件.");
						}
					}, "/sdcard/test");
			return;
		}
		
		String api = "https://www.gamesdk.example/payment/tenpay/";
		HttpRequestTask<PayTokenResult> request = new HttpRequestTask<PayTokenResult>(
				activity,
				new RequestContext(activity),
				new PayTokenParser(),
				new TenpayCallback());
		request.execute(api, payOrder.toJsonString());
	}
	
	private class TenpayCallback implements ResponseCallback<PayTokenResult> {
		@Override
		public void onSuccess(PayTokenResult object) {
			// Only result 1 proceeds; the 100 passed to pay must match the case in handleMessage.
			if (object != null && 1 == object.getResult()) {
				TenpayServiceHelper tenpayHelper = new TenpayServiceHelper(activity);
				HashMap<String, String> payInfo = new HashMap<String, String>();
				GameLogger.debug("object.getTokenId() = " + object.getTokenId());
				GameLogger.debug("object.getMerchantId() = " + object.getMerchantId());
				payInfo.put("token_id", object.getTokenId());
				payInfo.put("bargainor_id", object.getMerchantId());
				tenpayHelper
				.pay(payInfo,
						TenpayPay.this.handler, 100);
			} else {
				onFailure(object == null ? -1 : object.getResult(), "充值失败,请重试");
			}
		}

		@Override
		public void onFailure(int errorCode, String errorMessage) {
			payListener.onPayFailed(errorCode, errorMessage);
		}
	}
}
