/*
 * Shows an indeterminate, non-cancelable progress dialog while a request runs, but only when built
 * on an Activity that is not finishing, and hides it when the request ends.
 */
package com.veldezo.shoumeng.sdk.base.request;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/** 请求进行中的进度提示；只有 Activity 才能显示对话框，其他 Context 不显示 */
public class RequestContext {
	protected final Context context;
	private ProgressDialog dialog;

	public RequestContext(Context context) {
		this.context = context;
	}

	/**
	 * Subclasses can override this to show other text.
	 */
	protected String getMessage() {
		return "请稍候...";
	}

	public void onRequestStart() {
		if (context instanceof Activity && !((Activity) context).isFinishing()) {
			dialog = ProgressDialog.show(context, null, getMessage(), true, false);
		}
	}

	public void onRequestEnd() {
		// An IllegalArgumentException from dismiss is swallowed, so ending a request never throws
		// here.
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (IllegalArgumentException e) {
				// 窗口已关闭
			}
		}
		// Cleared in every case, so a second onRequestEnd does nothing and the next start shows a
		// fresh dialog.
		dialog = null;
	}
}
