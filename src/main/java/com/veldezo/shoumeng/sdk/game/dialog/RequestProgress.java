/*
 * A RequestContext subclass whose only change is returning "正在加载..." from getMessage.
 */
package com.veldezo.shoumeng.sdk.game.dialog;

import android.content.Context;

import com.veldezo.shoumeng.sdk.base.request.RequestContext;

public class RequestProgress extends RequestContext {

	public RequestProgress(Context context) {
		super(context);
	}

	@Override
	protected String getMessage() {
		return "正在加载...";
	}
}
