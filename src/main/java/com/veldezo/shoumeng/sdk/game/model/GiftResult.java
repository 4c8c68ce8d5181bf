/*
 * Holds a gift count as an unparsed String.
 */
package com.veldezo.shoumeng.sdk.game.model;

/** 礼包数量 */
public class GiftResult {
	private String giftNum;

	public String getGiftNum() {
		return giftNum;
	}

	public void setGiftNum(String giftNum) {
		this.giftNum = giftNum;
	}

}
