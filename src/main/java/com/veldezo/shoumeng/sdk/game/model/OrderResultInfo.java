/*
 * Holds an int order result and the order id; the result reads 0 until set.
 */
package com.veldezo.shoumeng.sdk.game.model;

/** 下单结果 */
public class OrderResultInfo {
	private int result;
	private String orderId;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

}
