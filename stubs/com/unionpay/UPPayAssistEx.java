/*
 * Stand-in for UnionPay's client entry point (com.unionpay.UPPayAssistEx). It starts the given pay
 * Activity (the stand-in com.unionpay.uppay.PayActivity) for result with request code 10; that
 * Activity answers "pay_result" = "cancel" unless a test set another answer. No money moves.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
	public static final int REQUEST_CODE = 10;

	public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
			String tn, String mode) {
		Intent intent = new Intent(activity, payActivity);
		intent.putExtra("tn", tn);
		intent.putExtra("mode", mode);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}
}
