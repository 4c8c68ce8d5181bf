/*
 * Builds a title-less dialog with an image on top and two equal-width buttons below it. The exit
 * button dismisses the dialog and finishes an activity. That activity is the dialog's context if
 * it is one, otherwise ShouMengSDKManager's currentActivity. The continue button only dismisses.
 * getImageView hands out the image view so other code can swap the picture after construction.
 */
package com.veldezo.shoumeng.sdk.game.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veldezo.entity.SDKInitInfo;
import com.veldezo.shoumeng.sdk.game.ShouMengSDKManager;
import com.veldezo.shoumeng.sdk.resource.DrawableLoader;

/** 退出游戏对话框：先显示默认图片，服务器的图片下载后由 GameSdkManager 换上 */
public class ExitDialog extends Dialog {
	/**
	 * Kept as a field so getImageView can return it for a later picture swap.
	 */
	private final ImageView imageView;

	public ExitDialog(final Context context, SDKInitInfo initInfo) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);

		imageView = new ImageView(context);
		imageView.setTag("image");
		imageView.setAdjustViewBounds(true);
		// Starts with the bundled default so the dialog never shows an empty image.
		imageView.setImageDrawable(DrawableLoader.getBitmapDrawable("exit_default.jpg"));
		layout.addView(imageView);

		LinearLayout buttons = new LinearLayout(context);
		// Width 0 with weight 1 for both buttons splits the row into two equal halves.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);

		Button exitButton = new Button(context);
		exitButton.setTag("exit");
		exitButton.setText("退出游戏");
		exitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The activity is resolved at click time, so a non-Activity context picks up
				// whichever activity the SDK manager tracks then.
				Activity activity = context instanceof Activity ? (Activity) context
						: ShouMengSDKManager.getInstance(context).currentActivity;
				// Dismissing before finishing keeps the dialog from outliving its window.
				dismiss();
				// With no resolvable activity the dialog just closes and nothing is finished.
				if (activity != null) {
					activity.finish();
				}
			}
		});
		buttons.addView(exitButton, params);

		Button cancelButton = new Button(context);
		cancelButton.setTag("cancel");
		cancelButton.setText("继续游戏");
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		buttons.addView(cancelButton, params);

		layout.addView(buttons);
		setContentView(layout);
	}

	public ImageView getImageView() {
		return imageView;
	}
}
