/*
 * Adds profile data to a LoginResult: a sign and an extra string, the nick name, email and icon,
 * and the integers level, coin and score. Everything else about the login comes from the parent
 * class. The int fields read 0 until they are set, so a real 0 cannot be told apart from a value
 * that was never set.
 */
package com.veldezo.shoumeng.sdk.game.model;

/** 登录用户信息 */
public class UserInfo extends LoginResult {
	private String sign;
	private String extra;
	private String nickName;
	private String email;
	private int level;
	private int coin;
	private String icon;
	private int score;

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getCoin() {
		return coin;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

}
