/*
 * Reuses LtAppPay with its own endpoint and with wap set to true.
 */
package com.veldezo.shoumeng.sdk.game.payment;

/** lt 支付宝 wap 支付 */
public class LtAlipayWapPay extends LtAppPay {
	public LtAlipayWapPay() {
		api = "https://www.gamesdk.example/payment/lt_alipay_wap/";
		wap = true;
	}
}
