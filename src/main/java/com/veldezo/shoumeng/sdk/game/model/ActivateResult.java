/*
 * A plain mutable holder for the data an activation returns: register and login URLs, game name,
 * minimum amount, SMS strings, customer service contacts, a share flag, payment ways, service
 * URLs, a token and a session key. Every setter stores its argument as given, with no conversion,
 * copy or check. Every field stays null, or 0 for minAmount, until set.
 */
package com.veldezo.shoumeng.sdk.game.model;

import com.veldezo.shoumeng.sdk.game.payment.view.PayWayInfo;

import java.util.List;

/** 激活返回的游戏信息 */
public class ActivateResult {
	private String registerUrl;
	private String loginUrl;
	private String gameName;
	/**
	 * The only numeric field here; unset it reads 0, which callers cannot tell apart from a real
	 * zero.
	 */
	private int minAmount;
	private String smsPattern1;
	private String smsPattern2;
	private String smsRegister;
	private String serviceQq;
	private String servicePhone;
	private String serviceEmail;
	private String serviceTime;
	private String serviceWechat;
	/**
	 * Kept as a String, not a boolean, so callers must compare the text themselves.
	 */
	private String isShare;
	/**
	 * Stored and returned by reference, so changes to the list show up in every holder of this
	 * object.
	 */
	private List<PayWayInfo> paywayInfoList;
	private String serviceUrl;
	/**
	 * A second URL kept alongside serviceUrl; nothing here chooses between them.
	 */
	private String serviceUrlBackup;
	private String token;
	/**
	 * Held as plain strings with no expiry or format attached.
	 */
	private String sessionKey;

	public String getRegisterUrl() {
		return registerUrl;
	}

	public void setRegisterUrl(String registerUrl) {
		this.registerUrl = registerUrl;
	}

	public String getLoginUrl() {
		return loginUrl;
	}

	public void setLoginUrl(String loginUrl) {
		this.loginUrl = loginUrl;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public int getMinAmount() {
		return minAmount;
	}

	public void setMinAmount(int minAmount) {
		this.minAmount = minAmount;
	}

	public String getSmsPattern1() {
		return smsPattern1;
	}

	public void setSmsPattern1(String smsPattern1) {
		this.smsPattern1 = smsPattern1;
	}

	public String getSmsPattern2() {
		return smsPattern2;
	}

	public void setSmsPattern2(String smsPattern2) {
		this.smsPattern2 = smsPattern2;
	}

	public String getSmsRegister() {
		return smsRegister;
	}

	public void setSmsRegister(String smsRegister) {
		this.smsRegister = smsRegister;
	}

	public String getServiceQq() {
		return serviceQq;
	}

	public void setServiceQq(String serviceQq) {
		this.serviceQq = serviceQq;
	}

	public String getServicePhone() {
		return servicePhone;
	}

	public void setServicePhone(String servicePhone) {
		this.servicePhone = servicePhone;
	}

	public String getServiceEmail() {
		return serviceEmail;
	}

	public void setServiceEmail(String serviceEmail) {
		this.serviceEmail = serviceEmail;
	}

	public String getServiceTime() {
		return serviceTime;
	}

	public void setServiceTime(String serviceTime) {
		this.serviceTime = serviceTime;
	}

	public String getServiceWechat() {
		return serviceWechat;
	}

	public void setServiceWechat(String serviceWechat) {
		this.serviceWechat = serviceWechat;
	}

	public String getIsShare() {
		return isShare;
	}

	public void setIsShare(String isShare) {
		this.isShare = isShare;
	}

	public List<PayWayInfo> getPaywayInfoList() {
		return paywayInfoList;
	}

	public void setPaywayInfoList(List<PayWayInfo> paywayInfoList) {
		this.paywayInfoList = paywayInfoList;
	}

	public String getServiceUrl() {
		return serviceUrl;
	}

	public void setServiceUrl(String serviceUrl) {
		this.serviceUrl = serviceUrl;
	}

	public String getServiceUrlBackup() {
		return serviceUrlBackup;
	}

	public void setServiceUrlBackup(String serviceUrlBackup) {
		this.serviceUrlBackup = serviceUrlBackup;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

}
