/*
 * Asks the server for the latest version of a game and packet. When that version code is higher
 * than the installed one, it shows an update dialog that cannot be cancelled. The request runs
 * without a RequestContext, so no start or end hooks run, and a failed request is only logged. The
 * dialog's button opens the update URL and leaves the dialog on screen.
 */
package com.veldezo.shoumeng.sdk.game.strongupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.veldezo.shoumeng.sdk.game.GameLogger;
import com.veldezo.shoumeng.sdk.game.ShouMengSDKManager;
import com.veldezo.shoumeng.sdk.game.model.StrongUpdateResult;
import com.veldezo.shoumeng.sdk.game.model.parser.StrongUpdateParser;
import com.veldezo.shoumeng.sdk.net.HttpRequestTask;
import com.veldezo.shoumeng.sdk.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** 强制更新：服务器的版本号高于本应用时弹出不可取消的更新对话框 */
public class StrongUpdateChecker {
	private static final String STRONG_UPDATE_URL = "https://www.gamesdk.example/api/sdk/strong_update";

	public static void check(final Context context, int gameId, final String title, int packetId,
			boolean landscape) {
		JSONObject jReq = new JSONObject();
		try {
			jReq.put("game_id", gameId);
			jReq.put("packet_id", packetId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new HttpRequestTask<StrongUpdateResult>(context, null, new StrongUpdateParser(),
				new ResponseCallback<StrongUpdateResult>() {
					@Override
					public void onSuccess(StrongUpdateResult result) {
						// The comparison is strictly greater: server 12 against installed 11 shows
						// the dialog, and 11 against 11 does not. A null result is ignored.
						if (result != null && result.getVersionCode() > getVersionCode(context)) {
							showUpdateDialog(context, title, result);
						}
					}

					@Override
					public void onFailure(int code, String message) {
						GameLogger.log("strong_update " + code + " " + message);
					}
				}).execute(STRONG_UPDATE_URL, jReq.toString());
	}

	/**
	 * Returns 0 when the package cannot be found, so any positive server version then counts as
	 * newer.
	 */
	private static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	private static void showUpdateDialog(Context context, String title, StrongUpdateResult result) {
		// The activity stored by SdkBootstrap is preferred; otherwise the context is used if it is
		// an Activity. With neither, no dialog is shown.
		final Activity activity = ShouMengSDKManager.initActivity != null ? ShouMengSDKManager.initActivity
				: context instanceof Activity ? (Activity) context : null;
		if (activity == null) {
			return;
		}
		final String updateUrl = result.getUpdateUrl();
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle(TextUtils.isEmpty(title) ? "发现新版本" : title)
				.setMessage("最新版本：" + result.getVersionName())
				.setCancelable(false)
				.setPositiveButton("立即更新", null)
				.create();
		// show must come first, because getButton returns null until the dialog has been shown.
		dialog.show();
		// 点按钮后对话框不关闭，不更新就不能继续游戏
		Button updateButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		updateButton.setTag("update");
		// This listener replaces the dialog's default one, so each press opens updateUrl through
		// ACTION_VIEW.
		updateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)));
			}
		});
	}
}
