/*
 * Holds a UnionPay order reply: two separate ints, code and result, a message, an XML string and
 * tn. The ints are both 0 until set.
 */
package com.veldezo.shoumeng.sdk.game.model;

/** 银联下单结果 */
public class PayResult {
	private int code;
	private String message;
	private String xml;
	private String tn;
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

	public String getTn() {
		return tn;
	}

	public void setTn(String tn) {
		this.tn = tn;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

}
