/*
 * A mutable holder for a card binding response. It carries three separate int codes: status,
 * errorCode and resultCode. It carries three message strings: message, errorMsg and serverMessage.
 * It also keeps the card number, content, merchant and token ids, and tn.
 */
package com.veldezo.shoumeng.sdk.game.model;

/** 卡绑定返回结果 */
public class CardBindInfo {
	/**
	 * status, errorCode and resultCode are independent ints, all 0 until set; nothing here ranks
	 * them or derives one from another.
	 */
	private int status;
	/**
	 * message, errorMsg and serverMessage are stored separately, so a caller must pick which to
	 * show.
	 */
	private String message;
	private String cardNo;
	private int errorCode;
	private String errorMsg;
	private String serverMessage;
	private int resultCode;
	private String content;
	private String merchantId;
	private String tokenId;
	private String tn;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getServerMessage() {
		return serverMessage;
	}

	public void setServerMessage(String serverMessage) {
		this.serverMessage = serverMessage;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getTokenId() {
		return tokenId;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public String getTn() {
		return tn;
	}

	public void setTn(String tn) {
		this.tn = tn;
	}

}
