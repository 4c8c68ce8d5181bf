package com.veldezo.shoumeng.sdk.game.model;

/**
 * Plain data holder with no validation. Strings stay null and ints stay 0 until their setter is
 * called.
 */
public class GameNotice {
	private int id;
	private String gameId;
	private String gameName;
	private String title;
	private String content;
	/**
	 * overTime and publishTime are kept as raw strings. No date parsing or time-zone handling
	 * happens here, so comparing or ordering them is left to callers.
	 */
	private String overTime;
	private String publishTime;
	private String loginAccount;
	/**
	 * postType is a bare int with no constants or range check here. The default 0 cannot be told
	 * apart from an explicit 0.
	 */
	private int postType;

	/**
	 * 获取 id
	 * 
	 * @return id
	 */
	public int getId() {
		return id;
	}

	/**
	 * 设置 id
	 * 
	 * @param id
	 *            id
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * 获取 gameId
	 * 
	 * @return gameId
	 */
	public String getGameId() {
		return gameId;
	}

	/**
	 * 设置 gameId
	 * 
	 * @param gameId
	 *            gameId
	 */
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	/**
	 * 获取 gameName
	 * 
	 * @return gameName
	 */
	public String getGameName() {
		return gameName;
	}

	/**
	 * 设置 gameName
	 * 
	 * @param gameName
	 *            gameName
	 */
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	/**
	 * 获取 title
	 * 
	 * @return title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 设置 title
	 * 
	 * @param title
	 *            title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 获取 content
	 * 
	 * @return content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * 设置 content
	 * 
	 * @param content
	 *            content
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * 获取 overTime
	 * 
	 * @return overTime
	 */
	public String getOverTime() {
		return overTime;
	}

	/**
	 * 设置 overTime
	 * 
	 * @param overTime
	 *            overTime
	 */
	public void setOverTime(String overTime) {
		this.overTime = overTime;
	}

	/**
	 * 获取 publishTime
	 * 
	 * @return publishTime
	 */
	public String getPublishTime() {
		return publishTime;
	}

	/**
	 * 设置 publishTime
	 * 
	 * @param publishTime
	 *            publishTime
	 */
	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	/**
	 * 获取 loginAccount
	 * 
	 * @return loginAccount
	 */
	public String getLoginAccount() {
		return loginAccount;
	}

	/**
	 * 设置 loginAccount
	 * 
	 * @param loginAccount
	 *            loginAccount
	 */
	public void setLoginAccount(String loginAccount) {
		this.loginAccount = loginAccount;
	}

	/**
	 * 获取 postType
	 * 
	 * @return postType
	 */
	public int getPostType() {
		return postType;
	}

	/**
	 * 设置 postType
	 * 
	 * @param postType
	 *            postType
	 */
	public void setPostType(int postType) {
		this.postType = postType;
	}

}
