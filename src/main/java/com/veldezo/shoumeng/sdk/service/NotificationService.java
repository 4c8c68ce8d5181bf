/*
 * Polls the server for new messages once a login account arrives in the start intent, and posts a
 * notification whenever the reply flags one. Each start that carries an account cancels a pending
 * check and runs one at once. Each reply, success or failure, schedules the next check five
 * minutes later on the service's handler. The checks therefore form a self-rescheduling chain that
 * stops only when the service is destroyed.
 */
package com.veldezo.shoumeng.sdk.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.veldezo.shoumeng.sdk.game.GameLogger;
import com.veldezo.shoumeng.sdk.game.GameSdkManager;
import com.veldezo.shoumeng.sdk.game.model.MessageInfo;
import com.veldezo.shoumeng.sdk.game.model.parser.NewMessageParser;
import com.veldezo.shoumeng.sdk.net.HttpRequestTask;
import com.veldezo.shoumeng.sdk.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** 登录后定时询问服务器是否有新消息，有则发通知 */
public class NotificationService extends Service {
	private static final String NEW_MESSAGE_URL = "https://www.gamesdk.example/api/message/new_message";
	private static final String CHANNEL_ID = "shoumeng_message";
	private static final int NOTIFICATION_ID = 3001;
	/** 每 5 分钟查一次 */
	private static final long CHECK_INTERVAL = 5 * 60 * 1000L;

	/**
	 * Bound to the thread that creates the service, the main thread, so checkTask and the
	 * rescheduling run there.
	 */
	private final Handler handler = new Handler();
	private String loginAccount;

	private final Runnable checkTask = new Runnable() {
		@Override
		public void run() {
			checkNewMessage();
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A start without the extra leaves the account and the schedule unchanged.
		if (intent != null && intent.hasExtra("login_account")) {
			loginAccount = intent.getStringExtra("login_account");
			// Drops a queued delayed check so that the immediate check below does not run
			// alongside an older pending one.
			handler.removeCallbacks(checkTask);
			checkNewMessage();
		}
		// If the process is killed, the system does not recreate the service, so polling resumes
		// only on the next explicit start.
		return START_NOT_STICKY;
	}

	private void checkNewMessage() {
		JSONObject jReq = new JSONObject();
		try {
			jReq.put("login_account", loginAccount);
			jReq.put("game_id", GameSdkManager.requireInstance().getGameId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new HttpRequestTask<MessageInfo>(this, null, new NewMessageParser(), new ResponseCallback<MessageInfo>() {
			@Override
			public void onSuccess(MessageInfo result) {
				// Only a flag of exactly 1 notifies; a null result counts as no message.
				if (result != null && result.getHasNewMessage() == 1) {
					showNotification();
				}
				// Both callbacks reschedule, so a failed request does not end the polling.
				handler.postDelayed(checkTask, CHECK_INTERVAL);
			}

			@Override
			public void onFailure(int code, String message) {
				GameLogger.log("new_message " + code + " " + message);
				handler.postDelayed(checkTask, CHECK_INTERVAL);
			}
		}).execute(NEW_MESSAGE_URL, jReq.toString());
	}

	private void showNotification() {
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// Android 8.0 and later require a channel, and creating the same channel id again just
		// updates it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息",
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(this, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(this);
		}
		builder.setSmallIcon(android.R.drawable.stat_notify_chat)
				.setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
				.setContentText("您有新的消息")
				.setAutoCancel(true);
		// The fixed id makes a new notification replace the previous one instead of stacking.
		manager.notify(NOTIFICATION_ID, builder.build());
	}

	@Override
	public void onDestroy() {
		// Without this, the queued check would still fire after the service is gone.
		handler.removeCallbacks(checkTask);
		super.onDestroy();
	}
}
