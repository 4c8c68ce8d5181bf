/*
 * A mutable holder for order details: a code and message, order and user ids, an order time, a
 * receive URL, a merchant id, a product name, a signing source string and a signature. Every
 * setter stores its argument as given.
 */
package com.veldezo.shoumeng.sdk.game.model;

/** 订单详情 */
public class OrderDetailInfo {
	private int code;
	private String message;
	private String orderId;
	private String userId;
	/**
	 * The order time stays a raw string.
	 */
	private String orderDateTime;
	private String receiveUrl;
	private String merchantId;
	private String productName;
	/**
	 * signSrc and sign are carried side by side; nothing here builds or checks the signature.
	 */
	private String signSrc;
	private String sign;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getOrderDateTime() {
		return orderDateTime;
	}

	public void setOrderDateTime(String orderDateTime) {
		this.orderDateTime = orderDateTime;
	}

	public String getReceiveUrl() {
		return receiveUrl;
	}

	public void setReceiveUrl(String receiveUrl) {
		this.receiveUrl = receiveUrl;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getSignSrc() {
		return signSrc;
	}

	public void setSignSrc(String signSrc) {
		this.signSrc = signSrc;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

}
