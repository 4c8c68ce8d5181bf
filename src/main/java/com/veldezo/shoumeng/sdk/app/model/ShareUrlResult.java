/*
 * Holds the share address and text read by ShareUrlApi; the text is an empty string when the
 * server leaves it out.
 */
package com.veldezo.shoumeng.sdk.app.model;

/** 分享地址和分享文字 */
public class ShareUrlResult {
	private String shareUrl;
	private String shareText;

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getShareText() {
		return shareText;
	}

	public void setShareText(String shareText) {
		this.shareText = shareText;
	}

}
