/*
 * The lifecycle of a payment: start with an activity and an order, then startPay, then forward
 * activity results.
 */
package com.veldezo.shoumeng.sdk.game.payment;

import android.app.Activity;
import android.content.Intent;

public interface PayHandler {
	public void start(Activity activity, PayOrder order);
	public void startPay();
	public void onActivityResult(int requestCode, int resultCode, Intent data);
}
