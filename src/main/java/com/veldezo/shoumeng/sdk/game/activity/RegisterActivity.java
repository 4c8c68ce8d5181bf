/*
 * Builds the registration form in code, checks the account and password locally, and registers
 * through GameSdkManager. On success it saves the credentials, marks the login as remembered and
 * sends register events to the statistics reporter. It then hands the user to the SDK's login
 * handling and closes. Each failed local check shows a toast and bumps its own error counter in
 * EventReporter without contacting the server. Back reports a cancelled switch, as the login
 * screen does.
 */
package com.veldezo.shoumeng.sdk.game.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.veldezo.shoumeng.sdk.app.report.EventReporter;
import com.veldezo.shoumeng.sdk.app.report.StatReporter;
import com.veldezo.shoumeng.sdk.game.GameSdkManager;
import com.veldezo.shoumeng.sdk.game.activity.view.LoginView;
import com.veldezo.shoumeng.sdk.game.callback.RegisterCallback;
import com.veldezo.shoumeng.sdk.game.model.UserInfo;
import com.veldezo.shoumeng.sdk.util.ViewUtil;

/** 注册界面，注册成功即登录 */
public class RegisterActivity extends Activity {
	private EditText accountEdit;
	private EditText passwordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int padding = ViewUtil.getDip(this, 16);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(padding, padding, padding, padding);

		accountEdit = new EditText(this);
		// Tags let findViewWithTag reach the form's views; the walkthrough test types and clicks
		// through them.
		accountEdit.setTag("account");
		accountEdit.setHint("6-20位字母、数字或下划线");
		accountEdit.setSingleLine(true);
		layout.addView(accountEdit);

		passwordEdit = new EditText(this);
		passwordEdit.setTag("password");
		passwordEdit.setHint("6-20位密码");
		passwordEdit.setSingleLine(true);
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		layout.addView(passwordEdit);

		Button registerButton = new Button(this);
		registerButton.setTag("register");
		registerButton.setText("注册并登录");
		registerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				register();
			}
		});
		layout.addView(registerButton);
		setContentView(layout);

		EventReporter.getInstance(this).reportRegisterPage(this);
	}

	private void register() {
		// The account is trimmed but the password is taken as typed, so spaces count toward its
		// length.
		final String account = accountEdit.getText().toString().trim();
		final String password = passwordEdit.getText().toString();
		// 6 to 20 letters, digits or underscores: player34567 passes, while abc12 fails with 5
		// characters and ab-cdef fails on the hyphen.
		if (!account.matches("^[A-Za-z0-9_]{6,20}$")) {
			Toast.makeText(this, "账号须为6-20位字母、数字或下划线", Toast.LENGTH_SHORT).show();
			EventReporter.getInstance(this).increaseAccountErrorCount(this);
			return;
		}
		// Only the length is checked, with no character rule: 5 characters fail, 6 pass.
		if (password.length() < 6 || password.length() > 20) {
			Toast.makeText(this, "密码须为6-20位", Toast.LENGTH_SHORT).show();
			EventReporter.getInstance(this).increasePasswordErrorCount(this);
			return;
		}
		GameSdkManager.requireInstance().registerAccount(account, password, new RegisterCallback() {
			@Override
			public void onRegisterSuccess(UserInfo userInfo) {
				// On success the steps run in this order: save, remember, statistics events, login
				// handling, and finish last.
				GameSdkManager.requireInstance().saveCredentials(account, password);
				LoginView.rememberLogin(RegisterActivity.this);
				StatReporter statReporter = StatReporter.initInstance(RegisterActivity.this);
				statReporter.onTdRegister(account);
				statReporter.onReyunRegister(account);
				statReporter.onGdtRegister();
				GameSdkManager.requireInstance().handleLoginResult(userInfo, true);
				finish();
			}

			@Override
			public void onFailure(int code, String message) {
				// A failure leaves the form open with its input, so the player can correct it and
				// retry.
				Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back is reported as a cancelled switch, the same as on the login screen.
		GameSdkManager.requireInstance().notifySwitchCancelled();
		finish();
	}
}
