/*
 * Builds a QR payment screen in code and sends every intent extra as one JSON order to the QR
 * payment endpoint. When the order is created, it downloads the order's QR image and shows it. The
 * order request shows progress through a RequestContext on this activity, while the image download
 * gets none. The done button reports a finished payment and back reports a cancel; neither waits
 * for the requests.
 */
package com.veldezo.shoumeng.sdk.game.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldezo.shoumeng.sdk.base.request.RequestContext;
import com.veldezo.shoumeng.sdk.game.GameSdkManager;
import com.veldezo.shoumeng.sdk.game.model.OrderResultInfo;
import com.veldezo.shoumeng.sdk.game.model.parser.OrderResultParser;
import com.veldezo.shoumeng.sdk.net.BitmapRequestTask;
import com.veldezo.shoumeng.sdk.net.HttpRequestTask;
import com.veldezo.shoumeng.sdk.net.ResponseCallback;
import com.veldezo.shoumeng.sdk.util.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

/** 扫码支付：下单后显示二维码 */
public class PaymentQRPayActivity extends Activity {
	private ImageView codeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Extras must be present: total_fee fills the title and all of them form the order.
		Bundle extras = getIntent().getExtras();

		int padding = ViewUtil.getDip(this, 10);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setPadding(padding, padding, padding, padding);

		TextView titleView = new TextView(this);
		// getInt gives 0 when total_fee is missing or not an int, so the title then shows 0.
		titleView.setText("请扫描二维码支付 " + extras.getInt("total_fee") + " 元");
		layout.addView(titleView);

		codeView = new ImageView(this);
		// Tags let findViewWithTag, as the walkthrough test uses, reach the image and the button.
		codeView.setTag("qr_code");
		int size = ViewUtil.getDip(this, 200);
		layout.addView(codeView, new LinearLayout.LayoutParams(size, size));

		Button doneButton = new Button(this);
		doneButton.setTag("done");
		doneButton.setText("完成");
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Done reports a finished payment whether or not the code loaded; it relies only
				// on the player pressing it.
				GameSdkManager.requireInstance().notifyPayFinished();
				finish();
			}
		});
		layout.addView(doneButton);
		setContentView(layout);

		JSONObject order = new JSONObject();
		try {
			// Each extra is copied under its own key; if a put throws, the loop stops and the
			// order holds only the keys copied before it.
			for (String key : extras.keySet()) {
				order.put(key, extras.get(key));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String api = "https://www.gamesdk.example/payment/qrpay/";
		HttpRequestTask<OrderResultInfo> request = new HttpRequestTask<OrderResultInfo>(
				this,
				new RequestContext(this),
				new OrderResultParser(), new ResponseCallback<OrderResultInfo>() {

					@Override
					public void onSuccess(OrderResultInfo result) {
						// A null parse or any result other than 1 goes to onFailure, so the player
						// sees the same toast as for a request error.
						if (result == null || result.getResult() != 1) {
							onFailure(-1, "创建订单失败");
							return;
						}
						// Only a created order leads to the image request, which is keyed by its
						// order id.
						loadCode(result.getOrderId());
					}

					@Override
					public void onFailure(int errorCode, String errorMessage) {
						makeToast(errorMessage);
					}
				});
		request.execute(api, order.toString());
	}

	private void loadCode(String orderId) {
		String url = "https://www.gamesdk.example/payment/qrpay/code?order_id=" + orderId;
		// Unlike the order request, no request context is passed here.
		new BitmapRequestTask(this, null, new ResponseCallback<Bitmap>() {
			@Override
			public void onSuccess(Bitmap bitmap) {
				codeView.setImageBitmap(bitmap);
			}

			@Override
			public void onFailure(int errorCode, String errorMessage) {
				makeToast(errorMessage);
			}
		}).execute(url);
	}

	@Override
	public void onBackPressed() {
		// Back reports a cancel even when an order was already created.
		GameSdkManager.requireInstance().notifyPayCancelled();
		finish();
	}

	private void makeToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
