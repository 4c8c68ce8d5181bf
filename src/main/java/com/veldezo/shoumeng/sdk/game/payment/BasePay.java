/*
 * Base class for the payment classes. start stores the activity and the order in protected fields
 * and then calls startPay, which each subclass implements using those fields. Results go to the
 * PayListener, which must be set before start because the callbacks call it without a null check.
 */
package com.veldezo.shoumeng.sdk.game.payment;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

/** 各支付方式的基类 */
public abstract class BasePay implements PayHandler {
	protected Activity activity;
	protected PayOrder payOrder;
	protected PayListener payListener;

	public void setPayListener(PayListener payListener) {
		this.payListener = payListener;
	}

	@Override
	public void start(Activity activity, PayOrder order) {
		this.activity = activity;
		this.payOrder = order;
		startPay();
	}

	/**
	 * Empty by default; a payment class that needs activity results overrides it.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/** 支付客户端的结果：success / cancel / fail */
	protected void onClientResult(String status, String message) {
		if ("success".equals(status)) {
			payListener.onPaySuccess();
		} else if ("cancel".equals(status)) {
			payListener.onPayCancelled();
		} else {
			// Any other status, null included, is reported as failure code 99 with the client's
			// message.
			payListener.onPayFailed(99, message);
		}
	}

	public void makeToast(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}
}
