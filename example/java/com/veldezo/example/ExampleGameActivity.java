/*
 * Drives the SDK as a chain of callbacks. onCreate starts init, init success starts login, login
 * success starts payment, and either payment outcome runs the role and coin reports and then the
 * exit dialog. Each step starts only inside the success callback of the step before it, so a
 * failure or cancel at init or login ends the chain after a printed line. Every call goes through
 * GameSdkManager.getInstance(this), and onDestroy releases the SDK.
 */
package com.veldezo.example;

import android.app.Activity;
import android.os.Bundle;

import com.veldezo.entity.SDKInitInfo;
import com.veldezo.shoumeng.sdk.game.GameSdkManager;
import com.veldezo.shoumeng.sdk.game.InitListener;
import com.veldezo.shoumeng.sdk.game.LoginListener;
import com.veldezo.shoumeng.sdk.game.PaymentListener;
import com.veldezo.shoumeng.sdk.game.model.UserInfo;

/**
 * The example game: the part a game developer writes. It initialises the SDK, logs in, pays, reports its role and
 * coins, shows the exit dialog and releases the SDK, printing each callback.
 */
public class ExampleGameActivity extends Activity {
	/**
	 * Server id passed to the payment and to every report, so all of them name the same server.
	 */
	public static final String SERVER_ID = "1";

	private static void print(String line) {
		System.out.println("[example] " + line);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The second argument is an empty string; login() is reached only from onInitSuccess
		// below.
		GameSdkManager.getInstance(this).initSdk(this, "", new InitListener() {
			@Override
			public void onInitSuccess() {
				print("onInitSuccess");
				login();
			}

			@Override
			public void onInitFailed(int code, String message) {
				print("onInitFailed " + code + " " + message);
			}
		});
	}

	private void login() {
		GameSdkManager.getInstance(this).login(this, new LoginListener() {
			@Override
			public void onLoginSuccess(UserInfo userInfo) {
				print("onLoginSuccess " + userInfo.getLoginAccount());
				pay();
			}

			@Override
			public void onLoginCancelled() {
				print("onLoginCancelled");
			}

			@Override
			public void onVerifyFailed() {
				print("onVerifyFailed");
			}
		});
	}

	private void pay() {
		// The order id is "cp" followed by the current time in milliseconds, so runs at different
		// milliseconds send different ids.
		GameSdkManager.getInstance(this).startPayment(this, SERVER_ID, "cp" + System.currentTimeMillis(), 6, 10, "元宝",
				true, new PaymentListener() {
					@Override
					public void onPayFinished() {
						print("onPayFinished");
						playAndExit();
					}

					@Override
					public void onPayCancelled() {
						print("onPayCancelled");
						playAndExit();
					}
				});
	}

	private void playAndExit() {
		GameSdkManager sdk = GameSdkManager.getInstance(this);
		// One time string is taken once and shared by the three reports, so they all carry the
		// same time.
		String now = sdk.currentTimeString();
		sdk.reportRole(now, "勇者", SERVER_ID);
		sdk.reportGoldGain(now, 60, "勇者", SERVER_ID, 1);
		sdk.reportGoldSpend(now, 20, "勇者", SERVER_ID, 1);
		print("reported role and coins");
		sdk.showExitDialog(this, new SDKInitInfo());
		print("exit dialog shown");
	}

	@Override
	protected void onDestroy() {
		print("destroy");
		GameSdkManager.getInstance(this).destroy();
		super.onDestroy();
	}
}
