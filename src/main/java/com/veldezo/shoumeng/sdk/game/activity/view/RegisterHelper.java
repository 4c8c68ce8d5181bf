/*
 * A RequestContext subclass whose only change is returning "正在注册..." from getMessage.
 */
package com.veldezo.shoumeng.sdk.game.activity.view;

import android.content.Context;

import com.veldezo.shoumeng.sdk.base.request.RequestContext;

public class RegisterHelper extends RequestContext {

	public RegisterHelper(Context context) {
		super(context);
	}

	@Override
	protected String getMessage() {
		return "正在注册...";
	}
}
