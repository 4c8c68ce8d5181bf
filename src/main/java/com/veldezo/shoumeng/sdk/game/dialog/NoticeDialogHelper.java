/*
 * Holds ClickListener, the callback NoticeDialog's OK button sends the dialog and a button index
 * to.
 */
package com.veldezo.shoumeng.sdk.game.dialog;

import android.app.Dialog;

/** 公告对话框的回调 */
public class NoticeDialogHelper {

	public interface ClickListener {
		void onNoticeClick(Dialog dialog, int which);
	}
}
