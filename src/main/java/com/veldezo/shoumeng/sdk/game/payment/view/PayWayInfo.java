/*
 * Describes one payment way. It is Serializable so the list of ways can travel inside the
 * PaymentInfo intent extra. PayActivity uses code as the button tag and the PayFactory key, name
 * as the button label, and icon for DrawableLoader. tag and rank are not read there.
 */
package com.veldezo.shoumeng.sdk.game.payment.view;

import java.io.Serializable;

/** 支付方式 */
public class PayWayInfo implements Serializable {
	private String name;
	private String code;
	private int tag;
	private int rank;
	private String icon;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

}
