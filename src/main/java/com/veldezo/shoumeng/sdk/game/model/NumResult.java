/*
 * Holds one number as an unparsed String.
 */
package com.veldezo.shoumeng.sdk.game.model;

/** 数量 */
public class NumResult {
	private String num;

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

}
