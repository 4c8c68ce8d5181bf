/*
 * Holds the reply to an XML order request: a code and a result, both integers, plus a message, the
 * XML text and the server's order id. Both integer fields read 0 when never set.
 */
package com.veldezo.shoumeng.sdk.game.model;

/** Xml下单返回结果 */
public class XmlOrderInfo {
	private int code;
	private String message;
	private String xml;
	/** 服务器返回的订单号 */
	private String orderId;
	private int result;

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

	public String getXml() {
		return xml;
	}

	public void setXml(String xml) {
		this.xml = xml;
	}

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

}
