/*
 * A serializable bean holding one purchase request, which the payment handlers turn into JSON
 * request bodies. toJsonObject builds the common body in one of two key layouts. toJsonString,
 * toAlrovanJsonString, toCardJsonString and toWanyoubiJsonString each start from that body and add
 * their own keys. The card and wanyoubi fields are sent only by their own serializers.
 */
package com.veldezo.shoumeng.sdk.game.payment;

import com.veldezo.shoumeng.sdk.game.GameSdkManager;
import com.veldezo.shoumeng.sdk.game.GameLogger;

import java.io.Serializable;

import org.json.JSONObject;

public class PayOrder implements Serializable {
	private String deviceId;
	private String packetId;
	private String gameId;
	private String payWay;
	private int gameServerId;
	private String cpOrderId;
	private String userId;
	/**
	 * The fee in whole units as sent to the server; AlrovanPay multiplies it by 100 for its SDK
	 * and by ratio for the coin description.
	 */
	private int totalFee;
	/**
	 * Game coins per fee unit: with totalFee 6 and ratio 10, the order stands for 60 coins.
	 */
	private int ratio;
	private String coinName;
	private String awardCode;
	
	//card only
	private String cardPassword;
	private String cardNumber;
	
	//wanyoubi only
	private String gameName;
	private String sessionId;
	private boolean revisable;

	public String getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public String getPacketId() {
		return packetId;
	}
	public void setPacketId(String packetId) {
		this.packetId = packetId;
	}
	public String getGameId() {
		return gameId;
	}
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}
	public String getPayWay() {
		return payWay;
	}
	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}
	public int getGameServerId() {
		return gameServerId;
	}
	public void setGameServerId(int gameServerId) {
		this.gameServerId = gameServerId;
	}
	public String getCpOrderId() {
		return cpOrderId;
	}
	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}
	public int getTotalFee() {
		return totalFee;
	}
	public void setTotalFee(int totalFee) {
		this.totalFee = totalFee;
	}
	public int getRatio() {
		return ratio;
	}
	public void setRatio(int ratio) {
		this.ratio = ratio;
	}
	public String getCoinName() {
		return coinName;
	}
	public void setCoinName(String coinName) {
		this.coinName = coinName;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public String getCardPassword() {
		return cardPassword;
	}
	public void setCardPassword(String cardPassword) {
		this.cardPassword = cardPassword;
	}
	public String getCardNumber() {
		return cardNumber;
	}
	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
	
	public String getGameName() {
		return gameName;
	}
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
	
	public String getSessionId() {
		return sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public boolean isRevisable() {
		return revisable;
	}
	public void setRevisable(boolean revisable) {
		this.revisable = revisable;
	}
	
	public String getAwardCode() {
		return awardCode;
	}
	public void setAwardCode(String awardCode) {
		this.awardCode = awardCode;
	}
	/**
	 * Each call builds a new object, so the serializers can add keys without affecting other
	 * calls. Any exception is caught and logged, so the result may be partial: put stops at the
	 * first failure and later keys are missing. For example, if getRefer throws, refer is absent
	 * but every key before it is present.
	 */
	public JSONObject toJsonObject() {
    	JSONObject payRequest = new JSONObject();
    	
    	try {
			GameSdkManager.requireInstance();
			// This layout is chosen only when themeId is 2 and payWay is nowwxpay or alipay. It
			// renames device_id, packet_id and user_id to device_code, package_id and
			// login_account, and adds imei and an empty refer_param.
			if (2==GameSdkManager.themeId&&("nowwxpay".equals(payWay)||"alipay".equals(payWay))) {
				payRequest.put("sdk_version", "2.8.7");
				// Prefixing "" sends these values as JSON strings, whatever their type.
				payRequest.put("channel_label", ""+GameSdkManager.channelLabel);
				payRequest.put("platform", ""+GameSdkManager.platform);
				payRequest.put("device_code", deviceId);
				payRequest.put("imei", GameSdkManager.requireInstance().getSdkConfig().getImei());
				payRequest.put("package_id", packetId);
				payRequest.put("payway", payWay);
				payRequest.put("game_id", gameId);
				payRequest.put("game_server_id", gameServerId);
				payRequest.put("cp_order_id", cpOrderId);
				payRequest.put("login_account", userId);
				payRequest.put("total_fee", totalFee);
				payRequest.put("ratio", ratio);
				payRequest.put("refer_param", "");
				payRequest.put("coin_name", coinName);
				payRequest.put("award_code", awardCode);
				payRequest.put("refer", GameSdkManager.requireInstance().getRefer());
			}else{
				payRequest.put("sdk_version", "2.8.7");
				payRequest.put("channel_label", ""+GameSdkManager.channelLabel);
				payRequest.put("platform", ""+GameSdkManager.platform);
				payRequest.put("device_id", deviceId);
				payRequest.put("packet_id", packetId);
				payRequest.put("payway", payWay);
				payRequest.put("game_id", gameId);
				payRequest.put("game_server_id", gameServerId);
				payRequest.put("cp_order_id", cpOrderId);
				payRequest.put("user_id", userId);
				payRequest.put("total_fee", totalFee);
				payRequest.put("ratio", ratio);
				payRequest.put("coin_name", coinName);
				payRequest.put("award_code", awardCode);
				payRequest.put("refer", GameSdkManager.requireInstance().getRefer());
			}
		} catch (Exception e) {
			if(GameLogger.ENABLE)GameLogger.logError("支付信息提交错误");
			e.printStackTrace();
		}
		return payRequest;
	}
    
    public String toJsonString() {
    	return toJsonObject().toString();
    }

	/**
	 * Adds the PP product id under payway_pp; a failure here is logged and the body is returned
	 * without it.
	 */
	public String toAlrovanJsonString(String productId) {
		JSONObject payRequest = toJsonObject();
		try {
			payRequest.put("payway_pp", productId);
		} catch (Exception e) {
			if(GameLogger.ENABLE)GameLogger.logError("PP支付信息提交错误");
			e.printStackTrace();
		}
		return payRequest.toString();
	}
	
	/**
	 * Adds the card number and password on top of the common body.
	 */
	public String toCardJsonString() {
		JSONObject payRequest = toJsonObject();
		try {
			payRequest.put("card_no", cardNumber);
			payRequest.put("card_pass", cardPassword);
		} catch (Exception e) {
			if(GameLogger.ENABLE)GameLogger.logError("手机卡支付信息提交错误");
			e.printStackTrace();
		}
		return payRequest.toString();
	}

	public String toWanyoubiJsonString() {
		JSONObject payRequest = toJsonObject();
		try {
			// Overwrites the payway from the common body with "wanyoubi", whatever payWay holds.
			payRequest.put("payway", "wanyoubi");
			payRequest.put("game_name", gameName);
			payRequest.put("session_id", sessionId);
			payRequest.put("revisable",revisable);
		} catch (Exception e) {
			if(GameLogger.ENABLE)GameLogger.logError("手机卡支付信息提交错误");
			e.printStackTrace();
		}
		return payRequest.toString();
	}
}
