/*
 * Builds an IpaynowPay with the fixed code "13" passed to its constructor.
 */
package com.veldezo.shoumeng.sdk.game.payment;

/** 现在支付 - 微信 */
public class NowWxPay extends IpaynowPay {
	public NowWxPay() {
		super("13");
	}
}
