/*
 * A code and message plus an int hasNewGifts flag; each is 0 or null until set.
 */
package com.veldezo.shoumeng.sdk.game.model;

/** 是否有新礼包 */
public class GiftsInfo {
	private int code;
	private String message;
	private int hasNewGifts;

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

	public int getHasNewGifts() {
		return hasNewGifts;
	}

	public void setHasNewGifts(int hasNewGifts) {
		this.hasNewGifts = hasNewGifts;
	}

}
