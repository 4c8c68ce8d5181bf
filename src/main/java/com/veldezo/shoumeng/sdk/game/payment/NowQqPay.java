/*
 * Builds an IpaynowPay with the fixed code "25" passed to its constructor.
 */
package com.veldezo.shoumeng.sdk.game.payment;

/** 现在支付 - QQ钱包 */
public class NowQqPay extends IpaynowPay {
	public NowQqPay() {
		super("25");
	}
}
