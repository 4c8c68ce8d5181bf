/*
 * Creates a server order for the PP mobile payway, then hands the returned order id to the
 * PPInterface payment SDK and maps the SDK's result code onto the inherited payListener. startPay
 * posts the order JSON, with productId added as payway_pp, to the payment endpoint. The XML reply
 * is parsed into XmlOrderInfo and delivered to AlrovanCallback, which carries the product id and
 * the order's totalFee so the SDK call can build the amount and the description.
 */
package com.veldezo.shoumeng.sdk.game.payment;

import android.util.Log;

import cn.alrovan.pppayment.PPInterface;
import cn.alrovan.pppayment.global.ResponseDataToMerchant;

import com.veldezo.shoumeng.sdk.base.request.RequestContext;
import com.veldezo.shoumeng.sdk.game.model.XmlOrderInfo;
import com.veldezo.shoumeng.sdk.game.model.parser.XmlOrderParser;
import com.veldezo.shoumeng.sdk.net.HttpRequestTask;
import com.veldezo.shoumeng.sdk.net.ResponseCallback;

import java.util.HashMap;

public class AlrovanPay extends BasePay {
	private static final String merchantId = "YOUR_MERCHANT_ID";
	
	@Override
	public void startPay() {
		String productId = "100001";     //产品代码
		String api = "https://www.gamesdk.example/payment/alrovan21";
		HttpRequestTask<XmlOrderInfo> request = new HttpRequestTask<XmlOrderInfo>(
				activity,
				new RequestContext(activity),
				new XmlOrderParser(),
				new AlrovanCallback(productId, payOrder.getTotalFee()));
		
		request.execute(api, payOrder.toAlrovanJsonString(productId));
	}
	
	/**
	 * The field defaults are always replaced by the constructor, so the second step uses the
	 * values captured when the request was sent.
	 */
	private class AlrovanCallback implements ResponseCallback<XmlOrderInfo> {
		private String productId = "100001";
		private int amount = 0;
		
		public AlrovanCallback(String productId, int amount) {
			this.productId = productId;
			this.amount = amount;
		}
		
		@Override
		public void onSuccess(XmlOrderInfo object) {
			Log.v("------------------", "order == " + object.getOrderId());
			String order = object.getOrderId();	              //服务器返回的订单号
			String phone = "";	                              // 手机号码 
			String merchantId = AlrovanPay.merchantId;		  // 贝宝商户号
			// The amount is expressed in hundredths of the fee unit: a totalFee of 6 becomes
			// "600".
			String payAmt = "" + this.amount * 100;           //支付金额
			String payMethod = "";	                          //支付方式
			String notifyUrl = "https://www.gamesdk.example/payment/alrovan21/notify";	// 服务器后台异步通知URL
			// Multiplication runs before concatenation, so 6 with ratio 10 and coin name "金币"
			// gives "60金币".
			String orderDesc = this.amount * payOrder.getRatio() + payOrder.getCoinName();  //游戏币数量及名称
			HashMap<String, String> userInfo = new HashMap<String, String>();
			String reserve = "";  //透传内容
			PPInterface.startPPPayment(activity, order, phone, merchantId, payOrder.getUserId(), payAmt,productId,
					payMethod, notifyUrl, orderDesc, userInfo,
					reserve, new ResponseDataToMerchant() {
						@Override
						public void responseData(int code, String message) {
							// -4 and -5 both count as cancel and 1 as success; every other code,
							// including 0, goes to onPayFailed with the SDK's code and message.
							switch (code) {
							case -4:// 支付取消
							case -5:
								payListener.onPayCancelled();
								break;
							case 1:// 支付成功
								payListener.onPaySuccess();
								break;
							default:// 支付失败
								payListener.onPayFailed(code, message);
								break;
							}
						}
					});
		}

		@Override
		public void onFailure(int errorCode, String errorMessage) {
			// Request or parse failures pass straight through with the network layer's code.
			payListener.onPayFailed(errorCode, errorMessage);
		}
		
	}
}
