/*
 * Builds a non-cancelable dialog with a title, scrollable content and one OK button. The OK button
 * either passes the click to the listener set through setClickListener, or dismisses the dialog
 * when none is set. Since back and outside taps are disabled, that button is the only way out. A
 * listener that receives the click must dismiss the dialog itself.
 */
package com.veldezo.shoumeng.sdk.game.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.veldezo.shoumeng.sdk.util.ViewUtil;

/** 登录后的公告，点确定后继续登录流程 */
public class NoticeDialog extends Dialog {
	/**
	 * Null until setClickListener is called; null means OK just dismisses.
	 */
	private NoticeDialogHelper.ClickListener clickListener;

	public NoticeDialog(Activity activity, String title, String content) {
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 只能点确定关闭，否则登录不会结束
		setCancelable(false);

		int padding = ViewUtil.getDip(activity, 16);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(padding, padding, padding, padding);

		TextView titleView = new TextView(activity);
		titleView.setText(title);
		// TextView.setTextSize(float) takes scaled pixels, so the title follows the user's font
		// size setting.
		titleView.setTextSize(18);
		layout.addView(titleView);

		TextView contentView = new TextView(activity);
		contentView.setText(content);
		ScrollView scrollView = new ScrollView(activity);
		scrollView.addView(contentView);
		// Height 0 with weight 1 gives the scroll view the space left after the title and button,
		// so long text scrolls while OK stays visible.
		layout.addView(scrollView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

		Button okButton = new Button(activity);
		okButton.setTag("ok");
		okButton.setText("确定");
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					// The listener gets the dialog and index 0 and is then responsible for
					// dismissing it; this branch does not close the dialog.
					clickListener.onNoticeClick(NoticeDialog.this, 0);
				} else {
					dismiss();
				}
			}
		});
		layout.addView(okButton);
		setContentView(layout);
	}

	public void setClickListener(NoticeDialogHelper.ClickListener listener) {
		this.clickListener = listener;
	}
}
