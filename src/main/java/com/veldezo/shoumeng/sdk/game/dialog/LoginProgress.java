/*
 * A RequestContext subclass whose only change is returning "正在登录..." from getMessage.
 */
package com.veldezo.shoumeng.sdk.game.dialog;

import android.content.Context;

import com.veldezo.shoumeng.sdk.base.request.RequestContext;

public class LoginProgress extends RequestContext {

	public LoginProgress(Context context) {
		super(context);
	}

	@Override
	protected String getMessage() {
		return "正在登录...";
	}
}
