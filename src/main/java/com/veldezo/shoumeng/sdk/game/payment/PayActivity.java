/*
 * Builds the recharge screen in code from the PaymentInfo passed in the intent. The screen has an
 * amount field, the coin total that amount buys, card fields when a carrier way is offered, and
 * one button per payment way. A button press checks the amount against the minimum, fills a
 * PayOrder, asks PayFactory for the matching BasePay and starts it with this activity. The shared
 * payListener closes the screen on success or cancel and leaves it open on failure. Activity
 * results are forwarded to the payment in progress.
 */
package com.veldezo.shoumeng.sdk.game.payment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.veldezo.shoumeng.sdk.app.report.StatReporter;
import com.veldezo.shoumeng.sdk.game.GameSdkManager;
import com.veldezo.shoumeng.sdk.game.model.PaymentInfo;
import com.veldezo.shoumeng.sdk.game.payment.view.PayWayInfo;
import com.veldezo.shoumeng.sdk.resource.DrawableLoader;
import com.veldezo.shoumeng.sdk.util.ConvertUtil;
import com.veldezo.shoumeng.sdk.util.ViewUtil;

import java.util.List;

/** 充值界面：金额、游戏币数量和各支付方式 */
public class PayActivity extends Activity {
	private PaymentInfo paymentInfo;
	private EditText amountView;
	private TextView coinsView;
	private EditText cardNumberView;
	private EditText cardPasswordView;
	/**
	 * The payment in progress, kept so that onActivityResult can forward to it. Each new pay
	 * attempt replaces it.
	 */
	private BasePay payment;
	/**
	 * Amount of the last started payment, which is reported on success. It is set only once a
	 * payment object exists.
	 */
	private int payAmount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read once from the "payment_info" extra. Later code uses it without a null check, so the
		// caller must supply it.
		paymentInfo = (PaymentInfo) getIntent().getSerializableExtra("payment_info");

		int padding = ViewUtil.getDip(this, 10);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(padding, padding, padding, padding);

		TextView amountLabel = new TextView(this);
		amountLabel.setText("充值金额（元）");
		layout.addView(amountLabel);

		amountView = new EditText(this);
		amountView.setTag("amount");
		amountView.setInputType(InputType.TYPE_CLASS_NUMBER);
		amountView.setText(String.valueOf(paymentInfo.getRequestAmount()));
		// When the amount is not selectable, the field is disabled and keeps the requested amount.
		amountView.setEnabled(paymentInfo.isAmountSelectable());
		layout.addView(amountView);

		coinsView = new TextView(this);
		coinsView.setTag("coins");
		layout.addView(coinsView);
		// Must run after coinsView exists. The first call is made here because the listener is
		// attached after the initial setText and never sees it.
		updateCoins();
		amountView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateCoins();
			}
		});

		List<PayWayInfo> payways = paymentInfo.getPaywayInfoList();
		if (payways != null) {
			for (PayWayInfo info : payways) {
				// The card number and password fields are added only once, for the first carrier
				// code in the list, even when several carrier ways are offered.
				if (cardNumberView == null && isCarrier(info.getCode())) {
					cardNumberView = new EditText(this);
					cardNumberView.setTag("card_number");
					cardNumberView.setHint("充值卡卡号");
					layout.addView(cardNumberView);
					cardPasswordView = new EditText(this);
					cardPasswordView.setTag("card_password");
					cardPasswordView.setHint("充值卡密码");
					layout.addView(cardPasswordView);
				}
			}
			// A second pass over the list, so that the card fields sit above all the payment
			// buttons.
			for (final PayWayInfo info : payways) {
				Button button = new Button(this);
				// The code serves both as the view tag and as the key pay uses to pick the payment
				// class.
				button.setTag(info.getCode());
				button.setText(info.getName());
				BitmapDrawable icon = DrawableLoader.getBitmapDrawable(info.getIcon());
				button.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						pay(info.getCode());
					}
				});
				layout.addView(button);
			}
		}

		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(layout);
		setContentView(scrollView);
	}

	/**
	 * True for any of the three carrier codes defined in PayFactory.
	 */
	private boolean isCarrier(String code) {
		return PayFactory.chinaMobile.equals(code) || PayFactory.chinaUnicom.equals(code)
				|| PayFactory.chinaTelecom.equals(code);
	}

	private int getAmount() {
		return ConvertUtil.toInt(amountView.getText().toString());
	}

	/**
	 * Example: an amount of 6 with ratio 10 shows 60 followed by the coin name.
	 */
	private void updateCoins() {
		coinsView.setText(getAmount() * paymentInfo.getRatio() + paymentInfo.getCoinName());
	}

	private void pay(String code) {
		int amount = getAmount();
		// An amount below the minimum stops here with a toast, and no request is sent.
		if (amount < paymentInfo.getMinAmount()) {
			makeToast("充值金额不能少于" + paymentInfo.getMinAmount() + "元");
			return;
		}

		PayOrder order = new PayOrder();
		order.setDeviceId(paymentInfo.getDeviceId());
		order.setPacketId(String.valueOf(paymentInfo.getPackageId()));
		order.setGameId(String.valueOf(paymentInfo.getGameId()));
		order.setPayWay(code);
		order.setGameServerId(ConvertUtil.toInt(paymentInfo.getServerId()));
		order.setCpOrderId(paymentInfo.getCpOrderId());
		order.setUserId(paymentInfo.getUserInfo().getLoginAccount());
		order.setTotalFee(amount);
		order.setRatio(paymentInfo.getRatio());
		order.setCoinName(paymentInfo.getCoinName());
		order.setGameName(paymentInfo.getGameName());
		order.setSessionId(paymentInfo.getUserInfo().getSessionId());
		// Card details are filled in for every payment way whenever the card fields exist, not
		// only for carrier codes.
		if (cardNumberView != null) {
			order.setCardNumber(cardNumberView.getText().toString());
			order.setCardPassword(cardPasswordView.getText().toString());
		}

		// An unsupported code throws IllegalStateException. Its message is shown and no payment
		// starts.
		try {
			payment = PayFactory.createPayment(code);
		} catch (IllegalStateException e) {
			makeToast(e.getMessage());
			return;
		}
		payAmount = amount;
		// The listener is set before start because start triggers startPay, whose callbacks use
		// it.
		payment.setPayListener(payListener);
		payment.start(this, order);
	}

	/**
	 * Shared by every payment started here. On success it notifies the SDK, reports the amount and
	 * closes the screen. On cancel it notifies the SDK and closes. On failure it only shows a
	 * toast, so the user can try again.
	 */
	private PayListener payListener = new PayListener() {
		@Override
		public void onPaySuccess() {
			GameSdkManager.requireInstance().notifyPayFinished();
			StatReporter.initInstance(PayActivity.this).onGdtPay(payAmount);
			finish();
		}

		@Override
		public void onPayCancelled() {
			GameSdkManager.requireInstance().notifyPayCancelled();
			finish();
		}

		@Override
		public void onPayFailed(int errorCode, String errorMessage) {
			makeToast(errorMessage);
		}
	};

	/**
	 * Forwarded so that payment classes overriding onActivityResult receive the result. Nothing is
	 * forwarded before the first pay.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (payment != null) {
			payment.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Pressing back counts as a cancelled payment; the SDK is told before the screen closes.
	 */
	@Override
	public void onBackPressed() {
		GameSdkManager.requireInstance().notifyPayCancelled();
		finish();
	}

	private void makeToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
