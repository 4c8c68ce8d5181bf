/*
 * Stand-in for Ipaynow's payment client (com.ipaynow.plugin.api.IpaynowPlugin). It moves no money:
 * pay() answers the receiver later on the main thread with respCode "02" (cancelled) unless a test
 * called setNextResult first (one payment, then back to "02").
 */
package com.ipaynow.plugin.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;

import standin.NextAnswer;

public class IpaynowPlugin {
	private static IpaynowPlugin instance;
	private static final NextAnswer<String> next = new NextAnswer<String>("02");

	private ReceivePayResult receiver;

	public static synchronized IpaynowPlugin getInstance() {
		if (instance == null) {
			instance = new IpaynowPlugin();
		}
		return instance;
	}

	/** 测试用：下一次支付的 respCode（"00" 成功，"01" 失败，"02" 取消），只用一次 */
	public static void setNextResult(String respCode) {
		next.set(respCode);
	}

	public void init(Context context) {
	}

	public IpaynowPlugin setCallResultReceiver(ReceivePayResult receiver) {
		this.receiver = receiver;
		return this;
	}

	public void pay(String checkMsg) {
		Log.i("IpaynowStandIn", "pay " + checkMsg);
		final ReceivePayResult target = receiver;
		final ResponseParams params = new ResponseParams();
		params.respCode = next.take();
		params.errorCode = "00".equals(params.respCode) || "02".equals(params.respCode) ? "" : "PE007";
		params.respMsg = "00".equals(params.respCode) ? "支付成功" : "02".equals(params.respCode) ? "用户取消" : "支付失败";
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (target != null) {
					target.onIpaynowTransResult(params);
				}
			}
		});
	}
}
