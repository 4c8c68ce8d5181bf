/*
 * Stand-in for the PP payment SDK's entry point (cn.alrovan.pppayment.PPInterface). It moves no money:
 * startPPPayment answers later on the main thread with code -4 (cancelled) unless a test called
 * setNextResult first (one payment, then back to -4).
 */
package cn.alrovan.pppayment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.alrovan.pppayment.global.ResponseDataToMerchant;

import java.util.HashMap;

import standin.NextAnswer;

public class PPInterface {
	private static final NextAnswer<Integer> next = new NextAnswer<Integer>(-4);

	/** 测试用：下一次支付的结果码（1 成功，-4 取消，其它为失败），只用一次 */
	public static void setNextResult(int code) {
		next.set(code);
	}

	public static void startPPPayment(Activity activity, String order, String phone, String merchantId,
			String userId, String payAmt, String productId, String payMethod, String notifyUrl,
			String orderDesc, HashMap<String, String> userInfo, String reserve,
			final ResponseDataToMerchant callback) {
		Log.i("PPPaymentStandIn", "order=" + order + " payAmt=" + payAmt + " desc=" + orderDesc);
		final int code = next.take();
		final String message = code == 1 ? "支付成功" : (code == -4 || code == -5) ? "支付取消" : "支付失败";
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.responseData(code, message);
			}
		});
	}
}
