/*
 * Holds the order string, its signature and the signature type as three separate strings; nothing
 * here joins or checks them.
 */
package com.veldezo.shoumeng.sdk.game.model;

/** 下单返回的支付宝订单信息 */
public class PayOrderInfo {
	private String orderInfo;
	private String sign;
	private String signType;

	public String getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(String orderInfo) {
		this.orderInfo = orderInfo;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getSignType() {
		return signType;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

}
