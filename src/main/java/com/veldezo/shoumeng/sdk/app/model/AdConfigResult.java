package com.veldezo.shoumeng.sdk.app.model;

/** 广告激活统计配置，data 为 "data" 对象的 JSON 文本 */
public class AdConfigResult {
	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

}
