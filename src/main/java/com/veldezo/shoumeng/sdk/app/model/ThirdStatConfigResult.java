/*
 * Wraps the per-platform configurations in the same order as the server's data array.
 */
package com.veldezo.shoumeng.sdk.app.model;

import java.util.List;

/** 第三方统计的渠道配置 */
public class ThirdStatConfigResult {
	private List<ThirdStatChannelConfig> data;

	public List<ThirdStatChannelConfig> getData() {
		return data;
	}

	public void setData(List<ThirdStatChannelConfig> data) {
		this.data = data;
	}

}
