/*
 * Stand-in for Tenpay's payment client (com.tenpay.android.service.TenpayServiceHelper). It moves no
 * money: pay() answers later on the main thread with the statusCode "66200003" (cancelled by the
 * user) unless a test called setNextResult first. The stand-in counts as installed.
 */
package com.tenpay.android.service;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import standin.NextAnswer;

public class TenpayServiceHelper {
	private static final String TAG = "TenpayStandIn";
	private static final NextAnswer<String> next = new NextAnswer<String>("66200003");

	private boolean logEnabled = true;

	public TenpayServiceHelper(Context context) {
	}

	/** 测试用：下一次支付的 statusCode（"0" 为支付成功），只用一次 */
	public static void setNextResult(String statusCode) {
		next.set(statusCode);
	}

	public void setLogEnabled(boolean enabled) {
		logEnabled = enabled;
	}

	public boolean isTenpayServiceInstalled(int version) {
		return true;
	}

	public void installTenpayService(DialogInterface.OnCancelListener cancelListener, String path) {
		// 已"安装"，无事可做
	}

	public void pay(Map<String, String> payInfo, final Handler handler, final int what) {
		if (logEnabled) {
			Log.i(TAG, "pay " + payInfo);
		}
		final String statusCode = next.take();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				JSONObject result = new JSONObject();
				try {
					result.put("statusCode", statusCode);
					result.put("info", "0".equals(statusCode) ? "支付成功" : "66200003".equals(statusCode) ? "用户取消" : "支付失败");
					result.put("result", "0".equals(statusCode) ? "success" : "");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Message msg = handler.obtainMessage(what, result.toString());
				handler.sendMessage(msg);
			}
		});
	}
}
