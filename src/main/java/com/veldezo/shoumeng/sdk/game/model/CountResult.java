/*
 * Holds one count, kept as a String and not parsed.
 */
package com.veldezo.shoumeng.sdk.game.model;

/** 数量 */
public class CountResult {
	private String count;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

}
