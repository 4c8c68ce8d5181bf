/*
 * Stand-in for UnionPay's payment screen (com.unionpay.uppay.PayActivity). It shows nothing and
 * finishes at once with RESULT_OK and the extra "pay_result": "cancel" by default, or "success" /
 * "fail" when a test called setNextResult first (one payment, then back to "cancel").
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import standin.NextAnswer;

public class PayActivity extends Activity {
	private static final NextAnswer<String> next = new NextAnswer<String>("cancel");

	/** 测试用：下一次支付的结果 "success" | "fail" | "cancel"，只用一次 */
	public static void setNextResult(String payResult) {
		next.set(payResult);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String payResult = next.take();
		Log.i("UnionPayStandIn", "tn=" + getIntent().getStringExtra("tn") + " pay_result=" + payResult);
		Intent data = new Intent();
		data.putExtra("pay_result", payResult);
		setResult(RESULT_OK, data);
		finish();
	}
}
