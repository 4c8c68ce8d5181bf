/*
 * Stand-in for the Alipay payment client that the "alipay" payway calls (a small client of our own,
 * not Alipay's SDK). It moves no money: pay() answers later on the main thread with "cancel" unless a
 * test called setNextResult first (one payment, then back to "cancel").
 */
package com.alipay.client;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import standin.NextAnswer;

public class AlipayClient {
	public interface ResultListener {
		/** status: "success" | "cancel" | "fail" */
		void onResult(String status, String message);
	}

	private static final NextAnswer<String> next = new NextAnswer<String>("cancel");

	/** 测试用：下一次支付的结果 "success" | "cancel" | "fail"，只用一次 */
	public static void setNextResult(String status) {
		next.set(status);
	}

	public static void pay(Activity activity, String orderInfo, String sign, String signType,
			final ResultListener listener) {
		Log.i("AlipayStandIn", "pay " + orderInfo + " sign_type=" + signType);
		final String status = next.take();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onResult(status, "success".equals(status) ? "支付成功" : "cancel".equals(status) ? "用户取消" : "支付失败");
			}
		});
	}
}
