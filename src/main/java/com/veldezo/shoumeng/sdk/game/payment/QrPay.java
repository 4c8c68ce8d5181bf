/*
 * Hands the order to PaymentQRPayActivity as intent extras, using the same keys as the common JSON
 * body, then finishes the current activity; no listener callback is made here.
 */
package com.veldezo.shoumeng.sdk.game.payment;

import android.content.Intent;

import com.veldezo.shoumeng.sdk.game.activity.PaymentQRPayActivity;

public class QrPay extends BasePay {
	@Override
	public void startPay() {
		Intent intent = new Intent(activity, PaymentQRPayActivity.class);
		intent.putExtra("device_id", payOrder.getDeviceId());
    	intent.putExtra("packet_id", payOrder.getPacketId());
    	intent.putExtra("payway", payOrder.getPayWay());
    	intent.putExtra("game_id", payOrder.getGameId());
    	// Server id, fee and ratio are ints, so they travel as int extras.
    	intent.putExtra("game_server_id", payOrder.getGameServerId());
    	intent.putExtra("cp_order_id", payOrder.getCpOrderId());
    	intent.putExtra("user_id", payOrder.getUserId());
    	intent.putExtra("total_fee", payOrder.getTotalFee());
    	intent.putExtra("ratio", payOrder.getRatio());
    	intent.putExtra("coin_name", payOrder.getCoinName());
    	intent.putExtra("award_code", payOrder.getAwardCode());
    	activity.startActivity(intent);
    	activity.finish();
	}
}
