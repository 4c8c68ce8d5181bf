package com.veldezo.shoumeng.sdk.game.model;

/**
 * Holds the outcome of one order check. result has no constants defined here, and unset fields
 * read as 0 and null.
 */
public class OrderCheckResult {
	private int result;
	private String orderId;
	private String checkMsg;

	/**
	 * 获取 result
	 * 
	 * @return result
	 */
	public int getResult() {
		return result;
	}

	/**
	 * 设置 result
	 * 
	 * @param result
	 *            result
	 */
	public void setResult(int result) {
		this.result = result;
	}

	/**
	 * 获取 checkMsg
	 * 
	 * @return checkMsg
	 */
	public String getCheckMsg() {
		return checkMsg;
	}

	/**
	 * 设置 checkMsg
	 * 
	 * @param checkMsg
	 *            checkMsg
	 */
	public void setCheckMsg(String checkMsg) {
		this.checkMsg = checkMsg;
	}

	/**
	 * 获取 orderId
	 * 
	 * @return orderId orderId
	 */
	public String getOrderId() {
		return orderId;
	}

	/**
	 * 设置 orderId
	 * 
	 * @param orderId
	 *            orderId orderId
	 */
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

}
