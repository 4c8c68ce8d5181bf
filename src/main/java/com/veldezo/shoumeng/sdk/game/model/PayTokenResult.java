/*
 * Holds an int result plus a token id and a merchant id from a Tenpay order; the result is 0 until
 * set.
 */
package com.veldezo.shoumeng.sdk.game.model;

/** 财付通下单返回的token */
public class PayTokenResult {
	private int result;
	private String tokenId;
	private String merchantId;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getTokenId() {
		return tokenId;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

}
