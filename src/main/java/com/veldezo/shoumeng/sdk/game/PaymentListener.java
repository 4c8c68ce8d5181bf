/*
 * Receives how a payment ended: finished or cancelled.
 */
package com.veldezo.shoumeng.sdk.game;

/** 支付回调 */
public interface PaymentListener {
	void onPayFinished();

	void onPayCancelled();
}
