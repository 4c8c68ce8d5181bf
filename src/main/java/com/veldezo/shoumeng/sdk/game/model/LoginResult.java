package com.veldezo.shoumeng.sdk.game.model;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so changing the fields changes the computed one.
 */
public class LoginResult implements BaseResponse, Serializable {
	private int result;
	private String message;
	/**
	 * userId defaults to 0 when never set, the same value an explicit 0 would give.
	 */
	private int userId;
	/**
	 * Several fields keep snake_case names (sms_addr, save_password, query_time) while their
	 * accessors use camelCase. Anything reading fields by name through reflection sees the
	 * snake_case form.
	 */
	private String sms_addr;
	private String loginAccount;
	private String sessionId; // Session唯一标识
	private long timeStamp; // 服务器当前时间戳
	private String verify; // 用于验证
	private String phone;
	/**
	 * save_password is held as a String, not a boolean.
	 */
	private String save_password;
	/**
	 * No unit or lower bound is enforced here, and 0 is the value when never set.
	 */
	private int query_time;

	/**
	 * 获取查询请求间隔时间
	 * 
	 * @return query_time
	 */
	public int getQueryTime() {
		return query_time;
	}

	/**
	 * 设置查询请求间隔时间
	 * 
	 * @param query_time
	 *            query_time
	 */
	public void setQueryTime(int query_time) {
		this.query_time = query_time;
	}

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
	 * 获取 message
	 * 
	 * @return message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * 设置 message
	 * 
	 * @param message
	 *            message
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	public String getSmsAddr() {
		return sms_addr;
	}

	public void setSmsAddr(String sms_addr) {
		this.sms_addr = sms_addr;
	}

	/**
	 * 获取 userId
	 * 
	 * @return userId
	 */
	public int getUserId() {
		return userId;
	}

	/**
	 * 设置 userId
	 * 
	 * @param userId
	 *            userId
	 */
	public void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * 获取 loginAccount
	 * 
	 * @return loginAccount
	 */
	public String getLoginAccount() {
		return loginAccount;
	}

	/**
	 * 设置 loginAccount
	 * 
	 * @param loginAccount
	 *            loginAccount
	 */
	public void setLoginAccount(String loginAccount) {
		this.loginAccount = loginAccount;
	}

	/**
	 * 获取 sessionId
	 * 
	 * @return sessionId
	 */
	public String getSessionId() {
		return sessionId;
	}

	/**
	 * 设置 sessionId
	 * 
	 * @param sessionId
	 *            sessionId
	 */
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * 获取 timeStamp
	 * 
	 * @return timeStamp
	 */
	public long getTimeStamp() {
		return timeStamp;
	}

	/**
	 * 设置 timeStamp
	 * 
	 * @param timeStamp
	 *            timeStamp
	 */
	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	/**
	 * 获取 verify
	 * 
	 * @return verify
	 */
	public String getVerify() {
		return verify;
	}

	/**
	 * 设置 verify
	 * 
	 * @param verify
	 *            verify
	 */
	public void setVerify(String verify) {
		this.verify = verify;
	}

	/**
	 * 获取 phone
	 * 
	 * @return phone
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * 设置 phone
	 * 
	 * @param phone
	 *            phone
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSavePassword() {
		return save_password;
	}

	public void setSavePassword(String save_password) {
		this.save_password = save_password;
	}

}
