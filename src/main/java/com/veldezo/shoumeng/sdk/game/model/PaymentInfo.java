package com.veldezo.shoumeng.sdk.game.model;

import com.veldezo.shoumeng.sdk.game.payment.view.PayWayInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID, so the JVM derives one from the class shape and
 * adding or changing fields changes it. Serializing also needs the UserInfo and every PayWayInfo
 * held here to be serializable, otherwise writeObject throws NotSerializableException.
 */
public class PaymentInfo implements Serializable {
	/** game id */
	private int gameId;
	/** game name */
	private String gameName;
	/** game server id */
	private String serverId;
	/** user login info */
	private UserInfo userInfo;
	/** game cp order id */
	private String cpOrderId;
	/**
	 * requestAmount, ratio and minAmount are plain ints with no range or consistency check here.
	 * Zero or negative values pass through unchanged.
	 */
	private int requestAmount;
	private int ratio;
	/** game coin name */
	private String coinName;
	private int minAmount;
	/**
	 * The getter and setter drop the "is" prefix, so bean-style tools see a property named
	 * amountSelectable, not isAmountSelectable.
	 */
	private boolean isAmountSelectable;
	private int packageId;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	private String deviceId;

	/**
	 * 获取 packageId
	 * 
	 * @return packageId
	 */
	public int getPackageId() {
		return packageId;
	}

	/**
	 * 设置 packageId
	 * 
	 * @param packageId
	 *            packageId
	 */
	public void setPackageId(int packageId) {
		this.packageId = packageId;
	}

	/**
	 * 获取 minAmount
	 * 
	 * @return minAmount
	 */
	public int getMinAmount() {
		return minAmount;
	}

	/**
	 * 设置 minAmount
	 * 
	 * @param minAmount
	 *            minAmount
	 */
	public void setMinAmount(int minAmount) {
		this.minAmount = minAmount;
	}

	/**
	 * 获取 gameId
	 * 
	 * @return gameId
	 */
	public int getGameId() {
		return gameId;
	}

	/**
	 * 设置 gameId
	 * 
	 * @param gameId
	 *            gameId
	 */
	public void setGameId(int gameId) {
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
	 * 获取 serverId
	 * 
	 * @return serverId
	 */
	public String getServerId() {
		return serverId;
	}

	/**
	 * 设置 serverId
	 * 
	 * @param serverId
	 *            serverId
	 */
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	/**
	 * 获取 cpOrderId
	 * 
	 * @return cpOrderId
	 */
	public String getCpOrderId() {
		return cpOrderId;
	}

	/**
	 * 设置 cpOrderId
	 * 
	 * @param cpOrderId
	 *            cpOrderId
	 */
	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	/**
	 * 获取 requestAmount
	 * 
	 * @return requestAmount
	 */
	public int getRequestAmount() {
		return requestAmount;
	}

	/**
	 * 设置 requestAmount
	 * 
	 * @param requestAmount
	 *            requestAmount
	 */
	public void setRequestAmount(int requestAmount) {
		this.requestAmount = requestAmount;
	}

	/**
	 * 获取 ratio
	 * 
	 * @return ratio
	 */
	public int getRatio() {
		return ratio;
	}

	/**
	 * 设置 ratio
	 * 
	 * @param ratio
	 *            ratio
	 */
	public void setRatio(int ratio) {
		this.ratio = ratio;
	}

	/**
	 * 获取 coinName
	 * 
	 * @return coinName
	 */
	public String getCoinName() {
		return coinName;
	}

	/**
	 * 设置 coinName
	 * 
	 * @param coinName
	 *            coinName
	 */
	public void setCoinName(String coinName) {
		this.coinName = coinName;
	}

	/**
	 * 获取 userInfo
	 * 
	 * @return userInfo
	 */
	public UserInfo getUserInfo() {
		return userInfo;
	}

	/**
	 * 设置 userInfo
	 * 
	 * @param userInfo
	 *            userInfo
	 */
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	/**
	 * 获取 isAmountSelectable
	 * 
	 * @return isAmountSelectable
	 */
	public boolean isAmountSelectable() {
		return isAmountSelectable;
	}

	/**
	 * 设置 isAmountSelectable
	 * 
	 * @param isAmountSelectable
	 *            isAmountSelectable
	 */
	public void setAmountSelectable(boolean isAmountSelectable) {
		this.isAmountSelectable = isAmountSelectable;
	}

	/**
	 * The list is stored and returned by reference, not copied. Later changes to the caller's list
	 * show up here, and the field stays null until set.
	 */
	private List<PayWayInfo> paywayInfoList;

	public List<PayWayInfo> getPaywayInfoList() {
		return paywayInfoList;
	}

	public void setPaywayInfoList(List<PayWayInfo> paywayInfoList) {
		this.paywayInfoList = paywayInfoList;
	}

}
