/*
 * Stand-in for the payment client that the "lt_appay" and "lt_alipay_wap" payways call (a small
 * client of our own). It moves no money: pay() answers later on the main thread with "cancel" unless
 * a test called setNextResult first (one payment, then back to "cancel").
 */
package com.lt.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import standin.NextAnswer;

public class LtPayClient {
	public interface ResultListener {
		/** status: "success" | "cancel" | "fail" */
		void onResult(String status, String message);
	}

	private static final NextAnswer<String> next = new NextAnswer<String>("cancel");

	/** 测试用：下一次支付的结果 "success" | "cancel" | "fail"，只用一次 */
	public static void setNextResult(String status) {
		next.set(status);
	}

	public static void pay(Activity activity, String payInfo, boolean wap, final ResultListener listener) {
		Log.i("LtPayStandIn", "pay wap=" + wap + " " + payInfo);
		final String status = next.take();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onResult(status, "success".equals(status) ? "支付成功" : "cancel".equals(status) ? "用户取消" : "支付失败");
			}
		});
	}
}
