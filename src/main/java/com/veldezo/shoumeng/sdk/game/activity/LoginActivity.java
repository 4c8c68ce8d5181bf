/*
 * Shows the login view prefilled with the account and password saved in GameSdkManager and reports
 * the login page. Back reports a cancelled switch before closing.
 */
package com.veldezo.shoumeng.sdk.game.activity;

import android.app.Activity;
import android.os.Bundle;

import com.veldezo.shoumeng.sdk.app.report.EventReporter;
import com.veldezo.shoumeng.sdk.game.GameSdkManager;
import com.veldezo.shoumeng.sdk.game.activity.view.LoginView;

/** 登录界面 */
public class LoginActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameSdkManager sdkManager = GameSdkManager.requireInstance();
		setContentView(new LoginView(this, sdkManager.getSavedAccount(), sdkManager.getSavedPassword()));
		EventReporter.getInstance(this).reportLoginPage(this);
	}

	@Override
	public void onBackPressed() {
		// Back is reported as a cancelled switch, not as a cancelled login.
		GameSdkManager.requireInstance().notifySwitchCancelled();
		finish();
	}
}
