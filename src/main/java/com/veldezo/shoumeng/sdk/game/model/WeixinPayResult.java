/*
 * Holds the payment parameters returned by the order request. WxPay passes all seven of them to
 * WxPayClient.pay to open the client payment.
 */
package com.veldezo.shoumeng.sdk.game.model;

/** 微信下单返回的支付参数 */
public class WeixinPayResult {
	private String appId;
	private String nonceStr;
	/**
	 * "package" is a reserved word in Java, so this value is stored as packageValue while its
	 * accessors are named getPackage and setPackage.
	 */
	private String packageValue;
	private String partnerId;
	private String prepayId;
	private String timestamp;
	private String sign;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public void setNonceStr(String nonceStr) {
		this.nonceStr = nonceStr;
	}

	public String getPackage() {
		return packageValue;
	}

	public void setPackage(String packageValue) {
		this.packageValue = packageValue;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public void setPrepayId(String prepayId) {
		this.prepayId = prepayId;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

}
