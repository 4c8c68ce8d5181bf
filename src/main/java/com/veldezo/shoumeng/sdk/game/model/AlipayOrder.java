/*
 * A plain mutable holder for an Alipay order response: ids, a result code, two signature strings,
 * a token, merchant details, trade name, description, time, amount and currency, and a notify URL.
 * Each setter stores its argument directly, so every field keeps whatever the parser put in.
 */
package com.veldezo.shoumeng.sdk.game.model;

/** 支付宝下单返回的订单信息 */
public class AlipayOrder {
	private String orderId;
	/**
	 * An int result code; unset it is 0, so a missing value looks the same as a response that sent
	 * 0.
	 */
	private int result;
	/**
	 * signData and signDataAgain are separate fields; nothing here compares them or checks either.
	 */
	private String signData;
	private String token;
	private String merchantUserId;
	private String merchantMobile;
	private String merchantNum;
	private String merchantRemark;
	/**
	 * orderNo is kept apart from orderId, and no code here links the two.
	 */
	private String orderNo;
	private String tradeName;
	private String tradeDescription;
	/**
	 * Trade time stays a raw string and is not parsed.
	 */
	private String tradeTime;
	/**
	 * An int with no unit attached here; callers must know the unit the server uses.
	 */
	private int tradeAmount;
	private String currency;
	private String notifyUrl;
	private String signDataAgain;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getSignData() {
		return signData;
	}

	public void setSignData(String signData) {
		this.signData = signData;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getMerchantUserId() {
		return merchantUserId;
	}

	public void setMerchantUserId(String merchantUserId) {
		this.merchantUserId = merchantUserId;
	}

	public String getMerchantMobile() {
		return merchantMobile;
	}

	public void setMerchantMobile(String merchantMobile) {
		this.merchantMobile = merchantMobile;
	}

	public String getMerchantNum() {
		return merchantNum;
	}

	public void setMerchantNum(String merchantNum) {
		this.merchantNum = merchantNum;
	}

	public String getMerchantRemark() {
		return merchantRemark;
	}

	public void setMerchantRemark(String merchantRemark) {
		this.merchantRemark = merchantRemark;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getTradeName() {
		return tradeName;
	}

	public void setTradeName(String tradeName) {
		this.tradeName = tradeName;
	}

	public String getTradeDescription() {
		return tradeDescription;
	}

	public void setTradeDescription(String tradeDescription) {
		this.tradeDescription = tradeDescription;
	}

	public String getTradeTime() {
		return tradeTime;
	}

	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}

	public int getTradeAmount() {
		return tradeAmount;
	}

	public void setTradeAmount(int tradeAmount) {
		this.tradeAmount = tradeAmount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getSignDataAgain() {
		return signDataAgain;
	}

	public void setSignDataAgain(String signDataAgain) {
		this.signDataAgain = signDataAgain;
	}

}
