/*
 * Shows a title above a bitmap in a title-less dialog, and a tap on the image dismisses it. The
 * dialogs are built only through create. The last one shown is kept in a static field so release
 * can close it from anywhere.
 */
package com.veldezo.shoumeng.sdk.game.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** 自动登录后显示的推广图片，点图片关闭 */
public class ExitImageDialog extends Dialog {
	/** 当前显示的对话框 */
	private static ExitImageDialog current;

	/**
	 * Private so every instance goes through create.
	 */
	private ExitImageDialog(Activity activity, Bitmap bitmap, String title) {
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);

		TextView titleView = new TextView(activity);
		titleView.setText(title);
		layout.addView(titleView);

		ImageView imageView = new ImageView(activity);
		imageView.setTag("image");
		imageView.setAdjustViewBounds(true);
		// Any bitmap is shown as given; it is not loaded here.
		imageView.setImageBitmap(bitmap);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the image is the only in-dialog way to close it.
				dismiss();
			}
		});
		layout.addView(imageView);
		setContentView(layout);
	}

	/** type、count、url 是服务器返回的链接类型、标志和图片地址，这里只显示图片和标题 */
	public static ExitImageDialog create(Activity activity, int type, int count, String url,
			Bitmap bitmap, String title) {
		return new ExitImageDialog(activity, bitmap, title);
	}

	@Override
	public void show() {
		super.show();
		// Set after super.show so only a dialog that was actually shown is tracked; showing a
		// second one replaces the reference without dismissing the first.
		current = this;
	}

	/** 关闭正在显示的对话框 */
	public static void release() {
		// Checking isShowing avoids dismissing an already closed dialog; the reference is cleared
		// in every case.
		if (current != null && current.isShowing()) {
			current.dismiss();
		}
		current = null;
	}
}
