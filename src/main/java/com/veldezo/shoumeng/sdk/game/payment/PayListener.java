package com.veldezo.shoumeng.sdk.game.payment;

/**
 * Receives each payment's final outcome: success, cancellation, or failure with a code and
 * message.
 */
public interface PayListener {
	public void onPaySuccess();
	public void onPayCancelled();
	public void onPayFailed(int errorCode, String errorMessage);
}
