/*
 * A mutable holder for one banner: a result code, an image URL, a link, an int link type and a
 * title.
 */
package com.veldezo.shoumeng.sdk.game.model;

/** 图片(banner)信息 */
public class BannerInfo {
	private int result;
	private String imageUrl;
	private String link;
	/**
	 * An int kind for the link; its values are not defined here, and it is 0 until set.
	 */
	private int linkTaxonomy;
	private String title;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public int getLinkTaxonomy() {
		return linkTaxonomy;
	}

	public void setLinkTaxonomy(int linkTaxonomy) {
		this.linkTaxonomy = linkTaxonomy;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
