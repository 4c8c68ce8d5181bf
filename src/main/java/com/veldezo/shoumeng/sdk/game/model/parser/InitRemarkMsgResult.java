/*
 * Plain holder for four independent strings with getters and setters; nothing is validated or
 * defaulted, so an unset field stays null.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

public class InitRemarkMsgResult {
	private String url;
	private String rightTop;
	private String rightBottom;
	private String urlText;

	public String getUrlText() {
		return urlText;
	}

	public void setUrlText(String urlText) {
		this.urlText = urlText;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getRightTop() {
		return rightTop;
	}

	public void setRightTop(String rightTop) {
		this.rightTop = rightTop;
	}

	public String getRightBottom() {
		return rightBottom;
	}

	public void setRightBottom(String rightBottom) {
		this.rightBottom = rightBottom;
	}

	/**
	 * Wraps each value in single quotes even when null, so an unset url prints as url='null'.
	 */
	@Override
	public String toString() {
		return "InitRemarkMsgResult{" + "url='" + url + '\'' + ", rightTop='" + rightTop + '\'' + ", rightBottom='" + rightBottom + '\'' + ", urlText='" + urlText
				+ '\'' + '}';
	}
}
