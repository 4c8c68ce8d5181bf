/*
 * A mutable holder for a payment query response. Every field is a String, including the codes and
 * the transaction status. It carries a result code, message, signature, app and customer ids,
 * payment info, request and transaction ids, transaction status and return code.
 */
package com.veldezo.shoumeng.sdk.game.model;

/** 支付查询返回的结果 */
public class PayQueryInfo {
	/**
	 * resultCode and retCode are both text codes kept separately, so callers must compare strings
	 * and choose which one to trust.
	 */
	private String resultCode;
	private String message;
	private String sign;
	private String appid;
	private String cusid;
	private String payInfo;
	private String reqsn;
	private String trxid;
	/**
	 * The transaction status stays raw text, with no mapping to states here.
	 */
	private String trxStatus;
	private String retCode;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getCusid() {
		return cusid;
	}

	public void setCusid(String cusid) {
		this.cusid = cusid;
	}

	public String getPayInfo() {
		return payInfo;
	}

	public void setPayInfo(String payInfo) {
		this.payInfo = payInfo;
	}

	public String getReqsn() {
		return reqsn;
	}

	public void setReqsn(String reqsn) {
		this.reqsn = reqsn;
	}

	public String getTrxid() {
		return trxid;
	}

	public void setTrxid(String trxid) {
		this.trxid = trxid;
	}

	public String getTrxStatus() {
		return trxStatus;
	}

	public void setTrxStatus(String trxStatus) {
		this.trxStatus = trxStatus;
	}

	public String getRetCode() {
		return retCode;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

}
