/*
 * Builds a vertical form with account and password fields plus login and register buttons,
 * prefilled from the constructor arguments. A login click checks the fields, then hands them to
 * GameSdkManager.loginWithPassword. On success it saves the credentials, records the login in
 * preferences through rememberLogin, shows the notice and closes the host. A register click
 * reports the event and opens RegisterActivity. Both paths close the host only when it is a
 * LoginActivity, so an embedding game screen stays open.
 */
package com.veldezo.shoumeng.sdk.game.activity.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.veldezo.shoumeng.sdk.app.report.EventReporter;
import com.veldezo.shoumeng.sdk.game.GameSdkManager;
import com.veldezo.shoumeng.sdk.game.activity.LoginActivity;
import com.veldezo.shoumeng.sdk.game.activity.RegisterActivity;
import com.veldezo.shoumeng.sdk.game.callback.LoginCallback;
import com.veldezo.shoumeng.sdk.game.model.UserInfo;
import com.veldezo.shoumeng.sdk.util.PrefsHelper;
import com.veldezo.shoumeng.sdk.util.ViewUtil;

/** 账号密码登录界面，LoginActivity 和游戏自己的界面（createLoginView）都用它 */
public class LoginView extends LinearLayout {
	/**
	 * Host used for toasts, for starting RegisterActivity and for the type check in
	 * finishLoginActivity.
	 */
	private final Activity activity;
	private final EditText accountEdit;
	private final EditText passwordEdit;

	public LoginView(Activity activity, String account, String password) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		int padding = ViewUtil.getDip(activity, 16);
		setPadding(padding, padding, padding, padding);

		accountEdit = new EditText(activity);
		// Each widget gets a fixed tag so it can be found with findViewWithTag without keeping a
		// reference.
		accountEdit.setTag("account");
		accountEdit.setHint("请输入账号");
		accountEdit.setSingleLine(true);
		accountEdit.setText(account);
		addView(accountEdit);

		passwordEdit = new EditText(activity);
		passwordEdit.setTag("password");
		passwordEdit.setHint("请输入密码");
		passwordEdit.setSingleLine(true);
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordEdit.setText(password);
		addView(passwordEdit);

		Button loginButton = new Button(activity);
		loginButton.setTag("login");
		loginButton.setText("登录");
		loginButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
		addView(loginButton);

		Button registerButton = new Button(activity);
		registerButton.setTag("register");
		registerButton.setText("注册账号");
		registerButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openRegister();
			}
		});
		addView(registerButton);
	}

	private void login() {
		// The account is trimmed but the password is not, so "  bob " logs in as "bob" while
		// spaces in a password are kept; an all-space account trims to empty and fails the check
		// below.
		final String account = accountEdit.getText().toString().trim();
		final String password = passwordEdit.getText().toString();
		// Either field empty stops here with a toast, and no request is sent.
		if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
			Toast.makeText(activity, "账号和密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		// account and password are final so the callback can save exactly the values that were
		// sent.
		GameSdkManager.requireInstance().loginWithPassword(account, password, new LoginCallback() {
			@Override
			public void onLoginSuccess(UserInfo userInfo) {
				GameSdkManager sdkManager = GameSdkManager.requireInstance();
				// Credentials are saved only after the server accepts them, then login prefs are
				// written, then the notice is shown, and only then is the host closed.
				sdkManager.saveCredentials(account, password);
				rememberLogin(activity);
				sdkManager.showNotice(userInfo);
				finishLoginActivity();
			}

			@Override
			public void onFailure(int code, String message) {
				// The error code is ignored and the message is shown as is; the form stays open so
				// the user can retry.
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** 与自动登录一样记下登录时间，否则下次不会自动登录；注册成功后 RegisterActivity 也调用 */
	public static void rememberLogin(Context context) {
		PrefsHelper prefs = PrefsHelper.from(context);
		// The three values are stored as strings, including the literal "false" flags, so readers
		// of these keys must compare strings.
		prefs.putString("save_old_login_time", GameSdkManager.requireInstance().currentTimeString());
		prefs.putString("crash_if_first", "false");
		prefs.putString("logout_autologin", "false");
	}

	private void openRegister() {
		// The click is reported before leaving, while this activity is still alive.
		EventReporter.getInstance(activity).reportClickRegisterButton(activity);
		activity.startActivity(new Intent(activity, RegisterActivity.class));
		// RegisterActivity is started before the host finishes, so the user never lands on a bare
		// screen.
		finishLoginActivity();
	}

	/** 游戏自己的界面不关闭 */
	private void finishLoginActivity() {
		// Any other host is left running, since the view may be embedded in a game's own screen.
		if (activity instanceof LoginActivity) {
			activity.finish();
		}
	}
}
